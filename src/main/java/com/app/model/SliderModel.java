/*
 * Holds one slider item: a numeric id, content text, large and thumbnail image strings, and an
 * optional linked match. The string getters go through getValidString. getMatch returns the field
 * as stored, which is null until it is set.
 */
package com.app.model;

import app.base.model.BaseModel;

public class SliderModel extends BaseModel{
	public String content;
	public long id;
	public String image_large;
	public String image_thumb;
	public MatchModel match;

	public String getContent() {
		return getValidString(content);
	}

	public long getId() {
		return id;
	}

	public String getImage_large() {
		return getValidString(image_large);
	}

	public String getImage_thumb() {
		return getValidString(image_thumb);
	}

	public MatchModel getMatch() {
		return match;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setImage_large(String image_large) {
		this.image_large = image_large;
	}

	public void setImage_thumb(String image_thumb) {
		this.image_thumb = image_thumb;
	}

	public void setMatch(MatchModel match) {
		this.match = match;
	}	
	
}
