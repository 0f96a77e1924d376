/*
 * Butter Knife binding that finds the required SwitchButton for DevicePassWordActivity by id,
 * failing with the field name when it is absent or of another type. unbind clears the field and
 * throws on a repeated call.
 */
package com.torravel.foreign.system.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.enerplex.plus.R;
import com.torravel.foreign.other.widget.switchbutton.SwitchButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class DevicePassWordActivity_ViewBinding implements Unbinder {
  private DevicePassWordActivity target;

  @UiThread
  public DevicePassWordActivity_ViewBinding(DevicePassWordActivity target) {
    // Uses the window's decor view as the source, so the activity's layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevicePassWordActivity_ViewBinding(DevicePassWordActivity target, View source) {
    this.target = target;

    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'switchBtn'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevicePassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchBtn = null;
  }
}
