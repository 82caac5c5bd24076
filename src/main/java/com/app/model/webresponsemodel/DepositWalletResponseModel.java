/*
 * Carries the updated wallet after a deposit; its getters supply the balances and formatted text.
 */
package com.app.model.webresponsemodel;

import app.logging.ServiceResponseModel;

import com.app.model.WalletModel;

/**
 * The wallet after a deposit.
 */
public class DepositWalletResponseModel extends ServiceResponseModel {

    public WalletModel data;

    public WalletModel getData() {
        return data;
    }
}
