/*
 * Shows a paged leaderboard for the series picked in a spinner, plus the own entry of the user
 * from getUserModel. initViews wires the views, adapter and listeners, and asks for the series
 * list only when a current game is set. The series-list response fills the spinner. Each selection
 * resets pageNo to 0 and calls loadNextPage, which calls requestLeaderboard. Leaderboard responses
 * either replace the list (page 1) or append to it, and refresh the header from the self entry.
 * pageNo, lastPage and loading are shared between these request methods and the response handler.
 */
package com.app.ui.main.dashboard.profile.leaderboard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;
import app.leaderboard.ui.LeaderboardItemClickListener;
import app.leaderboard.ui.LeaderboardScrollListener;
import app.leaderboard.ui.adapter.LeaderboardAdapter;
import app.logging.BaseActivity;
import com.app.model.SelfModel;
import com.app.model.SeriesModel;
import com.app.model.UserModel;
import com.app.model.webrequestmodel.SerieLeaderBoardRequestModel;
import com.app.model.webresponsemodel.SeriesLeaderboardResponseModel;
import com.app.model.webresponsemodel.SeriesListResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.main.dashboard.profile.leaderboard.userstats.UserStatsActivity;
import com.google.gson.Gson;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Holds the series in the same order as the spinner entries, so a spinner position indexes
     * straight into it in onItemSelected.
     */
    public List<SeriesModel> seriesList = new ArrayList<>();
    public List<SelfModel> leaderboardList = new ArrayList<>();
    /**
     * Empty until a series is selected; requestLeaderboard sends nothing while it is empty.
     */
    public String seriesId = "";
    public String seriesName = "";


    /**
     * lastPage starts high so paging is not cut off before the end is known, and drops to the
     * current page when a page comes back empty. pageNo 0 means no page has been requested yet for
     * the current series.
     */
    public int lastPage = 1000;
    public int pageNo = 0;
    /**
     * True from sending a leaderboard request until its response arrives, whatever that response
     * contains.
     */
    public boolean loading = false;

    public LeaderboardAdapter adapter;
    public RecyclerView recyclerView;
    public Spinner seriesSpinner;
    public ImageView playerImage;
    /**
     * The own entry from the latest successful leaderboard response; while it is null, a tap on
     * the profile row does nothing.
     */
    public SelfModel selfData;

    public LinearLayout winnerTrophy;

    public TextView userName;
    public TextView playerPoints;
    public TextView playerRank;
    public TextView totalTeam;

    public LinearLayout userProfile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_leaderboard;
    }

    @Override
    public void initViews() {
        super.initViews();

        recyclerView = findViewById(R.id.recycler_view);
        seriesSpinner = findViewById(R.id.sp_series);
        // Each series selection restarts paging through onItemSelected.
        seriesSpinner.setOnItemSelectedListener(this);


        playerImage = findViewById(R.id.iv_player_image);

        userName = findViewById(R.id.user_name);
        playerPoints = findViewById(R.id.tv_player_points);

        winnerTrophy = findViewById(R.id.ll_winner_trophy);
        playerRank = findViewById(R.id.tv_player_rank);

        userProfile = findViewById(R.id.ll_user_profile);

        totalTeam = findViewById(R.id.tv_total_team);

        userProfile.setOnClickListener(this);

        playerImage.setOnClickListener(this);

        // The adapter is bound to leaderboardList itself, so the response handler changes that
        // list in place and then notifies the adapter.
        adapter = new LeaderboardAdapter(this, leaderboardList);
        recyclerView.setLayoutManager(createVerticalLayoutManager());
        recyclerView.setAdapter(adapter);


        new ItemClickSupport(recyclerView).onItemClickListener = new LeaderboardItemClickListener(this);

        // Without a current game the series list is never requested, so the spinner stays empty
        // and no leaderboard loads.
        if (MyApplication.getInstance().currentGame!=null) {
            getWebRequestHelper().getSeriesList(this);
        }

        recyclerView.addOnScrollListener(new LeaderboardScrollListener(this));

    }


    /**
     * Requests page pageNo of seriesId, but returns without sending when there is no series list,
     * no selected series or no current game. It sets loading and the adapter's load-more state,
     * and the leaderboard response clears both. The page goes out as a string, e.g. pageNo 2
     * becomes "2".
     */
    public final void requestLeaderboard() {
        if (seriesList == null)
            return;

        if (TextUtils.isEmpty(seriesId))
            return;

        if (MyApplication.getInstance().currentGame==null)
            return;

        loading = true;
        adapter.setLoadMore(true);
        SerieLeaderBoardRequestModel serieLeaderBoardRequestModel = new SerieLeaderBoardRequestModel();
        serieLeaderBoardRequestModel.page_no = String.valueOf(pageNo);
        serieLeaderBoardRequestModel.series_id = seriesId;
        getWebRequestHelper().getSerieLeaderboard(serieLeaderBoardRequestModel, this);
    }


    /**
     * From pageNo 0 it resets lastPage and requests page 1; otherwise it requests the next page
     * only while lastPage is greater than pageNo. E.g. if page 3 came back empty, lastPage is 3,
     * so with pageNo 3 no further request is made.
     */
    public void loadNextPage() {
        if (pageNo == 0) {
            pageNo = 1;
            lastPage = 1000;
            requestLeaderboard();
        }
        else {
            if (lastPage > pageNo) {
                pageNo += 1;
                requestLeaderboard();
            }
        }
    }


    @Override
    public void onClick(View v) {
        Bundle bundle;
        UserModel user;
        switch (v.getId()) {
            // Opens the profile of the user from getUserModel, passing only that user's id, as a
            // string, under DATA.
            case R.id.iv_player_image:
                user = getUserModel();
                if (user==null)
                    return;
                bundle = new Bundle();
                bundle.putString("DATA",String.valueOf(user.getId()));
                openUserProfile(bundle);
                break;
            // Passes the self entry as JSON under DATA, the series id under DATA1 and the series
            // name under DATA2; UserStatsActivity reads these same keys.
            case R.id.ll_user_profile:
                if (selfData==null)
                    return;
                bundle = new Bundle();
                bundle.putString("DATA", new Gson().toJson(selfData));
                bundle.putString("DATA1",seriesId);
                bundle.putString("DATA2",seriesName);
                Intent intent = new Intent(LeaderboardActivity.this, UserStatsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes seriesList because the spinner adapter was built from that list in
        // the same order.
        seriesId = String.valueOf(seriesList.get(position).getId());
        seriesName = String.valueOf(seriesList.get(position).getName());
        // pageNo 0 makes loadNextPage restart at page 1, and the page-1 response replaces the list
        // instead of appending to it.
        pageNo = 0;
        loadNextPage();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        SeriesListResponseModel seriesListResponseModel;
        SeriesLeaderboardResponseModel responseModel;

        // For id 73, whose response is parsed below as leaderboard data, the loading state is
        // cleared first, before the status-code check, so every such response clears it.
        if (webRequest.getWebRequestId() == 73) {
            loading = false;
            adapter.setLoadMore(false);
        }

        dismissProgressBar();
        super.onWebRequestResponse(webRequest);

        // For these two response codes nothing more happens here once the base class has handled
        // the response.
        if (webRequest.getResponseCode() == 401 || webRequest.getResponseCode() == 412) {
            return;
        }

        int webRequestId = webRequest.getWebRequestId();

        switch (webRequestId) {
            case 72:
                seriesListResponseModel = webRequest.getResponsePojo(SeriesListResponseModel.class);

                if (seriesListResponseModel == null)
                    break;

                // On success the series list is replaced, and the spinner gets a new adapter of
                // names in the same order, which keeps spinner positions matched to seriesList.
                if (!seriesListResponseModel.isError()) {
                    seriesList.clear();
                    seriesList.addAll(seriesListResponseModel.getData());

                    List<String> seriesNames = new ArrayList<>();
                    for (SeriesModel seriesModel : seriesList) {
                        seriesNames.add(seriesModel.getName());
                    }
                    ArrayAdapter<String> seriesListAdp = new ArrayAdapter<>(this,R.layout.spinner_item,seriesNames);
                    seriesSpinner.setAdapter(seriesListAdp);

                } else {
                    if (!isFinishing())
                        showToast(seriesListResponseModel.getMessage());
                }
                break;

            case 73:

                responseModel = webRequest.getResponsePojo(SeriesLeaderboardResponseModel.class);

                if (responseModel == null)
                    break;

                if (!responseModel.isError()) {

                    List<SelfModel> newData = responseModel.getData();
                    int prevSize = 0;
                    // selfData is replaced on each successful page, so the profile row opens the
                    // latest response's self entry.
                    selfData = responseModel.getData_self();

                    // an empty page marks the end of the list
                    if (newData.size() == 0)
                        lastPage = pageNo;

                    // Page 1 replaces the whole list, and later pages are appended with only the
                    // new range announced. E.g. with 20 rows loaded and a 20-row page 2, prevSize
                    // is 20: row 19 is refreshed and rows 20 to 39 are inserted.
                    if (pageNo == 1) {
                        leaderboardList.clear();
                        leaderboardList.addAll(newData);
                        if (!isFinishing() && adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        prevSize = leaderboardList.size();
                        leaderboardList.addAll(newData);

                        int newSize = leaderboardList.size();

                        // When nothing was added, as on an empty last page, the notify calls are
                        // skipped.
                        if (!isFinishing() && adapter != null && prevSize < newSize) {
                            adapter.notifyItemChanged(prevSize - 1);
                            adapter.notifyItemRangeInserted(prevSize, newData.size());
                        }
                    }



                    SelfModel userData = responseModel.getData_self();
                    UserModel user = getUserModel();

                    loadImage(this, playerImage, null, user.getImage(), R.drawable.no_image);
                    userName.setText(user.getFullName());
                    if (userData!=null) {
                        userData.getUser_detail();

                        // The trophy shows only when the rank string is exactly "1"; INVISIBLE
                        // keeps its space in the layout.
                        if (userData.getNew_rank().equals("1"))
                        {
                            setViewVisibility(winnerTrophy,LinearLayout.VISIBLE);
                        }
                        else
                        {
                            setViewVisibility(winnerTrophy,LinearLayout.INVISIBLE);
                        }


                        playerPoints.setText(userData.getTotalPointstext());
                        playerRank.setText("#" + userData.getNew_rank());
                    }
                    else {
                        // Without a self entry the header shows zero points and rank "0", with no
                        // "#" prefix.
                        setViewVisibility(winnerTrophy,LinearLayout.INVISIBLE);
                        playerPoints.setText("0");
                        playerRank.setText("0");
                    }

                    // The count is the number of rows loaded so far across all pages, not a server
                    // total. E.g. after two 20-row pages it reads "All teams (40)".
                    totalTeam.setText("All teams (0)");
                    if (leaderboardList!=null && leaderboardList.size()>0) {
                        totalTeam.setText("All teams (" + leaderboardList.size() + ")");

                    }

                } else {
                    if (!isFinishing())
                        showToast(responseModel.getMessage());
                }
                break;
            default:
                break;
        }
    }
}
