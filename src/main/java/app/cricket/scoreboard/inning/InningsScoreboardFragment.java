/*
 * Shows one team's batting and bowling cards for up to two innings, each in a section the user can
 * expand or collapse. initViews finds the views, hides every section, gives each list a vertical
 * layout manager and then calls updateInnings. updateInnings picks team1 or team2 of the current
 * match from the "DATA" argument and makes fresh adapters from that team's first two innings. A
 * first pass builds the batsmen adapters and decides which sections show, and a second pass builds
 * the bowler adapters. onClick toggles a section when its arrow is tapped, and updateExpandArrows
 * turns each arrow to match.
 */
package app.cricket.scoreboard.inning;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.logging.BaseFragment;
import app.scoreboard.ScoreboardBatsmenAdapter;
import app.scoreboard.ScoreboardBowlersAdapter;

import com.app.model.MatchModel;
import com.app.model.TeamModel;
import com.app.model.webresponsemodel.InningModel;
import com.app.ui.MyApplication;
import com.app.ui.main.cricket.scoreboard.FullScoreboardActivity;
import com.mycrick11.R;

import java.util.ArrayList;

public class InningsScoreboardFragment extends BaseFragment {
    /**
     * Stays true until the two-innings layout has been applied once with second innings batsmen.
     * Later refreshes keep the
     * sections the user expanded or collapsed.
     */
    public boolean firstLoad = true;
    /**
     * Collapsible body of the first innings; its visibility is the expanded state that onClick and
     * updateExpandArrows read.
     */
    public LinearLayout firstInningLayout;
    /**
     * Title row of the first innings, shown only in the two-innings layout; its activated state
     * follows whether the section is expanded.
     */
    public LinearLayout firstInningTitle;
    /**
     * Shown by updateInnings when neither innings section ends up visible.
     */
    public TextView noItemText;
    /**
     * Batsmen of the first innings; recyclerView2 holds those of the second.
     */
    public RecyclerView recyclerView1;
    public RecyclerView recyclerView2;
    public ImageView firstInningExpand;
    public TextView firstInningScore;
    public LinearLayout secondInningLayout;
    public LinearLayout secondInningTitle;
    public ImageView secondInningExpand;
    public TextView secondInningScore;
    /**
     * Bowlers of the first innings; bowlerRecycler2 holds those of the second.
     */
    public RecyclerView bowlerRecycler1;
    public RecyclerView bowlerRecycler2;
    /**
     * The four adapters are replaced by new instances on every updateInnings call rather than
     * updated in place.
     */
    public ScoreboardBatsmenAdapter batsmen1Adapter;
    public ScoreboardBowlersAdapter bowlers1Adapter;
    public ScoreboardBatsmenAdapter batsmen2Adapter;
    public ScoreboardBowlersAdapter bowlers2Adapter;

    /**
     * Every section, title and the empty text start GONE, so only updateInnings decides what
     * appears; it runs last because it needs every view already found.
     */
    @Override
    public void initViews() {
        super.initViews();


        firstInningLayout = rootView.findViewById(R.id.ll_first_inning);
        setViewVisibility(firstInningLayout, View.GONE);
        firstInningTitle = rootView.findViewById(R.id.ll_first_inning_title);
        setViewVisibility(firstInningTitle, View.GONE);
        firstInningScore = rootView.findViewById(R.id._1st_inning_score);
        firstInningExpand = rootView.findViewById(R.id.iv_1st_inning_expand);
        // The fragment itself handles the tap, in onClick.
        firstInningExpand.setOnClickListener(this);


        secondInningLayout = rootView.findViewById(R.id.ll_second_inning);
        setViewVisibility(secondInningLayout, View.GONE);
        secondInningTitle = rootView.findViewById(R.id.ll_second_inning_title);
        setViewVisibility(secondInningTitle, View.GONE);
        secondInningScore = rootView.findViewById(R.id._2nd_inning_score);
        secondInningExpand = rootView.findViewById(R.id.iv_2nd_inning_expand);
        secondInningExpand.setOnClickListener(this);


        noItemText = rootView.findViewById(R.id.tv_no_item);
        setViewVisibility(noItemText, View.GONE);

        recyclerView1 = rootView.findViewById(R.id.recycler_view);
        recyclerView2 = rootView.findViewById(R.id.recycler_view2);

        // Each RecyclerView gets its own layout manager instance, since one LayoutManager cannot
        // be attached to two RecyclerViews.
        recyclerView1.setLayoutManager(createVerticalLayoutManager());
        recyclerView2.setLayoutManager(createVerticalLayoutManager());


        bowlerRecycler1 = rootView.findViewById(R.id.recycler_bowler);
        bowlerRecycler2 = rootView.findViewById(R.id.recycler_bowler2);

        bowlerRecycler1.setLayoutManager(createVerticalLayoutManager());
        bowlerRecycler2.setLayoutManager(createVerticalLayoutManager());
        updateInnings();

    }

    /**
     * Can be called again to refresh; it returns without changes while the activity is gone, the
     * activity's inningModels is null, currentMatch is null or the "DATA" argument is missing.
     */
    public void updateInnings() {

        // The cast means the host activity must be a FullScoreboardActivity; its inningModels only
        // gates the update, and the data itself comes from the TeamModel.
        if (getActivity() != null)
            if ((getActivity() == null ? null : ((FullScoreboardActivity) getActivity()).inningModels) != null) {
                MatchModel model = MyApplication.getInstance().currentMatch;
                if (model != null) {
                    TeamModel team1 = model.getTeam1();
                    TeamModel team2 = model.getTeam2();
                    // -1 when there are no arguments or no "DATA" key, which skips the whole pass;
                    // 0 reads team1 and 1 reads team2.
                    int teamPos = getArguments() == null ? -1 : getArguments().getInt("DATA", -1);
                    if (teamPos != -1) {
                        //Now all inning data in TeamModel
                        if (teamPos == 0) {

                            // Index 0 is the first innings and 1 the second; any later entries are
                            // never read.
                            ArrayList<InningModel> inningModels = new ArrayList(team1.getInningModels());
                            if (inningModels.size() > 0) {
                                batsmen1Adapter = new ScoreboardBatsmenAdapter(getActivity(), inningModels.get(0).getBatsmen());
                                // The score text is set only when that innings exists, so
                                // otherwise the view keeps its previous text.
                                firstInningScore.setText(inningModels.get(0).getScores_full());

                            } else {
                                // An empty list keeps the adapter non-null, and its getDataCount
                                // of 0 drives the visibility checks below.
                                batsmen1Adapter = new ScoreboardBatsmenAdapter(getActivity(), new ArrayList<>());
                            }
                            if (inningModels.size() > 1) {
                                batsmen2Adapter = new ScoreboardBatsmenAdapter(getActivity(), inningModels.get(1).getBatsmen());
                                secondInningScore.setText(inningModels.get(1).getScores_full());
                            } else {
                                batsmen2Adapter = new ScoreboardBatsmenAdapter(getActivity(), new ArrayList<>());
                            }
                            // On the first load with two innings, both titles show, the second
                            // innings is expanded and the first is collapsed. If the second
                            // innings has no batsmen, its section and title stay hidden and the
                            // first section shows directly if it has batsmen.
                            if (inningModels.size() > 1) {
                                // Once firstLoad is false this block is skipped, so a refresh
                                // keeps the sections exactly as the user left them. Example: two
                                // innings, with 8 batsmen in the second, gives both titles
                                // visible, first collapsed with its arrow at 0, second expanded
                                // with its arrow at 180.
                                if (firstLoad) {
                                    if (batsmen2Adapter.getDataCount() > 0) {
                                        firstLoad = false;
                                        setViewVisibility(secondInningLayout, View.VISIBLE);
                                        setViewVisibility(firstInningTitle, View.VISIBLE);
                                        setViewVisibility(secondInningTitle, View.VISIBLE);
                                        setViewVisibility(firstInningLayout, View.GONE);
                                        firstInningTitle.setActivated(false);
                                        secondInningTitle.setActivated(true);
                                        updateExpandArrows();
                                    } else {
                                        setViewVisibility(secondInningLayout, View.GONE);
                                        setViewVisibility(secondInningTitle, View.GONE);
                                        // firstLoad stays true on this path, so a later refresh
                                        // that brings second-innings batsmen still switches to the
                                        // two-section layout.
                                        setViewVisibility(firstInningLayout, batsmen1Adapter.getDataCount() > 0 ? View.VISIBLE : View.GONE);
                                    }
                                }
                            } else {
                                // With at most one innings no title is shown and the first section
                                // opens directly if it has batsmen; this runs on every call,
                                // whatever firstLoad holds.
                                if (batsmen1Adapter.getDataCount() > 0) {
                                    setViewVisibility(firstInningLayout, View.VISIBLE);
                                    setViewVisibility(firstInningTitle, View.GONE);
                                } else {
                                    setViewVisibility(firstInningLayout, View.GONE);
                                    setViewVisibility(firstInningTitle, View.GONE);
                                }
                            }
                        } else if (teamPos == 1) {


                            // Same steps as the team1 branch, reading team2's innings.
                            ArrayList<InningModel> inningModels = new ArrayList(team2.getInningModels());
                            if (inningModels.size() > 0) {
                                batsmen1Adapter = new ScoreboardBatsmenAdapter(getActivity(), inningModels.get(0).getBatsmen());
                                firstInningScore.setText(inningModels.get(0).getScores_full());
                            } else {
                                batsmen1Adapter = new ScoreboardBatsmenAdapter(getActivity(), new ArrayList<>());
                            }
                            if (inningModels.size() > 1) {
                                batsmen2Adapter = new ScoreboardBatsmenAdapter(getActivity(), inningModels.get(1).getBatsmen());
                                secondInningScore.setText(inningModels.get(1).getScores_full());
                            } else {
                                batsmen2Adapter = new ScoreboardBatsmenAdapter(getActivity(), new ArrayList<>());
                            }
                            if (inningModels.size() > 1) {
                                if (firstLoad) {
                                    if (batsmen2Adapter.getDataCount() > 0) {
                                        firstLoad = false;
                                        setViewVisibility(secondInningLayout, View.VISIBLE);
                                        setViewVisibility(firstInningTitle, View.VISIBLE);
                                        setViewVisibility(secondInningTitle, View.VISIBLE);
                                        setViewVisibility(firstInningLayout, View.GONE);
                                        firstInningTitle.setActivated(false);
                                        secondInningTitle.setActivated(true);

                                        updateExpandArrows();
                                    } else {
                                        setViewVisibility(secondInningLayout, View.GONE);
                                        setViewVisibility(secondInningTitle, View.GONE);
                                        setViewVisibility(firstInningLayout, batsmen1Adapter.getDataCount() > 0 ? View.VISIBLE : View.GONE);
                                    }
                                }
                            } else {
                                if (batsmen1Adapter.getDataCount() > 0) {
                                    setViewVisibility(firstInningLayout, View.VISIBLE);
                                    setViewVisibility(firstInningTitle, View.GONE);
                                } else {
                                    setViewVisibility(firstInningLayout, View.GONE);
                                    setViewVisibility(firstInningTitle, View.GONE);
                                }
                            }
                        }


                        // set adapters
                        recyclerView1.setAdapter(batsmen1Adapter);
                        // The adapters are attached on every call, including the paths where
                        // visibility was left unchanged.
                        recyclerView2.setAdapter(batsmen2Adapter);

                        // The check happens only here, so collapsing both sections by tapping does
                        // not show the text. Example: one innings with no batsmen leaves both
                        // sections GONE, so the text appears.
                        if (!(firstInningLayout.getVisibility() == View.VISIBLE) && !(secondInningLayout.getVisibility() == View.VISIBLE))
                            setViewVisibility(noItemText, View.VISIBLE);
                        else
                            setViewVisibility(noItemText, View.GONE);
                    }


                }

            }
        // Second pass under the same guards: it builds the bowler adapters for the same innings
        // indexes and changes no visibility.
        if (getActivity() != null)
            if ((getActivity() == null ? null : ((FullScoreboardActivity) getActivity()).inningModels) != null) {
                MatchModel model = MyApplication.getInstance().currentMatch;
                if (model != null) {
                    TeamModel team1 = model.getTeam1();
                    TeamModel team2 = model.getTeam2();
                    int teamPos = getArguments() == null ? -1 : getArguments().getInt("DATA", -1);
                    if (teamPos != -1) {

                        //Now all inning data in TeamModel

                        if (teamPos == 0) {


                            // Index 0 gives the first innings' bowlers and index 1 the second's,
                            // as in the batsmen pass.
                            ArrayList<InningModel> inningModels = new ArrayList(team1.getInningModels());
                            if (inningModels.size() > 0) {
                                bowlers1Adapter = new ScoreboardBowlersAdapter(getActivity(), inningModels.get(0).getBowlers());
                            } else {
                                // An empty list keeps bowlers1Adapter non-null when the team has
                                // no innings yet.
                                bowlers1Adapter = new ScoreboardBowlersAdapter(getActivity(), new ArrayList<>());

                            }
                            if (inningModels.size() > 1) {
                                bowlers2Adapter = new ScoreboardBowlersAdapter(getActivity(), inningModels.get(1).getBowlers());
                            } else {
                                bowlers2Adapter = new ScoreboardBowlersAdapter(getActivity(), new ArrayList<>());

                            }

                        } else if (teamPos == 1) {

                            // Same steps as the team1 branch, reading team2's innings.
                            ArrayList<InningModel> inningModels = new ArrayList(team2.getInningModels());
                            if (inningModels.size() > 0) {
                                bowlers1Adapter = new ScoreboardBowlersAdapter(getActivity(), inningModels.get(0).getBowlers());
                            } else {
                                bowlers1Adapter = new ScoreboardBowlersAdapter(getActivity(), new ArrayList<>());
                            }
                            if (inningModels.size() > 1) {
                                bowlers2Adapter = new ScoreboardBowlersAdapter(getActivity(), inningModels.get(1).getBowlers());
                            } else {
                                bowlers2Adapter = new ScoreboardBowlersAdapter(getActivity(), new ArrayList<>());
                            }

                        }


                        // set adapters
                        bowlerRecycler1.setAdapter(bowlers1Adapter);
                        // The bowler recyclers get new adapters on every call.
                        bowlerRecycler2.setAdapter(bowlers2Adapter);
                    }
                }
            }
    }

    /**
     * Turns each arrow to 180 degrees when its section is visible and to 0 when it is collapsed;
     * it has to run after any change to those two visibilities, as onClick and the first-load
     * branch both do.
     */
    public final void updateExpandArrows() {
        if (firstInningLayout.getVisibility() == View.VISIBLE)
            firstInningExpand.setRotation(180);
        else
            firstInningExpand.setRotation(0);

        if (secondInningLayout.getVisibility() == View.VISIBLE)
            secondInningExpand.setRotation(180);
        else
            secondInningExpand.setRotation(0);
    }

    @Override
    public int getLayoutId() {
        // The layout inflated for this fragment, which must contain every id looked up in
        // initViews.
        return R.layout.fragment_team_first;
    }

    /**
     * Taps on other views fall through the switch with no effect.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_1st_inning_expand:
                // The title's activated state is kept equal to the expanded state so that the two
                // never disagree.
                if (firstInningLayout.getVisibility() == View.VISIBLE) {
                    setViewVisibility(firstInningLayout, View.GONE);
                    firstInningTitle.setActivated(false);
                } else {

                    setViewVisibility(firstInningLayout, View.VISIBLE);
                    firstInningTitle.setActivated(true);
                }
                updateExpandArrows();
                break;
            case R.id.iv_2nd_inning_expand:
                // Same toggle for the second innings section.
                if (secondInningLayout.getVisibility() == View.VISIBLE) {
                    setViewVisibility(secondInningLayout, View.GONE);
                    secondInningTitle.setActivated(false);
                } else {

                    setViewVisibility(secondInningLayout, View.VISIBLE);
                    secondInningTitle.setActivated(true);

                }
                updateExpandArrows();
                break;
        }
    }
}
