/*
 * Receives team actions from the ContestTeamFragment dialog and forwards them to the hosting
 * fragment's activity or to the user-detail screen. The team model is serialized to JSON under the
 * "DATA" key, so the next screen gets the whole team.
 */
package app.contest.teams;

import android.os.Bundle;

import com.app.model.CustomerTeamModel;

import app.util.StringUtils;
import app.logging.BaseActivity;
import app.contest.team.ContestTeamFragment;
import app.util.GsonHelper;

public class TeamActionListener implements ContestTeamFragment.CustomerTeamListener {

    public final ContestTeamsFragment fragment;

    public TeamActionListener(ContestTeamsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEditTeam(CustomerTeamModel data) {
        Bundle args = new Bundle();
        // For the preview, the id also goes separately under DATA1, next to the full JSON.
        args.putLong("DATA1", data.getId());
        args.putString("DATA", new GsonHelper().toJson(data));

        ((BaseActivity) fragment.getActivity()).openTeamPreview(args);
    }

    @Override
    public void onShareTeam(CustomerTeamModel data) {
        Bundle args = new Bundle();
        args.putString("DATA", new GsonHelper().toJson(data));
        ((BaseActivity) fragment.getActivity()).openCreateTeam(args);
    }

    @Override
    public void onMessage(String message) {
        Bundle resultData = StringUtils.bundleOf("DATA", message);
        ContestTeamsFragment.openUserDetail(fragment, resultData);
    }
}
