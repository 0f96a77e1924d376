/*
 * Holds one product that Gson parses from JSON. The key image_url fills imageUrl, and the other
 * fields use their JSON key names as they are. Only name and imageUrl have setters.
 */
package com.torravel.foreign.product.model;

import com.google.gson.annotations.SerializedName;

/**
 * One product: its name, picture and the web page that shows it.
 */
public class ProductModel {
    private String id;
    private String name;
    @SerializedName("image_url")
    private String imageUrl;
    private String url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }
}
