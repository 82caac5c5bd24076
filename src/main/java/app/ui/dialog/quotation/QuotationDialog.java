/*
 * Full-screen dialog fragment that shows one quotation image with a close button and a don't-show
 * option. initViews sizes the image view to the model's width and height, then asks the hosting
 * BaseActivity to load the image into it with the progress bar. onClick dismisses on close, opens
 * the quotation's link when the image is tapped, and on don't-show records the game in the shared
 * QuotationDontShowModel, saves that model to user preferences and dismisses the callback's
 * dialog. quotation must be set before the views are built, and dontShowListener before don't-show
 * is tapped.
 */
package app.ui.dialog.quotation;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.prefs.PreferencesFactory;
import app.logging.BaseActivity;
import app.logging.BaseDialogFragment;
import app.ui.base.BaseApplication;
import app.datepicker.ScreenMetrics;

import com.app.model.QuotationDontShowModel;
import com.app.model.QuotationModel;
import com.app.ui.MyApplication;
import com.app.ui.main.dashboard.DashboardActivityNew;
import com.mycrick11.R;

public class QuotationDialog extends BaseDialogFragment {

    public ImageView quotationImage;
    public TextView dontShowView;
    public ImageView closeButton;
    public ProgressBar progressBar;

    public QuotationModel quotation;
    public DontShowCallback dontShowListener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_quotation;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.windowAnimations = R.style.FullScreenDialogStyle;
        params.gravity = Gravity.CENTER;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // A dimAmount of 0.7 darkens what lies behind the window, while the window itself fills
        // the screen in both directions.
        params.dimAmount = 0.7f;

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void initViews() {
        super.initViews();

        dontShowView = (TextView) rootView.findViewById(R.id.tv_dont_show);
        quotationImage = (ImageView) rootView.findViewById(R.id.iv_quotation);
        closeButton = (ImageView) rootView.findViewById(R.id.iv_close);
        progressBar = (ProgressBar) rootView.findViewById(R.id.pb_quotation);
        setViewVisibility(progressBar, View.GONE);

        closeButton.setOnClickListener(this);
        dontShowView.setOnClickListener(this);
        quotationImage.setOnClickListener(this);

        if (quotation != null) {
            // The bounds come from ScreenMetrics at 0.9 of the width and 0.6 of the height; wider
            // images are fitted to the width bound and taller ones to the height bound.
            final int displayWidth = ScreenMetrics.getInstance().percentOfWidth(0.9f);
            final int displayHeight = ScreenMetrics.getInstance().percentOfHeight(0.6f);

            long imageWidth = quotation.getWidth();
            long imageHeight = quotation.getHeight();

            // Size the image view to the quotation image's aspect ratio
            int width, height;
            // Example with displayWidth 900 and displayHeight 1200: a 1200x600 image gives ratio
            // 0.5 and a 900x450 view, and a 600x900 image gives ratio of about 0.667 and an
            // 800x1200 view. Equal sides, 0x0 included, give a displayWidth square.
            if (imageWidth > imageHeight) {
                width = displayWidth;
                float ratio = (float) imageHeight / imageWidth;
                height = Math.round(width * ratio);
            } else if (imageHeight > imageWidth) {
                height = displayHeight;
                float ratio = (float) imageWidth / imageHeight;
                width = Math.round(height * ratio);
            } else {
                height = width = displayWidth;
            }
            // The view's existing layout params are edited and set back, so the new size takes
            // effect on the next layout pass.
            ViewGroup.LayoutParams layoutParams = quotationImage.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            quotationImage.setLayoutParams(layoutParams);

            // Skipped when getActivity() returns null. Its result must otherwise be a BaseActivity, or the
            // cast throws.
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).loadImage(getActivity(), quotationImage, progressBar, quotation.getImage(), 0, -1);
            }
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_quotation:
                // The link opens through a view intent only if isNotBlank accepts it; otherwise
                // the tap does nothing.
                if (quotation != null && isNotBlank(quotation.getLink())) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(quotation.getLink()));
                    startActivity(browserIntent);
                }
                break;
            case R.id.tv_dont_show:
                if (dontShowListener != null) {
                    // The cast requires the listener to be a
                    // DashboardActivityNew.DontShowQuotationListener, whose game and dialog fields
                    // drive the rest of this case.
                    DashboardActivityNew.DontShowQuotationListener callback =
                            (DashboardActivityNew.DontShowQuotationListener) dontShowListener;
                    // Remember the game so its quotation is not shown again, then save the list
                    QuotationDontShowModel dontShowModel = MyApplication.getInstance().quotationDontShowModel;
                    if (dontShowModel != null) {
                        dontShowModel.addGame(callback.game);
                        // The model is read through MyApplication.getInstance() but saved from
                        // BaseApplication.instance cast to MyApplication. When no preferences
                        // store exists, the save is skipped, but the game stays added in memory.
                        MyApplication application = (MyApplication) BaseApplication.instance;
                        PreferencesFactory store = application.getUserPrefs();
                        if (store != null) {
                            store.saveQuotationDontShow(application.quotationDontShowModel);
                        }
                    }
                    // The dialog dismissed here is the callback's, and it is dismissed even when
                    // the model is null.
                    callback.dialog.dismiss();
                }
                break;
        }
    }

    /**
     * Marker type with no methods; onClick casts it to the dashboard listener to reach that
     * listener's fields.
     */
    public interface DontShowCallback {
    }

}
