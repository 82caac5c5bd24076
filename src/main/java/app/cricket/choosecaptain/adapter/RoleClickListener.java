/*
 * Handles taps on a row's captain, vice-captain and trump buttons, which arrive with the row
 * position and the tapped view. It writes the role fields of the activity's player adapter
 * directly, so each player holds at most one role. It then rebinds every row and asks the activity
 * to refresh its selection display.
 */
package app.cricket.choosecaptain.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.cricket.choosecaptain.adapter.base.PlayerListAdapter;
import app.datepicker.ItemClickSupport;

import com.app.model.PlayerModel;
import com.app.ui.main.cricket.myteam.choosecapitan.ChooseCaptionActivity;
import com.mycrick11.R;

public class RoleClickListener implements ItemClickSupport.OnItemClickListener {

    public final ChooseCaptionActivity activity;

    public RoleClickListener(ChooseCaptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView parent, int position, View view) {

        // The tapped view's id picks the role, and the position indexes the same players list the
        // rows are bound from, so it has to be in range when the tap arrives.
        switch (view.getId()) {
            case R.id.tv_captain:
                PlayerListAdapter player_listAdapter = activity.playerAdapter;
                PlayerModel player = player_listAdapter.players.get(position);

                // Before the captain is assigned, the same player is cleared from vice-captain and
                // trump; tapping C on the current vice-captain leaves vice-captain empty rather
                // than giving one player two roles. A previous captain is simply replaced.
                if (player_listAdapter.viceCaptainId != null && player_listAdapter.viceCaptainId.equals(player.getPlayer_id())) {
                    player_listAdapter.viceCaptainId = null;
                    player_listAdapter.viceCaptainPlayer = null;
                }

                if (player_listAdapter.trumpId != null && player_listAdapter.trumpId.equals(player.getPlayer_id())) {
                    player_listAdapter.trumpId = null;
                }
                player_listAdapter.captainId = player.getPlayer_id();
                player_listAdapter.captainPlayer = player;
                // Every row is rebound because the row of the previous role holder must lose its
                // activated state too, not only the tapped row.
                player_listAdapter.notifyDataSetChanged();
                // The adapter fields are updated before these calls so the activity reads the new
                // selection.
                activity.refreshSelection();
                activity.refreshSelectionState();

                break;

            case R.id.tv_vice_captain:
                player_listAdapter = activity.playerAdapter;
                player = player_listAdapter.players.get(position);


                // This mirrors the captain case: a player made vice-captain loses captain and
                // trump.
                if (player_listAdapter.captainId != null && player_listAdapter.captainId.equals(player.getPlayer_id())) {
                    player_listAdapter.captainId = null;
                    player_listAdapter.captainPlayer = null;
                }
                if (player_listAdapter.trumpId != null && player_listAdapter.trumpId.equals(player.getPlayer_id())) {
                    player_listAdapter.trumpId = null;
                }
                player_listAdapter.viceCaptainId = player.getPlayer_id();
                player_listAdapter.viceCaptainPlayer = player;
                player_listAdapter.notifyDataSetChanged();
                activity.refreshSelection();
                activity.refreshSelectionState();
                break;

            case R.id.tv_trump:
                player_listAdapter = activity.playerAdapter;
                player = player_listAdapter.players.get(position);
                if (player_listAdapter.viceCaptainId != null && player_listAdapter.viceCaptainId.equals(player.getPlayer_id())) {
                    player_listAdapter.viceCaptainId = null;
                    player_listAdapter.viceCaptainPlayer = null;
                }
                if (player_listAdapter.captainId != null && player_listAdapter.captainId.equals(player.getPlayer_id())) {
                    player_listAdapter.captainId = null;
                    player_listAdapter.captainPlayer = null;
                }
                // Trump keeps only the id; unlike captain and vice-captain, no PlayerModel
                // reference is stored for it.
                player_listAdapter.trumpId = player.getPlayer_id();
                player_listAdapter.notifyDataSetChanged();
                activity.refreshSelection();
                activity.refreshSelectionState();
                break;
        }
    }
}
