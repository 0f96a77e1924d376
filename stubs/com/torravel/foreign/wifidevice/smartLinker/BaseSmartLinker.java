// Stand-in for the SmartLink SDK's linker base (vendor SDK, which can't be had here): runs the send actions
// again and again on a worker thread until a device answers with its MAC or TIMEOUT_MS passes; the "air" the
// credentials go out on is SmartLinkAir, where device stand-ins listen.
package com.torravel.foreign.wifidevice.smartLinker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class BaseSmartLinker implements SmartLinkerApi {

    protected Context context;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    private SmartLinkCallback callback;
    private volatile boolean running;
    private int delayMs = 100;
    private Thread worker;

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            stop();
            if (callback != null) callback.onLinkTimeout();
        }
    };

    protected abstract Runnable[] createSendActions(String password, String... ssid) throws Exception;

    @Override
    public void setListener(LinkerListener listener) {
        this.callback = (SmartLinkCallback) listener;
    }

    public void setCallback(SmartLinkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void start(Context context, String password, String... ssid) throws Exception {
        this.context = context;
        final Runnable[] actions = createSendActions(password, ssid);
        running = true;
        worker = new Thread(() -> {
            while (running) {
                for (Runnable action : actions) {
                    if (!running) return;
                    action.run();
                }
                try {
                    Thread.sleep(delayMs);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "smartlink-send");
        worker.start();
        handler.postDelayed(timeout, TIMEOUT_MS);
        if (callback != null) callback.onLinkStarted();
    }

    /** A device heard the credentials and answered. */
    public void onDeviceAnswered(final String mac, final String ip) {
        if (!running) return;
        stop();
        handler.post(() -> {
            if (callback != null) callback.onDeviceMacReceived(new SmartLinkResult(mac, ip));
        });
    }

    @Override
    public void stop() {
        running = false;
        handler.removeCallbacks(timeout);
        if (worker != null) worker.interrupt();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setDelay(int delayMs) {
        this.delayMs = delayMs;
    }
}
