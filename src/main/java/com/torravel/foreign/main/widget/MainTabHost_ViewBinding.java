/*
 * Assigns the tab host's seventeen view fields by looking up each id under a source view, and
 * clears them all on unbind. Each lookup fails if the id is missing or the view has another type,
 * so the layout must contain every listed view. unbind nulls every field so the host keeps no view
 * references, and a second unbind throws.
 */
package com.torravel.foreign.main.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.enerplex.plus.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class MainTabHost_ViewBinding implements Unbinder {
  private MainTabHost target;

  @UiThread
  public MainTabHost_ViewBinding(MainTabHost target) {
    // The host is its own source, since its children are inflated into it.
    this(target, target);
  }

  @UiThread
  public MainTabHost_ViewBinding(MainTabHost target, View source) {
    this.target = target;

    // Bracelet and product views are bound even when the host later hides them, so the layout must
    // always provide these ids.
    target.measureIv = Utils.findRequiredViewAsType(source, R.id.measureIv, "field 'measureIv'", ImageView.class);
    target.measureTv = Utils.findRequiredViewAsType(source, R.id.measureTv, "field 'measureTv'", TextView.class);
    target.measureRly = Utils.findRequiredViewAsType(source, R.id.measureRly, "field 'measureRly'", RelativeLayout.class);
    target.serviceIv = Utils.findRequiredViewAsType(source, R.id.serviceIv, "field 'serviceIv'", ImageView.class);
    target.serviceTv = Utils.findRequiredViewAsType(source, R.id.serviceTv, "field 'serviceTv'", TextView.class);
    target.serviceRly = Utils.findRequiredViewAsType(source, R.id.serviceRly, "field 'serviceRly'", RelativeLayout.class);
    target.productIv = Utils.findRequiredViewAsType(source, R.id.productIv, "field 'productIv'", ImageView.class);
    target.productTv = Utils.findRequiredViewAsType(source, R.id.productTv, "field 'productTv'", TextView.class);
    target.productRly = Utils.findRequiredViewAsType(source, R.id.productRly, "field 'productRly'", RelativeLayout.class);
    target.userIv = Utils.findRequiredViewAsType(source, R.id.userIv, "field 'userIv'", ImageView.class);
    target.userTv = Utils.findRequiredViewAsType(source, R.id.userTv, "field 'userTv'", TextView.class);
    target.userRly = Utils.findRequiredViewAsType(source, R.id.userRly, "field 'userRly'", RelativeLayout.class);
    target.braceletRly = Utils.findRequiredViewAsType(source, R.id.braceletRly, "field 'braceletRly'", RelativeLayout.class);
    target.braceletIv = Utils.findRequiredViewAsType(source, R.id.braceletIv, "field 'braceletIv'", ImageView.class);
    target.braceletTv = Utils.findRequiredViewAsType(source, R.id.braceletTv, "field 'braceletTv'", TextView.class);
    target.mineRedDot = Utils.findRequiredViewAsType(source, R.id.mineRedDot, "field 'mineRedDot'", ImageView.class);
    target.productRedDot = Utils.findRequiredViewAsType(source, R.id.productRedDot, "field 'productRedDot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTabHost target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes a repeated call fail at the check above.
    this.target = null;

    target.measureIv = null;
    target.measureTv = null;
    target.measureRly = null;
    target.serviceIv = null;
    target.serviceTv = null;
    target.serviceRly = null;
    target.productIv = null;
    target.productTv = null;
    target.productRly = null;
    target.userIv = null;
    target.userTv = null;
    target.userRly = null;
    target.braceletRly = null;
    target.braceletIv = null;
    target.braceletTv = null;
    target.mineRedDot = null;
    target.productRedDot = null;
  }
}
