/*
 * Asks for the code sent to a phone number, posts it with that number and its country code, and
 * signs the user in from the answer. The number, country code and prompt come from the PHONE,
 * COUNTRY_MOBILE_CODE and MESSAGE extras, the same keys RegisterActivity puts. An answer without
 * data keeps the user on this screen and shows the server's message.
 */
package com.app.ui.optverifiction;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.logging.BaseActivity;
import app.util.StringUtils;

import com.app.model.webrequestmodel.VerifyOtpRequestModel;
import com.app.model.webresponsemodel.VerifyOtpResponseModel;
import com.app.ui.login.LoginActivity;
import com.mycrick11.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

/**
 * Verifies the OTP sent to the new registration's mobile number (extras PHONE,
 * COUNTRY_MOBILE_CODE and the server's MESSAGE); the verified user is signed in.
 */
public class OtpVerifyActivity extends BaseActivity {

    public TextView tvOtpMessage, tvVerify;
    public EditText etOtp;
    public String phone, countryMobileCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_otp_verify;
    }

    @Override
    public void initViews() {
        super.initViews();
        phone = getIntent().getStringExtra(WebRequestConstants.PHONE);
        countryMobileCode = getIntent().getStringExtra(WebRequestConstants.COUNTRY_MOBILE_CODE);
        String message = getIntent().getStringExtra(WebRequestConstants.MESSAGE);
        tvOtpMessage = findViewById(R.id.tv_otp_message);
        etOtp = findViewById(R.id.et_otp);
        tvVerify = findViewById(R.id.tv_verify);

        // The server's message is shown when present; otherwise the country code and number are
        // joined with one space.
        String text = isNotBlank(message) ? message : "Enter the OTP sent to " + countryMobileCode + " " + phone;
        tvOtpMessage.setText(text);
        tvVerify.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_verify) {
            String otp = StringUtils.textOf(etOtp);
            // Only an empty entry is refused here; length and digits are left to the server.
            if (otp.isEmpty()) {
                showToast("Please enter OTP.");
                return;
            }
            hideKeyboard(etOtp);
            VerifyOtpRequestModel model = new VerifyOtpRequestModel();
            model.country_mobile_code = countryMobileCode;
            model.phone = phone;
            model.otp = otp;
            displayProgressBar(false, "Wait...");
            getWebRequestHelper().verifyOtp(model, this);
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest response) {
        super.onWebRequestResponse(response);
        VerifyOtpResponseModel responseModel = answerOf(response, WebRequestConstants.ID_VERIFY_OTP, VerifyOtpResponseModel.class);
        if (responseModel == null) {
            return;
        }
        // Without data there is no user to sign in, so the server's message is shown and the field
        // stays for another try.
        if (responseModel.getData() == null) {
            showToast(responseModel.getMessage());
            return;
        }
        LoginActivity.signIn(this, responseModel.getData());
    }
}
