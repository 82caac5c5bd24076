/*
 * Routes taps on rows of the posts list by the id of the tapped view. A tap on the player image or
 * the full row opens the post's team in a dialog chosen by sport, with a listener that sends edits
 * to the team preview. A tap on the reaction-like area opens the reactions screen for that post.
 * Every branch reads the post from the activity's posts list at the tapped position.
 */
package app.ui.posts;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;
import app.myteam.sheet.CricketTeamSheet;
import app.contest.team.ContestTeamFragment;

import com.app.model.CustomerTeamModel;
import com.app.model.SportModel;
import com.app.model.UserDetailModel;
import com.app.ui.main.dashboard.profile.posts.PostsActivity;
import com.mycrick11.R;

public class PostsItemClickListener implements ItemClickSupport.OnItemClickListener {

    public final PostsActivity activity;

    public PostsItemClickListener(PostsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View view) {
        int viewId = view.getId();

        // The adapter's PostViewHolder attaches its click handling to these views and reports the
        // row position.
        if (viewId == R.id.iv_player_image || viewId == R.id.ll_full) {

            SportModel sport = activity.posts.get(position).getSport();
            // The sport decides the dialog; a post whose sport is neither cricket nor soccer gets
            // no dialog from this tap.
            if (sport.isCricket()) {

                CustomerTeamModel team = activity.posts.get(position).getCustomePostTeam();
                UserDetailModel user_detail = activity.posts.get(position).getUser_detail();

                Bundle bundle = new Bundle();
                // The title joins the poster's team name with the team's name; for example,
                // "Kings" and "2" give "Kings(T2)".
                bundle.putString("DATA3", user_detail.getTeam_name() + "(T" + team.getName() + ")");
                bundle.putString("DATA9", String.valueOf(team.getCustomer_id()));
                CricketTeamSheet teamSheet = CricketTeamSheet.newInstance(bundle);
                // The team object and the listener are set as fields after newInstance, so they
                // are not passed through the bundle.
                teamSheet.customerTeam = team;
                teamSheet.teamListener = new PostTeamCricketListener(activity);
                teamSheet.show(activity.fragmentManager, CricketTeamSheet.class.getSimpleName());
            } else if (!sport.isKabaddi() && sport.isSoccer()) {

                // Reached only for a soccer sport that is not kabaddi; it builds the same bundle
                // as the cricket case but shows ContestTeamFragment with a PostTeamSoccerListener.
                CustomerTeamModel team = activity.posts.get(position).getCustomePostTeam();
                UserDetailModel user_detail = activity.posts.get(position).getUser_detail();

                Bundle bundle = new Bundle();
                bundle.putString("DATA3", user_detail.getTeam_name() + "(T" + team.getName() + ")");
                bundle.putString("DATA9", String.valueOf(team.getCustomer_id()));
                ContestTeamFragment teamFragment = ContestTeamFragment.newInstance(bundle);
                teamFragment.customerTeam = team;
                teamFragment.teamListener = new PostTeamSoccerListener(activity);
                teamFragment.show(activity.fragmentManager, ContestTeamFragment.class.getSimpleName());
            }
        } else if (viewId == R.id.ll_react_like) {
            // The reactions screen receives only the post id, under "DATA".
            Bundle bundle = new Bundle();
            bundle.putString("DATA", activity.posts.get(position).getId());
            activity.openPostReactions(bundle);
        }
    }
}
