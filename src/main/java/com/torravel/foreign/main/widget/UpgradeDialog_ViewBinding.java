/*
 * Binds the upgrade dialog's three views on top of the base dialog binding and releases them in
 * reverse order. The superclass constructor binds its own fields first. unbind clears these three
 * fields, then delegates, and throws if called a second time.
 */
package com.torravel.foreign.main.widget;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.enerplex.plus.R;
import com.torravel.foreign.other.widget.dialog.BaseDialog_ViewBinding;

import androidx.annotation.UiThread;

public class UpgradeDialog_ViewBinding extends BaseDialog_ViewBinding {
  private UpgradeDialog target;

  @UiThread
  public UpgradeDialog_ViewBinding(UpgradeDialog target) {
    // The default source is the dialog window's decor view, under which its content is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpgradeDialog_ViewBinding(UpgradeDialog target, View source) {
    super(target, source);
    this.target = target;

    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.captionProgressBar, "field 'progressBar'", ProgressBar.class);
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.progressTv, "field 'progressTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UpgradeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;
    target.progressBar = null;
    target.progressTv = null;

    super.unbind();
  }
}
