package app.datepicker;

import java.util.Calendar;

/**
 * A callback interface for listener who are interested in Date selection events the {@link
 * DatePicker}.
 */
public interface DateSelectionCallback {

    /**
     * Called when the user selects a date in the DatePicker.
     *
     * @param calendar the Calendar object set to the midnight in the default Time zone.
     */
    void onDateSelected(Calendar calendar);
}
