/*
 * Process-wide singleton that builds the runnables a smart-link run executes with a password and
 * SSID. It always includes an SsidSendTask and adds a MixedSendTask while mixed mode is on.
 */
package com.torravel.foreign.wifidevice.smartLinker;

import java.util.ArrayList;

import logger.AppLogger;

public class SmartLinker extends BaseSmartLinker {


    /**
     * Starts as true and is read each time createSendActions builds tasks, so a change applies to
     * the next task list.
     */
    private boolean mixedEnabled = true;

    private SmartLinker() {

    }

    public static SmartLinker getInstance() {
        return SingletonHolder.INSTANCE;
    }


    @Override
    protected Runnable[] createSendActions(final String password, final String... ssid) throws Exception {
        if (ssid.length < 0) {
            throw new RuntimeException("It must set a ssid in setupSendAction");
        }
        final ArrayList<Runnable> tasks = new ArrayList<>();
        // Only the first SSID is sent; any further SSIDs are ignored.
        tasks.add(new SsidSendTask(context, this, ssid[0], password));
        if (mixedEnabled) {
            AppLogger.d("SmartLinker", "Mixed with smartlink3!");
            tasks.add(new MixedSendTask(context, handler, this, ssid[0], password));


        }
        return tasks.toArray(new Runnable[tasks.size()]);
    }

    /**
     * Has no effect; the period value is dropped.
     */
    @Deprecated
    public void setPeriod(int period) {
    }

    public void setMixedEnabled(boolean mixedEnabled) {
        this.mixedEnabled = mixedEnabled;
    }

    public boolean isMixedEnabled() {
        return mixedEnabled;
    }

    /**
     * Holder.
     */
    private static final class SingletonHolder {
        /**
         * Created on the first getInstance call, when the JVM initializes this holder class.
         */
        private static final SmartLinker INSTANCE = new SmartLinker();
    }
}
