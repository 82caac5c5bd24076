/*
 * Shows one player's fantasy stats. initViews finds the header and list views in rootView. If
 * playerStats was set beforehand, it attaches a spaced events adapter and fills in the image,
 * name, selection, points, credits, position and team texts. The your-player icon is dimmed for
 * players outside the user's team, and an empty label appears when there are no events. The dream
 * team icon shows only for dream-team players in a past match. onCreateView returns an existing
 * rootView instead of asking the base class for a new one.
 */
package app.teamstats;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.logging.BaseActivity;
import app.logging.BaseFragment;
import app.teamstats.events.PlayerEventsAdapter;

import com.app.model.PlayerStatsModel;
import com.app.ui.MyApplication;
import com.mycrick11.R;

public class PlayerStatsFragment extends BaseFragment {

    //views
    public ImageView playerImage;
    public ProgressBar playerImageProgress;
    public TextView playerName;
    public ImageView dreamTeamIcon;
    public TextView selectedByText;
    public TextView pointsText;
    public TextView creditsText;
    public ImageView yourPlayerIcon;
    public TextView myTeamText;
    public TextView countryText;
    public TextView positionText;
    public RecyclerView eventsList;
    public TextView noItemText;

    //recycler adapter
    public PlayerEventsAdapter eventsAdapter;

    /**
     * Must be assigned before initViews runs. When it is null, the views are looked up but left
     * empty and no adapter is attached.
     */
    public PlayerStatsModel playerStats;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_team_stats;
    }

    @Override
    public void initViews() {

        super.initViews();


        LinearLayout dataLayout = rootView.findViewById(R.id.ll_data_lay);
        CardView cardView = rootView.findViewById(R.id.cv_data);
        LinearLayout titleLayout = rootView.findViewById(R.id.ll_title_lay);
        playerImage = rootView.findViewById(R.id.iv_player);
        playerImageProgress = rootView.findViewById(R.id.pb_image);
        playerName = rootView.findViewById(R.id.tv_player_name);
        dreamTeamIcon = rootView.findViewById(R.id.iv_top_player);
        selectedByText = rootView.findViewById(R.id.tv_selected_by);
        pointsText = rootView.findViewById(R.id.tv_points);
        creditsText = rootView.findViewById(R.id.tv_credits);
        yourPlayerIcon = rootView.findViewById(R.id.iv_your_player);
        myTeamText = rootView.findViewById(R.id.tv_team_name);
        countryText = rootView.findViewById(R.id.tv_player_country);
        positionText = rootView.findViewById(R.id.tv_player_type);
        eventsList = rootView.findViewById(R.id.recycler_view);
        noItemText = rootView.findViewById(R.id.tv_no_item);

        if (playerStats != null) {

            //1)init adapter
            eventsAdapter = new PlayerEventsSpacedAdapter(this, getActivity(), playerStats.getPlayer_events());

            //2)set list view
            eventsList.setLayoutManager(createVerticalLayoutManager());

            //3)set adapter
            eventsList.setAdapter(eventsAdapter);
        }

        PlayerStatsModel playerModel = playerStats;

        // The image load below casts getContext to BaseActivity, so the fragment must be hosted by
        // a BaseActivity at this point.
        if (playerModel != null) {

            ((BaseActivity) getContext()).loadImage(getContext(), playerImage, playerImageProgress, playerModel.getImage(), R.drawable.no_image);

            playerName.setText(playerModel.getName());
            selectedByText.setText(playerModel.getSelectedByText());
            pointsText.setText(playerModel.getPointsText());
            creditsText.setText(playerModel.getCreditText());
            positionText.setText(playerModel.getPositionShortName());
            countryText.setText(playerModel.getTeamName());

            // Full opacity marks a player in the user's team, and half opacity marks one who is
            // not.
            if (playerModel.isMyPlayer()) {
                yourPlayerIcon.setAlpha(1f);
                myTeamText.setText("Your player");
            } else {
                yourPlayerIcon.setAlpha(.5f);
                myTeamText.setText("Not in your team");
            }

            // A null or empty event list shows the no-item label. The adapter treats a null list
            // as zero rows, so nothing else is shown.
            if (playerStats.getPlayer_events() != null && playerStats.getPlayer_events().size() > 0) {
                setViewVisibility(noItemText, View.GONE);
            } else {
                setViewVisibility(noItemText, View.VISIBLE);
            }

            // Reads the current match from the application singleton, which must be set by now.
            // INVISIBLE rather than GONE keeps the icon's space, so the header does not shift.
            if (MyApplication.getInstance().currentMatch.isPastMatch()) {
                if (playerModel.isDreamTeamPlayer()) {
                    setViewVisibility(dreamTeamIcon, View.VISIBLE);
                } else {
                    setViewVisibility(dreamTeamIcon, View.INVISIBLE);
                }
            } else {
                setViewVisibility(dreamTeamIcon, View.INVISIBLE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Once a view exists it is returned as is, so going back to this fragment keeps its filled
        // views rather than inflating new ones.
        if (rootView == null)
            return super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }
}
