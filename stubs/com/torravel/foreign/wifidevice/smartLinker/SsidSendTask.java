// Stand-in for the SmartLink SDK's SSID send task (vendor SDK, which can't be had here): one round of sending the
// SSID and password.
package com.torravel.foreign.wifidevice.smartLinker;

import android.content.Context;

public class SsidSendTask implements Runnable {
    private final BaseSmartLinker linker;
    private final String ssid;
    private final String password;

    public SsidSendTask(Context context, BaseSmartLinker linker, String ssid, String password) {
        this.linker = linker;
        this.ssid = ssid;
        this.password = password;
    }

    @Override
    public void run() {
        SmartLinkAir.send(ssid, password, linker);
    }
}
