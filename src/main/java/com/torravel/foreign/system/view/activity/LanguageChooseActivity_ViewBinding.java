/*
 * Binds LanguageChooseActivity's languageRly field to its RecyclerView, searching the window's
 * decor view unless a root is given, and clears the field again on unbind.
 */
package com.torravel.foreign.system.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.enerplex.plus.R;

public class LanguageChooseActivity_ViewBinding implements Unbinder {
  private LanguageChooseActivity target;

  @UiThread
  public LanguageChooseActivity_ViewBinding(LanguageChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageChooseActivity_ViewBinding(LanguageChooseActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a RecyclerView. The string
    // names the field in that error.
    target.languageRly = Utils.findRequiredViewAsType(source, R.id.languageRly, "field 'languageRly'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageChooseActivity target = this.target;
    // Unbind can run only once: target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.languageRly = null;
  }
}
