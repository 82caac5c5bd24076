/*
 * Adapter of contest category cards over a list of ContestCategoryModel. Each bind fills the card,
 * uses isDividerVisible and isItemSelectable to decide whether the category shows all its
 * contests, and puts a fresh ContestListAdapter and click support on the card's inner list. Taps
 * are reported through the base adapter's notifyItemClicked and notifyChildClicked with the
 * category position, so subclasses supply only the spacing and the show-all rules. The context
 * must be a BaseActivity, since image loading goes through it.
 */
package app.ui.contest.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.ItemClickSupport;
import app.logging.BaseActivity;
import app.ui.base.BaseRecyclerAdapter;

import com.app.model.ContestCategoryModel;
import com.mycrick11.R;

import java.util.List;

/**
 * Contest categories, each card holding its contests (ContestListAdapter rows). A tap on a contest
 * row reaches the list's ItemClickSupport as onItemHover(recycler, category, contest, view); a tap
 * on "View more" as onItemClick(recycler, category, view).
 */
public abstract class ContestAdapterBase extends BaseRecyclerAdapter {

    public Context context;
    /**
     * Read on every bind and count, so changes appear once the adapter is notified.
     */
    public List<ContestCategoryModel> items;

    /** Bottom margin of the last card (room for what floats over the list). */
    public abstract int getItemSpacing();

    /** True where a category shows at most five contests with "View more" for the rest. */
    public abstract boolean isDividerVisible();

    /** True where the category of this id shows all its contests. */
    public abstract boolean isItemSelectable(long itemId);

    public ContestAdapterBase(Context context, List<ContestCategoryModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getDataCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public BaseViewHolder createDefaultViewHolder() {
        return new CategoryViewHolder(inflateLayout(R.layout.item_myconstest_category_adapter));
    }

    public class CategoryViewHolder extends BaseViewHolder {

        public CardView cardView;
        public ImageView categoryImage;
        public ProgressBar progressBar;
        public TextView nameText;
        public TextView descriptionText;
        public ImageView discountImage;
        public RecyclerView contestsRecycler;
        public TextView viewMoreText;

        public CategoryViewHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.cv_data);
            categoryImage = view.findViewById(R.id.iv_contest_cat);
            progressBar = view.findViewById(R.id.pb_iv_contest_cat);
            // Hidden at first; loadImage receives it with each category image.
            setViewVisibility(progressBar, View.GONE);
            nameText = view.findViewById(R.id.tv_contest_cat_name);
            descriptionText = view.findViewById(R.id.tv_contest_cat_des);
            discountImage = view.findViewById(R.id.iv_discount_image);
            viewMoreText = view.findViewById(R.id.tv_view_more);
            contestsRecycler = view.findViewById(R.id.recycler_view);
            contestsRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            // The inner list does not scroll on its own, so it moves with the outer list.
            contestsRecycler.setNestedScrollingEnabled(false);
        }

        @Override
        public void onClick(View view) {
            // The tag holds the category position set in bind.
            notifyItemClicked((Integer) view.getTag(), view);
        }

        @Override
        public void bind(final int position) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
            // Holders are recycled, so every card but the last resets the margin to 0 instead of
            // keeping spacing left by an earlier bind.
            params.bottomMargin = position == items.size() - 1 ? getItemSpacing() : 0;
            cardView.setLayoutParams(params);

            final ContestCategoryModel category = items.get(position);
            nameText.setText(category.getName());
            descriptionText.setText(category.getDescription());
            ((BaseActivity) context).loadImage(context, categoryImage, progressBar, category.getImage(), R.mipmap.ic_launcher_round);
            setViewVisibility(discountImage, View.GONE);

            // Example: with the divider visible and the category not selected, 8 contests give
            // "View more (8)" and the inner adapter gets showAll false; with 5 or fewer contests
            // the link stays hidden.
            boolean showAll = !isDividerVisible() || isItemSelectable(category.getId());
            int count = category.getContests() == null ? 0 : category.getContests().size();
            viewMoreText.setTag(position);
            if (!showAll && count > 5) {
                viewMoreText.setText("View more (" + count + ")");
                viewMoreText.setOnClickListener(this);
                setViewVisibility(viewMoreText, View.VISIBLE);
            } else {
                // Clearing the listener keeps a recycled, hidden link from firing.
                viewMoreText.setOnClickListener(null);
                setViewVisibility(viewMoreText, View.GONE);
            }

            // A new inner adapter is made on each bind, and its discount mark is hidden unless the
            // category is discounted.
            contestsRecycler.setAdapter(new ContestListAdapter(context, category.getContests(), showAll) {
                @Override
                public boolean isDiscountHidden() {
                    return !category.isDiscounted();
                }
            });
            // Both hover and click on a contest row report the category position, the contest
            // position and the view, with position captured by this bind.
            new ItemClickSupport(contestsRecycler) {
                @Override
                public void onItemHover(RecyclerView recyclerView, int contestPosition, int childId, View v) {
                    notifyChildClicked(position, contestPosition, v);
                }
            }.onItemClickListener = new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, int contestPosition, View v) {
                    notifyChildClicked(position, contestPosition, v);
                }
            };
        }
    }
}
