/*
 * Connects the dispatch dialog to its views: the constructors find the title text and the two
 * lists by id, either in the given view or in the dialog window's decor view, and unbind sets them
 * to null before the base binding clears its own fields.
 */
package com.torravel.foreign.measure.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.enerplex.plus.R;
import com.torravel.foreign.other.widget.dialog.BaseDialog_ViewBinding;

public class StorageDataDispatchDialog_ViewBinding extends BaseDialog_ViewBinding {
  private StorageDataDispatchDialog target;

  @UiThread
  public StorageDataDispatchDialog_ViewBinding(StorageDataDispatchDialog target) {
    // The window's decor view is the search root, so the dialog content must already be inflated
    // when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StorageDataDispatchDialog_ViewBinding(StorageDataDispatchDialog target, View source) {
    super(target, source);

    this.target = target;

    target.storageDisTv = Utils.findRequiredViewAsType(source, R.id.storageDisTv, "field 'storageDisTv'", TextView.class);
    target.datasLv = Utils.findRequiredViewAsType(source, R.id.datasLv, "field 'datasLv'", RecyclerView.class);
    target.usersLv = Utils.findRequiredViewAsType(source, R.id.usersLv, "field 'usersLv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StorageDataDispatchDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storageDisTv = null;
    target.datasLv = null;
    target.usersLv = null;

    super.unbind();
  }
}
