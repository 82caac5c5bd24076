/*
 * Shows one player's stats and that player's match history in a dialog. initViews picks the
 * adapter by sport over the shared matches list, fills the header and point events from
 * playerStats, and then sends the player stats request with this dialog as listener.
 * onWebRequestResponse refills matches from the answer and tells the adapter.
 */
package app.contest.playerstats;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemAdapter;
import app.datepicker.ItemClickSupport;
import app.logging.BaseActivity;
import app.logging.BaseDialogFragment;
import app.ui.base.BaseRecyclerAdapter;

import com.app.model.PlayerStatsModel;
import com.app.model.webresponsemodel.PlayerStatsResponseModel;
import com.mycrick11.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * One player of a match (set in playerStats before show): team and role, selected by, points and
 * credits, the point events of this match, and the player's matches so far, loaded with the
 * player stats request. Both sports open it from their player stats lists; cricket lists the
 * matches by match name, soccer by short title with credits and the dream-team icon.
 */
public class PlayerStatsDialog extends BaseDialogFragment {

    public PlayerStatsModel playerStats;
    /**
     * The adapter is given this same list instance, so answers clear and refill it in place and
     * never replace it.
     */
    public List<PlayerStatsModel> matches = new ArrayList<>();
    public RecyclerView playersRecycler;
    public BaseRecyclerAdapter adapter;
    public ProgressBar progressBar;
    public TextView noItemText;

    public static PlayerStatsDialog newInstance(Bundle bundle) {
        PlayerStatsDialog dialog = new PlayerStatsDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_player_stats;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        fitToContent(dialog);
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void initViews() {
        rootView.findViewById(R.id.tv_ok).setOnClickListener(this);
        progressBar = rootView.findViewById(R.id.pb_loading);
        noItemText = rootView.findViewById(R.id.tv_no_item);
        playersRecycler = rootView.findViewById(R.id.recycler_view);
        playersRecycler.setLayoutManager(createVerticalLayoutManager());
        // The host must be a BaseActivity or this cast fails. Soccer uses the
        // PlayerStatsDialogAdapter of this package, and any other game uses the one in
        // app.ui.contest.playerstats.
        if (((BaseActivity) getActivity()).isSoccer()) {
            adapter = new PlayerStatsDialogAdapter(this, getActivity(), matches);
        } else {
            adapter = new app.ui.contest.playerstats.PlayerStatsDialogAdapter(this, getActivity(), matches);
        }
        playersRecycler.setAdapter(adapter);
        // Taps on a match row go to PlayerStatsItemClickListener, which is given this dialog.
        ItemClickSupport.addTo(playersRecycler).onItemClickListener = new PlayerStatsItemClickListener(this);
        // With no player the list and OK button are still wired, but the header, the events and
        // the request are all skipped.
        if (playerStats == null) {
            return;
        }
        ((TextView) rootView.findViewById(R.id.tv_player_name)).setText(playerStats.getName());
        ((TextView) rootView.findViewById(R.id.tv_team_name)).setText(playerStats.getTeamName() + " - " + playerStats.getPosition());
        ((TextView) rootView.findViewById(R.id.tv_selected_by)).setText("Selected by " + playerStats.getSelectedByText());
        ((TextView) rootView.findViewById(R.id.tv_points)).setText("Points " + playerStats.getPointsText());
        ((TextView) rootView.findViewById(R.id.tv_credits)).setText("Credits " + playerStats.getCreditText());
        RecyclerView eventsRecycler = rootView.findViewById(R.id.recycler_events);
        eventsRecycler.setLayoutManager(createVerticalLayoutManager());
        // The point events come from the model itself, not from the request, so they show before
        // any answer arrives.
        eventsRecycler.setAdapter(new ItemAdapter(this, getActivity(), playerStats.getPlayer_events()));
        // The answer comes back through onWebRequestResponse below, which is why the player id
        // must be set here.
        getWebRequestHelper().getPlayerStats(playerStats.getPlayer_id(), this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_ok) {
            dismiss();
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        super.onWebRequestResponse(webRequest);
        // The base handling in super runs for every request first. A detached dialog (no activity)
        // and answers to other requests stop here.
        if (getActivity() == null || webRequest.getWebRequestId() != WebRequestConstants.ID_GET_PLAYER_STATS) {
            return;
        }
        // The spinner is hidden once this request answers, even when the answer then turns out
        // missing or an error.
        setViewVisibility(progressBar, View.GONE);
        PlayerStatsResponseModel response = webRequest.getResponsePojo(PlayerStatsResponseModel.class);
        // With no answer, the list and the no-item text are left as they were.
        if (response == null) {
            return;
        }
        if (response.isError()) {
            showToast(response.getMessage());
            return;
        }
        // The list is cleared before adding, so a repeated answer replaces the rows instead of
        // appending to them. Null data leaves the list empty and shows the no-item text.
        matches.clear();
        if (response.getData() != null) {
            matches.addAll(response.getData());
        }
        setViewVisibility(noItemText, matches.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }
}
