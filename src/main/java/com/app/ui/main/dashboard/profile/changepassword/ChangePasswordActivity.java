/*
 * Lets the user change the password by sending the current and the new password to the server. A
 * click on the change button runs validate, which only checks that both fields are non-empty, and
 * then sends a change-password request. onWebRequestResponse takes the answer through answerOf;
 * when that yields a model, it shows the model's message and closes the screen.
 */
package com.app.ui.main.dashboard.profile.changepassword;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.logging.BaseActivity;
import app.logging.ServiceResponseModel;

import com.app.model.webrequestmodel.ChangePasswordRequestModel;
import com.app.ui.main.ToolbarFragment;
import com.mycrick11.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

/**
 * Changes the password: the current one and the new one. The server checks the current one.
 */
public class ChangePasswordActivity extends BaseActivity {

    public ToolbarFragment toolbarFragment;
    public EditText oldPasswordEdit, newPasswordEdit;
    public TextView changeButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarFragment = (ToolbarFragment) fragmentManager.findFragmentById(R.id.fragment_toolbar);
        if (toolbarFragment != null) {
            toolbarFragment.initToolbar();
            toolbarFragment.attachActivity(this);
            toolbarFragment.titleText.setText("CHANGE PASSWORD");
        }
        oldPasswordEdit = findViewById(R.id.et_old_password);
        newPasswordEdit = findViewById(R.id.et_new_password);
        changeButton = findViewById(R.id.tv_change_password);
        // The activity itself is the click listener, and onClick filters by the button id.
        changeButton.setOnClickListener(this);
    }

    /** The checks before sending, or null when they pass. */
    public final String validate(String oldPassword, String newPassword) {
        // The strings are checked as typed, without trimming, so only an empty string fails.
        if (oldPassword.isEmpty()) {
            return "Please enter your current password";
        }
        if (newPassword.isEmpty()) {
            return "Please enter a new password";
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.tv_change_password) {
            return;
        }
        String oldPassword = oldPasswordEdit.getText().toString();
        String newPassword = newPasswordEdit.getText().toString();
        // Returns the first failing message, so with both fields empty the user sees only the
        // current-password message.
        String error = validate(oldPassword, newPassword);
        if (error != null) {
            showToast(error);
            return;
        }
        ChangePasswordRequestModel requestModel = new ChangePasswordRequestModel();
        requestModel.old_password = oldPassword;
        requestModel.new_password = newPassword;
        // Shows progress while the request runs.
        displayProgressBar(false, "");
        getWebRequestHelper().changePassword(requestModel, this);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        super.onWebRequestResponse(webRequest);
        // answerOf is given this screen's request id and response type. A null result means there
        // is nothing to act on here, and the screen stays open.
        ServiceResponseModel response = answerOf(webRequest, WebRequestConstants.ID_CHANGE_PASSWORD, ServiceResponseModel.class);
        if (response == null) {
            return;
        }
        showSuccessMessage(response.getMessage());
        // Finishing only after a returned answer keeps the screen open for another try otherwise.
        finish();
    }
}
