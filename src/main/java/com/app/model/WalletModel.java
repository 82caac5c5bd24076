/*
 * Holds the three wallet balances as doubles and turns each balance, and their sum, into display
 * text through the inherited decimal formatter. Nothing here changes a balance.
 */
package com.app.model;

import app.base.model.BaseModel;

/**
 * The user's three wallets: money added (deposit), prizes won (winning, withdrawable) and bonus.
 */
public class WalletModel extends BaseModel {

    public double deposit_wallet;
    public double winning_wallet;
    public double bonus_wallet;

    public double getDeposit_wallet() {
        return deposit_wallet;
    }

    public double getWinning_wallet() {
        return winning_wallet;
    }

    public double getBonus_wallet() {
        return bonus_wallet;
    }

    /**
     * Adds the three raw balances, e.g. 100 + 40.5 + 9.5 = 150.0, so the bonus money counts toward
     * the total.
     */
    public double getTotalWalletBalance() {
        return getDeposit_wallet() + getWinning_wallet() + getBonus_wallet();
    }

    /**
     * Two decimals, e.g. "150.00".
     */
    public String getDeposit_walletText() {
        return getValidDecimalFormat(getDeposit_wallet());
    }

    public String getWinning_walletText() {
        return getValidDecimalFormat(getWinning_wallet());
    }

    public String getBonus_walletText() {
        return getValidDecimalFormat(getBonus_wallet());
    }

    /**
     * Formats the unrounded sum once, not the three formatted texts.
     */
    public String getTotalWalletBalanceText() {
        return getValidDecimalFormat(getTotalWalletBalance());
    }
}
