// Stand-in for the JS bridge SDK's title-bar menu entry (not served here): a title, optional
// submenus, and the action a tap runs.
package com.dravanex.jsbridge.model;

import java.util.List;

public class MenuBean {

    public String title;

    public List<MenuBean> menus;

    public Runnable action;

    public void invoke() {
        if (action != null) {
            action.run();
        }
    }

    public void invokeIndex(int index) {
        menus.get(index).invoke();
    }
}
