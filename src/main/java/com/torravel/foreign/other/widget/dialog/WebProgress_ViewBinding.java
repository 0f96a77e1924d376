/*
 * Binds a WebProgress's logo image, loading text and cancel button to views found by id under a
 * source view. Cancel-button clicks are routed to onCancelBtnClick through ButterKnife's
 * debouncing listener, which filters rapid repeat clicks. unbind undoes the binding by clearing
 * the three fields and the click listener, and may run only once.
 */
package com.torravel.foreign.other.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.enerplex.plus.R;
import com.torravel.foreign.other.widget.custombtntextview.HasBgButton;

public class WebProgress_ViewBinding implements Unbinder {
    private WebProgress target;

    private View cancelBtnView;

    @UiThread
    public WebProgress_ViewBinding(WebProgress target) {
        // With no source given, the lookups search the dialog window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebProgress_ViewBinding(final WebProgress target, View source) {
        this.target = target;

        View view;
        // The required-view lookups throw, naming the quoted field, if the id is absent or the
        // view has the wrong type.
        target.mProgressLogoIv = Utils.findRequiredViewAsType(source, R.id.ProgressLogoIv, "field 'mProgressLogoIv'", ImageView.class);
        target.mLoadingTv = Utils.findRequiredViewAsType(source, R.id.LoadingTv, "field 'mLoadingTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'mCancelBtn' and method 'onCancelBtnClick'");
        target.mCancelBtn = Utils.castView(view, R.id.cancelBtn, "field 'mCancelBtn'", HasBgButton.class);
        // Kept so unbind can detach the click listener after the target's fields are cleared.
        cancelBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelBtnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WebProgress target = this.target;
        // Because the first call nulls target, a second unbind throws here instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressLogoIv = null;
        target.mLoadingTv = null;
        target.mCancelBtn = null;

        cancelBtnView.setOnClickListener(null);
        cancelBtnView = null;
    }
}
