// Stand-in for the scale SDK's Wi-Fi set-up interface (which can't be had here): a decoder that can hand a network to a
// dual-mode scale.
package com.dravanex.scale.config;

public interface WifiConfigurable {
    boolean startWifiConfig(String wifiName, String password, int wifiParamA, int wifiParamB);
}
