package sellerinfo.coutloot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.experimental.LazyApplication;

import sellerinfo.coutloot.Profile.user_profile_tab_fragments.productEdit.ProductEditActivity;
import sellerinfo.coutloot.newSell.bulksell.BulkSellActivity;
import sellerinfo.coutloot.newSell.sell2.NewSellActivity2;
import sellerinfo.coutloot.newSell.thankyouScreen.FinalScreenSellActivity;
import sellerinfo.coutloot.promote.selpackage.SelectPromoPackageActivity;

/**
 * Seller 1 lists from the home tab's Sell button: pictures from the phone's gallery (the test
 * puts two there), a category of the backend's sell tree, its attribute pages (the item's place
 * picked in place search), the title, the price with its commission, a shipping service, then the
 * thank-you screen.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SellFlowTest {

    @BeforeClass
    public static void backend() throws Exception {
        Phone.freshServer();
    }

    /** A new run of the app: no receiver of an earlier one left in the app's local broadcasts. */
    @Before
    public void newProcess() {
        org.robolectric.util.ReflectionHelpers.setStaticField(androidx.localbroadcastmanager.content.LocalBroadcastManager.class, "mInstance", null);
    }

    /** Seller 1 on the home screen, with two pictures in the gallery, the sell permissions granted. */
    private static Phone seller() throws Exception {
        Phone phone = new Phone();
        phone.signIn("1", "seed-token-1");
        Application app = RuntimeEnvironment.getApplication();
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.orientation = 90;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        for (int i = 0; i < 2; i++) {
            Bitmap bm = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
            bm.eraseColor(i == 0 ? 0xff3366cc : 0xffcc6633);
            ContentValues v = new ContentValues();
            v.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, "photo" + i + ".jpg");
            v.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            v.put(MediaStore.Images.ImageColumns.DATE_TAKEN, 1000L + i);
            Uri u = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
            try (OutputStream o = app.getContentResolver().openOutputStream(u)) {
                bm.compress(Bitmap.CompressFormat.JPEG, 90, o);
            }
        }
        phone.launch(null);
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
        return phone;
    }

    /** Sell → single or many → intro → the seeded pickup address: the camera screen. */
    private static Activity startSelling(Phone phone, int mode) throws Exception {
        phone.tap(R.id.home_sell_module);
        phone.tap(mode);
        phone.tap(R.id.innNextBtn);
        return phone.tap(R.id.rootLay);
    }

    /** Picks the gallery's picture n, crops it and goes on. */
    private static Activity pick(Phone phone, int n) throws Exception {
        phone.tap(R.id.galleryTitle);
        row(phone.top().findViewById(R.id.recyclerView), n).findViewById(R.id.image).performClick();
        phone.settle();
        phone.tap(R.id.crop_btn);
        return phone.tap(R.id.next_capture);
    }

    /** Runs the services the app started, as the phone does (the picture upload). */
    @SuppressWarnings("unchecked")
    private static void services(Phone phone) throws Exception {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; )
            if (i.getComponent() != null)
                Robolectric.buildService((Class<Service>) Class.forName(i.getComponent().getClassName()), i).create().startCommand(0, 1);
        phone.settle();
    }

    /** The view of the fragment on top of the activity on screen. */
    private static View page(Phone phone) {
        List<Fragment> fs = ((FragmentActivity) phone.top()).getSupportFragmentManager().getFragments();
        return fs.get(fs.size() - 1).getView();
    }

    private static int pages(Phone phone) {
        return ((FragmentActivity) phone.top()).getSupportFragmentManager().getFragments().size();
    }

    /** Row i of a list, laid out as on screen. */
    private static View row(View list, int i) {
        RecyclerView rv = (RecyclerView) list;
        if (rv.findViewHolderForAdapterPosition(i) == null) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, 720, rv.getMeasuredHeight());
        }
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** A category: the first top category, its sub-category n. */
    private static void category(Phone phone, int n) throws Exception {
        ((ViewGroup) phone.top().findViewById(R.id.category_title_recycler_view)).getChildAt(0).performClick();
        phone.settle();
        row(phone.top().findViewById(R.id.gridview_new_category), n).findViewById(R.id.image).performClick();
        phone.settle();
    }

    /** Taps row i of the list on the page on top. */
    private static void choose(Phone phone, int list, int i) throws Exception {
        row(page(phone).findViewById(list), i).performClick();
        phone.settle();
    }

    /**
     * The first choice of each question on the page on top, a text in its text fields, then Next;
     * given a call that the next page makes, that page awaited and then its call's answer.
     */
    private static void answer(Phone phone, String text, String call) throws Exception {
        ViewGroup qs = page(phone).findViewById(R.id.sellDyanamicRootLL);
        for (int k = 0; k < qs.getChildCount(); k++) {
            View l = qs.getChildAt(k).findViewById(R.id.singleSelContainer);
            if (l != null) row(l, 0).performClick();
            EditText e = qs.getChildAt(k).findViewById(R.id.c10inputEditText);
            if (e != null) e.setText(text);
        }
        phone.settle();
        int from = Phone.server().log().size(), pages = pages(phone);
        page(phone).findViewById(R.id.next_button).performClick();
        if (call != null) {
            for (long end = System.currentTimeMillis() + 20_000; pages(phone) == pages && System.currentTimeMillis() < end; )
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            answered(call, from);
        }
        phone.settle();
    }

    /**
     * Runs the app's main thread, its clock held, until the backend has answered this call and the
     * answer has reached the app: the network quicker than the app's timers, as a phone's is.
     */
    private static void answered(String call, int from) throws Exception {
        long end = System.currentTimeMillis() + 20_000, seen = Long.MAX_VALUE;
        while (System.currentTimeMillis() < Math.min(end - 2_000, seen) + 2_000) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            List<String> log = Phone.server().log();
            if (seen == Long.MAX_VALUE && log.subList(from, log.size()).stream().anyMatch(l -> l.startsWith(call))) seen = System.currentTimeMillis();
            Thread.sleep(20);
        }
    }

    private static boolean logged(String line) throws Exception {
        return Phone.server().log().stream().anyMatch(l -> l.contains(line));
    }

    /** The view with this id in the list row that shows this text, on the screen or its dialog. */
    private static View inRow(Phone phone, String text, int id) {
        View v = Phone.dialog() != null ? Phone.withText(Phone.dialog().getWindow().getDecorView(), text) : null;
        if (v == null) v = Phone.withText(phone.top().getWindow().getDecorView(), text);
        while (v != null && (id == 0 ? !v.hasOnClickListeners() : v.findViewById(id) == null)) v = (View) v.getParent();
        if (v == null) throw new AssertionError("no " + text + " on " + Phone.texts(phone.top()));
        return id == 0 ? v : v.findViewById(id);
    }

    private static List<String> toasts() {
        List<String> out = new ArrayList<>();
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) collect(t.getView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void sellAnItemFromTheHomeTab() throws Exception {
        Phone phone = seller();
        startSelling(phone, R.id.singleSell);
        assertEquals(NewSellActivity2.class, pick(phone, 0).getClass());
        services(phone);
        category(phone, 0);
        inRow(phone, "Bata", 0).performClick();
        phone.settle();
        choose(phone, R.id.recycler, 0);
        page(phone).findViewById(R.id.selectPlacePickupContainer).performClick();
        AddressTest.pickPlace(phone, phone.settle(), "carter", "Carter Road Promenade, Bandra West, Mumbai, Maharashtra 400050, India");
        answer(phone, "Worn twice, no marks", "sell/getImageTitle");
        // The title page covers the page below it: a tap where that page's place row lies stays on the title page.
        Activity sell = phone.top();
        phone.touch(sell.findViewById(R.id.selectPlacePickupContainer));
        assertSame(sell, phone.top());
        phone.type(R.id.new_sell_product_title, "Bata Black Dresses");
        // The title's confirm box shows the two buttons that its code gives, and no others.
        List<String> box = Phone.texts(phone.tap(R.id.nextButton));
        assertEquals(List.of("Is this the right title for your product?", "Change", "Yes"), box.subList(box.size() - 3, box.size()));
        phone.tap(R.id.btn_positive);
        phone.type(R.id.sellingPriceEditText, "900");
        phone.type(R.id.buyingPriceEditText, "2000");
        page(phone).findViewById(R.id.all_set_btn).performClick();
        phone.settle();
        // The services are listed, their "Loading…" box closed: touches reach the page.
        assertNull(Phone.dialog());
        phone.touch(row(page(phone).findViewById(R.id.recyclerView), 0));
        phone.touch(page(phone).findViewById(R.id.all_set_btn));
        phone.touch(Phone.dialog().findViewById(R.id.ll_submit));
        Activity screen = phone.top();
        assertEquals(FinalScreenSellActivity.class, screen.getClass());
        List<String> texts = Phone.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(List.of("Bata Black Dresses", "\u20b9900", "(-) \u20b9174", "\u20b9726")));
        assertTrue(logged("'Bata Black Dresses' by user 1, 1 size(s), at Bandra West, Mumbai, Maharashtra 400050, India"));

        phone.launch(null);
        assertTrue(Phone.texts(phone.top()).contains("Bata Black Dresses"));
        phone.tap(R.id.l4);
        assertTrue(Phone.texts(phone.tap(R.id.pListings)).contains("Bata Black Dresses"));
    }

    @Test
    public void editAListingFromMyListings() throws Exception {
        Phone phone = seller();
        phone.tap(R.id.l4);
        phone.tap(R.id.pListings);
        inRow(phone, "Linen shirt dress", R.id.editActiv).performClick();
        Activity edit = phone.settle();
        assertEquals(ProductEditActivity.class, edit.getClass());
        assertTrue(logged("user/listings/liveProductDetails user=1 {productId=1002} -> success=1"));
        assertTrue(Phone.texts(edit).toString(), Phone.texts(edit).containsAll(List.of("Linen shirt dress", "Mango")));
        phone.tap(R.id.productBrandLay);
        assertTrue(phone.find(R.id.brandSearchLay).isShown());
        assertTrue(Phone.texts(edit).toString(), Phone.texts(edit).contains("Allen Solly"));
        ((androidx.appcompat.widget.SearchView) phone.find(R.id.search_view_brands)).setQuery("nik", false);
        List<String> texts = Phone.texts(phone.settle());
        assertTrue(texts.toString(), texts.contains("Nike") && !texts.contains("Allen Solly"));
        Activity screen = phone.tap(R.id.boostSell);
        assertEquals(SelectPromoPackageActivity.class, screen.getClass());
        assertEquals("1002", screen.getIntent().getStringExtra("product_id"));
    }

    @Test
    public void sellManyItemsAtOnce() throws Exception {
        Phone phone = seller();
        startSelling(phone, R.id.multipleSell);
        category(phone, 0);
        // A top category: its sub-category is picked on a page of its own, then the services.
        choose(phone, R.id.recycler, 0);
        assertNull(Phone.dialog());
        phone.touch(row(page(phone).findViewById(R.id.recyclerView), 0).findViewById(R.id.shippingItemRoot));
        phone.touch(page(phone).findViewById(R.id.next_capture));
        assertEquals(BulkSellActivity.class, phone.top().getClass());
        String[] titles = {"Linen kurta set", "Canvas sneakers pair, laces and box included, worn twice on weekends, no marks at all"};
        for (int k = 0; k < 2; k++) {
            if (k == 1) {
                phone.tap(R.id.add_more_product);
                category(phone, 0);
                choose(phone, R.id.recycler, 1);
                row(page(phone).findViewById(R.id.recyclerView), 1).findViewById(R.id.shippingItemRoot).performClick();
                phone.settle();
                Activity adding = phone.top();
                page(phone).findViewById(R.id.next_capture).performClick();
                phone.settle();
                phone.returnResult(adding);
                phone.uncover();
            }
            row(phone.top().findViewById(R.id.product_varient_recyclerView), k).findViewById(R.id.product_details_RL).performClick();
            phone.settle();
            pick(phone, k);
            phone.type(R.id.new_sell_product_title, titles[k]);
            phone.tap(R.id.nextButton);
            phone.tap(R.id.btn_positive);
            phone.uncover();
            services(phone);
            choose(phone, R.id.recycler, 0);
            choose(phone, R.id.recycler, 0);
            phone.type(R.id.sp_et, "800");
            phone.type(R.id.bp_et, "1500");
            phone.type(R.id.quantity_et, "3");
            phone.tap(R.id.btn_save);
            page(phone).findViewById(R.id.c7Nextbtn).performClick();
            phone.settle();
            Activity edit = phone.top();
            answer(phone, "", null);
            phone.returnResult(edit);
            phone.uncover();
        }
        // The backend takes titles of up to 80 letters: the second product fails, and the app names it.
        phone.tap(R.id.next_button);
        assertTrue(toasts().toString(), toasts().containsAll(List.of("Failed to submit product at2!", "Please give a title of 3 to 80 letters")));
        inRow(phone, titles[1], R.id.remove_product).performClick();
        phone.settle();
        inRow(phone, "YES", 0).performClick();
        phone.settle();
        Activity screen = phone.tap(R.id.next_button);
        assertEquals(FinalScreenSellActivity.class, screen.getClass());
        assertTrue(Phone.texts(screen).toString(), Phone.texts(screen).contains("1 product Submitted Successfully"));
        assertTrue(logged("'Linen kurta set' by user 1, 1 size(s)"));
        assertTrue(Phone.server().log().stream().anyMatch(l -> l.startsWith("sell/uploadSellingImage") && l.contains("sellingType=1")));
    }
}
