/*
 * Shows one user team, received as a JSON string in the "DATA" intent extra, and lets the user
 * edit, clone or preview it, or post it with a description. initViews binds the views, makes this
 * activity the click listener and parses the JSON into teamModel, which onClick later reads, so it
 * has to run before any click. onClick either forwards the same raw JSON to another screen or
 * sends a share-post request. onWebRequestResponse then closes the progress dialog and, on
 * success, opens the user's profile.
 */
package com.app.ui.main.soccer.myteam.myteams.shareteam;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.StringUtils;
import app.logging.BaseActivity;
import com.app.model.CustomerTeamModel;
import com.app.model.PlayerModel;
import com.app.model.UserModel;
import com.app.model.webrequestmodel.CreateSharePostRequestModel;
import com.app.model.webresponsemodel.CustomerTeamsResponseModel;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;

public class ShareTeamActivity extends BaseActivity {


    public TextView teamName;
    public TextView captainName;
    public TextView viceCaptainName;
    public TextView totalWicketKeepers;
    public TextView totalBatsmen;
    public TextView totalAllrounders;
    public TextView totalBowlers;
    public LinearLayout editLayout;
    public LinearLayout cloneLayout;
    public LinearLayout previewLayout;
    public ImageView editImage;
    public ImageView cloneImage;
    public ImageView previewImage;
    public TextView postText;
    public EditText messageInput;

    /**
     * Set once in initViews. When it is null, edit sends no team id and posting does nothing.
     */
    public CustomerTeamModel teamModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_team;
    }


    @Override
    public void initViews() {
        super.initViews();

        teamName = findViewById(R.id.tv_team_name);
        captainName = findViewById(R.id.tv_captain_name);
        captainName = findViewById(R.id.tv_captain_name);
        viceCaptainName = findViewById(R.id.tv_vicecaptain_name);
        totalWicketKeepers = findViewById(R.id.tv_tot_wk);
        totalBatsmen = findViewById(R.id.tv_tot_bat);
        totalAllrounders = findViewById(R.id.tv_tot_ar);
        totalBowlers = findViewById(R.id.tv_tot_bow);
        TextView captainTitleText = findViewById(R.id.tv_captain_title);
        TextView viceCaptainTitleText = findViewById(R.id.tv_vice_captain_title);
        editLayout = findViewById(R.id.ll_edit);
        cloneLayout = findViewById(R.id.ll_clone);
        editImage = findViewById(R.id.iv_edit);
        cloneImage = findViewById(R.id.iv_clone);
        previewLayout = findViewById(R.id.ll_preview);
        previewImage = findViewById(R.id.iv_preview);
        previewImage = findViewById(R.id.iv_preview);
        postText = findViewById(R.id.tv_post);
        messageInput = findViewById(R.id.et_message);

        // Edit, clone and preview each react to taps on both their layout and their image; onClick
        // tells the views apart by id.
        editLayout.setOnClickListener(this);
        cloneLayout.setOnClickListener(this);
        editImage.setOnClickListener(this);
        cloneImage.setOnClickListener(this);
        previewLayout.setOnClickListener(this);
        previewImage.setOnClickListener(this);
        postText.setOnClickListener(this);

        // Stays null when there are no extras or the JSON string fails isNotBlank, so the
        // summary views keep their layout text.
        CustomerTeamModel model = null;
        if (getIntent().getExtras() != null) {
            String teamJson = getIntent().getExtras().getString("DATA");
            if (isNotBlank(teamJson)) {
                model = StringUtils.fromJson(teamJson, CustomerTeamModel.class);
            }
        }
        teamModel = model;


        if (teamModel != null) {
            // The name gets a "TEAM " prefix, so "Royals" shows as "TEAM Royals". Each role count
            // is the size of that role's list, so lists of 1, 4, 2 and 4 players show 1, 4, 2 and
            // 4.
            teamName.setText(StringUtils.startBuilder("TEAM ").append(teamModel.getName()).toString());
            totalWicketKeepers.setText(String.valueOf(teamModel.getWicketkeapers().size()));
            totalBatsmen.setText(String.valueOf(teamModel.getBatsmans().size()));
            totalAllrounders.setText(String.valueOf(teamModel.getAllrounders().size()));
            totalBowlers.setText(String.valueOf(teamModel.getBowlers().size()));

            // A missing captain or vice-captain clears the view to empty text instead of leaving
            // the layout's text.
            PlayerModel captainModel = teamModel.getCaptain();
            if (captainModel != null) {
                captainName.setText(captainModel.getName());
            } else {
                captainName.setText("");
            }
            PlayerModel viceCaptainModel = teamModel.getVise_captain();
            if (viceCaptainModel != null) {
                viceCaptainName.setText(viceCaptainModel.getName());
            } else {
                viceCaptainName.setText("");
            }
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Edit and clone open the team editor (with the team's id to update it, without to clone it);
        // preview opens the team's sheet.
        Bundle teamBundle = new Bundle();
        // The bundle is rebuilt on every click and carries the intent's original JSON string, not
        // a reserialized teamModel.
        teamBundle.putString("DATA", getIntent().getStringExtra("DATA"));
        if (id == R.id.ll_edit || id == R.id.iv_edit || id == R.id.ll_clone || id == R.id.iv_clone) {
            if ((id == R.id.ll_edit || id == R.id.iv_edit) && teamModel != null) {
                // Without a parsed model, even edit sends only the JSON, the same as clone.
                teamBundle.putLong("DATA1", teamModel.getId());
            }
            openCreateTeam(teamBundle);
            return;
        }
        if (id == R.id.ll_preview || id == R.id.iv_preview) {
            openTeamPreview(teamBundle);
            return;
        }
        if (id == R.id.tv_post) {
            String message = StringUtils.textOf(messageInput);

            // An empty description stops here with a toast. With text but no teamModel, the tap
            // does nothing and no progress dialog appears.
            if (message.isEmpty()) {
                showToast("Please enter description.");
            } else if (teamModel != null) {
                CreateSharePostRequestModel createSharePostRequestModel = new CreateSharePostRequestModel();
                // The id is sent as a string and post_type is always "POST_TEAM". The dialog shown
                // below is closed in onWebRequestResponse.
                createSharePostRequestModel.team_id = String.valueOf(teamModel.getId());
                createSharePostRequestModel.post_type = "POST_TEAM";
                createSharePostRequestModel.description = message;
                displayProgressBar(false, "Wait...");
                getWebRequestHelper().createSharePost(createSharePostRequestModel, this);
            }
        }
    }


    @Override
    public void onWebRequestResponse(WebRequest serviceBaseResponse) {
        // Dismissing first means the dialog closes on every response, including ones returned from
        // below. The superclass sees the response before this method checks it.
        dismissProgressBar();
        super.onWebRequestResponse(serviceBaseResponse);
        // HTTP 401 and 412 get no further handling here.
        if (serviceBaseResponse.getResponseCode() == 401 || serviceBaseResponse.getResponseCode() == 412)
            return;

        // Only request id 65 is acted on. Any other id passes through the switch with no effect.
        switch (serviceBaseResponse.getWebRequestId()) {
            case 65:
                CustomerTeamsResponseModel responseModel = serviceBaseResponse.getResponsePojo(CustomerTeamsResponseModel.class);
                // A null parsed body is ignored. Otherwise the server's message is shown both on
                // success and on error.
                if (responseModel != null) {
                    if (!responseModel.isError()) {
                        showToast(responseModel.getMessage());

                        UserModel userModel = getUserModel();

                        // open the current user's profile with id and full name
                        Bundle arg = new Bundle();
                        arg.putString("DATA", String.valueOf(userModel.getId()));
                        arg.putString("DATA1", userModel.getFullName());
                        openMyProfile(arg);
                    } else {
                        // The error toast is skipped once the activity is finishing, while the
                        // success path always opens the profile.
                        if (!isFinishing()) {
                            showToast(responseModel.getMessage());
                        }
                    }
                }
                break;
        }
    }
}
