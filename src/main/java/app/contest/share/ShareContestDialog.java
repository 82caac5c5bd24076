/*
 * Shows a bottom-anchored, full-screen dialog with a private contest's share code, the current
 * match and buttons for copying the code or sharing it. initViews binds the views and sends a
 * share-code request for the "DATA" argument. It also posts the image sizing and draws the match
 * once. onWebRequestResponse stores the parsed reply in shareCodeResponse and shows its code and
 * image. The copy and share handlers in onClick then read that stored reply. Between onStart and
 * onStop the dialog sits in the application's tickListeners, and its onComplete callback redraws
 * the match block from the application-wide current match.
 */
package app.contest.share;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.logging.BaseActivity;
import app.logging.BaseDialogFragment;
import app.ui.listeners.CompletionListener;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import com.app.model.MatchModel;
import com.app.model.webresponsemodel.ShareCodeResponseModel;
import com.app.ui.MyApplication;
import com.obvavo.retrofitwrapper.WebRequest;
import com.mycrick11.R;

public class ShareContestDialog extends BaseDialogFragment implements CompletionListener {

  public ImageView  closeButton, referImage;
  /**
   * Stays null until a request 61 reply parses; while it is null, every share button does nothing
   * and the copy button copies whatever the code view holds.
   */
  public ShareCodeResponseModel shareCodeResponse;
  public TextView   copyButton;
  public TextView   referCodeText, timerText, matchNameText, matchNameSecText, team1NameText, matchDateText;
  public TextView   team2NameText, team1FullNameText, team2FullNameText, matchSquadText, matchTimeText;
  public ImageView  team1Logo, team2Logo, liveCompletedIcon;
  public LinearLayout matchStatusLayout, joinedContestLayout;
  public RelativeLayout istTimeLayout;
  public ProgressBar  team1Progress, team2Progress;
  public View separatorView;
  public ImageView  messageIcon, whatsappIcon, facebookIcon, moreIcon;

  @Override
  public void setupDialog(final Dialog dialog, int style) {
    super.setupDialog(dialog, style);
    WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
    wmlp.windowAnimations = R.style.FullScreenDialogStyle;
    wmlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
    wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
    wmlp.gravity = Gravity.BOTTOM;
    wmlp.dimAmount = 0.3f;
    // The back key still cancels the dialog, but a tap outside it does not.
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(false);
  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_share_private_contest;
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
    team1Progress = rootView.findViewById(R.id.pb_image1);
    matchNameText = rootView.findViewById(R.id.tv_match_name);
    matchNameSecText = rootView.findViewById(R.id.tv_match_name_sec);
    team1NameText = rootView.findViewById(R.id.tv_team1_name);
    team1FullNameText = rootView.findViewById(R.id.tv_team1_name_full);
    team2NameText = rootView.findViewById(R.id.tv_team2_name);
    team2FullNameText = rootView.findViewById(R.id.tv_team2_name_full);
    LinearLayout timerLayout = rootView.findViewById(R.id.ll_timer_lay);
    timerText = rootView.findViewById(R.id.tv_timer_time);
    matchSquadText = rootView.findViewById(R.id.tv_match_squad);
    matchStatusLayout = rootView.findViewById(R.id.ll_match_status);
    liveCompletedIcon = rootView.findViewById(R.id.iv_live_completed);
    TextView statusText = rootView.findViewById(R.id.tv_status);
    team2Logo = rootView.findViewById(R.id.iv_team2);
    team2Progress = rootView.findViewById(R.id.pb_image2);
    separatorView = rootView.findViewById(R.id.view_seprator);
    joinedContestLayout = rootView.findViewById(R.id.ll_joined_contest);
    istTimeLayout = rootView.findViewById(R.id.rl_ist_time);
    matchTimeText = rootView.findViewById(R.id.tv_match_time);
    matchDateText = rootView.findViewById(R.id.tv_match_date);

    messageIcon = rootView.findViewById(R.id.iv_message);
    whatsappIcon = rootView.findViewById(R.id.iv_whatsapp);
    facebookIcon = rootView.findViewById(R.id.iv_facebook);
    moreIcon = rootView.findViewById(R.id.iv_more);
    referCodeText = rootView.findViewById(R.id.tv_refer_code);

    messageIcon.setOnClickListener(this);
    whatsappIcon.setOnClickListener(this);
    facebookIcon.setOnClickListener(this);
    moreIcon.setOnClickListener(this);
    closeButton.setOnClickListener(this);
    copyButton.setOnClickListener(this);

    // These sections start hidden, and nothing in this class shows them again.
    setViewVisibility(matchStatusLayout, View.GONE);
    setViewVisibility(liveCompletedIcon, View.GONE);
    setViewVisibility(separatorView, View.GONE);
    setViewVisibility(joinedContestLayout, View.GONE);

    dismissProgressBar();
    // Without arguments an empty string is sent, and the reply is expected in onWebRequestResponse
    // under request id 61.
    getWebRequestHelper().shareContest(getArguments() != null ? getArguments().getString("DATA", "") : "", this);
    // Posted rather than run now, because the image's width is still zero until the view has been
    // measured and laid out.
    referImage.post(new ImageHeightRunnable(this));
    // Draws the match once straight away; later redraws come through onComplete while the dialog
    // is registered.
    refreshMatchDetails();
  }

   /**
    * Reads the application-wide current match on every call, so it can be null or change between
    * calls.
    */
   public MatchModel getMatch(){
    return MyApplication.getInstance().currentMatch;
   }

  @Override
  public void onComplete() {
    refreshMatchDetails();
  }

  @Override
  public void onStop() {
    // Paired with onStart, so the application-wide list holds this dialog only while it is
    // started.
    super.onStop();
    MyApplication application = MyApplication.getInstance();
    if (application.tickListeners.contains(this)) {
      application.tickListeners.remove(this);
    }

  }

  @Override
  public void onStart() {
    super.onStart();
    MyApplication application = MyApplication.getInstance();
    // The contains check keeps a single entry even if onStart runs more than once before onStop.
    if (!application.tickListeners.contains(this)) {
      application.tickListeners.add(this);
    }

  }


  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_copy:
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The code text is trimmed before copying and is labelled "invite_code"; the toast appears
        // just before the clip is set.
        ClipData clip = ClipData.newPlainText("invite_code", referCodeText.getText().toString().trim());
        ((BaseActivity) getActivity()).showToast("Copied to clipboard");
        clipboard.setPrimaryClip(clip);
        break;
      case R.id.iv_message:
        // The share buttons send the message from the last stored response, and only when
        // `isNotBlank` accepts it.
        if (shareCodeResponse != null && isNotBlank(shareCodeResponse.getMessage())) {
          ((BaseActivity) getActivity()).shareText(getActivity(), shareCodeResponse.getMessage(), 8);
        }
        break;
      case R.id.iv_whatsapp:
        if (shareCodeResponse != null && isNotBlank(shareCodeResponse.getMessage())) {
          ((BaseActivity) getActivity()).shareText(getActivity(), shareCodeResponse.getMessage(), 1);
        }
        break;
      case R.id.iv_facebook:
        // The message is read into a local, which is null when no reply has been stored yet.
        String pendingMessage = shareCodeResponse != null ? shareCodeResponse.getMessage() : null;
        String contentUrl = "https://fantasy-app.example";
        // As with the other targets, nothing is shared when the message fails `isNotBlank`.
        if (isNotBlank(pendingMessage)) {
          // If the Facebook share dialog cannot show link content, the tap is ignored without any
          // message.
          if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
            builder.setQuote(pendingMessage);
            builder.setContentUrl(Uri.parse(contentUrl));
            ShareLinkContent shareContent = builder.build();
            // The share dialog is built on this fragment, with the message as the quote and the
            // fixed URL as the link.
            new ShareDialog(this).show(shareContent);
          }
        }
        break;
      case R.id.iv_more:
        if (shareCodeResponse != null && isNotBlank(shareCodeResponse.getMessage())) {
          ((BaseActivity) getActivity()).shareText(getActivity(), shareCodeResponse.getMessage(), 0);
        }
        break;
      case R.id.iv_close:
        dismiss();
        break;
    }
  }

  /**
   * Does nothing while there is no current match; otherwise it expects the series, both teams and
   * the game type to be non-null. getName(1) fills the name views and getName(0) the full-name
   * views.
   */
  public final void refreshMatchDetails() {
    if (getMatch() != null) {
      matchNameText.setText(getMatch().getSeries().getName());
      team1NameText.setText(getMatch().getTeam1().getName(1));
      team2NameText.setText(getMatch().getTeam2().getName(1));
      team1FullNameText.setText(getMatch().getTeam1().getName(0));
      team2FullNameText.setText(getMatch().getTeam2().getName(0));
      matchNameSecText.setText(getMatch().getGametype().getName());
      // A logo is only loaded when the team has an image, so otherwise the view keeps what it
      // showed before.
      if (getMatch().getTeam1().getImage() != null)
              ((BaseActivity) getActivity()).loadImage(getActivity(), team1Logo, team1Progress, getMatch().getTeam1().getImage(), R.mipmap.ic_launcher_round);
      if (getMatch().getTeam2().getImage() != null)
              ((BaseActivity) getActivity()).loadImage(getActivity(), team2Logo, team2Progress, getMatch().getTeam2().getImage(), R.mipmap.ic_launcher_round);
      // The timer and the match-time views get the same remaining-time text; getTimerColor3
      // supplies a color resource id that is resolved here.
      timerText.setText(getMatch().getRemainTimeText());

      timerText.setTextColor(getResources().getColor(getMatch().getTimerColor3()));
      matchTimeText.setText(getMatch().getRemainTimeText());
      matchDateText.setText(getMatch().getMatchDateText());
      // GONE removes the time layout from the layout, while INVISIBLE keeps the squad text's space
      // so the rows do not shift.
      if (getMatch().isInPlayingSquadUpdated()) {
        setViewVisibility(istTimeLayout, View.VISIBLE);
        setViewVisibility(matchSquadText, View.VISIBLE);
        matchSquadText.setActivated(true);
      } else {
        setViewVisibility(istTimeLayout, View.GONE);
        setViewVisibility(matchSquadText, View.INVISIBLE);
      }
    }
  }

  @Override
  public void onWebRequestResponse(WebRequest webRequest) {
    // The base class handles the reply first; for codes 401 and 412 this class then leaves the
    // stored reply and the views untouched.
    super.onWebRequestResponse(webRequest);
    if (webRequest.getResponseCode() == 401 || webRequest.getResponseCode() == 412) {
      return;
    }
    // 61 is the share-code request
    if (webRequest.getWebRequestId() == 61) {
      // A reply that parses to null leaves the field null and changes nothing on screen.
      shareCodeResponse = webRequest.getResponsePojo(ShareCodeResponseModel.class);
      if (shareCodeResponse != null) {
        if (shareCodeResponse.isError()) {
          // The error toast is only shown while the fragment is attached and its dialog is
          // showing, so a reply that arrives after dismissal is ignored.
          if (getActivity() != null && getDialog() != null) {
            if (getDialog().isShowing()) {
              ((BaseActivity) getActivity()).showToast(shareCodeResponse.getMessage());
            }
          }
        } else {
          // getData holds the code that is shown here and later copied; the image loads without a
          // progress bar, hence the null.
          referCodeText.setText(shareCodeResponse.getData());
          if (shareCodeResponse.getImage() != null && getActivity() != null) {
            ((BaseActivity) getActivity()).loadImage(getActivity(), referImage, null, shareCodeResponse.getImage(), R.mipmap.ic_launcher_round);
          }
        }
      }
    }
  }
}
