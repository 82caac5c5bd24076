/*
 * Shows playing statistics: contests, matches, series, wins, win amount and leagues created. The
 * history is requested on every resume and on refreshData once the views exist. The response with
 * id 53 is stored on the application object, read back through getPlayingHistoryModel and written
 * into the text views, with zeros when the read-back is null. While resumed, the fragment is also
 * registered in the user prefs listeners.
 */
package app.ui.leaderboard;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.logging.BaseFragment;

import com.app.model.PlayingHistoryModel;
import com.app.model.webresponsemodel.PlayingHistoryResponseModel;
import com.app.ui.MyApplication;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;

public class PlayingHistoryFragment extends BaseFragment {

    public ProgressBar progressBar;
    public TextView matchesText;
    public TextView contestsText;
    public TextView seriesText;
    public TextView winsText;
    public TextView winningsText;
    public TextView leagueText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_playing_status;
    }

    @Override
    public void initViews() {
        super.initViews();

        progressBar = rootView.findViewById(R.id.pb_playing_history);
        contestsText = rootView.findViewById(R.id.tv_playing_contest);
        matchesText = rootView.findViewById(R.id.tv_playing_matches);
        seriesText = rootView.findViewById(R.id.tv_playing_series);
        winsText = rootView.findViewById(R.id.tv_playing_wins);
        winningsText = rootView.findViewById(R.id.tv_total_winnings);
        leagueText = rootView.findViewById(R.id.tv_league_created);

    }

    @Override
    public void refreshData() {
        // progressBar is null until initViews runs, so earlier calls send no request.
        if (progressBar != null) {
            setViewVisibility(progressBar, View.VISIBLE);
            getWebRequestHelper().getPlayingHistory(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getUserPrefs().listeners.add(this);
        if (progressBar != null) {
            setViewVisibility(progressBar, View.VISIBLE);
            // Reloads on every return to the foreground, in addition to refreshData.
            getWebRequestHelper().getPlayingHistory(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // pairs with the registration in onResume
        getUserPrefs().listeners.remove(this);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // The spinner is hidden before any check, so it also clears on errors and on 401 or 412.
        dismissProgressBar();
        setViewVisibility(progressBar, View.GONE);
        super.onWebRequestResponse(webRequest);

        // 401 and 412 responses get no handling here beyond the base class call above.
        if (webRequest.getResponseCode() == 401) {

        } else if (webRequest.getResponseCode() == 412) {

        } else {

            switch (webRequest.getWebRequestId()) {

                case 53:


                    PlayingHistoryResponseModel responsePojo = webRequest.getResponsePojo(PlayingHistoryResponseModel.class);

                    if (responsePojo == null) {
                        return;
                    }

                    if (!responsePojo.isError()) {

                        PlayingHistoryModel playingData = responsePojo.getData();

                        // A successful response without data leaves the texts as they were.
                        if (playingData != null) {


                            if (isActivityFinishing()) {
                                return;
                            }

                            // The data is stored app-wide first. The display then reads it back
                            // through getPlayingHistoryModel rather than using playingData
                            // directly.
                            MyApplication.getInstance().setPlayingHistory(playingData);

                            // Once the fragment is detached, it stops after storing, so the views
                            // are not touched.
                            if (isAdded()) {
                                setViewVisibility(progressBar, View.GONE);
                            } else {
                                return;
                            }

                            PlayingHistoryModel playingHistory = getPlayingHistoryModel();

                            if (playingHistory != null) {

                                contestsText.setText(String.valueOf(playingHistory.getContests()));
                                matchesText.setText(String.valueOf(playingHistory.getMatches()));
                                seriesText.setText(String.valueOf(playingHistory.getSeries()));
                                winsText.setText(String.valueOf(playingHistory.getWins()));


                                // Values are shown with String.valueOf, without number or currency
                                // formatting.
                                winningsText.setText(String.valueOf(playingHistory.getWin_amount()));
                                leagueText.setText(String.valueOf(playingHistory.getLeague_created()));

                            } else {
                                contestsText.setText(String.valueOf("0"));
                                matchesText.setText(String.valueOf("0"));
                                seriesText.setText(String.valueOf("0"));
                                winsText.setText(String.valueOf("0"));

                                winningsText.setText(String.valueOf("0"));
                                leagueText.setText(String.valueOf("0"));
                            }
                        }
                    } else {
                        if (isActivityFinishing()) {
                            return;
                        }
                        // Failures show the server's message unless the activity is finishing.
                        showToast(responsePojo.getMessage());
                    }

                    break;
            }
        }

    }
}
