/*
 * Wires the menu row of MineAdapter. The constructor copies four icons and two layouts into the
 * holder's fields and puts click handlers on four layouts that call the holder's feedback,
 * question, setting and add-user methods. The clicked layouts are also kept in this object's own
 * fields, so unbind can detach their listeners after it nulls the holder's fields.
 */
package com.torravel.foreign.user.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.enerplex.plus.R;

public class MineAdapter$MineMainViewHolder_ViewBinding implements Unbinder {
  private MineAdapter.MineMainViewHolder target;

  /**
   * Kept only so unbind can remove the listener; the same view is also stored in
   * target.feedbackLly.
   */
  private View feedbackLlyView;

  private View questionLlyView;

  private View settingLlyView;

  private View addUserLlyView;

  @UiThread
  public MineAdapter$MineMainViewHolder_ViewBinding(final MineAdapter.MineMainViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.settingIv = Utils.findRequiredViewAsType(source, R.id.settingIv, "field 'settingIv'", ImageView.class);
    target.addUserIv = Utils.findRequiredViewAsType(source, R.id.addUserIv, "field 'addUserIv'", ImageView.class);
    target.questionIv = Utils.findRequiredViewAsType(source, R.id.questionIv, "field 'questionIv'", ImageView.class);
    target.feedbackIv = Utils.findRequiredViewAsType(source, R.id.feedbackIv, "field 'feedbackIv'", ImageView.class);
    // findRequiredView throws if source has no view with this id, and the message names the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.feedbackLly, "field 'feedbackLly' and method 'feedbackLlyOnClick'");
    target.feedbackLly = Utils.castView(view, R.id.feedbackLly, "field 'feedbackLly'", LinearLayout.class);
    feedbackLlyView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a fast double tap
    // calls the holder method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.feedbackLlyOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.questionLly, "field 'questionLly' and method 'questionOnClick'");
    target.questionLly = Utils.castView(view, R.id.questionLly, "field 'questionLly'", LinearLayout.class);
    questionLlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.questionOnClick();
      }
    });
    // setLly and addUserLly are click targets only; the holder has no field for them, so there is
    // no castView step.
    view = Utils.findRequiredView(source, R.id.setLly, "method 'settingOnClick'");
    settingLlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.settingOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.addUserLly, "method 'AddUserOnClick'");
    addUserLlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.AddUserOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAdapter.MineMainViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingIv = null;
    target.addUserIv = null;
    target.questionIv = null;
    target.feedbackIv = null;
    target.feedbackLly = null;
    target.questionLly = null;

    // Clearing the listeners drops the anonymous classes' hold on target, so the views no longer
    // reach the holder after unbind.
    feedbackLlyView.setOnClickListener(null);
    feedbackLlyView = null;
    questionLlyView.setOnClickListener(null);
    questionLlyView = null;
    settingLlyView.setOnClickListener(null);
    settingLlyView = null;
    addUserLlyView.setOnClickListener(null);
    addUserLlyView = null;
  }
}
