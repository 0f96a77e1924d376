/*
 * Lets a user who forgot their password request an emailed code, check it, and move on to
 * ChangePwdActivity. The code is checked as soon as the code field holds exactly four characters,
 * once the email passes the blank and format checks. The presenter is attached in initView and
 * reports back through this activity's UserProfileView methods. The email and user id fields are
 * filled during verification and read by the confirm click. The confirm button starts disabled in
 * initThemeColor, and onCodeVerified is the only method here that enables it.
 */
package com.torravel.foreign.user.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.enerplex.plus.R;
import com.torravel.foreign.other.toast.ToastMaker;
import com.torravel.foreign.retrieve.activity.RetrieveStepFirstActivity;
import com.torravel.foreign.user.presentationImpl.AccountSecurityPresenter;
import com.torravel.foreign.user.widget.CodeButton;

import base.BaseActivity;
import ixnoRia.StringUtils;
import shape.ShapeUtils;
import renvaTra.UserProfileView;

//忘记密码
public class ForgetPwdActivity extends BaseActivity implements UserProfileView {

    @BindView(R.id.emailAddressEt)
    EditText emailAddressEt;
    @BindView(R.id.authCodeEt)
    EditText authCodeEt;
    @BindView(R.id.getCodeBtn)
    CodeButton getCodeBtn;
    @BindView(R.id.forgetPwdConfirmBtn)
    Button forgetPwdConfirmBtn;
    @BindView(R.id.verificationCodeStatusIv)
    ImageView verificationCodeStatusIv;
    AccountSecurityPresenter presenter = new AccountSecurityPresenter();
    @BindView(R.id.no_code_click)
    TextView noCodeClick;
    @BindView(R.id.forget_confirm_remind_ll)
    LinearLayout forget_confirm_remind_ll;
    private String email;
    private String userId;

    /**
     * Colours only the last suffix.length() characters of originText: for "Tap here" (8 chars) and
     * suffix "here" (4), the span covers 4 to 8. The suffix must be no longer than originText, or
     * the start offset goes negative and setSpan throws.
     */
    private SpannableStringBuilder highlightSuffix(int hintTextColor, String originText, String suffix) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(originText);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(hintTextColor);
        spannableStringBuilder.setSpan(foregroundColorSpan, originText.length() - suffix.length(), originText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * The extra set here is read back in initView to prefill the email field.
     */
    public static Intent newIntent(Context context, String username) {
        return new Intent(context, ForgetPwdActivity.class).putExtra("key_user_name", username);
    }

    @Override
    public void onSaveSuccess() {

    }

    /**
     * Undoes the disabled, grey styling that onClickGetCode applies. This is the only place in the
     * class that re-enables the code button, so the user can ask for a new code.
     */
    @Override
    public void onSaveFailed() {
        getCodeBtn.resetButton();
        getCodeBtn.setEnabled(true);
        getCodeBtn.setTextColor(Color.WHITE);
        getCodeBtn.setBackground(ShapeUtils.createBackground(getThemeColor()));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.forget_password_activity;
    }


    @Override
    protected void initView() {

        // The reminder row is hidden at start, and nothing in this class shows it again.
        forget_confirm_remind_ll.setVisibility(View.GONE);
        // Attached before any listener can fire, so presenter calls made from the watcher and
        // click handlers have a view to report to.
        presenter.attachView(this);

        getTitleBar().setTitle(getContext().getResources().getString(R.string.ChoiceViewController_forgetPassword));

        String username_in = getIntent().getStringExtra("key_user_name");
        emailAddressEt.setText(username_in);

        authCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any length other than four resets the status icon and disables confirm, so
                // editing a verified code locks the confirm button again. At four characters, an
                // early return below leaves the icon and button as they were.
                if (authCodeEt.getEditableText().length() == 4) {
                    // The email is captured into the field here, so confirm later sends the
                    // address present when the code was typed, even if the email box is edited
                    // afterwards.
                    email = emailAddressEt.getText().toString();
                    String code = authCodeEt.getText().toString();

                    if (StringUtils.isBlank(email)) {
                        ToastMaker.show(ForgetPwdActivity.this, R.string.RegisterViewController_emailIsEmpty);
                        return;
                    }
                    if (StringUtils.isBlank(code)) {
                        ToastMaker.show(ForgetPwdActivity.this, R.string.RegisterViewController_codeIsEmpty);
                        return;
                    }
                    if (!StringUtils.isEmail(email)) {
                        ToastMaker.show(ForgetPwdActivity.this, R.string.register_email_error);
                        return;
                    }

                    // The result comes back asynchronously; until onCodeVerified runs, confirm
                    // stays disabled.
                    presenter.verifyAuthCode(email, code);
                } else {
                    verificationCodeStatusIv.setVisibility(View.INVISIBLE);
                    forgetPwdConfirmBtn.setBackground(ShapeUtils.createBackground(getResources().getColor(R.color.color_gray_808080)));
                    forgetPwdConfirmBtn.setEnabled(false);
                }
            }
        });
    }


    @Override
    protected void initThemeColor() {
        getTitleBar().setThemeColor(getThemeColor());
        // A one-element array, so the loop restyles only the code button.
        TextView[] arr_1 = new TextView[]{getCodeBtn};
        for (TextView item : arr_1) {
            // mutate() gives this view its own drawable state, so recolouring it does not change
            // other views that share the same background resource. The cast assumes the layout
            // gives the button a GradientDrawable background.
            GradientDrawable myGradientDrawable = (GradientDrawable) item.getBackground().mutate();
            myGradientDrawable.setColor(getThemeColor());
            myGradientDrawable.setCornerRadius(60);
            item.setBackground(myGradientDrawable);
        }

        forgetPwdConfirmBtn.setBackground(ShapeUtils.createBackground(getResources().getColor(R.color.color_gray_808080)));
        forgetPwdConfirmBtn.setEnabled(false);
        String resourceString = getResources().getString(R.string.no_code_click);
        // If formatting throws, the unformatted resource string is kept, and the highlight is
        // still applied to its last mean_here-length characters.
        try {
            resourceString = StringUtils.formatSafe(resourceString, getResources().getString(R.string.mean_here));
        } catch (Exception e) {
            e.printStackTrace();
        }
        SpannableStringBuilder spannableStringBuilder = highlightSuffix(getThemeColor(),
                resourceString,
                getString(R.string.mean_here));
        noCodeClick.setText(spannableStringBuilder);
    }

    /**
     * Marks the code as wrong and locks confirm again. Unlike onSaveFailed, this method neither
     * calls resetButton nor re-enables the code button; it only restores the button's colours.
     */
    @Override
    public void showCodeError() {
        verificationCodeStatusIv.setVisibility(View.VISIBLE);
        verificationCodeStatusIv.setImageResource(R.drawable.verification_code_error);
        forgetPwdConfirmBtn.setBackground(ShapeUtils.createBackground(getResources().getColor(R.color.color_gray_808080)));
        forgetPwdConfirmBtn.setEnabled(false);

        getCodeBtn.setTextColor(Color.WHITE);
        getCodeBtn.setBackground(ShapeUtils.createBackground(getThemeColor()));
    }

    @Override
    public void onCodeVerified(String userId) {
        // Kept for the confirm click, which forwards it as the "id" extra.
        this.userId = userId;
        verificationCodeStatusIv.setVisibility(View.VISIBLE);
        verificationCodeStatusIv.setImageResource(R.drawable.verification_code_right);
        forgetPwdConfirmBtn.setBackground(ShapeUtils.createBackground(getThemeColor()));
        forgetPwdConfirmBtn.setEnabled(true);
    }

    /**
     * Runs only after onCodeVerified has enabled the button, so email and userId come from the
     * last successful check.
     */
    @OnClick(R.id.forgetPwdConfirmBtn)
    public void onClickForgetPwdConfirm() {
        Intent intent = new Intent(ForgetPwdActivity.this, ChangePwdActivity.class);
        intent.putExtra("email", email);
        intent.putExtra("id", userId);
        startActivity(intent);
    }

    @OnClick(R.id.getCodeBtn)
    public void onClickGetCode() {
        // The trimmed address is what gets sent, while the verify path in the watcher uses the
        // untrimmed field text.
        String emailString=  emailAddressEt.getText().toString().trim();
        if (emailString.equals("")) {
            ToastMaker.show(this, R.string.RegisterViewController_emailIsEmpty);
            return;
        }
        if (!StringUtils.isEmail(emailString)) {
            ToastMaker.show(this, R.string.register_email_error);
            return;
        }
        // The button stays disabled and grey while the countdown runs; within this class only
        // onSaveFailed re-enables it.
        getCodeBtn.startCountdown();
        getCodeBtn.setEnabled(false);
        getCodeBtn.setTextColor(getThemeColor());
        getCodeBtn.setBackground(ShapeUtils.createBackground(getResources().getColor(R.color.color_gray_808080)));
        presenter.sendAuthCode(emailString);
    }

    @OnClick(R.id.no_code_click)
    public void onClickNoCode() {
        String emailString = emailAddressEt.getText().toString();
        // Both branches hand the field text to the next screen; an empty field passes an empty
        // string.
        if (TextUtils.isEmpty(emailString)) {
            startActivity(RetrieveStepFirstActivity.createIntentWithEmail(getContext(), ""));
        } else {
            startActivity(RetrieveStepFirstActivity.createIntentWithEmail(getContext(), emailString));
        }
    }
}
