/*
 * Gson target for the product_types array. The list starts empty, so a response without that key
 * gives an empty list.
 */
package com.torravel.foreign.product.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProductTypesModel {
    @SerializedName("product_types")
    private List<ProductTypeModel> productTypesAry = new ArrayList<>();

    public List<ProductTypeModel> getProductTypesAry() {
        return productTypesAry;
    }
}
