/*
 * Builds the dashboard's More screen: eleven tappable rows (friend invite, contest invite code,
 * point system, how to play, helpdesk, about, legality, withdraw policy, terms, contact, FAQ) plus
 * the installed app version. initViews binds every view, makes this fragment the click handler for
 * all eleven rows, then calls refreshIcons. refreshIcons fills each row's label and icon from the
 * application-wide CustomIconModel and hides any row whose entry is missing; onIconModelChanged
 * repeats that refresh. A click reads the row's current label and passes it, usually with a
 * WebServices value, to a detail screen, or starts a dedicated activity. registerListener and
 * unregisterListener add and remove the fragment from the dashboard's listener list.
 */
package app.ui.main.dashboard.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.content.pm.PackageManager;

import app.logging.BaseFragment;
import app.ui.listeners.MoreTracker;
import com.app.model.CustomIconModel;
import com.app.ui.MyApplication;
import com.app.ui.main.dashboard.more.helpdesk.HelpDeskActivity;
import com.app.ui.main.dashboard.more.invite.InviteActivity;
import com.mycrick11.R;
import com.rest.WebServices;

/**
 * Overrides onClick and onIconModelChanged from its base, so one instance is both the click
 * handler for every row and an entry in the dashboard listener list.
 */
public class MoreFragment extends BaseFragment {
    /**
     * All view fields stay null until initViews runs; refreshIcons tests inviteImage alone as its
     * sign that binding has happened.
     */
    public TextView inviteText;
    public ImageView inviteImage;
    /**
     * contestImage and inviteCodeText are the icon and label of the contest invite code row
     * (rl_contest_invite_code), not of the friend invite row.
     */
    public ImageView contestImage;
    public TextView inviteCodeText;
    public RelativeLayout contestInviteLayout;
    public ImageView pointSystemImage;
    public TextView pointSystemText;
    public RelativeLayout pointSystemLayout;
    public ImageView howToPlayImage;
    public TextView howToPlayText;
    public RelativeLayout howToPlayLayout;
    public ImageView helpdeskImage;
    public TextView helpdeskText;
    public RelativeLayout helpdeskLayout;
    public ImageView aboutImage;
    public TextView aboutText;
    public RelativeLayout aboutLayout;
    public ImageView legalityImage;
    public TextView legalityText;
    public RelativeLayout legalityLayout;
    public ImageView withdrawPolicyImage;
    public TextView withdrawPolicyText;
    public RelativeLayout withdrawPolicyLayout;
    public ImageView termsImage;
    public TextView termsText;
    public RelativeLayout termsLayout;
    public ImageView contactImage;
    public TextView contactText;
    public RelativeLayout contactLayout;
    public ImageView faqImage;
    public TextView faqText;
    public RelativeLayout faqLayout;
    public RelativeLayout inviteLayout;
    /**
     * Shows the versionName of the installed package, read once in initViews.
     */
    public TextView appVersionText;

    @Override
    public void initViews() {
        super.initViews();
        // findViewById returns null for an id absent from the inflated layout, and the
        // setOnClickListener calls below would then throw, so these ids must stay in step with the
        // layout.
        inviteImage = rootView.findViewById(R.id.img_invite);
        inviteText = rootView.findViewById(R.id.txt_invite);
        contestImage = rootView.findViewById(R.id.img_contest);
        inviteCodeText = rootView.findViewById(R.id.txt_invite_code);
        pointSystemImage = rootView.findViewById(R.id.img_graph);
        pointSystemText = rootView.findViewById(R.id.tv_graph);
        howToPlayImage = rootView.findViewById(R.id.img_play);
        howToPlayText = rootView.findViewById(R.id.tv_play);
        helpdeskImage = rootView.findViewById(R.id.img_helpdesk);
        helpdeskText = rootView.findViewById(R.id.tv_helpdesk);
        aboutImage = rootView.findViewById(R.id.img_about);
        aboutText = rootView.findViewById(R.id.tv_about);
        legalityImage = rootView.findViewById(R.id.img_ligality);
        legalityText = rootView.findViewById(R.id.tv_ligality);
        withdrawPolicyImage = rootView.findViewById(R.id.img_withdraw_policy);
        withdrawPolicyText = rootView.findViewById(R.id.tv_withdraw_policy);
        termsImage = rootView.findViewById(R.id.img_terms_services);
        termsText = rootView.findViewById(R.id.tv_terms_services);
        contactImage = rootView.findViewById(R.id.img_contect);
        contactText = rootView.findViewById(R.id.tv_contect);
        faqImage = rootView.findViewById(R.id.img_faq);
        faqText = rootView.findViewById(R.id.tv_faq);
        inviteLayout = rootView.findViewById(R.id.rl_invite);
        contestInviteLayout = rootView.findViewById(R.id.rl_contest_invite_code);
        pointSystemLayout = rootView.findViewById(R.id.rl_point_system);
        howToPlayLayout = rootView.findViewById(R.id.rl_how_to_play);
        helpdeskLayout = rootView.findViewById(R.id.rl_helpdesk);
        aboutLayout = rootView.findViewById(R.id.rl_about_us);
        legalityLayout = rootView.findViewById(R.id.rl_legality);
        withdrawPolicyLayout = rootView.findViewById(R.id.rl_withdraw_policy);
        termsLayout = rootView.findViewById(R.id.rl_terms_services);
        contactLayout = rootView.findViewById(R.id.rl_contact);
        faqLayout = rootView.findViewById(R.id.rl_faq);
        appVersionText = rootView.findViewById(R.id.tv_app_version);
        try {
            // With versionName "2.1" this shows "Version 2.1". A null versionName gives "Version
            // null" through string concatenation.
            appVersionText.setText("Version " + getHostActivity().getPackageManager().getPackageInfo(getHostActivity().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // Only a missing package lands here; the label then reads "Version " with nothing
            // after it.
            appVersionText.setText("Version ");
        }

        //LISTENERS
        inviteLayout.setOnClickListener(this);
        // Every row shares this one listener, and onClick tells them apart by view id.
        contestInviteLayout.setOnClickListener(this);
        pointSystemLayout.setOnClickListener(this);
        howToPlayLayout.setOnClickListener(this);
        helpdeskLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        legalityLayout.setOnClickListener(this);
        withdrawPolicyLayout.setOnClickListener(this);
        termsLayout.setOnClickListener(this);
        contactLayout.setOnClickListener(this);
        faqLayout.setOnClickListener(this);
        // Runs after binding so the rows show server-supplied labels and icons on first display,
        // not the layout defaults.
        refreshIcons();
        // Tracking fires on every initViews call, not once per app session.
        new MoreTracker().track();
    }

    /**
     * Public so callers can refresh outside initViews; it tolerates being called before binding or
     * after the host has gone.
     */
    public final void refreshIcons() {
        // Bails out when views are not yet bound, the activity is finishing, or there is no host,
        // because loadImage and setText need a live host and bound views.
        if (inviteImage != null && !isActivityFinishing() && getHostActivity() != null) {
            // Shared model held by the application. When it is null the method changes nothing,
            // and the rows keep whatever the layout or an earlier refresh left.
            CustomIconModel customIconModel = MyApplication.getInstance().customIconModel;
            if (customIconModel != null) {
                // Each entry follows one pattern: present means show the row, set its name and
                // load its image; absent means hide the row, clear its label and reset its icon.
                CustomIconModel.IconModel iconModel = customIconModel.getMore_invite_friends();
                if (null != iconModel) {
                    inviteText.setText(iconModel.getName());
                    // The same mipmap resource the absent branch sets is passed here as well, so a
                    // row's icon and its missing-entry icon refer to one resource.
                    getHostActivity().loadImage(this, inviteImage, null, iconModel.getImage(), R.mipmap.ic_launcher_notification, -1);
                    setViewVisibility(inviteLayout, View.VISIBLE);
                } else {
                    setViewVisibility(inviteLayout, View.GONE);
                    // Clearing the label matters because onClick sends the label text as DATA1, so
                    // a hidden row is left holding "".
                    inviteText.setText("");
                    inviteImage.setImageResource(R.mipmap.ic_launcher_notification);
                }


                // The same local is reused for each entry, so each getter's result must be checked
                // before use, as every branch here does.
                iconModel = customIconModel.getMore_contest_invite_code();
                if (null != iconModel) {
                    setViewVisibility(contestInviteLayout, View.VISIBLE);
                    inviteCodeText.setText(iconModel.getName());
                    getHostActivity().loadImage(this, contestImage, null, iconModel.getImage(), R.mipmap.ic_launcher_notification, -1);
                } else {
                    setViewVisibility(contestInviteLayout, View.GONE);
                    inviteCodeText.setText("");
                    contestImage.setImageResource(R.mipmap.ic_launcher_notification);
                }

                // Unlike the first block, the remaining blocks set visibility before text and
                // image; the result on screen is the same.
                iconModel = customIconModel.getMore_fantasy_point_system();
                if (null != iconModel) {
                    setViewVisibility(pointSystemLayout, View.VISIBLE);
                    pointSystemText.setText(iconModel.getName());
                    getHostActivity().loadImage(this, pointSystemImage, null, iconModel.getImage(), R.mipmap.ic_launcher_notification, -1);
                } else {
                    setViewVisibility(pointSystemLayout, View.GONE);
                    pointSystemText.setText("");
                    pointSystemImage.setImageResource(R.mipmap.ic_launcher_notification);
                }

                iconModel = customIconModel.getMore_how_to_play();
                if (null != iconModel) {
                    setViewVisibility(howToPlayLayout, View.VISIBLE);
                    howToPlayText.setText(iconModel.getName());
                    getHostActivity().loadImage(this, howToPlayImage, null, iconModel.getImage(), R.mipmap.ic_launcher_notification, -1);
                } else {
                    setViewVisibility(howToPlayLayout, View.GONE);
                    howToPlayText.setText("");
                    howToPlayImage.setImageResource(R.mipmap.ic_launcher_notification);
                }

                iconModel = customIconModel.getMore_helpdesk();
                if (null != iconModel) {
                    setViewVisibility(helpdeskLayout, View.VISIBLE);
                    helpdeskText.setText(iconModel.getName());
                    getHostActivity().loadImage(this, helpdeskImage, null, iconModel.getImage(), R.mipmap.ic_launcher_notification, -1);
                } else {
                    setViewVisibility(helpdeskLayout, View.GONE);
                    helpdeskText.setText("");
                    helpdeskImage.setImageResource(R.mipmap.ic_launcher_notification);
                }

                iconModel = customIconModel.getMore_aboutus();
                if (null != iconModel) {
                    setViewVisibility(aboutLayout, View.VISIBLE);
                    aboutText.setText(iconModel.getName());
                    getHostActivity().loadImage(this, aboutImage, null, iconModel.getImage(), R.mipmap.ic_launcher_notification, -1);
                } else {
                    setViewVisibility(aboutLayout, View.GONE);
                    aboutText.setText("");
                    aboutImage.setImageResource(R.mipmap.ic_launcher_notification);
                }

                iconModel = customIconModel.getMore_legality();
                if (null != iconModel) {
                    setViewVisibility(legalityLayout, View.VISIBLE);
                    legalityText.setText(iconModel.getName());
                    getHostActivity().loadImage(this, legalityImage, null, iconModel.getImage(), R.mipmap.ic_launcher_notification, -1);
                } else {
                    setViewVisibility(legalityLayout, View.GONE);
                    legalityText.setText("");
                    legalityImage.setImageResource(R.mipmap.ic_launcher_notification);
                }

                iconModel = customIconModel.getMore_withdraw_policy();
                if (null != iconModel) {
                    setViewVisibility(withdrawPolicyLayout, View.VISIBLE);
                    withdrawPolicyText.setText(iconModel.getName());
                    getHostActivity().loadImage(this, withdrawPolicyImage, null, iconModel.getImage(), R.mipmap.ic_launcher_notification, -1);
                } else {
                    setViewVisibility(withdrawPolicyLayout, View.GONE);
                    withdrawPolicyText.setText("");
                    withdrawPolicyImage.setImageResource(R.mipmap.ic_launcher_notification);
                }

                iconModel = customIconModel.getMore_terms_of_services();
                if (null != iconModel) {
                    setViewVisibility(termsLayout, View.VISIBLE);
                    termsText.setText(iconModel.getName());
                    getHostActivity().loadImage(this, termsImage, null, iconModel.getImage(), R.mipmap.ic_launcher_notification, -1);
                } else {
                    setViewVisibility(termsLayout, View.GONE);
                    termsText.setText("");
                    termsImage.setImageResource(R.mipmap.ic_launcher_notification);
                }

                iconModel = customIconModel.getMore_contact();
                if (null != iconModel) {
                    setViewVisibility(contactLayout, View.VISIBLE);
                    contactText.setText(iconModel.getName());
                    getHostActivity().loadImage(this, contactImage, null, iconModel.getImage(), R.mipmap.ic_launcher_notification, -1);
                } else {
                    setViewVisibility(contactLayout, View.GONE);
                    contactText.setText("");
                    contactImage.setImageResource(R.mipmap.ic_launcher_notification);
                }

                iconModel = customIconModel.getMore_faq();
                if (null != iconModel) {
                    setViewVisibility(faqLayout, View.VISIBLE);
                    faqText.setText(iconModel.getName());
                    getHostActivity().loadImage(this, faqImage, null, iconModel.getImage(), R.mipmap.ic_launcher_notification, -1);
                } else {
                    setViewVisibility(faqLayout, View.GONE);
                    faqText.setText("");
                    faqImage.setImageResource(R.mipmap.ic_launcher_notification);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        // Names the layout whose ids initViews looks up.
        return R.layout.fragment_more;
    }

    @Override
    public void unregisterListener() {
        // Calls super first, then removes this fragment from the dashboard listeners when that
        // holder exists; each add in registerListener should be paired with this removal.
        super.unregisterListener();
        if (getDashboardListeners() != null)
            getDashboardListeners().listeners.remove(this);
    }

    @Override
    public void registerListener() {
        super.registerListener();
        // Skipped silently when the dashboard listener holder is unavailable, so
        // onIconModelChanged may then never reach this fragment through that list.
        if (getDashboardListeners() != null)
            getDashboardListeners().listeners.add(this);
    }

    @Override
    public void onClick(View v) {
        // A fresh Bundle per click. DATA1 carries the row's on-screen label, which refreshIcons
        // set from the icon model.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            // With the contact label set to "Contact Us", a tap sends DATA1 "Contact Us" and DATA
            // from WebServices.GetContact() to openDetailScreen; the other detail rows differ only
            // in view and getter.
            case R.id.rl_contact:
                bundle.putString("DATA1", contactText.getText().toString());
                bundle.putString("DATA", WebServices.GetContact());
                openDetailScreen(bundle);
                break;
            case R.id.rl_about_us:
                bundle.putString("DATA1", aboutText.getText().toString());
                bundle.putString("DATA", WebServices.GetAboutUs());
                openDetailScreen(bundle);
                break;
            case R.id.rl_legality:
                bundle.putString("DATA1", legalityText.getText().toString());
                bundle.putString("DATA", WebServices.GetLegality());
                openDetailScreen(bundle);
                break;
            case R.id.rl_terms_services:
                bundle.putString("DATA1", termsText.getText().toString());
                bundle.putString("DATA", WebServices.GetTnc());
                openDetailScreen(bundle);
                break;
            case R.id.rl_point_system:
                bundle.putString("DATA1", pointSystemText.getText().toString());
                bundle.putString("DATA", WebServices.GetFantasyPoints());
                openDetailScreen(bundle);
                break;
            // Braces scope the local activity variable. This path sets no DATA key, only the
            // label, and launches HelpDeskActivity directly instead of the detail screen.
            case R.id.rl_helpdesk: {
                bundle.putString("DATA1", helpdeskText.getText().toString());
                // Without a host the click is dropped, but DATA1 has already been put into a
                // bundle that is then discarded.
                if (getHostActivity() == null) {
                    return;
                }
                // getHostActivity requires the host to be a BaseActivity and throws otherwise, even
                // though only Activity methods are used afterwards.
                Activity activity = getHostActivity();
                Intent intent = new Intent(activity, HelpDeskActivity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                // Applied right after startActivity so the fade animations replace the default
                // transition for this launch.
                activity.overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
                break;
            }
            case R.id.rl_faq:
                bundle.putString("DATA1", faqText.getText().toString());
                bundle.putString("DATA", WebServices.GetFaq());
                openDetailScreen(bundle);
                break;
            case R.id.rl_withdraw_policy:
                bundle.putString("DATA1", withdrawPolicyText.getText().toString());
                bundle.putString("DATA", WebServices.GetWithdrawPolicy());
                openDetailScreen(bundle);
                break;
            case R.id.rl_how_to_play:
                bundle.putString("DATA1", howToPlayText.getText().toString());
                bundle.putString("DATA", WebServices.GetHowToPlay());
                openDetailScreen(bundle);
                break;
            case R.id.rl_contest_invite_code:
                if (getHostActivity() == null) {
                    return;
                }
                // DATA here is a boolean, not the String used by the detail rows, so anything
                // reading DATA must know which path filled the bundle.
                bundle.putBoolean("DATA", true);
                getHostActivity().openInviteCode(bundle);
                break;
            case R.id.rl_invite: {
                if (getHostActivity() == null) {
                    return;
                }
                Activity activity = getHostActivity();
                // Starts InviteActivity with no extras; the bundle built above is not used on this
                // path.
                activity.startActivity(new Intent(activity, InviteActivity.class));
                activity.overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
                break;
            }
        }
    }

    @Override
    public void onIconModelChanged(CustomIconModel customIconModel) {
        // The argument is ignored: refreshIcons rereads
        // MyApplication.getInstance().customIconModel, so this assumes that field already holds
        // the new model when the callback arrives.
        refreshIcons();
    }
}
