/*
 * Takes the OTP and a new password for the phone carried in from ForgotPasswordActivity and posts
 * them as a reset request. initViews reads the extras and builds the prompt with the number marked
 * by a span. onClick checks both fields and sends. Any parsed response shows its message and ends
 * the screen through finishWithResult.
 */
package com.app.ui.forgotpassword;

import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.logging.BaseActivity;
import app.logging.ServiceResponseModel;
import app.ui.forgotpassword.span.ForgotPasswordLinkSpan;
import app.util.StringUtils;

import com.app.model.webrequestmodel.ResetPasswordRequestModel;
import com.mycrick11.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

/**
 * The OTP sent for a forgotten password (extras PHONE, COUNTRY_MOBILE_CODE and the server's
 * MESSAGE) sets the new password; the screen then closes with RESULT_OK.
 */
public class ForgotPasswordVerifyActivity extends BaseActivity {

    public TextView tvOtpMessage, tvReset;
    public EditText etOtp, etNewPassword;
    /**
     * Copied from the extras in initViews and sent back unchanged in the reset request; either may
     * be null if the opener left it out.
     */
    public String phone, countryMobileCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgot_password_verify;
    }

    @Override
    public void initViews() {
        super.initViews();
        phone = getIntent().getStringExtra(WebRequestConstants.PHONE);
        countryMobileCode = getIntent().getStringExtra(WebRequestConstants.COUNTRY_MOBILE_CODE);
        String message = getIntent().getStringExtra(WebRequestConstants.MESSAGE);
        tvOtpMessage = findViewById(R.id.tv_otp_message);
        etOtp = findViewById(R.id.et_otp);
        etNewPassword = findViewById(R.id.et_new_password);
        tvReset = findViewById(R.id.tv_reset);

        // The mobile number in the message is drawn as a link that opens nothing.
        String text = isNotBlank(message) ? message : "Enter the OTP sent to " + countryMobileCode + " " + phone;
        SpannableString spannable = new SpannableString(text);
        // indexOf finds the first occurrence of the number. With no phone extra, or a server
        // message that does not contain it, no span is added. Example: with code +44 and phone
        // 7700900123, the built prompt gives start 26, and the span covers 26 to 36.
        int start = phone == null ? -1 : text.indexOf(phone);
        if (start >= 0) {
            spannable.setSpan(new ForgotPasswordLinkSpan(this, ""), start, start + phone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvOtpMessage.setText(spannable);
        tvReset.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_reset) {
            String otp = StringUtils.textOf(etOtp);
            // The password is read raw from the field rather than through StringUtils.textOf, and
            // only a completely empty value is refused.
            String password = etNewPassword.getText().toString();
            if (otp.isEmpty()) {
                showToast("Please enter OTP.");
                return;
            }
            if (password.isEmpty()) {
                showToast("Please enter password.");
                return;
            }
            hideKeyboardFromFocus();
            ResetPasswordRequestModel model = new ResetPasswordRequestModel();
            model.country_mobile_code = countryMobileCode;
            model.phone = phone;
            model.otp = otp;
            model.password = password;
            displayProgressBar(false, "Wait...");
            getWebRequestHelper().resetPassword(model, this);
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest response) {
        super.onWebRequestResponse(response);
        ServiceResponseModel responseModel = answerOf(response, WebRequestConstants.ID_FORGOT_PASSWORD, ServiceResponseModel.class);
        // A null result from answerOf leaves the screen open; any parsed response shows its
        // message and closes the screen, whatever that message says.
        if (responseModel != null) {
            showToast(responseModel.getMessage());
            finishWithResult(null);
        }
    }
}
