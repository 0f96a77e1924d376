/*
 * Binds the pairing activity's layout views by id to its fields and routes clicks on the retry
 * button to onViewClicked. The one-argument constructor looks views up from the window's decor
 * view. Each lookup throws if a view is missing or has the wrong type, and the quoted field text
 * appears in that error. unbind reverses the work: it nulls every bound field and removes the
 * click listener, and it can run only once.
 */
package com.torravel.foreign.wifidevice.wifiview.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.enerplex.plus.R;
import com.torravel.foreign.titlebar.TitleBar;
import com.torravel.foreign.wifidevice.wifiview.widget.ProgressWheel;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class PairNetWifiActivity_ViewBinding implements Unbinder {
  private PairNetWifiActivity target;

  /**
   * Kept so that unbind can detach the listener from the same view it was set on.
   */
  private View pairNetAgainView;

  @UiThread
  public PairNetWifiActivity_ViewBinding(PairNetWifiActivity target) {
    // Uses the activity window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PairNetWifiActivity_ViewBinding(final PairNetWifiActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mWifiStatusTv = Utils.findRequiredViewAsType(source, R.id.wifiStatusTv, "field 'mWifiStatusTv'", TextView.class);
    target.mCurWifiName = Utils.findRequiredViewAsType(source, R.id.curwifiName, "field 'mCurWifiName'", TextView.class);
    target.mResetConnectLy = Utils.findRequiredViewAsType(source, R.id.resetConnectLy, "field 'mResetConnectLy'", LinearLayout.class);
    target.mCheckNow = Utils.findRequiredViewAsType(source, R.id.check_now, "field 'mCheckNow'", TextView.class);
    target.mPairNetFailedHint = Utils.findRequiredViewAsType(source, R.id.pair_net_failed_hint, "field 'mPairNetFailedHint'", LinearLayout.class);
    // The button is bound both as a field and as a click source, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.pair_net_again, "field 'mPairNetAgain' and method 'onViewClicked'");
    target.mPairNetAgain = Utils.castView(view, R.id.pair_net_again, "field 'mPairNetAgain'", Button.class);
    pairNetAgainView = view;
    // ButterKnife's debouncing listener ignores rapid repeated clicks, which stops a double tap
    // from starting a second retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mProgressWheel = Utils.findRequiredViewAsType(source, R.id.progressBarThree, "field 'mProgressWheel'", ProgressWheel.class);
    target.mWifiPairFailIv = Utils.findRequiredViewAsType(source, R.id.wifi_pair_fail_iv, "field 'mWifiPairFailIv'", ImageView.class);
    target.mProgressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'mProgressText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PairNetWifiActivity target = this.target;
    // target is nulled first, so a second call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mWifiStatusTv = null;
    target.mCurWifiName = null;
    target.mResetConnectLy = null;
    target.mCheckNow = null;
    target.mPairNetFailedHint = null;
    target.mPairNetAgain = null;
    target.mProgressWheel = null;
    target.mWifiPairFailIv = null;
    target.mProgressText = null;

    // Removing the listener releases the reference the anonymous listener holds to the activity.
    pairNetAgainView.setOnClickListener(null);
    pairNetAgainView = null;
  }
}
