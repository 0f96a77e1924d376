/*
 * Finishes creating an account for a UserModel passed in through the intent. The username is
 * prefilled from its nickName, and the user enters an email and a password twice, with eye icons
 * that toggle masking. On register, the typed values are written into the model and checked in a
 * fixed order, with the first failure shown as a toast. A valid entry either opens
 * HealthQuestionFirstActivity or goes straight to presenter.register. A local receiver, registered
 * in initView and removed in onDestroy, closes this screen when the "health_question_finish"
 * broadcast arrives.
 */
package com.torravel.foreign.user.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.enerplex.plus.R;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.other.image.ImageUtils;
import com.torravel.foreign.other.toast.ToastUtils;
import com.torravel.foreign.other.widget.dialog.WebProgress;
import com.torravel.foreign.other.widget.edittext.EditTextWithClear;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.presentationImpl.RegisterPresenter;

import appconfig.AppConfig;
import drawables.DrawableUtils;
import features.ScaleFeatures;
import ixnoRia.StringUtils;
import views.LoginView;

public class FromUserRegisterActivity extends BaseActivity implements LoginView {
    @BindView(R.id.registerUsernameEt)
    EditTextWithClear registerUsernameEt;
    @BindView(R.id.registerPwdEt)
    EditTextWithClear registerPwdEt;
    @BindView(R.id.confirmPassword)
    EditTextWithClear confirmPassword;
    @BindView(R.id.registerPwdImg)
    ImageView registerPwdImg;
    @BindView(R.id.confirmPasswordImg)
    ImageView confirmPasswordImg;

    /**
     * Comes from the intent and is modified in place by onClickRegister before being handed to the
     * presenter or the health question screen.
     */
    UserModel userModel;
    @BindView(R.id.emailAddressEt)
    EditTextWithClear emailAddressEt;
    @BindView(R.id.registerBtn)
    Button registerBtn;
    WebProgress progressDialog3;
    /**
     * Each flag must match its field's current transformation and icon. Both start false because
     * initView masks both fields.
     */
    private boolean registerPwdVisible = false;
    private boolean confirmPwdVisible = false;

    RegisterPresenter presenter = new RegisterPresenter();

    @Override
    protected int getLayoutResId() {
        return R.layout.other_user_reg;
    }


    /**
     * The model travels as a Parcelable extra under the key that initView reads back with
     * getParcelableExtra.
     */
    public static Intent newIntent(Context context, UserModel userModel) {
        return new Intent(context, FromUserRegisterActivity.class).putExtra("key_from_user_register", userModel);
    }

    /**
     * Decodes a new bitmap on every call, then passes it to ImageUtils.replaceColorPix with the
     * theme colour.
     */
    private Bitmap loadPasswordIcon(int resId) {
        Bitmap icon = BitmapFactory.decodeResource(getResources(), resId);
        return ImageUtils.replaceColorPix(getThemeColor(), icon);
    }


    @Override
    protected void initThemeColor() {
        getTitleBar().setThemeColor(getThemeColor());
        registerBtn.setBackground(DrawableUtils.getButtonBackground(getThemeColor()));

    }

    @Override
    protected void initView() {
        getTitleBar().setTitle(getContext().getResources().getString(R.string.MyViewController_newUser));
        // A missing extra, or a model with a null nickName, makes the lines that prefill the
        // username throw. Callers should start this screen through newIntent with a complete
        // model.
        userModel = (UserModel) getIntent().getParcelableExtra("key_from_user_register");
        presenter.attachView(this);

        registerPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        confirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        registerPwdImg.setImageBitmap(loadPasswordIcon(R.drawable.password_close));
        confirmPasswordImg.setImageBitmap(loadPasswordIcon(R.drawable.password_close));

        registerPwdVisible = false;
        confirmPwdVisible = false;

        registerUsernameEt.setText(userModel.nickName);
        // Puts the cursor after the prefilled name.
        registerUsernameEt.setSelection(userModel.nickName.length());

        registerPwdImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (registerPwdVisible) {
                    registerPwdImg.setImageBitmap(loadPasswordIcon(R.drawable.password_close));
                    registerPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    registerPwdVisible = false;
                } else {
                    registerPwdImg.setImageBitmap(loadPasswordIcon(R.drawable.password_open));
                    registerPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    registerPwdVisible = true;
                }
                // Moves the cursor back to the end after the transformation method is swapped.
                registerPwdEt.setSelection(registerPwdEt.getText().toString().length());
            }
        });

        confirmPasswordImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmPwdVisible) {
                    confirmPasswordImg.setImageBitmap(loadPasswordIcon(R.drawable.password_close));
                    confirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    confirmPwdVisible = false;
                } else {
                    confirmPasswordImg.setImageBitmap(loadPasswordIcon(R.drawable.password_open));
                    confirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    confirmPwdVisible = true;
                }
                confirmPassword.setSelection(confirmPassword.getText().toString().length());
            }
        });

        // The action string here must match the case in finishReceiver; onDestroy removes this
        // registration.
        LocalBroadcastManager.getInstance(FromUserRegisterActivity.this).registerReceiver(finishReceiver,
                new IntentFilter("health_question_finish"));

    }


    @OnClick(R.id.registerBtn)
    public void onClickRegister() {
        // Written into the shared model before validation, so a rejected attempt still leaves the
        // typed email and name in userModel.
        this.userModel.email = emailAddressEt.getText().toString();
        this.userModel.accountName = registerUsernameEt.getText().toString();
        String password = registerPwdEt.getText().toString();
        String passwordConfirm = confirmPassword.getText().toString();

        // Only the first failing check sets errStr. Birthday and height are not entered on this
        // screen; they come from the passed-in model, so a model with height 0 can never pass.
        // Example: a valid email and name with two different valid passwords fall through to the
        // last branch, which reports the passwords as not the same.
        String errStr = null;
        if (StringUtils.isBlank(this.userModel.email)) {
            errStr = getResources().getString(R.string.RegisterViewController_emailIsEmpty);
        } else if (StringUtils.isNotBlank(this.userModel.email) && !StringUtils.isEmail(this.userModel.email)) {
            errStr = getResources().getString(R.string.register_email_error);
        } else if (!StringUtils.isValidPassword(password)) {
            errStr = getResources().getString(R.string.register_password);
        } else if (StringUtils.isBlank(password)) {
            errStr = getResources().getString(R.string.RegisterViewController_passwordIsEmpty);
        } else if (StringUtils.isBlank(this.userModel.accountName)) {
            errStr = getResources().getString(R.string.RegisterViewController_usernameIsEmpty);
        } else if (this.userModel.birthday == null) {
            errStr = getResources().getString(R.string.RegisterViewController_birthdayIsEmpty);
        } else if (this.userModel.height == 0) {
            errStr = getResources().getString(R.string.RegisterViewController_heightIsEmpty);
        } else if (password.equals(passwordConfirm) && !StringUtils.isValidPassword(password)) {
            errStr = getResources().getString(R.string.register_password);
        } else if (!StringUtils.isBlank(password) && !StringUtils.isValidPassword(password)) {
            errStr = getResources().getString(R.string.password_format_error);
        } else if (!password.equals(passwordConfirm)) {
            errStr = getResources().getString(R.string.RegisterViewController_passwordIsSame);
        }

        if (errStr != null) {
            ToastUtils.showMessage(getContext(), errStr);
            return;
        }

        // The health questions are shown only when feature 22 is on, the questions are available,
        // a current user exists, and that user lacks body shape and goal. In every other case
        // registration is sent directly.
        if (ScaleFeatures.isFeature22()) {
            if (AppConfig.isHealthQuestionAvailable(this) && UserManager.INSTANCE.getCurrentUser() != null && !UserManager.INSTANCE.getCurrentUser().hasBodyShapeAndGoal()) {
                // The password goes along so the question flow can finish registration, and that
                // flow's finish broadcast then closes this screen.
                startActivity(HealthQuestionFirstActivity.createIntent(
                        this, userModel, password));
            } else {
                presenter.register(userModel, password);
            }
        } else {
            presenter.register(userModel, password);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(FromUserRegisterActivity.this).unregisterReceiver(finishReceiver);
    }

    /**
     * A null intent is ignored; the registered filter only delivers the "health_question_finish"
     * action, which closes this screen.
     */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == intent) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case "health_question_finish":
                    finish();
                    break;
            }
        }
    };


}
