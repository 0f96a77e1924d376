/*
 * Binds MainActivity's mainTabHost from the decor view or a given root and clears it on unbind. A
 * second unbind throws IllegalStateException, because the stored activity is already null after
 * the first.
 */
package com.torravel.foreign.main.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.enerplex.plus.R;
import com.torravel.foreign.main.widget.MainTabHost;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity activity;

    @UiThread
    public MainActivity_ViewBinding(MainActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.activity = target;

        // Throws if the layout has no view with this id or the view is not a MainTabHost.
        target.mainTabHost = Utils.findRequiredViewAsType(source, R.id.mainTabHost, "field 'mainTabHost'", MainTabHost.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.activity = null;

        target.mainTabHost = null;
    }
}
