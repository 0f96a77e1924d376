/*
 * Opens the URI with a plain view intent, letting the system pick the default handler or show a
 * chooser.
 */
package com.torravel.foreign.other.widget.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 选择默认浏览器跳转
 */
public class IntentFallback implements CustomTabsHelper.CustomTabsFallback {
    @Override
    public void open(Context context, Uri uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
