/*
 * Lets the user change their password. Three password fields each have an icon that toggles
 * between masked and plain text, and a button checks the new and confirm entries before passing
 * the old and new values to ChangePasswordPresenter. Each toggle keeps a boolean that mirrors its
 * field's current transformation. initView masks all three fields and shows the closed icon, so
 * the flags start in step with what is shown. The icons and the submit button's background are
 * drawn in the theme colour.
 */
package com.torravel.foreign.user.view.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.enerplex.plus.R;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.firebaseutil.AnalyticsUtil;
import com.torravel.foreign.other.image.ImageUtils;
import com.torravel.foreign.other.toast.ToastUtils;
import com.torravel.foreign.other.widget.dialog.WebProgress;
import com.torravel.foreign.other.widget.edittext.EditTextWithClear;
import com.torravel.foreign.user.presentationImpl.ChangePasswordPresenter;

import ixnoRia.StringUtils;
import shape.ShapeUtils;
import renvaTra.AccountKeys;

public class ModifyUserPwdActivity extends BaseActivity implements AccountKeys {
  @BindView(R.id.oldPasswordImg)
  ImageView oldPasswordImg;

  @BindView(R.id.oldPwd)
  EditTextWithClear oldPwdEd;

  @BindView(R.id.newPasswordImg)
  ImageView newPasswordImg;
  @BindView(R.id.newPwd)
  EditTextWithClear newPwdEd;

  @BindView(R.id.confirmNewPwdImg)
  ImageView confirmNewPwdImg;
  @BindView(R.id.confirmNewPwd)
  EditTextWithClear confirmNewPwd;




  @BindView(R.id.upDatePwdBtn)
  Button upDatePwdBtn;

  /**
   * Each flag is true while its field shows plain text. It must change together with the field's
   * transformation method and icon, or the next tap will do the opposite of what the icon shows.
   */
  private boolean oldPwdVisible = false;
  private boolean newPwdVisible = false;
  private boolean confirmPwdVisible = false;

  ChangePasswordPresenter presenter;

  WebProgress progressDialog;


  public ModifyUserPwdActivity() {
    presenter = new ChangePasswordPresenter();
  }


  /**
   * Decodes the drawable afresh on each call and recolours it with the current theme colour
   * through ImageUtils, so every toggle tap builds a new bitmap.
   */
  private Bitmap createToggleIcon(int id) {
    Bitmap icon = BitmapFactory.decodeResource(getResources(), id);
    return ImageUtils.replaceColorPix(getThemeColor(), icon);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.modify_user_pwd_activity;
  }

  @Override
  protected void initView() {
    AnalyticsUtil.logEvent(this, "modify_user_pwd");
    getTitleBar().setTitle(getContext().getString(R.string.PAPasscodeViewController_modifyPasscode));
    // The activity itself is handed to the presenter as its view.
    presenter.attachView(this);



    oldPwdEd.setTransformationMethod(PasswordTransformationMethod
            .getInstance());

    newPwdEd
            .setTransformationMethod(PasswordTransformationMethod
                    .getInstance());

    confirmNewPwd
    .setTransformationMethod(PasswordTransformationMethod
            .getInstance());


    // The closed icon matches the masked transformation set just above.
    oldPasswordImg.setImageBitmap(createToggleIcon(R.drawable.password_close));
    newPasswordImg.setImageBitmap(createToggleIcon(R.drawable.password_close));
    confirmNewPwdImg.setImageBitmap(createToggleIcon(R.drawable.password_close));
    oldPwdVisible = false;
    newPwdVisible = false;
    confirmPwdVisible = false;
    oldPasswordImg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A visible field goes back to masked with the closed icon; a masked one becomes plain
        // text through HideReturnsTransformationMethod and shows the open icon.
        if (oldPwdVisible) {
          oldPasswordImg.setImageBitmap(createToggleIcon(R.drawable.password_close));
          oldPwdEd.setTransformationMethod(PasswordTransformationMethod
                  .getInstance());
          oldPwdVisible = false;
        } else {
          oldPasswordImg.setImageBitmap(createToggleIcon(R.drawable.password_open));
          oldPwdEd.setTransformationMethod(HideReturnsTransformationMethod
                  .getInstance());
          oldPwdVisible = true;
        }
        // Puts the cursor after the last character once the transformation has changed.
        oldPwdEd.setSelection(oldPwdEd.getText().toString().length());
      }
    });
    // Same toggle for the new-password field; it uses its own flag, so the fields switch
    // independently.
    newPasswordImg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (newPwdVisible) {
          newPasswordImg.setImageBitmap(createToggleIcon(R.drawable.password_close));
          newPwdEd.setTransformationMethod(PasswordTransformationMethod
                  .getInstance());
          newPwdVisible = false;
        } else {
          newPasswordImg.setImageBitmap(createToggleIcon(R.drawable.password_open));
          newPwdEd.setTransformationMethod(HideReturnsTransformationMethod
                  .getInstance());
          newPwdVisible = true;
        }
        newPwdEd.setSelection(newPwdEd.getText().toString().length());
      }
    });
    confirmNewPwdImg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (confirmPwdVisible) {
          confirmNewPwdImg.setImageBitmap(createToggleIcon(R.drawable.password_close));
          confirmNewPwd.setTransformationMethod(PasswordTransformationMethod
                  .getInstance());
          confirmPwdVisible = false;
        } else {
          confirmNewPwdImg.setImageBitmap(createToggleIcon(R.drawable.password_open));
          confirmNewPwd
                  .setTransformationMethod(HideReturnsTransformationMethod
                          .getInstance());
          confirmPwdVisible = true;
        }
        confirmNewPwd.setSelection(confirmNewPwd.getText().toString().length());
      }
    });



  }


  @OnClick({R.id.upDatePwdBtn})
  void onConfirmClick() {
    String oldP = this.oldPwdEd.getText().toString();
    String newP = this.newPwdEd.getText().toString();
    String confirmP = this.confirmNewPwd.getText().toString();
    // && binds tighter than ||, so this reads as (confirm empty and new empty) or new blank. New "
    // " with confirm "  " hits this toast, while new "abc" with confirm "" falls through to the
    // mismatch message.
    if(!StringUtils.isNotEmpty(confirmP) && !StringUtils.isNotEmpty(newP) || StringUtils.isBlank(newP)) {
      ToastUtils.showToast(ModifyUserPwdActivity.this, R.string.register_password);
    }else if(!newP.equals(confirmP)) {
      ToastUtils.showToast(ModifyUserPwdActivity.this, R.string.RegisterViewController_passwordIsSame);
    }else {
      // The old password goes to the presenter as typed. Only the new and confirm entries are
      // compared here, by exact String equality.
      this.presenter.changePassword(oldP, newP);
    }

  }

  @Override
  protected void initThemeColor() {
    getTitleBar().setThemeColor(getThemeColor());
    // The button background is rebuilt from the theme colour each time this runs.
    upDatePwdBtn.setBackground(ShapeUtils.createBackground(getThemeColor()));
  }
}
