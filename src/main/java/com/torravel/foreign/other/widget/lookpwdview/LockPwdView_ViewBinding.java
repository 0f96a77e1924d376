/*
 * Fills LockPwdView's annotated fields by looking up each view by id in the given source view. The
 * single-argument constructor uses the target itself as the source. unbind clears the same fields
 * and can run only once.
 */
package com.torravel.foreign.other.widget.lookpwdview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.enerplex.plus.R;

public class LockPwdView_ViewBinding implements Unbinder {
  private LockPwdView target;

  @UiThread
  public LockPwdView_ViewBinding(LockPwdView target) {
    this(target, target);
  }

  @UiThread
  public LockPwdView_ViewBinding(LockPwdView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the given type; the
    // quoted field name appears in that error.
    target.text = Utils.findRequiredViewAsType(source, R.id.lockPwdText, "field 'text'", LockPwdTextView.class);
    target.keybooard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keybooard'", LockPwdKeyboard.class);
    target.topTextView = Utils.findRequiredViewAsType(source, R.id.topTextView, "field 'topTextView'", TextView.class);
    target.bottomText = Utils.findRequiredViewAsType(source, R.id.bottomTextView, "field 'bottomText'", TextView.class);
    target.forgetText = Utils.findRequiredViewAsType(source, R.id.forgetTextView, "field 'forgetText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockPwdView target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.keybooard = null;
    target.topTextView = null;
    target.bottomText = null;
    target.forgetText = null;
  }
}
