/*
 * A recycler adapter that lists invited users with their referral earnings. getDataCount gives the
 * list size, or 0 when the list is null, and createDefaultViewHolder inflates one card per row.
 * Each holder's bind reads the outer adapter's users and context by position. The last row's
 * bottom margin comes from getBottomOffset, which subclasses override to clear a view at the
 * bottom of their screen. The context must be a BaseActivity, because bind casts it to get the
 * currency symbol and to load images.
 */
package app.invite.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ui.base.BaseRecyclerAdapter;
import app.datepicker.ScreenMetrics;
import app.logging.AbstractLogger;
import app.logging.BaseActivity;

import com.app.model.UserModel;
import com.mycrick11.R;

import java.util.List;

public class InviteUserAdapter extends AbstractLogger {
    /**
     * Every view holder shares this list, and bind indexes it directly.
     */
    public List<UserModel> users;
    public Context context;

    public InviteUserAdapter(Context context, List<UserModel> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public int getDataCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
        return new InviteUserViewHolder(inflateLayout(R.layout.item_invite_detail_adapter));
    }

    /**
     * This is an inner, non-static class so that bind can reach the adapter's users, context and
     * getBottomOffset.
     */
    public class InviteUserViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        public ImageView userImage;
        public TextView teamNameText;
        public ProgressBar progressBar;
        public TextView receivedText, totalText;
        public CardView cardView;

        public InviteUserViewHolder(View v) {
            super(v);
            cardView = v.findViewById(R.id.cv_data);
            userImage = v.findViewById(R.id.iv_user);
            teamNameText = v.findViewById(R.id.tv_user_name);
            progressBar = v.findViewById(R.id.pb_earn);
            receivedText = v.findViewById(R.id.tv_received_earn);
            totalText = v.findViewById(R.id.tv_total_earn);
        }

        @Override
        public void bind(int position) {
            // The margin is reset on every bind because a recycled holder could carry the last-row
            // margin to another position. For example, with 5 users only position 4 gets
            // getBottomOffset, and positions 0 to 3 get 2 dp.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
            if (position == users.size() - 1) {
                lp.bottomMargin = getBottomOffset();
            } else {
                lp.bottomMargin = ScreenMetrics.getInstance().dpToPx(2f);
            }
            cardView.setLayoutParams(lp);

            UserModel user = users.get(position);
            // A null entry clears every field so that a recycled row shows nothing left over from
            // its previous user.
            if (user == null) {
                userImage.setImageResource(R.drawable.no_image);
                teamNameText.setText("");
                progressBar.setMax(100);
                progressBar.setProgress(0);
                receivedText.setText("");
                totalText.setText("");
            } else {
                teamNameText.setText(user.getTeam_name());

                // The bar's maximum is the used referral amount and its progress is the received
                // amount, each rounded. For example, 49.6 used and 20.4 received give a maximum of
                // 50 and progress of 20.
                progressBar.setMax(Math.round(user.getUsed_refferal_amount()));
                progressBar.setProgress(Math.round(user.getReceived_referral_amount()));
                // Both amount texts are the model's formatted text with the activity's currency
                // symbol in front.
                receivedText.setText(((BaseActivity) context).currencySymbol + user.getReceivedReferralAmountText());
                totalText.setText(((BaseActivity) context).currencySymbol + user.getUserReferralAmountText());

                ((BaseActivity) context).loadImage(context, userImage, null, user.getImage(), R.drawable.no_image);
            }
        }
    }

    // Bottom margin of the last item; supplied by subclasses.
    public int getBottomOffset() {
        throw null;
    }

}
