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
import sellerinfo.coutloot.newAddress.NewSelectAddressActivity;

/**
 * Buyer 3 manages her one address (502, Bengaluru 560001) from the account tab. Bengaluru's
 * 560034 is served without cash on delivery.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AddressTest {

    @BeforeClass
    public static void backend() throws Exception {
        Phone.freshServer();
    }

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
        assertTrue(CartCheckoutTest.logged("address/updateAddress user=3", "pincode=560034", "addressId=502} -> success=1"));

        phone.launch(null);
        CartCheckoutTest.tapText(phone, "Graphic print t-shirt");
        phone.tap(R.id.addToCartContainer);
        phone.tap(R.id.add_to_cart);
        phone.tap(R.id.toolbar_cart_btn);
        Activity addresses = phone.tap(R.id.buy_layout);
        // The edit form fills the name from the account, in capitals.
        CartCheckoutTest.tapText(phone, "MEERA IYER");
        Activity checkout = phone.returnResult(addresses);
        assertEquals(NewCheckoutActivity.class, checkout.getClass());
        List<String> texts = Phone.texts(checkout);
        assertTrue(texts.toString(), texts.contains("Pay online") && !texts.contains("Cash on delivery"));

        manageAddresses(phone);
        phone.tap(R.id.ab_delete);
        screen = CartCheckoutTest.tapText(phone, "YES");
        assertFalse(Phone.texts(screen).toString(), Phone.texts(screen).contains("MEERA IYER"));
        assertTrue(CartCheckoutTest.logged("address/removeAddress user=3 {addressId=502} -> success=1"));
    }
}
