/*
 * Shows one player's stats card above a list of that player's scoring events. The card holds the
 * photo, name, selection share, points, position, team and whether the player is in the user's
 * team. The playerStats field must be set before initViews runs. When it is null, the views are
 * looked up but nothing is filled and no adapter is attached. onCreateView returns the view
 * already built when there is one, so the layout is not inflated a second time.
 */
package app.teamstats2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.logging.BaseActivity;
import app.logging.BaseFragment;
import app.teamstats.events.PlayerEventsAdapter;

import com.app.model.PlayerStatsModel;
import com.app.ui.MyApplication;
import com.mycrick11.R;

public class PlayerStatsFragment extends BaseFragment {

    /**
     * Set from outside before the views are built; initViews only reads it.
     */
    public PlayerStatsModel playerStats;

    public ImageView playerImage;
    public ProgressBar imageProgress;

    public TextView playerNameText;
    public ImageView topPlayerIcon;

    public TextView selectedByText;
    public TextView pointsText;

    public ImageView yourPlayerIcon;
    public TextView teamNameText;

    public TextView countryText;
    public TextView positionText;

    public RecyclerView eventsRecyclerView;
    public PlayerEventsAdapter eventsAdapter;
    public TextView noItemText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_team_stats;
    }

    @Override
    public void initViews() {
        super.initViews();

        LinearLayout dataLay = rootView.findViewById(R.id.ll_data_lay);
        CardView cvData = rootView.findViewById(R.id.cv_data);
        LinearLayout titleLay = rootView.findViewById(R.id.ll_title_lay);

        playerImage = rootView.findViewById(R.id.iv_player);
        imageProgress = rootView.findViewById(R.id.pb_image);

        playerNameText = rootView.findViewById(R.id.tv_player_name);
        topPlayerIcon = rootView.findViewById(R.id.iv_top_player);

        selectedByText = rootView.findViewById(R.id.tv_selected_by);
        pointsText = rootView.findViewById(R.id.tv_points);

        yourPlayerIcon = rootView.findViewById(R.id.iv_your_player);
        teamNameText = rootView.findViewById(R.id.tv_team_name);

        countryText = rootView.findViewById(R.id.tv_player_country);
        positionText = rootView.findViewById(R.id.tv_player_type);

        eventsRecyclerView = rootView.findViewById(R.id.recycler_view);
        noItemText = rootView.findViewById(R.id.tv_no_item);

        // The recycler gets an adapter only when stats exist, so with no stats it shows no rows at
        // all.
        if (playerStats != null) {
            eventsAdapter = new EventsWithMarginAdapter(this, getContext(), playerStats.getPlayer_events());
            eventsRecyclerView.setLayoutManager(createVerticalLayoutManager());
            eventsRecyclerView.setAdapter(eventsAdapter);
        }

        PlayerStatsModel stats = playerStats;
        // The host activity must be a BaseActivity, because the photo is loaded through it along
        // with the no_image drawable.
        if (stats != null) {
            ((BaseActivity) getActivity()).loadImage(getActivity(), playerImage, imageProgress, stats.getImage(), R.drawable.no_image);
            playerNameText.setText(stats.getName());
            selectedByText.setText(stats.getSelectedByText());
            pointsText.setText(stats.getPointsText());
            positionText.setText(stats.getPositionShortName());
            // The country field is filled with the team name.
            countryText.setText(stats.getTeamName());

            // Full opacity marks a player in the user's team, and half opacity dims the icon for
            // everyone else.
            if (stats.isMyPlayer()) {
                yourPlayerIcon.setAlpha(1f);
                teamNameText.setText("Your player");
            } else {
                yourPlayerIcon.setAlpha(0.5f);
                teamNameText.setText("Not in your team");
            }

            // The placeholder text appears only when there are no events, whether the list is null
            // or empty.
            if (playerStats.getPlayer_events() != null && playerStats.getPlayer_events().size() > 0) {
                setViewVisibility(noItemText, View.GONE);
            } else {
                setViewVisibility(noItemText, View.VISIBLE);
            }

            // The top-player icon is visible only in a past match for a dream-team player. In
            // every other case it is INVISIBLE rather than GONE, so its space in the layout is
            // kept.
            if(MyApplication.getInstance().currentMatch.isPastMatch()){
                if(stats.isDreamTeamPlayer()){
                    setViewVisibility(topPlayerIcon,View.VISIBLE);
                } else {
                    setViewVisibility(topPlayerIcon,View.INVISIBLE);
                }
            } else {
                setViewVisibility(topPlayerIcon,View.INVISIBLE);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first call goes through the base class, which builds rootView; later calls reuse it,
        // keeping the views and their contents.
        if(rootView == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            return rootView;
        }
    }
}
