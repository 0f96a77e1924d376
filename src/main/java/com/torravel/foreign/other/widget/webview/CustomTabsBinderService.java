/*
 * A bound service that hands every client the same empty Binder, giving a live connection with no
 * callable methods.
 */
package com.torravel.foreign.other.widget.webview;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class CustomTabsBinderService extends Service {
    private static final Binder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

}
