package com.app.model;

import app.base.model.BaseModel;

import java.util.List;

/**
 * The prize table of a contest, one row per index: ranks per_min_p..per_max_p each win
 * per_price, which is per_percent of the prize pool.
 */
public class ContestWinnerBreakUpModel extends BaseModel {

    public List<String> per_min_p;
    public List<String> per_max_p;
    public List<String> per_percent;
    public List<String> per_price;

    public List<String> getPer_min_p() {
        return per_min_p;
    }

    public List<String> getPer_max_p() {
        return per_max_p;
    }

    public List<String> getPer_percent() {
        return per_percent;
    }

    public List<String> getPer_price() {
        return per_price;
    }
}
