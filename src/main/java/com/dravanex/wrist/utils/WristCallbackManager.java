package com.dravanex.wrist.utils;

import com.dravanex.wrist.decoder.WristCallbacks;

/** Holds the one listener told when a queued band command could not be written or timed out. */
public class WristCallbackManager {

    private static final WristCallbackManager INSTANCE = new WristCallbackManager();

    private WristCallbacks.CmdCallback cmdCallback;
    private final java.util.List<WristCallbacks.CmdListener> listeners = new java.util.ArrayList<>();

    public static WristCallbackManager getInstance() {
        return INSTANCE;
    }

    public WristCallbacks.CmdCallback getCmdCallback() {
        return cmdCallback;
    }

    public void setListener(WristCallbacks.CmdCallback callback) {
        this.cmdCallback = callback;
    }

    /** A decoder that wants to hear when a command ends or fails. */
    public void addListener(WristCallbacks.CmdListener listener) {
        listeners.add(listener);
    }
}
