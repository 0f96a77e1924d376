/*
 * Binds the six views of the upgrade dialog into UpgradeActivity and routes taps on the cancel and
 * confirm buttons to onCancelClick and onConfirmClick through debouncing listeners. Each view is
 * looked up by id under the source view and type-checked, and binding fails with the quoted
 * description if one is missing or of the wrong type. The two clickable views are also stored in
 * this binding's own fields, because unbind nulls the activity's fields first and still needs them
 * to remove the listeners.
 */
package com.torravel.foreign.system.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.enerplex.plus.R;

public class UpgradeActivity_ViewBinding implements Unbinder {
    private UpgradeActivity target;

    private View cancelView;
    private View confirmView;

    @UiThread
    public UpgradeActivity_ViewBinding(UpgradeActivity target) {
        // Uses the window's decor view as the root, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpgradeActivity_ViewBinding(final UpgradeActivity target, View source) {
        this.target = target;

        // One local is reused for both clickable lookups; each value is copied into cancelView or
        // confirmView before the next lookup overwrites it.
        View view;
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
        target.progressTv = Utils.findRequiredViewAsType(source, R.id.progressTv, "field 'progressTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn' and method 'onCancelClick'");
        target.cancelBtn = Utils.castView(view, R.id.cancelBtn, "field 'cancelBtn'", Button.class);
        cancelView = view;
        // The listener captures the final target parameter, not this.target, so it keeps calling
        // the activity it was built for.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onConfirmClick'");
        target.confirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'confirmBtn'", Button.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClick();
            }
        });
        target.buttonBar = Utils.findRequiredViewAsType(source, R.id.buttonBar, "field 'buttonBar'", LinearLayout.class);
        target.captionProgressBar = Utils.findRequiredViewAsType(source, R.id.captionProgressBar, "field 'captionProgressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpgradeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any second unbind call fail at the check above.
        this.target = null;

        target.contentTv = null;
        target.progressTv = null;
        target.cancelBtn = null;
        target.confirmBtn = null;
        target.buttonBar = null;
        target.captionProgressBar = null;

        // Detaching both listeners stops taps after unbinding from reaching the activity and drops
        // the listeners' references to it.
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
