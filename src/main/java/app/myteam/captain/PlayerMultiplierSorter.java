/*
 * Sorts players by multiplier in descending order, the same way PlayerMultiplierComparator does;
 * the activity passed to the constructor is not kept.
 */
package app.myteam.captain;

import com.app.model.PlayerModel;
import com.app.ui.main.soccer.myteam.choosecapitan.ChooseCaptionActivity;

import java.util.Comparator;

public class PlayerMultiplierSorter implements Comparator
{
    public PlayerMultiplierSorter(ChooseCaptionActivity captionActivity) {
    }

    /**
     * Returns -1 when the first multiplier is larger, 1 when it is smaller and 0 when they are
     * equal; a non-PlayerModel argument throws ClassCastException.
     */
    public int compare(Object modelOneObj, Object modelTwoObj)
    {
        PlayerModel modelOne = (PlayerModel) modelOneObj;
        PlayerModel modelTwo = (PlayerModel) modelTwoObj;

        if (modelOne.getPlayer_multiplier() > modelTwo.getPlayer_multiplier()) {
            return -1;
        } else if (modelOne.getPlayer_multiplier() < modelTwo.getPlayer_multiplier()) {
            return 1;
        } else {
            return 0;
        }
    }
}
