/*
 * Butter Knife binding for AboutActivity. The constructor looks up each bound field in the source
 * view and fails, naming the field, if an id is missing or has the wrong type. It also attaches a
 * debounced click handler to the version row that calls onVersionClick. unbind clears those fields
 * and the listener, and may be called only once.
 */
package com.torravel.foreign.system.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.enerplex.plus.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Kept so unbind can detach the click listener from the version row.
   */
  private View view2131231903;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the source, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.newVersionIv = Utils.findRequiredViewAsType(source, R.id.newVersionIv, "field 'newVersionIv'", ImageView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.versionTv, "field 'versionTv'", TextView.class);
    target.soft_tv = Utils.findRequiredViewAsType(source, R.id.soft_tv, "field 'soft_tv'", TextView.class);
    target.companyNameTv = Utils.findRequiredViewAsType(source, R.id.companyNameTv, "field 'companyNameTv'", TextView.class);
    target.aboutYolanda = Utils.findRequiredViewAsType(source, R.id.aboutYolanda, "field 'aboutYolanda'", RelativeLayout.class);
    // companyDivider is a plain View, so it is fetched without a type check.
    target.companyDivider = Utils.findRequiredView(source, R.id.companyDivider, "field 'companyDivider'");
    target.website = Utils.findRequiredViewAsType(source, R.id.website, "field 'website'", TextView.class);
    view = Utils.findRequiredView(source, R.id.newVersionLy, "method 'onVersionClick'");
    view2131231903 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid repeated
    // taps start only one version check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVersionClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second call finds target already null and throws, rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newVersionIv = null;
    target.versionTv = null;
    target.soft_tv = null;
    target.companyNameTv = null;
    target.aboutYolanda = null;
    target.companyDivider = null;
    target.website = null;

    // Detaching the listener stops the anonymous handler from keeping the activity reachable after
    // unbinding.
    view2131231903.setOnClickListener(null);
    view2131231903 = null;
  }
}
