/*
 * Reacts to taps on the captain, vice-captain and trump buttons of a player row by writing the
 * chosen player into the adapter's public selection fields. Each case first takes the other two
 * roles away from the tapped player, then assigns the new role, which replaces whoever held it
 * before. After every change the whole list is redrawn, and then the activity refreshes its
 * captain views and its save button.
 */
package app.myteam.captain;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;
import app.myteam.captain.base.CaptainPlayerAdapter;

import com.app.model.PlayerModel;
import com.app.ui.main.soccer.myteam.choosecapitan.ChooseCaptionActivity;
import com.mycrick11.R;

public class CaptainSelectionListener implements ItemClickSupport.OnItemClickListener
{

    /**
     * Supplies the adapter whose public selection fields are edited here, and the refresh methods
     * called after each edit.
     */
    public final ChooseCaptionActivity activity;

    public CaptainSelectionListener(ChooseCaptionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView parent, int position, View v)
    {
        // a player holds at most one of the captain, vice captain and trump roles
        switch (v.getId())
        {
            case R.id.tv_captain:
            {
                // position is the row index into adapter.players, taken from the tag that the
                // row's bind step put on the tapped button.
                CaptainPlayerAdapter adapter = activity.adapter;
                PlayerModel player = adapter.players.get(position);

                // Example: player A is vice captain and the captain button is tapped on A;
                // viceCaptainId is cleared, then A becomes captain, leaving no vice captain.
                String viceCaptainId = adapter.viceCaptainId;
                if (viceCaptainId != null && viceCaptainId.equals(player.getPlayer_id()))
                {
                    adapter.viceCaptainId = null;
                    adapter.viceCaptainPlayer = null;
                }

                String trumpId = adapter.trumpId;
                if (trumpId != null && trumpId.equals(player.getPlayer_id()))
                {
                    adapter.trumpId = null;
                    adapter.trumpPlayer = null;
                }

                // The id and the model are set together so they always name the same player.
                adapter.captainId = player.getPlayer_id();
                adapter.captainPlayer = player;
                // A full refresh is needed because the row that held the role before must lose its
                // highlight, as well as the tapped row gaining it.
                adapter.notifyDataSetChanged();
                activity.updateCaptainViews();
                activity.updateSaveButtonState();
                break;
            }

            // Same steps as the captain case, except that the captain and trump roles are the ones
            // cleared from the tapped player.
            case R.id.tv_vice_captain:
            {
                CaptainPlayerAdapter adapter = activity.adapter;
                PlayerModel player = adapter.players.get(position);

                String captainId = adapter.captainId;
                if (captainId != null && captainId.equals(player.getPlayer_id()))
                {
                    adapter.captainId = null;
                    adapter.captainPlayer = null;
                }

                String trumpId = adapter.trumpId;
                if (trumpId != null && trumpId.equals(player.getPlayer_id()))
                {
                    adapter.trumpId = null;
                    adapter.trumpPlayer = null;
                }

                adapter.viceCaptainId = player.getPlayer_id();
                adapter.viceCaptainPlayer = player;
                adapter.notifyDataSetChanged();
                activity.updateCaptainViews();
                activity.updateSaveButtonState();
                break;
            }

            // Clears vice captain and then captain from the tapped player before making that
            // player trump.
            case R.id.tv_trump:
            {
                CaptainPlayerAdapter adapter = activity.adapter;
                PlayerModel player = adapter.players.get(position);

                String viceCaptainId = adapter.viceCaptainId;
                if (viceCaptainId != null && viceCaptainId.equals(player.getPlayer_id()))
                {
                    adapter.viceCaptainId = null;
                    adapter.viceCaptainPlayer = null;
                }

                String captainId = adapter.captainId;
                if (captainId != null && captainId.equals(player.getPlayer_id()))
                {
                    adapter.captainId = null;
                    adapter.captainPlayer = null;
                }

                adapter.trumpId = player.getPlayer_id();
                adapter.trumpPlayer = player;
                adapter.notifyDataSetChanged();
                activity.updateCaptainViews();
                activity.updateSaveButtonState();
                break;
            }
        }
    }
}
