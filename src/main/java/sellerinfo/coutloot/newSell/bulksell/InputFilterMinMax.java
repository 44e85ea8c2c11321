package sellerinfo.coutloot.newSell.bulksell;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMinMax implements InputFilter {

    private int min, max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /**
     * Returning null keeps the typed text and returning an empty string drops it. The check parses
     * the text as it would read after the edit, so with range 1..100, "10" plus "5" gives 105
     * and is refused.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            int input = Integer.parseInt(dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length()));
            if (isInRange(min, max, input))
                return null;
        } catch (NumberFormatException nfe) {}
        return "";
    }

    /**
     * Accepts the bounds in either order, so (100, 1) acts like (1, 100).
     */
    private boolean isInRange(int first, int second, int value) {
        return second > first ? value >= first && value <= second : value >= second && value <= first;
    }
}
