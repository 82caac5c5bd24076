package com.utilities;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A linear layout manager for a list that sits inside a scrolling parent and shows all its rows.
 */
public class FullHeightLinearLayoutManager extends LinearLayoutManager {

    public FullHeightLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
