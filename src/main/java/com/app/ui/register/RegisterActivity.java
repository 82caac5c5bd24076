/*
 * Collects mobile number, email, password and referral code, and posts them as a new user once a
 * storage permission prompt is settled. On success it opens OtpVerifyActivity with the number,
 * country code and message from the answer. Fields can be prefilled from the launching intent, and
 * the email also from a Facebook login started by the Facebook button, whose result arrives
 * through onActivityResult and callbackManager. The terms and login lines carry clickable spans
 * handled by their span classes.
 */
package com.app.ui.register;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import app.logging.BaseActivity;
import app.permission.PermissionHelper;
import app.social.SocialLoginListener;
import app.social.SocialPermissionDialog;
import app.social.SocialUser;
import app.ui.register.links.FacebookPermissionListener;
import app.ui.register.links.NewUserConfirmListener;
import app.ui.register.links.PrivacyLinkSpan;
import app.ui.register.links.RegisterBackSpan;
import app.ui.register.links.TermsLinkSpan;
import app.util.StringUtils;

import com.app.model.webrequestmodel.NewUserRequestModel;
import com.app.model.webresponsemodel.NewUserResponseModel;
import com.app.ui.optverifiction.OtpVerifyActivity;
import com.facebook.CallbackManager;
import com.mycrick11.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

/**
 * Registration of a new mobile number (extra PHONE, or EMAIL from a social login) with email,
 * password and the referral code stored at launch; the server sends an OTP, verified next.
 */
public class RegisterActivity extends BaseActivity implements SocialLoginListener {

    public TextView tvCountryCode, tvTerms, tvRegister, tvFacebook, tvLoginLink;
    public EditText etMobile, etEmail, etPassword, etReferralCode;
    /** Gets the Facebook login result from onActivityResult (see FacebookPermissionListener). */
    public CallbackManager callbackManager = CallbackManager.Factory.create();

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initViews() {
        super.initViews();
        tvCountryCode = findViewById(R.id.tv_country_code);
        etMobile = findViewById(R.id.et_mobile);
        etEmail = findViewById(R.id.et_email);
        etPassword = findViewById(R.id.et_password);
        etReferralCode = findViewById(R.id.et_referral_code);
        tvTerms = findViewById(R.id.tv_terms);
        tvRegister = findViewById(R.id.tv_register);
        tvFacebook = findViewById(R.id.tv_facebook);
        tvLoginLink = findViewById(R.id.tv_login_link);

        String countryCode = getIntent().getStringExtra(WebRequestConstants.COUNTRY_MOBILE_CODE);
        // A blank or missing country code falls back to the default in WebRequestConstants.
        tvCountryCode.setText(isNotBlank(countryCode) ? countryCode : WebRequestConstants.COUNTRY_MOBILE_CODE_VALUE);
        String phone = getIntent().getStringExtra(WebRequestConstants.PHONE);
        if (isNotBlank(phone)) {
            etMobile.setText(phone);
        }
        String email = getIntent().getStringExtra(WebRequestConstants.EMAIL);
        if (isNotBlank(email)) {
            etEmail.setText(email);
        }
        // The referral code of the link the app was installed from (see ReferralSuccessListener).
        etReferralCode.setText(getUserPrefs().getReferralCode());

        String terms = "By registering, I agree to the T&Cs and the Privacy Policy.";
        SpannableString termsText = new SpannableString(terms);
        // The span starts where indexOf finds T&Cs and runs its 4 characters.
        termsText.setSpan(new TermsLinkSpan(this, ""), terms.indexOf("T&Cs"), terms.indexOf("T&Cs") + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The span ends at length() - 1, one before the closing full stop, so the dot is not part
        // of the link.
        termsText.setSpan(new PrivacyLinkSpan(this, ""), terms.indexOf("Privacy Policy"), terms.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTerms.setText(termsText);
        tvTerms.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableString loginLink = new SpannableString("Already registered? Login");
        // Index 20 is just past "Already registered? " (19 characters and a space), so the span
        // covers "Login".
        loginLink.setSpan(new RegisterBackSpan(this, ""), 20, loginLink.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvLoginLink.setText(loginLink);

        tvRegister.setOnClickListener(this);
        tvFacebook.setOnClickListener(this);
        tvLoginLink.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                register();
                break;
            case R.id.tv_facebook:
                // This screen, a SocialLoginListener, is set as the session manager's listener
                // before the permission dialog opens, so a login started from here can fill the
                // email through onSuccess.
                getMyApplication().sessionManager.listener = this;
                SocialPermissionDialog dialog = new SocialPermissionDialog();
                dialog.clickListener = new FacebookPermissionListener(this);
                dialog.show(fragmentManager, SocialPermissionDialog.class.getSimpleName());
                break;
            case R.id.tv_login_link:
                // The whole line acts as its link (RegisterBackSpan).
                onBackPressed();
                break;
        }
    }

    public void register() {
        String mobile = StringUtils.textOf(etMobile);
        String email = StringUtils.textOf(etEmail);
        // The password is read as typed, not through textOf like the other fields.
        String password = etPassword.getText().toString();
        // The checks run mobile, email, password in that order and stop at the first empty one, so
        // only one message shows at a time.
        if (mobile.isEmpty()) {
            showToast("Please enter mobile number.");
            return;
        }
        if (email.isEmpty()) {
            showToast("Please enter email.");
            return;
        }
        if (password.isEmpty()) {
            showToast("Please enter password.");
            return;
        }
        hideKeyboardFromFocus();
        NewUserRequestModel model = new NewUserRequestModel();
        // The country code sent is whatever tvCountryCode shows: the intent's value or the
        // default.
        model.country_mobile_code = tvCountryCode.getText().toString();
        model.phone = mobile;
        model.email = email;
        model.password = password;
        model.referral_code = StringUtils.textOf(etReferralCode);
        NewUserConfirmListener listener = new NewUserConfirmListener(this, model);
        // The request goes out once the prompt is answered, whatever the answer; without a prompt
        // (already granted) it goes out now.
        if (!PermissionHelper.requestStoragePermission(this, listener)) {
            listener.onResult(true, false, null, 1226);
        }
    }

    /** A page (DATA: its address) in a dialog titled DATA1. */
    public void showWebDialog(Bundle bundle) {
        // A bare WebView with no client or settings set here; the Close button's null listener
        // just dismisses the dialog.
        WebView webView = new WebView(this);
        webView.loadUrl(bundle.getString(WebRequestConstants.DATA));
        new AlertDialog.Builder(this)
                .setTitle(bundle.getString(WebRequestConstants.DATA1))
                .setView(webView)
                .setPositiveButton("Close", null)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the answer to PermissionHelper, the helper register asked to prompt, so the prompt
        // raised there can be settled.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the Facebook CallbackManager, which delivers the login result to
        // the callbacks registered on it.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onWebRequestResponse(WebRequest response) {
        super.onWebRequestResponse(response);
        NewUserResponseModel responseModel = answerOf(response, WebRequestConstants.ID_NEW_USER, NewUserResponseModel.class);
        if (responseModel == null) {
            return;
        }
        // Without data there is no number to verify, so the server's message is shown and the form
        // stays.
        if (responseModel.getData() == null) {
            showToast(responseModel.getMessage());
            return;
        }
        NewUserResponseModel.DataBean data = responseModel.getData();
        // These three keys are the ones OtpVerifyActivity reads in initViews; the number and
        // country code come from the server's answer, not from the form.
        Bundle bundle = StringUtils.bundleOf(WebRequestConstants.PHONE, data.getPhone());
        bundle.putString(WebRequestConstants.COUNTRY_MOBILE_CODE, data.getCountry_mobile_code());
        bundle.putString(WebRequestConstants.MESSAGE, responseModel.getMessage());
        // This screen is not finished, so going back from verification returns to the filled form.
        startActivity(new Intent(this, OtpVerifyActivity.class).putExtras(bundle));
    }

    /** A Facebook user registers with the email Facebook gave. */
    @Override
    public void onSuccess(SocialUser user) {
        // Only the email is filled; mobile and password must still be typed before register
        // passes.
        etEmail.setText(user.getEmail());
    }

    /** The login manager has already shown the error. */
    @Override
    public void onError() {
    }
}
