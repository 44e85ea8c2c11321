/*
 * Takes one closet sale through its life on the account tab: an empty form is refused, a discount
 * and a start and end time are chosen through the platform date and time pickers, the sale is
 * confirmed and then ended from the history. The dates are counted from today, so the sale starts
 * in the future whenever the test runs.
 */
package sellerinfo.coutloot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.experimental.LazyApplication;

import sellerinfo.coutloot.closetOnSale.ClosetOnSaleActivity;

/** Seller 1 puts her closet on sale from the account tab, finds it in the history and ends it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ClosetSaleTest {

    @BeforeClass
    public static void backend() throws Exception {
        Phone.freshServer();
    }

    /**
     * Tapping the field opens a date picker, and its OK opens a time picker. Each is read as the
     * current dialog, so the settle between them is needed before the second one is fetched.
     * Minutes are always set to 0.
     */
    private static void pick(Phone phone, int field, Calendar day, int hour) throws Exception {
        phone.tap(field);
        DatePickerDialog date = (DatePickerDialog) Phone.dialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.settle();
        TimePickerDialog time = (TimePickerDialog) Phone.dialog();
        time.updateTime(hour, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.settle();
    }

    @Test
    public void saleSetFromTomorrowShowsInTheHistoryAndEnds() throws Exception {
        Phone phone = ProfileTest.account("1");
        Activity sale = phone.tap(R.id.closetOfferLay);
        assertEquals(ClosetOnSaleActivity.class, sale.getClass());
        phone.tap(R.id.doneBtn);
        assertTrue(ProfileTest.toasts().toString(), ProfileTest.toasts().contains("Please select the start date"));
        ((View) ProfileTest.withText(sale.getWindow().getDecorView(), "20%").getParent()).performClick();
        Calendar day = Calendar.getInstance();
        // The second add moves the same Calendar one more day: if today is the 10th, the sale runs
        // from the 11th at 10:00 to the 12th at 18:00.
        day.add(Calendar.DAY_OF_MONTH, 1);
        pick(phone, R.id.tv_fromDate, day, 10);
        day.add(Calendar.DAY_OF_MONTH, 1);
        pick(phone, R.id.tv_toDate, day, 18);
        phone.tap(R.id.doneBtn);
        assertTrue(Phone.texts(sale).toString(), Phone.texts(sale).contains("Success"));
        // Counting OK makes sure exactly one box is up, not a second one stacked on the first.
        assertEquals(Phone.texts(sale).toString(), 1, Collections.frequency(Phone.texts(sale), "OK"));
        phone.tap(R.id.okButton);
        Phone.texts(sale);
        List<String> texts = ProfileTest.shown(phone.find(R.id.rv_sale_history));
        // A sale that starts tomorrow is expected to be listed as Inactive in the history.
        assertTrue(texts.toString(), texts.containsAll(List.of("20%", "Inactive")));
        phone.tap(R.id.btn_end_sale);
        // The end-sale box shows its own No and Yes alone.
        texts = Phone.texts(sale);
        // The last three texts on screen must be the question and its own two buttons, with
        // nothing after them.
        assertEquals(List.of("Would you like to end the sale on your Closet?", "No", "Yes"), texts.subList(texts.size() - 3, texts.size()));
        phone.tap(R.id.dialogActionBtn);
        // The discard call for user 1 must be logged before the following OK box is dismissed.
        assertTrue(ProfileTest.logged("closetOnSale/discard user=1 "));
        assertEquals(Phone.texts(sale).toString(), 1, Collections.frequency(Phone.texts(sale), "OK"));
        phone.tap(R.id.dialogActionBtn);
        Phone.texts(sale);
        texts = ProfileTest.shown(phone.find(R.id.rv_sale_history));
        // Once the sale has ended, the history is expected to show it as Cancelled.
        assertTrue(texts.toString(), texts.contains("Cancelled"));
    }
}
