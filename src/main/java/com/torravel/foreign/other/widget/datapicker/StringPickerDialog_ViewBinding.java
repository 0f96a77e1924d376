/*
 * Connects a StringPickerDialog's confirm button to its onConfirmClick handler, on top of the base
 * picker bindings. The button click goes through ButterKnife's DebouncingOnClickListener. unbind
 * removes the listener and then calls the base unbind. A second unbind throws.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.enerplex.plus.R;

import androidx.annotation.Keep;

public class StringPickerDialog_ViewBinding extends BaseDataPickerDialog_ViewBinding {
  private StringPickerDialog target;

  private View confirmBtnView;

  @Keep
  public StringPickerDialog_ViewBinding(StringPickerDialog target) {
    // Looks up views from the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @Keep
  public StringPickerDialog_ViewBinding(final StringPickerDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if no view with id confirmBtn exists under the source.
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
    // The null target marks a binding that has already been cleared.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    // Clearing the listener stops further clicks from reaching a dismissed dialog.
    this.confirmBtnView.setOnClickListener(null);
    this.confirmBtnView = null;
  
    super.unbind();
  }
}
