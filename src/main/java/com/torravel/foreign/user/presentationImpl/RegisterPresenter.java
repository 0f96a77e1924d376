/*
 * Drives sign-up and the choice of registration screen. The five-argument register either calls
 * RegisterCase directly or, when the profile has an avatar, downloads it, uploads the local copy
 * and registers with the uploaded result; both success paths save login settings and call
 * navigateAfterRegister. The two-argument register turns a profile into its own account through
 * UserCase and opens the main screen. checkRegisterStatus fetches the language for an email, then
 * opens the registration screen that the feature flags select. Every path reads the attached view,
 * so attachView must run first.
 */
package com.torravel.foreign.user.presentationImpl;

import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.enerplex.plus.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.base.ProgressSubscriber;
import com.torravel.foreign.domain.base.exception.BizErrorException;
import com.torravel.foreign.domain.base.http.HttpConfig;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.domain.other.data.DataUtils;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.main.view.activity.SyncMeasureGuideActivity;
import com.torravel.foreign.user.bizcase.RegisterCase;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.store.LanguageStore;
import com.torravel.foreign.user.utils.AvatarUtils;
import com.torravel.foreign.user.view.activity.RegisterActivity;
import com.torravel.foreign.user.view.activity.UpdateWarnActivity;
import com.torravel.foreign.other.toast.ToastMaker;
import com.torravel.health.base.BaseResult;
import com.torravel.health.other.image.ImageUploader;

import java.io.File;

import flags.FeatureFlags;
import presenter.BasePresenter;
import register.RegisterView;
import views.LoginView;

public class RegisterPresenter implements BasePresenter<LoginView> {

    LoginView view;
    RegisterCase userCase = new RegisterCase();

    @Override
    public void attachView(LoginView view) {
        this.view = view;
    }


    public void register(final UserModel userModel, final String psd, final int isSina, final String countryCode, final String languageCode) {
        // One session id is made per call and passed down both paths, so the avatar path registers
        // with the same id made here.
        final String sid = DataUtils.generateSessionId();
        if (!TextUtils.isEmpty(userModel.avatar)) {
            // The download is asynchronous; its callback replaces the avatar with the value it
            // receives, and uploadAvatarAndRegister then opens that value as a local file path.
            AvatarUtils.instance.downloadAvatar(view.getContext(), userModel.avatar, avatar -> {

                userModel.avatar = avatar;
                uploadAvatarAndRegister(userModel, psd, isSina, countryCode, languageCode, sid);
                return null;
            });
        } else {
            // The last argument is true only when FeatureFlags.getDefaultText() returns a
            // non-empty string. On this path settings are saved in onComplete, while the avatar
            // path saves them in onNext.
            userCase.registerUser(userModel, psd, isSina, sid, countryCode, languageCode, !FeatureFlags.getDefaultText().isEmpty()).subscribe(new ProgressSubscriber<JsonObject>(view.getContext()) {
                @Override
                public void onComplete() {
                    super.onComplete();
                    // After a successful sign-up, the supported version, the email as login
                    // account, the remember flag and the password are saved before navigating
                    // away.
                    ConfigStore.INSTANCE.put("key_version_code", HttpConfig.SUPPORTED_VERSION, 0L, 1);
                    ConfigStore.INSTANCE.put("login_account", userModel.email, 0L, 0);
                    ConfigStore.INSTANCE.put("KEY_REMIND_PSD", Boolean.TRUE, 0L, 0);
                    ConfigStore.INSTANCE.put("KEY_ACCOUNT_PSD", psd, 0L, 0);
                    navigateAfterRegister();
                }
            });
        }


    }

    /**
     * Turns a local member into an account of its own (FromUserRegisterActivity): signs up with the
     * member's profile and this password; the users are read again, the user list and the health
     * question screens are told, and the main screen opens.
     */
    public void register(final UserModel userModel, final String psd) {
        new com.torravel.foreign.user.bizcase.UserCase().register(userModel, psd).subscribe(new ProgressSubscriber<UserModel>(view.getContext()) {
            @Override
            public void onNext(UserModel account) {
                super.onNext(account);
                // The new account's users are stored before the user list update is broadcast.
                UserManager.INSTANCE.clear();
                // The broadcast goes through LocalBroadcastManager, so only receivers registered
                // inside this app process get it.
                LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(new Intent("action_user_list_update"));
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Sent only after the stream completes, not in onNext, so listeners hear of it
                // once registration has fully finished.
                LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(new Intent("health_question_finish"));
                // On completion the first-entry guide is marked done, then the main screen opens.
                // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing main screen
                // instead of stacking a new one.
                ConfigStore.INSTANCE.put("key_is_first_enter_guide", true, 0L, 1);
                Intent intent = MainActivity.createRegisterIntent(view.getContext(), true);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                view.getContext().startActivity(intent);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Any failure, business or network, is shown as the throwable's own message, and
                // the screen stays open.
                ToastMaker.show(view.getContext(), e.getMessage());
            }
        });
    }

    private void uploadAvatarAndRegister(final UserModel userModel, final String psd, final int isSina, final String countryCode, final String languageCode, final String sid) {
        // If no file exists at the downloaded path, the user sees only a bad-network toast and
        // registration is not attempted.
        File file = new File(userModel.avatar);
        if (file.exists()) {
            ImageUploader imageUploader = new ImageUploader("yolanda-oversea-user-avatar");
            imageUploader.file = file;
            imageUploader.setSource(userModel.avatar);
            // flatMap chains the sign-up after the upload, so registerUser runs only once the
            // upload emits, with the uploaded avatar value replacing the local path in the
            // profile.
            imageUploader.upload().flatMap(avatar -> {
                userModel.avatar = avatar;
                return userCase.registerUser(userModel, psd, isSina, sid, countryCode, languageCode, !FeatureFlags.getDefaultText().isEmpty());
            })
                    .subscribe(new ProgressSubscriber<JsonObject>(view.getContext()) {
                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            // Business errors from either the upload or the sign-up show their own
                            // message; other failures show the bad-network text.
                            if (throwable instanceof BizErrorException) {
                                ToastMaker.show(view.getContext(), throwable.getMessage());
                            } else {
                                ToastMaker.show(view.getContext(), view.getContext().getString(R.string.network_bad));
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            super.onNext(jsonObject);
                            // These are the same settings as on the no-avatar path, but here they
                            // are saved in onNext, once for each emitted result.
                            ConfigStore.INSTANCE.put("key_version_code", HttpConfig.SUPPORTED_VERSION, 0L, 1);
                            ConfigStore.INSTANCE.put("login_account", userModel.email, 0L, 0);
                            ConfigStore.INSTANCE.put("KEY_REMIND_PSD", Boolean.TRUE, 0L, 0);
                            ConfigStore.INSTANCE.put("KEY_ACCOUNT_PSD", psd, 0L, 0);
                            navigateAfterRegister();

                        }
                    });
        } else {
            ToastMaker.show(view.getContext(), view.getContext().getString(R.string.network_bad));
        }
    }


    /**
     * This is the shared success step for both five-argument paths. It tells listeners the health
     * questions are finished, clears UserManager, marks the first-entry guide done and opens the
     * sync measure guide. finish is called last, after the guide has been started from the view's
     * context.
     */
    private void navigateAfterRegister() {
        LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(new Intent("health_question_finish"));
        UserManager.INSTANCE.clear();
        Intent intent = SyncMeasureGuideActivity.Companion.createIntent(view.getContext(), true);
        ConfigStore.INSTANCE.put("key_is_first_enter_guide", Boolean.TRUE, 0L, 1);
        view.getContext().startActivity(intent);
        view.finish();
    }


    /**
     * 判断邮箱是否被注册
     */
    public void checkRegisterStatus(final String email, final String psd,
                                    final String countryCode, final String lan,
                                    final RegisterView registerView, final int isSina) {
        // The fetched result is never read, so the call acts only as a gate and the screen that
        // opens depends solely on the flags. The progress subscriber uses the attached view, while
        // the intents start from registerView's context.
        LanguageStore.INSTANCE.fetchLanguage(email, null)
                .subscribe(new ProgressSubscriber<BaseResult>(view
                        .getContext()) {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        super.onNext(baseResult);
                        // There are three outcomes. A registered user who skips the warning gets
                        // the typed RegisterActivity intent, and a registered user who does not
                        // skip it gets UpdateWarnActivity with the current update type. Anyone
                        // else gets the plain RegisterActivity intent. All of them carry the
                        // email, password, country, language and isSina value.
                        if (FeatureFlags.isUserRegistered()) {
                            if (FeatureFlags.skipUpdateWarn()) {
                                registerView.getContext().startActivity(
                                        RegisterActivity
                                                .newIntentWithType(registerView
                                                                .getContext(), email,
                                                        psd, true, 1,
                                                        countryCode, lan, isSina));
                            } else {
                                registerView.getContext().startActivity(
                                        UpdateWarnActivity
                                                .newIntentWithType(registerView
                                                                .getContext(), email,
                                                        psd, UpdateWarnActivity.updateType
                                                                .getUpdateType(),
                                                        countryCode, lan, isSina));
                            }
                        } else {
                            registerView.getContext().startActivity(
                                    RegisterActivity.newIntent(registerView
                                                    .getContext(), email, psd,
                                            countryCode, lan, isSina));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
