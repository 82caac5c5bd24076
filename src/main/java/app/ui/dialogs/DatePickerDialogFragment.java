/*
 * Date picker dialog that shows a title and a DatePicker starting at the given year, month and
 * day, with an optional maximum date. onSaveInstanceState stores the title and the picker's
 * current date. onCreate restores the title, and onViewStateRestored re-initialises an existing
 * picker with the saved date. Tapping OK passes the picker's date to dateSetListener and then
 * dismisses; Cancel only dismisses.
 */
package app.ui.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import app.datepicker.ScreenMetrics;
import app.logging.BaseDialogFragment;
import com.mycrick11.R;

public class DatePickerDialogFragment extends BaseDialogFragment implements DatePicker.OnDateChangedListener {
    public DatePickerDialog.OnDateSetListener dateSetListener;

    public TextView titleView;
    public DatePicker datePicker;
    public TextView cancelView;
    public TextView okView;
    public String title;
    public int year;
    /**
     * Month uses DatePicker's numbering, which counts from 0, so March is passed as 2.
     */
    public int month;
    public int day;
    // -1 means no maximum date is applied
    public long maxDate = -1L;

    /**
     * Used when the system recreates the fragment. The listener and the starting date then keep
     * their defaults, and only the title is restored from saved state.
     */
    public DatePickerDialogFragment() {
    }

    /**
     * Stores the values only; they take effect when initViews builds the picker.
     */
    public DatePickerDialogFragment(String title, DatePickerDialog.OnDateSetListener listener, int year, int month, int day) {
        this.title = title;
        this.dateSetListener = listener;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.windowAnimations = R.style.FullScreenDialogStyle;
        wlp.gravity = Gravity.CENTER;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.width = ScreenMetrics.getInstance().percentOfWidth(0.7F);
        wlp.dimAmount = 0.8F;
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_date_picker;
    }

    @Override
    public void initViews() {
        super.initViews();
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        titleView.setText(title != null ? title : "");

        datePicker = (DatePicker) rootView.findViewById(R.id.date_picker);
        datePicker.init(year, month, day, this);

        cancelView = (TextView) rootView.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(this);

        okView = (TextView) rootView.findViewById(R.id.tv_ok);
        okView.setOnClickListener(this);

        // maxDate is read only here, so it must be assigned before the views are built to have any
        // effect.
        if(maxDate != -1L) {
            datePicker.setMaxDate(maxDate);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The title is saved even before the views exist. The date fields are saved only once the
        // picker has been created.
        outState.putString("title", title);
        if (datePicker != null) {
            outState.putInt("year", datePicker.getYear());
            outState.putInt("month", datePicker.getMonth());
            outState.putInt("day", datePicker.getDayOfMonth());
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null && datePicker != null) {
            int year = savedInstanceState.getInt("year");
            int month = savedInstanceState.getInt("month");
            int dayOfMonth = savedInstanceState.getInt("day");
            datePicker.init(year, month, dayOfMonth, this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                // Clearing focus commits any value still being typed into the picker's fields, so
                // the getters below read the date the user entered.
                datePicker.clearFocus();
                // dateSetListener is null after the fragment is recreated by the system.
                if (dateSetListener != null) {
                    dateSetListener.onDateSet(
                            datePicker,
                            datePicker.getYear(),
                            datePicker.getMonth(),
                            datePicker.getDayOfMonth()
                    );
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Re-initialises the picker with the newly chosen date and keeps this fragment as its
        // change listener.
        datePicker.init(year, monthOfYear, dayOfMonth, this);
    }
}
