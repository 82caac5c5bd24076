package com.app.model.webrequestmodel;

import app.logging.ServiceRequestModel;

import com.app.model.PlayerModel;
import com.obvavo.retrofitwrapper.ParamJSON;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits a saved team: the players go as one JSON param (player_json).
 */
public class UpdateTeamRequestModel extends ServiceRequestModel {

    public long customer_team_id;
    public String match_unique_id;
    @ParamJSON
    public List<PlayerModel> player_json = new ArrayList<>();
}
