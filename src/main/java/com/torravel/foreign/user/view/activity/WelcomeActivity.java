/*
 * Shows the entry screen's register and login buttons, and their behaviour depends on
 * FeatureFlags.isSimplifiedMode(). In simplified mode only register is shown, and it leads either
 * to registration or straight to MainActivity when a local user exists. Otherwise both buttons are
 * shown, and unless the activity was started with LOGOUT_ACTION set to true, a service status
 * request may raise a notice dialog. Login picks one of two LoginActivity intents by comparing a
 * stored version code with HttpConfig.SUPPORTED_VERSION. registerBtn and loginBtn are assigned by
 * WelcomeActivity_ViewBinding.
 */
package com.torravel.foreign.user.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.enerplex.plus.R;
import com.torravel.foreign.base.BaseSubscriber;
import com.torravel.foreign.main.model.ServiceStatusBean;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.other.widget.dialog.MessageDialog;
import com.yolanda.health.qnbaselibrary.bar.StatusBarHelper;

import base.BaseActivity;
import feature.FeatureFlags;
import ixnoRia.StringUtils;
import logging.LogUtils;
import shape.ShapeUtils;

public class WelcomeActivity extends BaseActivity {

    /**
     * Created with the activity and used only to check for a local user when register is clicked
     * in simplified mode.
     */
    private com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl userRepository = new com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl();
    /**
     * Built lazily on the first nonzero status, reused for later responses and dismissed in
     * onDestroy.
     */
    private Dialog statusDialog;

    private void navigateToMain() {
        Intent intent = MainActivity.createLoginIntent(this, Boolean.TRUE);
        // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from MainActivity does
        // not return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.welcome_activity;
    }

    @Override
    protected void initView() {
        // 如果是简化模式，隐藏登录按钮，显示注册按钮
        if (FeatureFlags.isSimplifiedMode()) {
            registerBtn.setVisibility(View.VISIBLE);
            loginBtn.setVisibility(View.GONE);
            registerBtn.setText(getResources().getString(R.string.background_star_use));
        } else {
            registerBtn.setVisibility(View.VISIBLE);
            loginBtn.setVisibility(View.VISIBLE);

            loginBtn.setTextColor(getThemeColor());
            registerBtn.setText(StringUtils.formatWithAppName(this,R.string.LoginAndRegister_jionYolanda));

            // The extra defaults to false, so the status check runs on a normal launch and is
            // skipped only for createLogoutIntent(context, true).
            if (!getIntent().getBooleanExtra(LOGOUT_ACTION, false)) {
                com.torravel.foreign.system.bizcase.VersionCase serviceStatusBizCase = new com.torravel.foreign.system.bizcase.VersionCase();
                serviceStatusBizCase.getServiceStatus()
                        .subscribe(new BaseSubscriber<ServiceStatusBean>() {
                            @Override
                            public void onNext(ServiceStatusBean bean) {
                                // Any nonzero status shows bean.getNotice() in a dialog with a
                                // single confirm button, while status 0 shows nothing.
                                if (bean.getStatus() != 0) {
                                    if (statusDialog == null) {
                                        statusDialog = new MessageDialog.Builder()
                                                .setMessage(bean.getNotice())
                                                .setContext(WelcomeActivity.this)
                                                .setButtonText(getString(R.string.sure))
                                                .build();
                                    }
                                    // The response can arrive after the activity is finishing or
                                    // destroyed. Showing a dialog on a dead window fails, so the
                                    // dialog is built but not shown in that case.
                                    if (!isFinishing() && !isDestroyed()) {
                                        statusDialog.show();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors are only logged, and the screen stays usable without the
                                // status check.
                                LogUtils.logError("WelcomeActivity", "e:" + e.getLocalizedMessage());
                            }
                        });
            }
        }
    }

    @Override
    protected void applyButtonStyles() {
        // Register gets a theme-coloured background with white text, and login gets a white
        // background. Login's theme-coloured text is set in initView only when not in simplified
        // mode.
        registerBtn.setBackground(ShapeUtils.createBackground(getThemeColor()));
        registerBtn.setTextColor(Color.WHITE);

        loginBtn.setBackground(ShapeUtils.createBackground(Color.WHITE));
    }

    @BindView(R.id.registerBtn)
    Button registerBtn;
    @BindView(R.id.loginBtn)
    Button loginBtn;

    public static final String LOGOUT_ACTION = "logout_action";

    public static Intent createLogoutIntent(Context context, boolean isLogout) {
        Intent intent = new Intent(context, WelcomeActivity.class).putExtra(LOGOUT_ACTION, isLogout);
        return intent;
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, WelcomeActivity.class);
    }


    @OnClick(R.id.loginBtn)
    public void onClickLogin() {
        // Falls back to "" when the key is absent, and an empty value always takes the
        // clear-upgrade branch.
        String versionCode = com.torravel.foreign.domain.other.config.ConfigStore.INSTANCE.getString("key_version_code", "", 0L);

        // The comparison ignores case. For example, a stored value that matches SUPPORTED_VERSION
        // apart from letter case still opens the plain login intent.
        if (!versionCode.isEmpty() && versionCode.equalsIgnoreCase(com.torravel.foreign.domain.base.http.HttpConfig.SUPPORTED_VERSION)) {
            Intent intent = LoginActivity.createIntent(this);
            startActivity(intent);
        } else {
            Intent intent = LoginActivity.createClearUpgradeIntent(this);
            startActivity(intent);
        }
    }

    @OnClick(R.id.registerBtn)
    public void onClickRegister() {
        if (FeatureFlags.isSimplifiedMode()) {
            if (userRepository.findLocalUser() == null) {
                // With no local user, registration starts with the arguments false and 1.
                // Otherwise the user goes straight to MainActivity with the back stack cleared.
                startActivity(RegisterActivity.createRegisterIntent(WelcomeActivity.this, false, 1));
            } else {
                navigateToMain();
            }
        } else {
            startActivity(new Intent(WelcomeActivity.this, UserRegisterActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog exists only if a nonzero status arrived, and dismissing it avoids leaving its
        // window attached to a destroyed activity.
        if (statusDialog != null) {
            statusDialog.dismiss();
        }
    }

    @Override
    protected void setupStatusBar() {
        StatusBarHelper.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();
    }
}
