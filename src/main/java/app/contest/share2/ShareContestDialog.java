/*
 * Bottom-anchored dialog that fetches a share code for a contest and shows it next to the current
 * match's details. initViews binds the views, sends the share request with the "DATA" argument,
 * schedules the banner resize and fills the match views straight away. The web response later
 * fills in the code text and the banner image, or shows the server's message as a toast. Between
 * onStart and onStop the dialog sits in the application's tickListeners list, and each onComplete
 * redraws the match views from the shared current match.
 */
package app.contest.share2;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.logging.BaseActivity;
import app.logging.BaseDialogFragment;
import app.ui.listeners.CompletionListener;

import com.app.model.MatchModel;
import com.app.model.webresponsemodel.ShareCodeResponseModel;
import com.app.ui.MyApplication;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;

public class ShareContestDialog extends BaseDialogFragment implements CompletionListener {

    public ImageView closeButton, referImage, team1Logo, team2Logo;
    public TextView referCodeText, copyButton, matchNameText, matchNameSecText, team1NameText, team2NameText, team1FullNameText, team2FullNameText, timerText, squadText;
    public ProgressBar team1ProgressBar, team2ProgressBar;

    public LinearLayout matchStatusLayout, joinedContestLayout;
    public View separatorView;

    /**
     * Holds the last parsed share-code response; it stays null until request 61 answers with a
     * parsable body.
     */
    public ShareCodeResponseModel shareCodeResponse;

    @Override
    public void setupDialog(Dialog d, int backgroundResId) {
        super.setupDialog(d, backgroundResId);

        Window window = d.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        params.dimAmount = 0.3f;
        // The back key cancels the dialog, but a tap outside it does not.
        d.setCancelable(true);
        d.setCanceledOnTouchOutside(false);
    }

    @Override
    public void initViews() {
        super.initViews();

        closeButton = rootView.findViewById(R.id.iv_close);
        TextView titleText = rootView.findViewById(R.id.tv_title);

        referImage = rootView.findViewById(R.id.refer_image);
        referCodeText = rootView.findViewById(R.id.tv_refer_code);
        copyButton = rootView.findViewById(R.id.tv_copy);

        team1Logo = rootView.findViewById(R.id.iv_team1);
        team1ProgressBar = rootView.findViewById(R.id.pb_image1);
        matchNameText = rootView.findViewById(R.id.tv_match_name);
        matchNameSecText = rootView.findViewById(R.id.tv_match_name_sec);
        team1NameText = rootView.findViewById(R.id.tv_team1_name);
        team1FullNameText = rootView.findViewById(R.id.tv_team1_name_full);
        team2NameText = rootView.findViewById(R.id.tv_team2_name);
        team2FullNameText = rootView.findViewById(R.id.tv_team2_name_full);
        LinearLayout timerLayout = rootView.findViewById(R.id.ll_timer_lay);
        timerText = rootView.findViewById(R.id.tv_timer_time);
        squadText = rootView.findViewById(R.id.tv_match_squad);
        matchStatusLayout = rootView.findViewById(R.id.ll_match_status);
        TextView statusText = rootView.findViewById(R.id.tv_status);
        team2Logo = rootView.findViewById(R.id.iv_team2);
        team2ProgressBar = rootView.findViewById(R.id.pb_image2);
        separatorView = rootView.findViewById(R.id.view_seprator);
        joinedContestLayout = rootView.findViewById(R.id.ll_joined_contest);

        closeButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);

        // The match status, separator and joined-contest sections start hidden in this dialog.
        setViewVisibility(matchStatusLayout, View.GONE);
        setViewVisibility(separatorView, View.GONE);
        setViewVisibility(joinedContestLayout, View.GONE);
        dismissProgressBar();

        // When the fragment has no arguments, an empty string is sent; the result arrives in
        // onWebRequestResponse because this dialog is passed as the listener.
        getWebRequestHelper().shareContest(getArguments() != null ? getArguments().getString("DATA", "") : "", this);

        // Posting waits until the image has been laid out; run immediately, the width would be 0
        // and so would the height.
        referImage.post(new AspectRatioRunnable(this));

        // Fills the match views now rather than waiting for the first onComplete.
        updateMatchViews();
    }

    /**
     * Reads the application-wide current match on every call, so each refresh shows whatever match
     * is current then; the result may be null.
     */
    public MatchModel getMatch(){
        return MyApplication.getInstance().currentMatch;
    }

    @Override
    public void onComplete() {
        updateMatchViews();
    }

    /**
     * Does nothing without a current match. getName(1) goes to the name views and getName(0) to
     * the full-name views. A logo is loaded only when an image value exists, otherwise the
     * previous image is left in place.
     */
    public final void updateMatchViews(){

        if (getMatch() != null) {
            matchNameText.setText(getMatch().getSeries().getName());
            team1NameText.setText(getMatch().getTeam1().getName(1));
            team2NameText.setText(getMatch().getTeam2().getName(1));
            team1FullNameText.setText(getMatch().getTeam1().getName(0));
            team2FullNameText.setText(getMatch().getTeam2().getName(0));
            matchNameSecText.setText(getMatch().getGametype().getName());

            if (getMatch().getTeam1().getImage() != null)
                ((BaseActivity)getActivity()).loadImage(getActivity(), team1Logo, team1ProgressBar, getMatch().getTeam1().getImage(), R.mipmap.ic_launcher_round);
            if (getMatch().getTeam2().getImage() != null)
                ((BaseActivity)getActivity()).loadImage(getActivity(), team2Logo, team2ProgressBar, getMatch().getTeam2().getImage(), R.mipmap.ic_launcher_round);

            timerText.setText(getMatch().getRemainTimeText());
            timerText.setTextColor(getResources().getColor(getMatch().getTimerColor3()));

            // INVISIBLE rather than GONE keeps the squad label's space, so the layout does not
            // shift when it toggles.
            if (getMatch().isInPlayingSquadUpdated()) {
                setViewVisibility(squadText, View.VISIBLE);
                squadText.setActivated(true);
            } else
                setViewVisibility(squadText, View.INVISIBLE);

        }
    }

    @Override
    public void onStart() {
        super.onStart();

        MyApplication app = MyApplication.getInstance();
        // The contains check keeps repeated onStart calls from registering the dialog twice and
        // refreshing it twice per tick.
        if (!app.tickListeners.contains(this))
            app.tickListeners.add(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        MyApplication app = MyApplication.getInstance();
        // Removing the dialog on stop means a hidden dialog is no longer redrawn by onComplete.
        if (app.tickListeners.contains(this))
            app.tickListeners.remove(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share_private_contest;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_copy:
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the code exactly as displayed, trimmed, under the clip label
                // "invite_code".
                ClipData clip = ClipData.newPlainText("invite_code", referCodeText.getText().toString().trim());
                ((BaseActivity)getActivity()).showToast("Copied to clipboard");
                clipboard.setPrimaryClip(clip);
                break;
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        super.onWebRequestResponse(webRequest);

        // Responses with code 401 or 412 get nothing here beyond the base-class call.
        if (webRequest.getResponseCode()!=401 && webRequest.getResponseCode() != 412) {

            switch (webRequest.getWebRequestId()){
                case 61:
                    shareCodeResponse = webRequest.getResponsePojo(ShareCodeResponseModel.class);
                    if (shareCodeResponse != null) {
                        if (!shareCodeResponse.isError()) {
                            referCodeText.setText(shareCodeResponse.getData());

                            // The banner loads with no progress bar, and only while the fragment
                            // is still attached to an activity, because loadImage needs the
                            // BaseActivity.
                            if (shareCodeResponse.getImage() != null && getActivity() != null)
                                ((BaseActivity)getActivity()).loadImage(getActivity(), referImage, null, shareCodeResponse.getImage(), R.mipmap.ic_launcher_round);
                        } else {
                            // The error toast is shown only while the dialog is still on screen,
                            // so a late reply after dismissal stays silent.
                            if (getActivity() != null && getDialog() != null && getDialog().isShowing())
                                ((BaseActivity)getActivity()).showToast(shareCodeResponse.getMessage());
                        }
                    }
                    break;
            }
        }
    }
}
