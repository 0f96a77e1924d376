/*
 * Binds UserEditActivity's profile-edit views with ButterKnife and routes their clicks to the
 * activity's handler methods. The constructor finds each view by id under the source view, casts
 * it to its field type and stores it on the activity. Views that have a handler also get a
 * DebouncingOnClickListener and are kept in a private field here. unbind nulls the activity's
 * fields, then uses those private copies to detach the listeners, since the activity's own fields
 * are null by then; a second unbind throws IllegalStateException.
 */
package com.torravel.foreign.user.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.enerplex.plus.R;
import com.torravel.foreign.other.widget.edittext.EditTextWithClear;
import com.torravel.foreign.other.widget.imageview.CircleImageView;
import com.torravel.foreign.other.widget.switchbutton.SwitchButton;

public class UserEditActivity_ViewBinding implements Unbinder {
  private UserEditActivity target;

  /**
   * Private copies of every view that got a click listener, kept only so unbind can remove the
   * listeners after the activity's fields are cleared.
   */
  private View userHeadView;
  private View ageView;
  private View lAgeView;
  private View heightView;
  private View lHeightView;
  private View lPwdView;
  private View lRegView;
  private View confirmBtnView;
  private View manLyView;
  private View womanLyView;
  private View lModelView;
  private View defaultAreaCodeView;
  private View phoneNumberChangePwdView;

  @UiThread
  public UserEditActivity_ViewBinding(UserEditActivity target) {
    // The decor view is the search root, so the activity's layout must be set first. Any id that
    // is not found makes findRequiredView throw, naming the field in its message.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserEditActivity_ViewBinding(final UserEditActivity target, View source) {
    this.target = target;

    View view;
    // The descriptive string is used only in the exception message, raised if user_head is missing
    // or is not a CircleImageView.
    view = Utils.findRequiredView(source, R.id.user_head, "field 'userHead' and method 'onClickUserHead'");
    target.userHead = Utils.castView(view, R.id.user_head, "field 'userHead'", CircleImageView.class);
    userHeadView = view;
    // The debounced listener ignores further clicks until its posted re-enable runs, so a quick
    // double tap calls onClickUserHead once. The anonymous listener holds the activity, which is
    // why unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUserHead();
      }
    });
    target.lUserHead = Utils.findRequiredViewAsType(source, R.id.l_user_head, "field 'lUserHead'", RelativeLayout.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
    target.nameLly = Utils.findRequiredViewAsType(source, R.id.nameLly, "field 'nameLly'", LinearLayout.class);
    // ageTv and its row l_age both call onClickChangeAge, so a tap on the text or on the row does
    // the same thing.
    view = Utils.findRequiredView(source, R.id.ageTv, "field 'ageTv' and method 'onClickChangeAge'");
    target.ageTv = Utils.castView(view, R.id.ageTv, "field 'ageTv'", TextView.class);
    ageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeAge();
      }
    });
    view = Utils.findRequiredView(source, R.id.l_age, "field 'lAge' and method 'onClickChangeAge'");
    target.lAge = Utils.castView(view, R.id.l_age, "field 'lAge'", LinearLayout.class);
    lAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeAge();
      }
    });
    // heightTv and l_height share onClickHeight in the same way as the age pair above.
    view = Utils.findRequiredView(source, R.id.heightTv, "field 'heightTv' and method 'onClickHeight'");
    target.heightTv = Utils.castView(view, R.id.heightTv, "field 'heightTv'", TextView.class);
    heightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHeight();
      }
    });
    view = Utils.findRequiredView(source, R.id.l_height, "field 'lHeight' and method 'onClickHeight'");
    target.lHeight = Utils.castView(view, R.id.l_height, "field 'lHeight'", LinearLayout.class);
    lHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHeight();
      }
    });
    // l_pwd shares onClickChangePwd with phoneNumberChangePwdTv, bound near the end.
    view = Utils.findRequiredView(source, R.id.l_pwd, "field 'lPwd' and method 'onClickChangePwd'");
    target.lPwd = Utils.castView(view, R.id.l_pwd, "field 'lPwd'", LinearLayout.class);
    lPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangePwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.l_reg, "field 'lReg' and method 'onClickRegister'");
    target.lReg = Utils.castView(view, R.id.l_reg, "field 'lReg'", RelativeLayout.class);
    lRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onClickEdit'");
    target.confirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'confirmBtn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit();
      }
    });
    // The icon and text views beside manLy and womanLy get no listener; taps reach selectSexMan
    // and selectSexWoman only through the two row layouts.
    target.registerManIv = Utils.findRequiredViewAsType(source, R.id.registerManIv, "field 'registerManIv'", ImageView.class);
    target.registerManTv = Utils.findRequiredViewAsType(source, R.id.registerManTv, "field 'registerManTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.manLy, "field 'manLy' and method 'selectSexMan'");
    target.manLy = Utils.castView(view, R.id.manLy, "field 'manLy'", LinearLayout.class);
    manLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSexMan();
      }
    });
    target.registerWomanIv = Utils.findRequiredViewAsType(source, R.id.registerWomanIv, "field 'registerWomanIv'", ImageView.class);
    target.registerWomanTv = Utils.findRequiredViewAsType(source, R.id.registerWomanTv, "field 'registerWomanTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.womanLy, "field 'womanLy' and method 'selectSexWoman'");
    target.womanLy = Utils.castView(view, R.id.womanLy, "field 'womanLy'", LinearLayout.class);
    womanLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSexWoman();
      }
    });
    // The athlete rows and the SwitchButton get no click listener in this class.
    target.athleteRl = Utils.findRequiredViewAsType(source, R.id.athleteRl, "field 'athleteRl'", RelativeLayout.class);
    target.athleteRlDesc = Utils.findRequiredViewAsType(source, R.id.athleteRl_desc, "field 'athleteRlDesc'", RelativeLayout.class);
    target.athleteSb = Utils.findRequiredViewAsType(source, R.id.athleteSb, "field 'athleteSb'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.l_model, "field 'lModel' and method 'onClickUserMode'");
    target.lModel = Utils.castView(view, R.id.l_model, "field 'lModel'", LinearLayout.class);
    lModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUserMode();
      }
    });
    target.modelTv = Utils.findRequiredViewAsType(source, R.id.modelTv, "field 'modelTv'", TextView.class);
    // modelLine and athleteModeLine are bound as plain View, so there is no cast and a view of any
    // type with that id is accepted.
    target.modelLine = Utils.findRequiredView(source, R.id.v_model_line, "field 'modelLine'");
    target.createDesTv = Utils.findRequiredViewAsType(source, R.id.user_info_create, "field 'createDesTv'", TextView.class);
    target.gdprDescTv = Utils.findRequiredViewAsType(source, R.id.gdpr_desc_tv, "field 'gdprDescTv'", TextView.class);
    target.athleteModeLine = Utils.findRequiredView(source, R.id.v_athlete_mode_line, "field 'athleteModeLine'");
    target.gdprDescHintLayout = Utils.findRequiredViewAsType(source, R.id.gdprDescHintLayout, "field 'gdprDescHintLayout'", LinearLayout.class);
    // defaultAreaCodeTv is both a field and the only view wired to onClickDefaultAreaCodeTv.
    view = Utils.findRequiredView(source, R.id.defaultAreaCodeTv, "field 'defaultAreaCodeTv' and method 'onClickDefaultAreaCodeTv'");
    target.defaultAreaCodeTv = Utils.castView(view, R.id.defaultAreaCodeTv, "field 'defaultAreaCodeTv'", TextView.class);
    defaultAreaCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDefaultAreaCodeTv();
      }
    });
    // phoneNumberEt must be an EditTextWithClear in the layout, not a plain EditText, or the typed
    // lookup throws.
    target.phoneNumberEt = Utils.findRequiredViewAsType(source, R.id.phoneNumberEt, "field 'phoneNumberEt'", EditTextWithClear.class);
    target.phoneNumberLayout = Utils.findRequiredViewAsType(source, R.id.PhoneNumberLayout, "field 'phoneNumberLayout'", RelativeLayout.class);
    target.phoneNumberHintLayout = Utils.findRequiredViewAsType(source, R.id.phoneNumberHintLayout, "field 'phoneNumberHintLayout'", LinearLayout.class);
    // The second view routed to onClickChangePwd, next to l_pwd, so both open the same handler.
    view = Utils.findRequiredView(source, R.id.phoneNumberChangePwdTv, "field 'phoneNumberChangePwdTv' and method 'onClickChangePwd'");
    target.phoneNumberChangePwdTv = Utils.castView(view, R.id.phoneNumberChangePwdTv, "field 'phoneNumberChangePwdTv'", TextView.class);
    phoneNumberChangePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangePwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before nulling the field, so the activity's fields can still be
    // cleared below while a repeated call hits the null check and throws.
    UserEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference on the activity, including the clickable ones; their listeners
    // are removed afterwards through this class's own copies.
    target.userHead = null;
    target.lUserHead = null;
    target.nameEt = null;
    target.nameLly = null;
    target.ageTv = null;
    target.lAge = null;
    target.heightTv = null;
    target.lHeight = null;
    target.lPwd = null;
    target.lReg = null;
    target.confirmBtn = null;
    target.registerManIv = null;
    target.registerManTv = null;
    target.manLy = null;
    target.registerWomanIv = null;
    target.registerWomanTv = null;
    target.womanLy = null;
    target.athleteRl = null;
    target.athleteRlDesc = null;
    target.athleteSb = null;
    target.lModel = null;
    target.modelTv = null;
    target.modelLine = null;
    target.createDesTv = null;
    target.gdprDescTv = null;
    target.athleteModeLine = null;
    target.gdprDescHintLayout = null;
    target.defaultAreaCodeTv = null;
    target.phoneNumberEt = null;
    target.phoneNumberLayout = null;
    target.phoneNumberHintLayout = null;
    target.phoneNumberChangePwdTv = null;

    // Clearing the listener breaks the link from the view back to the activity that the anonymous
    // listener closes over. The copy is then dropped so this binding holds no views.
    userHeadView.setOnClickListener(null);
    userHeadView = null;
    ageView.setOnClickListener(null);
    ageView = null;
    lAgeView.setOnClickListener(null);
    lAgeView = null;
    heightView.setOnClickListener(null);
    heightView = null;
    lHeightView.setOnClickListener(null);
    lHeightView = null;
    lPwdView.setOnClickListener(null);
    lPwdView = null;
    lRegView.setOnClickListener(null);
    lRegView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    manLyView.setOnClickListener(null);
    manLyView = null;
    womanLyView.setOnClickListener(null);
    womanLyView = null;
    lModelView.setOnClickListener(null);
    lModelView = null;
    defaultAreaCodeView.setOnClickListener(null);
    defaultAreaCodeView = null;
    phoneNumberChangePwdView.setOnClickListener(null);
    phoneNumberChangePwdView = null;
  }
}
