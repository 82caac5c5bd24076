package com.app.model;

import app.base.model.BaseModel;

/**
 * One wallet transaction. type "CR" credit or "DR" debit; wallet which wallet it touched
 * ("deposit", "winning", "bonus"); created in seconds. opened is the row's expanded state on
 * screen only.
 */
public class TransactionHistoryModel extends BaseModel {

    public String transaction_id;
    public double amount;
    public String type;
    public String wallet;
    public String description;
    public long created;
    public transient boolean opened;

    public String getTransaction_id() {
        return getValidString(transaction_id);
    }

    public double getAmount() {
        return amount;
    }

    public String getAmountText() {
        return getValidDecimalFormat(getAmount());
    }

    public String getType() {
        return getValidString(type);
    }

    public boolean isCredit() {
        return getType().equalsIgnoreCase("CR");
    }

    /**
     * e.g. "Winning Credit", "Deposit Debit"; without a wallet just "Credit" or "Debit".
     */
    public String getTypeText() {
        String kind = isCredit() ? "Credit" : "Debit";
        String w = getValidString(wallet).trim();
        if (w.isEmpty()) return kind;
        return w.substring(0, 1).toUpperCase(java.util.Locale.ENGLISH) + w.substring(1) + " " + kind;
    }

    public String getDescription() {
        return getValidString(description);
    }

    public boolean isValidDescription() {
        return isValidString(description);
    }

    public long getCreated() {
        return created;
    }

    /**
     * The day, e.g. "16 Dec 2026".
     */
    public String getCreatedDateText() {
        return getFormatedDateString("dd MMM yyyy", getCreated());
    }

    /**
     * The time, e.g. "07:30 PM".
     */
    public String getCreatedText() {
        return getFormatedDateString("hh:mm a", getCreated());
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }
}
