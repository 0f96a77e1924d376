/*
 * Connects a WhrPickerDialog's confirm button to its onConfirmClick handler, on top of the base
 * picker bindings. The constructor binds the base views first and then the button. unbind clears
 * this level first and then the base, and throws if called twice.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.enerplex.plus.R;

import androidx.annotation.Keep;

public class WhrPickerDialog_ViewBinding extends BaseDataPickerDialog_ViewBinding {
  private WhrPickerDialog target;

  private View confirmBtnView;

  @Keep
  public WhrPickerDialog_ViewBinding(WhrPickerDialog target) {
    // Finds views under the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @Keep
  public WhrPickerDialog_ViewBinding(final WhrPickerDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws naming onConfirmClick if there is no confirmBtn.
    view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'onConfirmClick'");
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The null target shows the binding was already cleared.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    // Dropping the listener frees the dialog the click handler captured.
    this.confirmBtnView.setOnClickListener(null);
    this.confirmBtnView = null;
  
    super.unbind();
  }
}
