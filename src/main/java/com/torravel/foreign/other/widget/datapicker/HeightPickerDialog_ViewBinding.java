/*
 * Wires the HeightPickerDialog's confirm button to its onConfirmClick, on top of what
 * heightDataPickerDialog_ViewBinding binds, and clears that wiring in unbind.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.enerplex.plus.R;

import androidx.annotation.UiThread;

public class HeightPickerDialog_ViewBinding extends heightDataPickerDialog_ViewBinding {
  private HeightPickerDialog target;

  private View confirmBtnView;

  @UiThread
  public HeightPickerDialog_ViewBinding(HeightPickerDialog target) {
    // Uses the dialog window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    // A second unbind throws; the listener is removed before the parent's unbind runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;

    super.unbind();
  }

  @UiThread
  public HeightPickerDialog_ViewBinding(final HeightPickerDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws with this method description if confirmBtn is missing.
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
