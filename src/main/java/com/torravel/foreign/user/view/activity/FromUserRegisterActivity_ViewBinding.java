/*
 * Binds the registration screen's widgets and click handler onto a FromUserRegisterActivity and
 * clears them again. The constructor looks up each required view under a root view, assigns it to
 * the activity's field, and sends taps on the register button to onClickRegister. The button view
 * is kept so that unbind can later detach its listener. Each instance can be unbound once.
 */
package com.torravel.foreign.user.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.enerplex.plus.R;
import com.torravel.foreign.other.widget.edittext.EditTextWithClear;

public class FromUserRegisterActivity_ViewBinding implements Unbinder {
  private FromUserRegisterActivity target;

  /**
   * Kept only so unbind can remove the click listener after the activity's field is cleared.
   */
  private View registerBtnView;

  @UiThread
  public FromUserRegisterActivity_ViewBinding(FromUserRegisterActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FromUserRegisterActivity_ViewBinding(final FromUserRegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so a layout
    // mismatch fails here rather than later.
    target.emailAddressEt = Utils.findRequiredViewAsType(source, R.id.emailAddressEt, "field 'emailAddressEt'", EditTextWithClear.class);
    target.registerPwdEt = Utils.findRequiredViewAsType(source, R.id.registerPwdEt, "field 'registerPwdEt'", EditTextWithClear.class);
    target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.confirmPassword, "field 'confirmPassword'", EditTextWithClear.class);
    target.registerUsernameEt = Utils.findRequiredViewAsType(source, R.id.registerUsernameEt, "field 'registerUsernameEt'", EditTextWithClear.class);
    view = Utils.findRequiredView(source, R.id.registerBtn, "field 'registerBtn' and method 'onClickRegister'");
    target.registerBtn = Utils.castView(view, R.id.registerBtn, "field 'registerBtn'", Button.class);
    registerBtnView = view;
    // The debouncing listener drops taps that arrive before the main thread re-enables it, so a
    // fast double tap runs onClickRegister once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickRegister();
      }
    });
    target.registerPwdImg = Utils.findRequiredViewAsType(source, R.id.registerPwdImg, "field 'registerPwdImg'", ImageView.class);
    target.confirmPasswordImg = Utils.findRequiredViewAsType(source, R.id.confirmPasswordImg, "field 'confirmPasswordImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FromUserRegisterActivity target = this.target;
    // Nulling the target first makes a second unbind throw instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailAddressEt = null;
    target.registerPwdEt = null;
    target.confirmPassword = null;
    target.registerUsernameEt = null;
    target.registerBtn = null;
    target.registerPwdImg = null;
    target.confirmPasswordImg = null;

    // Removing the listener stops the button from holding the activity through its click callback.
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
  }
}
