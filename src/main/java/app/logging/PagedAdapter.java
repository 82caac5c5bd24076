package app.logging;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list grouped into sections: rows with the same header id sit under one header; -1 means no
 * header.
 */
public interface PagedAdapter {

    long getHeaderId(int position);

    RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent);

    void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);
}
