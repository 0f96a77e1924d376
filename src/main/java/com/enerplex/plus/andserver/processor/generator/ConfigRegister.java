/*
 * Registers the "default" group's web configuration with AndServer. Each onRegister call runs
 * FileServerConfig against a delegate that collects its websites and multipart setting, then hands
 * them to the Register. Other groups register nothing.
 */
package com.enerplex.plus.andserver.processor.generator;

import android.content.Context;

import com.torravel.foreign.server.controller.FileServerConfig;
import com.yanzhenjie.andserver.framework.config.Multipart;
import com.yanzhenjie.andserver.framework.config.WebConfig;
import com.yanzhenjie.andserver.framework.website.Website;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The web server's configuration of the "default" group (what AndServer's annotation processor
 * would generate): {@link FileServerConfig}'s websites and multipart limits.
 */
public final class ConfigRegister implements OnRegister {

    private final Map<String, WebConfig> mMap = new HashMap<>();

    public ConfigRegister() {
        mMap.put("default", new FileServerConfig());
    }

    @Override
    public void onRegister(Context context, String group, Register register) {
        WebConfig config = mMap.get(group);
        if (config == null) {
            return;
        }
        final List<Website> websites = new ArrayList<>();
        // A one-slot array lets the anonymous delegate store the value, because it can capture
        // only effectively final locals; a later setMultipart call replaces an earlier one.
        final Multipart[] multipart = new Multipart[1];
        config.onConfig(context, new WebConfig.Delegate() {
            @Override
            public void setMultipart(Multipart value) {
                multipart[0] = value;
            }

            @Override
            public void addWebsite(Website website) {
                websites.add(website);
            }
        });
        // Websites are added after onConfig returns, in the order the config added them.
        for (Website website : websites) {
            register.addAdapter(website);
        }
        // If setMultipart was never called, the Register's multipart setting is left unchanged.
        if (multipart[0] != null) {
            register.setMultipart(multipart[0]);
        }
    }
}
