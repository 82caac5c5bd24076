/*
 * Signs in a known mobile number with its password. The number arrives as extras and only the
 * password is typed. A response carrying user data goes through signIn, which saves the user,
 * sends the device token and restarts the task at the dashboard. The same screen opens
 * ForgotPasswordActivity with the number and code prefilled, or goes back so the number can be
 * changed.
 */
package com.app.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.logging.BaseActivity;
import app.ui.login.span.LoginLinkSpan;
import app.util.StringUtils;

import com.app.model.UserModel;
import com.app.model.webrequestmodel.LoginRequestModel;
import com.app.model.webresponsemodel.LoginResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.forgotpassword.ForgotPasswordActivity;
import com.mycrick11.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

/**
 * Sign-in of a registered mobile number (extras PHONE and COUNTRY_MOBILE_CODE) with its password;
 * the signed-in user is stored and the dashboard opens as a new task.
 */
public class LoginActivity extends BaseActivity {

    /** The screen after sign-in, named by class (see BaseActivity.openScreen). */
    public static final String SCREEN_DASHBOARD = "com.app.ui.main.dashboard.DashboardActivityNew";

    public TextView tvMobile, tvLogin, tvForgotPassword, tvChangeNumber;
    public EditText etPassword;
    /**
     * Set once in initViews; countryMobileCode falls back to the default when the extra is missing
     * or blank.
     */
    public String phone, countryMobileCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
        super.initViews();
        phone = getIntent().getStringExtra(WebRequestConstants.PHONE);
        countryMobileCode = getIntent().getStringExtra(WebRequestConstants.COUNTRY_MOBILE_CODE);
        if (!isNotBlank(countryMobileCode)) {
            countryMobileCode = WebRequestConstants.COUNTRY_MOBILE_CODE_VALUE;
        }
        tvMobile = findViewById(R.id.tv_mobile);
        etPassword = findViewById(R.id.et_password);
        tvLogin = findViewById(R.id.tv_login);
        tvForgotPassword = findViewById(R.id.tv_forgot_password);
        tvChangeNumber = findViewById(R.id.tv_change_number);

        // A null phone shows as nothing after the code, rather than the text null.
        tvMobile.setText(countryMobileCode + " " + (phone == null ? "" : phone));
        SpannableString link = new SpannableString("Not your number? Change");
        // Index 17 is the length of the prefix "Not your number? ", so the span covers only the
        // word Change, characters 17 to 23.
        link.setSpan(new LoginLinkSpan(this, ""), 17, link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvChangeNumber.setText(link);

        tvLogin.setOnClickListener(this);
        tvForgotPassword.setOnClickListener(this);
        tvChangeNumber.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_forgot_password:
                // Passes the current number and code on, so the reset screen starts prefilled.
                Bundle bundle = StringUtils.bundleOf(WebRequestConstants.PHONE, phone);
                bundle.putString(WebRequestConstants.COUNTRY_MOBILE_CODE, countryMobileCode);
                startActivity(new Intent(this, ForgotPasswordActivity.class).putExtras(bundle));
                break;
            case R.id.tv_change_number:
                // The whole line acts as its link (LoginLinkSpan): back to the number.
                onBackPressed();
                break;
        }
    }

    public void login() {
        String password = etPassword.getText().toString();
        // The emptiness check trims the value, but the password is sent as typed, spaces included.
        if (password.trim().isEmpty()) {
            showToast("Please enter password.");
            return;
        }
        hideKeyboard(etPassword);
        LoginRequestModel model = new LoginRequestModel();
        model.country_mobile_code = countryMobileCode;
        model.phone = phone;
        model.password = password;
        displayProgressBar(false, "Wait...");
        getWebRequestHelper().login(model, this);
    }

    @Override
    public void onWebRequestResponse(WebRequest response) {
        super.onWebRequestResponse(response);
        LoginResponseModel responseModel = answerOf(response, WebRequestConstants.ID_LOGIN, LoginResponseModel.class);
        if (responseModel == null) {
            return;
        }
        // Missing data counts as a failed sign-in: only the server's message is shown, and the
        // password can be entered again.
        if (responseModel.getData() == null) {
            showToast(responseModel.getMessage());
            return;
        }
        signIn(this, responseModel.getData());
    }

    /** Stores the signed-in user (with its token) and opens the dashboard in place of the sign-in screens. */
    public static void signIn(BaseActivity activity, UserModel user) {
        // Takes any BaseActivity, not just this screen, and saves the user before the token is
        // sent and the dashboard starts.
        activity.getUserPrefs().saveLoggedInUser(user);
        MyApplication.getInstance().sendDeviceToken();
        // The dashboard is named by a class string, so this code needs no compile-time reference
        // to that class.
        Intent intent = new Intent().setClassName(activity, SCREEN_DASHBOARD);
        // NEW_TASK with CLEAR_TASK removes every activity of the current task, so back from the
        // dashboard cannot reach the sign-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
