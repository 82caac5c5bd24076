/*
 * Applies a deposit-wallet response to the add-cash screen. It first dismisses the presenter. On
 * success it stores the returned wallet on the user, saves the user and finishes the activity with
 * a result that carries the earlier contest and team ids. On an error response, or when the
 * wallet, the user or a live activity is missing, it shows the response message as a toast unless
 * the activity is finishing.
 */
package app.ui.addcash.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.app.model.UserModel;
import com.app.model.WalletModel;
import com.app.model.webresponsemodel.DepositWalletResponseModel;
import com.app.ui.main.addcash.AddCashActivity;

import support.core.activity.ActivityHelper;

public class DepositWalletRunnable implements Runnable {

    public final AddCashCallback holder;
    public final DepositWalletResponseModel response;

    public DepositWalletRunnable(AddCashCallback holder, DepositWalletResponseModel response) {
        this.holder = holder;
        this.response = response;
    }

    @Override
    public void run() {
        // A dismissal failure is swallowed so that the response is still applied.
        try {
            this.holder.presenter.dismiss(false, false);
        } catch (Exception e) {

        }
        // A null response does nothing beyond the dismissal.
        if (response != null) {

            if (!response.isError()) {

                UserModel user = holder.activity.getUserModel();

                WalletModel wallet = response.getData();

                // All three checks must pass for the success path; otherwise control falls through
                // to the toast below, even when the response itself is not an error.
                if (wallet != null && !holder.activity.isFinishing() && user != null) {
                    user.setWallet(wallet);
                    holder.activity.saveUserModel();
                    holder.activity.showSuccessMessage(response.getMessage());

                    Intent intent1 = new Intent();
                    Bundle b = new Bundle();

                    long previousContestId = holder.activity.getPreviousContestId();
                    long previousContestTeamId = holder.activity.getPreviousContestTeamId();

                    // The contest and team ids go back only when both are positive. For example,
                    // ids 12 and 0 send neither, while the result value under DATA2 is always
                    // added.
                    if ((previousContestId > 0) && (previousContestTeamId > 0)) {
                        b.putLong("DATA", previousContestId);
                        b.putLong("DATA1", previousContestTeamId);
                    }
                    b.putString("DATA2", holder.activity.getResultValue());

                    intent1.putExtras(b);
                    // Hands the extras back, with RESULT_OK, to whichever activity started this
                    // one for a result.
                    holder.activity.setResult(Activity.RESULT_OK, intent1);

                    AddCashActivity activity = holder.activity;
                    if (activity == null) {
                        throw null;
                    }
                    ActivityHelper.finishActivity(activity);
                    return;
                }
            }

            // No toast is shown once the activity is finishing.
            if (holder.activity.isFinishing()) {
                return;
            }

            holder.activity.showToast(response.getMessage());
        }

    }


}
