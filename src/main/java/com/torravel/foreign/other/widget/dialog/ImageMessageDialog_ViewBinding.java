/*
 * Binds the views of an ImageMessageDialog after the base binding has bound the button bar,
 * failing if any required view is missing from the root. The toggle text and both buttons get
 * debouncing click listeners that all call onNeverRemindClick, which tells them apart by id.
 * unbind reverses this in order: it clears the fields, detaches the listeners, then lets the base
 * clear its own field.
 */
package com.torravel.foreign.other.widget.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.enerplex.plus.R;

import androidx.annotation.UiThread;

public class ImageMessageDialog_ViewBinding extends BaseDialog_ViewBinding {
  /**
   * Kept apart from the base class's target so each level checks and clears its own reference.
   */
  private ImageMessageDialog target;

  private View neverRemindTvView;
  private View btnImageCancelView;
  private View btnImageConfirmView;

  @UiThread
  public ImageMessageDialog_ViewBinding(ImageMessageDialog target) {
    // The one-argument form searches the dialog window's decor view, which holds the inflated
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageMessageDialog_ViewBinding(final ImageMessageDialog target, View source) {
    // Runs first so dialogBtnBar is bound before this class's fields; the same bar is bound again
    // to btnLayout below, so both fields point at one view.
    super(target, source);

    this.target = target;

    View view;
    target.topTv = Utils.findRequiredViewAsType(source, R.id.topTv, "field 'topTv'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.bottomTv = Utils.findRequiredViewAsType(source, R.id.bottomTv, "field 'bottomTv'", TextView.class);
    target.lookMeasureLly = Utils.findRequiredViewAsType(source, R.id.lookMeasureLly, "field 'lookMeasureLly'", ViewGroup.class);
    target.rightMeasureTv = Utils.findRequiredViewAsType(source, R.id.rightMeasureTv, "field 'rightMeasureTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.neverRemindTv, "field 'neverRemindTv' and method 'onNeverRemindClick'");
    target.neverRemindTv = Utils.castView(view, R.id.neverRemindTv, "field 'neverRemindTv'", TextView.class);
    // Each clickable view is kept so unbind can remove its listener.
    neverRemindTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNeverRemindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_image_cancel, "field 'btnImageCancel' and method 'onNeverRemindClick'");
    target.btnImageCancel = Utils.castView(view, R.id.btn_image_cancel, "field 'btnImageCancel'", Button.class);
    btnImageCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNeverRemindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_image_confirm, "field 'btnImageConfirm' and method 'onNeverRemindClick'");
    target.btnImageConfirm = Utils.castView(view, R.id.btn_image_confirm, "field 'btnImageConfirm'", Button.class);
    btnImageConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNeverRemindClick(v);
      }
    });
    target.line = Utils.findRequiredView(source, R.id.base_custom_dialog_divider, "field 'line'");
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.dialog_btn_bar, "field 'btnLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ImageMessageDialog target = this.target;
    // A second unbind throws rather than acting on fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTv = null;
    target.imageView = null;
    target.bottomTv = null;
    target.lookMeasureLly = null;
    target.rightMeasureTv = null;
    target.neverRemindTv = null;
    target.btnImageCancel = null;
    target.btnImageConfirm = null;
    target.line = null;
    target.btnLayout = null;
    // Removing the listeners stops clicks from reaching the dialog after its fields are null.
    neverRemindTvView.setOnClickListener(null);
    neverRemindTvView = null;
    btnImageCancelView.setOnClickListener(null);
    btnImageCancelView = null;
    btnImageConfirmView.setOnClickListener(null);
    btnImageConfirmView = null;

    // The base unbind runs last and clears dialogBtnBar.
    super.unbind();
  }
}
