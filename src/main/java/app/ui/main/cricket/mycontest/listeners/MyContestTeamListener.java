/*
 * Serves as the team sheet selection listener for the my-contest screen. Each of its callbacks,
 * for a message, an edited team and a shared team, has an empty body, so receiving one changes
 * nothing here.
 */
package app.ui.main.cricket.mycontest.listeners;

import com.app.model.CustomerTeamModel;
import com.app.ui.main.cricket.mycontest.MyContestActivity;

import app.myteam.sheet.CricketTeamSheet;

public class MyContestTeamListener implements CricketTeamSheet.CricketTeamSelectionListener{

        public MyContestTeamListener(MyContestActivity activity) {
        }

        @Override
        public void onMessage(String msg) {
        }

        @Override
        public void onEditTeam(CustomerTeamModel team) {
        }

        @Override
        public void onShareTeam(CustomerTeamModel team) {
        }

}
