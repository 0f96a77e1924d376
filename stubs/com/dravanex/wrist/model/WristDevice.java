// Stand-in for the wrist SDK model WristDevice (not served here): a plain holder for the band's name, model and address.
package com.dravanex.wrist.model;

public class WristDevice {

    private String name;
    private String modelId;
    private String mac;

    public void setName(String name) {
        this.name = name;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public String getModelId() {
        return modelId;
    }

    public String getMac() {
        return mac;
    }
}
