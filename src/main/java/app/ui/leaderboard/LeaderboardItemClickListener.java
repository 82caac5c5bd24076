/*
 * Handles a tap on a leaderboard row. When the view passed in has the player image id, it opens
 * either the user's own profile or another user's profile, chosen by comparing ids. Any other tap
 * opens the stats screen with the row as JSON plus the fragment's series id and name. Both paths
 * cast the host to BaseActivity or start an activity from it, and a failure there is caught below.
 */
package app.ui.leaderboard;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;
import app.logging.BaseActivity;
import app.util.GsonHelper;

import com.app.model.UserModel;
import com.app.ui.main.dashboard.profile.leaderboard.userstats.UserStatsActivity;
import com.mycrick11.R;

public class LeaderboardItemClickListener implements ItemClickSupport.OnItemClickListener {

    public final LeaderboardFragment fragment;

    public LeaderboardItemClickListener(LeaderboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View v) {

        // Any exception, such as a stale position or a null current user, is logged and the tap
        // does nothing.
        try {
            switch (v.getId()) {
                case R.id.iv_player_image:
                    // If the row's user id equals the fragment's user model id, the own-profile
                    // screen opens. Otherwise the other-user profile opens, and both get the id as
                    // the DATA string.
                    long id = fragment.selfList.get(position).getUser_detail().getId();
                    UserModel model = fragment.getUserModel();
                    Bundle usersBundle = new Bundle();
                    usersBundle.putString("DATA", String.valueOf(id));
                    if (model.getId()==id) {
                        ((BaseActivity) fragment.getActivity()).openMyProfile(usersBundle);
                    } else {
                        ((BaseActivity) fragment.getActivity()).openUserProfile(usersBundle);
                    }
                    break;
                default:

                    Bundle bundle = new Bundle();

                    // These extras match those the fragment sends for its own profile card, so the
                    // stats screen receives them in one form.
                    bundle.putString("DATA", new GsonHelper().toJson(fragment.selfList.get(position)));
                    bundle.putString("DATA1", fragment.seriesId);
                    bundle.putString("DATA2", fragment.seriesName);

                    Intent intent = new Intent(fragment.getActivity(), UserStatsActivity.class);
                    intent.putExtras(bundle);
                    fragment.startActivity(intent);

                    break;
            }
        } catch (Exception e) {
            Log.e("LeaderboardItemClick", "Could not handle leaderboard row tap at position " + position, e);
        }

    }
}
