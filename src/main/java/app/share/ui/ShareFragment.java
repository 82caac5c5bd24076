/*
 * Shows the referral sharing screen. initViews wires the four share icons, the copy button and two
 * info links to this fragment's onClick, and shows the user's referral code. onClick dispatches on
 * the view id: the info links open a detail screen with a title under "DATA1" and a web service
 * value under "DATA", and copy puts the referral code on the clipboard. Each share icon builds its
 * text through getShareText and passes it to the activity's shareText or to the Facebook share
 * dialog. Sharing only goes ahead when that text is not blank, which needs both the refer-earn
 * model and the user, and the host activity must be a BaseActivity for the casts.
 */
package app.share.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.logging.BaseActivity;
import app.logging.BaseFragment;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import com.app.model.ReferEarnModel;
import com.app.model.UserModel;
import com.mycrick11.R;
import com.rest.WebServices;

public class ShareFragment extends BaseFragment {
    public ImageView messageButton;
    public ImageView whatsappButton;
    public ImageView facebookButton;
    public ImageView moreButton;

    public TextView copyButton;
    public TextView referCodeText;

    @Override
    public void initViews() {
        super.initViews();

        messageButton = rootView.findViewById(R.id.iv_message);
        whatsappButton = rootView.findViewById(R.id.iv_whatsapp);
        facebookButton = rootView.findViewById(R.id.iv_facebook);
        moreButton = rootView.findViewById(R.id.iv_more);

        referCodeText = rootView.findViewById(R.id.tv_refer_code);

        messageButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        copyButton = rootView.findViewById(R.id.tv_copy);
        copyButton.setOnClickListener(this);
        rootView.findViewById(R.id.tv_how_work).setOnClickListener(this);
        rootView.findViewById(R.id.tv_rule_of_fairplay).setOnClickListener(this);

        // With no user the code field is set to empty, so no text from the layout remains.
        UserModel user = getUserModel();
        if (user != null) {
            referCodeText.setText(user.getReferral_code());
        } else {
            referCodeText.setText("");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share;
    }

    public String getShareText() {
        // Stays empty when there is no refer-earn model, so the isNotBlank checks in onClick
        // skip sharing.
        String text = "";
        ReferEarnModel model = getReferEarnModel();
        if (model != null && getUserModel() != null) {
            // The share content is a format string whose first placeholder takes the referral
            // code.
            text = String.format(model.getShare_content(), getUserModel().getReferral_code());
        }
        return text;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_how_work: {
                Bundle bundle = new Bundle();
                bundle.putString("DATA1", "How It Works");
                bundle.putString("DATA", WebServices.ReferHowItWorks());
                openDetailScreen(bundle);
                break;
            }
            case R.id.tv_rule_of_fairplay: {
                Bundle bundle = new Bundle();
                bundle.putString("DATA1", "Rules Of FairPlay");
                bundle.putString("DATA", WebServices.ReferFairPlay());
                openDetailScreen(bundle);
                break;
            }
            case R.id.tv_copy: {
                UserModel user = getUserModel();
                // The toast appears only when copyToClipboard reports success, and with no user
                // the tap does nothing.
                if (user != null && ((BaseActivity) getActivity()).copyToClipboard(user.getReferral_code())) {
                    showToast("Copied successfully.");
                }
                break;
            }
            case R.id.iv_message: {
                // getShareText is built once for the check and again for the call. The message,
                // WhatsApp and more icons differ only in the int they pass to shareText.
                if (isNotBlank(getShareText())) {
                    ((BaseActivity) getActivity()).shareText(getActivity(), getShareText(), 8);
                }
                break;
            }
            case R.id.iv_whatsapp: {
                if (isNotBlank(getShareText())) {
                    ((BaseActivity) getActivity()).shareText(getActivity(), getShareText(), 1);
                }
                break;
            }
            case R.id.iv_facebook: {
                if (isNotBlank(getShareText())) {
                    // When canShow is false the tap does nothing.
                    if (ShareDialog.canShow(ShareLinkContent.class)) {
                        ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
                        // The share text goes in as the quote, next to a fixed content URL.
                        builder.setQuote(getShareText());
                        builder.setContentUrl(Uri.parse("https://share.example"));
                        ShareLinkContent shareContent = builder.build();
                        // The dialog is created with this fragment as its host.
                        ShareDialog shareDialog = new ShareDialog(this);
                        shareDialog.show(shareContent);
                    }
                }
                break;
            }
            case R.id.iv_more: {
                if (isNotBlank(getShareText())) {
                    ((BaseActivity) getActivity()).shareText(getActivity(), getShareText(), 0);
                }
                break;
            }
        }
    }
}
