package com.torravel.foreign.h5.view.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.torravel.foreign.water.view.WaterRecordActivity;

/**
 * Answers the app's link schemes ("enerplex://", "yolanda://") that H5 pages open through
 * NavigateModule.navigateTo: the link's host names the screen, which opens, and this one closes.
 * water: the water log. baby/PAGE?QUERY: the baby H5 screen on that page. Any other host only
 * closes.
 */
public class H5LinkActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri link = getIntent().getData();
        String host = link.getHost();
        if ("water".equals(host)) {
            startActivity(WaterRecordActivity.Companion.createIntent(this));
        } else if ("baby".equals(host)) {
            String query = link.getEncodedQuery();
            String path = link.getPath().replaceFirst("^/", "");
            String page = link.getEncodedPath().replaceFirst("^/", "") + (query == null ? "" : "?" + query);
            if (!path.contains(":") && !path.startsWith("/") && !path.startsWith("\\")) {
                startActivity(Html5Activity.IntentBuilder.build(this, page, false, "").setClass(this, BabyHtml5Activity.class));
            }
        }
        finish();
    }
}
