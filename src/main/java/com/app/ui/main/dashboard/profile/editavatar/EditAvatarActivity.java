/*
 * Lets the user pick a profile avatar from the list the server returns, shown in a four-column
 * grid with the current picture marked. initViews requests the pictures. Their answer fills
 * avatars, and once the list is laid out, showAvatars builds the adapter with the user's current
 * image preselected. Taps on cells go through AvatarItemClickListener. SAVE sends the adapter's
 * selected avatar as a change-profile-picture request, unless it equals the current image, and a
 * saved answer returns RESULT_OK.
 */
package com.app.ui.main.dashboard.profile.editavatar;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;
import app.logging.BaseActivity;
import app.ui.avatar.AvatarGridAdapter;
import app.ui.avatar.AvatarItemClickListener;

import com.app.model.UserModel;
import com.app.model.webrequestmodel.ChangeProfilePictureRequestModel;
import com.app.model.webresponsemodel.LoginResponseModel;
import com.app.model.webresponsemodel.ProfilePicturesResponseModel;
import com.app.ui.main.ToolbarFragment;
import com.mycrick11.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * The avatars the server offers, four a row, the current one ticked; a tap selects one and SAVE
 * makes it the profile picture.
 */
public class EditAvatarActivity extends BaseActivity {

    public ToolbarFragment toolbarFragment;
    public RecyclerView recyclerView;
    public AvatarGridAdapter adapter;
    public TextView saveButton, noItemText;
    /**
     * Filled from the pictures answer and handed to the adapter in showAvatars.
     */
    public List<String> avatars = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_avatar;
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarFragment = (ToolbarFragment) fragmentManager.findFragmentById(R.id.fragment_toolbar);
        if (toolbarFragment != null) {
            toolbarFragment.initToolbar();
            toolbarFragment.attachActivity(this);
            toolbarFragment.titleText.setText("CHOOSE AVATAR");
        }
        recyclerView = findViewById(R.id.recycler_view);
        saveButton = findViewById(R.id.tv_save);
        noItemText = findViewById(R.id.tv_no_item);
        saveButton.setOnClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // Taps on cells are routed to AvatarItemClickListener, which is set up before any adapter
        // exists.
        new ItemClickSupport(recyclerView).onItemClickListener = new AvatarItemClickListener(this);
        displayProgressBar(false, "");
        getWebRequestHelper().getProfilePictures(this);
    }

    /** Made once the list is laid out, as the cells take a quarter of its width. */
    public final void showAvatars() {
        // The adapter is created here rather than in initViews, so it is null until the pictures
        // arrive, and onClick checks for that.
        adapter = new AvatarGridAdapter(this, this, avatars);
        UserModel user = getUserModel();
        // Preselects the stored image. With no user, the selection starts as an empty string,
        // which SAVE treats as nothing chosen.
        adapter.selectedAvatar = user == null ? "" : user.getImage();
        recyclerView.setAdapter(adapter);
        setViewVisibility(noItemText, avatars.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.tv_save) {
            return;
        }
        UserModel user = getUserModel();
        // Covers a SAVE tap before the pictures have loaded (no adapter yet) as well as a blank
        // selection.
        if (adapter == null || !isNotBlank(adapter.selectedAvatar)) {
            showToast("Please select an avatar");
            return;
        }
        // Choosing the current picture again closes the screen without a request and without
        // RESULT_OK.
        if (user != null && adapter.selectedAvatar.equals(user.getImage())) {
            finish();
            return;
        }
        ChangeProfilePictureRequestModel requestModel = new ChangeProfilePictureRequestModel();
        requestModel.image = adapter.selectedAvatar;
        displayProgressBar(false, "");
        getWebRequestHelper().changeProfilePicture(requestModel, this);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        super.onWebRequestResponse(webRequest);
        // Answers with code 401 or 412, and any answer reaching a closing screen, are ignored for
        // both requests.
        if (webRequest.getResponseCode() == 401 || webRequest.getResponseCode() == 412 || isFinishing()) {
            return;
        }
        switch (webRequest.getWebRequestId()) {
            case WebRequestConstants.ID_GET_PROFILE_PICTURES: {
                ProfilePicturesResponseModel response = webRequest.getResponsePojo(ProfilePicturesResponseModel.class);
                if (response == null) {
                    return;
                }
                if (response.isError() || response.getData() == null) {
                    // An error or a missing list shows the server's message in the no-item text
                    // instead of the grid.
                    noItemText.setText(response.getMessage());
                    setViewVisibility(noItemText, View.VISIBLE);
                    return;
                }
                avatars.clear();
                avatars.addAll(response.getData());
                // Deferred with post, so showAvatars runs from the view's message queue after the
                // list has been measured.
                recyclerView.post(this::showAvatars);
                break;
            }
            case WebRequestConstants.ID_CHANGE_PROFILE_PICTURE: {
                LoginResponseModel response = webRequest.getResponsePojo(LoginResponseModel.class);
                // The screen closes only when saveAnsweredUser accepts the answer; otherwise it
                // stays open for another try.
                if (response != null && saveAnsweredUser(response)) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
            }
        }
    }
}
