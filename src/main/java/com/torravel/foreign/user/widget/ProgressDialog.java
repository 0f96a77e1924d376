/*
 * Modal loading indicator inflated from a fixed layout, with a transparent window background and a
 * localized loading message. It cannot be cancelled by back press or outside touch, so callers
 * must dismiss it.
 */
package com.torravel.foreign.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.enerplex.plus.R;

import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.annotation.NonNull;

public class ProgressDialog extends Dialog {

    public ProgressDialog(@NonNull Context context) {
        this(context, R.style.progress_dialog);
    }

    public ProgressDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.setContentView(R.layout.progress_dialog);
        this.setCancelable(false);
        if (null != getWindow()) {
            this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        TextView tv_loadingmsg = (TextView) this.findViewById(R.id.id_tv_loadingmsg);
        tv_loadingmsg.setText(context.getResources().getString(R.string.HistoryViewController_loading));
    }

    /**
     * This form skips the layout and message setup, so the dialog has no content until the caller
     * sets it.
     */
    protected ProgressDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

}
