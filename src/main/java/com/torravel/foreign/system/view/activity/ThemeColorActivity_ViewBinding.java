/*
 * Binds ThemeColorActivity's grid view and resolves its divider color resource into the activity's
 * fields. unbind clears the view reference and can run only once; a second call throws because
 * target is already null.
 */
package com.torravel.foreign.system.view.activity;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.enerplex.plus.R;

public class ThemeColorActivity_ViewBinding implements Unbinder {
    private ThemeColorActivity target;

    @UiThread
    public ThemeColorActivity_ViewBinding(ThemeColorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThemeColorActivity_ViewBinding(ThemeColorActivity target, View source) {
        this.target = target;

        target.themeColorRecyclerView = Utils.findRequiredViewAsType(source, R.id.themeColorRecyclerView, "field 'themeColorRecyclerView'", RecyclerView.class);

        // The color is resolved through the source view's context, so it follows that context's
        // resources and theme.
        Context context = source.getContext();
        target.divideLineColor = ContextCompat.getColor(context, R.color.list_divider_color);
    }

    @Override
    @CallSuper
    public void unbind() {
        ThemeColorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view reference is cleared; the divider color is a plain int and stays as it is.
        target.themeColorRecyclerView = null;
    }
}
