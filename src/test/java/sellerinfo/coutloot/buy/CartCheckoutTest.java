package sellerinfo.coutloot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.experimental.LazyApplication;

import sellerinfo.coutloot.buy.buying.Cart.CartActivity;
import sellerinfo.coutloot.buy.buying.WishListActivity;
import sellerinfo.coutloot.buy.buying.cartCheckout.NewCheckoutActivity;
import sellerinfo.coutloot.buy.buying.cartCheckout.ThankYouActivity;

/**
 * Buyer 3 (no first order, number verified) on the seed data: the Graphic print t-shirt of seller 2
 * (Rs 299, MRP 599) from the home page, the Leather tote bag in the wishlist, address 502 in
 * Bengaluru 560001 where cash on delivery is offered.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@ConscryptMode(ConscryptMode.Mode.OFF)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CartCheckoutTest {

    @BeforeClass
    public static void backend() throws Exception {
        Phone.freshServer();
    }

    /** Taps the nearest clickable view around the text shown on the dialog, else on the screen, and settles. */
    static Activity tapText(Phone phone, String text) throws Exception {
        View v = Phone.dialog() != null ? Phone.withText(Phone.dialog().getWindow().getDecorView(), text) : null;
        if (v == null) v = Phone.withText(phone.top().getWindow().getDecorView(), text);
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        if (v == null) throw new AssertionError("nothing to tap for " + text);
        v.performClick();
        return phone.settle();
    }

    static List<String> toasts() {
        List<String> out = new ArrayList<>();
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts())
            if (t.getView() instanceof TextView) out.add(((TextView) t.getView()).getText().toString());
        return out;
    }

    /** Whether the backend logged a line holding all these parts. */
    static boolean logged(String... parts) throws Exception {
        return Phone.server().log().stream().anyMatch(l -> List.of(parts).stream().allMatch(l::contains));
    }

    /** The buyer signs in, touches size M on the t-shirt's page from home, puts it into the cart and opens the cart. */
    static Activity cartWithTShirt(Phone phone, String user) throws Exception {
        phone.signIn(user, "seed-token-" + user);
        phone.launch(null);
        tapText(phone, "Graphic print t-shirt");
        phone.touch(Phone.withText(phone.find(R.id.variantRecycler), "M"));
        phone.tap(R.id.addToCartContainer);
        phone.tap(R.id.add_to_cart);
        return phone.tap(R.id.toolbar_cart_btn);
    }

    /** From the cart through the address list to checkout, with the seed address chosen. */
    private static Activity checkout(Phone phone) throws Exception {
        Activity addresses = phone.tap(R.id.buy_layout);
        tapText(phone, "Meera Iyer");
        return phone.returnResult(addresses);
    }

    @Test
    public void a_cartTakesAProductFromItsPageAndChangesQuantity() throws Exception {
        Phone phone = new Phone();
        Activity cart = cartWithTShirt(phone, "3");
        assertEquals(CartActivity.class, cart.getClass());
        assertTrue(toasts().toString(), toasts().contains("Added to cart"));
        List<String> texts = Phone.texts(cart);
        assertTrue(texts.toString(), texts.containsAll(List.of("Graphic print t-shirt", "M", "Amount payable", "₹ 348")));
        texts = Phone.texts(phone.tap(R.id.increase_quantity));
        assertTrue(texts.toString(), texts.containsAll(List.of("Cart total", "₹ 1198", "- ₹ 600", "₹ 647")));
        // SAVE10 asks for a cart of Rs 999; the cart's Rs 598 is refused and the totals stay.
        Activity coupons = phone.tap(R.id.coupon_lay);
        phone.tap(R.id.applyCoupon);
        texts = Phone.texts(phone.returnResult(coupons));
        assertTrue(toasts().toString(), toasts().contains("Add items worth ₹ 401 more to use this coupon"));
        assertTrue(texts.toString(), texts.contains("₹ 647"));
        texts = Phone.texts(phone.tap(R.id.cart_layout_remove_product_layout));
        assertTrue(texts.toString(), texts.contains("(0 Items)"));
        assertTrue(logged("cart/addToCart user=3 {productId=1005, sku=1005-M, quantity=0, source=Cart} -> success=1"));
    }

    @Test
    public void b_wishlistMovesItsProductToTheCart() throws Exception {
        Phone phone = new Phone();
        phone.signIn("3", "seed-token-3");
        phone.launch(null);
        Activity wishlist = phone.tap(R.id.wishlistHome);
        assertEquals(WishListActivity.class, wishlist.getClass());
        assertTrue(Phone.texts(wishlist).toString(), Phone.texts(wishlist).containsAll(List.of("Leather tote bag", "₹2199")));
        List<String> texts = Phone.texts(phone.tap(R.id.wishlist_product_item_options_menu));
        assertTrue(texts.toString(), !texts.contains("Leather tote bag"));
        Activity cart = phone.tap(R.id.image_button_wishlist_activity_cart);
        assertTrue(Phone.texts(cart).toString(), Phone.texts(cart).containsAll(List.of("Leather tote bag", "Some items ship from abroad and take longer to arrive")));
        phone.tap(R.id.cart_layout_remove_product_layout);
    }

    @Test
    public void c_checkoutPlacesACashOnDeliveryOrder() throws Exception {
        Phone phone = new Phone();
        cartWithTShirt(phone, "3");
        Activity screen = checkout(phone);
        assertEquals(NewCheckoutActivity.class, screen.getClass());
        List<String> texts = Phone.texts(screen);
        assertTrue(texts.toString(), String.join("\n", texts).contains("Bengaluru, Karnataka-560001"));
        assertTrue(texts.toString(), texts.containsAll(List.of("Cash on delivery", "₹ 348")));
        phone.tap(R.id.codLL);
        Activity thanks = phone.tap(R.id.placeOrder);
        assertEquals(ThankYouActivity.class, thanks.getClass());
        assertTrue(Phone.texts(thanks).toString(), Phone.texts(thanks).stream().anyMatch(t -> t.matches("Your order \\d+ has been placed")));
        assertTrue(logged("buy/placeOrder user=3 {productIds=1005, deliveryAddress=502, payments={\"cod\":\"348\"}", "success=1"));
    }

    @Test
    public void d_failedOnlinePaymentIsTurnedToCashOnDelivery() throws Exception {
        Phone phone = new Phone();
        cartWithTShirt(phone, "3");
        checkout(phone);
        phone.tap(R.id.onlinePayLL);
        // The payment service stand-in cancels every payment: the order waits and the retry dialog offers COD.
        List<String> texts = Phone.texts(phone.tap(R.id.placeOrder));
        assertTrue(texts.toString(), texts.containsAll(List.of("Payment failed", "MAKE COD")));
        Activity thanks = phone.tap(R.id.makeCodButton);
        assertEquals(ThankYouActivity.class, thanks.getClass());
        assertTrue(logged("buy/placeOrder user=3", "payments={\"online\":\"348\"}", "success=1"));
        assertTrue(logged("buy/confirmPayment user=3", "paymentType=cod, transactionId=NA, amount=348} -> success=1"));
        assertTrue(logged("placed by user 3: 1 item(s), ₹ 348 {cod=348}"));
    }

    /**
     * A cart line moved to the wishlist leaves the cart; the heart on its page, loaded before, then
     * gets the backend's refusal. The heart on another product of the seller keeps it there too.
     */
    @Test
    public void e_heartAndCartLineKeepProductsInTheWishlist() throws Exception {
        Phone phone = new Phone();
        Activity cart = cartWithTShirt(phone, "3");
        assertTrue(Phone.texts(phone.tap(R.id.add_to_wishlist)).contains("(0 Items)"));
        cart.finish();
        phone.tap(R.id.addToWishList);
        assertTrue(toasts().toString(), toasts().contains("This product is already in your wishlist"));
        tapText(phone, "Running sneakers");
        phone.tap(R.id.addToWishList);
        assertTrue(toasts().toString(), toasts().contains("Added to your wishlist"));
        phone.tap(R.id.toolbar_cart_btn);
        Activity wishlist = phone.tap(R.id.wishlist_icon);
        assertEquals(WishListActivity.class, wishlist.getClass());
        assertTrue(Phone.texts(wishlist).toString(), Phone.texts(wishlist).containsAll(List.of("Running sneakers", "Graphic print t-shirt")));
    }

    /** A product page opened from another one and closed leaves the first page adding its own product. */
    @Test
    public void f_firstProductPageAddsItsOwnProductAfterTheSecondCloses() throws Exception {
        Phone phone = new Phone();
        phone.signIn("4", "seed-token-4");
        phone.launch(null);
        tapText(phone, "Graphic print t-shirt");
        tapText(phone, "Running sneakers").finish();
        phone.uncover();
        phone.touch(Phone.withText(phone.find(R.id.variantRecycler), "M"));
        phone.tap(R.id.addToCartContainer);
        phone.tap(R.id.add_to_cart);
        assertTrue(logged("cart/addToCart user=4 {productId=1005, sku=1005-M", "success=1"));
    }
}
