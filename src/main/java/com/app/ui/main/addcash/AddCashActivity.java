/*
 * Tops up the wallet. The typed amount, or one prefilled from a pre-join shortfall, opens the
 * gateway view through AddCashPresenter. deposit posts a gateway order to the server, and the
 * server's deposit answer goes to DepositWalletRunnable with an AddCashCallback that wraps this
 * screen and the presenter. While the gateway is open, back asks for confirmation instead of
 * leaving. The balance line is redrawn whenever the stored user changes.
 */
package com.app.ui.main.addcash;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.logging.BaseActivity;
import app.ui.addcash.wallet.AddCashCallback;
import app.ui.addcash.wallet.DepositWalletRunnable;
import app.ui.dialogs.ConfirmationDialog;
import app.util.GsonHelper;
import app.webview.AddCashPresenter;
import app.webview.ConfirmDialogListener;

import com.app.model.UserModel;
import com.app.model.WalletModel;
import com.app.model.webrequestmodel.DepositAmountRequestModel;
import com.app.model.webresponsemodel.CustomerJoinContestResponseModel;
import com.app.model.webresponsemodel.DepositWalletResponseModel;
import com.app.ui.main.ToolbarFragment;
import com.mycrick11.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

/**
 * Adds cash to the deposit wallet through the payment gateway (AddCashPresenter). Opened from a
 * contest join that is short of money, the extras are the pre-join model (DATA, whose need_pay
 * fills the amount), the team (DATA1), the contest (DATA2) and the fee (DATA3); a credited deposit
 * gives them back as the result (DATA contest, DATA1 team, DATA2 fee) so the join can go on.
 */
public class AddCashActivity extends BaseActivity {

    public ToolbarFragment toolbarFragment;
    public TextView currentBalanceText, addCashButton;
    public EditText amountEdit;
    public AddCashPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_cash;
    }

    @Override
    public void initViews() {
        super.initViews();
        // The toolbar is set up only if the fragment is found. initToolbar runs before
        // attachActivity, so the bell that initToolbar shows can still be hidden by the screen
        // check.
        toolbarFragment = (ToolbarFragment) fragmentManager.findFragmentById(R.id.fragment_toolbar);
        if (toolbarFragment != null) {
            toolbarFragment.initToolbar();
            toolbarFragment.attachActivity(this);
            toolbarFragment.titleText.setText("ADD CASH");
        }
        currentBalanceText = findViewById(R.id.tv_current_balance);
        amountEdit = findViewById(R.id.et_amount);
        addCashButton = findViewById(R.id.tv_add_cash);
        addCashButton.setOnClickListener(this);
        presenter = new AddCashPresenter(this, findViewById(R.id.rl_gateway), (WebView) findViewById(R.id.web_view),
                (ProgressBar) findViewById(R.id.pb_gateway));
        presenter.refreshState(false, false);

        CustomerJoinContestResponseModel.PreJoinedModel preJoined = getPreJoined();
        if (preJoined != null && preJoined.getNeed_pay() > 0) {
            // need_pay is rounded up to a whole amount so the deposit covers the shortfall; for
            // example, 49.2 becomes 50 and 50.0 stays 50.
            amountEdit.setText(String.valueOf((long) Math.ceil(preJoined.getNeed_pay())));
        }
        refreshBalance();
    }

    public Bundle getExtras() {
        // An intent without extras yields an empty Bundle, so the getters below return their
        // defaults (-1, an empty string, null) instead of failing.
        return getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
    }

    public CustomerJoinContestResponseModel.PreJoinedModel getPreJoined() {
        String json = getExtras().getString("DATA");
        // DATA holds the pre-join model as JSON; a blank or missing value means no pending join
        // came with the screen.
        return isNotBlank(json) ? new GsonHelper().fromJson(json, CustomerJoinContestResponseModel.PreJoinedModel.class) : null;
    }

    public long getPreviousContestId() {
        return getExtras().getLong("DATA2", -1);
    }

    public long getPreviousContestTeamId() {
        return getExtras().getLong("DATA1", -1);
    }

    public String getResultValue() {
        return getExtras().getString("DATA3", "");
    }

    @Override
    public void onUserUpdated(UserModel userModel) {
        refreshBalance();
    }

    public final void refreshBalance() {
        UserModel user = getUserModel();
        WalletModel wallet = user == null ? null : user.getWallet();
        // With no user or no wallet, the balance shows as 0.00 after the currency symbol.
        currentBalanceText.setText(currencySymbol + (wallet == null ? "0.00" : wallet.getTotalWalletBalanceText()));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_add_cash) {
            String text = amountEdit.getText().toString();
            // Only a blank amount is refused; the trimmed text goes to the presenter without any
            // number check in this class.
            if (!isNotBlank(text)) {
                showToast("Please enter an amount");
                return;
            }
            hideKeyboardFromFocus();
            presenter.open(text.trim());
        }
    }

    /** Asks the server to credit the order; it answers from the order's state at the gateway. */
    public void deposit(String orderId, String amount, String gatewayResponse) {
        DepositAmountRequestModel requestModel = new DepositAmountRequestModel();
        // A null order id is sent as an empty string; the amount and gateway response are sent
        // unchanged.
        requestModel.order_id = orderId == null ? "" : orderId;
        requestModel.amount = amount;
        requestModel.response = gatewayResponse;
        displayProgressBar(false, "");
        getWebRequestHelper().depositAmount(requestModel, this);
    }

    @Override
    public void onBackPressed() {
        // While the payment view is open, back asks whether to cancel; ConfirmDialogListener gets
        // the presenter for that choice, and super runs only when no payment view is open.
        if (presenter != null && presenter.isOpen()) {
            Bundle bundle = new Bundle();
            bundle.putString("message", "Do you want to cancel this payment?");
            bundle.putString("pos_btn", "YES");
            bundle.putString("neg_btn", "NO");
            ConfirmationDialog dialog = ConfirmationDialog.newInstance(bundle);
            dialog.clickListener = new ConfirmDialogListener(presenter);
            dialog.show(fragmentManager, ConfirmationDialog.class.getSimpleName());
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        super.onWebRequestResponse(webRequest);
        // Only the deposit request is handled here, and not when its response code is 401 or 412.
        if (webRequest.getWebRequestId() != WebRequestConstants.ID_DEPOSIT_AMOUNT || webRequest.getResponseCode() == 401
                || webRequest.getResponseCode() == 412) {
            return;
        }
        DepositWalletResponseModel response = webRequest.getResponsePojo(DepositWalletResponseModel.class);
        new DepositWalletRunnable(new AddCashCallback(this, presenter), response).run();
    }
}
