/*
 * A Butter Knife binder for ChangePwdActivity. The constructor looks up both password fields, both
 * eye icons and the confirm button under a root view, assigns them to the activity's fields, and
 * attaches a debounced listener to the button that calls onClickForgetPwdConfirm. The eye-icon
 * clicks are wired by the activity itself, not here. unbind clears every field and the listener,
 * and it may run only once.
 */
package com.torravel.foreign.user.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.enerplex.plus.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  private View forgetPwdConfirmBtnView;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // The lookups use the window decor view, so the content layout must be inflated first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    target.newPwdEt = Utils.findRequiredViewAsType(source, R.id.newPwdEt, "field 'newPwdEt'", EditText.class);
    target.sureNewPwdEt = Utils.findRequiredViewAsType(source, R.id.sureNewPwdEt, "field 'sureNewPwdEt'", EditText.class);
    // The description names both the field and the method so that a missing view's error message
    // covers both uses.
    view = Utils.findRequiredView(source, R.id.forgetPwdConfirmBtn, "field 'forgetPwdConfirmBtn' and method 'onClickForgetPwdConfirm'");
    target.forgetPwdConfirmBtn = Utils.castView(view, R.id.forgetPwdConfirmBtn, "field 'forgetPwdConfirmBtn'", Button.class);
    // The button view is kept so that unbind can remove its listener after the activity's field is
    // nulled.
    forgetPwdConfirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickForgetPwdConfirm();
      }
    });
    // Like the other required lookups, these throw if the id is absent or the view is not an
    // ImageView.
    target.newPasswordImg = Utils.findRequiredViewAsType(source, R.id.newPasswordImg, "field 'newPasswordImg'", ImageView.class);
    target.surePasswordImg = Utils.findRequiredViewAsType(source, R.id.surePasswordImg, "field 'surePasswordImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePwdActivity target = this.target;
    // Calling unbind a second time fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPwdEt = null;
    target.sureNewPwdEt = null;
    target.forgetPwdConfirmBtn = null;
    target.newPasswordImg = null;
    target.surePasswordImg = null;

    // Removing the listener drops the button's reference to the activity held by the anonymous
    // listener.
    forgetPwdConfirmBtnView.setOnClickListener(null);
    forgetPwdConfirmBtnView = null;
  }
}
