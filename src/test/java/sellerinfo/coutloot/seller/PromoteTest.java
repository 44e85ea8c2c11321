package sellerinfo.coutloot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.razorpay.PaymentResultListener;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import sellerinfo.coutloot.promote.livelistings.SelectListingsActivity;
import sellerinfo.coutloot.promote.selpackage.SelectPromoPackageActivity;
import sellerinfo.coutloot.promotion.analytics.promotionAnalytics;
import sellerinfo.coutloot.promotion.history.activities.PromotionHistoryActivity;

/** Promoting listings: a package and listings chosen and paid for, the history and each promotion's analytics. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PromoteTest {

    /**
     * Runs once, so promotions made by one test stay on the server for the tests after it.
     */
    @BeforeClass
    public static void backend() throws Exception {
        Phone.freshServer();
    }

    /** The billing stand-in cancels, so a retry is offered and nothing is promoted until the test reports the payment made. */
    @Test
    public void chosenListingIsPromotedOnlyOncePaid() throws Exception {
        Phone phone = new Phone();
        phone.signIn("1", "seed-token-1");
        Activity packages = phone.launch("https://shop.example/promotion");
        assertEquals(SelectPromoPackageActivity.class, packages.getClass());
        assertTrue(Phone.texts(packages).contains("Shown at the top of lists for 7 days"));
        // Clicking the package row selects it; settle lets the click's work finish before
        // nextSelectPckg is tapped.
        OrderConfirmationTest.rowWith(packages, "Boost for a week").performClick();
        phone.settle();
        Activity listings = phone.tap(R.id.nextSelectPckg);
        assertEquals(SelectListingsActivity.class, listings.getClass());
        OrderConfirmationTest.rowWith(listings, "Linen shirt dress").performClick();
        phone.settle();
        phone.tap(R.id.nextSelectListin);
        // One listing in the week package costs 59.
        assertEquals("₹ 59", ((TextView) phone.find(R.id.promoamount)).getText().toString());
        phone.tap(R.id.onlinepay);
        assertTrue(phone.find(R.id.tryAgainButton).isShown());
        // The server must hold no promotion while the payment screen only offers a retry.
        assertFalse(Backend.call("1", "promotions/getPromotionHistory").toString().contains("Boost for a week"));
        // The test reports the checkout paid; the billing stand-in itself only cancels.
        ((PaymentResultListener) listings).onPaymentSuccess("pay_test_1");
        // The cast needs the listing screen to implement Razorpay's PaymentResultListener; settle
        // then runs the work started by onPaymentSuccess before the success text is read.
        phone.settle();
        assertTrue(Phone.texts(listings).toString(), Phone.texts(listings).contains("Payment successful"));
        Activity history = phone.tap(R.id.promotionhistory);
        assertEquals(PromotionHistoryActivity.class, history.getClass());
        List<String> texts = Phone.texts(history);
        // The history row must show the package, the listing, the price paid and the Active state
        // together.
        assertTrue(texts.toString(), texts.containsAll(List.of("Boost for a week", "Linen shirt dress", "₹ 59", "Active")));
    }

    /** A view before the promotion started does not count; the one after it does. */
    @Test
    public void analyticsCountTheClicksSinceThePromotionStarted() throws Exception {
        // Buyer 3 views product 1004 once before the promotion exists and once after it is
        // completed, so the expected click count is 1, not 2.
        Backend.call("3", "product/productDetails", "productId", "1004");
        // addPromotion returns the promotionId and paymentId that completePromotion needs to mark
        // it paid.
        JsonObject promo = Backend.call("1", "promotions/addPromotion", "promoDealId", "1", "products", "1004", "amount", "29",
                "paymentType", "razorPay");
        Backend.call("1", "promotions/completePromotion", "promotionId", promo.get("promotionId").getAsString(), "paymentOrderId",
                promo.get("paymentId").getAsString(), "amount", "29", "transactionId", "pay_test_2", "paymentType", "razorPay");
        Backend.call("3", "product/productDetails", "productId", "1004");
        Phone phone = new Phone();
        phone.signIn("1", "seed-token-1");
        phone.launch("https://shop.example/promotion");
        Activity history = phone.tap(R.id.selPckgHistory);
        OrderConfirmationTest.rowWith(history, "Silk saree with blouse").findViewById(R.id.prom_history_analitics).performClick();
        Activity analytics = phone.settle();
        assertEquals(promotionAnalytics.class, analytics.getClass());
        assertTrue(Phone.texts(analytics).toString(), Phone.texts(analytics).contains("Silk saree with blouse"));
        // Two views in all, one counted: the clicks label must read exactly "1".
        assertEquals("1", ((TextView) analytics.findViewById(R.id.clicks)).getText().toString());
    }
    /** Next with no listing picked is refused; select-all offers the closet package, paid at its own price for all listings. */
    @Test
    public void selectAllGoesPrimeForTheWholeCloset() throws Exception {
        Phone phone = new Phone();
        phone.signIn("1", "seed-token-1");
        Activity packages = phone.launch("https://shop.example/promotion");
        OrderConfirmationTest.rowWith(packages, "Boost for 3 days").performClick();
        phone.settle();
        Activity listings = phone.tap(R.id.nextSelectPckg);
        phone.tap(R.id.nextSelectListin);
        // With no listing picked, Next only shows this toast, and the payment view onlinepay is
        // never found.
        assertEquals("Please select at least one product", toast());
        assertEquals(null, phone.find(R.id.onlinepay));
        // Select-all swaps the chosen 3-day package for the Prime closet offer, whose price of 399
        // covers all listings.
        phone.tap(R.id.selallTv);
        assertEquals("Prime closet", ((TextView) phone.find(R.id.packagetitle)).getText().toString());
        phone.tap(R.id.wanttogoprime);
        assertEquals("₹ 399", ((TextView) phone.find(R.id.promoamount)).getText().toString());
        phone.tap(R.id.onlinepay);
        assertTrue(phone.find(R.id.tryAgainButton).isShown());
        ((PaymentResultListener) listings).onPaymentSuccess("pay_test_3");
        phone.settle();
        String history = Backend.call("1", "promotions/getPromotionHistory").toString();
        // The name and price must sit next to each other in the serialized history, which ties the
        // price to that package.
        assertTrue(history, history.contains("\"displayName\":\"Prime closet\",\"displayPrice\":\"399\""));
    }

    /** A closet listing's promote button: the listing comes preselected at one package's price, and Next first offers to add more. */
    @Test
    public void listingPromotedFromTheClosetComesPreselected() throws Exception {
        Phone phone = new Phone();
        phone.signIn("1", "seed-token-1");
        phone.launch(null);
        phone.tap(R.id.l4);
        // pListings opens the seller's closet, whose rows carry the promote button promtexv.
        Activity closet = phone.tap(R.id.pListings);
        OrderConfirmationTest.rowWith(closet, "Cotton crop top").findViewById(R.id.promtexv).performClick();
        Activity packages = phone.settle();
        assertEquals(SelectPromoPackageActivity.class, packages.getClass());
        OrderConfirmationTest.rowWith(packages, "Boost for 3 days").performClick();
        phone.settle();
        Activity listings = phone.tap(R.id.nextSelectPckg);
        // When the flow started from a closet listing, the package screen must close once the
        // listing screen opens.
        assertTrue(packages.isFinishing());
        // The closet listing arrives preselected: one listing at the 3-day package's price of 29.
        assertTrue(Phone.texts(listings).toString(), Phone.texts(listings).containsAll(List.of("1 products selected", "₹ 29")));
        phone.tap(R.id.nextSelectListin);
        // Declining the offer to add more listings keeps the price at one listing's 29.
        phone.tap(R.id.dont_continue);
        assertEquals("₹ 29", ((TextView) phone.find(R.id.promoamount)).getText().toString());
    }

    /** The text of the last toast shown. */
    static String toast() {
        // A toast must have been shown before this is called, and its view must be a TextView, or
        // the call fails.
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }
}
