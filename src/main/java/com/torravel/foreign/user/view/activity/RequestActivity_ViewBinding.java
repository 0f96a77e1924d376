/*
 * Binds RequestActivity's text, two buttons, button bar and root layout, and routes clicks on the
 * cancel and confirm buttons to onCancelClick and onConfirmClick. Each required lookup throws if
 * the id is missing or the view has another type, so the layout and the activity's field types
 * must agree. unbind clears every field and both listeners and may be called only once.
 */
package com.torravel.foreign.user.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.enerplex.plus.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class RequestActivity_ViewBinding implements Unbinder {
  private RequestActivity target;

  private View cancelBtnView;
  private View confirmBtnView;

  @UiThread
  public RequestActivity_ViewBinding(RequestActivity target) {
    // Searches the window's decor view, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RequestActivity_ViewBinding(final RequestActivity target, View source) {
    this.target = target;

    View view;
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn' and method 'onCancelClick'");
    target.cancelBtn = Utils.castView(view, R.id.cancelBtn, "field 'cancelBtn'", Button.class);
    cancelBtnView = view;
    // The debouncing listener drops clicks that arrive before the previous one is released, which
    // helps the activity's own button disabling keep a handler from running twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onConfirmClick'");
    target.confirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'confirmBtn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
    target.buttonBar = Utils.findRequiredViewAsType(source, R.id.buttonBar, "field 'buttonBar'", LinearLayout.class);
    target.rootRl = Utils.findRequiredViewAsType(source, R.id.root_rl, "field 'rootRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestActivity target = this.target;
    // The target is nulled before the fields, so any second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;
    target.cancelBtn = null;
    target.confirmBtn = null;
    target.buttonBar = null;
    target.rootRl = null;

    // Listeners are removed so that a click after unbind cannot reach the cleared activity.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
