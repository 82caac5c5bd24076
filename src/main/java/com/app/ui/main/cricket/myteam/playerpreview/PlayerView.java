/*
 * Lays out a horizontal row of inflated player item views that share the row's width equally.
 * Callers set the item size with setPerItemSize before calling setupItems, which rebuilds the row
 * and records each item view in order so getItemViews can hand them back to be filled in.
 */
package com.app.ui.main.cricket.myteam.playerpreview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.datepicker.ScreenMetrics;

import com.mycrick11.R;

import java.util.ArrayList;
import java.util.List;

public class PlayerView extends LinearLayout {
    public List<View> playerViews = new ArrayList<>();
    public int itemSize = 0;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.configure();
    }

    public void configure() {
        this.setOrientation(LinearLayout.HORIZONTAL);
    }

    public List<View> getItemViews() {
        return this.playerViews;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void setPerItemSize(int itemSize) {
        this.itemSize = itemSize;
    }

    public void setupItems(int totalItems) {
        // Uses the item size set earlier; if setPerItemSize was never called, the row and items
        // are sized from zero.
        this.setMinimumHeight(this.itemSize);

        // Both the list and the child views are cleared so a repeated call replaces the row rather
        // than adding to it.
        this.playerViews.clear();
        this.removeAllViews();

        for (int i = 0; i < totalItems; i++) {
            final View itemView = LayoutInflater.from(this.getContext()).inflate(R.layout.player_view, this, false);

            final ViewGroup.LayoutParams params = itemView.findViewById(R.id.rl_layout).getLayoutParams();
            params.width = this.itemSize;
            // The inner layout's height adds dpToPx(25) to itemSize: if that gives 50, an itemSize
            // of 100 yields a 100 by 150 px box.
            params.height = ScreenMetrics.getInstance().dpToPx(25.0F) + this.itemSize;
            itemView.findViewById(R.id.rl_layout).setLayoutParams(params);

            // Zero width with weight 1 splits the row evenly, so four items each get a quarter of
            // it, centred within their share.
            final LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
            linearLayoutParams.gravity = Gravity.CENTER;

            addView(itemView, linearLayoutParams);

            this.playerViews.add(itemView);
        }
    }
}
