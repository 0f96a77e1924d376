/*
 * Binds CameraActivity's views and clicks. The constructor looks up each required view in the
 * source view and stores the ones the activity keeps as fields. It attaches debouncing click
 * listeners that call the matching activity method, and holds its own reference to every clicked
 * view. unbind clears the activity's fields and every listener, and calling it a second time
 * throws. The one-argument constructor searches the window's decor view, so the activity's layout
 * must already be set when it is called.
 */
package com.torravel.foreign.wrist.ui.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.enerplex.plus.R;

/**
 * Binds the camera screen's preview, thumbnail, focus mark, bottom bar and flash button, and wires
 * its back, switch-camera, flash, shutter and thumbnail clicks.
 */
public class CameraActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private CameraActivity target;

  /**
   * These references exist only so unbind can detach the listeners; openLight is also stored on
   * the target, but as a separate reference.
   */
  private View openLightView;
  private View backLyView;
  private View changeCameraView;
  private View takeButtonView;
  private View lookIvView;

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target) {
    // The decor view contains the whole window, so any id in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.my_surfaceView, "field 'mSurfaceView'", SurfaceView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.lookPictureIv, "field 'imageView'", ImageView.class);
    target.focusIndex = Utils.findRequiredView(source, R.id.focus_index, "field 'focusIndex'");
    target.bootomRly = Utils.findRequiredView(source, R.id.bootomRly, "field 'bootomRly'");
    // openLight is both a field and a click target, so it is found once, cast to ImageButton, and
    // given its listener on the same view.
    view = Utils.findRequiredView(source, R.id.openLight, "field 'openLight' and method 'onClickLight'");
    target.openLight = Utils.castView(view, R.id.openLight, "field 'openLight'", ImageButton.class);
    openLightView = view;
    // ButterKnife's debouncing listener ignores further clicks until the reset posted by the first
    // has run, so a rapid double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLight();
      }
    });
    // This view and the three after it only receive clicks, so no field is set on the target for
    // them.
    view = Utils.findRequiredView(source, R.id.back_ly, "method 'onClickback'");
    backLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickback();
      }
    });
    view = Utils.findRequiredView(source, R.id.changeCamera, "method 'changeCamera'");
    changeCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.takeButton, "method 'onClickPhoto'");
    takeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.lookIv, "method 'onClickPicture'");
    lookIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPicture();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraActivity target = this.target;
    // A second unbind fails loudly instead of calling setOnClickListener on references that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSurfaceView = null;
    target.imageView = null;
    target.focusIndex = null;
    target.bootomRly = null;
    target.openLight = null;

    // The listeners hold the target, so removing them stops late clicks from reaching a finished
    // activity.
    openLightView.setOnClickListener(null);
    openLightView = null;
    backLyView.setOnClickListener(null);
    backLyView = null;
    changeCameraView.setOnClickListener(null);
    changeCameraView = null;
    takeButtonView.setOnClickListener(null);
    takeButtonView = null;
    lookIvView.setOnClickListener(null);
    lookIvView = null;
  }
}
