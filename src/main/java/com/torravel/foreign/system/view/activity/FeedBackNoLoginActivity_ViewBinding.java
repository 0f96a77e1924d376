/*
 * Connects a FeedBackNoLoginActivity to its layout's views, including the email field, and
 * detaches them again. The constructor finds each required view by id in the given root, or in the
 * window's decor view, and stores it in the activity's field. Clicks on the send button go to
 * onClickSendTv through a debouncing listener. unbind nulls every bound field and removes that
 * listener, and it works only once per binding.
 */
package com.torravel.foreign.system.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.enerplex.plus.R;
import com.torravel.foreign.other.widget.edittext.EditTextWithClear;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class FeedBackNoLoginActivity_ViewBinding implements Unbinder {
  private FeedBackNoLoginActivity target;

  private View sendTvView;

  @UiThread
  public FeedBackNoLoginActivity_ViewBinding(FeedBackNoLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackNoLoginActivity_ViewBinding(final FeedBackNoLoginActivity target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.textNumTv = Utils.findRequiredViewAsType(source, R.id.textNumTv, "field 'textNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sendTv, "field 'sendTv' and method 'onClickSendTv'");
    target.sendTv = Utils.castView(view, R.id.sendTv, "field 'sendTv'", Button.class);
    // Kept separately because unbind nulls the activity's sendTv field before it detaches the
    // listener.
    sendTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSendTv();
      }
    });
    target.editRly = Utils.findRequiredViewAsType(source, R.id.editRly, "field 'editRly'", RelativeLayout.class);
    target.publishImageGv = Utils.findRequiredViewAsType(source, R.id.publishImageGv, "field 'publishImageGv'", GridView.class);
    // The lookup is required, so binding fails unless the layout holds a sendEmailAddressEt view
    // of type EditTextWithClear.
    target.sendEmailAddressEt = Utils.findRequiredViewAsType(source, R.id.sendEmailAddressEt, "field 'sendEmailAddressEt'", EditTextWithClear.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackNoLoginActivity target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.textNumTv = null;
    target.sendTv = null;
    target.editRly = null;
    target.publishImageGv = null;
    target.sendEmailAddressEt = null;

    sendTvView.setOnClickListener(null);
    sendTvView = null;
  }
}
