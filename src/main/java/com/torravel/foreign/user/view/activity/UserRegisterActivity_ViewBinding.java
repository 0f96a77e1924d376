/*
 * Binds UserRegisterActivity's view fields to views found under a source view and routes clicks on
 * ten of them to the activity's handler methods through debounced listeners. Each lookup throws if
 * its id is missing or the view has the wrong class, so the whole layout must already be in place
 * when the constructor runs on the UI thread. Every clickable view is also kept in a private field
 * of this class, so that unbind can still reach it after the activity's own fields are cleared.
 * unbind works once per binding; a second call throws.
 */
package com.torravel.foreign.user.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.enerplex.plus.R;
import com.torravel.foreign.other.widget.edittext.EditTextWithClear;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class UserRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the binding as already cleared.
   */
  private UserRegisterActivity target;

  /**
   * These private View fields hold the same views as the activity's clickable fields, because
   * unbind nulls the activity's fields first and still needs these references to remove the
   * listeners.
   */
  private View nextBtnView;

  private View loginTvView;

  private View feedBackView;

  private View termsOfUserView;

  private View privacyPolicyView;

  private View defaultAreaCodeTvView;

  private View facebookIvView;

  private View googleIvView;

  private View tvPrivacyPolicyView;

  private View tvTouristModeView;

  @UiThread
  public UserRegisterActivity_ViewBinding(UserRegisterActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRegisterActivity_ViewBinding(final UserRegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException carrying the quoted description when the
    // id is absent or the view is not of the given class. A layout change therefore fails fast
    // here instead of leaving a null field.
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.emailEt, "field 'emailEt'", EditTextWithClear.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.passwordEt, "field 'passwordEt'", EditTextWithClear.class);
    target.surePwdEt = Utils.findRequiredViewAsType(source, R.id.surePwdEt, "field 'surePwdEt'", EditTextWithClear.class);
    target.passwordImg = Utils.findRequiredViewAsType(source, R.id.passwordImg, "field 'passwordImg'", ImageView.class);
    target.surePwdImg = Utils.findRequiredViewAsType(source, R.id.surePwdImg, "field 'surePwdImg'", ImageView.class);
    // For clickable views the lookup and the cast are split so that one View reference can be cast
    // into the typed field, stored for unbind and given a listener. The description names both the
    // field and the handler.
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onClickNext'");
    target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs, and that
    // guard is shared by all such listeners. A fast double tap, or a tap on two bound views at
    // once, calls only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginTv, "field 'loginTv' and method 'onClickLogin'");
    target.loginTv = Utils.castView(view, R.id.loginTv, "field 'loginTv'", TextView.class);
    loginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedBack, "field 'feedBack' and method 'onClickFeedBackTv'");
    target.feedBack = Utils.castView(view, R.id.feedBack, "field 'feedBack'", TextView.class);
    feedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFeedBackTv();
      }
    });
    // Views that only need a field are bound in a single call, with no listener and no private
    // reference.
    target.privacyPolicyLly = Utils.findRequiredViewAsType(source, R.id.PrivacyPolicy_Lly, "field 'privacyPolicyLly'", LinearLayout.class);
    target.checkPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.check_PrivacyPolicy, "field 'checkPrivacyPolicy'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.terms_of_user, "field 'termsOfUser' and method 'onClickTermsOfUserTv'");
    target.termsOfUser = Utils.castView(view, R.id.terms_of_user, "field 'termsOfUser'", TextView.class);
    termsOfUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTermsOfUserTv();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "field 'privacyPolicy' and method 'onClickPrivacyPolicyTv'");
    target.privacyPolicy = Utils.castView(view, R.id.privacy_policy, "field 'privacyPolicy'", TextView.class);
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPrivacyPolicyTv();
      }
    });
    view = Utils.findRequiredView(source, R.id.defaultAreaCodeTv, "field 'defaultAreaCodeTv' and method 'onClickDefaultAreaCodeTv'");
    target.defaultAreaCodeTv = Utils.castView(view, R.id.defaultAreaCodeTv, "field 'defaultAreaCodeTv'", TextView.class);
    defaultAreaCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDefaultAreaCodeTv();
      }
    });
    target.phoneNumberEt = Utils.findRequiredViewAsType(source, R.id.phoneNumberEt, "field 'phoneNumberEt'", EditTextWithClear.class);
    target.phoneNumberLayout = Utils.findRequiredViewAsType(source, R.id.PhoneNumberLayout, "field 'phoneNumberLayout'", RelativeLayout.class);
    target.phoneNumberHintLayout = Utils.findRequiredViewAsType(source, R.id.phoneNumberHintLayout, "field 'phoneNumberHintLayout'", LinearLayout.class);
    target.loginTvLayout = Utils.findRequiredViewAsType(source, R.id.loginTvLayout, "field 'loginTvLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.facebookIv, "field 'facebookIv' and method 'onClickFacebookIv'");
    target.facebookIv = Utils.castView(view, R.id.facebookIv, "field 'facebookIv'", ImageView.class);
    facebookIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFacebookIv();
      }
    });
    // The typed field is iv_google_sign_in, but the listener reference is kept in googleIvView,
    // which is the name unbind uses.
    view = Utils.findRequiredView(source, R.id.iv_google_sign_in, "field 'iv_google_sign_in' and method 'onClickGoogleIv'");
    target.iv_google_sign_in = Utils.castView(view, R.id.iv_google_sign_in, "field 'iv_google_sign_in'", ImageView.class);
    googleIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoogleIv();
      }
    });
    target.privacyPolicyLayout = Utils.findRequiredViewAsType(source, R.id.privacy_policy_layout, "field 'privacyPolicyLayout'", LinearLayout.class);
    target.ivAgree = Utils.findRequiredViewAsType(source, R.id.iv_agree, "field 'ivAgree'", ImageView.class);
    target.checkLayout = Utils.findRequiredViewAsType(source, R.id.check_layout, "field 'checkLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'onClickExampleCo'");
    target.tvPrivacyPolicy = Utils.castView(view, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
    tvPrivacyPolicyView = view;
    // Clicks on tv_privacy_policy go to a different handler from the one privacy_policy uses at
    // the listener above.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickYolanda();
      }
    });
    view = Utils.findRequiredView(source, R.id.touristModeTv, "field 'tvTouristMode' and method 'onClickTouristModeTv'");
    target.tvTouristMode = Utils.castView(view, R.id.touristModeTv, "field 'tvTouristMode'", TextView.class);
    tvTouristModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTouristModeTv();
      }
    });
    // The push service views are bound for display only and get no click handlers.
    target.layoutRegisterPushService = Utils.findRequiredViewAsType(source, R.id.register_push_service, "field 'layoutRegisterPushService'", LinearLayout.class);
    target.ivRegisterPushService = Utils.findRequiredViewAsType(source, R.id.iv_register_push_service, "field 'ivRegisterPushService'", ImageView.class);
    target.tvRegisterPushService = Utils.findRequiredViewAsType(source, R.id.tv_register_push_service, "field 'tvRegisterPushService'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before anything else. A repeated
    // unbind therefore hits the null check and throws instead of clearing twice.
    UserRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to its views.
    target.emailEt = null;
    target.passwordEt = null;
    target.surePwdEt = null;
    target.passwordImg = null;
    target.surePwdImg = null;
    target.nextBtn = null;
    target.loginTv = null;
    target.feedBack = null;
    target.privacyPolicyLly = null;
    target.checkPrivacyPolicy = null;
    target.termsOfUser = null;
    target.privacyPolicy = null;
    target.defaultAreaCodeTv = null;
    target.phoneNumberEt = null;
    target.phoneNumberLayout = null;
    target.phoneNumberHintLayout = null;
    target.loginTvLayout = null;
    target.facebookIv = null;
    target.iv_google_sign_in = null;
    target.privacyPolicyLayout = null;
    target.ivAgree = null;
    target.checkLayout = null;
    target.tvPrivacyPolicy = null;
    target.tvTouristMode = null;
    target.layoutRegisterPushService = null;
    target.ivRegisterPushService = null;
    target.tvRegisterPushService = null;

    // Each anonymous listener captures target, so it is detached from its view and the stored
    // reference is then nulled. Without this the views would keep the activity reachable.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    loginTvView.setOnClickListener(null);
    loginTvView = null;
    feedBackView.setOnClickListener(null);
    feedBackView = null;
    termsOfUserView.setOnClickListener(null);
    termsOfUserView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    defaultAreaCodeTvView.setOnClickListener(null);
    defaultAreaCodeTvView = null;
    facebookIvView.setOnClickListener(null);
    facebookIvView = null;
    googleIvView.setOnClickListener(null);
    googleIvView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
    tvTouristModeView.setOnClickListener(null);
    tvTouristModeView = null;
  }
}
