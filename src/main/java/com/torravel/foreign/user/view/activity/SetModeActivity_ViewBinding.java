/*
 * Connects SetModeActivity's annotated fields to views in its layout and routes taps on the three
 * mode rows to the matching click methods. The constructor looks up each view by id, assigns the
 * fields and attaches debouncing listeners. unbind nulls every field, detaches each listener, and
 * throws if it is called a second time.
 */
package com.torravel.foreign.user.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.enerplex.plus.R;
import com.torravel.foreign.titlebar.TitleBar;

public class SetModeActivity_ViewBinding implements Unbinder {
    private SetModeActivity target;

    /**
     * One field per clickable row, kept so that unbind can detach the listener from each.
     */
    private View view2131231144;
    private View view2131231145;
    private View view2131231142;

    @UiThread
    public SetModeActivity_ViewBinding(SetModeActivity target) {
        // With one argument, the lookup starts from the window's decor view and so covers the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetModeActivity_ViewBinding(final SetModeActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the quoted field, when its id is missing or the view
        // is of the wrong type.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.maternityTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_maternity_title, "field 'maternityTitleTv'", TextView.class);
        target.maternityDescTv = Utils.findRequiredViewAsType(source, R.id.tv_maternity_desc, "field 'maternityDescTv'", TextView.class);
        target.maternityDescTv2 = Utils.findRequiredViewAsType(source, R.id.tv_maternity_desc2, "field 'maternityDescTv2'", TextView.class);
        target.desc1 = Utils.findRequiredViewAsType(source, R.id.desc1, "field 'desc1'", TextView.class);
        target.desc2 = Utils.findRequiredViewAsType(source, R.id.desc2, "field 'desc2'", TextView.class);
        target.matchingDesc1 = Utils.findRequiredViewAsType(source, R.id.matching_desc1, "field 'matchingDesc1'", TextView.class);
        target.matchingDesc2 = Utils.findRequiredViewAsType(source, R.id.matching_desc2, "field 'matchingDesc2'", TextView.class);
        target.matchingDesc3 = Utils.findRequiredViewAsType(source, R.id.matching_desc3, "field 'matchingDesc3'", TextView.class);
        target.athleteDescTv = Utils.findRequiredViewAsType(source, R.id.tv_athlete_desc, "field 'athleteDescTv'", TextView.class);
        // The check markers are only shown or hidden, so they stay plain Views with no cast.
        target.normalCheck = Utils.findRequiredView(source, R.id.v_normal_mode, "field 'normalCheck'");
        target.maternityCheck = Utils.findRequiredView(source, R.id.v_maternity_mode, "field 'maternityCheck'");
        target.athleteCheck = Utils.findRequiredView(source, R.id.v_athlete_mode, "field 'athleteCheck'");
        // The maternity row is both a field and a click target, so it is found once as a View and
        // then cast to ViewGroup.
        view = Utils.findRequiredView(source, R.id.cl_maternity_mode, "field 'maternityMode' and method 'clickMaternityMode'");
        target.maternityMode = Utils.castView(view, R.id.cl_maternity_mode, "field 'maternityMode'", ViewGroup.class);
        view2131231144 = view;
        // Debouncing drops a tap that comes right after an accepted one, so a double tap does not
        // select twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMaternityMode();
            }
        });
        // The normal and athlete rows are click targets only and have no field in the activity.
        view = Utils.findRequiredView(source, R.id.cl_normal_mode, "method 'clickNormalMode'");
        view2131231145 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNormalMode();
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_athlete_mode, "method 'clickAthleteMode'");
        view2131231142 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAthleteMode();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetModeActivity target = this.target;
        // A second unbind throws here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.maternityTitleTv = null;
        target.maternityDescTv = null;
        target.maternityDescTv2 = null;
        target.desc1 = null;
        target.desc2 = null;
        target.matchingDesc1 = null;
        target.matchingDesc2 = null;
        target.matchingDesc3 = null;
        target.athleteDescTv = null;
        target.normalCheck = null;
        target.maternityCheck = null;
        target.athleteCheck = null;
        target.maternityMode = null;

        // Removing each listener drops its reference to the activity, so the rows cannot call into
        // it after unbinding.
        view2131231144.setOnClickListener(null);
        view2131231144 = null;
        view2131231145.setOnClickListener(null);
        view2131231145 = null;
        view2131231142.setOnClickListener(null);
        view2131231142 = null;
    }
}
