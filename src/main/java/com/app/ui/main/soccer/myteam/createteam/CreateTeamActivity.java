/*
 * Lets the user pick a fantasy squad for the app's current match, either from scratch or starting
 * from a saved team passed in as JSON. initViews binds the header and footer views, then requests
 * the match's players. onWebRequestResponse stores the returned MatchModel, marks the saved team's
 * players as selected, and builds four role tabs of PlayerTypeFragment pages that read live counts
 * through playerSelectionCallback. countSelectedPlayers recomputes the per-role counts, per-side
 * counts and credits from the players' selected flags, and updateTabCounts redraws the tabs,
 * credit text and progress boxes from those fields. When the squad is full, Continue sends the
 * result of buildCustomerTeam to the captain-choice screen, and this activity finishes with that
 * screen's OK result.
 */
package com.app.ui.main.soccer.myteam.createteam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.logging.BaseActivity;
import app.logging.BaseFragment;
import app.logging.ContestPagerAdapter;
import app.ui.listeners.CompletionListener;
import app.ui.animation.soccer.myteam.createteam.PlayerTypeFragment;
import app.ui.animation.soccer.myteam.createteam.TabPageChangeListener;
import app.contest.team.ContestTeamFragment;
import app.myteam.sheet.CricketTeamSheet;
import app.util.StringUtils;
import com.google.gson.Gson;

import com.app.model.CustomerTeamModel;
import com.app.model.MatchModel;
import com.app.model.PlayerModel;
import com.app.model.TeamModel;
import com.app.model.TeamSettingModel;
import com.app.model.webresponsemodel.MatchPlayersResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.main.ToolbarFragment;
import com.app.ui.main.soccer.myteam.choosecapitan.ChooseCaptionActivity;
import com.google.android.material.tabs.TabLayout;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;

import java.util.ArrayList;
import java.util.List;

/**
 * While resumed, the activity is registered in MyApplication.tickListeners, where it acts as the
 * CompletionListener. It is also the click listener for the preview and continue views.
 */
public class CreateTeamActivity extends BaseActivity implements CompletionListener
{
    public ToolbarFragment toolbarFragment;
    public MatchModel matchModel;
    /**
     * Saved team being edited or cloned, parsed from the "DATA" extra, and null when building a
     * new squad. Its role lists decide which fetched players start selected, and its captain,
     * vice-captain and trump can carry over in buildCustomerTeam.
     */
    public CustomerTeamModel customerTeam;
    /**
     * Sum of credits of all selected players, recomputed from zero by countSelectedPlayers;
     * updateTabCounts shows MAX_CREDITS minus this value.
     */
    public float totalCredits = 0;
    /**
     * Selected counts for role tabs 1 to 4, which take MatchModel's wicketkeeper, batsman,
     * allrounder and bowler lists in that order. countSelectedPlayers resets and recounts them.
     */
    public int gkCount = 0;
    public int defCount = 0;
    public int midCount = 0;
    public int stCount = 0;
    /**
     * Counts selected players whose team id equals team 1's id; every other selected player counts
     * toward team 2.
     */
    public int team1SelectedCount = 0;
    public int team2SelectedCount = 0;
    public LinearLayout teamPreviewLayout;
    public TextView continueText;
    public TextView team1PlayersText;
    public TextView team2PlayersText;
    public TextView selectedPlayerText;
    public TextView team1NameText;
    public TextView team2NameText;
    public ImageView teamOneImage;
    public ImageView teamTwoImage;
    public TextView creditLimitText;
    public TextView maxPlayersInTeamText;
    /**
     * Stored by updateCaptainSelection and passed to the other tab pages; -1 is the starting
     * value.
     */
    public int captainIndex = -1;
    public int viceCaptainIndex = 0;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ContestPagerAdapter pagerAdapter;
    /**
     * Eleven progress boxes; updateTabCounts activates the first N of them when N players are
     * selected.
     */
    public TextView playerCount1Text;
    public TextView playerCount2Text;
    public TextView playerCount3Text;
    public TextView playerCount4Text;
    public TextView playerCount5Text;
    public TextView playerCount6Text;
    public TextView playerCount7Text;
    public TextView playerCount8Text;
    public TextView playerCount9Text;
    public TextView playerCount10Text;
    public TextView playerCount11Text;


    @Override
    public int getLayoutId()
    {
        return R.layout.activity_create_team_new;
    }

    /**
     * Shared by all four PlayerTypeFragment pages so each can read the activity's live counts,
     * team 1 and settings. Positions 1 to 4 map to gkCount, defCount, midCount and stCount, and
     * any other position yields 0; for example getCountForPosition(3) returns midCount.
     */
    public PlayerTypeFragment.PlayerSelectionCallback playerSelectionCallback=new PlayerTypeFragment.PlayerSelectionCallback() {
        @Override
        public int getCountForPosition(int position) {
            return (position == 1 ? gkCount : (position == 2 ? defCount : (position == 3 ? midCount :(position == 4 ? stCount : 0))));
        }

        @Override
        public TeamModel getTeam1() {
            // Only valid once the players response has set matchModel; before that, matchModel is
            // null.
            return CreateTeamActivity.this.matchModel.getTeam1();
        }

        @Override
        public TeamSettingModel getTeamSettings() {
            // Delegates to the activity, so pages see null settings until the players response
            // arrives.
            return CreateTeamActivity.this.getTeamSettings();
        }
    };

    @Override
    public void initViews()
    {
        // Base setup runs first. The extras are read next so customerTeam is known before the
        // title is chosen.
        super.initViews();
        if (getIntent().getExtras() != null)
        {
            // A blank or missing "DATA" string leaves customerTeam null, meaning a new squad;
            // otherwise the JSON becomes the team to edit or clone.
            customerTeam = isNotBlank(getIntent().getExtras().getString("DATA")) ? StringUtils.fromJson(getIntent().getExtras().getString("DATA"), CustomerTeamModel.class) : null;
        }

        // The toolbar fragment is looked up by id. The title code below dereferences
        // toolbarFragment, so the layout must hold that fragment.
        Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_toolbar);
        if (fragment instanceof BaseFragment)
        {
            toolbarFragment = (ToolbarFragment) fragment;
            toolbarFragment.initToolbar();
            toolbarFragment.attachActivity(this);
        }

        playerCount1Text=findViewById(R.id.tv_player_count1);
        playerCount2Text=findViewById(R.id.tv_player_count2);
        playerCount3Text=findViewById(R.id.tv_player_count3);
        playerCount4Text=findViewById(R.id.tv_player_count4);
        playerCount5Text=findViewById(R.id.tv_player_count5);
        playerCount6Text=findViewById(R.id.tv_player_count6);
        playerCount7Text=findViewById(R.id.tv_player_count7);
        playerCount8Text=findViewById(R.id.tv_player_count8);
        playerCount9Text=findViewById(R.id.tv_player_count9);
        playerCount10Text=findViewById(R.id.tv_player_count10);
        playerCount11Text=findViewById(R.id.tv_player_count11);

        maxPlayersInTeamText=findViewById(R.id.tv_max_player_in_a_team);

        LinearLayout topHeaderLayout = findViewById(R.id.ll_team_detail);
        selectedPlayerText = findViewById(R.id.tv_selected_player);
        team1NameText = findViewById(R.id.tv_team1_name);
        teamOneImage = findViewById(R.id.iv_team_one);
        team1PlayersText = findViewById(R.id.tv_team1players);
        team2PlayersText = findViewById(R.id.tv_team2players);
        team2NameText = findViewById(R.id.tv_team2_name);
        teamTwoImage = findViewById(R.id.iv_team_two);
        creditLimitText = findViewById(R.id.tv_credit_limit);

        LinearLayout bottomLayout = findViewById(R.id.ll_bottom);
        teamPreviewLayout = findViewById(R.id.ll_team_preview);
        continueText = findViewById(R.id.tv_continue);

        // Both views route to this activity's onClick, which switches on the view id.
        teamPreviewLayout.setOnClickListener(this);
        continueText.setOnClickListener(this);

        // The title follows a simple rule. With no saved team it reads create. With a saved team
        // and no "DATA1" id (getClonedTeamId returns -1) it reads clone. With a saved team and an
        // id it reads update.
        if (customerTeam == null)
        {
            toolbarFragment.titleText.setText("CREATE YOUR SQUAD");
        }
        else
        {
            if (getClonedTeamId() == -1)
            {
                toolbarFragment.titleText.setText("CLONE YOUR SQUAD");
            }
            else
            {
                toolbarFragment.titleText.setText("UPDATE YOUR SQUAD");
            }
        }

        // When a current match exists, this replaces the title just set with the remaining-time
        // text. It may also call handleMatchExpired if the match time has run out.
        updateRemainingTime();

        // The players request goes out only when there is a current match. The progress bar shown
        // here is dismissed at the start of onWebRequestResponse.
        if (getCurrentMatch() != null)
        {
            displayProgressBar(false, "");
            getWebRequestHelper().getMatchPlayers(getCurrentMatch().getId(), this);
        }
    }

    /**
     * Recomputes every counter from the players' selected flags instead of adjusting them step by
     * step, so it can run after any selection change. Each role list is walked in turn, and a
     * selected player raises its role count, adds its credits and counts for team 1 or team 2.
     * Example: selecting a 9-credit and an 8.5-credit team-1 keeper gives gkCount 2,
     * team1SelectedCount 2 and totalCredits 17.5. It ends by redrawing through updateTabCounts.
     */
    public final void countSelectedPlayers()
    {
        // There is nothing to count until the players response has stored matchModel.
        if (matchModel == null)
        {
            return;
        }

        // All counters return to zero first, so repeated calls never double count.
        totalCredits = 0;
        gkCount = 0;
        defCount = 0;
        midCount = 0;
        stCount = 0;
        team1SelectedCount = 0;
        team2SelectedCount = 0;

        TeamModel team1 = matchModel.getTeam1();

        for (PlayerModel playerModel : matchModel.getWicketkeapers())
        {
            if (playerModel.isSelected())
            {
                gkCount++;
                totalCredits = totalCredits + playerModel.getCredits();

                // The side is decided by comparing against team 1 only, so any id other than team
                // 1's goes to team 2.
                if (playerModel.getTeam_id() == team1.getId())
                {
                    team1SelectedCount++;
                }
                else
                {
                    team2SelectedCount++;
                }
            }
        }

        for (PlayerModel playerModel : matchModel.getBatsmans())
        {
            if (playerModel.isSelected())
            {
                defCount++;
                totalCredits = totalCredits + playerModel.getCredits();

                if (playerModel.getTeam_id() == team1.getId())
                {
                    team1SelectedCount++;
                }
                else
                {
                    team2SelectedCount++;
                }
            }
        }

        for (PlayerModel playerModel : matchModel.getAllrounders())
        {
            if (playerModel.isSelected())
            {
                midCount++;
                totalCredits = totalCredits + playerModel.getCredits();

                if (playerModel.getTeam_id() == team1.getId())
                {
                    team1SelectedCount++;
                }
                else
                {
                    team2SelectedCount++;
                }
            }
        }

        for (PlayerModel playerModel : matchModel.getBowlers())
        {
            if (playerModel.isSelected())
            {
                stCount++;
                totalCredits = totalCredits + playerModel.getCredits();

                if (playerModel.getTeam_id() == team1.getId())
                {
                    team1SelectedCount++;
                }
                else
                {
                    team2SelectedCount++;
                }
            }
        }
        updateTabCounts();
    }

    /**
     * Builds a new CustomerTeamModel from the selected players, or returns null before the match
     * is loaded. It takes both teams from matchModel and keeps the saved team's id and name (0 and
     * "" for a new squad). Four new lists receive the same selected PlayerModel objects held by
     * matchModel. Every player in each role list, selected or not, is stamped with its role
     * number. A saved captain, vice-captain or trump is copied only if a selected player shares
     * its player_id.
     */
    public final CustomerTeamModel buildCustomerTeam()
    {
        if (matchModel == null)
        {
            return null;
        }

        CustomerTeamModel customerTeamModel = new CustomerTeamModel();
        customerTeamModel.setTeam1(matchModel.getTeam1());
        customerTeamModel.setTeam2(matchModel.getTeam2());

        customerTeamModel.setId(customerTeam != null ? customerTeam.getId() : 0);
        customerTeamModel.setName(customerTeam != null ? customerTeam.getName() : "");

        PlayerModel captain = null;
        PlayerModel viceCaptain = null;
        PlayerModel trump = null;

        // For a new squad these stay null, and the carry-over checks below are skipped.
        if (customerTeam != null)
        {
            captain = customerTeam.getCaptain();
            viceCaptain = customerTeam.getVise_captain();
            trump = customerTeam.getTrump();
        }

        // These are new lists, so adding players never alters the saved customerTeam's lists.
        customerTeamModel.setWicketkeapers(new ArrayList<>());
        customerTeamModel.setBatsmans(new ArrayList<>());
        customerTeamModel.setAllrounders(new ArrayList<>());
        customerTeamModel.setBowlers(new ArrayList<>());

        List<PlayerModel> source = matchModel.getWicketkeapers();

        // A null or empty role list leaves that role's list empty instead of failing.
        if (source != null && source.size() > 0)
        {
            for (PlayerModel playerModel : source)
            {
                // The role number set here matches the tab order: 1 for wicketkeepers, 2 batsmen,
                // 3 allrounders, 4 bowlers.
                playerModel.setPlayerType(1);

                if (playerModel.isSelected())
                {
                    customerTeamModel.getWicketkeapers().add(playerModel);

                    if (captain != null)
                    {
                        // Matching is by player_id equality. The value copied is the saved team's
                        // captain object, not playerModel; if the saved captain is no longer
                        // selected, the new model gets no captain.
                        if (playerModel.getPlayer_id().equals(captain.getPlayer_id()))
                            customerTeamModel.setCaptain(customerTeam.getCaptain());
                    }

                    if (viceCaptain != null)
                    {
                        if (playerModel.getPlayer_id().equals(viceCaptain.getPlayer_id()))
                            customerTeamModel.setVise_captain(customerTeam.getVise_captain());
                    }

                    if (trump != null)
                    {
                        if (playerModel.getPlayer_id().equals(trump.getPlayer_id()))
                            customerTeamModel.setTrump(customerTeam.getTrump());
                    }
                }
            }
        }

        // Same pass for role 2. The captain, vice-captain and trump checks repeat because any role
        // list may hold them.
        source = matchModel.getBatsmans();

        if (source != null && source.size() > 0)
        {
            for (PlayerModel playerModel : source)
            {
                playerModel.setPlayerType(2);

                if (playerModel.isSelected())
                {
                    customerTeamModel.getBatsmans().add(playerModel);

                    if (captain != null)
                    {
                        if (playerModel.getPlayer_id().equals(captain.getPlayer_id()))
                            customerTeamModel.setCaptain(customerTeam.getCaptain());
                    }

                    if (viceCaptain != null)
                    {
                        if (playerModel.getPlayer_id().equals(viceCaptain.getPlayer_id()))
                            customerTeamModel.setVise_captain(customerTeam.getVise_captain());
                    }

                    if (trump != null)
                    {
                        if (playerModel.getPlayer_id().equals(trump.getPlayer_id()))
                            customerTeamModel.setTrump(customerTeam.getTrump());
                    }
                }
            }
        }

        // Role 3 pass, the same apart from the target list and role number.
        source = matchModel.getAllrounders();

        if (source != null && source.size() > 0)
        {
            for (PlayerModel playerModel : source)
            {
                playerModel.setPlayerType(3);

                if (playerModel.isSelected())
                {
                    customerTeamModel.getAllrounders().add(playerModel);

                    if (captain != null)
                    {
                        if (playerModel.getPlayer_id().equals(captain.getPlayer_id()))
                            customerTeamModel.setCaptain(customerTeam.getCaptain());
                    }

                    if (viceCaptain != null)
                    {
                        if (playerModel.getPlayer_id().equals(viceCaptain.getPlayer_id()))
                            customerTeamModel.setVise_captain(customerTeam.getVise_captain());
                    }

                    if (trump != null)
                    {
                        if (playerModel.getPlayer_id().equals(trump.getPlayer_id()))
                            customerTeamModel.setTrump(customerTeam.getTrump());
                    }
                }
            }
        }

        // Role 4 pass, the last one. Whatever captain, vice-captain and trump were found across
        // the four passes are what the result holds.
        source = matchModel.getBowlers();

        if (source != null && source.size() > 0)
        {
            for (PlayerModel playerModel : source)
            {
                playerModel.setPlayerType(4);

                if (playerModel.isSelected())
                {
                    customerTeamModel.getBowlers().add(playerModel);

                    if (captain != null)
                    {
                        if (playerModel.getPlayer_id().equals(captain.getPlayer_id()))
                            customerTeamModel.setCaptain(customerTeam.getCaptain());
                    }

                    if (viceCaptain != null)
                    {
                        if (playerModel.getPlayer_id().equals(viceCaptain.getPlayer_id()))
                            customerTeamModel.setVise_captain(customerTeam.getVise_captain());
                    }

                    if (trump != null)
                    {
                        if (playerModel.getPlayer_id().equals(trump.getPlayer_id()))
                            customerTeamModel.setTrump(customerTeam.getTrump());
                    }
                }
            }
        }

        return customerTeamModel;
    }

    /**
     * Reads the long "DATA1" extra, returning -1 when there are no extras or no such key.
     * initViews treats -1 with a saved team as cloning, and onClick forwards the value to the
     * captain screen.
     */
    public long getClonedTeamId()
    {
        Bundle bundle = getIntent().getExtras();

        return bundle != null ? bundle.getLong("DATA1", -1) : -1;
    }

    /** The short name of a role's tab (1 to 4) in the current sport. */
    public String getRoleLabel(int playerType)
    {
        String[] labels = isSoccer() ? new String[]{"GK", "DEF", "MID", "ST"} : new String[]{"WK", "BAT", "AR", "BOWL"};
        // Role 1 to 4 picks index 0 to 3; for example, getRoleLabel(2) is "DEF" when isSoccer() is
        // true and "BAT" otherwise. Any other value falls outside the array and throws
        // ArrayIndexOutOfBoundsException.
        return labels[playerType - 1];
    }

    public MatchModel getCurrentMatch()
    {
        // The match is held app-wide on MyApplication rather than in the intent. It is read on
        // each call, so updateRemainingTime always sees its current state.
        return MyApplication.getInstance().currentMatch;
    }

    public TeamSettingModel getTeamSettings()
    {
        // Null until the players response stores matchModel. onClick checks for null before using
        // the settings, and the tab-building code runs only after matchModel is set.
        if (matchModel != null)
        {
            return matchModel.getTeam_settings();
        }
        return null;
    }

    public final int getSelectedCount()
    {
        // Sums the stored counters, so it is only as fresh as the last countSelectedPlayers call.
        return gkCount + defCount + midCount + stCount;
    }

    /**
     * Stores the indices and pushes them to the three pages other than the one showing. It needs
     * viewPager and pagerAdapter, which exist only after the players response has built the tabs.
     * Since four pages are added there, i runs over 0 to 3 and each cast to PlayerTypeFragment
     * holds.
     */
    public void updateCaptainSelection(int captainIndex, int viceCaptainIndex)
    {
        this.captainIndex = captainIndex;
        this.viceCaptainIndex = viceCaptainIndex;


        int currentFragment=viewPager.getCurrentItem();
        for(int i=0;i<4;i++)
        {
            if(currentFragment!=i)
            {
                PlayerTypeFragment fragment=((PlayerTypeFragment)pagerAdapter.getItem(i));
                fragment.updateSelection(captainIndex, viceCaptainIndex);
            }
        }
    }

    /**
     * Asks the three pages not on screen to reload their data after a change on the visible page.
     * Like updateCaptainSelection, it needs the pager to be built first.
     */
    public void refreshOtherTabs() {
        int currentFragment=viewPager.getCurrentItem();
        for(int i=0;i<4;i++)
        {
            if(currentFragment!=i)
            {
                pagerAdapter.getItem(i).refreshData();
            }
        }
    }

    /**
     * Called from initViews and on every tick via onComplete. It sets the toolbar title to the
     * match's remaining time plus " Left", and calls handleMatchExpired once isMatchTimeExpire
     * reports true. With no current match it does nothing.
     */
    public final void updateRemainingTime()
    {
        if (getCurrentMatch() != null) {
            toolbarFragment.titleText.setText(getCurrentMatch().getRemainTimeText() + " Left");

            if (getCurrentMatch().isMatchTimeExpire()) {
                handleMatchExpired();
            }
        }
    }

    /**
     * Redraws the tabs, side counts, credits, progress boxes and continue state from the counter
     * fields. The tabLayout check makes it do nothing until onWebRequestResponse has created the
     * tabs.
     */
    public final void updateTabCounts()
    {
        if((tabLayout==null))
            return;

        TextView textView, textView2;
        ImageView imageView;
        TabLayout.Tab tab;
        // Each tab's custom view was inflated in onWebRequestResponse. The role label, "(", the
        // count and ")" go to its two text views through the StringUtils helpers, and the role
        // icon is set again.
        View v = tabLayout.getTabAt(0).getCustomView();
        textView = (TextView) v.findViewById(R.id.tv_player_type);
        textView2 = (TextView) v.findViewById(R.id.tv_player_type_count);
        imageView = (ImageView) v.findViewById(R.id.iv_player_type);
        String s = getRoleLabel(1);
        StringUtils.appendAndSetText(StringUtils.setTextAndStart(textView, s, "("), gkCount, ")", textView2);
        imageView.setImageResource(R.drawable.icon_player_type_soccer_gk_3x);

        tab = tabLayout.getTabAt(1);
        v = tab.getCustomView();
        textView = (TextView) v.findViewById(R.id.tv_player_type);
        textView2 = (TextView) v.findViewById(R.id.tv_player_type_count);
        imageView = (ImageView) v.findViewById(R.id.iv_player_type);
        s = getRoleLabel(2);
        StringUtils.appendAndSetText(StringUtils.setTextAndStart(textView, s, "("), defCount, ")", textView2);
        imageView.setImageResource(R.drawable.icon_player_type_soccer_def);

        tab = tabLayout.getTabAt(2);
        v = tab.getCustomView();
        textView = (TextView) v.findViewById(R.id.tv_player_type);
        textView2 = (TextView) v.findViewById(R.id.tv_player_type_count);
        imageView = (ImageView) v.findViewById(R.id.iv_player_type);
        s = getRoleLabel(3);
        StringUtils.appendAndSetText(StringUtils.setTextAndStart(textView, s, "("), midCount, ")", textView2);
        imageView.setImageResource(R.drawable.icon_player_type_soccer_mid);

        tab = tabLayout.getTabAt(3);
        v = tab.getCustomView();
        textView = (TextView) v.findViewById(R.id.tv_player_type);
        textView2 = (TextView) v.findViewById(R.id.tv_player_type_count);
        imageView = (ImageView) v.findViewById(R.id.iv_player_type);
        s = getRoleLabel(4);
        StringUtils.appendAndSetText(StringUtils.setTextAndStart(textView, s, "("), stCount, ")", textView2);
        imageView.setImageResource(R.drawable.icon_player_type_soccer_st);

        team1PlayersText.setText(String.valueOf(team1SelectedCount));
        team2PlayersText.setText(String.valueOf(team2SelectedCount));
        // Remaining credits are MAX_CREDITS minus totalCredits, formatted by formatAmount. Every
        // ".00" is then removed, and a trailing zero after a decimal point is trimmed; for
        // example, a formatted "100.00" becomes "100" and "8.50" becomes "8.5".
        String remainCredits = formatAmount(getTeamSettings().getMAX_CREDITS() - totalCredits).replaceAll("\\.00", "");
        if (remainCredits.contains(".") && remainCredits.endsWith("0"))
        {
            remainCredits = remainCredits.substring(0, remainCredits.length() - 1);
        }
        // Maximum credits get the same trimming; if formatAmount gives "82.50" and "100.00", the
        // text reads "82.5/100".
        String maxCredits = formatAmount(getTeamSettings().getMAX_CREDITS()).replaceAll("\\.00", "");

        if (maxCredits.contains(".") && maxCredits.endsWith("0"))
        {
            maxCredits = maxCredits.substring(0, maxCredits.length() - 1);
        }
        creditLimitText.setText(remainCredits + "/" + maxCredits);
        // Shows the selected count over MAX_PLAYERS, such as "8/11" when MAX_PLAYERS is 11.
        selectedPlayerText.setText(getSelectedCount() + "/" + getTeamSettings().getMAX_PLAYERS());

        // Continue looks active only at exactly MAX_PLAYERS; onClick applies the same equality
        // test before moving on.
        if (getSelectedCount() == getTeamSettings().getMAX_PLAYERS())
        {
            continueText.setActivated(true);
        }
        else
        {
            continueText.setActivated(false);
        }

        int selectedCount=getSelectedCount();

        // Lights the first N boxes for N selected players; for example, 3 activates boxes 1 to 3
        // and clears 4 to 11. Only counts 0 to 11 have a branch, and any other count leaves the
        // boxes as they were.
        if(selectedCount==0)
        {
            playerCount1Text.setActivated(false);
            playerCount2Text.setActivated(false);
            playerCount3Text.setActivated(false);
            playerCount4Text.setActivated(false);
            playerCount5Text.setActivated(false);
            playerCount6Text.setActivated(false);
            playerCount7Text.setActivated(false);
            playerCount8Text.setActivated(false);
            playerCount9Text.setActivated(false);
            playerCount10Text.setActivated(false);
            playerCount11Text.setActivated(false);
        }
        else  if(selectedCount==1)
        {
            playerCount1Text.setActivated(true);
            playerCount2Text.setActivated(false);
            playerCount3Text.setActivated(false);
            playerCount4Text.setActivated(false);
            playerCount5Text.setActivated(false);
            playerCount6Text.setActivated(false);
            playerCount7Text.setActivated(false);
            playerCount8Text.setActivated(false);
            playerCount9Text.setActivated(false);
            playerCount10Text.setActivated(false);
            playerCount11Text.setActivated(false);
        }
        else if(selectedCount==2)
        {
            playerCount1Text.setActivated(true);
            playerCount2Text.setActivated(true);
            playerCount3Text.setActivated(false);
            playerCount4Text.setActivated(false);
            playerCount5Text.setActivated(false);
            playerCount6Text.setActivated(false);
            playerCount7Text.setActivated(false);
            playerCount8Text.setActivated(false);
            playerCount9Text.setActivated(false);
            playerCount10Text.setActivated(false);
            playerCount11Text.setActivated(false);
        }
        else if(selectedCount==3)
        {
            playerCount1Text.setActivated(true);
            playerCount2Text.setActivated(true);
            playerCount3Text.setActivated(true);
            playerCount4Text.setActivated(false);
            playerCount5Text.setActivated(false);
            playerCount6Text.setActivated(false);
            playerCount7Text.setActivated(false);
            playerCount8Text.setActivated(false);
            playerCount9Text.setActivated(false);
            playerCount10Text.setActivated(false);
            playerCount11Text.setActivated(false);
        }
        else if(selectedCount==4)
        {
            playerCount1Text.setActivated(true);
            playerCount2Text.setActivated(true);
            playerCount3Text.setActivated(true);
            playerCount4Text.setActivated(true);
            playerCount5Text.setActivated(false);
            playerCount6Text.setActivated(false);
            playerCount7Text.setActivated(false);
            playerCount8Text.setActivated(false);
            playerCount9Text.setActivated(false);
            playerCount10Text.setActivated(false);
            playerCount11Text.setActivated(false);
        }
        else if(selectedCount==5)
        {
            playerCount1Text.setActivated(true);
            playerCount2Text.setActivated(true);
            playerCount3Text.setActivated(true);
            playerCount4Text.setActivated(true);
            playerCount5Text.setActivated(true);
            playerCount6Text.setActivated(false);
            playerCount7Text.setActivated(false);
            playerCount8Text.setActivated(false);
            playerCount9Text.setActivated(false);
            playerCount10Text.setActivated(false);
            playerCount11Text.setActivated(false);
        }
        else if(selectedCount==6)
        {
            playerCount1Text.setActivated(true);
            playerCount2Text.setActivated(true);
            playerCount3Text.setActivated(true);
            playerCount4Text.setActivated(true);
            playerCount5Text.setActivated(true);
            playerCount6Text.setActivated(true);
            playerCount7Text.setActivated(false);
            playerCount8Text.setActivated(false);
            playerCount9Text.setActivated(false);
            playerCount10Text.setActivated(false);
            playerCount11Text.setActivated(false);
        }
        else if(selectedCount==7)
        {
            playerCount1Text.setActivated(true);
            playerCount2Text.setActivated(true);
            playerCount3Text.setActivated(true);
            playerCount4Text.setActivated(true);
            playerCount5Text.setActivated(true);
            playerCount6Text.setActivated(true);
            playerCount7Text.setActivated(true);
            playerCount8Text.setActivated(false);
            playerCount9Text.setActivated(false);
            playerCount10Text.setActivated(false);
            playerCount11Text.setActivated(false);
        }
        else if(selectedCount==8)
        {
            playerCount1Text.setActivated(true);
            playerCount2Text.setActivated(true);
            playerCount3Text.setActivated(true);
            playerCount4Text.setActivated(true);
            playerCount5Text.setActivated(true);
            playerCount6Text.setActivated(true);
            playerCount7Text.setActivated(true);
            playerCount8Text.setActivated(true);
            playerCount9Text.setActivated(false);
            playerCount10Text.setActivated(false);
            playerCount11Text.setActivated(false);
        }
        else if(selectedCount==9)
        {
            playerCount1Text.setActivated(true);
            playerCount2Text.setActivated(true);
            playerCount3Text.setActivated(true);
            playerCount4Text.setActivated(true);
            playerCount5Text.setActivated(true);
            playerCount6Text.setActivated(true);
            playerCount7Text.setActivated(true);
            playerCount8Text.setActivated(true);
            playerCount9Text.setActivated(true);
            playerCount10Text.setActivated(false);
            playerCount11Text.setActivated(false);
        }
        else if(selectedCount==10)
        {
            playerCount1Text.setActivated(true);
            playerCount2Text.setActivated(true);
            playerCount3Text.setActivated(true);
            playerCount4Text.setActivated(true);
            playerCount5Text.setActivated(true);
            playerCount6Text.setActivated(true);
            playerCount7Text.setActivated(true);
            playerCount8Text.setActivated(true);
            playerCount9Text.setActivated(true);
            playerCount10Text.setActivated(true);
            playerCount11Text.setActivated(false);
        }
        else if(selectedCount==11)
        {
            playerCount1Text.setActivated(true);
            playerCount2Text.setActivated(true);
            playerCount3Text.setActivated(true);
            playerCount4Text.setActivated(true);
            playerCount5Text.setActivated(true);
            playerCount6Text.setActivated(true);
            playerCount7Text.setActivated(true);
            playerCount8Text.setActivated(true);
            playerCount9Text.setActivated(true);
            playerCount10Text.setActivated(true);
            playerCount11Text.setActivated(true);
        }
    }

    @Override
    public void onComplete()
    {
        // Tick callback from MyApplication.tickListeners, registered in onResume. It only
        // refreshes the remaining time, and skips even that once the activity is finishing.
        if (isFinishing())
        {
            return;
        }
        updateRemainingTime();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 103 is the one onClick uses for the captain screen. On RESULT_OK, that
        // screen's data becomes this activity's result and the activity finishes, so the caller
        // gets the finished team in one step. Other results leave this screen open.
        if (requestCode == 103 && resultCode == Activity.RESULT_OK)
        {
            setResult(Activity.RESULT_OK, data);
            ActivityCompat.finishAfterTransition(this);
        }
    }

    @Override
    public void onBackPressed()
    {
        // Finishes without calling setResult, so the caller sees RESULT_CANCELED.
        finish();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ll_team_preview:
                // Preview needs a loaded match; buildCustomerTeam returns null before then, and
                // the click is ignored.
                CustomerTeamModel customerTeamModel = buildCustomerTeam();

                if (customerTeamModel == null)
                    return;

                // Soccer shows ContestTeamFragment and other sports show CricketTeamSheet. Both
                // are held as CricketTeamSheet and given the built team directly before show is
                // called.
                CricketTeamSheet contestTeamFragment = isSoccer() ? ContestTeamFragment.newInstance(null) : CricketTeamSheet.newInstance(null);
                contestTeamFragment.customerTeam = customerTeamModel;
                contestTeamFragment.show(fragmentManager, contestTeamFragment.getClass().getSimpleName());
                break;

            case R.id.tv_continue:

                // Settings are null until the players response arrives, so an early tap only shows
                // a toast.
                if (getTeamSettings() == null)
                {
                    showToast("Something went wrong.");
                    return;
                }

                // Proceeds only with exactly MAX_PLAYERS selected. Otherwise the toast states the
                // shortfall; MAX_PLAYERS 11 with 8 selected gives "Pick 3 more players to complete
                // your team".
                if (getSelectedCount() == getTeamSettings().getMAX_PLAYERS())
                {
                    CustomerTeamModel customerTeam = buildCustomerTeam();
                    if (customerTeam == null)
                    {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // The built team travels as Gson JSON under "DATA", the same key initViews
                    // parses. "DATA1" carries the clone id from getClonedTeamId, "DATA2" is a long
                    // defaulting to -1, and "DATA4" to "DATA8" are forwarded from this activity's
                    // own extras, with "" when absent.
                    bundle.putString("DATA", new Gson().toJson(customerTeam));
                    bundle.putLong("DATA1", getClonedTeamId());
                    bundle.putLong("DATA2", getIntent().getExtras() != null ? getIntent().getExtras().getLong("DATA2", -1) : -1);
                    bundle.putString("DATA4", getIntent().getExtras() == null ? "" : getIntent().getExtras().getString("DATA4", ""));
                    bundle.putString("DATA5", getIntent().getExtras() == null ? "" : getIntent().getExtras().getString("DATA5", ""));
                    bundle.putString("DATA6", getIntent().getExtras() == null ? "" : getIntent().getExtras().getString("DATA6", ""));
                    bundle.putString("DATA7", getIntent().getExtras() == null ? "" : getIntent().getExtras().getString("DATA7", ""));
                    bundle.putString("DATA8", getIntent().getExtras() == null ? "" : getIntent().getExtras().getString("DATA8", ""));
                    // The captain screen class is chosen by sport, and request code 103 ties its
                    // result back to onActivityResult.
                    Intent intent = new Intent(this, isSoccer() ? ChooseCaptionActivity.class : com.app.ui.main.cricket.myteam.choosecapitan.ChooseCaptionActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 103);
                    overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
                }
                else
                {
                    showToast(String.format("Pick %s more players to complete your team", getTeamSettings().getMAX_PLAYERS() - getSelectedCount()));
                }
                break;
        }

    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Removes the activity from the app tick list while it is not visible, so onComplete stops
        // firing. The contains check makes a pause with no registration harmless.
        MyApplication myApplication = MyApplication.getInstance();

        if (myApplication.tickListeners.contains(this))
        {
            myApplication.tickListeners.remove(this);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        MyApplication myApplication = MyApplication.getInstance();

        // Registers at most once; the contains check keeps the activity from being added twice,
        // which would cause duplicate ticks.
        if (!myApplication.tickListeners.contains(this))
        {
            myApplication.tickListeners.add(this);
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest)
    {
        // The progress bar from initViews is dismissed before anything else, including the early
        // returns below.
        dismissProgressBar();
        super.onWebRequestResponse(webRequest);

        // Responses with code 401 or 412 stop here, after the base handler has run.
        if (webRequest.getResponseCode() == 401 || webRequest.getResponseCode() == 412)
        {
            return;
        }

        switch (webRequest.getWebRequestId())
        {
            // match players request
            case 9:
                // A null parsed body skips the block and reaches break without changing anything.
                MatchPlayersResponseModel matchPlayersResponseModel = webRequest.getResponsePojo(MatchPlayersResponseModel.class);
                if (matchPlayersResponseModel != null)
                {
                    // A server error shows its message unless the activity is closing, and leaves
                    // matchModel untouched.
                    if (matchPlayersResponseModel.isError())
                    {
                        if (!isFinishing())
                        {
                            showToast(matchPlayersResponseModel.getMessage());
                        }
                        return;
                    }

                    // Stored before the finishing check, so buildCustomerTeam and the settings
                    // getters can use it.
                    matchModel = matchPlayersResponseModel.getData();

                    if (!isFinishing())
                    {
                        if (matchModel == null)
                            return;

                        // When editing or cloning, each saved role list marks the fetched players
                        // it contains as selected. Lookup uses List.indexOf, so it depends on
                        // PlayerModel.equals matching fetched and saved players. An empty or
                        // missing list on either side skips that role.
                        if (customerTeam != null)
                        {
                            List<PlayerModel> selectedList = customerTeam.getWicketkeapers();
                            List<PlayerModel> targetList = matchModel.getWicketkeapers();

                            if (targetList != null && targetList.size() > 0 && selectedList != null && selectedList.size() > 0)
                            {
                                for (PlayerModel playerModel : targetList)
                                {
                                    if (selectedList.indexOf(playerModel) >= 0)
                                    {
                                        playerModel.setSelected(true);
                                    }
                                }
                            }

                            selectedList = customerTeam.getBatsmans();
                            targetList = matchModel.getBatsmans();

                            if (targetList != null && targetList.size() > 0 && selectedList != null && selectedList.size() > 0)
                            {
                                for (PlayerModel playerModel : targetList)
                                {
                                    if (selectedList.indexOf(playerModel) >= 0)
                                    {
                                        playerModel.setSelected(true);
                                    }
                                }
                            }

                            selectedList = customerTeam.getAllrounders();
                            targetList = matchModel.getAllrounders();

                            if (targetList != null && targetList.size() > 0 && selectedList != null && selectedList.size() > 0)
                            {
                                for (PlayerModel playerModel : targetList)
                                {
                                    if (selectedList.indexOf(playerModel) >= 0)
                                    {
                                        playerModel.setSelected(true);
                                    }
                                }
                            }

                            selectedList = customerTeam.getBowlers();
                            targetList = matchModel.getBowlers();

                            if (targetList != null && targetList.size() > 0 && selectedList != null && selectedList.size() > 0)
                            {
                                for (PlayerModel playerModel : targetList)
                                {
                                    if (selectedList.indexOf(playerModel) >= 0)
                                    {
                                        playerModel.setSelected(true);
                                    }
                                }
                            }

                            // Counters are filled here only for a saved team; for a new squad they
                            // keep their starting zeros. On the first response tabLayout is still
                            // null, so this call only updates the fields.
                            countSelectedPlayers();
                        }

                        TeamModel team1 = matchModel.getTeam1();
                        TeamModel team2 = matchModel.getTeam2();

                        // The header shows both teams' names and images, with R.drawable.no_image
                        // passed to loadImage as the fallback.
                        team1NameText.setText(team1.getName(1));
                        loadImage(this, teamOneImage, null, team1.getImage(), R.drawable.no_image);
                        team2NameText.setText(team2.getName(1));
                        loadImage(this, teamTwoImage, null, team2.getImage(), R.drawable.no_image);

                        // MAX_PLAYERS_PER_TEAM from the settings is shown as a rule line, so the
                        // settings must be present at this point.
                        String xMaxPlayers=String.format("Max %s players from a team", getTeamSettings().getMAX_PLAYERS_PER_TEAM());

                        maxPlayersInTeamText.setText(xMaxPlayers);

                        tabLayout = findViewById(R.id.create_team_tabs);
                        viewPager = findViewById(R.id.view_pager);

                        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
                        pagerAdapter = new ContestPagerAdapter(fragmentManager);

                        // Four pages are added in role order 1 to 4. Each gets its role's players,
                        // its minimum and maximum from the settings, and the shared callback.
                        // updateCaptainSelection, refreshOtherTabs, getCountForPosition and
                        // getRoleLabel all assume this order.
                        PlayerTypeFragment playerTypeFragment = new PlayerTypeFragment();
                        playerTypeFragment.players = matchModel.getWicketkeapers();
                        playerTypeFragment.playerType = 1;
                        playerTypeFragment.minPlayers = getTeamSettings().getMIN_WICKETKEEPER();
                        playerTypeFragment.maxPlayers = getTeamSettings().getMAX_WICKETKEEPER();
                        playerTypeFragment.selectionCallback = playerSelectionCallback;
                        pagerAdapter.fragments.add(playerTypeFragment);
                        // Placeholder title; the custom view set below replaces how the tab is
                        // drawn.
                        pagerAdapter.titles.add("GK (0)");

                        playerTypeFragment = new PlayerTypeFragment();
                        playerTypeFragment.players = matchModel.getBatsmans();
                        playerTypeFragment.playerType = 2;
                        playerTypeFragment.minPlayers = getTeamSettings().getMIN_BATSMAN();
                        playerTypeFragment.maxPlayers = getTeamSettings().getMAX_BATSMAN();
                        playerTypeFragment.selectionCallback = playerSelectionCallback;
                        pagerAdapter.fragments.add(playerTypeFragment);
                        pagerAdapter.titles.add("DEF (0)");

                        playerTypeFragment = new PlayerTypeFragment();
                        playerTypeFragment.players = matchModel.getAllrounders();
                        playerTypeFragment.playerType = 3;
                        playerTypeFragment.minPlayers = getTeamSettings().getMIN_ALLROUNDER();
                        playerTypeFragment.maxPlayers = getTeamSettings().getMAX_ALLROUNDER();
                        playerTypeFragment.selectionCallback = playerSelectionCallback;
                        pagerAdapter.fragments.add(playerTypeFragment);
                        pagerAdapter.titles.add("MID (0)");

                        playerTypeFragment = new PlayerTypeFragment();
                        playerTypeFragment.players = matchModel.getBowlers();
                        playerTypeFragment.playerType = 4;
                        playerTypeFragment.minPlayers = getTeamSettings().getMIN_BOWLER();
                        playerTypeFragment.maxPlayers = getTeamSettings().getMAX_BOWLER();
                        playerTypeFragment.selectionCallback = playerSelectionCallback;
                        pagerAdapter.fragments.add(playerTypeFragment);
                        pagerAdapter.titles.add("ST (0)");

                        viewPager.setAdapter(pagerAdapter);
                        // setupWithViewPager creates one tab per adapter page, and the getTabAt
                        // calls for 0 to 3 below rely on that.
                        tabLayout.setupWithViewPager(viewPager);

                        TabLayout.Tab tab;

                        if (tabLayout != null) {
                            tab = tabLayout.getTabAt(0);
                            // Each tab gets its own inflated include_create_team_tab view showing
                            // the role label, count and icon. Only the first tab's view is marked
                            // activated, matching the starting page.
                            View v = LayoutInflater.from(this).inflate(R.layout.include_create_team_tab, null);
                            v.setActivated(true);
                            TextView textView = (TextView) v.findViewById(R.id.tv_player_type);
                            TextView textView2 = (TextView) v.findViewById(R.id.tv_player_type_count);
                            ImageView imageView = (ImageView) v.findViewById(R.id.iv_player_type);
                            String s = getRoleLabel(1);
                            StringUtils.appendAndSetText(StringUtils.setTextAndStart(textView, s, "("), gkCount, ")", textView2);
                            imageView.setImageResource(R.drawable.icon_player_type_soccer_gk_3x);
                            tab.setCustomView(v);

                            tab = tabLayout.getTabAt(1);
                            v = LayoutInflater.from(this).inflate(R.layout.include_create_team_tab, null);
                            textView = (TextView) v.findViewById(R.id.tv_player_type);
                            textView2 = (TextView) v.findViewById(R.id.tv_player_type_count);
                            imageView = (ImageView) v.findViewById(R.id.iv_player_type);
                            s = getRoleLabel(2);
                            StringUtils.appendAndSetText(StringUtils.setTextAndStart(textView, s, "("), defCount, ")", textView2);
                            imageView.setImageResource(R.drawable.icon_player_type_soccer_def);
                            tab.setCustomView(v);

                            tab = tabLayout.getTabAt(2);
                            v = LayoutInflater.from(this).inflate(R.layout.include_create_team_tab, null);
                            textView = (TextView) v.findViewById(R.id.tv_player_type);
                            textView2 = (TextView) v.findViewById(R.id.tv_player_type_count);
                            imageView = (ImageView) v.findViewById(R.id.iv_player_type);
                            s = getRoleLabel(3);
                            StringUtils.appendAndSetText(StringUtils.setTextAndStart(textView, s, "("), midCount, ")", textView2);
                            imageView.setImageResource(R.drawable.icon_player_type_soccer_mid);
                            tab.setCustomView(v);

                            tab = tabLayout.getTabAt(3);
                            v = LayoutInflater.from(this).inflate(R.layout.include_create_team_tab, null);
                            textView = (TextView) v.findViewById(R.id.tv_player_type);
                            textView2 = (TextView) v.findViewById(R.id.tv_player_type_count);
                            imageView = (ImageView) v.findViewById(R.id.iv_player_type);
                            s = getRoleLabel(4);
                            StringUtils.appendAndSetText(StringUtils.setTextAndStart(textView, s, "("), stCount, ")", textView2);
                            imageView.setImageResource(R.drawable.icon_player_type_soccer_st);
                            tab.setCustomView(v);
                        }
                        int currentTab=viewPager.getCurrentItem();
                        // Clicks the header of the page now showing, if its view has already set
                        // headerLayout; a null header is skipped.
                        LinearLayout  llHeader=((PlayerTypeFragment)pagerAdapter.getItem(currentTab)).headerLayout;

                        if(llHeader!=null)
                            llHeader.performClick();

                        // Final redraw now that tabLayout exists. It fills in the counts, credits,
                        // progress boxes and the continue state.
                        updateTabCounts();
                    }
                }
                break;
        }
    }
}
