/*
 * Connects SetAthleteModeActivity's annotated fields to views in its layout and routes taps on the
 * learn-more text to its onClick method. The constructor finds each view by id under the source
 * view and assigns it. unbind reverses this by nulling every field and detaching the listener, and
 * it may run only once per binding.
 */
package com.torravel.foreign.user.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.enerplex.plus.R;
import com.torravel.foreign.other.widget.switchbutton.XSwitchButton;
import com.torravel.foreign.titlebar.TitleBar;

public class SetAthleteModeActivity_ViewBinding implements Unbinder {
    private SetAthleteModeActivity target;

    /**
     * Kept so that unbind can remove the click listener attached in the constructor.
     */
    private View view2131231715;

    @UiThread
    public SetAthleteModeActivity_ViewBinding(SetAthleteModeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetAthleteModeActivity_ViewBinding(final SetAthleteModeActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the quoted field, when the id is missing or the view
        // has the wrong type.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.athleteSb = Utils.findRequiredViewAsType(source, R.id.athleteSb, "field 'athleteSb'", XSwitchButton.class);
        target.desc1 = Utils.findRequiredViewAsType(source, R.id.desc1, "field 'desc1'", TextView.class);
        target.matchingDesc1 = Utils.findRequiredViewAsType(source, R.id.matching_desc1, "field 'matchingDesc1'", TextView.class);
        target.matchingDesc2 = Utils.findRequiredViewAsType(source, R.id.matching_desc2, "field 'matchingDesc2'", TextView.class);
        target.matchingDesc3 = Utils.findRequiredViewAsType(source, R.id.matching_desc3, "field 'matchingDesc3'", TextView.class);
        // Found once as a plain View because it serves both the field and the click method, then
        // cast for the field.
        view = Utils.findRequiredView(source, R.id.learnMoreTv, "field 'learnMoreTv' and method 'onClick'");
        target.learnMoreTv = Utils.castView(view, R.id.learnMoreTv, "field 'learnMoreTv'", TextView.class);
        view2131231715 = view;
        // The debouncing listener ignores a tap that comes right after an accepted one, so a
        // double tap opens the article only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetAthleteModeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared so that the guard above throws on any later call.
        this.target = null;

        target.mTitleBar = null;
        target.athleteSb = null;
        target.desc1 = null;
        target.matchingDesc1 = null;
        target.matchingDesc2 = null;
        target.matchingDesc3 = null;
        target.learnMoreTv = null;

        // Detaching the listener drops its hold on the activity.
        view2131231715.setOnClickListener(null);
        view2131231715 = null;
    }
}
