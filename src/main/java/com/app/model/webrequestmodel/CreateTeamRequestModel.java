package com.app.model.webrequestmodel;

import app.logging.ServiceRequestModel;

import com.app.model.PlayerModel;
import com.obvavo.retrofitwrapper.ParamJSON;

import java.util.ArrayList;
import java.util.List;

/**
 * A new team: the players go as one JSON param (player_json).
 */
public class CreateTeamRequestModel extends ServiceRequestModel {

    public String match_unique_id;
    @ParamJSON
    public List<PlayerModel> player_json = new ArrayList<>();
}
