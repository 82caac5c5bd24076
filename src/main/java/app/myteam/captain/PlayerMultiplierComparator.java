/*
 * Orders players by multiplier, highest first, for sorting the player list; players with equal
 * multipliers compare as 0.
 */
package app.myteam.captain;

import com.app.model.PlayerModel;
import com.app.ui.main.soccer.myteam.choosecapitan.ChooseCaptionActivity;

import java.util.Comparator;

public class PlayerMultiplierComparator implements Comparator
{

    public PlayerMultiplierComparator(ChooseCaptionActivity captionActivity)
    {
    }

    /**
     * Example: multipliers 3 and 1 give -1, so the player with 3 comes first; an object that is
     * not a PlayerModel fails the cast.
     */
    public int compare(Object predictionOneObj, Object predictionTwoObj)
    {
        PlayerModel predictionOne = (PlayerModel) predictionOneObj;
        PlayerModel predictionTwo = (PlayerModel) predictionTwoObj;

        if (predictionOne.getPlayer_multiplier() > predictionTwo.getPlayer_multiplier()) {
            return -1;
        } else if (predictionOne.getPlayer_multiplier() < predictionTwo.getPlayer_multiplier()) {
            return 1;
        } else {
            return 0;
        }
    }
}
