/*
 * Binds the views of the set-goal layout into SetGoalActivity's fields and routes taps on the sure
 * button to onClickSure; unbind later undoes both. Each lookup searches under the source view by
 * id and throws if the view is absent or of the wrong type, using the quoted description in the
 * message. The clicked view is also kept in sureView, so unbind can still remove its listener
 * after the activity's fields are nulled.
 */
package com.torravel.foreign.system.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.enerplex.plus.R;
import com.torravel.foreign.system.view.widget.RulerView;
import com.torravel.foreign.system.view.widget.SetGoalBarView;

public class SetGoalActivity_ViewBinding implements Unbinder {
    private SetGoalActivity target;

    private View sureView;

    @UiThread
    public SetGoalActivity_ViewBinding(SetGoalActivity target) {
        // Searches from the window's decor view, so any view in the whole activity tree can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetGoalActivity_ViewBinding(final SetGoalActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.sureBtn, "field 'sureBtn' and method 'onClickSure'");
        target.sureBtn = Utils.castView(view, R.id.sureBtn, "field 'sureBtn'", Button.class);
        sureView = view;
        // ButterKnife's debouncing listener drops a second tap that arrives before the first has
        // been handled, so onClickSure is not run twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSure();
            }
        });
        target.reportBarView = Utils.findRequiredViewAsType(source, R.id.reportBarView, "field 'reportBarView'", SetGoalBarView.class);
        target.rulerView = Utils.findRequiredViewAsType(source, R.id.rulerView, "field 'rulerView'", RulerView.class);
        target.goalTipsTv = Utils.findRequiredViewAsType(source, R.id.goalTipsTv, "field 'goalTipsTv'", TextView.class);
        target.bodyfatDescTv = Utils.findRequiredViewAsType(source, R.id.bodyfatDescTv, "field 'bodyfatDescTv'", TextView.class);
        target.bodyfatRulerView = Utils.findRequiredViewAsType(source, R.id.bodyfatRulerView, "field 'bodyfatRulerView'", RulerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetGoalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as spent, so a second unbind call fails at the
        // null check above instead of repeating the work.
        this.target = null;

        target.sureBtn = null;
        target.reportBarView = null;
        target.rulerView = null;
        target.goalTipsTv = null;
        target.bodyfatDescTv = null;
        target.bodyfatRulerView = null;

        // Removing the listener stops the button from calling back into the activity after
        // unbinding.
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
