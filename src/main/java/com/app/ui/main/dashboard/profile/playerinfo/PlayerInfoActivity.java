/*
 * Shows and edits the player's profile: first and last name, date of birth and state, with email
 * and phone shown but not sent. initViews binds the stored user and registers as a user-prefs
 * listener, so later changes to the stored user rebind the fields through onUserUpdated. It then
 * fetches the user detail and the states list. The date field keeps the picked Calendar in its tag
 * and the state is kept in selectedState. validate reads both, and updateProfile sends the fields
 * once they pass.
 */
package com.app.ui.main.dashboard.profile.playerinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.datepicker.DatePickerListener;
import app.logging.BaseActivity;
import app.ui.dialog.data.DataDialog;
import app.ui.dialogs.DatePickerDialogFragment;
import app.ui.dialogs.StateSelectionDialog;
import app.ui.playerinfo.PlayerInfoDateListener;

import com.app.model.StateModel;
import com.app.model.UserModel;
import com.app.model.webrequestmodel.UpdateProfileRequestModel;
import com.app.model.webresponsemodel.LoginResponseModel;
import com.app.model.webresponsemodel.StatesResponseModel;
import com.app.ui.main.ToolbarFragment;
import com.mycrick11.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The player's details: name, date of birth (picked in a date dialog) and state (picked from the
 * server's list). UPDATE sends them; the answer is the stored user.
 */
public class PlayerInfoActivity extends BaseActivity {

    public ToolbarFragment toolbarFragment;
    public EditText firstNameEdit, lastNameEdit;
    public TextView emailText, phoneText, selectedDateText, stateText, updateButton;
    /**
     * Replaced by the server list on each states answer. It stays empty until then, which makes
     * openStates request the list.
     */
    public List<StateModel> states = new ArrayList<>();
    /**
     * Set from the stored user or from the state dialog. A null value blocks the update.
     */
    public StateModel selectedState;
    /** The state list opens once the states have come. */
    public boolean showStatesWhenLoaded;

    @Override
    public int getLayoutId() {
        return R.layout.activity_player_info;
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarFragment = (ToolbarFragment) fragmentManager.findFragmentById(R.id.fragment_toolbar);
        if (toolbarFragment != null) {
            toolbarFragment.initToolbar();
            toolbarFragment.attachActivity(this);
            toolbarFragment.titleText.setText("PLAYER INFO");
        }
        firstNameEdit = findViewById(R.id.et_first_name);
        lastNameEdit = findViewById(R.id.et_last_name);
        emailText = findViewById(R.id.tv_email);
        phoneText = findViewById(R.id.tv_phone);
        selectedDateText = findViewById(R.id.tv_dob);
        stateText = findViewById(R.id.tv_state);
        updateButton = findViewById(R.id.tv_update);
        selectedDateText.setOnClickListener(this);
        stateText.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        bindUser(getUserModel());
        // Removed again in onDestroy, so the listener list does not keep this screen after it
        // closes.
        getUserPrefs().listeners.add(this);
        // the stored user may not carry the date of birth and state yet
        fetchUserDetail();
        getWebRequestHelper().getStates(this);
    }

    @Override
    public void onDestroy() {
        // Pairs with the add in initViews.
        getUserPrefs().listeners.remove(this);
        super.onDestroy();
    }

    @Override
    public void onUserUpdated(UserModel userModel) {
        // Rebinding replaces any typed but unsent edits with the stored values.
        bindUser(userModel);
    }

    public final void bindUser(UserModel user) {
        if (user == null) {
            return;
        }
        firstNameEdit.setText(user.getFirstname());
        lastNameEdit.setText(user.getLastname());
        emailText.setText(user.getEmail());
        phoneText.setText(user.getFullMobile());
        // The tag holds the parsed Calendar or null. validate and openDatePicker use the tag, not
        // the text, to know whether a date is set.
        Calendar dob = parseDate(user.getDob());
        selectedDateText.setTag(dob);
        // An unparseable date shows as empty, matching the null tag.
        selectedDateText.setText(dob == null ? "" : user.getDob());
        selectedState = user.getState();
        // A user without a state clears both the field and selectedState.
        stateText.setText(selectedState == null ? "" : selectedState.getName());
    }

    public static Calendar parseDate(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            // The pattern is day-month-year in the English locale, so "05-03-1999" gives 5 March
            // 1999. Only a ParseException yields null here.
            calendar.setTime(new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(text.trim()));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    public final void openDatePicker() {
        // The dialog opens on the set date, or on today when none is set.
        Calendar shown = selectedDateText.getTag() instanceof Calendar ? (Calendar) selectedDateText.getTag() : Calendar.getInstance();
        DatePickerDialogFragment dialog = new DatePickerDialogFragment("DATE OF BIRTH",
                new DatePickerListener(new PlayerInfoDateListener(this)),
                shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        dialog.show(fragmentManager, DatePickerDialogFragment.class.getSimpleName());
    }

    public final void openStates() {
        // With no states yet, a request is sent, and the flag makes the states answer call this
        // method again.
        if (states.isEmpty()) {
            showStatesWhenLoaded = true;
            displayProgressBar(false, "");
            getWebRequestHelper().getStates(this);
            return;
        }
        final StateSelectionDialog dialog = new StateSelectionDialog();
        dialog.items = states;
        dialog.adapter = new DataDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // position indexes the same states list that was given to the dialog as its items.
                selectedState = states.get(position);
                stateText.setText(selectedState.getName());
                dialog.dismiss();
            }
        };
        dialog.show(fragmentManager, StateSelectionDialog.class.getSimpleName());
    }

    /** The checks before sending: a first name, a date of birth and a state. */
    public final String validate() {
        // The last name is optional; the first name must have non-blank text.
        if (!isNotBlank(firstNameEdit.getText().toString())) {
            return "Please enter your first name";
        }
        if (!(selectedDateText.getTag() instanceof Calendar)) {
            return "Please select your date of birth";
        }
        if (selectedState == null) {
            return "Please select your state";
        }
        return null;
    }

    public final void updateProfile() {
        String error = validate();
        if (error != null) {
            showToast(error);
            return;
        }
        UpdateProfileRequestModel requestModel = new UpdateProfileRequestModel();
        requestModel.firstname = firstNameEdit.getText().toString().trim();
        requestModel.lastname = lastNameEdit.getText().toString().trim();
        // The date is sent as the text shown in the field, not read from the tagged Calendar.
        requestModel.dob = selectedDateText.getText().toString();
        // validate has already rejected a null selectedState, so it is set here.
        requestModel.state_id = selectedState.getId();
        displayProgressBar(false, "");
        getWebRequestHelper().updateProfile(requestModel, this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_dob) {
            openDatePicker();
        } else if (id == R.id.tv_state) {
            openStates();
        } else if (id == R.id.tv_update) {
            updateProfile();
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        super.onWebRequestResponse(webRequest);
        // Answers with code 401 or 412, and any answer reaching a closing screen, are ignored.
        if (webRequest.getResponseCode() == 401 || webRequest.getResponseCode() == 412 || isFinishing()) {
            return;
        }
        switch (webRequest.getWebRequestId()) {
            case WebRequestConstants.ID_GET_STATES: {
                StatesResponseModel response = webRequest.getResponsePojo(StatesResponseModel.class);
                if (response == null) {
                    return;
                }
                if (response.isError() || response.getData() == null) {
                    // On an error the flag stays set, so a later states answer still opens the
                    // list.
                    showToast(response.getMessage());
                    return;
                }
                states = response.getData();
                if (showStatesWhenLoaded) {
                    // Cleared before calling openStates. That method sets the flag again and
                    // repeats the request if the new list is empty.
                    showStatesWhenLoaded = false;
                    openStates();
                }
                break;
            }
            case WebRequestConstants.ID_UPDATE_PROFILE: {
                LoginResponseModel response = webRequest.getResponsePojo(LoginResponseModel.class);
                // Closes only once saveAnsweredUser accepts the answer.
                if (response != null && saveAnsweredUser(response)) {
                    finish();
                }
                break;
            }
        }
    }
}
