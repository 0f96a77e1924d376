/*
 * Connects a LanguageUtilsHolder's name text and two image fields to views in a language row, and
 * later clears them; unbind can run only once.
 */
package com.torravel.foreign.system.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.enerplex.plus.R;

public class LanguageAdapter$LanguageUtilsHolder_ViewBinding implements Unbinder {
  private LanguageAdapter.LanguageUtilsHolder target;

  @UiThread
  public LanguageAdapter$LanguageUtilsHolder_ViewBinding(LanguageAdapter.LanguageUtilsHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if source has no view with that id or the view is not of the
    // named type.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.chooseIv = Utils.findRequiredViewAsType(source, R.id.chooseIv, "field 'chooseIv'", ImageView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.rightImage, "field 'rightImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageAdapter.LanguageUtilsHolder target = this.target;
    // The first unbind nulls target, so a repeated call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.chooseIv = null;
    target.rightImage = null;
  }
}
