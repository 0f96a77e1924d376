/*
 * Binds the password-change screen's three input fields, three icons and update button to fields
 * on the activity, and clears them again on unbind. The constructor searches the given root view
 * for each required id and casts it to the expected widget type. The update button is also kept in
 * upDatePwdBtnView so its click listener, which calls onConfirmClick, can be removed later. unbind
 * may be called only once; the cleared activity reference makes a second call throw.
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

public class ModifyUserPwdActivity_ViewBinding implements Unbinder {
  private ModifyUserPwdActivity activity;

  private View upDatePwdBtnView;

  @UiThread
  public ModifyUserPwdActivity_ViewBinding(ModifyUserPwdActivity activity) {
    // The window's decor view is used as the root to search, so the activity's layout must already
    // be set when this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ModifyUserPwdActivity_ViewBinding(final ModifyUserPwdActivity target, View source) {
    this.activity = target;

    target.oldPwdEd = Utils.findRequiredViewAsType(source, R.id.oldPwd, "field 'oldPwdEd'", EditTextWithClear.class);
    target.newPwdEd = Utils.findRequiredViewAsType(source, R.id.newPwd, "field 'newPwdEd'", EditTextWithClear.class);
    target.confirmNewPwd = Utils.findRequiredViewAsType(source, R.id.confirmNewPwd, "field 'confirmNewPwd'", EditTextWithClear.class);
    View view;
    // The button is first found as a plain View so the same object can be stored for unbind and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.upDatePwdBtn, "field 'upDatePwdBtn' and method 'onConfirmClick'");
    target.upDatePwdBtn = Utils.castView(view, R.id.upDatePwdBtn, "field 'upDatePwdBtn'", Button.class);
    upDatePwdBtnView = view;
    // Debouncing drops rapid repeat taps, so a quick double tap does not call onConfirmClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onConfirmClick();
      }
    });
    target.oldPasswordImg = Utils.findRequiredViewAsType(source, R.id.oldPasswordImg, "field 'oldPasswordImg'", ImageView.class);
    target.newPasswordImg = Utils.findRequiredViewAsType(source, R.id.newPasswordImg, "field 'newPasswordImg'", ImageView.class);
    target.confirmNewPwdImg = Utils.findRequiredViewAsType(source, R.id.confirmNewPwdImg, "field 'confirmNewPwdImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyUserPwdActivity target = this.activity;
    // A null activity means unbind already ran, so a second call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.oldPwdEd = null;
    target.newPwdEd = null;
    target.confirmNewPwd = null;
    target.upDatePwdBtn = null;
    target.oldPasswordImg = null;
    target.newPasswordImg = null;
    target.confirmNewPwdImg = null;

    // Removing the listener drops the button's link to the anonymous listener, which holds the
    // activity.
    upDatePwdBtnView.setOnClickListener(null);
    upDatePwdBtnView = null;
  }
}
