/*
 * Lists contest categories, each as a card that holds its own vertical list of contests. Each bind
 * fills the card's name, description and image, and shows a sized discount image only for
 * discounted categories. It also builds a fresh ContestListAdapter whose getUserModel and
 * getMatchStatus forward to this adapter's getUserModel and getContestType. The category position
 * is stored as the inner RecyclerView's tag, so a tap on a contest is reported through
 * notifyChildClicked as the pair of category position and contest position. Only the last card
 * gets the extra bottom margin from getBottomMargin.
 */
package app.ui.mycontest.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;
import app.logging.AbstractLogger;
import app.logging.BaseActivity;

import com.app.model.ContestCategoryModel;
import com.app.model.UserModel;
import com.mycrick11.R;

import java.util.List;

public class ContestCategoryAdapter extends AbstractLogger {
    public List<ContestCategoryModel> categories;
    public Context context;

    public ContestCategoryAdapter(Context context, List<ContestCategoryModel> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getDataCount() {
        // A null list is treated as empty, so no cards are shown rather than failing.
        if (categories == null) {
            return 0;
        }
        return categories.size();
    }

    @Override
    public BaseViewHolder createDefaultViewHolder() {
        // Views are looked up once in the holder's constructor for each inflated card, and bind
        // only refills them.
        return new ContestCategoryViewHolder(inflateLayout(R.layout.item_myconstest_category_adapter));
    }

    // Supplied by subclasses.
    public int getBottomMargin() {
        throw null;
    }

    // Supplied by subclasses.
    public UserModel getUserModel() {
        throw null;
    }

    // Supplied by subclasses.
    public String getContestType() {
        throw null;
    }

    public class ContestCategoryViewHolder extends BaseViewHolder {
        public ImageView categoryImage;
        public ImageView discountImage;
        public TextView nameText, viewMoreText;
        public TextView descriptionText;
        public RecyclerView contestsRecycler;
        public ProgressBar progressBar;
        public CardView cardView;
        public ContestListAdapter contestAdapter;

        public ContestCategoryViewHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.cv_data);

            progressBar = view.findViewById(R.id.pb_iv_contest_cat);
            discountImage = view.findViewById(R.id.iv_discount_image);
            // The progress bar starts hidden. It is handed to loadImage on each bind along with
            // the category image.
            setViewVisibility(progressBar, View.GONE);
            categoryImage = view.findViewById(R.id.iv_contest_cat);
            nameText = view.findViewById(R.id.tv_contest_cat_name);
            descriptionText = view.findViewById(R.id.tv_contest_cat_des);
            viewMoreText = view.findViewById(R.id.tv_view_more);


            contestsRecycler = view.findViewById(R.id.recycler_view);
            // The inner contest list stacks vertically, and nested scrolling is off so that drags
            // go to the outer list.
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false);
            contestsRecycler.setLayoutManager(mLayoutManager);
            contestsRecycler.setNestedScrollingEnabled(false);
        }

        @Override
        public void onClick(View v) {
            notifyItemClicked((Integer) v.getTag(), v);
        }

        @Override
        public void bind(final int position) {
            // The card's parent must be a RelativeLayout, or this cast throws ClassCastException.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
            // Example: with 5 categories only position 4 gets getBottomMargin(), and every other
            // card is reset to 0. The reset matters because a recycled card keeps the margin from
            // its previous position.
            if (position == categories.size() - 1) {
                params.bottomMargin = getBottomMargin();
            } else {
                params.bottomMargin = 0;
            }
            cardView.setLayoutParams(params);

            setViewVisibility(viewMoreText, View.GONE);
            // The tag carries the category position to the click listener below, which reads it at
            // click time.
            contestsRecycler.setTag(position);
            final ContestCategoryModel category = categories.get(position);
            if (category != null) {
                nameText.setText(category.getName());
                descriptionText.setText(category.getDescription());

                ((BaseActivity) context).loadImage(context, categoryImage, progressBar, category.getImage(), R.mipmap.ic_launcher_round);

                if (category.isDiscounted()) {
                    // The helper returns width at index 0 and height at index 1. These are copied
                    // into the image's params, which requires the image's parent to be a
                    // LinearLayout.
                    int[] widthHeight = ContestCategoryModel.getDiscountImageSizeForCategory(category.getDiscount_image_width(), category.getDiscount_image_height());
                    LinearLayout.LayoutParams btnParams = (LinearLayout.LayoutParams) discountImage.getLayoutParams();
                    btnParams.width = widthHeight[0];
                    btnParams.height = widthHeight[1];
                    discountImage.setLayoutParams(btnParams);

                    ((BaseActivity) context).loadImage(context, discountImage, null, category.getDiscount_image(), R.mipmap.ic_launcher_notification);
                    setViewVisibility(discountImage, View.VISIBLE);
                } else {
                    setViewVisibility(discountImage, View.GONE);
                }

                // A new adapter wrapping this category's contests is built on every bind. Its two
                // hooks forward to this outer adapter, so nested rows see the same user and
                // contest type.
                contestAdapter = new ContestListAdapter(context, category.getContests()) {
                    @Override
                    public UserModel getUserModel() {
                        return ContestCategoryAdapter.this.getUserModel();
                    }

                    @Override
                    public String getMatchStatus() {
                        return getContestType();
                    }
                };
                contestsRecycler.setAdapter(contestAdapter);
                // The listener is assigned again on each bind. A contest tap is reported as the
                // category position from the tag plus the tapped contest's position.
                ItemClickSupport.addTo(contestsRecycler).onItemClickListener = new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView parent, int childPosition, View v) {
                        notifyChildClicked(((Integer) contestsRecycler.getTag()).intValue(), childPosition, v);
                    }
                };
            } else {
                // A null category clears the recycled card's image, texts and contest list, so the
                // previous category's data is not left on screen.
                categoryImage.setImageResource(R.mipmap.ic_launcher_round);
                nameText.setText("");
                descriptionText.setText("");
                contestsRecycler.setAdapter(null);
            }
        }
    }
}
