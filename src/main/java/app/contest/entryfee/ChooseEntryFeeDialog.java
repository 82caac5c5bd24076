/*
 * Dialog that lets the user pick or type a contest entry fee and shows the resulting winning
 * amount. The minimum, maximum, multiplier, discount and a JSON list of suggested amounts all
 * arrive as string arguments. The input field, the amount adapter and the labels stay in sync
 * through the text watcher and updateAmounts. The adapter and watcher are only created in a posted
 * runnable after layout. Join checks the typed value against the range before passing it to the
 * listener.
 */
package app.contest.entryfee;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.contest.entryfee.adapter.EntryAmountAdapter;
import app.datepicker.ItemClickSupport;
import app.datepicker.ScreenMetrics;
import app.logging.BaseDialogFragment;
import app.util.StringUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import com.mycrick11.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseEntryFeeDialog extends BaseDialogFragment {

    public ImageView closeButton;
    public TextView multiplierText;
    public TextView selectedEntryFeeText;
    public TextView winningAmountText;
    public TextView joinButton;
    public EditText amountInput;
    public RecyclerView recyclerView;
    public EntryAmountAdapter amountAdapter;

    /**
     * Keeps the list selection and labels in step with whatever is typed; it is attached only
     * after the adapter exists, because it dereferences amountAdapter.
     */
    public TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable s) {
            // Detached during the update so that any text change made while refreshing cannot
            // re-enter this callback; it is re-attached at the end.
            amountInput.removeTextChangedListener(this);
            String amount = s.toString();
            if (isNotBlank(amount)) {
                // An empty string is stored as well, which leaves no row checked because no row's
                // amount equals "".
                amountAdapter.selectedAmount = amount;
                amountAdapter.notifyDataSetChanged();
            } else {
                amountAdapter.selectedAmount = amount;
                amountAdapter.notifyDataSetChanged();
            }
            updateAmounts();
            amountInput.addTextChangedListener(this);
        }
    };

    public interface OnAmountSelectedListener {
        void onAmountSelected(String amount);
    }

    public OnAmountSelectedListener listener;

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.windowAnimations = R.style.FullScreenDialogStyle;
        attributes.height = -2;
        attributes.width = -1;
        attributes.gravity = Gravity.CENTER;
        attributes.dimAmount = 0.8f;
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id != R.id.iv_close) {
            // The listener must be assigned before Join is tapped, since a valid amount is handed
            // straight to it.
            if (id == R.id.tv_join) {
                String amount = StringUtils.textOf(amountInput);
                if (!isNotBlank(amount)) {
                    showToast("Please enter entry fee.");
                    return;
                }
                try {
                    float amountValue = Float.parseFloat(amount);
                    // With no arguments the bounds are empty strings, and parseFloat throws, so
                    // this case also ends in the "Invalid entry fee" toast.
                    float minAmount = Float.parseFloat(getMinEntryFee());
                    float maxAmount = Float.parseFloat(getMaxEntryFee());
                    // Example: with a minimum of 10 and a maximum of 500, typing 5 or 600 shows
                    // the range toast, while 50 is accepted and closes the dialog.
                    if (amountValue < minAmount || amountValue > maxAmount) {
                        showToast("Entry Fee should be between " + getMinEntryFee() + " to " + getMaxEntryFee() + ".");
                    } else {
                        listener.onAmountSelected(amount);
                        dismiss();
                    }
                } catch (NumberFormatException e) {
                    showToast("Invalid entry fee");
                }
            }
        } else {
            dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_choose_entery_free;
    }

    @Override
    public void initViews() {
        super.initViews();
        closeButton = rootView.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);
        TextView titleText = rootView.findViewById(R.id.tv_title);
        multiplierText = rootView.findViewById(R.id.tv_multiplier);
        selectedEntryFeeText = rootView.findViewById(R.id.tv_selected_entry_fee);
        winningAmountText = rootView.findViewById(R.id.tv_winning_amount);
        joinButton = rootView.findViewById(R.id.tv_join);
        joinButton.setOnClickListener(this);

        // Example: a DATA3 value of "2" is displayed as "2x".
        multiplierText.setText(getMultiplier() + "x");
        amountInput = rootView.findViewById(R.id.et_amount);
        // Prefilling happens before the watcher is attached, so it does not touch the
        // not-yet-created adapter; updateAmounts below fills the labels from it.
        amountInput.setText(getMinEntryFee());
        amountInput.setHint(StringUtils.startBuilder("Enter Entry Fee of your choice ( ").append(getMinEntryFee()).append(" to ").append(getMaxEntryFee()).append(" )").toString());

        updateAmounts();
        recyclerView = rootView.findViewById(R.id.recycler_view);
        // Posting defers the work until the RecyclerView has been laid out, so getWidth returns
        // its measured width rather than zero.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Subtracts 60dp from the list width; the adapter then gives each card a third of
                // this width.
                int itemWidth = recyclerView.getWidth() - ScreenMetrics.getInstance().dpToPx(60.0f);
                FragmentActivity activity = getActivity();
                Bundle bundle = getArguments();
                // Falls back to an empty list when no amounts were passed
                List list = new ArrayList();
                if (bundle != null) {
                    // DATA holds a JSON array of amount strings; a blank value leaves the list
                    // empty.
                    String json = bundle.getString("DATA", "");
                    if (isNotBlank(json)) {
                        Gson gson = new Gson();
                        list = gson.fromJson(json, new StringListToken(ChooseEntryFeeDialog.this).getType());
                    }
                }
                String discountPrice = "";
                if (getArguments() != null) {
                    discountPrice = formatAmountText(getArguments().getString("DATA4", ""))
                            .replaceAll("\\.00", "");
                }
                amountAdapter = new DialogEntryAmountAdapter(ChooseEntryFeeDialog.this, activity, list, itemWidth, discountPrice);
                // Starting with the minimum fee checks the row matching the prefilled input.
                amountAdapter.selectedAmount = getMinEntryFee();
                recyclerView.setLayoutManager(createVerticalLayoutManager());
                recyclerView.setAdapter(amountAdapter);
                ItemClickSupport.addTo(recyclerView).onItemClickListener = new AmountItemClickListener(ChooseEntryFeeDialog.this);
                // Removing first ensures the watcher is registered only once even if this runnable
                // runs again.
                amountInput.removeTextChangedListener(amountWatcher);
                amountInput.addTextChangedListener(amountWatcher);
            }
        });
    }

    /**
     * Rebuilds the fee label, the Join button text and the winning amount from the current input,
     * treating blank input as 0.
     */
    public final void updateAmounts() {
        String amount = StringUtils.textOf(amountInput);
        if (!isNotBlank(amount)) {
            amount = "0";
        }
        selectedEntryFeeText.setText(getResources().getString(R.string.currency_symbol) + amount);
        StringBuilder builder = StringUtils.startBuilder("JOIN WITH ");
        builder.append(getResources().getString(R.string.currency_symbol)).append(amount);
        joinButton.setText(builder.toString());
        try {
            float entryFee = Float.parseFloat(amount);
            float multiplier = Float.parseFloat(getMultiplier());
            // Winning amount is entry fee times multiplier, so an entry of 50 with a multiplier of
            // 2 gives 100 before formatting and ".00" stripping.
            String winning = formatAmount(entryFee * multiplier)
                    .replaceAll("\\.00", "");
            winningAmountText.setText(" = " + getResources().getString(R.string.currency_symbol) + winning);
        } catch (NumberFormatException e) {
            // Reached when the input or the multiplier is not a number, for example when the
            // multiplier argument is empty; the result is shown as 0.
            winningAmountText.setText(StringUtils.startBuilder(" = ").append(getResources().getString(R.string.currency_symbol)).append("0").toString());
        }
    }

    /**
     * DATA2 holds the maximum fee; like the getters below, this returns "" when there are no
     * arguments.
     */
    public String getMaxEntryFee() {
        return getArguments() != null ? formatAmountText(getArguments().getString("DATA2", ""))
                .replaceAll("\\.00", "") : "";
    }

    public String getMinEntryFee() {
        return getArguments() != null ? formatAmountText(getArguments().getString("DATA1", ""))
                .replaceAll("\\.00", "") : "";
    }

    public String getMultiplier() {
        return getArguments() != null ? formatAmountText(getArguments().getString("DATA3", ""))
                .replaceAll("\\.00", "") : "";
    }
}
