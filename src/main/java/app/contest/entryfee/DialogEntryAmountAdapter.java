/*
 * Variant of the amount adapter built by the choose-fee dialog. The dialog argument is not stored;
 * everything else goes to the parent constructor.
 */
package app.contest.entryfee;

import android.content.Context;

import app.contest.entryfee.adapter.EntryAmountAdapter;

import java.util.List;

public class DialogEntryAmountAdapter extends EntryAmountAdapter {

    public DialogEntryAmountAdapter(ChooseEntryFeeDialog dialog, Context context, List<String> amounts, int itemWidth, String discountPercent) {
        super(context, amounts, itemWidth, discountPercent);
    }
}
