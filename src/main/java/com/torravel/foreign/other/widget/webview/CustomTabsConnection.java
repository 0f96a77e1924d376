/*
 * Relays Custom Tabs service connect and disconnect events to a listener held through a weak
 * reference, so the connection does not keep the listener reachable. Once the listener is
 * collected, events are dropped without notice.
 */
package com.torravel.foreign.other.widget.webview;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import java.lang.ref.WeakReference;

public class CustomTabsConnection extends CustomTabsServiceConnection {

    private WeakReference<CustomTabsListener> listenerRef;

    public CustomTabsConnection(CustomTabsListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
        // Null here means the listener has already been garbage collected.
        CustomTabsListener listener = listenerRef.get();
        if (listener != null) {
            listener.onConnected(client);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        CustomTabsListener listener = listenerRef.get();
        if (listener != null) {
            listener.onDisconnected();
        }
    }
}
