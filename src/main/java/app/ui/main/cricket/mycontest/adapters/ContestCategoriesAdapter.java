/*
 * Shows contest categories as cards, each holding its own nested vertical list of contests built
 * by a MyContestsAdapter. Subclasses supply the contest type, the user and the bottom margin for
 * the last card, and the contest type and user are passed down to every nested adapter. Clicks on
 * a nested contest row go to notifyChildClicked with two positions. The first is the category
 * position, read from a tag stored on the nested list during bind. The second is the row position
 * inside that category.
 */
package app.ui.main.cricket.mycontest.adapters;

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
import app.logging.BaseActivity;
import app.ui.base.BaseRecyclerAdapter;

import com.app.model.ContestCategoryModel;
import com.app.model.UserModel;
import com.mycrick11.R;

import java.util.List;

public abstract class ContestCategoriesAdapter extends BaseRecyclerAdapter {

    public Context context;
    public List<ContestCategoryModel> categories;

    /**
     * Passed to every nested MyContestsAdapter as its team type, which decides how team rows are
     * shown there.
     */
    public abstract String getContestType();
    public abstract UserModel getUserModel();
    /**
     * Margin in pixels applied below the last card only.
     */
    public abstract int getBottomMargin();

    public ContestCategoriesAdapter(Context context, List<ContestCategoryModel> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getDataCount() {
        // A null list counts as empty, so the recycler shows no rows instead of failing.
        return categories==null ?0: categories.size();
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createDefaultViewHolder() {
         return new CategoryViewHolder(inflateLayout(R.layout.item_myconstest_category_adapter));
    }

    public class CategoryViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        public CardView cardView;
        public ImageView discountImage;
        public ImageView categoryImage;
        public TextView nameText;
        public TextView descriptionText;
        public RecyclerView contestsRecycler;
        public MyContestsAdapter contestsAdapter;

        public ProgressBar progressBar;
        public TextView viewMoreText;

        public CategoryViewHolder(View view) {
            super(view);
            cardView = (CardView) view.findViewById(R.id.cv_data);
            progressBar = view.findViewById(R.id.pb_iv_contest_cat);
            discountImage = view.findViewById(R.id.iv_discount_image);
            // The progress bar starts hidden and is later handed to loadImage while the category
            // image is fetched.
            setViewVisibility(progressBar,View.GONE);
            categoryImage = view.findViewById(R.id.iv_contest_cat);
            nameText = view.findViewById(R.id.tv_contest_cat_name);
            descriptionText = view.findViewById(R.id.tv_contest_cat_des);
            viewMoreText = view.findViewById(R.id.tv_view_more);
            contestsRecycler = (RecyclerView) view.findViewById(R.id.recycler_view);

            //teams recycler
            LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            // Nested scrolling is turned off so the inner contest list does not scroll on its own
            // inside the outer list.
            contestsRecycler.setLayoutManager(llm);
            contestsRecycler.setNestedScrollingEnabled(false);
        }

        @Override
        public void onClick(View view) {
            // The clicked view's tag must hold an Integer position; a view without one would fail
            // the cast or the unboxing.
            notifyItemClicked((Integer) view.getTag(),view);
        }

        @Override
        public void bind(int position) {
            // The cast assumes the card sits directly in a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
            // Only the last card gets the extra bottom margin, and every other row is reset to 0
            // because holders are reused; without the reset, a card that was once last would keep
            // its margin. With 5 categories, position 4 gets getBottomMargin() and positions 0 to
            // 3 get 0.
            if (position==(categories.size()-1)) {
                params.bottomMargin = getBottomMargin();
            } else {
                params.bottomMargin = 0;
            }
            cardView.setLayoutParams(params);
            // The view-more text is hidden on every bind.
            setViewVisibility(viewMoreText,View.GONE);

            // The category position is stored on the nested list so the click handlers created
            // below read the current position at click time, not a stale one from an earlier bind
            // of this reused holder.
            contestsRecycler.setTag(position);
            ContestCategoryModel category = categories.get(position);
            // A null entry in the list is allowed and leads to the cleared state in the else
            // branch.
            if (category!=null) {
                nameText.setText(category.getName());
                descriptionText.setText(category.getDescription());

                ((BaseActivity)context).loadImage(
                        context,
                        categoryImage,
                        progressBar,
                        category.getImage(),
                        R.mipmap.ic_launcher_round);

                //Discount Image
                if (category.isDiscounted()) {
                    // The helper turns the discount image's own width and height into a
                    // two-element size, width first and then height. That size is applied to the
                    // image's LinearLayout params before the image loads, so the parent must be a
                    // LinearLayout.
                    int[] size = ContestCategoryModel.getDiscountImageSizeForCategory(
                            category.getDiscount_image_width(),
                            category.getDiscount_image_height()
                    );
                    LinearLayout.LayoutParams myParam = (LinearLayout.LayoutParams) discountImage.getLayoutParams();
                    myParam.width = size[0];
                    myParam.height = size[1];
                    discountImage.setLayoutParams(myParam);

                    ((BaseActivity)context).loadImage(
                            context,
                            discountImage,
                            null,
                            category.getDiscount_image(),
                            R.mipmap.ic_launcher_notification);
                    setViewVisibility(discountImage,View.VISIBLE);
                } else {
                    setViewVisibility(discountImage,View.GONE);
                }


                // A fresh nested adapter is built on every bind. Its anonymous methods forward to
                // this adapter, so the contest type and user are read at the moment each nested
                // row binds.
                contestsAdapter = new MyContestsAdapter(context, category.getContests()) {
                    @Override
                    public String getTeamType() {
                        return getContestType();
                    }

                    @Override
                    public UserModel getUserModel() {
                        return ContestCategoriesAdapter.this.getUserModel();
                    }
                };
                contestsRecycler.setAdapter(contestsAdapter);

                // Both the hover callback and the click listener forward to notifyChildClicked.
                // They pass the category position from the tag and the tapped row's position
                // within that category.
                new ItemClickSupport(contestsRecycler) {
                    @Override
                    public void onItemHover(RecyclerView recyclerView, int position, int hoverType, View v) {
                        notifyChildClicked((Integer) contestsRecycler.getTag(), position, v);
                    }
                }.onItemClickListener = new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView recyclerView, int position, View v) {
                        notifyChildClicked((Integer) contestsRecycler.getTag(), position, v);
                    }
                };
            } else {
                // Clears the reused holder so a null category does not show the previous
                // category's image, name, description or contests.
                categoryImage.setImageResource(R.mipmap.ic_launcher_round);
                nameText.setText("");
                descriptionText.setText("");
                contestsRecycler.setAdapter(null);
            }
        }
    }
}
