/*
 * Shows the signed-in user's wallet balances and opens the money screens or short explanations
 * from its buttons and info icons. initViews finds the views and makes this fragment their click
 * handler. updateBalances writes the figures from the stored user model. While the fragment is
 * resumed it is registered with the user prefs listeners, so onUserUpdated redraws the figures,
 * and onResume redraws them once itself to pick up changes made while paused.
 */
package app.ui.leaderboard;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.logging.BaseActivity;
import app.logging.BaseFragment;
import app.tooltip.TooltipUtils;

import com.app.model.UserModel;
import com.app.model.WalletModel;
import com.mycrick11.R;

public class WalletFragment extends BaseFragment
{

    public RelativeLayout transactionHistoryLayout, withdrawalAmountLayout;
    public ProgressBar progressBar;

    /**
     * Balance texts filled by updateBalances, each prefixed with currencySymbol.
     */
    public TextView depositBalanceText, winningBalanceText, bonusBalanceText, addMoneyText, withdrawalText, totalBalanceText;
    public ImageView depositInfoIcon, winningInfoIcon, bonusInfoIcon;


    @Override
    public void initViews() {
        super.initViews();
        transactionHistoryLayout = rootView.findViewById(R.id.rl_transaction_history);
        withdrawalAmountLayout = rootView.findViewById(R.id.rl_withdrawl_amount);
        progressBar = rootView.findViewById(R.id.pb_myaccount);
        depositBalanceText = rootView.findViewById(R.id.tv_deposit_balance);
        winningBalanceText = rootView.findViewById(R.id.tv_winning_balance);
        bonusBalanceText = rootView.findViewById(R.id.tv_bonus_balance);
        addMoneyText = rootView.findViewById(R.id.tv_addmoney);
        withdrawalText = rootView.findViewById(R.id.tv_withdrawl);
        totalBalanceText = rootView.findViewById(R.id.tv_total_balance);
        depositInfoIcon = rootView.findViewById(R.id.iv_info_deposit);
        winningInfoIcon = rootView.findViewById(R.id.iv_info_winning);
        bonusInfoIcon = rootView.findViewById(R.id.iv_info_bonus);


        // The fragment itself handles every click, and onClick tells the views apart by id.
        addMoneyText.setOnClickListener(this);
        withdrawalText.setOnClickListener(this);
        transactionHistoryLayout.setOnClickListener(this);
        withdrawalAmountLayout.setOnClickListener(this);
        depositInfoIcon.setOnClickListener(this);
        winningInfoIcon.setOnClickListener(this);
        bonusInfoIcon.setOnClickListener(this);

    }

    public final void updateBalances()
    {
        // The text fields are only assigned in initViews, so without a view this method returns
        // before touching them.
        if(!isActive()) return;
        // The progress bar is hidden on every call that gets this far, whether or not the user has
        // a wallet.
        setViewVisibility(progressBar, View.GONE);

        UserModel user = getUserModel();

        // Without a user every balance reads as currencySymbol followed by 0; a user with no
        // wallet leaves the texts as they were.
        if(user != null)
        {
            WalletModel wallet = user.getWallet();

            if(wallet != null) {
                totalBalanceText.setText(currencySymbol + wallet.getTotalWalletBalanceText());
                depositBalanceText.setText(currencySymbol + wallet.getDeposit_walletText());
                winningBalanceText.setText(currencySymbol + wallet.getWinning_walletText());
                bonusBalanceText.setText(currencySymbol + wallet.getBonus_walletText());
            }
        }
        else {
            totalBalanceText.setText(currencySymbol+"0");
            depositBalanceText.setText(currencySymbol+"0");
            winningBalanceText.setText(currencySymbol+"0");
            bonusBalanceText.setText(currencySymbol+"0");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering before the first update means any change reported from this point on also
        // redraws the balances.
        getUserPrefs().listeners.add(this);
        // Draws the balances now, since changes made while paused were not heard.
        updateBalances();
   }

    @Override
    public void onPause() {
        super.onPause();
        // pairs with the registration in onResume
        getUserPrefs().listeners.remove(this);
    }

    @Override
    public void onUserUpdated(UserModel user) {
        // Reached through the listener registration made in onResume, so only while the fragment
        // is resumed.
        updateBalances();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_addmoney:
                // Each navigation case returns without action when getActivity() is null, as there
                // is no activity to open a screen from.
                if(getActivity()==null) return;
                ((BaseActivity)getActivity()).openAddMoney(null, 0);
                break;
        case R.id.tv_withdrawl:
            if(getActivity()==null) return;
            ((BaseActivity)getActivity()).openWithdrawal(null);
            break;
        case R.id.rl_transaction_history:
            if(getActivity()==null) return;
            ((BaseActivity)getActivity()).openTransactionHistory(null);
            break;
       case R.id.rl_withdrawl_amount:
           if(getActivity()==null) return;
           ((BaseActivity)getActivity()).openWithdrawAmount(null);
           break;
      case R.id.iv_info_deposit:
          // Each info icon builds a new tooltip below itself with an arrow, white text on the
          // primary colour and the dp3 dimension for padding and elevation; the three cases differ
          // only in anchor and text.
          TooltipUtils.TooltipBuilder tooltipBuilder = new TooltipUtils.TooltipBuilder(depositInfoIcon);
          tooltipBuilder.gravity = Gravity.BOTTOM;
          tooltipBuilder.arrowVisible = true;
          tooltipBuilder.text = "Money deposited by you that you can use to join any contests but can't withdraw";
          tooltipBuilder.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
          tooltipBuilder.backgroundColor = getContext().getResources().getColor(R.color.colorPrimary);
          tooltipBuilder.clickable = true;
          tooltipBuilder.padding = getResources().getDimensionPixelSize(R.dimen.dp3);
          tooltipBuilder.elevation = getResources().getDimension(R.dimen.dp3);
          tooltipBuilder.show();
          break;
       case R.id.iv_info_winning:
           // Same settings as the deposit tooltip, anchored to the winning icon.
           TooltipUtils.TooltipBuilder winningToolTip = new TooltipUtils.TooltipBuilder(winningInfoIcon);
           winningToolTip.gravity = Gravity.BOTTOM;
           winningToolTip.arrowVisible = true;
           winningToolTip.text = "Money that you can withdraw or re-use to join any contests";
           winningToolTip.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
           winningToolTip.backgroundColor = getContext().getResources().getColor(R.color.colorPrimary);
           winningToolTip.clickable = true;
           winningToolTip.padding = getResources().getDimensionPixelSize(R.dimen.dp3);
           winningToolTip.elevation = getResources().getDimension(R.dimen.dp3);
           winningToolTip.show();
      break;
        case R.id.iv_info_bonus:
            // Same settings again, anchored to the bonus icon.
            TooltipUtils.TooltipBuilder bonusToolTip = new TooltipUtils.TooltipBuilder(bonusInfoIcon);
            bonusToolTip.gravity = Gravity.BOTTOM;
            bonusToolTip.arrowVisible = true;
            bonusToolTip.text = "Money that you can use to join any public contests";
            bonusToolTip.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
            bonusToolTip.backgroundColor = getContext().getResources().getColor(R.color.colorPrimary);
            bonusToolTip.clickable = true;
            bonusToolTip.padding = getResources().getDimensionPixelSize(R.dimen.dp3);
            bonusToolTip.elevation = getResources().getDimension(R.dimen.dp3);
            bonusToolTip.show();
          break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wallet;
    }

}
