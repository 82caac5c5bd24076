/*
 * Binds a list of avatar image URLs into square cards and tracks one selected URL. The view holder
 * sizes each card from getColumnWidth, which only subclasses implement. bind compares each row's
 * URL with selectedAvatar to set the selected state and the check icon. selectAvatar changes that
 * field and refreshes the previously and newly selected rows.
 */
package app.ui.avatar.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import app.logging.AbstractLogger;
import app.logging.BaseActivity;
import app.ui.base.BaseRecyclerAdapter;

import com.mycrick11.R;

import java.util.List;

public class AvatarListAdapter extends AbstractLogger {

    public List<String> avatars;

    public Context activityContext;
    /**
     * Compared with equals in bind, so every row holding this URL shows as selected. It becomes
     * null when a row with a null URL is chosen.
     */
    public String selectedAvatar = "";

    public AvatarListAdapter(Context context, List<String> avatars) {
        this.activityContext = context;
        this.avatars = avatars;
    }

    @Override
    public int getDataCount() {
        // A null list counts as empty rather than failing.
        return avatars == null ? 0 : avatars.size();
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
        return new AvatarViewHolder(inflateLayout(R.layout.item_edit_avatar_adapter));
    }

    public class AvatarViewHolder extends BaseRecyclerAdapter.BaseViewHolder {


        public CardView avatarCard;
        public RelativeLayout avatarLayout;
        public ImageView avatarImage;
        public ImageView selectedIcon;
        public ProgressBar progressBar;

        public AvatarViewHolder(final View itemView) {
            super(itemView);

            avatarCard = (CardView) itemView.findViewById(R.id.cv_data);
            avatarLayout = (RelativeLayout) itemView.findViewById(R.id.rl_avatar);
            avatarImage = (ImageView) itemView.findViewById(R.id.iv_player);
            selectedIcon = (ImageView) itemView.findViewById(R.id.iv_player_selected);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pb_image);
            // The cast needs the card's parent in item_edit_avatar_adapter to be a RelativeLayout.
            // Width and height both take the column width, so cells are square.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) avatarCard.getLayoutParams();
            layoutParams.width = getColumnWidth();
            layoutParams.height = getColumnWidth();
            avatarCard.setLayoutParams(layoutParams);

        }

        @Override
        public void bind(int position) {

            String url = avatars.get(position);

            // Null rows show the placeholder, never the check icon, and start no image load.
            if (url == null) {
                setViewVisibility(selectedIcon, View.GONE);
                setViewVisibility(progressBar, View.GONE);
                avatarImage.setImageResource(R.drawable.no_image);
                avatarLayout.setSelected(false);
            } else {
                // The constructor's context must be a BaseActivity, because the image load below
                // casts it.
                if (url.equals(selectedAvatar)) {
                    avatarLayout.setSelected(true);
                    setViewVisibility(selectedIcon, View.VISIBLE);

                } else {
                    avatarLayout.setSelected(false);
                    setViewVisibility(selectedIcon, View.GONE);
                }

                ((BaseActivity) activityContext).loadImage(activityContext, avatarImage, progressBar, url, R.drawable.no_image);

            }
        }

    }

    public void selectAvatar(int position) {

        // The old index is found before selectedAvatar changes. A null selection skips the lookup,
        // and a URL not in the list gives -1, so in both cases only the new row is refreshed.
        int seletedPosition = -1;
        if (selectedAvatar != null) {
            seletedPosition = avatars.indexOf(selectedAvatar);
        }

        selectedAvatar = avatars.get(position);


        if (seletedPosition > -1) {
            notifyItemChanged(seletedPosition);
        }

        notifyItemRangeChanged(position, 1);
    }


    // subclasses supply the item size
    public int getColumnWidth() {
        // Throws NullPointerException. The view holder constructor calls this, so a subclass must
        // override it before any holder is built.
        throw null;
    }
}
