/*
 * A screen for entering a new password twice and submitting it through
 * AccountSecurityPresenter.changePassword, together with the email and id read from the "email"
 * and "id" intent extras. Each password field has an eye icon that toggles between masked and
 * plain text. Each icon bitmap is decoded and recolored with the theme color on every toggle. The
 * confirm handler runs its checks in a fixed order and calls the presenter only when all of them
 * pass. Every call to finish first starts the login screen. The presenter callbacks declared by
 * UserProfileView are left empty here.
 */
package com.torravel.foreign.user.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.enerplex.plus.R;
import com.torravel.foreign.other.image.ImageUtils;
import com.torravel.foreign.other.toast.ToastMaker;
import com.torravel.foreign.user.presentationImpl.AccountSecurityPresenter;

import base.BaseActivity;
import renvaTra.UserProfileView;

public class ChangePwdActivity extends BaseActivity implements UserProfileView {

    @BindView(R.id.newPwdEt)
    EditText newPwdEt;
    @BindView(R.id.sureNewPwdEt)
    EditText sureNewPwdEt;
    @BindView(R.id.forgetPwdConfirmBtn)
    Button forgetPwdConfirmBtn;
    AccountSecurityPresenter presenter = new AccountSecurityPresenter();
    @BindView(R.id.newPasswordImg)
    ImageView newPasswordImg;
    @BindView(R.id.surePasswordImg)
    ImageView surePasswordImg;
    /**
     * Each flag being true means its field shows plain text with the open-eye icon, and false
     * means masked text with the closed-eye icon.
     */
    private boolean newPwdVisible = false;
    private boolean surePwdVisible = false;
    private String email;
    private String userId;
    private static final String KEY_USER_NAME = "key_user_name";

    // leaving this screen always opens the login screen
    @Override
    public void finish() {
        // The login activity is started before super.finish, while this activity is still a valid
        // context.
        startActivity(LoginActivity.createIntent(this));
        super.finish();
    }

    /**
     * Only the user name is stored, under KEY_USER_NAME. readIntentExtras looks for separate
     * "email" and "id" extras.
     */
    public static Intent newIntent(Context context, String userName) {
        return new Intent(context, ChangePwdActivity.class).putExtra(KEY_USER_NAME, userName);
    }

    String userName;

    @Override
    protected void initView() {
        readIntentExtras();
        presenter.attachView(this);
        getTitleBar().setTitleText(getContext().getResources().getString(R.string.ChoiceViewController_forgetPassword));

        // Both fields start masked, which matches the closed-eye icons and the false flags set
        // just below.
        newPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        sureNewPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        newPasswordImg.setImageBitmap(loadTintedBitmap(R.drawable.password_close));
        surePasswordImg.setImageBitmap(loadTintedBitmap(R.drawable.password_close));
        newPwdVisible = false;
        surePwdVisible = false;
        newPasswordImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the field is visible, this branch masks it again. Otherwise
                // HideReturnsTransformationMethod shows the characters as typed.
                if (newPwdVisible) {
                    newPasswordImg.setImageBitmap(loadTintedBitmap(R.drawable.password_close));
                    newPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    newPwdVisible = false;
                } else {
                    newPasswordImg.setImageBitmap(loadTintedBitmap(R.drawable.password_open));
                    newPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    newPwdVisible = true;

                }
                // Changing the transformation method can move the cursor, so it is put back after
                // the last character.
                newPwdEt.setSelection(newPwdEt.getText().toString().length());
            }
        });

        surePasswordImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same toggle as above, but for the confirm field with its own
                // independent flag.
                if (surePwdVisible) {
                    surePasswordImg.setImageBitmap(loadTintedBitmap(R.drawable.password_close));
                    sureNewPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    surePwdVisible = false;
                } else {
                    surePasswordImg.setImageBitmap(loadTintedBitmap(R.drawable.password_open));
                    sureNewPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    surePwdVisible = true;

                }
                sureNewPwdEt.setSelection(sureNewPwdEt.getText().toString().length());
            }
        });
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Without an intent, email and userId stay null and are passed on to changePassword as
        // null.
        if (intent != null) {
            email = intent.getStringExtra("email");
            userId = intent.getStringExtra("id");
        }

    }

    /**
     * A fresh bitmap is decoded from the resource on each call, then handed with the theme color
     * to ImageUtils.replaceColorPix.
     */
    private Bitmap loadTintedBitmap(int resId) {
        Bitmap sourceBitmap = BitmapFactory.decodeResource(getResources(), resId);
        return ImageUtils.replaceColorPix(getThemeColor(), sourceBitmap);
    }

    @Override
    protected void initThemeColor() {
        getTitleBar().setThemeColor(getThemeColor());
        forgetPwdConfirmBtn.setBackground(shape.ShapeUtils.createBackground(getThemeColor()));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.change_password_activity;
    }


    @OnClick(R.id.forgetPwdConfirmBtn)
    public void onClickForgetPwdConfirm() {
        String newPwd = newPwdEt.getText().toString();
        String sureNewPwd = sureNewPwdEt.getText().toString();

        // Both empty checks show the same message, so an empty confirm field gives the same toast
        // as an empty new password.
        if (ixnoRia.StringUtils.isEmpty(newPwd)) {
            ToastMaker.show(this, R.string.RegisterViewController_passwordIsEmpty);
            return;
        }
        if (ixnoRia.StringUtils.isEmpty(sureNewPwd)) {
            ToastMaker.show(this, R.string.RegisterViewController_passwordIsEmpty);
            return;
        }
        // Only the new password is checked for validity. The confirm field is covered by the
        // equality check below.
        if (!ixnoRia.StringUtils.isValidPassword(newPwd)) {
            ToastMaker.show(this, R.string.register_password);
            return;
        }
        // For example, "Abc12345" and "Abc12346" both pass the earlier checks but differ here, so
        // the mismatch toast is shown and nothing is sent.
        if (newPwd.equals(sureNewPwd)) {
            presenter.changePassword(email, newPwd, userId);
        } else {
            ToastMaker.show(this, R.string.RegisterViewController_passwordIsSame);
            return;
        }
    }

    @Override
    public void onPasswordReset() {
    }

    @Override
    public void onPasswordResetFailed(String errorMessage) {

    }

    @Override
    public void onSaveSuccess() {

    }

    @Override
    public void onSaveFailed() {

    }
}
