package com.app.ui.checkuser;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.logging.BaseActivity;
import app.logging.ServiceResponseModel;
import app.permission.PermissionHelper;
import app.social.SocialLoginListener;
import app.social.SocialPermissionDialog;
import app.social.SocialUser;
import app.ui.checkuser.actions.CheckUserDialogClickListener;
import app.ui.checkuser.actions.CheckUserRequestCallback;
import app.ui.checkuser.actions.CheckUserSpan;
import app.util.GsonHelper;
import app.util.StringUtils;

import com.app.model.webrequestmodel.CheckUserRequestModel;
import com.app.model.webresponsemodel.CheckUserResponseModel;
import com.app.ui.login.LoginActivity;
import com.app.ui.register.RegisterActivity;
import com.facebook.CallbackManager;
import com.mycrick11.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

/**
 * First screen of a signed-out user: the mobile number is checked (after the permission prompt);
 * a registered number goes on to the password, a new one to registration. After a forced logout
 * the server's message comes in the extra "unAuth" and is shown above the number.
 */
public class CheckUserActivity extends BaseActivity implements SocialLoginListener {

    public TextView tvUnauthMessage, tvCountryCode, tvNext, tvFacebook, tvGoogle, tvRegisterLink;
    public EditText etMobile;
    /** Gets the Facebook login result from onActivityResult (see CheckUserDialogClickListener). */
    public CallbackManager loginCallback = CallbackManager.Factory.create();
    /** Request code of the Google sign-in screen; its result goes to GoogleLoginManager. */
    public static final int GOOGLE_SIGN_IN = 110;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_user;
    }

    @Override
    public void initViews() {
        super.initViews();
        tvUnauthMessage = findViewById(R.id.tv_unauth_message);
        tvCountryCode = findViewById(R.id.tv_country_code);
        etMobile = findViewById(R.id.et_mobile);
        tvNext = findViewById(R.id.tv_next);
        tvFacebook = findViewById(R.id.tv_facebook);
        tvGoogle = findViewById(R.id.tv_google);
        tvRegisterLink = findViewById(R.id.tv_register_link);

        tvCountryCode.setText(WebRequestConstants.COUNTRY_MOBILE_CODE_VALUE);
        SpannableString link = new SpannableString("New here? Register");
        link.setSpan(new CheckUserSpan(this, ""), 10, link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRegisterLink.setText(link);

        tvNext.setOnClickListener(this);
        tvFacebook.setOnClickListener(this);
        tvGoogle.setOnClickListener(this);
        tvRegisterLink.setOnClickListener(this);
        showUnAuthMessage(getIntent().getStringExtra("unAuth"));
    }

    /** The message of the reply that ended the session (a ServiceResponseModel as JSON). */
    public void showUnAuthMessage(String unAuth) {
        ServiceResponseModel model = isNotBlank(unAuth) ? new GsonHelper().fromJson(unAuth, ServiceResponseModel.class) : null;
        String message = model == null ? null : model.getMessage();
        tvUnauthMessage.setText(isNotBlank(message) ? message : "");
        setViewVisibility(tvUnauthMessage, isNotBlank(message) ? View.VISIBLE : View.GONE);
    }

    /** Opens registration; extras may carry the mobile number (PHONE) or an email (EMAIL). */
    public static void handleLinkClick(CheckUserActivity activity, Bundle extras) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                checkUser();
                break;
            case R.id.tv_facebook:
                getMyApplication().sessionManager.listener = this;
                SocialPermissionDialog dialog = new SocialPermissionDialog();
                dialog.clickListener = new CheckUserDialogClickListener(this);
                dialog.show(fragmentManager, SocialPermissionDialog.class.getSimpleName());
                break;
            case R.id.tv_google:
                getMyApplication().pushManager.listener = this;
                startActivityForResult(getMyApplication().pushManager.client.getSignInIntent(), GOOGLE_SIGN_IN);
                break;
            case R.id.tv_register_link:
                // The whole line is the link: a tap anywhere on it does what the span does.
                CheckUserActivity.handleLinkClick(this, null);
                break;
        }
    }

    public void checkUser() {
        String mobile = StringUtils.textOf(etMobile);
        if (mobile.isEmpty()) {
            showToast("Please enter mobile number.");
            return;
        }
        hideKeyboard(etMobile);
        CheckUserRequestModel model = new CheckUserRequestModel();
        model.country_mobile_code = WebRequestConstants.COUNTRY_MOBILE_CODE_VALUE;
        model.phone = mobile;
        CheckUserRequestCallback callback = new CheckUserRequestCallback(this, model);
        // The request goes out once the prompt is answered, whatever the answer; without a prompt
        // (already granted) it goes out now.
        if (!PermissionHelper.requestStoragePermission(this, callback)) {
            callback.onResult(true, false, null, 1226);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loginCallback.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GOOGLE_SIGN_IN) {
            getMyApplication().pushManager.handleSignInResult(data);
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest response) {
        super.onWebRequestResponse(response);
        CheckUserResponseModel responseModel = answerOf(response, WebRequestConstants.ID_CHECK_USER, CheckUserResponseModel.class);
        if (responseModel == null) {
            return;
        }
        if (responseModel.getData() == null) {
            showToast(responseModel.getMessage());
            return;
        }
        CheckUserResponseModel.DataBean data = responseModel.getData();
        Bundle bundle = StringUtils.bundleOf(WebRequestConstants.PHONE, data.getPhone());
        bundle.putString(WebRequestConstants.COUNTRY_MOBILE_CODE, data.getCountry_mobile_code());
        if (data.isRegistered()) {
            startActivity(new Intent(this, LoginActivity.class).putExtras(bundle));
        } else {
            CheckUserActivity.handleLinkClick(this, bundle);
        }
    }

    /** A Facebook or Google user signs up with the email it gave. */
    @Override
    public void onSuccess(SocialUser user) {
        CheckUserActivity.handleLinkClick(this, StringUtils.bundleOf(WebRequestConstants.EMAIL, user.getEmail()));
    }

    /** The login managers have already shown the error. */
    @Override
    public void onError() {
    }
}
