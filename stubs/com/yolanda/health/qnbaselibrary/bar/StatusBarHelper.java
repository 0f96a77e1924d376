// Stand-in for the vendor UI library's status-bar helper (not served here): sets the status-bar colour, light/dark icons, transparency and keyboard resizing on the activity's window.
package com.yolanda.health.qnbaselibrary.bar;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarHelper {

    private final Activity activity;
    private Integer color;
    private Boolean darkFont;
    private boolean transparent;
    private Boolean fitsSystemWindows;
    private boolean keyboardEnable;

    private StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarHelper with(Activity activity) {
        return new StatusBarHelper(activity);
    }

    /** The calls below set up the status bar; this one only starts the chain. */
    public StatusBarHelper barConfig() {
        return this;
    }

    public StatusBarHelper statusBar() {
        return this;
    }

    /** A colour resource id or a colour value. */
    public StatusBarHelper statusBarColor(int colorOrRes) {
        try {
            color = activity.getResources().getColor(colorOrRes, activity.getTheme());
        } catch (Resources.NotFoundException e) {
            color = colorOrRes;
        }
        return this;
    }

    public StatusBarHelper transparentStatusBar() {
        transparent = true;
        return this;
    }

    public StatusBarHelper statusBarDarkFont(boolean dark) {
        darkFont = dark;
        return this;
    }

    /** The alpha is for systems without dark icons; here the icons are always switched. */
    public StatusBarHelper statusBarDarkFont(boolean dark, float alpha) {
        darkFont = dark;
        return this;
    }

    public StatusBarHelper darkFont(boolean dark) {
        darkFont = dark;
        return this;
    }

    /** Light status bar means dark icons. */
    public StatusBarHelper setLightStatusBar(boolean light) {
        darkFont = light;
        return this;
    }

    public StatusBarHelper fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    public StatusBarHelper keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    public void apply() {
        init();
    }

    public void init() {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        if (transparent) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (color != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
        if (darkFont != null) {
            int flags = decor.getSystemUiVisibility();
            flags = darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
        if (fitsSystemWindows != null) {
            View content = activity.findViewById(android.R.id.content);
            if (content != null) content.setFitsSystemWindows(fitsSystemWindows);
        }
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }
}
