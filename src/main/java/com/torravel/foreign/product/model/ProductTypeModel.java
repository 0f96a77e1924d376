package com.torravel.foreign.product.model;

import com.google.gson.annotations.SerializedName;

/**
 * A product series; its id fetches the products in it.
 */
public class ProductTypeModel {
    private String id;
    private String name;
    @SerializedName("image_url")
    private String imageUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
