package com.enerplex.plus.andserver.processor.generator;

import android.content.Context;

import com.torravel.foreign.server.controller.RouteConfig;
import com.yanzhenjie.andserver.framework.handler.HandlerAdapter;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The web server's request mappings of the "default" group (what AndServer's annotation processor
 * would generate): the file routes of {@link RouteConfig}. AndServer finds this class through the
 * asset named "com.enerplex.plus.andserver".
 */
public final class AdapterRegister implements OnRegister {

    private final Map<String, List<HandlerAdapter>> mMap = new HashMap<>();

    public AdapterRegister() {
        List<HandlerAdapter> defaultList = new ArrayList<>();
        defaultList.add(new RouteConfig());
        mMap.put("default", defaultList);
    }

    @Override
    public void onRegister(Context context, String group, Register register) {
        List<HandlerAdapter> list = mMap.get(group);
        if (list != null) {
            for (HandlerAdapter adapter : list) {
                register.addAdapter(adapter);
            }
        }
    }
}
