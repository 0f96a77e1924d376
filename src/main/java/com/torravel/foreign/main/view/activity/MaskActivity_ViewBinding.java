/*
 * Binds and releases the one view field of MaskActivity. The constructors look up the rootView
 * group under a source view, which defaults to the window's decor view, and assign it to the
 * activity. unbind drops that reference and refuses a second call.
 */
package com.torravel.foreign.main.view.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.enerplex.plus.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class MaskActivity_ViewBinding implements Unbinder {
  private MaskActivity target;

  @UiThread
  public MaskActivity_ViewBinding(MaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaskActivity_ViewBinding(MaskActivity target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
  }
}
