package com.app.model.webresponsemodel;

import app.logging.ServiceResponseModel;

import com.app.model.ReactionsModel;
import com.app.model.UsertReactionModel;

import java.util.List;

/**
 * Who reacted to a post (data), and the reactions there are (reactionsData).
 */
public class CustomerReactionPostResponseModel extends ServiceResponseModel {

    public List<UsertReactionModel> data;
    public List<ReactionsModel> reactionsData;

    public List<UsertReactionModel> getData() {
        return data;
    }

    public List<ReactionsModel> getReactionsData() {
        return reactionsData;
    }
}
