/*
 * Connects PickCountryActivity's six view fields to the views with matching ids and clears them
 * again. The one-argument constructor looks the views up under the activity window's decor view.
 * Each lookup uses ButterKnife's findRequiredViewAsType, which throws if the id is missing or the
 * view has another type. unbind nulls every field and the stored target, so it may run only once
 * per binding.
 */
package com.torravel.foreign.system.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.enerplex.plus.R;
import com.torravel.foreign.other.widget.slidebar.SideBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class PickCountryActivity_ViewBinding implements Unbinder {
  private PickCountryActivity target;

  @UiThread
  public PickCountryActivity_ViewBinding(PickCountryActivity target) {
    // The decor view is the root of the whole window, so any of these ids in the activity's
    // content layout is found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickCountryActivity_ViewBinding(PickCountryActivity target, View source) {
    this.target = target;

    target.rvPick = Utils.findRequiredViewAsType(source, R.id.rv_pick, "field 'rvPick'", RecyclerView.class);
    target.side = Utils.findRequiredViewAsType(source, R.id.side, "field 'side'", SideBar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tvLetter'", TextView.class);
    target.searchCountryTv = Utils.findRequiredViewAsType(source, R.id.searchCountryTv, "field 'searchCountryTv'", TextView.class);
    target.searchCodeTv = Utils.findRequiredViewAsType(source, R.id.searchCodeTv, "field 'searchCodeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickCountryActivity target = this.target;
    // The first unbind nulls target, so a second call throws here instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPick = null;
    target.side = null;
    target.etSearch = null;
    target.tvLetter = null;
    target.searchCountryTv = null;
    target.searchCodeTv = null;
  }
}
