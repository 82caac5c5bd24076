/*
 * Shows the date picked in the player-info screen: the chosen Calendar is kept as the tag of the
 * activity's selected-date text view, and the view's text is set to the formatted date.
 */
package app.ui.playerinfo;

import app.datepicker.DateSelectionCallback;

import com.app.ui.main.dashboard.profile.playerinfo.PlayerInfoActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PlayerInfoDateListener implements DateSelectionCallback {

    public final PlayerInfoActivity activity;

    public PlayerInfoDateListener(PlayerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(Calendar calendar) {
        // The tag keeps the full Calendar value, while the visible text holds only the day, month
        // and year.
        activity.selectedDateText.setTag(calendar);

        // Two-digit day and month, then a four-digit year, joined by hyphens.
        String dateFormat = "dd-MM-yyyy";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);

        Date date = calendar.getTime();
        String dateText = simpleDateFormat.format(date);
        activity.selectedDateText.setText(dateText);
    }
}
