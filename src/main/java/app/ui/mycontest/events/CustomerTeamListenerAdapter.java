package app.ui.mycontest.events;

import com.app.model.CustomerTeamModel;
import com.app.ui.main.soccer.mycontest.MyContestActivity;

import app.ui.mycontest.fragments.ContestTeamFragment.CustomerTeamListener;

/**
 * Takes the activity but keeps no reference to it; all three callbacks do nothing.
 */
public class CustomerTeamListenerAdapter implements CustomerTeamListener {

    public CustomerTeamListenerAdapter(MyContestActivity activity) {

    }

    @Override
    public void onTeamClicked(CustomerTeamModel team) {

    }

    @Override
    public void onTeamEditClicked(CustomerTeamModel team) {

    }

    @Override
    public void onTeamNameChanged(String teamName) {

    }

}
