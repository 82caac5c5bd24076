/*
 * Shows one user's stats for a series from a leaderboard entry passed as JSON in the DATA extra,
 * with the series id in DATA1 and the series name in DATA2. initViews fills the header from that
 * entry. When the entry decodes and a current game is set, it also shows a progress bar and
 * requests that user's matches for the series. The response handler refills matchList, which the
 * adapter is bound to, and updates the match count.
 */
package com.app.ui.main.dashboard.profile.leaderboard.userstats;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;
import app.leaderboard.ui.userstats.UserStatsClickListener;
import app.leaderboard.ui.userstats.adapter.UserStatsAdapter;
import app.logging.BaseActivity;
import com.app.model.SelfModel;
import com.app.model.webrequestmodel.SerieLeaderBoardRequestModel;
import com.app.model.webresponsemodel.SeriesLeaderboardResponseModel;
import com.app.ui.MyApplication;
import com.google.gson.Gson;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;

import java.util.ArrayList;
import java.util.List;

public class UserStatsActivity extends BaseActivity {


    public UserStatsAdapter adapter;
    public RecyclerView recyclerView;
    public ImageView playerImage;
    public TextView userName;
    public TextView teamName;
    public TextView matchName;
    public TextView points;
    public TextView rank;
    public TextView matchCount;
    /**
     * Bound to the adapter, so the response handler clears and refills this same list in place.
     */
    public List<SelfModel> matchList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_stats;
    }

    @Override
    public void initViews() {
        super.initViews();
        
        recyclerView = findViewById(R.id.recycler_view);
        playerImage = findViewById(R.id.iv_player_image);
        userName = findViewById(R.id.tv_user_name);
        teamName = findViewById(R.id.tv_team_name);
        matchName = findViewById(R.id.tv_match_name);
        points = findViewById(R.id.tv_player_points);
        rank = findViewById(R.id.tv_player_rank);
        matchCount = findViewById(R.id.tv_match_count);


        adapter = new UserStatsAdapter(this, matchList);
        recyclerView.setLayoutManager(createVerticalLayoutManager());
        recyclerView.setAdapter(adapter);
        new ItemClickSupport(recyclerView).onItemClickListener = new UserStatsClickListener(this);



        // The request needs both a decoded entry and a current game; without either, no request is
        // sent and the list stays empty.
        SelfModel selfModel = getSelfModelFromIntent();
        if (selfModel!=null) {

            SelfModel userData = getSelfModelFromIntent();
            SerieLeaderBoardRequestModel serieLeaderBoardRequestModel = new SerieLeaderBoardRequestModel();
            // The customer id comes from the passed entry's user detail, so the matches are those
            // of the user in that entry.
            serieLeaderBoardRequestModel.customer_id = userData.getUser_detail().getId();
            Bundle bundle=getIntent().getExtras();
            // A missing extras bundle or a missing DATA1 key gives an empty series id.
            serieLeaderBoardRequestModel.series_id = bundle==null?"":bundle.getString("DATA1", "");
            if (MyApplication.getInstance().currentGame!=null) {
                displayProgressBar(false,"");
                getWebRequestHelper().getSerieLeaderboardCustomerMatches(serieLeaderBoardRequestModel, this);
            }
        }


        // The header shows the passed entry's values, and the series name from DATA2 goes into the
        // match name field.
        SelfModel userData = getSelfModelFromIntent();

        if (userData!=null) {
            loadImage(this, playerImage, null, userData.getUser_detail().getImage(), R.drawable.no_image);
            userName.setText(userData.getUser_detail().getFullName());
            teamName.setText(userData.getUser_detail().getTeam_name());
            points.setText(userData.getNew_point());
            rank.setText("#" + userData.getNew_rank());
            Bundle bundle=getIntent().getExtras();
            matchName.setText(bundle==null?"":bundle.getString("DATA2", ""));
        }

    }

    /**
     * Returns null when there are no extras or DATA is blank; otherwise it parses DATA with Gson
     * into a new SelfModel on each call. initViews calls it three times.
     */
    public SelfModel getSelfModelFromIntent() {
        if (getIntent().getExtras()==null)
            return null;

        String data = getIntent().getExtras().getString("DATA");
        if (isNotBlank(data)) {
            return new Gson().fromJson(data, SelfModel.class);
        }
        return null;
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        dismissProgressBar();
        super.onWebRequestResponse(webRequest);

        if (webRequest.getResponseCode() == 401 || webRequest.getResponseCode() == 412) {
            return;
        }

        SeriesLeaderboardResponseModel responseModel;
        switch (webRequest.getWebRequestId()) {
            case 74:
                responseModel = webRequest.getResponsePojo(SeriesLeaderboardResponseModel.class);
                // The count is set to zero before parsing, so it reads "MATCHES (0)" unless
                // matches arrive.
                matchCount.setText("MATCHES (0)");

                if (responseModel == null)
                    break;

                if (!responseModel.isError()) {
                    List<SelfModel> newData = responseModel.getData();
                    matchList.clear();

                    if (newData != null && newData.size() > 0) {
                        matchList.addAll(newData);
                        adapter.notifyDataSetChanged();
                        // The count is the size of the refilled list, e.g. 5 matches give "MATCHES
                        // (5)".
                        matchCount.setText("MATCHES (" + matchList.size() + ")");
                    }
                } else {
                    if (!isFinishing())
                        showToast(responseModel.getMessage());
                }

                break;
        }
    }

}
