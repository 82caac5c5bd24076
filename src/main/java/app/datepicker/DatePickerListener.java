/*
 * Converts a date chosen in a DatePickerDialog into a Calendar at midnight local time and hands it
 * to the stored callback, if there is one.
 */
package app.datepicker;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final DateSelectionCallback callback;

    public DatePickerListener(DateSelectionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDateSet(DatePicker picker, int year, int month, int day) {
        // Starts from the current instant in the default zone, then overwrites the date fields and
        // zeroes the time; month stays zero-based as the picker delivers it, so 0 means January.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (callback != null) {
            callback.onDateSelected(calendar);
        }
    }
}
