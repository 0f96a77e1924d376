/*
 * Butter Knife binding that finds the required LockPwdView for DeviceLockActivity by id, failing
 * with the field name if it is missing or of another type. unbind clears the field and throws if
 * it is called twice.
 */
package com.torravel.foreign.system.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.enerplex.plus.R;
import com.torravel.foreign.other.widget.lookpwdview.LockPwdView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class DeviceLockActivity_ViewBinding implements Unbinder {
  private DeviceLockActivity target;

  @UiThread
  public DeviceLockActivity_ViewBinding(DeviceLockActivity target) {
    // Uses the window's decor view as the source, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceLockActivity_ViewBinding(DeviceLockActivity target, View source) {
    this.target = target;

    target.lockpwdView = Utils.findRequiredViewAsType(source, R.id.lockPwdView, "field 'lockpwdView'", LockPwdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceLockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lockpwdView = null;
  }
}
