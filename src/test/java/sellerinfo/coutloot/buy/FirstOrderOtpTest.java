package sellerinfo.coutloot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.experimental.LazyApplication;

import sellerinfo.coutloot.buy.buying.cartCheckout.OTPVerification.CheckoutOTPVerifActivity;
import sellerinfo.coutloot.buy.buying.cartCheckout.ThankYouActivity;
import sellerinfo.coutloot.newHome.NewHomeActivity;

/**
 * Buyer 1 has no order yet: the backend asks a cash-on-delivery checkout to verify the number by
 * OTP (logged as "OTP for <mobile>: <code>"), and the first-order coupon FIRST100 applies to her
 * Rs 699 oxford shirt of seller 2 (Rs 748 with shipping).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FirstOrderOtpTest {

    @BeforeClass
    public static void backend() throws Exception {
        Phone.freshServer();
    }

    /** The last OTP the backend sent to this number. */
    static String otp(String mobile) throws Exception {
        String code = null;
        for (String l : Phone.server().log())
            if (l.startsWith("OTP for " + mobile + ": ")) code = l.substring(("OTP for " + mobile + ": ").length(), l.indexOf(' ', ("OTP for " + mobile + ": ").length()));
        return code;
    }

    @Test
    public void firstOrderWithACouponIsVerifiedByOtp() throws Exception {
        Phone phone = new Phone();
        List<Activity> created = Phone.created();
        phone.signIn("1", "seed-token-1");
        phone.launch("https://shop.example/product/1006");
        phone.tap(R.id.addToCartContainer);
        phone.tap(R.id.add_to_cart);
        phone.tap(R.id.toolbar_cart_btn);
        Activity coupons = phone.tap(R.id.coupon_lay);
        phone.type(R.id.couponTextBox, "first100");
        phone.tap(R.id.applyEnteredCoupon);
        List<String> texts = Phone.texts(phone.returnResult(coupons));
        assertTrue(texts.toString(), texts.containsAll(List.of("FIRST100 applied", "Coupon (FIRST100)", "₹ 648")));
        Activity addresses = phone.tap(R.id.buy_layout);
        CartCheckoutTest.tapText(phone, "Asha Rao");
        phone.returnResult(addresses);
        phone.tap(R.id.codLL);
        Activity verify = phone.tap(R.id.placeOrder);
        assertEquals(CheckoutOTPVerifActivity.class, verify.getClass());
        // The OTP SMS listener starts with no Play services box over the screen.
        assertFalse(Phone.texts(verify).toString(), Phone.texts(verify).toString().contains("Google Play services"));
        // A wrong code keeps the screen and places nothing.
        phone.type(R.id.pinView, otp("9876500001").equals("1234") ? "4321" : "1234");
        assertEquals(verify, phone.tap(R.id.submitOtp));
        assertTrue(CartCheckoutTest.logged("buy/verifyOTP user=1", "-> success=0"));
        phone.type(R.id.pinView, otp("9876500001"));
        phone.tap(R.id.submitOtp);
        Activity thanks = phone.returnResult(verify);
        assertEquals(ThankYouActivity.class, thanks.getClass());
        assertFalse(Phone.texts(thanks).toString(), Phone.texts(thanks).toString().contains("Google Play services"));
        assertTrue(CartCheckoutTest.logged("buy/placeOrder user=1 {productIds=1006, deliveryAddress=501, payments={\"cod\":\"648\"}", "success=1"));
        // The thank-you screen asks the first-time buyer for a fresh OTP once more, then goes home.
        phone.type(R.id.pinView, otp("9876500001"));
        assertEquals(NewHomeActivity.class, phone.tap(R.id.submitOtp).getClass());
        assertEquals(2, Phone.server().log().stream().filter(l -> l.startsWith("buy/verifyOTP user=1") && l.endsWith("success=1")).count());
        // No screen from outside the app's own code (a Play services screen, say) was opened.
        assertTrue(created.toString(), created.stream().allMatch(a -> a.getClass().getName().startsWith("sellerinfo.coutloot.")));
    }
}
