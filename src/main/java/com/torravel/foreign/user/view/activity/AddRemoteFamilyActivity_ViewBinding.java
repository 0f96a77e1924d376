/*
 * A Butter Knife binder for AddRemoteFamilyActivity. The constructor finds the input, the info
 * text and the confirm button under a root view, assigns them to the activity's fields, and
 * attaches a debounced click listener that calls onClickConfirmBtn. unbind reverses this and may
 * run only once.
 */
package com.torravel.foreign.user.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.enerplex.plus.R;
import com.torravel.foreign.other.widget.edittext.EditTextWithClear;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class AddRemoteFamilyActivity_ViewBinding implements Unbinder {
  private AddRemoteFamilyActivity target;

  private View confirmBtnView;

  @UiThread
  public AddRemoteFamilyActivity_ViewBinding(AddRemoteFamilyActivity target) {
    // The window's decor view is the root for all lookups, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRemoteFamilyActivity_ViewBinding(final AddRemoteFamilyActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws here rather than leaving the field null.
    target.addUserRemoteEt = Utils.findRequiredViewAsType(source, R.id.add_user_remoteEt, "field 'addUserRemoteEt'", EditTextWithClear.class);
    target.remoteInfoTv = Utils.findRequiredViewAsType(source, R.id.add_user_remote_infoTv, "field 'remoteInfoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onClickConfirmBtn'");
    target.confirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'confirmBtn'", Button.class);
    // The button view is kept separately because unbind nulls the activity's field but still has
    // to detach the listener.
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConfirmBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddRemoteFamilyActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addUserRemoteEt = null;
    target.remoteInfoTv = null;
    target.confirmBtn = null;

    // The listener holds the activity, so it is removed so the view no longer references it.
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
