// Stand-in for the radio (which can't be had here): the credentials a SmartLink send task puts on the air reach
// every device stand-in listening here.
package com.torravel.foreign.wifidevice.smartLinker;

import java.util.concurrent.CopyOnWriteArrayList;

public final class SmartLinkAir {

    public interface Listener {
        /** One SmartLink round: the SSID and password, and the linker to answer to. */
        void hear(String ssid, String password, BaseSmartLinker linker);
    }

    private static final CopyOnWriteArrayList<Listener> LISTENERS = new CopyOnWriteArrayList<>();

    private SmartLinkAir() {
    }

    public static void listen(Listener l) {
        LISTENERS.add(l);
    }

    public static void leave(Listener l) {
        LISTENERS.remove(l);
    }

    static void send(String ssid, String password, BaseSmartLinker linker) {
        for (Listener l : LISTENERS) l.hear(ssid, password, linker);
    }
}
