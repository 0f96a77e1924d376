package com.torravel.foreign.main.store;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of commons/show_method.json: the area code and the measuring method used there.
 */
public class AreaCodeResponse {
    @SerializedName("area_code")
    private String areaCode;
    @SerializedName("method")
    private Integer method;

    public String getAreaCode() {
        return areaCode;
    }

    public boolean hasMeasureMethod() {
        return method != null;
    }

    public int getMeasureMethod() {
        return method;
    }
}
