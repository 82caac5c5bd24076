/*
 * Pairs a list of ContestModel entries with a DetailBean taken from MatchContestResponseModel,
 * exposed through public fields, getters and setters.
 */
package com.app.model.webresponsemodel;

import app.logging.ServiceResponseModel;

import com.app.model.ContestModel;

import java.util.List;

public class MatchContestFilterResponseModel extends ServiceResponseModel
{

    /**
     * Typed by another class's nested bean, so edits to that DetailBean change this reply too.
     */
    public MatchContestResponseModel.DetailBean detail;
    public List<ContestModel> data;

    public List<ContestModel> getData() {
        return data;
    }


    public MatchContestResponseModel.DetailBean getDetail() {
        return detail;
    }

    public void setData(List<ContestModel> data) {
        this.data = data;
    }

    public void setDetail(MatchContestResponseModel.DetailBean detail) {
        this.detail = detail;
    }
}
