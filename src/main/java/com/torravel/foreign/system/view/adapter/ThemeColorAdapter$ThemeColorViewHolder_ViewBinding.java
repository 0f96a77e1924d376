/*
 * Connects a ThemeColorViewHolder's swatch and check image fields to views in a theme color row,
 * and later clears both; unbind can run only once.
 */
package com.torravel.foreign.system.view.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.enerplex.plus.R;

public class ThemeColorAdapter$ThemeColorViewHolder_ViewBinding implements Unbinder {
  private ThemeColorAdapter.ThemeColorViewHolder target;

  @UiThread
  public ThemeColorAdapter$ThemeColorViewHolder_ViewBinding(
      ThemeColorAdapter.ThemeColorViewHolder target, View source) {
    this.target = target;

    // Required lookups throw if source lacks the id or the view has another type.
    target.colorShowIv = Utils.findRequiredViewAsType(source, R.id.colorShowIv, "field 'colorShowIv'", ImageView.class);
    target.checkboxIv = Utils.findRequiredViewAsType(source, R.id.checkboxIv, "field 'checkboxIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeColorAdapter.ThemeColorViewHolder target = this.target;
    // Once the first unbind has nulled target, any further call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colorShowIv = null;
    target.checkboxIv = null;
  }
}
