// Stand-in for the scale SDK's WSPWiFIInfo (which can't be had here): Wi-Fi network a WSP scale is to join.

package com.dravanex.scale.model;

public class WSPWiFIInfo implements java.io.Serializable {
    private String ssid;
    private String password;
    private String serverUrl;

    public String getSsid() { return ssid; }
    public void setSsid(String ssid) { this.ssid = ssid; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getServerUrl() { return serverUrl; }
    public void setServerUrl(String serverUrl) { this.serverUrl = serverUrl; }
}
