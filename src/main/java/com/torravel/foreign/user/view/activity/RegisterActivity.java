/*
 * Collects a profile on one screen and, on submit, either passes it to RegisterPresenter with
 * account details from the launching intent or stores it as a local User and restarts into the
 * main screen. Whether the intent carries an e-mail extra picks the branch, both for the final
 * submit and for showing the local-data note. Dialogs fill the avatar, birthday and height fields.
 * onClickRegister then requires name, birthday and height, while the avatar may stay null. Gender
 * and theme colour meet in updateGender, which runs at start and again whenever the theme restyles
 * the buttons.
 */
package com.torravel.foreign.user.view.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.base.http.HttpConfig;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.other.toast.ToastMaker;
import com.torravel.foreign.other.widget.edittext.EditTextWithClear;
import com.torravel.foreign.other.widget.imageview.CircleImageView;
import com.torravel.foreign.other.widget.switchbutton.SwitchButton;
import com.torravel.foreign.system.view.activity.TermsActivity;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.presentationImpl.RegisterPresenter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import base.BaseActivity;
import model.User;
import shape.ShapeUtils;
import views.LoginView;

/**
 * Sign-up profile step: photo, name, birthday, height, gender and athlete mode. After an e-mail
 * sign-up the profile goes with the account to the server; without an account (simplified or
 * tourist mode) it becomes the local user kept on this phone.
 */
public class RegisterActivity extends BaseActivity implements LoginView {

    /**
     * Extra names shared by the static factories, which write them, and by isAccountSignUp,
     * onClickRegister and saveLocalUser, which read them back; a key changed on one side only
     * makes the reader fall back to its default.
     */
    private static final String KEY_AGREED_TERMS = "key_agreed_terms";
    private static final String KEY_ACCOUNT_TYPE = "key_account_type";
    private static final String KEY_EMAIL = "key_email";
    private static final String KEY_PASSWORD = "key_password";
    private static final String KEY_COUNTRY_CODE = "key_country_code";
    private static final String KEY_LANGUAGE = "key_language";
    private static final String KEY_IS_SINA = "key_is_sina";
    /**
     * Ties the picker launched in onClickPhoto to the matching check in onActivityResult.
     */
    private static final int REQUEST_PHOTO = 201;
    /**
     * Only the height picker's starting position when no height has been chosen yet; it is stored
     * only if the user confirms it.
     */
    private static final int DEFAULT_HEIGHT_CM = 170;

    @BindView(R.id.registerIv)
    CircleImageView registerIv;
    @BindView(R.id.usernameEt)
    EditTextWithClear usernameEt;
    @BindView(R.id.birthdayEt)
    EditText birthdayEt;
    @BindView(R.id.heightEt)
    EditText heightEt;
    @BindView(R.id.registerManIv)
    ImageView registerManIv;
    @BindView(R.id.registerManTv)
    TextView registerManTv;
    @BindView(R.id.manLy)
    LinearLayout manLy;
    @BindView(R.id.registerWomanIv)
    ImageView registerWomanIv;
    @BindView(R.id.registerWomanTv)
    TextView registerWomanTv;
    @BindView(R.id.womanLy)
    LinearLayout womanLy;
    @BindView(R.id.registerBtn)
    Button registerBtn;
    @BindView(R.id.registerLy)
    LinearLayout registerLy;
    @BindView(R.id.athleteRl)
    RelativeLayout athleteRl;
    @BindView(R.id.athleteRl_desc)
    RelativeLayout athleteRlDesc;
    @BindView(R.id.athleteSb)
    SwitchButton athleteSb;
    @BindView(R.id.agreementYolandaTv)
    TextView agreementYolandaTv;
    @BindView(R.id.gdpr_desc_tv)
    TextView gdprDescTv;

    /**
     * Attached to this view in initView, so its LoginView callbacks reach this screen.
     */
    private final RegisterPresenter presenter = new RegisterPresenter();
    private final UserRepositoryImpl userRepository = new UserRepositoryImpl();

    /** 1 man, 0 woman, as UserModel keeps it. */
    private int gender = 1;
    /**
     * A null birthday and a height of 0 mean "not chosen yet", and onClickRegister refuses to
     * submit in that state; avatar stays null when no photo is picked and is stored as null.
     */
    private Date birthday;
    private int height;
    private String avatar;

    /** Local user, no account: from the welcome screen in simplified mode or from tourist mode. */
    public static Intent newIntent(Context context, boolean agreedTerms, int accountType) {
        return new Intent(context, RegisterActivity.class)
                .putExtra(KEY_AGREED_TERMS, agreedTerms)
                .putExtra(KEY_ACCOUNT_TYPE, accountType);
    }

    /**
     * Same intent as newIntent(context, agreedTerms, accountType).
     */
    public static Intent createRegisterIntent(Context context, boolean agreedTerms, int accountType) {
        return newIntent(context, agreedTerms, accountType);
    }

    /** After an e-mail sign-up: the account details go to the server with the profile. */
    public static Intent newIntentWithType(Context context, String email, String psd, boolean agreedTerms, int accountType,
                                           String countryCode, String lan, int isSina) {
        // Starts from newIntent so the agreed-terms and account-type extras are present too; the
        // e-mail extra added here is what switches the screen into account sign-up.
        return newIntent(context, agreedTerms, accountType)
                .putExtra(KEY_EMAIL, email)
                .putExtra(KEY_PASSWORD, psd)
                .putExtra(KEY_COUNTRY_CODE, countryCode)
                .putExtra(KEY_LANGUAGE, lan)
                .putExtra(KEY_IS_SINA, isSina);
    }

    /**
     * Shortcut with agreed-terms false and account type 1.
     */
    public static Intent newIntent(Context context, String email, String psd, String countryCode, String lan, int isSina) {
        return newIntentWithType(context, email, psd, false, 1, countryCode, lan, isSina);
    }

    /**
     * Any non-null e-mail extra means account sign-up; intents from newIntent(context,
     * agreedTerms, accountType) have none and so take the local-user path.
     */
    private boolean isAccountSignUp() {
        return getIntent().getStringExtra(KEY_EMAIL) != null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.register_profile_activity;
    }

    @Override
    protected void initView() {
        // Attached before any other setup so the presenter has its view when register is later
        // called.
        presenter.attachView(this);
        getTitleBar().setTitle(getString(R.string.register_profile_title));
        // The local-data note is for a user without an account.
        gdprDescTv.setVisibility(isAccountSignUp() ? View.GONE : View.VISIBLE);
        // Athlete mode starts off, so personType is 0 unless the user turns the switch on.
        athleteSb.setChecked(false);
        // Paints the default gender (1) before the user taps anything.
        updateGender();
    }

    @Override
    protected void applyButtonStyles() {
        registerBtn.setBackground(ShapeUtils.createBackground(getThemeColor()));
        registerBtn.setTextColor(Color.WHITE);
        agreementYolandaTv.setTextColor(getThemeColor());
        athleteSb.setThemeColor(getThemeColor());
        // The selected gender is drawn in the theme colour, so it has to be repainted when the
        // theme colour is applied.
        updateGender();
    }

    public void onClickPhoto() {
        // The picker result is a document URI, which is what allows the persistable read
        // permission taken in onActivityResult.
        Intent pick = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
        startActivityForResult(pick, REQUEST_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // The URI string is kept as the avatar of the stored user, so read access must outlive
            // this activity; without the persistable grant the image could become unreadable
            // later.
            getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            avatar = uri.toString();
            registerIv.setImageURI(uri);
        }
    }

    public void onClickBirthday() {
        // The dialog opens on the chosen birthday, or, if none, on today's day and month 25 years
        // back.
        Calendar calendar = Calendar.getInstance();
        if (birthday != null) {
            calendar.setTime(birthday);
        } else {
            calendar.add(Calendar.YEAR, -25);
        }
        DatePickerDialog dialog = new DatePickerDialog(this, (picker, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            // clear() zeroes the time fields, so the stored birthday is midnight of the picked day
            // in the default time zone. The month is zero-based both from the dialog and in
            // Calendar.set.
            picked.clear();
            picked.set(year, month, day);
            birthday = picked.getTime();
            // The text is only for display; the Date in birthday is what gets submitted.
            birthdayEt.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(birthday));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Dates after now cannot be picked, so a birthday is never in the future.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    public void onClickHeight() {
        NumberPicker picker = new NumberPicker(this);
        // Any confirmed value lies in 40 to 250 cm, so after confirmation height is never 0.
        picker.setMinValue(40);
        picker.setMaxValue(250);
        picker.setValue(height == 0 ? DEFAULT_HEIGHT_CM : height);
        new AlertDialog.Builder(this)
                .setTitle(R.string.register_height)
                .setView(picker)
                .setPositiveButton(R.string.sure, (dialog, which) -> {
                    height = picker.getValue();
                    // Only the positive button stores the value; cancel leaves height as it was,
                    // possibly still 0.
                    heightEt.setText(getString(R.string.register_height_cm, height));
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public void selectSexMan() {
        gender = 1;
        updateGender();
    }

    public void selectSexWoman() {
        gender = 0;
        updateGender();
    }

    /**
     * Gender 1 paints the man icon and label in the theme colour, gender 0 the woman pair; the
     * other pair gets the gray colour.
     */
    private void updateGender() {
        int selected = getThemeColor();
        int normal = getResources().getColor(R.color.color_gray_808080, getTheme());
        registerManIv.setColorFilter(gender == 1 ? selected : normal);
        registerManTv.setTextColor(gender == 1 ? selected : normal);
        registerWomanIv.setColorFilter(gender == 0 ? selected : normal);
        registerWomanTv.setTextColor(gender == 0 ? selected : normal);
    }

    public void onClickYolanda() {
        startActivity(TermsActivity.createIntent(this));
    }

    /**
     * Checks run in the order name, birthday, height; the first missing one shows its toast and
     * stops. The name is trimmed, so a name of only spaces counts as empty.
     */
    public void onClickRegister() {
        String name = usernameEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastMaker.show(this, R.string.register_name_empty);
            return;
        }
        if (birthday == null) {
            ToastMaker.show(this, R.string.register_birthday_empty);
            return;
        }
        if (height == 0) {
            ToastMaker.show(this, R.string.register_height_empty);
            return;
        }
        // The athlete switch maps to personType 1 when on and 0 when off.
        int personType = athleteSb.getCheckStatus() ? 1 : 0;
        if (isAccountSignUp()) {
            UserModel userModel = new UserModel();
            userModel.email = getIntent().getStringExtra(KEY_EMAIL);
            userModel.accountName = name;
            userModel.nickName = name;
            userModel.gender = gender;
            userModel.birthday = birthday;
            userModel.height = height;
            userModel.personType = personType;
            // Falls back to account type 1 when the intent has no account-type extra.
            userModel.accountType = getIntent().getIntExtra(KEY_ACCOUNT_TYPE, 1);
            userModel.avatar = avatar;
            // Password, isSina (default 0), country code and language are passed beside the model
            // rather than inside it; the outcome comes back through the LoginView callbacks.
            presenter.register(userModel, getIntent().getStringExtra(KEY_PASSWORD), getIntent().getIntExtra(KEY_IS_SINA, 0),
                    getIntent().getStringExtra(KEY_COUNTRY_CODE), getIntent().getStringExtra(KEY_LANGUAGE));
        } else {
            saveLocalUser(name, personType);
        }
    }

    /** Keeps the profile as the only local user (user type 0, account type 1) and opens the main screen. */
    private void saveLocalUser(String name, int personType) {
        User user = new User();
        user.setAccountName(name);
        user.setNickName(name);
        user.setGender(gender);
        user.setBirthday(birthday);
        // Also under lastSyncTime, where the launcher's resetNullSyncStatus reads it: without it
        // the profile turns into an account owner at the next start.
        user.setLastSyncTime(birthday);
        user.setHeight(height);
        user.setPersonType(personType);
        user.setAvatarUrl(avatar);
        user.setUserType(0);
        user.setAccountType(getIntent().getIntExtra(KEY_ACCOUNT_TYPE, 1));
        // Stored before the config flags and before the main screen starts, so the user exists by
        // the time the next screen reads it.
        userRepository.insertUser(user);
        ConfigStore.INSTANCE.put("key_is_tourist_enter", Boolean.TRUE, 0L, 1);
        // The version stored at sign-up, as RegisterPresenter stores it for an account, so the
        // next start takes the tourist routing instead of the first-run screens.
        ConfigStore.INSTANCE.put("key_version_code", HttpConfig.SUPPORTED_VERSION, 0L, 1);
        Intent intent = MainActivity.createRegisterIntent(this, Boolean.TRUE);
        // Clearing the task means Back from the main screen cannot return to the sign-up screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
