/*
 * Carries one withdrawal as the server sends it and derives what the screen shows. The status code
 * becomes three boolean checks and a label, and the timestamp becomes separate date and time
 * strings.
 */
package com.app.model;

import app.base.model.BaseModel;

/**
 * One withdrawal request. status "P" pending, "C" completed or "R" rejected (reason says why);
 * created_at in seconds. opened is the row's expanded state on screen only.
 */
public class WithdrawHistoryModel extends BaseModel {

    public String transaction_id;
    public double amount;
    public String status;
    public String reason;
    public long created_at;
    /**
     * Marked transient, so Java serialization leaves it out, and it starts false on each new
     * instance.
     */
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

    public String getStatus() {
        return getValidString(status);
    }

    /**
     * Status codes are matched exactly and case-sensitively, so "p" counts as neither pending,
     * completed nor rejected.
     */
    public boolean isPending() {
        return getStatus().equals("P");
    }

    public boolean isCompleted() {
        return getStatus().equals("C");
    }

    public boolean isRejected() {
        return getStatus().equals("R");
    }

    public String getStatusText() {
        if (isPending()) return "Pending";
        if (isCompleted()) return "Completed";
        if (isRejected()) return "Rejected";
        // An unknown code is shown as it came, e.g. "X" gives "X".
        return getStatus();
    }

    public String getReason() {
        return getValidString(reason);
    }

    public long getCreated_at() {
        return created_at;
    }

    /**
     * Uses the pattern dd MMM yyyy on the same timestamp that getCreatedText formats with hh:mm a,
     * a 12-hour clock with an AM/PM marker.
     */
    public String getCreatedDateText() {
        return getFormatedDateString("dd MMM yyyy", getCreated_at());
    }

    public String getCreatedText() {
        return getFormatedDateString("hh:mm a", getCreated_at());
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }
}
