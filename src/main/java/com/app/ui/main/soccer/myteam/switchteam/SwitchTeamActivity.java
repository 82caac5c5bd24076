/*
 * Shows the cricket switch-team screen with its own adapter and click listener for the team list
 * and a black confirm button. The chosen team is read back from that adapter, so getSelectedTeam
 * needs setUpTeams to have run first; until then teamAdapter is null.
 */
package com.app.ui.main.soccer.myteam.switchteam;

import app.datepicker.ItemClickSupport;
import app.ui.main.soccer.myteam.switchteam.adapter.SwitchTeamAdapter;
import app.ui.main.soccer.myteam.switchteam.adapter.SwitchTeamClickListener;

import com.app.model.CustomerTeamModel;
import com.mycrick11.R;

/** The cricket switch-team screen, with the soccer team list. */
public class SwitchTeamActivity extends com.app.ui.main.cricket.myteam.switchteam.SwitchTeamActivity {

    public SwitchTeamAdapter teamAdapter;

    @Override
    public void setUpTeams() {
        confirmButton.setBackground(getResources().getDrawable(R.drawable.bg_button_black));
        teamAdapter = new SwitchTeamAdapter(this, this, teamList);
        teamsRecycler.setAdapter(teamAdapter);
        // Row taps go to a SwitchTeamClickListener that is given this screen.
        ItemClickSupport.addTo(teamsRecycler).onItemClickListener = new SwitchTeamClickListener(this);
    }

    @Override
    public CustomerTeamModel getSelectedTeam() {
        return teamAdapter.selectedTeam;
    }
}
