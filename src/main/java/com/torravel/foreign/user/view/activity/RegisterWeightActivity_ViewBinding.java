/*
 * Binds RegisterWeightActivity's ruler and confirm button from the layout and sends confirm-button
 * clicks to clickConfirm through a debouncing listener. unbind clears both fields and the
 * listener, and it may be called only once; a second call throws.
 */
package com.torravel.foreign.user.view.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.enerplex.plus.R;
import com.torravel.foreign.system.view.widget.RulerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class RegisterWeightActivity_ViewBinding implements Unbinder {
  private RegisterWeightActivity target;

  private View sureBtnView;

  @UiThread
  public RegisterWeightActivity_ViewBinding(RegisterWeightActivity target) {
    // Searches the window's decor view, so the layout must be set before this runs or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterWeightActivity_ViewBinding(final RegisterWeightActivity target, View source) {
    this.target = target;

    View view;
    target.rulerView = Utils.findRequiredViewAsType(source, R.id.rulerView, "field 'rulerView'", RulerView.class);
    view = Utils.findRequiredView(source, R.id.sureBtn, "field 'sureBtn' and method 'clickConfirm'");
    target.sureBtn = Utils.castView(view, R.id.sureBtn, "field 'sureBtn'", Button.class);
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterWeightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rulerView = null;
    target.sureBtn = null;

    // Detaching the listener keeps late clicks from reaching clickConfirm after the activity's
    // fields are nulled.
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
