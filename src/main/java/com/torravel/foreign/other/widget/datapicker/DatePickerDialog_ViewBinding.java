/*
 * Wires the DatePickerDialog's confirm button to its onConfirmClick, on top of what the parent
 * binding binds, and removes that wiring again in unbind.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.enerplex.plus.R;

import androidx.annotation.UiThread;

public class DatePickerDialog_ViewBinding extends BaseDataPickerDialog_ViewBinding {
  private DatePickerDialog target;

  private View confirmBtnView;

  @UiThread
  public DatePickerDialog_ViewBinding(DatePickerDialog target) {
    // Uses the dialog window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    // A second unbind throws; the target is cleared first, then the click listener is removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;

    super.unbind();
  }

  @UiThread
  public DatePickerDialog_ViewBinding(final DatePickerDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when confirmBtn is absent, and this text names the method in that
    // error.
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
