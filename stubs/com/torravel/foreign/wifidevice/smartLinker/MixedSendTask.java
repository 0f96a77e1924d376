// Stand-in for the SmartLink SDK's mixed (smartlink3) send task (vendor SDK, which can't be had here): one round
// of sending the same SSID and password in the second encoding.
package com.torravel.foreign.wifidevice.smartLinker;

import android.content.Context;
import android.os.Handler;

public class MixedSendTask implements Runnable {
    private final BaseSmartLinker linker;
    private final String ssid;
    private final String password;

    public MixedSendTask(Context context, Handler handler, BaseSmartLinker linker, String ssid, String password) {
        this.linker = linker;
        this.ssid = ssid;
        this.password = password;
    }

    @Override
    public void run() {
        SmartLinkAir.send(ssid, password, linker);
    }
}
