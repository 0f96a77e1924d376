/*
 * Holds one entry of a device list as a Gson-mapped bean with plain accessors and no checks. Its
 * keys are a subset of LocalDeviceInfoBean's plus a string "type", so one JSON object can fill
 * either bean, with Gson skipping keys a bean lacks.
 */
package renvaTra;

import com.google.gson.annotations.SerializedName;

public class LocalDeviceListBean {
    @SerializedName("scale_name")
    private String scaleName;
    @SerializedName("internal_model")
    private String internalModel;
    @SerializedName("mac")
    private String mac;
    @SerializedName("bind_timestamp")
    private long bindTimestamp;
    @SerializedName("logo")
    private String logo;
    /**
     * The type is kept as a raw string and is not checked against any fixed set of values.
     */
    @SerializedName("type")
    private String type;
    /**
     * Same -1 default as in LocalDeviceInfoBean, so a JSON object without product_category keeps
     * it.
     */
    @SerializedName("product_category")
    private int productCategory=-1;
    @SerializedName("model")
    private String model;

    public long getBindTimestamp() {
        return bindTimestamp;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getInternalModel() {
        return internalModel;
    }

    public String getMac() {
        return mac;
    }

    public String getLogo() {
        return logo;
    }

    public String getModel() {
        return model;
    }

    public int getProductCategory() {
        return productCategory;
    }

    public String getScaleName() {
        return scaleName;
    }

    public String getType() {
        return type;
    }

    public void setInternalModel(String internalModel) {
        this.internalModel = internalModel;
    }

    public void setBindTimestamp(long bindTimestamp) {
        this.bindTimestamp = bindTimestamp;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setProductCategory(int productCategory) {
        this.productCategory = productCategory;
    }

    public void setScaleName(String scaleName) {
        this.scaleName = scaleName;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Quotes every value, numbers included, so an unset category prints as productCategory='-1'.
     */
    @Override
    public String toString() {
        return "LocalDeviceListBean{" +
                "scaleName='" + scaleName + '\'' +
                "internalModel='" + internalModel + '\'' +
                "bindTimestamp='" + bindTimestamp + '\'' +
                ", mac='" + mac + '\'' +
                ", type='" + type + '\'' +
                ", logo='" + logo + '\'' +
                ", model='" + model + '\'' +
                ", productCategory='" + productCategory + '\'' +
                '}';
    }
}
