/*
 * Opens the team-name editing screen for a result with a fade transition when tapped. It does
 * nothing if the user model's isTeamChange flag is already set or the host activity is finishing.
 */
package app.contest.fragments;

import android.content.Intent;
import android.view.View;

import com.app.ui.main.editteamname.EditTeamNameActivity;
import com.mycrick11.R;

public class EditTeamNameClickListener implements View.OnClickListener {
    public final ContestTeamsFragment fragment;

    public EditTeamNameClickListener(ContestTeamsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ContestTeamsFragment fragment = this.fragment;
        if (fragment.getUserModel().isTeamChange()) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), EditTeamNameActivity.class);
        if (fragment.isActivityFinishing()) {
            return;
        }
        // Request code 102 sends the result back to the fragment's onActivityResult.
        fragment.startActivityForResult(intent, 102);
        if (fragment.getActivity() != null) {
            fragment.getActivity().overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
        }
    }
}
