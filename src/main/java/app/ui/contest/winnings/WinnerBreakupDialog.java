/*
 * Shows a winner-breakup list in a dialog pinned to the bottom of the screen. It spans the full
 * width and dims the content behind it. winnerCount, titleText and winnersList are read in
 * initViews and by the adapter, so the caller sets them before the views are built. initViews
 * builds a WinnerBreakupAdapter over winnersList and attaches a WinnerClickListener through
 * ItemClickSupport. That listener reads selectionListener to decide what a row click does. The
 * close icon dismisses the dialog.
 */
package app.ui.contest.winnings;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;
import app.logging.BaseDialogFragment;
import app.contest.winnerbreakup3.ContestWinnerAdapter;

import com.app.model.webresponsemodel.PrivateContestWinningBreakupResponseModel;
import com.mycrick11.R;

import java.util.List;

public class WinnerBreakupDialog extends BaseDialogFragment {

    @Override
    public void setupDialog(Dialog dialog, int themeResId) {
        super.setupDialog(dialog, themeResId);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Height wraps the list and width fills the screen. With BOTTOM gravity this makes the
        // dialog a full-width bottom panel.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        // 0.8 is the fraction of dimming applied behind the dialog, on a 0 to 1 scale.
        params.dimAmount = 0.8f;

        // Back can close the dialog, but a tap outside it does nothing.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
    }
    public RecyclerView winnersRecycler;
    public ImageView closeButton;
    public TextView titleView;

    /**
     * WinnerBreakupAdapter.getSelectedPosition returns this value as the selected row.
     */
    public int winnerCount;
    public String titleText;
    public List<PrivateContestWinningBreakupResponseModel.WinnerBreakUpData> winnersList;

    /**
     * Null unless the caller sets it. WinnerClickListener checks it on every row click.
     */
    public SelectionListener selectionListener;
    public static interface SelectionListener {

    }

    public ContestWinnerAdapter winnersAdapter;

    @Override
    public void initViews() {
        super.initViews();
        closeButton = rootView.findViewById(R.id.iv_close);
        titleView = rootView.findViewById(R.id.tv_title);
        TextView tvPricePool = rootView.findViewById(R.id.tv_price_pool);
        winnersRecycler = rootView.findViewById(R.id.recycler_view);

        closeButton.setOnClickListener(this);

        // A null titleText falls back to the fixed default label.
        titleView.setText(titleText == null ? "Acme Studio" : titleText);
        // Passes this dialog so the adapter can read winnerCount later. winnersList should already
        // be set when this runs.
        winnersAdapter = new WinnerBreakupAdapter(this, getActivity(), winnersList);
        winnersRecycler.setLayoutManager(createVerticalLayoutManager());
        winnersRecycler.setAdapter(winnersAdapter);

        ItemClickSupport itemClickSupport = ItemClickSupport.addTo(winnersRecycler);
        // Row clicks go to WinnerClickListener, which either hands the position on or just
        // dismisses the dialog.
        itemClickSupport.onItemClickListener = new WinnerClickListener(this);
    }



    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Only the close icon is handled. Clicks from any other view registered with this listener
        // are ignored.
        if (viewId == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_winner_recommended;
    }
}
