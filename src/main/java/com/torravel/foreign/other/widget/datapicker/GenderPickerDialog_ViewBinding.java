/*
 * Wires the GenderPickerDialog's confirm button to its onConfirmClick, on top of what the parent
 * binding binds, and removes that wiring again in unbind.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.enerplex.plus.R;

import androidx.annotation.UiThread;

public class GenderPickerDialog_ViewBinding extends BaseDataPickerDialog_ViewBinding {
  private GenderPickerDialog target;

  private View confirmBtnView;

  @UiThread
  public GenderPickerDialog_ViewBinding(GenderPickerDialog target) {
    // Uses the dialog window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    // A second unbind throws; the target is cleared before the listener is removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;

    super.unbind();
  }

  @UiThread
  public GenderPickerDialog_ViewBinding(final GenderPickerDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws with this method description if confirmBtn is not in the view tree.
    view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'onConfirmClick'");
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }
}
