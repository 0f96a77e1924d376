/*
 * Binds views from a picker dialog's layout onto fields of a BaseDataPickerDialog with Butterknife
 * helpers, and routes cancel-button clicks to the dialog's onCancelClick. Calling unbind clears
 * those fields and the click listener, and a second call throws.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.enerplex.plus.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class heightDataPickerDialog_ViewBinding implements Unbinder {
  private BaseDataPickerDialog target;

  private View cancelView;

  @UiThread
  public heightDataPickerDialog_ViewBinding(BaseDataPickerDialog target) {
    // Without an explicit root, views are looked up in the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public heightDataPickerDialog_ViewBinding(final BaseDataPickerDialog target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type.
    target.pickerContainer = Utils.findRequiredViewAsType(source, R.id.pickerContainer, "field 'pickerContainer'", LinearLayout.class);
    // The view with the confirmBtn id is stored in the birthdayBtn field.
    target.birthdayBtn = Utils.findRequiredViewAsType(source, R.id.confirmBtn, "field 'birthdayBtn'", Button.class);
    target.dialogContainer = Utils.findRequiredViewAsType(source, R.id.dialogContainer, "field 'dialogContainer'", LinearLayout.class);
    target.buttonBar = Utils.findRequiredViewAsType(source, R.id.buttonBar, "field 'buttonBar'", ViewGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'onCancelClick'");
    cancelView = view;
    // The debouncing listener drops a click that closely follows another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDataPickerDialog target = this.target;
    // A null target means unbind already ran, so a repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickerContainer = null;
    target.birthdayBtn = null;
    target.dialogContainer = null;
    target.buttonBar = null;

    // Removing the listener drops the button's reference to the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
