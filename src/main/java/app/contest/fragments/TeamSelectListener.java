/*
 * Receives edit, share and message callbacks from a CricketTeamSheet opened from the contest teams
 * list. Edit and share go to the fragment's host BaseActivity, and messages become a toast.
 */
package app.contest.fragments;

import android.os.Bundle;

import app.logging.BaseActivity;
import app.myteam.sheet.CricketTeamSheet;
import app.util.StringUtils;

import com.app.model.CustomerTeamModel;
import com.google.gson.Gson;

public class TeamSelectListener implements CricketTeamSheet.CricketTeamSelectionListener {
    public final ContestTeamsFragment fragment;

    public TeamSelectListener(ContestTeamsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEditTeam(CustomerTeamModel customerTeamModel) {
        Bundle bundle = new Bundle();
        bundle.putLong("DATA1", customerTeamModel.getId());
        // The whole team goes as JSON under DATA, with its id also under DATA1, for the host's
        // openCreateTeam.
        bundle.putString("DATA", new Gson().toJson(customerTeamModel));
        ((BaseActivity) this.fragment.getActivity()).openCreateTeam(bundle);
    }

    @Override
    public void onShareTeam(CustomerTeamModel customerTeamModel) {
        Bundle bundle = new Bundle();
        // Share gets the same JSON form, but no separate id.
        bundle.putString("DATA", new Gson().toJson(customerTeamModel));
        ((BaseActivity) this.fragment.getActivity()).shareTeam(bundle);
    }

    @Override
    public void onMessage(String str) {
        Bundle createBundle = StringUtils.bundleOf("DATA", str);
        ContestTeamsFragment contestTeamsFragment = this.fragment;
        contestTeamsFragment.showToast(str);
    }
}
