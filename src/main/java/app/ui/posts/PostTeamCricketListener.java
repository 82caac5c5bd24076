/*
 * Handles callbacks from the cricket team sheet opened from a post. Editing a team packs the
 * team's id and its Gson JSON into a Bundle and passes it to the posts screen's team preview; the
 * share and message callbacks do nothing.
 */
package app.ui.posts;

import android.os.Bundle;

import app.myteam.sheet.CricketTeamSheet;
import app.util.GsonHelper;

import com.app.model.CustomerTeamModel;
import com.app.ui.main.dashboard.profile.posts.PostsActivity;

public class PostTeamCricketListener implements CricketTeamSheet.CricketTeamSelectionListener {

    public final PostsActivity activity;

    public PostTeamCricketListener(PostsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEditTeam(CustomerTeamModel model) {

        Bundle bundle = new Bundle();
        // The preview receives the numeric id under "DATA1" and the whole serialized team under
        // "DATA".
        bundle.putLong("DATA1", model.getId());
        bundle.putString("DATA", new GsonHelper().toJson(model));

        activity.openTeamPreview(bundle);
    }

    @Override
    public void onShareTeam(CustomerTeamModel model) {
    }

    @Override
    public void onMessage(String error) {

    }
}
