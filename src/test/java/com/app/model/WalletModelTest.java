/*
 * Checks that WalletModel adds the deposit, winning and bonus balances into the total, and shows
 * each amount with two decimals.
 */
package com.app.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The wallet screen's total and its three balances, as two-decimal amounts.
 */
public class WalletModelTest {

    @Test
    public void totalIsTheSumOfTheThreeWallets() {
        WalletModel wallet = new WalletModel();
        assertEquals("0.00", wallet.getTotalWalletBalanceText());
        wallet.deposit_wallet = 150;
        wallet.winning_wallet = 75.5;
        wallet.bonus_wallet = 0.25;
        // 150 plus 75.5 plus 0.25 is 225.75, compared with a small tolerance because the sum is a
        // double. An empty wallet totals 0.00.
        assertEquals(225.75, wallet.getTotalWalletBalance(), 1e-9);
        assertEquals("225.75", wallet.getTotalWalletBalanceText());
        assertEquals("150.00", wallet.getDeposit_walletText());
        assertEquals("75.50", wallet.getWinning_walletText());
        assertEquals("0.25", wallet.getBonus_walletText());
    }
}
