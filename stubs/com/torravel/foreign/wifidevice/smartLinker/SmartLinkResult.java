// Stand-in for the SmartLink SDK's device answer (vendor SDK, which can't be had here): the MAC and IP a device replied with.
package com.torravel.foreign.wifidevice.smartLinker;

public class SmartLinkResult {
    private final String mac;
    private final String ip;

    public SmartLinkResult(String mac, String ip) {
        this.mac = mac;
        this.ip = ip;
    }

    public String getMac() {
        return mac;
    }

    public String getIp() {
        return ip;
    }
}
