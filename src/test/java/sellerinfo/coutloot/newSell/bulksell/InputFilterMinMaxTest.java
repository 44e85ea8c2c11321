/*
 * Appends text to a real EditText under Robolectric, with an InputFilterMinMax bounded to 0 and
 * 5000000, and judges each append only by the text left in the field.
 */
package sellerinfo.coutloot.newSell.bulksell;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The sell price fields refuse typing that would leave the price range. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InputFilterMinMaxTest {

    @Test
    public void priceFieldKeepsTypingInsideTheRange() {
        EditText price = new EditText(RuntimeEnvironment.getApplication());
        price.setFilters(new InputFilter[]{new InputFilterMinMax(0, 5000000)});
        price.append("5000000");
        // Appending 0 would give 50000000, ten times the upper bound, so the field is expected to
        // keep the text it already had.
        price.append("0");
        assertEquals("5000000", price.getText().toString());
        price.setText("");
        // A letter is not a number at all, so an empty field is expected to stay empty.
        price.append("x");
        assertEquals("", price.getText().toString());
    }
}
