/*
 * Connects WeighRemindActivity's annotated fields and click handlers to views in a layout, and
 * undoes that on unbind. The constructors look up each view by id, store it in the activity's
 * fields and attach listeners that call onClickTimeOne, onClickTimeTwo or onClickTimeThree. The
 * clickable views are also kept here so unbind can detach them later. unbind must come after
 * construction and may run only once.
 */
package com.torravel.foreign.system.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.enerplex.plus.R;
import com.torravel.foreign.other.widget.switchbutton.SwitchButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class WeighRemindActivity_ViewBinding implements Unbinder {
    private WeighRemindActivity target;
    /**
     * Clickable roots for the three slots, held only so unbind can remove their listeners.
     */
    private View viewOne;
    private View viewThree;
    private View viewTwo;

    /**
     * Uses the activity window's decor view as the root, so every id is searched across the whole
     * window content.
     */
    @UiThread
    public WeighRemindActivity_ViewBinding(WeighRemindActivity weighRemindActivity) {
        this(weighRemindActivity, weighRemindActivity.getWindow().getDecorView());
    }

    /**
     * A second call finds target already null and throws, so repeated unbinding is an error.
     * Fields are nulled and listeners removed so the views no longer reach the activity.
     */
    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        WeighRemindActivity weighRemindActivity = this.target;
        if (weighRemindActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        weighRemindActivity.timeOne = null;
        weighRemindActivity.timeTwo = null;
        weighRemindActivity.timeThree = null;
        weighRemindActivity.switchOne = null;
        weighRemindActivity.switchTwo = null;
        weighRemindActivity.switchThree = null;
        weighRemindActivity.tv_weigh_remind = null;
        this.viewOne.setOnClickListener(null);
        this.viewOne = null;
        this.viewTwo.setOnClickListener(null);
        this.viewTwo = null;
        this.viewThree.setOnClickListener(null);
        this.viewThree = null;
    }

    /**
     * Each lookup is required: an id missing from the view tree, or a view of the wrong type,
     * fails here instead of leaving a null field.
     */
    @UiThread
    public WeighRemindActivity_ViewBinding(final WeighRemindActivity weighRemindActivity, View view) {
        this.target = weighRemindActivity;
        weighRemindActivity.timeOne = Utils.findRequiredViewAsType(view, R.id.showTimeTv1, "field 'timeOne'", TextView.class);
        weighRemindActivity.timeTwo = Utils.findRequiredViewAsType(view, R.id.showTimeTv2, "field 'timeTwo'", TextView.class);
        weighRemindActivity.timeThree = Utils.findRequiredViewAsType(view, R.id.showTimeTv3, "field 'timeThree'", TextView.class);
        weighRemindActivity.switchOne = Utils.findRequiredViewAsType(view, R.id.switchButton1, "field 'switchOne'", SwitchButton.class);
        weighRemindActivity.switchTwo = Utils.findRequiredViewAsType(view, R.id.switchButton2, "field 'switchTwo'", SwitchButton.class);
        weighRemindActivity.switchThree = Utils.findRequiredViewAsType(view, R.id.switchButton3, "field 'switchThree'", SwitchButton.class);
        weighRemindActivity.tv_weigh_remind = Utils.findRequiredViewAsType(view, R.id.tv_weigh_remind, "field 'tv_weigh_remind'", TextView.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.onClickOne, "method 'onClickTimeOne'");
        this.viewOne = findRequiredView;
        // DebouncingOnClickListener drops further clicks that arrive before the first one is
        // handled, so a quick double tap calls onClickTimeOne once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                weighRemindActivity.onClickTimeOne();
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.onClickTwo, "method 'onClickTimeTwo'");
        this.viewTwo = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                weighRemindActivity.onClickTimeTwo();
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.onClickThree, "method 'onClickTimeThree'");
        this.viewThree = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                weighRemindActivity.onClickTimeThree();
            }
        });
    }
}
