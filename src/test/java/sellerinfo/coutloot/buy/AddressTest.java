/*
 * Covers addresses from the account tab and at checkout. Buyer 3 edits the pincode of address 502,
 * which changes the payment choices, then deletes the address. Buyer 4 adds a first address
 * through place search, is refused for an unserved pincode, and places a cash on delivery order.
 * The tests reuse CartCheckoutTest's helpers for the cart, text taps, toasts and log checks, and
 * FirstOrderOtpTest.otp for the code. The first test's edit leaves address 502 at 560034 until its
 * delete step.
 */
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

import sellerinfo.coutloot.buy.buying.cartCheckout.NewCheckoutActivity;
import sellerinfo.coutloot.buy.buying.cartCheckout.ThankYouActivity;
import sellerinfo.coutloot.newAddress.NewSelectAddressActivity;

/**
 * Buyer 3 manages her one address (502, Bengaluru 560001) from the account tab. Bengaluru's
 * 560034 is served without cash on delivery. Buyer 4 has no address and adds one at checkout
 * through place search.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AddressTest {

    /**
     * Starts the backend once, so both tests share its data and log.
     */
    @BeforeClass
    public static void backend() throws Exception {
        Phone.freshServer();
    }

    /**
     * Opens the account tab (l4) and then its address entry; the returned activity is the address
     * screen.
     */
    private static Activity manageAddresses(Phone phone) throws Exception {
        phone.signIn("3", "seed-token-3");
        phone.launch(null);
        phone.tap(R.id.l4);
        return phone.tap(R.id.pAddress);
    }

    @Test
    public void editedPincodeDecidesCashOnDeliveryAndTheAddressCanBeRemoved() throws Exception {
        Phone phone = new Phone();
        Activity screen = manageAddresses(phone);
        assertEquals(NewSelectAddressActivity.class, screen.getClass());
        phone.tap(R.id.ab_edit);
        phone.type(R.id.new_pincode, "560034");
        phone.tap(R.id.submit_btn);
        // The update must carry the new pincode for address 502 and succeed.
        assertTrue(CartCheckoutTest.logged("address/updateAddress user=3", "pincode=560034", "addressId=502} -> success=1"));

        CartCheckoutTest.cartWithTShirt(phone, "3");
        Activity addresses = phone.tap(R.id.buy_layout);
        // The edit form fills the name from the account, in capitals.
        CartCheckoutTest.tapText(phone, "MEERA IYER");
        // The chosen address goes back to the flow that opened the list, which then shows
        // checkout.
        Activity checkout = phone.returnResult(addresses);
        assertEquals(NewCheckoutActivity.class, checkout.getClass());
        List<String> texts = Phone.texts(checkout);
        // After the edit the address is in 560034, which is served without cash on delivery, so
        // only online payment is offered.
        assertTrue(texts.toString(), texts.contains("Pay online") && !texts.contains("Cash on delivery"));

        manageAddresses(phone);
        phone.tap(R.id.ab_delete);
        // tapText looks in the confirmation dialog first, so "YES" is tapped there.
        screen = CartCheckoutTest.tapText(phone, "YES");
        assertFalse(Phone.texts(screen).toString(), Phone.texts(screen).contains("MEERA IYER"));
        assertTrue(CartCheckoutTest.logged("address/removeAddress user=3 {addressId=502} -> success=1"));
    }

    /** Searches place search for the text and picks the place shown so; returns the screen it went back to. */
    static Activity pickPlace(Phone phone, Activity search, String text, String place) throws Exception {
        // The query goes into the android.R.id.input field of the place search.
        phone.type(android.R.id.input, text);
        phone.settle();
        CartCheckoutTest.tapText(phone, place);
        // The picked place goes back to the screen that opened the search.
        return phone.returnResult(search);
    }

    @Test
    public void buyerWithNoAddressAddsOneByPlaceSearchAndPaysCashOnDelivery() throws Exception {
        Phone phone = new Phone();
        CartCheckoutTest.cartWithTShirt(phone, "4");
        Activity addresses = phone.tap(R.id.buy_layout);
        phone.tap(R.id.add_address_btn);
        // A finger on the locality row, with the form's fields still covered, opens the place search.
        // Hyderabad's 500002 is not served: the backend refuses the address and the app says so.
        pickPlace(phone, phone.touch(phone.find(R.id.new_landmark_ll)), "charminar", "Charminar, Ghansi Bazaar, Hyderabad, Telangana 500002, India");
        phone.type(R.id.name_et, "Rahul Patil");
        phone.type(R.id.mobile_number_et, "9876500004");
        phone.type(R.id.flat_no, "12 Shanti Niwas");
        // Submitting with the Hyderabad place ends in the refusal toast checked below.
        phone.tap(R.id.submit_btn);
        assertTrue(CartCheckoutTest.toasts().contains("Sorry, we do not deliver to 500002 yet"));
        // Picking again replaces the place, and the form then shows the city and state, the
        // pincode and the full place text.
        Activity form = pickPlace(phone, phone.tap(R.id.new_landmark_ll), "mg ro", "MG Road, Camp, Pune, Maharashtra 411001, India");
        List<String> texts = Phone.texts(form);
        assertTrue(texts.toString(), texts.containsAll(List.of("Pune , Maharashtra", "411001", "MG Road , Camp, Pune, Maharashtra 411001, India")));
        phone.tap(R.id.submit_btn);
        Activity checkout = phone.returnResult(addresses);
        assertEquals(NewCheckoutActivity.class, checkout.getClass());
        // Checkout now shows the Pune address that was just added.
        assertTrue(String.join("\n", Phone.texts(checkout)).contains("Pune, Maharashtra-411001"));
        phone.tap(R.id.codLL);
        Activity verify = phone.tap(R.id.placeOrder);
        // The code is the one FirstOrderOtpTest.otp gives for the mobile number typed in the form.
        phone.type(R.id.pinView, FirstOrderOtpTest.otp("9876500004"));
        phone.tap(R.id.submitOtp);
        assertEquals(ThankYouActivity.class, phone.returnResult(verify).getClass());
        // The order is for product 1005 with a cod amount of 348, the same amount the t-shirt cart
        // shows for buyer 3.
        assertTrue(CartCheckoutTest.logged("buy/placeOrder user=4 {productIds=1005, deliveryAddress=", "payments={\"cod\":\"348\"}", "success=1"));
    }
}
