/*
 * Requests a password-reset OTP for the typed mobile number and its country code, then passes the
 * server's phone, country code and message on to ForgotPasswordVerifyActivity. initViews prefills
 * both fields from the extras. onClick checks the number and posts the request.
 * onWebRequestResponse opens the verify screen for a result. onActivityResult closes this screen
 * only when that step returns RESULT_OK under its request code.
 */
package com.app.ui.forgotpassword;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.logging.BaseActivity;
import app.util.StringUtils;

import com.app.model.webrequestmodel.ForgotPasswordRequestModel;
import com.app.model.webresponsemodel.NewUserResponseModel;
import com.mycrick11.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

/**
 * Asks for an OTP to the registered mobile number (extra PHONE fills it in); the verify step sets
 * the new password and, when done, both steps close back to the password screen.
 */
public class ForgotPasswordActivity extends BaseActivity {

    /**
     * Request code that ties the verify screen's result to onActivityResult; RESULT_OK under any
     * other code leaves this screen open.
     */
    public static final int REQUEST_RESET_PASSWORD = 104;

    public TextView tvCountryCode, tvSubmit;
    public EditText etMobile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    public void initViews() {
        super.initViews();
        tvCountryCode = findViewById(R.id.tv_country_code);
        etMobile = findViewById(R.id.et_mobile);
        tvSubmit = findViewById(R.id.tv_submit);

        String countryCode = getIntent().getStringExtra(WebRequestConstants.COUNTRY_MOBILE_CODE);
        // A missing or blank COUNTRY_MOBILE_CODE extra falls back to the default code, so the
        // request reads a code from this view in both cases.
        tvCountryCode.setText(isNotBlank(countryCode) ? countryCode : WebRequestConstants.COUNTRY_MOBILE_CODE_VALUE);
        String phone = getIntent().getStringExtra(WebRequestConstants.PHONE);
        if (isNotBlank(phone)) {
            etMobile.setText(phone);
        }
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_submit) {
            String mobile = StringUtils.textOf(etMobile);
            // Only an empty number is refused; no length or format check is made before sending.
            if (mobile.isEmpty()) {
                showToast("Please enter mobile number.");
                return;
            }
            hideKeyboard(etMobile);
            ForgotPasswordRequestModel model = new ForgotPasswordRequestModel();
            model.country_mobile_code = tvCountryCode.getText().toString();
            model.phone = mobile;
            displayProgressBar(false, "Wait...");
            getWebRequestHelper().forgotPassword(model, this);
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest response) {
        super.onWebRequestResponse(response);
        NewUserResponseModel responseModel = answerOf(response, WebRequestConstants.ID_FORGOT_PASSWORD, NewUserResponseModel.class);
        if (responseModel == null) {
            return;
        }
        // A response without data counts as a refusal: the server's message is shown and the
        // screen stays for another try.
        if (responseModel.getData() == null) {
            showToast(responseModel.getMessage());
            return;
        }
        NewUserResponseModel.DataBean data = responseModel.getData();
        // The verify screen receives the phone and code as the server echoed them, not as they
        // were typed, plus the message it will display.
        Bundle bundle = StringUtils.bundleOf(WebRequestConstants.PHONE, data.getPhone());
        bundle.putString(WebRequestConstants.COUNTRY_MOBILE_CODE, data.getCountry_mobile_code());
        bundle.putString(WebRequestConstants.MESSAGE, responseModel.getMessage());
        startActivityForResult(new Intent(this, ForgotPasswordVerifyActivity.class).putExtras(bundle), REQUEST_RESET_PASSWORD);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The password is set: back to the password screen.
        if (requestCode == REQUEST_RESET_PASSWORD && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}
