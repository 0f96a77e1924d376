/*
 * Runs the sign-up screen. initView shows or hides the privacy, phone, push, tourist and
 * social-login views according to AppConfig flags, and wires the Facebook and Google helpers and
 * the RegisterPresenter. onClickNext checks the email and password fields and the privacy consent,
 * then passes the data to the presenter. Facebook and Google sign-ins send their token to
 * ThirdPartyLoginHelper.checkThirdAccount, and the answer returns through the ThirdLoginView
 * callbacks in this class. onActivityResult routes results from the country picker, Google and
 * Facebook. The privacy, push and password-visibility flags are shared between the click handlers
 * and the validation step.
 */
package com.torravel.foreign.user.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.enerplex.plus.R;
import com.facebook.CallbackManager;
import com.torravel.foreign.domain.base.http.HttpConfig;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl;
import com.torravel.foreign.main.view.activity.SyncMeasureGuideActivity;
import com.torravel.foreign.other.image.ImageUtils;
import com.torravel.foreign.other.toast.ToastMaker;
import com.torravel.foreign.other.widget.edittext.EditTextWithClear;
import com.torravel.foreign.other.widget.slidebar.Country;
import com.torravel.foreign.system.view.activity.PickCountryActivity;
import com.torravel.foreign.user.model.LoginState;
import com.torravel.foreign.user.presentationImpl.RegisterPresenter;
import com.torravel.foreign.user.utils.FacebookLoginHelper;
import com.torravel.foreign.user.utils.GoogleLoginHelper;
import com.torravel.foreign.user.utils.GoogleSignInManager;
import com.torravel.foreign.user.utils.ThirdPartyLoginHelper;

import base.BaseActivity;

import appconfig.AppConfig;

import display.DisplayUtils;

import googlelogin.GoogleSignInCallback;

import androidx.annotation.Nullable;

import ixnoRia.StringUtils;

import drawables.ShapeDrawables;

import shape.ShapeUtils;

import thirdlogin.ThirdLoginView;

import renvaTra.LoginKeys;

/**
 * 注册页面
 */
public class UserRegisterActivity extends BaseActivity implements LoginKeys ,ThirdLoginView{

    /**
     * Created and attached in initView, so onClickNext depends on initView having run first.
     */
    private RegisterPresenter presenter;

    /**
     * Holds the time of the last click that isRapidClick accepted. It starts at 0, so the first
     * click gives a huge interval and is always accepted.
     */
    private long lastClickTime;

    @BindView(R.id.loginTv)
    TextView loginTv;
    @BindView(R.id.loginTvLayout)
    LinearLayout loginTvLayout;
    @BindView(R.id.defaultAreaCodeTv)
    TextView defaultAreaCodeTv;
    @BindView(R.id.emailEt)
    EditTextWithClear emailEt;
    @BindView(R.id.phoneNumberHintLayout)
    LinearLayout phoneNumberHintLayout;
    @BindView(R.id.PhoneNumberLayout)
    RelativeLayout phoneNumberLayout;
    @BindView(R.id.phoneNumberEt)
    EditTextWithClear phoneNumberEt;
    @BindView(R.id.passwordEt)
    EditTextWithClear passwordEt;
    @BindView(R.id.surePwdEt)
    EditTextWithClear surePwdEt;
    @BindView(R.id.check_PrivacyPolicy)
    CheckBox checkPrivacyPolicy;
    @BindView(R.id.nextBtn)
    Button nextBtn;
    @BindView(R.id.feedBack)
    TextView feedBack;
    @BindView(R.id.terms_of_user)
    TextView termsOfUser;
    @BindView(R.id.privacy_policy)
    TextView privacyPolicy;
    @BindView(R.id.privacy_policy_layout)
    LinearLayout privacyPolicyLayout;
    @BindView(R.id.PrivacyPolicy_Lly)
    LinearLayout privacyPolicyLly;
    @BindView(R.id.touristModeTv)
    TextView tvTouristMode;
    @BindView(R.id.passwordImg)
    ImageView passwordImg;
    @BindView(R.id.surePwdImg)
    ImageView surePwdImg;
    @BindView(R.id.check_layout)
    LinearLayout checkLayout;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    @BindView(R.id.iv_agree)
    ImageView ivAgree;

    @BindView(R.id.facebookIv)
    ImageView facebookIv;

    @BindView(R.id.iv_google_sign_in)
    ImageView iv_google_sign_in;


    @BindView(R.id.register_push_service)
    LinearLayout layoutRegisterPushService;
    @BindView(R.id.iv_register_push_service)
    ImageView ivRegisterPushService;
    @BindView(R.id.tv_register_push_service)
    TextView tvRegisterPushService;

    /**
     * Flipped by the check layout only when no privacy checkbox is used. In that mode it gates
     * onClickNext and both social-login buttons.
     */
    private boolean privacyAgreed = false;
    /**
     * Each visibility flag tracks whether its field is unmasked. Both start false because initView
     * masks both fields.
     */
    private boolean passwordVisible = false;
    private boolean surePwdVisible = false;
    /**
     * Turned into the 0/1 agreeStatus that onClickNext sends to the presenter.
     */
    private boolean pushServiceChecked = false;

    /**
     * Used only in navigateAfterLogin, to read the owner user's id.
     */
    private UserRepositoryImpl userRepository = new UserRepositoryImpl();

    /**
     * Request code that onActivityResult uses to spot the PickCountryActivity result.
     */
    private static final int requestCountryCode = 111;

    private FacebookLoginHelper facebookLoginHelper;

    /**
     * Created only when the Google icon is shown.
     */
    private GoogleLoginHelper googleHelper;

    private ThirdPartyLoginHelper thirdPartyLoginHelper;



    /**
     * Flips the consent flag and swaps the icon. The selected icon is tinted with the theme
     * colour, while the unselected one is the plain drawable.
     */
    private void toggleAgree(View view){
        privacyAgreed = !privacyAgreed;
        if (privacyAgreed){
            ivAgree.setImageDrawable(ShapeDrawables.createTintedBitmapDrawable(this, getThemeColor(), R.drawable.privacy_policy_selected));
        }else {
            ivAgree.setImageDrawable(getResources().getDrawable(R.drawable.privacy_policy_normal));
        }
    }
    /**
     * Same toggle pattern as toggleAgree, applied to the push-service opt-in.
     */
    private void togglePushService(View view){
        pushServiceChecked = !pushServiceChecked;
        if (pushServiceChecked){
            ivRegisterPushService.setImageDrawable(ShapeDrawables.createTintedBitmapDrawable(this, getThemeColor(), R.drawable.privacy_policy_selected));
        }else {
            ivRegisterPushService.setImageDrawable(getResources().getDrawable(R.drawable.privacy_policy_normal));
        }
    }
    /**
     * Switches the field between masked and plain text and shows the closed-eye or open-eye icon
     * to match. The cursor is then placed at the end of the text so typing continues after the
     * last character.
     */
    private void togglePasswordVisibility(View view){
        if (passwordVisible) {
            passwordImg.setImageBitmap(loadPasswordIcon(R.drawable.password_close));
            passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordVisible = false;
        }else {
            passwordImg.setImageBitmap(loadPasswordIcon(R.drawable.password_open));
            passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordVisible = true;
        }
        passwordEt.setSelection(passwordEt.getText().toString().length());
    }
    /**
     * Mirror of togglePasswordVisibility for the confirmation field, with its own flag and icon.
     */
    private void toggleSurePwdVisibility(View view){
        if (surePwdVisible) {
            surePwdImg.setImageBitmap(loadPasswordIcon(R.drawable.password_close));
            surePwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            surePwdVisible = false;
        }else {
            surePwdImg.setImageBitmap(loadPasswordIcon(R.drawable.password_open));
            surePwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            surePwdVisible = true;
        }
        surePwdEt.setSelection(surePwdEt.getText().toString().length());
    }
    /**
     * Decodes the drawable as a bitmap and recolours its pixels with the theme colour through
     * ImageUtils.replaceColorPix.
     */
    private Bitmap loadPasswordIcon(int res){
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), res);;
        bitmap = ImageUtils.replaceColorPix(getThemeColor(), bitmap);
        return bitmap;
    }

    /**
     * This screen takes no action on these ThirdLoginView callbacks.
     */
    @Override
    public void onIntentNoOp(@org.jetbrains.annotations.NotNull Intent event) {

    }

    @Override
    public void onCallbackNoOp() {

    }

    @Override
    public void onThirdAccountChecked(@org.jetbrains.annotations.NotNull String type, @org.jetbrains.annotations.NotNull String token, @org.jetbrains.annotations.NotNull String thirdAccount) {

    }

    @Override
    public void onThirdAccountBound(@org.jetbrains.annotations.NotNull String type, @org.jetbrains.annotations.NotNull String token, @org.jetbrains.annotations.NotNull String userId, @org.jetbrains.annotations.NotNull String thirdAccount) {

    }

    /**
     * A merge-scheme user is logged in straight away with the same type and token. Any other user
     * is sent to bind an email first. The broadcast below is sent in both cases.
     */
    @Override
    public void onThirdAccountLoginResult(@org.jetbrains.annotations.NotNull String thirdAccount, @org.jetbrains.annotations.NotNull String type, @org.jetbrains.annotations.NotNull String token, boolean mergeSchemeUser, boolean consensusAgreed){

        if(mergeSchemeUser) {
            thirdPartyLoginHelper.loginWithThirdAccount(type, token);

        } else {
                startActivity(ThirdAccountBindEmailActivity.newIntent(this, type, token));
        }
        //用于关闭H5webview页面
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("broadcast_h5_finish"));
    }

    @Override
    public void navigateAfterLogin() {
        // Two LoginState singletons are used here: the user.model one is set to logged in, and the
        // domain repositoryImpl one is checked below.
        LoginState.INSTANCE.setLoggedIn(true);
        // With tourist mode, an existing domain login goes to the sync guide. Checkbox mode first
        // logs in the owner user and then goes to the guide. Any other case opens
        // UpdateWarnActivity. Without tourist mode the guide is always opened.
        if(AppConfig.isTouristModeSupported()) {
            if(com.torravel.foreign.domain.user.repositoryImpl.LoginState.INSTANCE.isLogin()) {
                startActivity3(SyncMeasureGuideActivity.Companion.createIntent(UserRegisterActivity.this, false));
            } else if (AppConfig.usesPrivacyCheckBox()) {
                com.torravel.foreign.domain.user.repositoryImpl.LoginState.INSTANCE.login(userRepository.findOwnerUser().getId(), true, 0);
                startActivity3(SyncMeasureGuideActivity.Companion.createIntent(UserRegisterActivity.this, false));
            } else {
                startActivity3(UpdateWarnActivity.getCallIntent(this, UpdateWarnActivity.Type.getDefault()));
            }
        } else
            startActivity3(SyncMeasureGuideActivity.Companion.createIntent(UserRegisterActivity.this, false));
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    protected void initView() {
        // Checkbox mode shows privacyPolicyLly and skips the phone-number and consent-toggle setup
        // entirely. That setup runs only in the other branch.
        if(AppConfig.usesPrivacyCheckBox()) {
            privacyPolicyLly.setVisibility(View.VISIBLE);
            privacyPolicyLayout.setVisibility(View.GONE);
        } else {
            privacyPolicyLly.setVisibility(View.GONE);
            privacyPolicyLayout.setVisibility(View.VISIBLE);

            if(AppConfig.isPhoneNumberEnabled()) {
                phoneNumberLayout.setVisibility(View.VISIBLE);
                phoneNumberHintLayout.setVisibility(View.VISIBLE);
                // When the phone row is shown, the login link is centred and pushed 63.5dp down.
                // requestLayout makes the changed margin take effect.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) loginTvLayout.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) loginTv.getLayoutParams();
                marginLayoutParams.setMargins(0, DisplayUtils.dpToPx(63.5f), 0, 0);
                loginTv.requestLayout();

                // The area code text is replaced only when a non-empty default is configured;
                // otherwise the layout's text stays.
                if (!TextUtils.isEmpty(AppConfig.getDefaultAreaCode())) {
                    defaultAreaCodeTv.setText(AppConfig.getDefaultAreaCode());
                }
            } else {
                phoneNumberLayout.setVisibility(View.GONE);
                phoneNumberHintLayout.setVisibility(View.GONE);
            }

            // The consent toggle is wired only in this non-checkbox branch, the only mode where
            // privacyAgreed is read.
            checkLayout.setOnClickListener(view -> toggleAgree(view));
        }

        if(AppConfig.isPushServiceEnabled()){
            // The tip string is formatted with the app name in upper case.
            String pushServiceTip = getString(R.string.store_news_and_promotions,getString(R.string.app_name).toUpperCase());
            tvRegisterPushService.setText(pushServiceTip);
            layoutRegisterPushService.setVisibility(View.VISIBLE);
        }else {
            layoutRegisterPushService.setVisibility(View.GONE);
        }
        // The listener is attached even when the row is hidden.
        layoutRegisterPushService.setOnClickListener(view -> togglePushService(view));

        if(AppConfig.isSpecialLocale() && AppConfig.isFacebookSource()) {
            facebookIv.setVisibility(View.VISIBLE);
        } else {
            facebookIv.setVisibility(View.GONE);
        }

        nextBtn.setBackground(ShapeUtils.createBackground(getThemeColor()));

        // Always created, because onActivityResult falls back to its CallbackManager for any
        // request code it does not handle itself.
        facebookLoginHelper = new FacebookLoginHelper(this);

        // Google sign-in is set up only for a special locale with a Google source. The callback is
        // registered on the GoogleSignInManager singleton, which onDestroy releases.
        if(AppConfig.isSpecialLocale() && AppConfig.isGoogleSource()) {
            iv_google_sign_in.setVisibility(View.VISIBLE);
            googleHelper = new GoogleLoginHelper(this);

            GoogleSignInManager.INSTANCE.setCallback(new GoogleSignInCallback() {
                @Override
                public void onSuccess(@org.jetbrains.annotations.NotNull String token, @org.jetbrains.annotations.NotNull String thirdAccount) {
                    // thirdPartyLoginHelper is assigned further down in initView. This callback
                    // fires only after a sign-in starts, by which time the helper exists.
                    thirdPartyLoginHelper.checkThirdAccount("google", token, thirdAccount);
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onError(@org.jetbrains.annotations.Nullable String msg) {
                    // Sign-in error messages are shown as a toast.
                    ToastMaker.show(UserRegisterActivity.this, msg);

                }

                @Override
                public void onErrorCode(@org.jetbrains.annotations.Nullable String errorCode) {

                }
            });
        } else {
            iv_google_sign_in.setVisibility(View.GONE);
        }

        // Shared by both social-login callbacks. It also drives the merge login in
        // onThirdAccountLoginResult.
        thirdPartyLoginHelper = new ThirdPartyLoginHelper(this);

        facebookLoginHelper.setLoginCallback(new FacebookLoginHelper.LoginCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSuccess(@org.jetbrains.annotations.NotNull String token, @org.jetbrains.annotations.NotNull String thirdAccount) {
                // Same path as Google, with the type tag "facebook".
                thirdPartyLoginHelper.checkThirdAccount("facebook", token, thirdAccount);
            }

            @Override
            public void onError(String errMsg) {
                ToastMaker.show(UserRegisterActivity.this, errMsg);
            }
        });

        presenter = new RegisterPresenter();
        presenter.attachView(this);
        // Both fields start masked, which matches the initial false visibility flags.
        passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        surePwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passwordImg.setOnClickListener(view -> togglePasswordVisibility(view));
        surePwdImg.setOnClickListener(view -> toggleSurePwdVisibility(view));

        // The tourist-mode link is only ever made visible here; in every other case it keeps its
        // layout default.
        if(AppConfig.isTouristModeSupported() && !AppConfig.usesPrivacyCheckBox()) {
            tvTouristMode.setVisibility(View.VISIBLE);
        }
    }

    //通用点击事件,防止重复多次点击
    public boolean isRapidClick() {
        // Example: last accepted click at 10000 ms, next at 10600 gives 600, so it counts as rapid
        // and lastClickTime stays 10000. A click at 11200 gives 1200, so it is accepted and
        // recorded. A zero or negative interval is accepted too.
        long curClickTime = System.currentTimeMillis();
        long timeInterval = (curClickTime - lastClickTime);
        if (0 < timeInterval && timeInterval < 1000L) {
            return true;
        }
        lastClickTime = curClickTime;
        return false;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.register_activity;
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    protected void initThemeColor() {
        // Applies the theme colour to the links and wraps the terms and privacy labels in
        // parentheses. The title is the join text formatted with the app name.
        loginTv.setTextColor(getThemeColor());
        feedBack.setTextColor(getThemeColor());
        termsOfUser.setTextColor(getThemeColor());
        termsOfUser.setText("(" + getResources().getString(R.string.terms_of_use) + ")");
        privacyPolicy.setTextColor(getThemeColor());
        privacyPolicy.setText("(" + getResources().getString(R.string.privacy_policy) + ")");
        String str = StringUtils.formatSafe(getResources().getString(R.string.LoginAndRegister_jionYolanda),getResources().getString(R.string.app_name));
        getTitleBar().setTitle(str);
        tvTouristMode.setTextColor(getThemeColor());
        tvPrivacyPolicy.setTextColor(getThemeColor());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any result that is not RESULT_OK returns before dispatch, and super is not called for
        // it.
        if(resultCode != Activity.RESULT_OK)    return;

        // 456 goes to the Google helper. The country request copies the picked Country's code into
        // the area-code view. Every other code goes to Facebook's CallbackManager when one exists.
        if (requestCode == 456){
            googleHelper.handleSignInResult(data);
        }else if(requestCode == requestCountryCode) {
            Country country = data.getParcelableExtra("country");
            defaultAreaCodeTv.setText(country.code);
        } else {
            CallbackManager callbackManager = facebookLoginHelper.getCallbackManager();
            if (callbackManager != null) {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.defaultAreaCodeTv)
    public void onClickDefaultAreaCodeTv() {
        // The chosen country comes back through onActivityResult under requestCountryCode.
        startActivityForResult(new Intent(this, PickCountryActivity.class), requestCountryCode);
    }

    @OnClick(R.id.feedBack)
    public void onClickFeedBackTv() {
        startActivity(com.torravel.foreign.system.view.activity.FeedBackNoLoginActivity.newIntent(this));
    }
    @OnClick(R.id.loginTv)
    public void onClickLogin()
    {
        // Reads the stored version string, defaulting to an empty string.
        String md5CodeVersion = ConfigStore.INSTANCE.getString("key_version_code","",0L);
        // The clear-upgrade login intent is used only when a stored version exists and matches
        // HttpConfig.SUPPORTED_VERSION, ignoring case. An empty stored value always gives the plain
        // login intent.
        if (!md5CodeVersion.isEmpty() && md5CodeVersion.equalsIgnoreCase(HttpConfig.SUPPORTED_VERSION))
        {
            startActivity(LoginActivity.createClearUpgradeIntent(this));
        }else {
            startActivity(LoginActivity.createIntent(this));
        }
    }
    @OnClick(R.id.facebookIv)
    public void onClickFacebookIv() {
        // Only the non-checkbox mode requires privacyAgreed before sign-in. The privacy checkbox
        // is not checked here.
        if(!AppConfig.usesPrivacyCheckBox() && !privacyAgreed ) {
            ToastMaker.show(this, getString(R.string.please_agree_privacy_policy));
        } else {
            facebookLoginHelper.login();

        }
    }
    @OnClick(R.id.iv_google_sign_in)
    public void onClickGoogleIv() {
        // Same consent gate as the Facebook button, then starts the Google sign-in.
        if(!AppConfig.usesPrivacyCheckBox() && !privacyAgreed ) {
            ToastMaker.show(this, getString(R.string.please_agree_privacy_policy));
        } else {
            googleHelper.signIn();
        }
    }
    @OnClick(R.id.privacy_policy)
    public void onClickPrivacyPolicyTv() {
        startActivity(SingleWebViewActivity.Companion.getCallIntent(this, 1));
    }

    @OnClick(R.id.terms_of_user)
    public void onClickTermsOfUserTv() {
        startActivity(SingleWebViewActivity.Companion.getCallIntent(this, 0));
    }

    @OnClick(R.id.touristModeTv)
    public void onClickTouristModeTv() {
        startActivity(GdprDescActivity.newIntent(this));
    }

    @OnClick(R.id.nextBtn)
    public void onClickNext() {
        // Checks run in order and the first failure sets the message. Example: password "abc" with
        // confirmation "abd" skips the equal-and-invalid branch. It then gives
        // password_format_error if "abc" is invalid, or passwordIsSame if it is valid. Phone and
        // area code are passed on without checks.
        String error = null;
        String email = emailEt.getText().toString();
        String password = passwordEt.getText().toString();
        String surePwd = surePwdEt.getText().toString();
        String code = defaultAreaCodeTv.getText().toString();
        String phone = phoneNumberEt.getText().toString();

        if (StringUtils.isBlank(email)) {
            error = getResources().getString(R.string.RegisterViewController_emailIsEmpty);
        } else if (StringUtils.isNotBlank(email) && !StringUtils.isEmail(email)) {
            error = getResources().getString(R.string.register_email_error);
        } else if (StringUtils.isBlank(password)) {
            error = getResources().getString(R.string.RegisterViewController_passwordIsEmpty);
        } else if (StringUtils.isBlank(surePwd)) {
            error = getResources().getString(R.string.RegisterViewController_confirmPasswordIsEmpty);
        } else if (password.equals(surePwd) && !StringUtils.isValidPassword(password)) {
            error = getResources().getString(R.string.register_password);
        } else if (!StringUtils.isBlank(password) && !StringUtils.isValidPassword(password)) {
            error = getResources().getString(R.string.password_format_error);
        } else if (!password.equals(surePwd)) {
            error = getResources().getString(R.string.RegisterViewController_passwordIsSame);
        } else if(!AppConfig.usesPrivacyCheckBox() && !privacyAgreed) {
            error = getString(R.string.please_agree_privacy_policy);
        } else if(AppConfig.usesPrivacyCheckBox() && !checkPrivacyPolicy.isChecked()) {
            error = getString(R.string.please_agree_privacy_policy);
        }
        if (error != null) {
            ToastMaker.show(this, error);
            return;
        }

        // The rapid-click window is checked only after validation passes, so failed attempts that
        // just show a toast never start it.
        if(!isRapidClick()) {
            int agreeStatus = pushServiceChecked ? 1 : 0;
            presenter.checkRegisterStatus(email, password, code, phone, this,agreeStatus);
        }
    }

    @OnClick(R.id.tv_privacy_policy)
    public void onClickYolanda() {
        startActivity(new Intent(this, PrivacyPolicyActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the Google singleton's state after super.onDestroy. It runs even when initView
        // never registered a callback.
        GoogleSignInManager.INSTANCE.release();
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public Context getContext() {
        // Returns the activity itself as the Context for the view interface.
        return this;
    }
}
