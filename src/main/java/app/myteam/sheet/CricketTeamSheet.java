/*
 * initViews binds the views and clicks, then shows the team from customerTeam or the DATA JSON
 * argument, or else requests it through refreshData; the response handler stores the team and
 * calls showTeam, or reports the failure and dismisses. showTeam decides from the current match
 * and the rank argument whether the team belongs to a match not yet started, which controls the
 * points text, the edit, share and stats buttons and the per-player points, then fills the four
 * role rows. Every handled click dismisses the sheet, and secondaryListener hears each dismissal.
 */
package app.myteam.sheet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.datepicker.ScreenMetrics;
import app.logging.BaseActivity;
import app.logging.BaseDialogFragment;
import app.util.StringUtils;

import com.app.model.CustomerTeamModel;
import com.app.model.MatchModel;
import com.app.model.PlayerModel;
import com.app.model.UserModel;
import com.app.model.webresponsemodel.UpdateTeamResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.main.cricket.myteam.choosecapitan.ChooseCaptionActivity;
import com.app.ui.main.cricket.myteam.playerpreview.PlayerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.mycrick11.R;
import com.obvavo.retrofitwrapper.WebRequest;

import java.util.List;

/**
 * The team preview sheet: the team's players on the ground by role, with C and VC marked. The team
 * comes in customerTeam, or is fetched by its id (arguments: DATA1 team id, 0 for the match's top
 * team; DATA2 rank, -1 for none; DATA3 title; DATA9 the team owner's customer id). The owner's
 * team of a match not yet started can be edited or shared from here (through teamListener); a team
 * of a started match opens its team stats.
 */
public class CricketTeamSheet extends BaseDialogFragment {

    /** What the sheet reports: edit (the team with its id), share, and messages. */
    public interface CricketTeamSelectionListener {
        void onEditTeam(CustomerTeamModel team);

        void onShareTeam(CustomerTeamModel team);

        void onMessage(String message);
    }

    public CustomerTeamModel customerTeam;
    public CricketTeamSelectionListener teamListener;
    /** Told when the sheet closes. */
    public DialogInterface.OnDismissListener secondaryListener;

    public TextView teamNameText;
    public TextView teamPointsText;
    public TextView editText;
    public TextView shareText;
    public TextView teamStatsText;
    public ProgressBar progressBar;
    /**
     * Indexes 0 to 3 follow the role order wicketkeepers, batsmen, all-rounders, bowlers, matching
     * the view ids in initViews and the lists in showTeam.
     */
    public TextView[] roleTexts = new TextView[4];
    public PlayerView[] roleViews = new PlayerView[4];

    public static CricketTeamSheet newInstance(Bundle bundle) {
        CricketTeamSheet sheet = new CricketTeamSheet();
        sheet.setArguments(bundle);
        return sheet;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_team_sheet;
    }

    /** The heading of a role's row (playerType 1 to 4). */
    public String getRoleTitle(int playerType) {
        // Passes null as the first argument; showTeam gives playerType as the row index plus one.
        return ChooseCaptionActivity.getPlayerTypeHeader(null, playerType);
    }

    @Override
    public void initViews() {
        teamNameText = rootView.findViewById(R.id.tv_team_name);
        teamPointsText = rootView.findViewById(R.id.tv_team_points);
        editText = rootView.findViewById(R.id.tv_edit_team);
        shareText = rootView.findViewById(R.id.tv_share_team);
        teamStatsText = rootView.findViewById(R.id.tv_team_stats);
        progressBar = rootView.findViewById(R.id.pb_loading);
        int[] roleTextIds = {R.id.tv_role1, R.id.tv_role2, R.id.tv_role3, R.id.tv_role4};
        int[] roleViewIds = {R.id.pv_role1, R.id.pv_role2, R.id.pv_role3, R.id.pv_role4};
        for (int i = 0; i < 4; i++) {
            roleTexts[i] = rootView.findViewById(roleTextIds[i]);
            roleViews[i] = rootView.findViewById(roleViewIds[i]);
            // Each player slot is sized 56 dp, or 100 when no ScreenMetrics exists.
            roleViews[i].setPerItemSize(ScreenMetrics.getInstance() == null ? 100 : ScreenMetrics.getInstance().dpToPx(56));
        }
        editText.setOnClickListener(this);
        shareText.setOnClickListener(this);
        teamStatsText.setOnClickListener(this);
        rootView.findViewById(R.id.tv_close).setOnClickListener(this);

        // The sheet opens expanded and closes when it is collapsed.
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(rootView);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.addBottomSheetCallback(new TeamSheetCallback(this));

        // A team passed as JSON in DATA is used only if customerTeam was not set before the views
        // were made; a blank or missing DATA leaves it null, so the team is fetched.
        if (customerTeam == null && isNotBlank(getArgs().getString("DATA"))) {
            customerTeam = StringUtils.fromJson(getArgs().getString("DATA"), CustomerTeamModel.class);
        }
        if (customerTeam != null) {
            showTeam();
        } else {
            refreshData();
        }
    }

    public Bundle getArgs() {
        // Falls back to an empty Bundle so the getString and getLong calls read their defaults
        // instead of failing on null arguments.
        return getArguments() == null ? new Bundle() : getArguments();
    }

    public MatchModel getCurrentMatch() {
        return MyApplication.getInstance().currentMatch;
    }

    /** Fetches the team named by DATA1 (team detail); the current match, if any, names the match of the top team (0). */
    public void refreshData() {
        MatchModel match = getCurrentMatch();
        // Nothing is requested once detached, since the request helper comes from the host
        // activity.
        if (getActivity() == null) {
            return;
        }
        setViewVisibility(progressBar, View.VISIBLE);
        // A missing DATA1 reads as 0, the match's top team; with no current match the match id
        // sent is empty.
        getWebRequestHelper().getCustomerTeamDetail(getArgs().getLong("DATA1", 0), match == null ? "" : match.getMatch_id(), this);
    }

    /** True when the team is the signed-in user's own. */
    public boolean isMyTeam() {
        UserModel user = getActivity() instanceof BaseActivity ? ((BaseActivity) getActivity()).getUserModel() : null;
        // Needs a saved team (id above 0) whose customer id equals the user's id; a host that is
        // not a BaseActivity counts as not the user's team.
        return user != null && customerTeam != null && customerTeam.getId() > 0 && customerTeam.getCustomer_id() == user.getId();
    }

    public void showTeam() {
        // A response can arrive after the views are gone or before any team exists; both cases
        // draw nothing.
        if (customerTeam == null || rootView == null) {
            return;
        }
        MatchModel match = getCurrentMatch();
        String title = getArgs().getString("DATA3");
        // DATA3 wins; otherwise "TEAM " plus the name, e.g. name X gives "TEAM X", and a null name
        // gives "TEAM ".
        teamNameText.setText(isNotBlank(title) ? title : "TEAM " + (customerTeam.getName() == null ? "" : customerTeam.getName()));
        long rank = getArgs().getLong("DATA2", -1);
        // With no current match (a user's series stats), a ranked team is of a started match.
        boolean fixture = match == null ? rank <= 0 : match.isFixtureMatch();
        // Fixture teams show no points; otherwise rank 3 gives "Points: <total>   Rank: #3", and
        // rank 0 or -1 drops the rank part.
        teamPointsText.setText(fixture ? "" : "Points: " + customerTeam.getTeam_total_pointsText() + (rank > 0 ? "   Rank: #" + rank : ""));
        // Edit and share need a listener to receive them, the user's own team and a match not yet
        // started.
        boolean canChange = teamListener != null && isMyTeam() && fixture;
        setViewVisibility(editText, canChange ? View.VISIBLE : View.GONE);
        setViewVisibility(shareText, canChange ? View.VISIBLE : View.GONE);
        // Stats show only for a started match and a saved team.
        setViewVisibility(teamStatsText, !fixture && customerTeam.getId() > 0 ? View.VISIBLE : View.GONE);

        // The list order must match the role rows and getRoleTitle's types 1 to 4; a null list
        // gives an empty row.
        List<?>[] lists = {customerTeam.getWicketkeapers(), customerTeam.getBatsmans(), customerTeam.getAllrounders(), customerTeam.getBowlers()};
        for (int i = 0; i < 4; i++) {
            @SuppressWarnings("unchecked")
            List<PlayerModel> players = (List<PlayerModel>) lists[i];
            int count = players == null ? 0 : players.size();
            roleTexts[i].setText(getRoleTitle(i + 1));
            // Called before getItemViews is read, which the loop below indexes from 0 to count -
            // 1.
            roleViews[i].setupItems(count);
            for (int j = 0; j < count; j++) {
                bindPlayer(roleViews[i].getItemViews().get(j), players.get(j), fixture);
            }
        }
    }

    public void bindPlayer(View view, PlayerModel player, boolean fixture) {
        ImageView image = view.findViewById(R.id.iv_player_image);
        TextView name = view.findViewById(R.id.tv_player_name);
        String mark = "";
        // Captain is matched by player id or a multiplier of 2, vice-captain by id or 1.5; captain
        // is checked first, so a player matching both shows as C.
        if (isRole(customerTeam.getCaptain(), player) || player.getPlayer_multiplier() == 2) {
            mark = " (C)";
        } else if (isRole(customerTeam.getVise_captain(), player) || player.getPlayer_multiplier() == 1.5f) {
            mark = " (VC)";
        }
        // Points go on a second line only when the match has started.
        name.setText(player.getName() + mark + (fixture ? "" : "\n" + player.getTotalPointsText()));
        // Images load only through a BaseActivity host; otherwise the image view is left as it
        // was.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).loadImage(getActivity(), image, null, player.getImage(), R.drawable.no_image);
        }
    }

    public static boolean isRole(PlayerModel holder, PlayerModel player) {
        // Compares player ids with equals; a holder with no id never matches.
        return holder != null && holder.getPlayer_id() != null && holder.getPlayer_id().equals(player.getPlayer_id());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_edit_team:
                if (teamListener != null) {
                    teamListener.onEditTeam(customerTeam);
                }
                // The sheet closes even with no listener, so the tap is then dropped.
                dismiss();
                break;
            case R.id.tv_share_team:
                if (teamListener != null) {
                    teamListener.onShareTeam(customerTeam);
                }
                dismiss();
                break;
            case R.id.tv_team_stats:
                Bundle bundle = new Bundle();
                // The team is handed to team stats as Gson JSON under DATA.
                bundle.putString("DATA", new Gson().toJson(customerTeam));
                getHostActivity().openTeamStats(bundle);
                dismiss();
                break;
            case R.id.tv_close:
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the dialog's own dismissal handling, on every close path including clicks and
        // failed loads.
        if (secondaryListener != null) {
            secondaryListener.onDismiss(dialog);
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // The base call dismisses the host's progress and forwards to the application before this
        // sheet's own spinner is hidden.
        super.onWebRequestResponse(webRequest);
        setViewVisibility(progressBar, View.GONE);
        // Responses to other requests, or ones arriving while detached, stop here with only the
        // spinner hidden.
        if (webRequest.getWebRequestId() != com.rest.WebRequestConstants.ID_CUSTOMER_TEAM_DETAIL || getActivity() == null) {
            return;
        }
        UpdateTeamResponseModel response = webRequest.getResponsePojo(UpdateTeamResponseModel.class);
        if (response == null || response.isError() || response.getData() == null) {
            // A missing body gives a fixed message and an error body its own message; it goes to
            // the listener if set, else to a toast, and the sheet closes.
            String message = response == null ? "Something went wrong." : response.getMessage();
            if (teamListener != null) {
                teamListener.onMessage(message);
            } else {
                showToast(message);
            }
            dismiss();
            return;
        }
        // Replacing customerTeam and calling showTeam redraws the title, buttons and every role
        // row.
        customerTeam = response.getData();
        showTeam();
    }
}
