/*
 * Binds MessageDetailActivity's four display views and two buttons by id, and routes refuse and
 * agree to onClickRefuse and onClickAgree through debouncing listeners. The two button views are
 * kept here so unbind can detach their listeners. unbind clears the activity's fields and may be
 * called only once.
 */
package com.torravel.foreign.user.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.enerplex.plus.R;
import com.torravel.foreign.other.widget.imageview.CircleImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  private View refuseBtnView;
  private View agreeBtnView;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    // Searches from the decor view, so the ids must be in the activity's content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailActivity_ViewBinding(final MessageDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view has a different type.
    target.userHeadIv = Utils.findRequiredViewAsType(source, R.id.userHeadIv, "field 'userHeadIv'", CircleImageView.class);
    target.userSexIv = Utils.findRequiredViewAsType(source, R.id.userSexIv, "field 'userSexIv'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    target.userEmailTv = Utils.findRequiredViewAsType(source, R.id.userEmailTv, "field 'userEmailTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refuseBtn, "field 'refuseBtn' and method 'onClickRefuse'");
    target.refuseBtn = Utils.castView(view, R.id.refuseBtn, "field 'refuseBtn'", Button.class);
    refuseBtnView = view;
    // Debouncing drops a second tap that comes before the main thread re-enables clicks. This adds
    // to the activity's own actionPending guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRefuse();
      }
    });
    view = Utils.findRequiredView(source, R.id.agreeBtn, "field 'agreeBtn' and method 'onClickAgree'");
    target.agreeBtn = Utils.castView(view, R.id.agreeBtn, "field 'agreeBtn'", Button.class);
    agreeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAgree();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHeadIv = null;
    target.userSexIv = null;
    target.userNameTv = null;
    target.userEmailTv = null;
    target.refuseBtn = null;
    target.agreeBtn = null;

    // Detaching the listeners removes the handlers that capture the activity; the stored views are
    // then released.
    refuseBtnView.setOnClickListener(null);
    refuseBtnView = null;
    agreeBtnView.setOnClickListener(null);
    agreeBtnView = null;
  }
}
