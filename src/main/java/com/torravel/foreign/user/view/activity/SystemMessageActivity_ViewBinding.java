/*
 * Binds SystemMessageActivity's views with ButterKnife: the message RecyclerView and the
 * pull-to-refresh frame are found by id under a source view and cast, and the divider color is
 * resolved from that view's context. unbind clears the two view fields and drops the target, so a
 * second call throws.
 */
package com.torravel.foreign.user.view.activity;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.enerplex.plus.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SystemMessageActivity_ViewBinding implements Unbinder {
  private SystemMessageActivity target;

  @UiThread
  public SystemMessageActivity_ViewBinding(SystemMessageActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMessageActivity_ViewBinding(SystemMessageActivity target, View source) {
    this.target = target;

    target.messageRv = Utils.findRequiredViewAsType(source, R.id.messageRv, "field 'messageRv'", RecyclerView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.rotate_header_list_view_frame, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    Context context = source.getContext();
    // Resolved once here; being an int, unbind leaves it as is.
    target.divideColor = ContextCompat.getColor(context, R.color.list_divider_color);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageActivity target = this.target;
    // target is nulled before the fields, so a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageRv = null;
    target.ptrClassicFrameLayout = null;
  }
}
