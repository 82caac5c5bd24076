package app.myteam.sheet;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Bottom sheet callback that closes its CricketTeamSheet when the sheet collapses.
 */
public class TeamSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final CricketTeamSheet sheetHost;

    public TeamSheetCallback(CricketTeamSheet sheet) {
        this.sheetHost = sheet;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // Dismiss the sheet once it has been collapsed
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            // Any exception from dismiss is swallowed, so it never propagates out of the
            // state change.
            try {
                sheetHost.dismiss();
            } catch (Exception e) {}
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {}
}
