/*
 * Lets the user change their team name. initViews fills the field from the stored team name. SAVE
 * trims the text, checks it with getNameError, remembers it in requestedName and sends the update.
 * When the answer parses, its message is shown. On success, the stored user gets the new name and
 * the team-changed mark "Y" and is saved through user prefs, and the screen returns RESULT_OK.
 */
package com.app.ui.main.editteamname;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.logging.BaseActivity;
import app.logging.BaseFragment;

import com.app.model.UserModel;
import com.app.model.webresponsemodel.UpdateTeamNameResponseModel;
import com.app.ui.main.ToolbarFragment;
import com.mycrick11.R;
import com.obvavo.retrofitwrapper.WebRequest;

/**
 * Changes the user's team name (update team name). The name can be changed once: after a change
 * the user is marked team-changed and the callers no longer open this screen. OK goes back when
 * the name is saved.
 */
public class EditTeamNameActivity extends BaseActivity {
    public EditText teamNameInput;
    /**
     * Kept because the stored user is updated with this name, not with one read back from the
     * response.
     */
    public String requestedName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_team_name;
    }

    @Override
    public void initViews() {
        super.initViews();
        Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_toolbar);
        if (fragment instanceof BaseFragment) {
            ToolbarFragment toolbarFragment = (ToolbarFragment) fragment;
            toolbarFragment.initToolbar();
            toolbarFragment.attachActivity(this);
            toolbarFragment.titleText.setText("EDIT TEAM NAME");
        }
        teamNameInput = findViewById(R.id.et_team_name);
        findViewById(R.id.tv_save).setOnClickListener(this);
        UserModel user = getUserModel();
        // A blank stored name leaves the field empty.
        if (user != null && isNotBlank(user.getTeam_name())) {
            teamNameInput.setText(user.getTeam_name());
        }
    }

    /** Why the name cannot be used (it is empty), or null. */
    public static String getNameError(String name) {
        // Only null or whitespace-only text fails: "  " gives the message while "A" passes. No
        // length or character rules are applied here.
        if (name == null || name.trim().isEmpty()) {
            return "Please enter team name.";
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.tv_save) {
            return;
        }
        String name = teamNameInput.getText().toString().trim();
        String error = getNameError(name);
        if (error != null) {
            showToast(error);
            return;
        }
        // Recorded before sending, so a second SAVE before the answer arrives overwrites it.
        requestedName = name;
        displayProgressBar(false, "");
        getWebRequestHelper().updateTeamName(name, this);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // Progress is dismissed for every answer, before the request id is checked.
        dismissProgressBar();
        super.onWebRequestResponse(webRequest);
        // Answers for other request ids, or arriving while the screen is finishing, are ignored.
        if (webRequest.getWebRequestId() != 31 || isFinishing()) {
            return;
        }
        UpdateTeamNameResponseModel response = webRequest.getResponsePojo(UpdateTeamNameResponseModel.class);
        if (response == null) {
            return;
        }
        // The message is shown for success and error alike.
        showToast(response.getMessage());
        if (response.isError()) {
            return;
        }
        UserModel user = getUserModel();
        if (user != null) {
            user.setTeam_name(requestedName);
            // Saves the local copy with the new name and the mark, without fetching the user
            // again.
            user.setTeam_change("Y");
            getUserPrefs().saveLoggedInUser(user);
        }
        // RESULT_OK is returned even when there is no stored user to update.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
