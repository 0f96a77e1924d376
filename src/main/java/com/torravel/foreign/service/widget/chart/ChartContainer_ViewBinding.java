/*
 * Fills ChartContainer's five view fields from a source view by id, failing through
 * findRequiredViewAsType if a view is missing or has another type. unbind clears those fields
 * again.
 */
package com.torravel.foreign.service.widget.chart;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.enerplex.plus.R;
import com.torravel.foreign.other.widget.custombtntextview.HasBgButton;

public class ChartContainer_ViewBinding implements Unbinder {
  private ChartContainer target;

  @UiThread
  public ChartContainer_ViewBinding(ChartContainer target) {
    // Uses the container itself as the view tree to search.
    this(target, target);
  }

  @UiThread
  public ChartContainer_ViewBinding(ChartContainer target, View source) {
    this.target = target;

    target.timeTypeTv = Utils.findRequiredViewAsType(source, R.id.timeTypeTv, "field 'timeTypeTv'", HasBgButton.class);
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.valueTv, "field 'valueTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'typeTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    target.chartView = Utils.findRequiredViewAsType(source, R.id.chartView, "field 'chartView'", ChartView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChartContainer target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the container's references to its child views.
    target.timeTypeTv = null;
    target.valueTv = null;
    target.typeTv = null;
    target.dateTv = null;
    target.chartView = null;
  }
}
