package app.contest.team;

import android.os.Bundle;

import app.myteam.sheet.CricketTeamSheet;

/**
 * The soccer team preview sheet: the cricket sheet with the soccer roles (goalkeeper, defenders,
 * midfielders, strikers).
 */
public class ContestTeamFragment extends CricketTeamSheet {

    /** What the soccer sheet reports: the same edit, share and message as the cricket sheet. */
    public interface CustomerTeamListener extends CricketTeamSelectionListener {
    }

    public static ContestTeamFragment newInstance(Bundle bundle) {
        ContestTeamFragment fragment = new ContestTeamFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getRoleTitle(int playerType) {
        switch (playerType) {
            case 1:
                return "GOALKEEPER";
            case 2:
                return "DEFENDERS";
            case 3:
                return "MIDFIELDERS";
            default:
                return "STRIKERS";
        }
    }
}
