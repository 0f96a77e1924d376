/*
 * Binds LauncherActivity's imageView from the decor view or a given root and clears it on unbind.
 * A second unbind throws IllegalStateException, because the stored activity is already null after
 * the first.
 */
package com.torravel.foreign.main.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.enerplex.plus.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class LauncherActivity_ViewBinding implements Unbinder {
    private LauncherActivity activity;

    @UiThread
    public LauncherActivity_ViewBinding(LauncherActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
        this.activity = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not an
        // ImageView.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LauncherActivity target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.activity = null;

        target.imageView = null;
    }
}
