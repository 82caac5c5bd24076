package com.app.model.webresponsemodel;

import app.base.model.BaseModel;
import app.logging.ServiceResponseModel;

import com.app.model.WalletModel;

/**
 * Answer to joining a contest, and to the check before it: how the entry fee would be paid from
 * the wallets and the wallet after it.
 */
public class CustomerJoinContestResponseModel extends ServiceResponseModel {

    public PreJoinedModel data;

    public PreJoinedModel getData() {
        return data;
    }

    /**
     * entry_fees split into what the bonus, deposit and winning wallets pay; need_pay is what is
     * missing (0 when the wallets cover it).
     */
    public static class PreJoinedModel extends BaseModel {

        public double entry_fees;
        public double used_bonus;
        public double used_deposit;
        public double used_winning;
        public double need_pay;
        public WalletModel wallet;

        public double getEntry_fees() {
            return entry_fees;
        }

        public double getUsed_bonus() {
            return used_bonus;
        }

        public double getUsed_deposit() {
            return used_deposit;
        }

        public double getUsed_winning() {
            return used_winning;
        }

        public double getNeed_pay() {
            return need_pay;
        }

        public WalletModel getWallet() {
            return wallet;
        }
    }
}
