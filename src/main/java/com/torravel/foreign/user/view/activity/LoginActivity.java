/*
 * Runs the email and password login screen, plus optional Facebook and Google sign-in, and routes
 * the user onward once a login succeeds. initView wires the widgets and restores the saved account
 * from ConfigStore. It also stores the app version, may ask the presenter to clear upgrade data,
 * and registers the third-party listeners. initData applies the theme color and restores a
 * remembered password. The email watcher, the remember checkbox and onLoginSuccess share the
 * ConfigStore keys login_account, KEY_REMIND_PSD and KEY_ACCOUNT_PSD. LoginPresenter calls back
 * through the AccountView methods and ThirdPartyLoginHelper through the ThirdLoginView methods,
 * and both paths end in navigation chosen by FlavorConfig and the domain LoginState.
 */
package com.torravel.foreign.user.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.enerplex.plus.R;
import com.facebook.CallbackManager;
import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.domain.base.http.HttpConstants;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl;
import com.torravel.foreign.main.view.activity.SyncMeasureGuideActivity;
import com.torravel.foreign.other.image.ImageUtils;
import com.torravel.foreign.other.toast.ToastMaker;
import com.torravel.foreign.other.widget.edittext.EditTextWithClear;
import com.torravel.foreign.user.model.LoginState;
import com.torravel.foreign.system.view.activity.FeedBackNoLoginActivity;
import com.torravel.foreign.user.presentationImpl.LoginPresenter;
import com.torravel.foreign.user.utils.FacebookLoginHelper;
import com.torravel.foreign.user.utils.GoogleLoginHelper;
import com.torravel.foreign.user.utils.GoogleSignInManager;
import com.torravel.foreign.user.utils.ThirdPartyLoginHelper;
import com.torravel.foreign.user.widget.ProgressDialog;

import renvaTra.AccountView;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import base.BaseActivity;
import db.CureMo;
import flavor.FlavorConfig;
import googlelogin.GoogleLoginListener;
import logging.LogUtils;
import ixnoRia.StringUtils;
import shape.ShapeUtils;
import thirdlogin.ThirdLoginView;
import display.DisplayUtils;

/**
 * Acts as the view for two collaborators at once: LoginPresenter reports password logins here, and
 * ThirdPartyLoginHelper reports Facebook and Google results here.
 */
public class LoginActivity extends BaseActivity implements AccountView, ThirdLoginView {
    @BindView(R.id.loginEmailAddressEt)
    EditTextWithClear loginEmailAddressEt;
    @BindView(R.id.loginPasswordEt)
    EditTextWithClear loginPasswordEt;
    @BindView(R.id.loginBtn)
    Button loginBtn;
    @BindView(R.id.forgetPwdTv)
    TextView forgetPwdTv;
    @BindView(R.id.feedBack)
    TextView feedBack;
    @BindView(R.id.useRegisterTv)
    TextView useRegisterTv;
    @BindView(R.id.useRegisterBtn)
    TextView useRegisterBtn;
    @BindView(R.id.remindCheckIv)
    ImageView remindCheckIv;
    @BindView(R.id.facebookIv)
    ImageView facebookIv;
    @BindView(R.id.iv_google_sign_in)
    ImageView iv_google_sign_in;

    @BindView(R.id.backgroundRly)
    ViewGroup backgroundRly;

    @BindView(R.id.passwordImg)
    ImageView passwordImg;
    @BindView(R.id.remindPsdLay)
    LinearLayout remindPsdLay;
    /**
     * Account read from ConfigStore in initView; initData uses it to show the unchecked remember
     * icon when no password is remembered.
     */
    String savedAccount;
    /**
     * Created with the activity, but it only gets this view through attachView in initView.
     */
    LoginPresenter loginPresenter = new LoginPresenter();
    private ThirdPartyLoginHelper thirdPartyLoginHelper;
    private FacebookLoginHelper facebookHelper;
    private GoogleLoginHelper googleHelper;
    private ProgressDialog loadingDialog;
    private UserRepositoryImpl userRepository = new UserRepositoryImpl();
    /**
     * Tracks whether the password field shows plain text; the eye icon's click handler flips it
     * together with the transformation method and the icon.
     */
    private boolean passwordVisible = false;


    @Override
    protected int getLayoutResId() {
        return R.layout.user_login_activity;
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    /**
     * The extra makes initView reset key_new_version and clear the old data reported by the
     * application.
     */
    public static Intent createClearUpgradeIntent(Context context) {
        return new Intent(context, LoginActivity.class).putExtra("key_need_clear_upgrade_data", true);
    }



    @Override
    protected void initView() {
        loginPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        getTitleBar().setTitle(getContext().getResources().getString(R.string.LoginAndRegister_login));
        remindCheckIv.setSelected(true);
        loadingDialog = new ProgressDialog(this);
        // The checkbox starts selected, so its checked icon is recolored to the theme color,
        // leaving white pixels as they are.
        Bitmap originBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_checked);
        Bitmap greenBitmap = ImageUtils.replaceColorPixExceptWhite(originBitmap, getThemeColor());
        remindCheckIv.setImageBitmap(greenBitmap);
        loginPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The last used account prefills the email field; an empty stored value leaves the field
        // blank.
        savedAccount = ConfigStore.INSTANCE.getString("login_account", "", 0L);
        if (StringUtils.isNotEmpty(savedAccount)) {
            loginEmailAddressEt.setText(savedAccount);
        }
        // Attached before any presenter call below, such as clearOldData.
        loginPresenter.attachView(this);
        // When no version name is cached, it is read from the package info; a null PackageInfo
        // stores an empty string, so the database save below is skipped.
        if (TextUtils.isEmpty(HttpConstants.versionName)) {
            LogUtils.error("KEY_NEED_CLEAR_UPGRADE_DATA--获取版本号信息失败");
            PackageInfo pi = HttpConstants.getPackageInfo(this);
            if (pi == null) {
                LogUtils.error("获取版本号信息失败");
            }
            HttpConstants.versionName = pi == null ? "" : pi.versionName;
        }
        if (!TextUtils.isEmpty(HttpConstants.versionName)) {
            // 更新数据库中的app版本号信息
            CureMo cureMo = new CureMo();
            cureMo.saveVersion(HttpConstants.versionName);
            LogUtils.info("更新数据库中的APP版本号信息:" + HttpConstants.versionName);
        }
        LogUtils.debug("LoginActivity", "保存的版本号为-----" + HttpConstants.versionName);
        // Stored under key_version_code even when empty.
        ConfigStore.INSTANCE.put("key_version_code", HttpConstants.versionName, 0L, 1);
        // Only intents built by createClearUpgradeIntent carry this flag; an empty upgrade
        // connection string skips both the loading dialog and the presenter call.
        if (getIntent().getBooleanExtra("key_need_clear_upgrade_data", false)) {
            ConfigStore.INSTANCE.put("key_new_version", 0L);
            // 用户手机升级的时候，先把之前的数据都清除掉
            String connection = ((BaseApplication) getApplication()).getUpgradeData();
            if (!connection.isEmpty()) {
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                loginPresenter.clearOldData(connection);
            }
        }

        // Editing the email so it differs from the stored account empties the password. Typing
        // back to the stored account, ignoring case, restores the remembered password only when
        // KEY_REMIND_PSD is true. The watcher is added after the prefill above, so that prefill
        // does not trigger it.
        loginEmailAddressEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equalsIgnoreCase(ConfigStore.INSTANCE.getString("login_account", "", 0L))) {
                    loginPasswordEt.setText("");
                } else if(ConfigStore.INSTANCE.getBoolean("KEY_REMIND_PSD", false, 0L)){
                    loginPasswordEt.setText(ConfigStore.INSTANCE.getString("KEY_ACCOUNT_PSD", "", 0L));
                }
            }
        });

        // The icon shows only when both third-party login and Facebook are enabled, but the helper
        // and its listener below are created either way.
        if (FlavorConfig.isThirdLoginEnabled() && FlavorConfig.isFacebookEnabled()) {
            facebookIv.setVisibility(View.VISIBLE);
        } else {
            facebookIv.setVisibility(View.GONE);
        }
        facebookHelper = new FacebookLoginHelper(this);
        thirdPartyLoginHelper = new ThirdPartyLoginHelper(this);
        // A successful Facebook login hands the openId and email to the shared third-party helper
        // under the platform name facebook; a cancel does nothing and an error is shown as a
        // toast.
        facebookHelper.setLoginListener(new FacebookLoginHelper.LoginListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(@Nullable String error) {
                ToastMaker.show(LoginActivity.this, error);
            }

            @Override
            public void onSuccess(@NotNull String openId, @NotNull String email) {
                thirdPartyLoginHelper.thirdPartyLogin("facebook", openId, email);
            }
        });
        // The Google helper and listener are created only when Google sign-in is enabled; the
        // listener is set on the GoogleSignInManager singleton, which onDestroy releases.
        if (FlavorConfig.isThirdLoginEnabled() && FlavorConfig.isGoogleEnabled()) {
            iv_google_sign_in.setVisibility(View.VISIBLE);
            googleHelper = new GoogleLoginHelper(this);
            GoogleSignInManager.INSTANCE.setListener(new GoogleLoginListener() {
                @Override
                public void onSuccess(@NotNull String openId, @NotNull String email) {
                    LogUtils.debug("googleLoginSuccess","openId:" + openId + " email:" + email);
                    thirdPartyLoginHelper.thirdPartyLogin("google", openId, email);
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onError(@Nullable String message) {
                    ToastMaker.show(LoginActivity.this, message);
                }

                @Override
                public void onToken(@Nullable String token) {

                }
            });
        } else {
            iv_google_sign_in.setVisibility(View.GONE);
        }
        // The field starts hidden, with the closed-eye icon in the theme color.
        Bitmap bitmap = loadPasswordIcon(R.drawable.password_close);
        passwordImg.setImageBitmap(bitmap);
        loginPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passwordVisible = false;
        passwordImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(passwordVisible){
                    Bitmap bitmap = loadPasswordIcon(R.drawable.password_close);
                    passwordImg.setImageBitmap(bitmap);
                    loginPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisible = false;
                }else {
                    Bitmap bitmap = loadPasswordIcon(R.drawable.password_open);
                    passwordImg.setImageBitmap(bitmap);
                    loginPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisible = true;
                }
                // After the switch, the cursor is placed at the end of the password text.
                loginPasswordEt.setSelection(loginPasswordEt.getText().toString().length());
            }
        });
    }

    @OnClick(R.id.facebookIv)
    public void onClickFacebookIv() {
        facebookHelper.login();
    }

    @OnClick(R.id.iv_google_sign_in)
    public void onClickGoogleIv() {
        googleHelper.signIn();
    }


    /**
     * An account not yet bound to an email opens the bind screen with its platform and username; a
     * bound account logs in directly through the helper. In both cases the broadcast_h5_finish
     * local broadcast is then sent.
     */
    @Override
    public void onThirdPartyLoginResult(@NotNull String connectionId, @NotNull String platform, @NotNull String username, boolean hasBind, boolean existEmail) {
        if (!hasBind) {
            startActivity(ThirdAccountBindEmailActivity.newIntent(this, platform, username));
        } else {
            thirdPartyLoginHelper.loginWithBoundAccount(platform, username);
        }
        //关闭H5跳转来的界面
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("broadcast_h5_finish"));
    }

    @Override
    public void onThirdPartyEvent(@NotNull String event, @NotNull String labelId, @NotNull String uid) {

    }

    @Override
    @NotNull
    public Context getViewContext() {
        return this;
    }

    @Override
    public void handleIntent(@NotNull Intent intent) {
    }

    @Override
    public void onThirdPartyAccount(@NotNull String first, @NotNull String second, @NotNull String third, @NotNull String fourth) {
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Colors the login button and the links with the theme. When a password is remembered, the
     * checkbox is shown checked and the stored password is filled in. Otherwise, if an account was
     * saved, it is shown unchecked. With neither, the checked state from initView stays.
     */
    @Override
    protected void initData() {
        loginBtn.setBackground(ShapeUtils.createBackground(getThemeColor()));
        forgetPwdTv.setTextColor(getThemeColor());
        feedBack.setTextColor(getThemeColor());
        useRegisterBtn.setTextColor(getThemeColor());
        useRegisterTv.setTextColor(getThemeColor());

        boolean remindPsd = ConfigStore.INSTANCE.getBoolean("KEY_REMIND_PSD", false, 0L);
        if (remindPsd) {
            remindCheckIv.setSelected(true);
            Bitmap originBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_checked);
            Bitmap greenBitmap = ImageUtils.replaceColorPixExceptWhite(originBitmap, getThemeColor());
            remindCheckIv.setImageBitmap(greenBitmap);
            String accountPsd = ConfigStore.INSTANCE.getString("KEY_ACCOUNT_PSD", "", 0L);
            loginPasswordEt.setText(accountPsd);
        } else if (!TextUtils.isEmpty(savedAccount)) {
            remindCheckIv.setSelected(false);
            remindCheckIv.setImageResource(R.drawable.icon_nochecked);
        }
    }

    /**
     * Called from onWindowFocusChanged because view bounds are only valid after layout. When the
     * remember row reaches the register button, the button is detached from the parent end and
     * moved below and to the start. Its start margin becomes the row's start margin plus the
     * checkbox width plus 5dp. Its top margin becomes the row's top margin plus the button's own
     * height plus 5dp.
     */
    private void adjustRegisterButtonLayout() {
        // 页面布局完成后才能获取控件大小
        if (remindPsdLay.getRight() >= useRegisterBtn.getLeft()) {
            RelativeLayout.LayoutParams remindPsdLayParams = (RelativeLayout.LayoutParams) remindPsdLay.getLayoutParams();
            RelativeLayout.LayoutParams useRegisterBtnParams = (RelativeLayout.LayoutParams) useRegisterBtn.getLayoutParams();
            useRegisterBtnParams.setMarginEnd(Integer.MIN_VALUE);
            useRegisterBtnParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            useRegisterBtnParams.setMarginStart(remindPsdLayParams.getMarginStart() + remindCheckIv.getWidth() + DisplayUtils.dpToPx(5f));
            useRegisterBtnParams.topMargin = remindPsdLayParams.topMargin + useRegisterBtn.getHeight() + DisplayUtils.dpToPx(5f);
            useRegisterBtn.setLayoutParams(useRegisterBtnParams);
        }
    }

    /**
     * Only hides the loading dialog; no message is shown from here.
     */
    @Override
    public void showError(String error) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onEmptyCallback() {
    }

    /**
     * Marks the user logged in, then picks the next screen. Without data sync support, it is
     * always the sync guide. With sync support, it is the sync guide when the domain LoginState
     * already reports a login. Otherwise, if sync reset is allowed, the owner user's id is first
     * logged into the domain LoginState; if not, the update warning screen opens.
     */
    @Override
    public void navigateAfterLogin() {
        LoginState.INSTANCE.setLoggedIn(true);
        if (FlavorConfig.supportsDataSync()) {
            if (com.torravel.foreign.domain.user.repositoryImpl.LoginState.INSTANCE.isLogin()) {
                startActivity3(SyncMeasureGuideActivity.Companion.createIntent(this, false));
            } else {
                if (FlavorConfig.canResetSync()) {
                    long u = userRepository.findOwnerUser().getId();
                    com.torravel.foreign.domain.user.repositoryImpl.LoginState.INSTANCE.login(u, true,0);
                    startActivity3(SyncMeasureGuideActivity.Companion.createIntent(this, false));
                } else {
                    startActivity3(UpdateWarnActivity.newIntent(this, UpdateWarnActivity.Companion.getDefaultType()));
                }
            }
        } else {
           startActivity3(SyncMeasureGuideActivity.Companion.createIntent(this, false));
        }
    }

    /**
     * Hides the dialog and saves the remember choice: when the box is checked, the typed password
     * goes to KEY_ACCOUNT_PSD, otherwise that key is overwritten with an empty string. It then
     * routes exactly as navigateAfterLogin does.
     */
    @Override
    public void onLoginSuccess() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        LoginState.INSTANCE.setLoggedIn(true);
        boolean remindPsd = remindCheckIv.isSelected();
        if (remindPsd) {
            ConfigStore.INSTANCE.put("KEY_ACCOUNT_PSD", loginPasswordEt.getText().toString(), 0L, 1);
        } else {
            ConfigStore.INSTANCE.put("KEY_ACCOUNT_PSD", "", 0L, 1);
        }
        ConfigStore.INSTANCE.put("KEY_REMIND_PSD", remindPsd, 0L, 1);
        if (FlavorConfig.supportsDataSync()) {
            if (com.torravel.foreign.domain.user.repositoryImpl.LoginState.INSTANCE.isLogin()) {
                startActivity3(SyncMeasureGuideActivity.Companion.createIntent(this, false));
            } else {
                if (FlavorConfig.canResetSync()) {
                    long u = userRepository.findOwnerUser().getId();
                    com.torravel.foreign.domain.user.repositoryImpl.LoginState.INSTANCE.login(u, true,0);
                    startActivity3(SyncMeasureGuideActivity.Companion.createIntent(this, false));
                } else {
                    startActivity3(UpdateWarnActivity.newIntent(this, UpdateWarnActivity.Companion.getDefaultType()));
                }
            }
        } else {
            startActivity3(SyncMeasureGuideActivity.Companion.createIntent(this, false));
        }
    }


    /**
     * Results with request code 456 go to the Google helper; all other results are forwarded to
     * the Facebook CallbackManager when one exists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 456){
            googleHelper.handleSignInResult(data);
        }else {
            CallbackManager callbackManager = facebookHelper.getCallbackManager();
            if (callbackManager != null) {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.useRegisterBtn)
    public void onClickRegisterBtn() {
        startActivity(new Intent(this, UserRegisterActivity.class));
    }

    @OnClick(R.id.useRegisterTv)
    public void onClickRegisterTv() {
        startActivity(new Intent(this, UserRegisterActivity.class));
    }

    @OnClick(R.id.forgetPwdTv)
    public void onClickForgetPwdTv() {
        // Passes the email typed so far, so the reset screen can start from it.
        startActivity(ForgetPwdActivity.newIntent(this, loginEmailAddressEt.getText().toString()));
    }

    /**
     * An empty email is checked before an empty password, so at most one toast shows. With both
     * filled, the dialog is shown and the presenter gets the raw texts without trimming.
     */
    @OnClick(R.id.loginBtn)
    public void onClickLoginBtn() {
        String accountText = loginEmailAddressEt.getText().toString();
        String pwdText = loginPasswordEt.getText().toString();

        String toastContent = null;
        if (StringUtils.isEmpty(accountText)) {
            toastContent = getResources().getString(R.string.RegisterViewController_emailIsEmpty);
        }
        else if (StringUtils.isEmpty(pwdText)) {
            toastContent = getResources().getString(R.string.RegisterViewController_passwordIsEmpty);
        }
        if (StringUtils.isNotEmpty(toastContent)) {
            ToastMaker.show(this, toastContent);
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        loginPresenter.login(accountText, pwdText);
    }

    /**
     * updateRemindCheck receives the current state and inverts it, so the value written right
     * after is the new state.
     */
    @OnClick(R.id.remindPsdLay)
    public void onClickRemindPsdLay() {
        updateRemindCheck(remindCheckIv.isSelected());
        ConfigStore.INSTANCE.put("KEY_REMIND_PSD", remindCheckIv.isSelected(), 0L, 1);
    }

    /**
     * Releases the GoogleSignInManager singleton, where initView may have set a listener, and
     * dismisses the dialog if present.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        GoogleSignInManager.INSTANCE.release();
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
    }

    /**
     * The argument is the state before the click: true turns the checkbox off with the plain icon,
     * false turns it on with the recolored checked icon.
     */
    private void updateRemindCheck(boolean checked) {
        if (checked) {
            remindCheckIv.setSelected(false);
            remindCheckIv.setImageResource(R.drawable.icon_nochecked);
        } else {
            remindCheckIv.setSelected(true);
            Bitmap originBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_checked);
            Bitmap greenBitmap = ImageUtils.replaceColorPixExceptWhite(originBitmap, getThemeColor());
            remindCheckIv.setImageBitmap(greenBitmap);
        }
    }

    /**
     * When the activity is reused, the stored account is reapplied. Setting the email text fires
     * the watcher from initView, which may refill the password, but the last line then empties it
     * again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (StringUtils.isNotEmpty(ConfigStore.INSTANCE.getString("login_account", "", 0L))) {
            loginEmailAddressEt.setText(ConfigStore.INSTANCE.getString("login_account", "", 0L));
        }
        loginPasswordEt.setText("");
    }

    @OnClick(R.id.feedBack)
    public void onClickFeedBackTv() {
        startActivity(FeedBackNoLoginActivity.newIntent(this));
    }
    /**
     * Decodes the drawable and recolors it with the theme color through replaceColorPix, which
     * takes the color before the bitmap.
     */
    private Bitmap loadPasswordIcon(int bitmapId){
        Bitmap originBitmap = BitmapFactory.decodeResource(getResources(), bitmapId);
        Bitmap pwdBitmap = ImageUtils.replaceColorPix(getThemeColor(), originBitmap);
        return pwdBitmap;
    }

    /**
     * Runs on every focus change, so the register-button check reruns each time the window gains
     * or loses focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        adjustRegisterButtonLayout();
    }
}
