/*
 * Connects a FeedBackListActivity to its RecyclerView and detaches it again. The constructor looks
 * the view up by id in the given root, or in the window's decor view when no root is given, and
 * unbind clears the field. unbind may run only once, since a second call throws
 * IllegalStateException.
 */
package com.torravel.foreign.system.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.enerplex.plus.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class FeedBackListActivity_ViewBinding implements Unbinder {
  private FeedBackListActivity target;

  @UiThread
  public FeedBackListActivity_ViewBinding(FeedBackListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackListActivity_ViewBinding(FeedBackListActivity target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
  }
}
