/*
 * Binds the bottom hint row's title TextView onto a BottomTipsViewHolder and clears it again in
 * unbind, which must follow the constructor and may run only once.
 */
package com.torravel.foreign.user.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.enerplex.plus.R;

public class MineAdapter$BottomTipsViewHolder_ViewBinding implements Unbinder {
  private MineAdapter.BottomTipsViewHolder target;

  @UiThread
  public MineAdapter$BottomTipsViewHolder_ViewBinding(MineAdapter.BottomTipsViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAdapter.BottomTipsViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the fields are cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
