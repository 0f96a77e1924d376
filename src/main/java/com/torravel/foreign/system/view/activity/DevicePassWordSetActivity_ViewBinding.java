/*
 * Butter Knife binding that finds the required LockPwdView for DevicePassWordSetActivity by id,
 * failing with the field name when it is missing or has another type. unbind clears the field and
 * throws if it is called a second time.
 */
package com.torravel.foreign.system.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.enerplex.plus.R;
import com.torravel.foreign.other.widget.lookpwdview.LockPwdView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class DevicePassWordSetActivity_ViewBinding implements Unbinder {
  private DevicePassWordSetActivity target;

  @UiThread
  public DevicePassWordSetActivity_ViewBinding(DevicePassWordSetActivity target) {
    // Uses the window's decor view as the source, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevicePassWordSetActivity_ViewBinding(DevicePassWordSetActivity target, View source) {
    this.target = target;

    target.lockPwdView = Utils.findRequiredViewAsType(source, R.id.lockPwdView, "field 'lockPwdView'", LockPwdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevicePassWordSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lockPwdView = null;
  }
}
