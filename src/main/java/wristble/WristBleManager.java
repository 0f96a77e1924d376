package wristble;

import android.os.Handler;

/**
 * The app's side of the wristband link: the handler that wrist events are posted to and the
 * switches the main screen turns off when it closes.
 */
public class WristBleManager {
    public static final WristBleManager INSTANCE = new WristBleManager();

    private Handler handler;
    private boolean autoConnect = true;
    private boolean serviceEnable = true;
    private boolean skipPhoneCheck;

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public boolean isAutoConnect() {
        return autoConnect;
    }

    public void setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
    }

    public boolean isServiceEnable() {
        return serviceEnable;
    }

    public void setServiceEnable(boolean serviceEnable) {
        this.serviceEnable = serviceEnable;
    }

    /** When true, any phone the band reports as bound counts as this phone. */
    public boolean isSkipPhoneCheck() {
        return skipPhoneCheck;
    }
}
