/*
 * Connects BaseDataPickerDialog's annotated fields and cancel handler to views, and clears them
 * again. The one-argument constructor searches the dialog window's decor view. Each required
 * lookup throws if its id is missing or the view has the wrong type. unbind nulls the fields and
 * the cancel listener, and can run only once per binding.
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

public class BaseDataPickerDialog_ViewBinding implements Unbinder {
    private BaseDataPickerDialog target;
    private View cancelView;

    @UiThread
    public BaseDataPickerDialog_ViewBinding(BaseDataPickerDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseDataPickerDialog_ViewBinding(final BaseDataPickerDialog target, View source) {
        this.target = target;

        View view;
        target.pickerContainer = Utils.findRequiredViewAsType(source, R.id.pickerContainer, "field 'pickerContainer'",
                LinearLayout.class);
        target.birthdayBtn = Utils.findRequiredViewAsType(source, R.id.confirmBtn, "field 'birthdayBtn'", Button.class);
        target.dialogContainer = Utils.findRequiredViewAsType(source, R.id.dialogContainer, "field 'dialogContainer'",
                LinearLayout.class);
        target.buttonBar = Utils.findRequiredViewAsType(source, R.id.buttonBar, "field 'buttonBar'", ViewGroup.class);
        // The cancel view is kept so that unbind can detach its listener later.
        view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'onCancelClick'");
        cancelView = view;
        // The debouncing listener ignores clicks until the main thread re-enables it after the
        // previous one, so a quick double tap calls onCancelClick once.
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
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pickerContainer = null;
        target.birthdayBtn = null;
        target.dialogContainer = null;
        target.buttonBar = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
