package app.contest.entryfee2;

import android.content.Context;

import app.contest.entryfee.adapter.EntryAmountAdapter;

import java.util.List;

/**
 * This passes the list, the tile width and the discount to EntryAmountAdapter. The dialog
 * argument is not kept.
 */
public class EntryFeeAmountAdapter extends EntryAmountAdapter {
    public EntryFeeAmountAdapter(EntryFeeDialog dialog,Context context, List<String> list, int i, String str) {
        super(context, list, i, str);
    }
}
