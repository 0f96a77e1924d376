// Stand-in for the vendor UI library's bar manager (not served here): the same window work as StatusBarHelper.
package com.yolanda.health.qnbaselibrary.bar;

import android.app.Activity;

public class BarManager {

    public static StatusBarHelper with(Activity activity) {
        return StatusBarHelper.with(activity);
    }
}
