/*
 * Puts the higher player multiplier first, so a player at 2 sorts ahead of one at 1.5. It returns
 * 0 for equal multipliers, so the sort decides how tied players are ordered.
 */
package app.cricket.choosecaptain.adapter;

import com.app.model.PlayerModel;
import com.app.ui.main.cricket.myteam.choosecapitan.ChooseCaptionActivity;

import java.util.Comparator;

public class PlayerMultiplierSorter implements Comparator {
    public PlayerMultiplierSorter(ChooseCaptionActivity chooseCaptionActivity) {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        PlayerModel rowItem = (PlayerModel) obj;
        PlayerModel rowItem2 = (PlayerModel) obj2;
        if (rowItem.getPlayer_multiplier() > rowItem2.getPlayer_multiplier()) {
            return -1;
        }
        return rowItem.getPlayer_multiplier() < rowItem2.getPlayer_multiplier() ? 1 : 0;
    }
}
