/*
 * Keeps a lazily created list of games and decides whether a game's quotation should be shown. It
 * is shown only when the game is not already showing one and no listed game has the same id.
 */
package com.app.model;

import app.base.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class QuotationDontShowModel extends BaseModel {
	
	public List<GameModel> data;
	
	public void addGame(GameModel game) {
		if (data == null) {
			data = new ArrayList<>();
		}
		data.add(game);
	}
	
	/**
	 * Clears the list in place, so a list handed in through setData is emptied as well.
	 */
	public void addGameRemove() {
		if (data != null) {
			data.clear();
		}
	}
		
	public List<GameModel> getData() {
		return data;
	}
	
	public boolean needShowQuotation(GameModel game) {
		boolean show = !game.isQuotationShowing();		
		if (show && data != null && !data.isEmpty()) {
			for (GameModel k : data) {
				if (k.getId() == game.getId()) return false;
			}
		}
		return show;
	}
	
	public void setData(List<GameModel> data) {
		this.data = data;
	}
		
}
