/*
 * Shows a summary of one saved team, passed in as JSON under the DATA extra, and lets the user
 * edit, clone or preview it, or share it as a post with a description. initViews parses the team
 * and fills in the name, role counts and captain fields. onClick forwards the same JSON to the
 * team editor or preview, or sends the share request. onWebRequestResponse closes the wait dialog
 * and, on success, opens the current user's profile.
 */
package com.app.ui.main.cricket.myteam.myteams.shareteam;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.logging.BaseActivity;
import app.util.StringUtils;

import com.app.model.CustomerTeamModel;
import com.app.model.PlayerModel;
import com.app.model.UserModel;
import com.app.model.webrequestmodel.CreateSharePostRequestModel;
import com.app.model.webresponsemodel.CustomerTeamsResponseModel;
import com.obvavo.retrofitwrapper.WebRequest;
import com.obvavo.retrofitwrapper.WebServiceBaseResponseModel;
import com.mycrick11.R;

public class ShareTeamActivity extends BaseActivity {

    public TextView teamNameText, captainText, viceCaptainText, wicketKeeperCountText, batsmanCountText, allRounderCountText, bowlerCountText;
    public LinearLayout editLayout, previewLayout, cloneLayout;
    public ImageView editImage, previewImage, cloneImage;

    public TextView postButton;
    public EditText messageInput;

    public CustomerTeamModel team;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_team;
    }

    @Override
    public void initViews() {
        super.initViews();

        this.teamNameText = this.findViewById(R.id.tv_team_name);
        this.captainText = this.findViewById(R.id.tv_captain_name);
        this.captainText = this.findViewById(R.id.tv_captain_name);
        this.viceCaptainText = this.findViewById(R.id.tv_vicecaptain_name);

        this.wicketKeeperCountText = this.findViewById(R.id.tv_tot_wk);
        this.batsmanCountText = this.findViewById(R.id.tv_tot_bat);
        this.allRounderCountText = this.findViewById(R.id.tv_tot_ar);
        this.bowlerCountText = this.findViewById(R.id.tv_tot_bow);

        final TextView captainTitleText = this.findViewById(R.id.tv_captain_title);
        final TextView viceCaptainTitleText = this.findViewById(R.id.tv_vice_captain_title);

        this.editLayout = this.findViewById(R.id.ll_edit);
        this.cloneLayout = this.findViewById(R.id.ll_clone);
        this.editImage = this.findViewById(R.id.iv_edit);
        this.cloneImage = this.findViewById(R.id.iv_clone);
        this.previewLayout = this.findViewById(R.id.ll_preview);
        this.previewImage = this.findViewById(R.id.iv_preview);
        this.previewImage = this.findViewById(R.id.iv_preview);
        this.postButton = this.findViewById(R.id.tv_post);
        this.messageInput = this.findViewById(R.id.et_message);

        this.editLayout.setOnClickListener(this);
        this.cloneLayout.setOnClickListener(this);
        this.editImage.setOnClickListener(this);
        this.cloneImage.setOnClickListener(this);
        this.previewLayout.setOnClickListener(this);
        this.previewImage.setOnClickListener(this);
        this.postButton.setOnClickListener(this);

        // Reset first so that a missing or blank DATA extra leaves team null, and the display
        // block below is skipped.
        this.team = null;

        if (this.getIntent().getExtras() != null) {
            final String json = this.getIntent().getExtras().getString("DATA");

            if (isNotBlank(json)) {
                this.team = StringUtils.fromJson(json, CustomerTeamModel.class);
            }
        }

        if (this.team != null) {
            // Shows TEAM followed by the team's name.
            this.teamNameText.setText(StringUtils.startBuilder("TEAM ").append(this.team.getName()).toString());

            // Each count is the size of that role's player list in the parsed team.
            this.wicketKeeperCountText.setText(String.valueOf(this.team.getWicketkeapers().size()));
            this.batsmanCountText.setText(String.valueOf(this.team.getBatsmans().size()));
            this.allRounderCountText.setText(String.valueOf(this.team.getAllrounders().size()));
            this.bowlerCountText.setText(String.valueOf(this.team.getBowlers().size()));

            final PlayerModel captain = this.team.getCaptain();

            // Without a captain the text is blanked rather than left showing the layout's own
            // text.
            if (captain != null) {
                this.captainText.setText(captain.getName());
            } else {
                this.captainText.setText("");
            }

            final PlayerModel viceCaptain = this.team.getVise_captain();

            if (viceCaptain != null) {
                this.viceCaptainText.setText(viceCaptain.getName());
            } else {
                this.viceCaptainText.setText("");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Edit and clone open the team editor (with the team's id to update it, without to clone it);
        // preview opens the team's sheet.
        Bundle teamBundle = new Bundle();
        // The raw DATA string from the intent is passed on unchanged, rather than the parsed team,
        // so the next screen gets the same JSON this one received.
        teamBundle.putString("DATA", getIntent().getStringExtra("DATA"));
        if (v.getId() == R.id.ll_edit || v.getId() == R.id.iv_edit || v.getId() == R.id.ll_clone || v.getId() == R.id.iv_clone) {
            // DATA1 is added only when the team was parsed, so an edit tap with no team opens the
            // editor just as a clone would.
            if ((v.getId() == R.id.ll_edit || v.getId() == R.id.iv_edit) && team != null) {
                teamBundle.putLong("DATA1", team.getId());
            }
            openCreateTeam(teamBundle);
            return;
        }
        if (v.getId() == R.id.ll_preview || v.getId() == R.id.iv_preview) {
            openTeamPreview(teamBundle);
            return;
        }
        if (v.getId() == R.id.tv_post) {
            final String message = StringUtils.textOf(this.messageInput);

            // An empty description is refused with a toast. With text but no parsed team, the tap
            // does nothing.
            if (message.isEmpty()) {
                showToast("Please enter description.");
            } else if (this.team != null) {
                final CreateSharePostRequestModel requestModel = new CreateSharePostRequestModel();
                // The numeric team id is sent as its string form, so 42 becomes "42".
                requestModel.team_id = String.valueOf(this.team.getId());
                requestModel.post_type = "POST_TEAM";
                requestModel.description = message;

                // The wait dialog opened here is closed first thing in onWebRequestResponse.
                displayProgressBar(false, "Wait...");
                getWebRequestHelper().createSharePost(requestModel, this);
            }
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // Closed before the status checks so the dialog never stays up after an early return.
        dismissProgressBar();

        super.onWebRequestResponse(webRequest);

        if (webRequest.getResponseCode() == 401 || webRequest.getResponseCode() == 412) return;

        // Only the response with request id 65 is handled here; any other goes through the base
        // class alone.
        if (webRequest.getWebRequestId() == 65) {

            final WebServiceBaseResponseModel updateProfilePicResponse = webRequest.getResponsePojo(CustomerTeamsResponseModel.class);

            if (updateProfilePicResponse != null) {

                if (!updateProfilePicResponse.isError()) {
                    showToast(updateProfilePicResponse.getMessage());

                    final UserModel user = getUserModel();

                    final Bundle bundle = new Bundle();
                    // The profile screen reuses the DATA and DATA1 keys, here holding the user's
                    // id as a string and the user's full name instead of team data.
                    bundle.putString("DATA", String.valueOf(user.getId()));
                    bundle.putString("DATA1", user.getFullName());

                    openMyProfile(bundle);
                } else if (!this.isFinishing()) {
                    showToast(updateProfilePicResponse.getMessage());
                }
            }
        }
    }
}
