package app.feeds;

import android.os.Bundle;

import app.contest.team.ContestTeamFragment;
import app.logging.BaseActivity;
import com.google.gson.Gson;

import com.app.model.CustomerTeamModel;

public class SoccerTeamSelectionListener implements ContestTeamFragment.CustomerTeamListener {

    public final FeedsFragment feeds;

    public SoccerTeamSelectionListener(FeedsFragment feeds) {
        this.feeds = feeds;
    }

    @Override
    public void onEditTeam(CustomerTeamModel team) {
        Bundle bundle = new Bundle();
        // DATA1 holds the team id and DATA the string built from the team by Gson. Failure and
        // clearing are ignored.
        bundle.putLong("DATA1", team.getId());
        bundle.putString("DATA", new Gson().toJson(team));
        ((BaseActivity) feeds.getActivity()).openTeamPreview(bundle);
    }

    @Override
    public void onMessage(String s) {
    }

    @Override
    public void onShareTeam(CustomerTeamModel team) {

    }
}
