/*
 * Connects a user row holder to its views: the constructor finds the avatar image and the name
 * text by id in the row view and stores them on the holder, and unbind sets them back to null so
 * the holder no longer refers to those views.
 */
package com.torravel.foreign.measure.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.enerplex.plus.R;

public class StorageDataDispatchDialog$UserListAdapter$UserViewHolder_ViewBinding implements Unbinder {
  private StorageDataDispatchDialog.UserListAdapter.UserViewHolder target;

  @UiThread
  public StorageDataDispatchDialog$UserListAdapter$UserViewHolder_ViewBinding(
      StorageDataDispatchDialog.UserListAdapter.UserViewHolder target, View source) {
    this.target = target;

    target.userHeadIv = Utils.findRequiredViewAsType(source, R.id.userHeadIv, "field 'userHeadIv'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorageDataDispatchDialog.UserListAdapter.UserViewHolder target = this.target;
    // A second unbind finds target already null and fails, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHeadIv = null;
    target.userNameTv = null;
  }
}
