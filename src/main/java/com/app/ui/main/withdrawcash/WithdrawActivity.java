/*
 * Shows the user's winning balance, checks a typed amount against it, posts a withdraw request and
 * then asks for the user again so the shown balance can follow. The balance text is always drawn
 * from getUserModel, at start and again on every user change the prefs report while the screen is
 * resumed. validate is the only gate before sending: it returns the first message that applies, or
 * null. Taps on the help line's link are handled by WithdrawHelpSpan.
 */
package com.app.ui.main.withdrawcash;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.logging.BaseActivity;
import app.ui.withdrawcash.links.WithdrawHelpSpan;

import com.app.model.UserModel;
import com.app.model.WalletModel;
import com.app.model.webrequestmodel.WithdrawAmountRequestModel;
import com.app.model.webresponsemodel.WithdrawAmountResponseModel;
import com.app.ui.main.ToolbarFragment;
import com.mycrick11.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

/**
 * Withdraws from the winning balance (the only money that can be withdrawn). The amount must be
 * at most the winning balance; the server checks again and records the request, which then shows
 * in the withdraw history.
 */
public class WithdrawActivity extends BaseActivity {

    public static final String HELP_TEXT = "Facing a problem? Contact Help Desk";
    public static final String HELP_LINK = "Help Desk";

    public ToolbarFragment toolbarFragment;
    public TextView winningBalanceText, withdrawButton, helpText;
    public EditText amountEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarFragment = (ToolbarFragment) fragmentManager.findFragmentById(R.id.fragment_toolbar);
        if (toolbarFragment != null) {
            toolbarFragment.initToolbar();
            toolbarFragment.attachActivity(this);
            toolbarFragment.titleText.setText("WITHDRAW");
        }
        winningBalanceText = findViewById(R.id.tv_winning_balance);
        amountEdit = findViewById(R.id.et_amount);
        withdrawButton = findViewById(R.id.tv_withdrawl);
        helpText = findViewById(R.id.tv_help);
        withdrawButton.setOnClickListener(this);

        SpannableString help = new SpannableString(HELP_TEXT);
        // HELP_LINK must occur inside HELP_TEXT: here indexOf gives 26, so the span covers 26 to
        // 35, the end of the line; text not found would give -1 and setSpan would throw.
        int start = HELP_TEXT.indexOf(HELP_LINK);
        help.setSpan(new WithdrawHelpSpan(this, ""), start, start + HELP_LINK.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helpText.setText(help);
        // Without LinkMovementMethod the TextView does not pass taps on to the clickable span.
        helpText.setMovementMethod(LinkMovementMethod.getInstance());
        // Drawn from the user already held, before the fetch in onResume brings a newer one.
        updateBalance();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listening only from resume to pause means onUserUpdated redraws the balance only while
        // the screen is shown; the fetch then asks for the latest user each time the screen comes
        // back.
        getUserPrefs().listeners.add(this);
        fetchUserDetail();
    }

    @Override
    public void onPause() {
        super.onPause();
        getUserPrefs().listeners.remove(this);
    }

    @Override
    public void onUserUpdated(UserModel userModel) {
        updateBalance();
    }

    public double getWinningBalance() {
        UserModel user = getUserModel();
        WalletModel wallet = user == null ? null : user.getWallet();
        // With no user or no wallet the balance counts as 0, so validate then refuses any amount
        // above 0.
        return wallet == null ? 0 : wallet.getWinning_wallet();
    }

    public final void updateBalance() {
        winningBalanceText.setText(currencySymbol + formatAmount(getWinningBalance()));
    }

    /** The checks before sending, or null when they pass. */
    public final String validate(String text) {
        if (!isNotBlank(text)) {
            return "Please enter the amount to withdraw";
        }
        double amount;
        // Text that is not a number, such as "12a", ends here with its own message.
        try {
            amount = Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return "Please enter a valid amount";
        }
        // Example: balance 250 and text " 300 ": the trimmed 300 parses, 300 > 250, so the limit
        // message is returned; an amount equal to the balance passes.
        if (amount > getWinningBalance()) {
            return "You can withdraw up to your winning balance of " + currencySymbol + formatAmount(getWinningBalance());
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.tv_withdrawl) {
            return;
        }
        String text = amountEdit.getText().toString();
        String error = validate(text);
        if (error != null) {
            showToast(error);
            return;
        }
        WithdrawAmountRequestModel requestModel = new WithdrawAmountRequestModel();
        // The trimmed text is sent, not the parsed double, so "100.50" goes out as "100.50".
        requestModel.amount = text.trim();
        displayProgressBar(false, "");
        getWebRequestHelper().withdrawAmount(requestModel, this);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        super.onWebRequestResponse(webRequest);
        WithdrawAmountResponseModel response = answerOf(webRequest, WebRequestConstants.ID_WITHDRAW_AMOUNT, WithdrawAmountResponseModel.class);
        // A null from answerOf ends the handling, so the field is cleared and the user fetched
        // again only for a withdraw answer with a model.
        if (response == null) {
            return;
        }
        showSuccessMessage(response.getMessage());
        amountEdit.setText("");
        // the winning balance went down by the amount
        fetchUserDetail();
    }
}
