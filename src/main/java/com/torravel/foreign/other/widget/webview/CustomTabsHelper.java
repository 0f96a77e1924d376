/*
 * Manages one binding to a Custom Tabs browser service and opens links in it.
 * bindCustomTabsService picks a browser package and binds with a CustomTabsConnection that calls
 * back into this object. onConnected stores the client, warms the browser and notifies the
 * optional ConnectionCallback. getSession and mayLaunchUrl use that client until onDisconnected or
 * unbindCustomTabsService clears it. openUri is static and independent of the binding, choosing
 * between a custom tab and a fallback.
 */
package com.torravel.foreign.other.widget.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import java.util.List;

/**
 * CustomTabs跳转工具类
 */
public class CustomTabsHelper implements CustomTabsListener {
    private CustomTabsClient client;
    private CustomTabsSession session;
    private CustomTabsServiceConnection connection;
    private ConnectionCallback connectionCallback;

    public interface ConnectionCallback {
        void onConnected();

        void onDisconnected();
    }

    public interface CustomTabsFallback {
        void open(Context context, Uri uri);
    }

    @Override
    public void onConnected(CustomTabsClient client) {
        this.client = client;
        //预热浏览器
        client.warmup(0L);
        if (connectionCallback != null) {
            connectionCallback.onConnected();
        }
    }

    @Override
    public void onDisconnected() {
        client = null;
        session = null;
        if (connectionCallback != null) {
            connectionCallback.onDisconnected();
        }
    }

    public void bindCustomTabsService(Activity context) {
        // An existing client means a connection is already up. When no browser package is found,
        // nothing is bound and no callback fires.
        if (client != null) {
            return;
        }

        String packageName = CustomTabsPackageHelper.getPackageNameToUse(context);

        if (packageName == null) {
            return;
        }

        connection = new CustomTabsConnection(this);
        CustomTabsClient.bindCustomTabsService(context, packageName, connection);
    }

    /**
     * Creates the session lazily, with no callback, and caches it. Without a client it drops any
     * cached session and returns null.
     */
    public CustomTabsSession getSession() {
        if (client == null) {
            session = null;
        } else if (session == null) {
            session = client.newSession(null);
        }
        return session;
    }

    public boolean mayLaunchUrl(Uri uri, Bundle extras, List<Bundle> otherLikelyBundles) {
        if (client == null){
            return false;
        }
        CustomTabsSession session = getSession();

        if (session == null){
            return false;
        }

        return session.mayLaunchUrl(uri, extras, otherLikelyBundles);
    }

    /**
     * Unbinds the Activity from the Custom Tabs Service.
     */
    public void unbindCustomTabsService(Activity context) {
        if (connection == null) {
            return;
        }
        // The Activity must be the same one passed to bindCustomTabsService, since Android unbinds
        // per context. The connection field survives onDisconnected, so this still unbinds after
        // the service drops.
        context.unbindService(connection);
        client = null;
        session = null;
        connection = null;
    }

    public void setConnectionCallback(ConnectionCallback connectionCallback) {
        this.connectionCallback = connectionCallback;
    }

    /**
     * @param activity  The {@link Activity} that wants to open the Uri.
     * @param customTabsIntent Intent使用到的{@link CustomTabsIntent}
     * @param uri   The Uri to be opened by the intent.
     * @param fallback 如果Chrome不可用会使用的回退实例。
     */
    public static void openUri(Activity activity, CustomTabsIntent customTabsIntent,
                               Uri uri, CustomTabsFallback fallback) {
        String packageName = CustomTabsPackageHelper.getPackageNameToUse(activity);

        // A custom tab is used only when the chosen package equals the one compared here, and the
        // flags put the tab in a new task kept out of history and recents. Any other package, or
        // none, goes to the fallback; with no fallback, nothing opens.
        if (packageName != null && packageName.equals("com.android.chrome")) {
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            customTabsIntent.launchUrl(activity, uri);
        } else if (fallback != null) {
            fallback.open(activity, uri);
        }
    }
}
