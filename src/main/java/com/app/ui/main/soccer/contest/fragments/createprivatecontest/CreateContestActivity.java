/*
 * Lets the user enter a private contest's prize pool and size, asks the server for the resulting
 * per-team entry fee, and opens the next screen once a fee is known. Each edit to either field
 * disables the breakup button and restarts a one-second delay. When the delay ends, the typed
 * values are snapshotted into fields and the fee is requested. Replies are applied only when no
 * newer request is outstanding and the inputs still match the snapshot. The settings reply fills
 * in the size and pool limits, and the match timer refreshes while the activity is in the
 * application's tick-listener list.
 */
package com.app.ui.main.soccer.contest.fragments.createprivatecontest;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.logging.BaseActivity;
import app.logging.BaseFragment;
import app.ui.listeners.CompletionListener;

import app.util.StringUtils;

import com.app.model.MatchModel;
import com.app.model.webresponsemodel.PrivateContestFreeResponseModel;
import com.app.model.webresponsemodel.PrivateContestSettingResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.main.ToolbarFragment;
import com.app.ui.main.soccer.contest.makeyourcontest.createcontest.CreatePrivateContestActivity;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;

public class CreateContestActivity extends BaseActivity implements CompletionListener {

    /**
     * prizePool and contestSize hold the values sent with the latest fee request. entryFee stays
     * empty until a matching successful reply arrives, and onClick refuses to continue while it is
     * blank.
     */
    public String prizePool = "", contestSize = "", entryFee = "";
    /**
     * Counts fee requests sent but not yet answered, so that only the reply to the newest request
     * updates the screen.
     */
    private int pendingFeeRequests = 0;
    public EditText contestNameInput, prizePoolInput, contestSizeInput;
    public TextView timerText, winningBreakupButton, perTeamAmountText, minContestText, maxPoolAmountText;
    public Switch multipleContestSwitch;
    public ToolbarFragment toolbarFragment;
    public ProgressBar progressBar;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * activity.
     */
    public Handler handler = new Handler();

    // Debounced task: reads the current inputs and requests the entry fee
    public Runnable delayedFetchTask = new Runnable() {
        @Override
        public void run() {
            try {
                // The inputs are read here rather than when the watcher fires, so the request uses
                // the text as it stood after the last keystroke.
                prizePool = prizePoolInput.getText().toString();

                contestSize = contestSizeInput.getText().toString();

                fetchEntryFee(CreateContestActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Typing 5, 0, 0 within a second removes the earlier posts each time. Only one fetch runs,
     * 1000 ms after the final keystroke.
     */
    public TextWatcher prizePoolWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Blocks continuing with a fee that was computed for the old text.
            winningBreakupButton.setClickable(false);

            handler.removeCallbacks(delayedFetchTask);
            handler.postDelayed(delayedFetchTask, 1000);

        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    };

    /**
     * Behaves the same as the prize pool watcher and shares its runnable, so an edit to either
     * field resets a single delay.
     */
    public TextWatcher contestSizeWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            winningBreakupButton.setClickable(false);

            handler.removeCallbacks(delayedFetchTask);
            handler.postDelayed(delayedFetchTask, 1000);

        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * The old fee and button state are cleared before validation. With size "1", for example, the
     * method returns early and leaves no fee, so onClick cannot proceed.
     */
    public static void fetchEntryFee(CreateContestActivity activity) {
        activity.perTeamAmountText.setText("");
        activity.entryFee = "";
        activity.winningBreakupButton.setClickable(false);

        // A contest needs both values and a size above 1
        if (activity.contestSize.isEmpty() || activity.prizePool.isEmpty()
                || activity.contestSize.equalsIgnoreCase("0")
                || activity.contestSize.equalsIgnoreCase("1"))
            return;

        activity.setViewVisibility(activity.progressBar, View.VISIBLE);
        // The counter is raised before the request goes out and lowered when its reply arrives in
        // onWebRequestResponse.
        activity.pendingFeeRequests++;
        activity.getWebRequestHelper().getPrivateContestEntryFee(activity.contestSize, activity.prizePool, activity);
    }

    @Override
    public void initViews() {
        super.initViews();
        // The toolbar fragment is set up only when the layout contains one.
        Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_toolbar);
        if (fragment instanceof BaseFragment) {
            toolbarFragment = (ToolbarFragment) fragment;
            toolbarFragment.initToolbar();
            toolbarFragment.attachActivity(this);

        }

        TextView matchText = findViewById(R.id.tv_match_name);
        timerText = findViewById(R.id.tv_timer_time);
        contestNameInput = findViewById(R.id.et_contest_name);
        prizePoolInput = findViewById(R.id.et_total_winning_amount);
        contestSizeInput = findViewById(R.id.et_contest_size);
        winningBreakupButton = findViewById(R.id.tv_choose_wining_breakup);
        winningBreakupButton.setOnClickListener(this);
        multipleContestSwitch = findViewById(R.id.switch_btn);
        minContestText = findViewById(R.id.tv_min_contest);
        perTeamAmountText = findViewById(R.id.tv_per_team_amount);
        progressBar = findViewById(R.id.pb_playing);
        maxPoolAmountText = findViewById(R.id.tv_max_pool_amount);

        // Requested once at setup; the reply fills the min/max limit labels.
        getWebRequestHelper().getPrivateContestSettings(this);

        prizePoolInput.addTextChangedListener(prizePoolWatcher);
        contestSizeInput.addTextChangedListener(contestSizeWatcher);
        // The progress bar appears only while a fee request is running.
        setViewVisibility(progressBar, View.GONE);

        // Starts disabled because no fee has been fetched yet.
        winningBreakupButton.setClickable(false);


    }

    /**
     * Reads the match shared through the application, which may be null; onComplete checks for
     * that.
     */
    public MatchModel getMatch() {
        return MyApplication.getInstance().currentMatch;
    }

    @Override
    public void onComplete() {
        // Refreshes the remaining-time text and its colour from the current match.
        if (getMatch() != null) {
            timerText.setText(getMatch().getRemainTimeText());
            timerText.setTextColor(getResources().getColor(getMatch().getTimerColor3()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 109 is the request code passed to startActivityForResult in onClick. A confirmed result
        // closes this screen and forwards the extras.
        if (requestCode == 109) {
            if (resultCode == RESULT_OK) {
                finishWithResult(data.getExtras());
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the winning breakup button is handled.
        switch (view.getId()) {
            case R.id.tv_choose_wining_breakup:
                String contestName = StringUtils.textOf(contestNameInput);
                prizePool = StringUtils.textOf(prizePoolInput);
                contestSize = StringUtils.textOf(contestSizeInput);
                boolean isMultipleContestEnable = multipleContestSwitch.isChecked();

                // A blank pool, size or fee makes the method return silently, with no message.
                if (!isNotBlank(prizePool))
                    return;

                if (!isNotBlank(contestSize))
                    return;

                if (!isNotBlank(entryFee))
                    return;

                // The keys here are the extras that CreatePrivateContestActivity receives.
                Bundle bundle = new Bundle();
                bundle.putString("contest_size", contestSize);
                bundle.putString("prize_pool", prizePool);
                bundle.putString("enter_amount", entryFee);
                bundle.putString("contest_name", contestName);
                bundle.putBoolean("multiple_contest", isMultipleContestEnable);

                Intent i = new Intent(this, CreatePrivateContestActivity.class);
                i.putExtras(bundle);
                startActivityForResult(i, 109);

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MyApplication application = MyApplication.getInstance();
        // The activity leaves the tick list while paused, so the timer is not updated in the
        // background.
        if (application.tickListeners.contains(this)) {
            application.tickListeners.remove(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication application = MyApplication.getInstance();
        // The contains check prevents a duplicate entry if the activity resumes more than once.
        if (!application.tickListeners.contains(this)) {
            application.tickListeners.add(this);
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest request) {
        super.onWebRequestResponse(request);

        // The count is lowered before the 401/412 check, so a failed fee reply cannot leave the
        // counter stuck above zero.
        if (request.getWebRequestId() == 56 && pendingFeeRequests > 0)
            pendingFeeRequests--;

        // These two response codes skip this screen's handling. The base class has already
        // received the response.
        if (request.getResponseCode() == 401 || request.getResponseCode() == 412)
            return;

        switch (request.getWebRequestId()) {
            case 55:
                PrivateContestSettingResponseModel res = request.getResponsePojo(PrivateContestSettingResponseModel.class);
                if (res != null) {
                    if (!res.isError()) {
                        // The minimum size of 2 is fixed in the text, while the maximum size and
                        // pool come from the server.
                        minContestText.setText("Min 2 - Max " + res.getData().getPRIVATE_CONTEST_MAX_CONTEST_SIZE());
                        maxPoolAmountText.setText("Max " + res.getData().getPRIVATE_CONTEST_MAX_PRIZE_POOL());
                    } else {
                        // On an error, a message is shown only if the activity is not closing. A
                        // null body changes nothing.
                        if (!isFinishing())
                            showToast(res.getMessage());
                        return;
                    }
                }
                break;
            case 56: {
                PrivateContestFreeResponseModel response = request.getResponsePojo(PrivateContestFreeResponseModel.class);

                // A response is ignored while a newer fee request is still pending.
                if (pendingFeeRequests > 0)
                    break;

                // The spinner is hidden only when the last outstanding request is answered. For
                // example, after two requests the first reply takes the count to 1 and is skipped,
                // and the second takes it to 0 and is applied.
                setViewVisibility(progressBar, View.GONE);

                // Inputs edited since the request mean the fee no longer applies to them.
                if (!prizePool.equals(prizePoolInput.getText().toString())
                        || !contestSize.equals(contestSizeInput.getText().toString()))
                    break;

                // A successful reply enables the button and stores the fee that onClick will send
                // on as "enter_amount".
                if (response != null) {
                    if (!response.isError()) {
                        winningBreakupButton.setClickable(true);
                        entryFee = response.getData().getEntry_fees();
                        perTeamAmountText.setText(entryFee);
                    } else {
                        // An error reply clears the fee so that the button stays unusable until
                        // another valid reply arrives.
                        if (!isFinishing()) {
                            winningBreakupButton.setClickable(false);
                            entryFee = "";
                            perTeamAmountText.setText("");
                            showToast(response.getMessage());
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        // The layout supplies every view id looked up in initViews.
        return R.layout.activity_create_private_contest;
    }
}
