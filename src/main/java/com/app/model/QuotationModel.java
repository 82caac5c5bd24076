/*
 * Describes a quotation by width, height, image and link. It counts as valid only when both
 * dimensions are positive and the image string passes isValidString.
 */
package com.app.model;

import app.base.model.BaseModel;

public class QuotationModel extends BaseModel {
	
	public long width;
	public long height;
	public String image;
	public String link;
	
	public long getHeight() {
		return height;
	}
	
	public String getImage() {
		return getValidString(image);
	}
	
	public String getLink() {
		return getValidString(link);
	}
	
	public long getWidth() {
		return width;
	}
	
	/**
	 * The link is not checked, so a quotation with no link still counts as valid.
	 */
	public boolean isValidQuotation() {
		return getWidth() > 0 && getHeight() > 0 && isValidString(getImage());
	}
	
	public void setHeight(long height) {
		this.height = height;
	}
	
	public void setImage(String image) {
		this.image = image;
	}
	
	public void setLink(String link) {
		this.link = link;
	}
	
	public void setWidth(long width) {
		this.width = width;
	}
			
}
