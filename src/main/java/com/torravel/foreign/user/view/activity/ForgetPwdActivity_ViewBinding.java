/*
 * Connects ForgetPwdActivity's annotated fields and click methods to the views of a given root.
 * The constructor looks up each required view by id, casts it to the field's type and assigns it
 * to the activity. For the three clickable views it keeps a reference and installs a ButterKnife
 * debouncing listener that calls the matching activity method. unbind nulls the fields and
 * listeners, and it may be called only once.
 */
package com.torravel.foreign.user.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.enerplex.plus.R;
import com.torravel.foreign.user.widget.CodeButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * Held only so unbind can detach the click listeners later.
   */
  private View getCodeBtnView;
  private View forgetPwdConfirmBtnView;
  private View noCodeClickView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws if the id is missing from the layout or the view has the wrong type, so
    // the layout must contain every bound id.
    target.emailAddressEt = Utils.findRequiredViewAsType(source, R.id.emailAddressEt, "field 'emailAddressEt'", EditText.class);
    target.authCodeEt = Utils.findRequiredViewAsType(source, R.id.authCodeEt, "field 'authCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getCodeBtn, "field 'getCodeBtn' and method 'onClickGetCode'");
    target.getCodeBtn = Utils.castView(view, R.id.getCodeBtn, "field 'getCodeBtn'", CodeButton.class);
    getCodeBtnView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, which limits duplicate code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGetCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPwdConfirmBtn, "field 'forgetPwdConfirmBtn' and method 'onClickForgetPwdConfirm'");
    target.forgetPwdConfirmBtn = Utils.castView(view, R.id.forgetPwdConfirmBtn, "field 'forgetPwdConfirmBtn'", Button.class);
    forgetPwdConfirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgetPwdConfirm();
      }
    });
    target.verificationCodeStatusIv = Utils.findRequiredViewAsType(source, R.id.verificationCodeStatusIv, "field 'verificationCodeStatusIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.no_code_click, "field 'noCodeClick' and method 'onClickNoCode'");
    target.noCodeClick = Utils.castView(view, R.id.no_code_click, "field 'noCodeClick'", TextView.class);
    noCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNoCode();
      }
    });
    target.forget_confirm_remind_ll = Utils.findRequiredViewAsType(source, R.id.forget_confirm_remind_ll, "field 'forget_confirm_remind_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // Clearing target first means a second unbind hits this check and throws instead of touching
    // stale fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailAddressEt = null;
    target.authCodeEt = null;
    target.getCodeBtn = null;
    target.forgetPwdConfirmBtn = null;
    target.verificationCodeStatusIv = null;
    target.noCodeClick = null;
    target.forget_confirm_remind_ll = null;

    // Removing listeners stops the views from keeping the activity reachable through the anonymous
    // classes.
    getCodeBtnView.setOnClickListener(null);
    getCodeBtnView = null;
    forgetPwdConfirmBtnView.setOnClickListener(null);
    forgetPwdConfirmBtnView = null;
    noCodeClickView.setOnClickListener(null);
    noCodeClickView = null;
  }
}
