/*
 * Connects an IntValuePickerDialog's confirm button to its onConfirmClick handler, on top of the
 * bindings that BaseDataPickerDialog_ViewBinding sets up. The constructor runs the base binding
 * first and then finds the button. unbind clears this level's state before it hands off to the
 * base class.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.enerplex.plus.R;

import androidx.annotation.Keep;

public class IntValuePickerDialog_ViewBinding extends BaseDataPickerDialog_ViewBinding {
  private IntValuePickerDialog target;

  private View confirmBtnView;

  @Keep
  public IntValuePickerDialog_ViewBinding(IntValuePickerDialog target) {
    // Uses the dialog window's decor view as the root for view lookups, so the dialog's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @Keep
  public IntValuePickerDialog_ViewBinding(final IntValuePickerDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout has no confirmBtn. The text passed in names the bound method in that
    // error.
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
    // A second unbind fails here, before any field is touched.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    // Removing the listener drops the anonymous class's reference to the dialog.
    this.confirmBtnView.setOnClickListener(null);
    this.confirmBtnView = null;
  
    super.unbind();
  }
}
