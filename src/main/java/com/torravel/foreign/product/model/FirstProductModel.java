package com.torravel.foreign.product.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The products shown first on the products tab.
 */
public class FirstProductModel {
    @SerializedName("products")
    private List<ProductModel> productsAry = new ArrayList<>();

    public List<ProductModel> getProductsAry() {
        return productsAry;
    }
}
