/*
 * Looks up each view NewFeedBackActivity needs by id and stores it in the matching field. It wires
 * sendTv to onClickSendTv and uploadBleCheckIv to onUploadBle through DebouncingOnClickListener.
 * The two clickable views are also kept here, so that unbind can detach their listeners after
 * nulling every bound field. Unbind can run only once per binding.
 */
package com.torravel.foreign.system.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.enerplex.plus.R;

public class NewFeedBackActivity_ViewBinding implements Unbinder {
  private NewFeedBackActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view it was set on.
   */
  private View sendTvView;

  private View uploadBleCheckView;

  @UiThread
  public NewFeedBackActivity_ViewBinding(NewFeedBackActivity target) {
    // Without an explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFeedBackActivity_ViewBinding(final NewFeedBackActivity target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.textNumTv = Utils.findRequiredViewAsType(source, R.id.textNumTv, "field 'textNumTv'", TextView.class);
    View view;
    // The view is first fetched untyped so it can be both cast into the field and given the click
    // listener. The message names both the field and the method for the error thrown when the view
    // is missing.
    view = Utils.findRequiredView(source, R.id.sendTv, "field 'sendTv' and method 'onClickSendTv'");
    target.sendTv = Utils.castView(view, R.id.sendTv, "field 'sendTv'", Button.class);
    sendTvView = view;
    // Rapid repeated taps are collapsed, so a quick double tap on send calls onClickSendTv once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSendTv();
      }
    });
    target.editRly = Utils.findRequiredViewAsType(source, R.id.editRly, "field 'editRly'", RelativeLayout.class);
    target.publishImageGv = Utils.findRequiredViewAsType(source, R.id.publishImageGv, "field 'publishImageGv'", GridView.class);
    target.uploadBleRl = Utils.findRequiredViewAsType(source, R.id.uploadBleRl, "field 'uploadBleRl'", RelativeLayout.class);
    // Same pattern as sendTv: one lookup serves both the field and the toggle's click handler.
    view = Utils.findRequiredView(source, R.id.uploadBleCheckIv, "field 'uploadBleCheckIv' and method 'onUploadBle'");
    target.uploadBleCheckIv = Utils.castView(view, R.id.uploadBleCheckIv, "field 'uploadBleCheckIv'", ImageView.class);
    uploadBleCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadBle();
      }
    });
    target.emailEdit = Utils.findRequiredViewAsType(source, R.id.sendEmailAddressEt, "field 'emailEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFeedBackActivity target = this.target;
    // target is nulled right after this check, so a second unbind fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.textNumTv = null;
    target.sendTv = null;
    target.editRly = null;
    target.publishImageGv = null;
    target.uploadBleRl = null;
    target.uploadBleCheckIv = null;
    target.emailEdit = null;

    // Clearing the listeners drops their references to the activity, which they captured as
    // target.
    sendTvView.setOnClickListener(null);
    sendTvView = null;
    uploadBleCheckView.setOnClickListener(null);
    uploadBleCheckView = null;
  }
}
