package sellerinfo.coutloot.utils.datepickerui.date;

import android.content.Context;

/**
 * Android's date picker dialog, taking this package's listener type.
 */
public class DatePickerDialog extends android.app.DatePickerDialog {
    /** Android's date listener under this package's name: onDateSet(DatePicker, year, month, day). */
    public interface OnDateSetListener extends android.app.DatePickerDialog.OnDateSetListener {
    }

    public DatePickerDialog(Context context, OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, listener, year, month, dayOfMonth);
    }
}
