/*
 * Lets the user enter a contest name, a total winning amount and a contest size, then fetches the
 * per-team entry fee from the server once typing pauses for a second. Both text watchers restart
 * one shared delayed runnable; it copies the inputs into prize_pool and contest_size and calls
 * requestContestEntryFee, which keeps at most one fee request in flight through feeRequestPending
 * and feeRequestDirty. onWebRequestResponse fills the size and pool limit labels from the settings
 * reply. It applies a fee reply only while the fields still match that copy, and only then does
 * the breakup link become clickable. Clicking the link opens CreatePrivateContestActivity with the
 * values, and this activity finishes with whatever that screen returns as OK. The activity sits in
 * MyApplication's tickListeners between onResume and onPause, and onComplete refreshes the toolbar
 * title and timer.
 */
package com.app.ui.main.cricket.contest.fragments.createprivatecontest;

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
import com.app.ui.main.cricket.contest.makeyourcontest.createcontest.CreatePrivateContestActivity;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;

public class CreateContestActivity extends BaseActivity implements CompletionListener {

    public TextView timerText;
    public EditText et_contest_name, et_total_winning_amount, et_contest_size;
    public TextView tv_min_contest, breakupViewText, tv_per_team_amount,tv_max_pool_amount;
    /**
     * Shown while a fee request is in flight and hidden when its reply arrives.
     */
    public ProgressBar pb_playing;
    public Switch aSwitch;

    /**
     * Clears the old fee and locks the breakup link first, so a stale fee can't be sent. A request
     * goes out only if none is pending, both fields are filled and the size text is not exactly
     * "0" or "1".
     */
    public static void requestContestEntryFee(CreateContestActivity ref) {
        ref.tv_per_team_amount.setText("");
        ref.entryFee = "";
        ref.breakupViewText.setClickable(false);
        // Sends nothing now but asks the reply handler to call this again with the newest copy.
        // Example: size "10" is sent, the user changes it to "100" before the reply, the "10"
        // reply is thrown away and a request for "100" follows.
        if (ref.feeRequestPending) {
            ref.feeRequestDirty = true;
            return;
        }
        if (!(ref.contest_size.isEmpty()) && !(ref.prize_pool.isEmpty()) && !ref.contest_size.equalsIgnoreCase("0") && !ref.contest_size.equalsIgnoreCase("1")) {
            ref.setViewVisibility(ref.pb_playing, View.VISIBLE);
            ref.feeRequestPending = true;
            // ref is passed as the listener for the reply.
            ref.getWebRequestHelper().getPrivateContestEntryFee(ref.contest_size, ref.prize_pool, ref);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_private_contest;
    }

    public ToolbarFragment toolbarFragment;
    /**
     * Copies of the two fields taken when a request is made, compared later against the live text
     * to spot stale replies.
     */
    public String prize_pool = "";
    public String contest_size = "";
    /**
     * Non-blank only after a successful fee reply for the current copy; it gates the click into
     * the breakup screen.
     */
    public String entryFee = "";
    private boolean feeRequestPending = false, feeRequestDirty = false;

    @Override
    public void initViews() {
        super.initViews();
        Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_toolbar);
        if (fragment instanceof BaseFragment) {
            toolbarFragment = (ToolbarFragment) fragment;
            toolbarFragment.initToolbar();
            toolbarFragment.attachActivity(this);
        }
        TextView tv_match_name = findViewById(R.id.tv_match_name);
        timerText = findViewById(R.id.tv_timer_time);
        et_contest_name = findViewById(R.id.et_contest_name);
        et_total_winning_amount = findViewById(R.id.et_total_winning_amount);
        et_contest_size = findViewById(R.id.et_contest_size);
        breakupViewText = findViewById(R.id.tv_choose_wining_breakup);
        breakupViewText.setOnClickListener(this);
        aSwitch = findViewById(R.id.switch_btn);
        tv_min_contest = findViewById(R.id.tv_min_contest);
        tv_per_team_amount = findViewById(R.id.tv_per_team_amount);
        pb_playing = findViewById(R.id.pb_playing);
        tv_max_pool_amount = findViewById(R.id.tv_max_pool_amount);
        // Requested once per creation; the reply fills the min-size and max-pool labels.
        getWebRequestHelper().getPrivateContestSettings(this);
        et_total_winning_amount.addTextChangedListener(prizeWatcher);
        et_contest_size.addTextChangedListener(contestSizeWatcher);
        setViewVisibility(pb_playing, View.GONE);
        // Stays locked until a valid fee arrives.
        breakupViewText.setClickable(false);

    }

    public MatchModel getMatchModel() {
        return MyApplication.getInstance().currentMatch;
    }

    @Override
    public void onComplete() {
        // Without a current match nothing is updated, so the title and timer keep their earlier
        // text.
        if (getMatchModel() != null) {
            String shortname = getMatchModel().getShortName();
            toolbarFragment.titleText.setText(shortname);
            toolbarFragment.titleText.setText(getMatchModel().getShortName());
            timerText.setText(getMatchModel().getRemainTimeText());
            timerText.setTextColor(getResources().getColor(getMatchModel().getTimerColor3()));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MyApplication instance = MyApplication.getInstance();
        // Paired with onResume so the list never holds a paused activity.
        if (instance.tickListeners.contains(this)) instance.tickListeners.remove(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication instance = MyApplication.getInstance();
        // The contains check stops a second registration if resume runs twice.
        if (!instance.tickListeners.contains(this)) instance.tickListeners.add(this);
    }

    @Override
    public void onWebRequestResponse(WebRequest request) {

        super.onWebRequestResponse(request);
        // Cleared before the response code is checked, so a 401 or 412 reply also frees the slot.
        // Otherwise every later call would only set the dirty flag and never send again.
        if (request.getWebRequestId() == 56) feeRequestPending = false;
        // Replies with these two codes are not parsed here.
        if (request.getResponseCode() != 401 && request.getResponseCode() != 412) {
            switch (request.getWebRequestId()) {
                case 55: {
                    PrivateContestSettingResponseModel model = request.getResponsePojo(PrivateContestSettingResponseModel.class);
                    if (model != null) {
                        if (!model.isError()) {
                            // The minimum of 2 is fixed text; only the maximum comes from the
                            // server.
                            tv_min_contest.setText(StringUtils.startBuilder("Min 2 - Max ").append(model.getData().getPRIVATE_CONTEST_MAX_CONTEST_SIZE()).toString());
                            tv_max_pool_amount.setText(StringUtils.startBuilder("Max ").append(model.getData().getPRIVATE_CONTEST_MAX_PRIZE_POOL()).toString());
                        } else {
                            if (!isFinishing()) showToast(model.getMessage());
                        }
                    }
                }
                break;
                case 56: {
                    PrivateContestFreeResponseModel model = request.getResponsePojo(PrivateContestFreeResponseModel.class);
                    // Hidden before any early break so the spinner never sticks.
                    setViewVisibility(pb_playing, View.GONE);
                    // This reply belongs to older inputs, so it is dropped and a fresh request is
                    // sent. That call clears the fee and shows the spinner again.
                    if (feeRequestDirty) {
                        feeRequestDirty = false;
                        requestContestEntryFee(this);
                        break;
                    }
                    // Inputs edited since the request mean the fee no longer applies to them.
                    if (!prize_pool.equals(et_total_winning_amount.getText().toString()) || !contest_size.equals(et_contest_size.getText().toString())) {
                        break;
                    }
                    if (model != null) {
                        if (!model.isError()) {
                            // The only place the breakup link is unlocked.
                            breakupViewText.setClickable(true);
                            entryFee = model.getData().getEntry_fees();
                            tv_per_team_amount.setText(entryFee);
                        } else {
                            // The toast is skipped while finishing, and the fee state is then left
                            // as it was.
                            if (!isFinishing()) {
                                breakupViewText.setClickable(false);
                                entryFee = "";
                                tv_per_team_amount.setText("");
                                showToast(model.getMessage());
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * The no-argument Handler posts to the thread that created the activity, so the runnable can
     * touch views directly.
     */
    public Handler handler = new Handler();
    // Reads the inputs and requests the entry fee once typing has paused.
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Any failure in reading the fields or starting the request is only logged, so a later
            // keystroke can try again.
            try {
                prize_pool = et_total_winning_amount.getText().toString();
                contest_size = et_contest_size.getText().toString();
                requestContestEntryFee(CreateContestActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    public TextWatcher prizeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The link is locked at once, and each keystroke pushes the run back a full 1000 ms.
            // For example, typing "500" over 0.6 s sends one request about 1 s after the last key.
            breakupViewText.setClickable(false);
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, 1000);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public TextWatcher contestSizeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // The same debounce as the prize field, sharing refreshRunnable, so edits in either
            // field restart one timer.
            breakupViewText.setClickable(false);
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, 1000);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // 109 matches the code used when the breakup screen is started, so only its OK result
        // closes this screen and passes the extras on.
        if (requestCode == 109 && resultCode == RESULT_OK) {
            finishWithResult(result.getExtras());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_choose_wining_breakup: {
                // All inputs are read again at click time, so the values sent match what is on
                // screen.
                String constestName = StringUtils.textOf(et_contest_name);
                prize_pool = StringUtils.textOf(et_total_winning_amount);
                contest_size = StringUtils.textOf(et_contest_size);
                boolean multiple_contest = aSwitch.isChecked();
                // A missing fee means no valid reply for these inputs yet, and then the click does
                // nothing.
                if (isNotBlank(prize_pool) && isNotBlank(contest_size) && isNotBlank(entryFee)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("contest_size", contest_size);
                    bundle.putString("prize_pool", prize_pool);
                    // The fee travels under the key enter_amount.
                    bundle.putString("enter_amount", entryFee);
                    bundle.putString("contest_name", constestName);
                    bundle.putBoolean("multiple_contest", multiple_contest);
                    Intent intent = new Intent(this, CreatePrivateContestActivity.class);
                    intent.putExtras(bundle);
                    // The result comes back through onActivityResult with this same code.
                    startActivityForResult(intent, 109);
                }
            }
            break;
        }
    }
}
