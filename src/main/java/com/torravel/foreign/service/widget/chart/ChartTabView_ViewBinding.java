/*
 * Assigns ChartTabView's bottom line and recycler view from the source view by id and type, and
 * nulls them on unbind.
 */
package com.torravel.foreign.service.widget.chart;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.enerplex.plus.R;

public class ChartTabView_ViewBinding implements Unbinder {
  private ChartTabView target;

  @UiThread
  public ChartTabView_ViewBinding(ChartTabView target) {
    // The tab view serves as its own source view.
    this(target, target);
  }

  @UiThread
  public ChartTabView_ViewBinding(ChartTabView target, View source) {
    this.target = target;

    target.bottomLineView = Utils.findRequiredViewAsType(source, R.id.bottomLineView, "field 'bottomLineView'", ChartTabsBottomLineView.class);
    target.indexImageRly = Utils.findRequiredViewAsType(source, R.id.indexImageRly, "field 'indexImageRly'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChartTabView target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the tab view no longer holds references to its child views.
    target.bottomLineView = null;
    target.indexImageRly = null;
  }
}
