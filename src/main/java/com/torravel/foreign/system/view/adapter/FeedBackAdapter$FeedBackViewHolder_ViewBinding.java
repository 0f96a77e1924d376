/*
 * Connects a FeedBackViewHolder's three view fields to the views found in a row, and later clears
 * them. The constructor fills the fields, and unbind can run only once.
 */
package com.torravel.foreign.system.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.enerplex.plus.R;
import com.torravel.foreign.other.widget.imageview.CircleImageView;

public class FeedBackAdapter$FeedBackViewHolder_ViewBinding implements Unbinder {
  private FeedBackAdapter.FeedBackViewHolder target;

  @UiThread
  public FeedBackAdapter$FeedBackViewHolder_ViewBinding(FeedBackAdapter.FeedBackViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if source has no view with that id or the view is not of the
    // named type, so a row layout lacking any of these ids fails here.
    target.userShowIv = Utils.findRequiredViewAsType(source, R.id.userShowIv, "field 'userShowIv'", CircleImageView.class);
    target.titleNameTv = Utils.findRequiredViewAsType(source, R.id.titleNameTv, "field 'titleNameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackAdapter.FeedBackViewHolder target = this.target;
    // The first unbind nulls target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userShowIv = null;
    target.titleNameTv = null;
    target.timeTv = null;
  }
}
