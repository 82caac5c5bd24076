/*
 * Checks how a transaction's type and wallet fields become the row's credit flag and type line,
 * and how its amount is shown with two decimals.
 */
package com.app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * A transaction row's sign and type line ("+ " for credits, "Winning Credit").
 */
public class TransactionHistoryModelTest {

    @Test
    public void creditOrDebitAndWalletTypeText() {
        TransactionHistoryModel transaction = new TransactionHistoryModel();
        transaction.type = "cr";
        transaction.wallet = "winning";
        transaction.amount = 25;
        assertTrue(transaction.isCredit());
        // A credit from the winning wallet reads Winning Credit, with the wallet word placed
        // before the direction.
        assertEquals("Winning Credit", transaction.getTypeText());
        assertEquals("25.00", transaction.getAmountText());
        transaction.type = "DR";
        transaction.wallet = null;
        assertFalse(transaction.isCredit());
        // DR is not a credit, and with no wallet the line is just Debit.
        assertEquals("Debit", transaction.getTypeText());
    }
}
