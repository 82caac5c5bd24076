/*
 * Shows one team's batting and bowling scorecards for up to two innings inside
 * FullScoreboardActivity. The argument DATA picks the team: 0 reads team1 and 1 reads team2 of
 * MyApplication's currentMatch. Index 0 and 1 of that team's inning list fill the first and second
 * sections. initViews finds the views and then calls loadInnings, which rebuilds the four list
 * adapters and decides which sections show. The expand icons open or shut each section through
 * onClick, and updateExpandIcons turns each arrow to match its section.
 */
package app.ui.main.soccer.scoreboard.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.logging.BaseFragment;
import app.scoreboard.ScoreboardBatsmenAdapter;
import app.scoreboard.ScoreboardBowlersAdapter;

import androidx.fragment.app.FragmentActivity;

import com.app.model.MatchModel;
import com.app.model.TeamModel;
import com.app.model.webresponsemodel.InningModel;
import com.app.ui.MyApplication;
import com.app.ui.main.soccer.scoreboard.FullScoreboardActivity;
import com.mycrick11.R;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseFragment supplies rootView, setViewVisibility and createVerticalLayoutManager, which are
 * used throughout.
 */
public class TeamFirstFragment extends BaseFragment {

    public RecyclerView firstInningBatsmenList;
    public RecyclerView firstInningBowlersList;
    public RecyclerView secondInningBowlersList;
    public RecyclerView secondInningBatsmenList;

    /**
     * Rebuilt on every loadInnings call; each gets an empty list when its innings does not exist.
     */
    public ScoreboardBatsmenAdapter firstInningBatsmenAdapter;
    public ScoreboardBowlersAdapter firstInningBowlersAdapter;
    public ScoreboardBatsmenAdapter secondInningBatsmenAdapter;
    public ScoreboardBowlersAdapter secondInningBowlersAdapter;
    public TextView noItemText;

    /**
     * Cleared on the first load that finds two innings with second innings batsmen. This sets the
     * default expand state only
     * once, so later reloads keep the user's choice.
     */
    public boolean isFirstLoad = true;
    /**
     * Title rows are shown only when the team has two innings and the second has batsmen. With a
     * single innings, the first section shows without its title.
     */
    public LinearLayout firstInningLayout;
    public LinearLayout secondInningLayout;
    public LinearLayout firstInningTitleLayout;
    public TextView firstInningScoreText;
    public TextView secondInningScoreText;
    public ImageView firstInningExpandIcon;
    public ImageView secondInningExpandIcon;
    public LinearLayout secondInningTitleLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_team_first;
    }

    @Override
    public void initViews() {
        super.initViews();

        // Every section, both titles and the empty message start hidden, and loadInnings decides
        // which to show.
        firstInningLayout = rootView.findViewById(R.id.ll_first_inning);
        setViewVisibility(firstInningLayout, View.GONE);
        firstInningTitleLayout = rootView.findViewById(R.id.ll_first_inning_title);
        setViewVisibility(firstInningTitleLayout, View.GONE);
        firstInningScoreText = rootView.findViewById(R.id._1st_inning_score);
        firstInningExpandIcon = rootView.findViewById(R.id.iv_1st_inning_expand);
        // Both expand icons route to this fragment's onClick.
        firstInningExpandIcon.setOnClickListener(this);

        secondInningLayout = rootView.findViewById(R.id.ll_second_inning);
        setViewVisibility(secondInningLayout, View.GONE);
        secondInningTitleLayout = rootView.findViewById(R.id.ll_second_inning_title);
        setViewVisibility(secondInningTitleLayout, View.GONE);
        secondInningScoreText = rootView.findViewById(R.id._2nd_inning_score);
        secondInningExpandIcon = rootView.findViewById(R.id.iv_2nd_inning_expand);
        secondInningExpandIcon.setOnClickListener(this);

        noItemText = rootView.findViewById(R.id.tv_no_item);
        setViewVisibility(noItemText, View.GONE);

        firstInningBatsmenList = rootView.findViewById(R.id.recycler_view);
        secondInningBatsmenList = rootView.findViewById(R.id.recycler_view2);
        firstInningBatsmenList.setLayoutManager(createVerticalLayoutManager());
        secondInningBatsmenList.setLayoutManager(createVerticalLayoutManager());

        firstInningBowlersList = rootView.findViewById(R.id.recycler_bowler);
        secondInningBowlersList = rootView.findViewById(R.id.recycler_bowler2);
        firstInningBowlersList.setLayoutManager(createVerticalLayoutManager());
        secondInningBowlersList.setLayoutManager(createVerticalLayoutManager());

        // Runs after all views are found, since it writes to every one of them.
        loadInnings();
    }

    /**
     * The first pass fills the batsmen lists, score texts and section visibility. The second pass
     * fills the bowler lists using the same checks. Nothing is loaded when getActivity() is null, the
     * innings list is null, there is no current match, or "DATA" is missing.
     */
    public void loadInnings() {
        FragmentActivity activity = getActivity();
        // Without an attached activity, neither pass runs.
        if (activity != null) {

            // The host must be a FullScoreboardActivity, and its innings list must be non-null for
            // anything to load, although the rows themselves come from the team models below.
            List<InningModel> fullInnings = (getActivity() == null) ? null : ((FullScoreboardActivity) getActivity()).innings;
            if (fullInnings != null) {

                MyApplication app = MyApplication.getInstance();
                MatchModel match = app.currentMatch;
                // currentMatch is read from MyApplication rather than from the activity, so it
                // must be set before this fragment loads.
                if (match != null) {

                    TeamModel team1 = match.getTeam1();
                    TeamModel team2 = match.getTeam2();

                    Bundle args = getArguments();
                    // Missing arguments or a missing key give -1, and nothing is loaded. Values
                    // other than 0 and 1 rebuild no adapter and only reattach whatever the fields
                    // already hold.
                    int inningNum = (args == null) ? -1 : args.getInt("DATA", -1);
                    if (inningNum != -1) {
                        if (inningNum == 0) {
                            // A copy of team1's inning list; index 0 fills the first section and
                            // index 1 the second.
                            List<InningModel> inningModels1 = new ArrayList<>(team1.getInningModels());
                            if (inningModels1.size() > 0) {
                                firstInningBatsmenAdapter = new ScoreboardBatsmenAdapter(getActivity(), inningModels1.get(0).getBatsmen());
                                // Score text is written only when that innings exists, so
                                // otherwise the view keeps any earlier text.
                                firstInningScoreText.setText(inningModels1.get(0).getScores_full());
                            } else {
                                firstInningBatsmenAdapter = new ScoreboardBatsmenAdapter(getActivity(), new ArrayList<>());
                            }
                            if (inningModels1.size() > 1) {
                                secondInningBatsmenAdapter = new ScoreboardBatsmenAdapter(getActivity(), inningModels1.get(1).getBatsmen());
                                secondInningScoreText.setText(inningModels1.get(1).getScores_full());
                            } else {
                                secondInningBatsmenAdapter = new ScoreboardBatsmenAdapter(getActivity(), new ArrayList<>());
                            }

                            // With two innings, the first load opens the second innings expanded
                            // and the first collapsed, with both titles shown. If the second
                            // innings has no batsmen, its section and title are hidden instead and
                            // the first section shows directly if it has batsmen.
                            if (inningModels1.size() > 1) {
                                // Example: with two innings and 11 batsmen in the second, the
                                // second section opens with its arrow at 180 and the first closes
                                // with its arrow at 0, and both titles are shown.
                                if (isFirstLoad) {
                                    if (secondInningBatsmenAdapter.getDataCount() > 0) {
                                        isFirstLoad = false;
                                        // Both titles are made visible here so that either section
                                        // can be toggled later.
                                        setViewVisibility(secondInningLayout, View.VISIBLE);
                                        setViewVisibility(firstInningTitleLayout, View.VISIBLE);
                                        setViewVisibility(secondInningTitleLayout, View.VISIBLE);
                                        setViewVisibility(firstInningLayout, View.GONE);
                                        firstInningTitleLayout.setActivated(false);
                                        secondInningTitleLayout.setActivated(true);
                                        updateExpandIcons();
                                    } else {
                                        setViewVisibility(secondInningLayout, View.GONE);
                                        setViewVisibility(secondInningTitleLayout, View.GONE);
                                        setViewVisibility(firstInningLayout, firstInningBatsmenAdapter.getDataCount() > 0 ? View.VISIBLE : View.GONE);
                                    }
                                }
                            } else {
                                // With one innings or none, the first section shows without a
                                // title when it has batsmen, and both stay hidden otherwise.
                                if (firstInningBatsmenAdapter.getDataCount() > 0) {
                                    setViewVisibility(firstInningLayout, View.VISIBLE);
                                    setViewVisibility(firstInningTitleLayout, View.GONE);
                                } else {
                                    setViewVisibility(firstInningLayout, View.GONE);
                                    setViewVisibility(firstInningTitleLayout, View.GONE);
                                }
                            }


                        } else if (inningNum == 1) {
                            // Same steps as the team1 branch, read from team2's inning list.
                            List<InningModel> inningModels1 = new ArrayList<>(team2.getInningModels());
                            if (inningModels1.size() > 0) {
                                firstInningBatsmenAdapter = new ScoreboardBatsmenAdapter(getActivity(), inningModels1.get(0).getBatsmen());
                                firstInningScoreText.setText(inningModels1.get(0).getScores_full());

                            } else {
                                firstInningBatsmenAdapter = new ScoreboardBatsmenAdapter(getActivity(), new ArrayList<>());
                            }
                            if (inningModels1.size() > 1) {
                                secondInningBatsmenAdapter = new ScoreboardBatsmenAdapter(getActivity(), inningModels1.get(1).getBatsmen());
                                secondInningScoreText.setText(inningModels1.get(1).getScores_full());

                            } else {
                                secondInningBatsmenAdapter = new ScoreboardBatsmenAdapter(getActivity(), new ArrayList<>());
                            }
                            // As in the team1 branch, a first load with a second innings that has
                            // batsmen opens it and collapses the first.
                            if (inningModels1.size() > 1) {
                                if (isFirstLoad) {
                                    if (secondInningBatsmenAdapter.getDataCount() > 0) {
                                        isFirstLoad = false;
                                        setViewVisibility(secondInningLayout, View.VISIBLE);
                                        setViewVisibility(firstInningTitleLayout, View.VISIBLE);
                                        setViewVisibility(secondInningTitleLayout, View.VISIBLE);
                                        setViewVisibility(firstInningLayout, View.GONE);
                                        firstInningTitleLayout.setActivated(false);

                                        secondInningTitleLayout.setActivated(true);
                                        updateExpandIcons();
                                    } else {
                                        setViewVisibility(secondInningLayout, View.GONE);
                                        setViewVisibility(secondInningTitleLayout, View.GONE);
                                        setViewVisibility(firstInningLayout, firstInningBatsmenAdapter.getDataCount() > 0 ? View.VISIBLE : View.GONE);
                                    }
                                }
                            } else {
                                if (firstInningBatsmenAdapter.getDataCount() > 0) {
                                    setViewVisibility(firstInningLayout, View.VISIBLE);
                                    setViewVisibility(firstInningTitleLayout, View.GONE);
                                } else {
                                    setViewVisibility(firstInningLayout, View.GONE);
                                    setViewVisibility(firstInningTitleLayout, View.GONE);
                                }
                            }
                        }
                        // Adapters are attached after both branches, so either team's lists reach
                        // the RecyclerViews.
                        firstInningBatsmenList.setAdapter(firstInningBatsmenAdapter);
                        secondInningBatsmenList.setAdapter(secondInningBatsmenAdapter);
                        // The empty message shows only when neither section layout is visible,
                        // e.g. a single innings with no batsmen on the first load.
                        if (firstInningLayout.getVisibility() == View.VISIBLE || secondInningLayout.getVisibility() == View.VISIBLE) {
                            setViewVisibility(noItemText, View.GONE);
                        } else {
                            setViewVisibility(noItemText, View.VISIBLE);
                        }
                    }
                }
            }
        }

        // The second pass repeats the same guards and the same team choice to build the bowler
        // adapters. It changes no visibility and no score text.
        if (getActivity() != null) {

            List<InningModel> fullInnings = (getActivity() == null) ? null : ((FullScoreboardActivity) getActivity()).innings;
            if (fullInnings != null) {
                MyApplication app = MyApplication.getInstance();
                MatchModel match = app.currentMatch;
                if (match != null) {

                    TeamModel team1 = match.getTeam1();
                    TeamModel team2 = match.getTeam2();

                    Bundle args = getArguments();
                    int inningNum = (args == null) ? -1 : args.getInt("DATA", -1);
                    if (inningNum != -1) {
                        if (inningNum == 0) {
                            List<InningModel> inningModels1 = new ArrayList<>(team1.getInningModels());
                            if (inningModels1.size() > 0) {
                                // Bowler adapters follow the same index rule: index 0 goes to the
                                // first list, index 1 to the second, and an empty list is used
                                // when the innings is missing.
                                firstInningBowlersAdapter = new ScoreboardBowlersAdapter(getActivity(), inningModels1.get(0).getBowlers());

                            } else {
                                firstInningBowlersAdapter = new ScoreboardBowlersAdapter(getActivity(), new ArrayList<>());
                            }
                            if (inningModels1.size() > 1) {
                                secondInningBowlersAdapter = new ScoreboardBowlersAdapter(getActivity(), inningModels1.get(1).getBowlers());
                            } else {
                                secondInningBowlersAdapter = new ScoreboardBowlersAdapter(getActivity(), new ArrayList<>());
                            }
                        } else if (inningNum == 1) {
                            List<InningModel> inningModels1 = new ArrayList<>(team2.getInningModels());
                            if (inningModels1.size() > 0) {
                                firstInningBowlersAdapter = new ScoreboardBowlersAdapter(getActivity(), inningModels1.get(0).getBowlers());
                            } else {
                                firstInningBowlersAdapter = new ScoreboardBowlersAdapter(getActivity(), new ArrayList<>());
                            }
                            if (inningModels1.size() > 1) {
                                secondInningBowlersAdapter = new ScoreboardBowlersAdapter(getActivity(), inningModels1.get(1).getBowlers());
                            } else {
                                secondInningBowlersAdapter = new ScoreboardBowlersAdapter(getActivity(), new ArrayList<>());
                            }
                        }

                        // Attached whenever DATA is 0 or 1, even while the sections are hidden.
                        firstInningBowlersList.setAdapter(firstInningBowlersAdapter);
                        secondInningBowlersList.setAdapter(secondInningBowlersAdapter);
                    }
                }
            }
        }
    }

    /**
     * An arrow at 180 degrees means open and 0 means closed. Call this after any visibility change
     * so the arrows match.
     */
    public final void updateExpandIcons() {
        if (firstInningLayout.getVisibility() == View.VISIBLE) {
            firstInningExpandIcon.setRotation(180f);
        } else {
            firstInningExpandIcon.setRotation(0f);
        }

        if (secondInningLayout.getVisibility() == View.VISIBLE) {
            secondInningExpandIcon.setRotation(180f);
        } else {
            secondInningExpandIcon.setRotation(0f);
        }
    }

    @Override
    public void onClick(View v) {
        // Each icon toggles only its own section, marks its title activated while open, and leaves
        // the other section as it is.
        switch (v.getId()) {
            case R.id.iv_1st_inning_expand:
                if (firstInningLayout.getVisibility() == View.VISIBLE) {
                    setViewVisibility(firstInningLayout, View.GONE);
                    firstInningTitleLayout.setActivated(false);
                } else {
                    setViewVisibility(firstInningLayout, View.VISIBLE);
                    firstInningTitleLayout.setActivated(true);
                }
                updateExpandIcons();
                break;
            case R.id.iv_2nd_inning_expand:
                if (secondInningLayout.getVisibility() == View.VISIBLE) {
                    setViewVisibility(secondInningLayout, View.GONE);
                    secondInningTitleLayout.setActivated(false);
                } else {
                    setViewVisibility(secondInningLayout, View.VISIBLE);
                    secondInningTitleLayout.setActivated(true);
                }
                updateExpandIcons();
                break;
        }
    }
}
