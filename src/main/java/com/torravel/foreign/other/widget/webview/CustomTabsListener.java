package com.torravel.foreign.other.widget.webview;

import androidx.browser.customtabs.CustomTabsClient;

/**
 * Callbacks for a Custom Tabs client becoming available and then being lost.
 */
public interface CustomTabsListener {
    void onConnected(CustomTabsClient client);
    void onDisconnected();
}
