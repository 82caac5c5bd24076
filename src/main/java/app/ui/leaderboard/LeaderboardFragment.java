/*
 * Shows a series leaderboard with a strip of weeks and paged rows. Three web responses arrive in
 * onWebRequestResponse and are told apart by id: 72 carries the series list, 81 the weeks and 73
 * one page of rows. The series list fills the spinner, and picking a series requests its weeks.
 * When the weeks arrive, the first week's search date is taken and loadMore requests page 1, and
 * later pages follow as the list scrolls. pageNo, maxPage, searchDate and loading are shared with
 * the scroll and week-click listeners, which drive paging through loadMore.
 */
package app.ui.leaderboard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;
import app.logging.BaseActivity;
import app.logging.BaseFragment;
import app.leaderboard.ui.adapter.LeaderboardAdapter;
import app.leaderboard.ui.adapter.WeekAdapter;
import app.util.GsonHelper;

import com.app.model.GameModel;
import com.app.model.SelfModel;
import com.app.model.SeriesModel;
import com.app.model.SeriesWeekModel;
import com.app.model.UserModel;
import com.app.model.webrequestmodel.SerieLeaderBoardRequestModel;
import com.app.model.webrequestmodel.WeekSerieLeaderBoardRequestModel;
import com.app.model.webresponsemodel.SeriesLeaderboardResponseModel;
import com.app.model.webresponsemodel.SeriesLeaderboardWeekResponseModel;
import com.app.model.webresponsemodel.SeriesListResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.main.dashboard.profile.leaderboard.userstats.UserStatsActivity;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardFragment extends BaseFragment implements AdapterView.OnItemSelectedListener {

    public RecyclerView leaderboardList;
    public RecyclerView weekList;
    public Spinner seriesSpinner;
    public ImageView playerImage;
    public ImageView trophyImage;
    public TextView userName;
    public TextView playerPoints;
    public TextView playerRank;
    public TextView totalTeams;
    public TextView noDataText;
    public LinearLayout winnerTrophyLayout;
    public LinearLayout userProfileLayout;
    public LinearLayout mainLayout;

    public List<SeriesModel> seriesList = new ArrayList<>();
    /**
     * selfList and seriesWeekList are the lists handed to the two adapters in initViews. This
     * class only clears and appends to them.
     */
    public List<SelfModel> selfList = new ArrayList<>();
    public List<SeriesWeekModel> seriesWeekList = new ArrayList<>();
    /**
     * Empty until a series is picked in the spinner, and loadWeekLeaderboard sends nothing while
     * it is empty.
     */
    public String seriesId = "";
    public String seriesName = "";
    /**
     * Set from the first week when weeks load, or from a tapped week, and sent with every page
     * request.
     */
    public String searchDate = "";
    /**
     * The user's own row from the latest page response. While it is null, taps on the profile card
     * do nothing.
     */
    public SelfModel selfStats;

    //week wise stats with pagination
    public int maxPage = 1000;
    /**
     * 0 means paging has not started, and loadMore then jumps to page 1 and resets maxPage to
     * 1000. maxPage falls to the current page when an empty page arrives, which stops further
     * loads.
     */
    public int pageNo = 0;
    /**
     * True while a page or week request is in flight. The scroll listener does not call loadMore
     * while it is set.
     */
    public boolean loading = false;

    public LeaderboardAdapter leaderboardAdapter;
    public WeekAdapter weekAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_leader_board;
    }

    @Override
    public void initViews() {
        super.initViews();


        leaderboardList = rootView.findViewById(R.id.recycler_view);
        weekList = rootView.findViewById(R.id.recycler_view_week);
        seriesSpinner = rootView.findViewById(R.id.sp_series);
        seriesSpinner.setOnItemSelectedListener(this);
        playerImage = rootView.findViewById(R.id.iv_player_image);
        trophyImage = rootView.findViewById(R.id.iv_trophy);
        userName = rootView.findViewById(R.id.user_name);
        playerPoints = rootView.findViewById(R.id.tv_player_points);
        winnerTrophyLayout = rootView.findViewById(R.id.ll_winner_trophy);
        playerRank = rootView.findViewById(R.id.tv_player_rank);
        userProfileLayout = rootView.findViewById(R.id.ll_user_profile);
        totalTeams = rootView.findViewById(R.id.tv_total_team);
        mainLayout = rootView.findViewById(R.id.ll_main);
        noDataText = rootView.findViewById(R.id.tv_nodata);
        userProfileLayout.setOnClickListener(this);
        playerImage.setOnClickListener(this);

        leaderboardAdapter = new LeaderboardAdapter(getActivity(), selfList);
        leaderboardList.setLayoutManager(createVerticalLayoutManager());
        leaderboardList.setAdapter(leaderboardAdapter);
        // Row taps go to LeaderboardItemClickListener, which opens a profile or the stats screen
        // for the tapped row.
        new ItemClickSupport(leaderboardList).onItemClickListener = new LeaderboardItemClickListener(this);


        weekAdapter = new WeekAdapter(getActivity(), seriesWeekList);
        // The week list only gets a horizontal manager when hosted by a BaseActivity.
        // Otherwise it has no layout manager and shows no items.
        weekList.setLayoutManager((getActivity() != null) && (getActivity() instanceof BaseActivity) ? new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) : null);
        weekList.setAdapter(weekAdapter);
        new ItemClickSupport(weekList).onItemClickListener = new WeekItemClickListener(this);

        // Asks for the series list only when a game is set app-wide. The response with id 72 fills
        // the spinner.
        if (MyApplication.getInstance().currentGame != null) {
            getWebRequestHelper().getWeeklySeriesList(this);
        }

        leaderboardList.addOnScrollListener(new PaginationScrollListener(this));

        refreshData();

        // The main layout stays hidden until a series list response holds at least one series.
        setViewVisibility(mainLayout, View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the view built earlier instead of letting the base class create a new one.
        if (null != rootView) {
            return rootView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void refreshData() {
        if (MyApplication.getInstance().currentGame != null) {
            getWebRequestHelper().getWeeklySeriesList(this);
        }
    }

    public final void loadWeekLeaderboard() {
        // Needs a picked series. Page number and search date are sent as strings along with the
        // series id.
        if (seriesList != null && !TextUtils.isEmpty(seriesId)) {

            // Set before sending, so scroll events arriving meanwhile do not ask for the same page
            // again.
            setLoading(true);

            WeekSerieLeaderBoardRequestModel requestModel = new WeekSerieLeaderBoardRequestModel();
            requestModel.page_no = String.valueOf(pageNo);
            requestModel.series_id = seriesId;
            requestModel.searchdate = searchDate;

            GameModel gameType = MyApplication.getInstance().currentGame;

            // When the fragment is detached, the flag and the adapter's load-more state are
            // switched back off and nothing is sent, so a later scroll can try again.
            if (getActivity() == null) {
                setLoading(false);
                return;
            }

            getWebRequestHelper().getWeekSerieLeaderboard(requestModel, this);
        }
    }

    public void loadMore() {
        // Example: after a reset, pageNo goes from 0 to 1, and the next call takes it to 2 while
        // maxPage is 1000. If page 5 comes back empty, maxPage becomes 5, and 5 > 5 fails, so
        // paging stops.
        if (pageNo == 0) {
            pageNo = 1;
            maxPage = 1000;
            loadWeekLeaderboard();
        } else {
            if (maxPage > pageNo) {
                pageNo++;
                loadWeekLeaderboard();
            }
        }

    }


    /**
     * Keeps the fragment's flag and the adapter's load-more state in step.
     */
    public final void setLoading(boolean isLoadMore) {
        this.loading = isLoadMore;
        leaderboardAdapter.setLoadMore(isLoadMore);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_player_image:
                UserModel model = getUserModel();
                Bundle usersBundle = new Bundle();
                usersBundle.putString("DATA", String.valueOf(model.getId()));
                break;
            case R.id.ll_user_profile:
                // There are no stats until a page response has arrived.
                if (selfStats == null) return;

                Bundle bundle = new Bundle();


                // The user's own row goes as JSON with the series id and name, the same extras a
                // leaderboard row tap sends.
                bundle.putString("DATA", new GsonHelper().toJson(selfStats));
                bundle.putString("DATA1", seriesId);
                bundle.putString("DATA2", seriesName);


                Intent intent = new Intent(getActivity(), UserStatsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);


                break;

        }
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes seriesList, which matches the spinner because the spinner entries are
        // built from it in the same order.
        seriesId = String.valueOf(seriesList.get(position).getId());
        seriesName = String.valueOf(seriesList.get(position).getName());
        // Reset so that when the weeks arrive, loadMore restarts at page 1.
        pageNo = 0;
        if (seriesList != null && !TextUtils.isEmpty(seriesId)) {
            SerieLeaderBoardRequestModel requestModel = new SerieLeaderBoardRequestModel();
            requestModel.series_id = seriesId;

            if (MyApplication.getInstance().currentGame != null) {
                // Cleared again when the response with id 81 or 73 comes back.
                setLoading(true);
                getWebRequestHelper().getWeekLeaderboard(requestModel, this);
            }

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // Page (73) and week (81) responses clear the loading flag before any other check, so
        // scrolling can request again even after a 401 or 412.
        if (webRequest.getWebRequestId() == 73 || webRequest.getWebRequestId() == 81) {
            setLoading(false);
        }

        dismissProgressBar();
        super.onWebRequestResponse(webRequest);

        // 401 and 412 responses get no handling here beyond the base class call above.
        if (webRequest.getResponseCode() == 401) {

        } else if (webRequest.getResponseCode() == 412) {

        } else {

            switch (webRequest.getWebRequestId()) {

                case 72:

                    SeriesListResponseModel seriesListResponseModel = webRequest.getResponsePojo(SeriesListResponseModel.class);
                    if (seriesListResponseModel == null) {
                        return;
                    }

                    if (!seriesListResponseModel.isError()) {
                        // Old series are dropped only on a successful response. An empty list
                        // hides the main layout and shows the no-data text.
                        seriesList.clear();
                        List<SeriesModel> data = seriesListResponseModel.getData();
                        if (data.size() > 0) {
                            setViewVisibility(mainLayout, View.VISIBLE);
                            setViewVisibility(noDataText, View.GONE);
                            seriesList.addAll(data);
                            // Any failure building the spinner adapter is swallowed, and the
                            // spinner is emptied.
                            try {
                                List<String> spinnerArray = new ArrayList<String>();

                                // Entries follow seriesList order, which onItemSelected relies on
                                // to map a position back to a series.
                                for (SeriesModel model :
                                        seriesList) {
                                    spinnerArray.add(
                                            model.getName());
                                }

                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, spinnerArray);

                                seriesSpinner.setAdapter(adapter);
                            } catch (Exception e) {
                                seriesSpinner.setAdapter(null);
                            }

                        } else {
                            setViewVisibility(mainLayout, View.GONE);
                            setViewVisibility(noDataText, View.VISIBLE);
                        }
                    } else {
                        setViewVisibility(mainLayout, View.GONE);
                        setViewVisibility(noDataText, View.VISIBLE);
                        if (isActivityFinishing()) {
                            return;
                        }
                    }

                    break;

                case 73:

                    SeriesLeaderboardResponseModel leaderboardResponsePojo = webRequest.getResponsePojo(SeriesLeaderboardResponseModel.class);

                    if (leaderboardResponsePojo == null) {
                        return;
                    }

                    if (!leaderboardResponsePojo.isError()) {

                        List<SelfModel> data = leaderboardResponsePojo.getData();

                        // Refreshed from every page, not only page 1.
                        selfStats = leaderboardResponsePojo.getData_self();
                        int size = 0;

                        // an empty page marks the last page
                        if (data.size() == 0) {
                            maxPage = pageNo;
                        }
                        // Page 1 replaces the rows and makes the list visible again after a week
                        // tap hid it. Later pages are appended.
                        if (pageNo == 1) {
                            selfList.clear();
                            selfList.addAll(data);

                            setViewVisibility(leaderboardList, View.VISIBLE);

                            if (!isActivityFinishing() && leaderboardAdapter != null) {
                                leaderboardAdapter.notifyDataSetChanged();
                            }

                        } else {
                            size = selfList.size();
                            selfList.addAll(data);

                            int size1 = selfList.size();

                            // The former last row is refreshed, then the new rows are inserted
                            // after it. For example, 20 rows plus 10 gives a change at 19 and 10
                            // inserts from 20. An empty page fails size < size1 and notifies
                            // nothing.
                            if (!isActivityFinishing() && leaderboardAdapter != null && size < size1) {
                                leaderboardAdapter.notifyItemChanged(size - 1);
                                leaderboardAdapter.notifyItemRangeInserted(size, data.size());
                            }
                        }


                        SelfModel selfModel = leaderboardResponsePojo.getData_self();
                        UserModel user = getUserModel();
                        if (user != null) {
                            // The avatar loads only when the host is a BaseActivity, but the name
                            // is set either way.
                            if (getActivity() instanceof BaseActivity) {
                                ((BaseActivity) getActivity()).loadImage(this, playerImage, null, user.getImage(), R.drawable.no_image);
                            }
                            userName.setText(user.getFullName());
                        } else {
                            userName.setText("");
                        }


                        if (selfModel != null) {
                            selfModel.getUser_detail();

                            // Rank and points are left untouched while the fragment is detached.
                            if (getActivity() != null) {
                                // The rank is compared as a string. "1" to "3" show the trophy
                                // with matching drawables, and any other rank hides the trophy
                                // while keeping its space.
                                if (selfModel.getNew_rank().equals("1")) {
                                    setViewVisibility(winnerTrophyLayout, View.VISIBLE);

                                    trophyImage.setBackground(getActivity().getResources().getDrawable(R.drawable.first_rank_lb));
                                    playerRank.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_rank1));
                                } else if (selfModel.getNew_rank().equals("2")) {
                                    setViewVisibility(winnerTrophyLayout, View.VISIBLE);

                                    trophyImage.setBackground(getActivity().getResources().getDrawable(R.drawable.second_rank_lb));
                                    playerRank.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_rank2));
                                } else if (selfModel.getNew_rank().equals("3")) {
                                    setViewVisibility(winnerTrophyLayout, View.VISIBLE);

                                    trophyImage.setBackground(getActivity().getResources().getDrawable(R.drawable.therd_rank_lb));
                                    playerRank.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_rank3));
                                } else {
                                    setViewVisibility(winnerTrophyLayout, View.INVISIBLE);
                                }


                                playerPoints.setText(selfModel.getTotalPointstext());
                                playerRank.setText("#" + selfModel.getNew_rank());
                            }

                        } else {
                            // Without a self row, the card shows 0 points and rank 0 with no "#".
                            setViewVisibility(winnerTrophyLayout, View.INVISIBLE);

                            playerPoints.setText("0");
                            playerRank.setText("0");
                        }

                        // Counts the rows loaded so far across pages, or 0 when none are loaded.
                        totalTeams.setText("Teams (" + 0 + ")");

                        if (selfList != null && (selfList.size() > 0)) {
                            totalTeams.setText("Teams (" + selfList.size() + ")");
                        }


                    } else {
                        if (isActivityFinishing()) {
                            return;
                        }
                        showToast(leaderboardResponsePojo.getMessage());
                    }

                    break;


                case 81:
                    SeriesLeaderboardWeekResponseModel weeklyLeaderboardPojo = webRequest.getResponsePojo(SeriesLeaderboardWeekResponseModel.class);
                    if (weeklyLeaderboardPojo == null) {
                        return;
                    }

                    if (!weeklyLeaderboardPojo.isError()) {
                        List<SeriesWeekModel> data = weeklyLeaderboardPojo.getData();
                        if (data.size() > 0) {
                            // Weeks are replaced only when the response has some. With pageNo
                            // reset by onItemSelected, the loadMore below requests page 1 for the
                            // first week.
                            seriesWeekList.clear();
                            seriesWeekList.addAll(data);

                            searchDate = (seriesWeekList.get(0).getSearchdate());

                            loadMore();
                        }
                        weekAdapter.notifyDataSetChanged();

                    } else {
                        if (isActivityFinishing()) {
                            return;
                        }
                        showToast(weeklyLeaderboardPojo.getMessage());
                    }

                    break;
            }
        }
    }
}
