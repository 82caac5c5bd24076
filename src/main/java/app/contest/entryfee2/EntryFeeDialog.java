/*
 * Shows a dialog where the user picks an entry fee, either by tapping a preset tile or by typing
 * an amount, and sees the resulting winning amount. Arguments DATA to DATA4 carry the amount list
 * as JSON, the minimum fee, the maximum fee, the multiplier and the discount percentage. initViews
 * fills the texts, then posts the adapter setup so that it runs once the list has a measured
 * width. Only after that does it attach the text watcher that keeps the tile selection and the
 * totals in step with the input. Join validates the amount and reports it through feeListener,
 * which must be set before the user joins.
 */
package app.contest.entryfee2;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

import com.google.gson.Gson;

import com.mycrick11.R;

import java.util.ArrayList;
import java.util.List;

public class EntryFeeDialog extends BaseDialogFragment {
    public ImageView closeButton;
    public TextView multiplierText,selectedFeeText,winningAmountText,joinButton;
    public EditText amountInput;
    public RecyclerView amountRecycler;
    public EntryAmountAdapter amountAdapter;
    public OnFeeSelectedListener feeListener;
    /**
     * Mirrors whatever is typed, including an empty string, into the adapter's selection, so the
     * matching tile is checked and the others cleared, then recomputes the totals.
     */
    public TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            // Detached during the update and reattached afterwards, so nothing done here can fire
            // the watcher again.
            amountInput.removeTextChangedListener(this);
            String currentText = s.toString();
            if (isNotBlank(currentText)) {
                amountAdapter.selectedAmount = currentText;
                amountAdapter.notifyDataSetChanged();
            } else {
                amountAdapter.selectedAmount = currentText;
                amountAdapter.notifyDataSetChanged();
            }
            updateAmountTexts();
            amountInput.addTextChangedListener(this);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.dialog_choose_entery_free;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width  = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;  // Centering the dialog
        params.dimAmount = 0.8f;  // Dimming the background
        // The back button closes the dialog, but a touch outside it does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initViews() {
        super.initViews();

        closeButton = (ImageView) rootView.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);

        TextView titleText = (TextView) rootView.findViewById(R.id.tv_title);
        multiplierText = (TextView) rootView.findViewById(R.id.tv_multiplier);
        selectedFeeText = (TextView) rootView.findViewById(R.id.tv_selected_entry_fee);
        winningAmountText = (TextView) rootView.findViewById(R.id.tv_winning_amount);
        joinButton = (TextView) rootView.findViewById(R.id.tv_join);
        joinButton.setOnClickListener(this);

        multiplierText.setText(getMultiplier()+"x");

        amountInput = (EditText) rootView.findViewById(R.id.et_amount);
        // Set before the watcher is attached, so the totals come from the direct call below rather
        // than from the watcher.
        amountInput.setText(getMinFee());
        amountInput.setHint(new StringBuilder().append("Enter Entry Fee of your choice ( ").append(getMinFee()).append(" to ").append(getMaxFee()).append(" )").toString());

        updateAmountTexts();

        amountRecycler = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        // Deferred until after layout so that getWidth returns the measured width instead of zero.
        amountRecycler.post(new Runnable() {
            @Override
            public void run() {
                // The adapter splits this width into three columns
                int availableWidth = EntryFeeDialog.this.amountRecycler.getWidth() - ScreenMetrics.getInstance().dpToPx(60.0f);
                Context context = getActivity();
                List<String> amountList = new ArrayList<>();
                if (getArguments() != null) {
                    String amountsJson = getArguments().getString("DATA", "");
                    if (isNotBlank(amountsJson)) {
                        // A missing or blank DATA value leaves the list empty.
                        amountList = (List<String>) new Gson().fromJson(amountsJson, new AmountListTypeToken(EntryFeeDialog.this).getType());
                    }
                }
                String discountPercentage = "";
                if (getArguments() != null) {
                    // Stripping '.00' turns '10.00' into '10' and '0.00' into '0', the form the
                    // adapter checks when deciding whether to hide the discount.
                    discountPercentage = formatAmountText(getArguments().getString("DATA4", "")).replaceAll("\\.00", "");
                }
                amountAdapter = new EntryFeeAmountAdapter(EntryFeeDialog.this, context, amountList, availableWidth, discountPercentage);
                // Matches the minimum fee already placed in the input, so that tile starts
                // checked.
                amountAdapter.selectedAmount = getMinFee();
                amountRecycler.setLayoutManager(createVerticalLayoutManager());
                amountRecycler.setAdapter(amountAdapter);
                ItemClickSupport.addTo(amountRecycler).onItemClickListener = new AmountClickListener(EntryFeeDialog.this);

                // The watcher dereferences amountAdapter, so it is attached only now; removing it
                // first keeps a second run from registering it twice.
                amountInput.removeTextChangedListener(amountWatcher);  // Re-register the text watcher for the amount input
                amountInput.addTextChangedListener(amountWatcher);
            }
        });
    }

    /**
     * Without arguments this returns an empty string, which makes the Float parsing in onClick
     * throw and show the invalid-fee message.
     */
    public String getMaxFee() {
        if (getArguments() != null) {
            return formatAmountText(getArguments().getString("DATA2", "")).replaceAll("\\.00", "");
        }
        return "";
    }

    public String getMinFee() {
        if (getArguments() != null) {
            return formatAmountText(getArguments().getString("DATA1", "")).replaceAll("\\.00", "");
        }
        return "";
    }

    /**
     * An empty multiplier makes updateAmountTexts fall back to a winning amount of 0.
     */
    public String getMultiplier() {
        if (getArguments() != null) {
            return formatAmountText(getArguments().getString("DATA3", "")).replaceAll("\\.00", "");
        }
        return "";
    }

    /**
     * Fills the selected fee, the join label and the winning amount from the input, treating blank
     * input as 0.
     */
    public final void updateAmountTexts() {
        String inputAmount = StringUtils.textOf(amountInput);
        if (!isNotBlank(inputAmount)) {
            inputAmount = "0";
        }
        selectedFeeText.setText(getResources().getString(R.string.currency_symbol) + inputAmount);
        joinButton.setText(new StringBuilder().append("JOIN WITH ").append(getResources().getString(R.string.currency_symbol)).append(inputAmount).toString());
        try {
            // The winning amount is input times multiplier, so 50 with a multiplier of 3 gives
            // 150, shown without '.00'; a non-numeric input or multiplier shows 0 instead.
            String winningAmount = formatAmount(Float.parseFloat(inputAmount) * Float.parseFloat(getMultiplier())).replaceAll("\\.00", "");
            winningAmountText.setText(" = " + getResources().getString(R.string.currency_symbol) + winningAmount);
        } catch (NumberFormatException e) {
            winningAmountText.setText(new StringBuilder().append(" = ").append(getResources().getString(R.string.currency_symbol)).append("0").toString());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Close dismisses at once, join validates first, and any other id does nothing.
        if (id != R.id.iv_close) {
            if (id == R.id.tv_join) {
                String inputAmount = StringUtils.textOf(amountInput);
                if (!isNotBlank(inputAmount)) {
                    showToast("Please enter entry fee.");
                    return;
                }
                try {
                    float amount = Float.parseFloat(inputAmount);
                    float minFee = Float.parseFloat(getMinFee());
                    float maxFee = Float.parseFloat(getMaxFee());
                    // Both bounds are inclusive: with a minimum of 10 and a maximum of 500, 10 and
                    // 500 pass while 9.5 is refused.
                    if (amount < minFee || amount > maxFee) {
                        showToast("Entry Fee should be between " + getMinFee() + " to " + getMaxFee() + ".");
                        return;
                    } else {
                        // Passes the text as typed rather than the parsed float, and the dialog
                        // closes only after the callback returns.
                        feeListener.onFeeSelected(inputAmount);
                    }
                    dismiss();
                } catch (NumberFormatException e) {
                    showToast("Invalid entry fee");
                    return;
                }
            }
            return;
        }
        dismiss();
    }

    /**
     * Implemented by the host to receive the chosen fee text.
     */
    public interface OnFeeSelectedListener {
        void onFeeSelected(String selectedFee);
    }

}
