package com.app.model;

import app.base.model.BaseModel;

/**
 * A content page (about us, terms, ...): its title and HTML content.
 */
public class PageContentModel extends BaseModel {

    public String title;
    public String content;
}
