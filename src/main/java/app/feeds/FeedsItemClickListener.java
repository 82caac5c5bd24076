/*
 * Turns clicks on parts of a feed row into navigation, choosing by the id of the clicked view and
 * reading the post at the given position from the fragment's list. The like area opens the post's
 * reactions, and the author image opens either the user's own profile or another user's. The full
 * row opens a team sheet for cricket or soccer posts. Those sheets get listeners that open a team
 * preview when the team is edited.
 */
package app.feeds;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;
import app.logging.BaseActivity;
import app.contest.team.ContestTeamFragment;
import app.myteam.sheet.CricketTeamSheet;

import com.app.model.CustomerTeamModel;
import com.app.model.UserDetailModel;
import com.app.model.UserModel;
import com.mycrick11.R;

public class FeedsItemClickListener implements ItemClickSupport.OnItemClickListener {

    public final FeedsFragment feeds;

    public FeedsItemClickListener(FeedsFragment feeds) {
        this.feeds = feeds;
    }

    @Override
    public void onItemClick(RecyclerView parent, int position, View view) {
        switch (view.getId()) {
            case R.id.ll_react_like: {
                Bundle bundle = new Bundle();
                // The reactions screen receives the post id under "DATA".
                bundle.putString("DATA", feeds.posts.get(position).getId());
                ((BaseActivity) feeds.getActivity()).openPostReactions(bundle);

                break;
            }
            case R.id.iv_player_image: {
                UserDetailModel select_team = feeds.posts.get(position).getUser_detail();
                Bundle bundle = new Bundle();
                bundle.putString("DATA", String.valueOf(select_team.getId()));
                UserModel user = feeds.getUserModel();
                // Read back from the bundle so both ids are compared as strings. With no logged-in
                // user, the other user's profile is opened.
                String customer_id = bundle.getString("DATA", "");
                if (user != null && customer_id.equals(String.valueOf(user.getId()))) {
                    ((BaseActivity) feeds.getActivity()).openMyProfile(bundle);
                } else {
                    ((BaseActivity) feeds.getActivity()).openUserProfile(bundle);
                }
                break;
            }
            case R.id.ll_full: {
                if (feeds.posts.get(position).getSport().isCricket()) {
                    CustomerTeamModel customePostTeam = feeds.posts.get(position).getCustomePostTeam();
                    UserDetailModel select_team = feeds.posts.get(position).getUser_detail();
                    Bundle bundle = new Bundle();
                    // Title built from the author's team name and the team's name; for example,
                    // "Kings" and "2" give "Kings(T2)".
                    bundle.putString("DATA3", select_team.getTeam_name() + "(T" + customePostTeam.getName() + ")");
                    bundle.putString("DATA9", String.valueOf(customePostTeam.getCustomer_id()));

                    CricketTeamSheet cricketTeamSheet = CricketTeamSheet.newInstance(bundle);
                    cricketTeamSheet.customerTeam = customePostTeam;
                    // Editing the team in the sheet opens a team preview through this listener.
                    cricketTeamSheet.teamListener = new PostTeamSelectionListener(feeds);
                    cricketTeamSheet.show(feeds.getFragmentManager(), CricketTeamSheet.class.getSimpleName());
                } else if (feeds.posts.get(position).getSport().isKabaddi()) {
                    // Kabaddi posts open no team sheet
                } else if (feeds.posts.get(position).getSport().isSoccer()) {
                    CustomerTeamModel customePostTeam = feeds.posts.get(position).getCustomePostTeam();
                    UserDetailModel select_team = feeds.posts.get(position).getUser_detail();
                    Bundle bundle = new Bundle();
                    bundle.putString("DATA3", select_team.getTeam_name() + "(T" + customePostTeam.getName() + ")");
                    bundle.putString("DATA9", String.valueOf(customePostTeam.getCustomer_id()));

                    ContestTeamFragment soccerTeamSheet = ContestTeamFragment.newInstance(bundle);
                    soccerTeamSheet.customerTeam = customePostTeam;
                    // Same bundle as for cricket, but shown with the contest team sheet and its
                    // own listener.
                    soccerTeamSheet.teamListener = new SoccerTeamSelectionListener(feeds);
                    soccerTeamSheet.show(feeds.getFragmentManager(), ContestTeamFragment.class.getSimpleName());
                }
                break;
            }
            default:
                break;
        }
    }
}
