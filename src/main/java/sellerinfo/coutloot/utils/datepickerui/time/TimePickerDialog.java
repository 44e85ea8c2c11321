/*
 * newInstance stores the opening time, the 24-hour mode and the listener in fields, and
 * onCreateDialog builds Android's time picker from them. When the user confirms, the picked time
 * is moved to the closest selectable time and kept as selectedTime. The listener then receives
 * that time with the seconds always 0.
 */
package sellerinfo.coutloot.utils.datepickerui.time;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import java.util.Calendar;

/**
 * A time picker shown as a (framework) DialogFragment, handing on to Android's time picker. When
 * selectable times are set, the picked time is moved to the nearest of them before the listener
 * hears of it.
 */
public class TimePickerDialog extends DialogFragment {
    public interface OnTimeSetListener {
        void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second);
    }

    private OnTimeSetListener listener;
    private int hourOfDay, minute;
    private boolean is24HourMode;
    private Timepoint[] selectableTimes;
    /**
     * Null until the user first confirms a time, so getSelectedTime must only be called after
     * that.
     */
    private Timepoint selectedTime;

    public static TimePickerDialog newInstance(OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourMode) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.listener = listener;
        dialog.hourOfDay = hourOfDay;
        dialog.minute = minute;
        dialog.is24HourMode = is24HourMode;
        return dialog;
    }

    /** Opens at the current time. */
    public static TimePickerDialog newInstance(OnTimeSetListener listener, boolean is24HourMode) {
        Calendar now = Calendar.getInstance();
        return newInstance(listener, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), is24HourMode);
    }

    public void setSelectableTimes(Timepoint[] selectableTimes) {
        this.selectableTimes = selectableTimes;
    }

    /** The time last picked, as a copy. */
    public Timepoint getSelectedTime() {
        // Only the hour and minute are copied; the seconds become 0.
        return new Timepoint(selectedTime.getHour(), selectedTime.getMinute());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new android.app.TimePickerDialog(getActivity(), (picker, pickedHour, pickedMinute) -> {
            selectedTime = nearestSelectable(new Timepoint(pickedHour, pickedMinute));
            if (listener != null) listener.onTimeSet(this, selectedTime.getHour(), selectedTime.getMinute(), 0);
        }, hourOfDay, minute, is24HourMode);
    }

    private Timepoint nearestSelectable(Timepoint picked) {
        // With no selectable times, the picked time is accepted as it is.
        if (selectableTimes == null || selectableTimes.length == 0) return picked;
        Timepoint nearest = selectableTimes[0];
        for (Timepoint time : selectableTimes) {
            // Strict less-than keeps the earlier entry on a tie: with 10:00 and 10:30 selectable,
            // 10:15 is 15 minutes from each and goes to 10:00.
            if (distance(time, picked) < distance(nearest, picked)) nearest = time;
        }
        return nearest;
    }

    private static int distance(Timepoint a, Timepoint b) {
        // Counts minutes since midnight without wrapping, so 23:50 and 00:05 are 1425 minutes
        // apart, not 15.
        return Math.abs((a.getHour() * 60 + a.getMinute()) - (b.getHour() * 60 + b.getMinute()));
    }
}
