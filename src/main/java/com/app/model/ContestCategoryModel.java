package com.app.model;

import android.content.res.Resources;

import app.base.model.BaseModel;

import java.util.List;

/**
 * A group of contests of a match (e.g. "Mega Contest", "Head to Head"), with an optional
 * discount badge image of discount_image_width x discount_image_height pixels.
 */
public class ContestCategoryModel extends BaseModel {

    /**
     * The height a discount badge is shown at, in dp.
     */
    public static final int DISCOUNT_IMAGE_HEIGHT_DP = 24;

    public long id;
    public String name;
    public String description;
    public String image;
    public String discount_image;
    public int discount_image_width;
    public int discount_image_height;
    public List<ContestModel> contests;

    /**
     * The on-screen [width, height] in pixels of a badge of the given size: the height is
     * heightDp dp and the width keeps the image's proportions; [0, 0] for a size not set.
     */
    public static int[] getDiscountImageSize(int width, int height, int heightDp) {
        if (width <= 0 || height <= 0) return new int[]{0, 0};
        float density = Resources.getSystem().getDisplayMetrics().density;
        int h = Math.round(heightDp * density);
        int w = Math.round(h * (float) width / height);
        return new int[]{w, h};
    }

    public static int[] getDiscountImageSizeForCategory(int width, int height) {
        return getDiscountImageSize(width, height, DISCOUNT_IMAGE_HEIGHT_DP);
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return getValidString(name);
    }

    public String getDescription() {
        return getValidString(description);
    }

    public String getImage() {
        return getValidString(image);
    }

    public String getDiscount_image() {
        return getValidString(discount_image);
    }

    public int getDiscount_image_width() {
        return discount_image_width;
    }

    public int getDiscount_image_height() {
        return discount_image_height;
    }

    public List<ContestModel> getContests() {
        return contests;
    }

    /**
     * A badge image with a size is set.
     */
    public boolean isDiscounted() {
        return isValidString(discount_image) && discount_image_width > 0 && discount_image_height > 0;
    }
}
