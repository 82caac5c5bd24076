/*
 * Wraps one PageContentModel in data, with a getter and a setter that store and return the same
 * reference.
 */
package com.app.model.webresponsemodel;

import app.logging.ServiceResponseModel;

import com.app.model.PageContentModel;

public class PageContentResponseModel extends ServiceResponseModel{

    public PageContentModel data;

    public PageContentModel getData() {
        return data;
    }

    public void setData(PageContentModel data) {
        this.data = data;
    }
}
