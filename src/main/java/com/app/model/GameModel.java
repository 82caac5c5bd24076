package com.app.model;

import app.base.model.BaseModel;

/**
 * A sport the app offers. Ids as SportModel: 0 cricket, 1 kabaddi, 2 soccer.
 * quotation_showing "Y" when the game's quotation has been shown already.
 */
public class GameModel extends BaseModel {

    public long id;
    public String name;
    public String quotation_showing;

    public long getId() {
        return id;
    }

    public String getName() {
        return getValidString(name);
    }

    public boolean isCricket() {
        return getId() == 0;
    }

    public boolean isKabaddi() {
        return getId() == 1;
    }

    public boolean isSoccer() {
        return getId() == 2;
    }

    public boolean isQuotationShowing() {
        return getValidString(quotation_showing).equalsIgnoreCase("Y");
    }
}
