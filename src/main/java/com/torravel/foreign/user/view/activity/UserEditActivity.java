/*
 * Edits the profile of a user loaded by the presenter, or fills in a new one, depending on the
 * "action_type" extra. In initView the presenter is attached and loadUser(actionType) is called.
 * The presenter calls back showUser, which keeps a clone() of the model and then runs
 * updateRegisterViews. That method picks the visible rows by userType and calls bindUserInfo to
 * fill them. Click handlers and picker callbacks write straight into the shared userModel, and the
 * confirm button checks it and then saves it or hands it to the health question screen. A local
 * broadcast with the action "health_question_finish" closes the screen.
 */
package com.torravel.foreign.user.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.enerplex.plus.R;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.domain.other.data.DateUtils;
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl;
import com.torravel.foreign.measure.ble.PermissionHelper;
import com.torravel.foreign.other.image.PhotoHandler;
import com.torravel.foreign.other.image.SelectPhotoTaskAdapter;
import com.torravel.foreign.other.toast.ToastMaker;
import com.torravel.foreign.other.widget.datapicker.HeightPickerDialog;
import com.torravel.foreign.other.widget.dialog.WebProgress;
import com.torravel.foreign.other.widget.edittext.EditTextWithClear;
import com.torravel.foreign.other.widget.imageview.CircleImageView;
import com.torravel.foreign.other.widget.numberpicker.NumberPicker;
import com.torravel.foreign.other.widget.slidebar.Country;
import com.torravel.foreign.other.widget.switchbutton.SwitchButton;
import com.torravel.foreign.system.view.activity.PickCountryActivity;
import com.torravel.foreign.user.dialog.ConfirmTipDialog;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;
import com.torravel.foreign.user.widget.KeyboardHeightHelper;

import io.reactivex.Observable;

import java.util.Calendar;
import java.util.Date;

import appconfig.AppConfig;

import drawables.DrawableUtils;

import logging.LogUtils;

import util.StringUtils;

import converter.HeightConverter;

import mode.AthleteModeSetter;
import mode.AthleteModeSetterHolder;
import views.UserEditView;

/**
 * Implements UserEditView, so the presenter talks back through showUser, setLoading and refresh.
 */
public class UserEditActivity extends BaseActivity implements UserEditView {

    @BindView(R.id.user_head)
    CircleImageView userHead;
    @BindView(R.id.nameEt)
    EditText nameEt;
    @BindView(R.id.registerManIv)
    ImageView registerManIv;

    @BindView(R.id.registerManTv)
    TextView registerManTv;

    @BindView(R.id.registerWomanIv)
    ImageView registerWomanIv;

    @BindView(R.id.registerWomanTv)
    TextView registerWomanTv;

    @BindView(R.id.ageTv)
    TextView ageTv;

    @BindView(R.id.heightTv)
    TextView heightTv;

    @BindView(R.id.confirmBtn)
    Button confirmBtn;

    @BindView(R.id.manLy)
    LinearLayout manLy;

    @BindView(R.id.womanLy)
    LinearLayout womanLy;

    @BindView(R.id.l_age)
    LinearLayout lAge;

    @BindView(R.id.l_height)
    LinearLayout lHeight;

    @BindView(R.id.PhoneNumberLayout)
    RelativeLayout phoneNumberLayout;

    @BindView(R.id.phoneNumberEt)
    EditTextWithClear phoneNumberEt;

    @BindView(R.id.phoneNumberHintLayout)
    LinearLayout phoneNumberHintLayout;

    @BindView(R.id.defaultAreaCodeTv)
    TextView defaultAreaCodeTv;

    @BindView(R.id.phoneNumberChangePwdTv)
    TextView phoneNumberChangePwdTv;

    @BindView(R.id.l_pwd)
    LinearLayout lPwd;

    @BindView(R.id.l_reg)
    RelativeLayout lReg;
    @BindView(R.id.l_user_head)
    RelativeLayout lUserHead;
    @BindView(R.id.user_info_create)
    TextView createDesTv;
    @BindView(R.id.nameLly)
    LinearLayout nameLly;

    /**
     * Built in initView around userHead, and getTargetFilename() on it gives the avatar for
     * onClickEdit and onClickRegister.
     */
    private SelectPhotoTaskAdapter.AvatarSelectTaskAdapter avatarSelectAdapter;
    private PhotoHandler photoHandler;
    private boolean userInfoChanged;
    /**
     * Read from the "action_type" extra, defaulting to 0. Value 0 sets the modify caption, may
     * show the mode row and routes confirm through hasUserInfoChanged. Other values can go to the
     * health question screen.
     */
    private int actionType;

    /**
     * Read again from ConfigStore each time the height picker opens, and decides whether a stored
     * height is shown as feet and inches or as centimeters.
     */
    private String savedHeightUnit;
    /**
     * Starts as the stored "unit_height" setting ("inch" if unset). The height picker then sets it
     * to "cm" or "inch", and it is passed to saveUser and to the health question screen.
     */
    private String heightUnit;
    private int heightFeet, heightInches;
    /**
     * athleteMode holds the athlete toggle state, and onClickEdit turns it into personType 1 or 0.
     * athleteModeEnabled is set true in initView and decides whether bindUserInfo shows the
     * athlete rows.
     */
    private boolean athleteMode, athleteModeEnabled;
    /**
     * Holds the last value given to setLoading, and only shouldShowHealthQuestion reads it.
     */
    private boolean creatingNewUser = false;

    /**
     * These codes tell the country picker result apart from the mode screen result in
     * onActivityResult. Any other request code goes to photoHandler.
     */
    private static final int REQUEST_CODE_COUNTRY = 111;
    private static final int REQUEST_CODE_MODE = 112;

    @BindView(R.id.l_model)
    LinearLayout lModel;
    @BindView(R.id.v_model_line)
    View modelLine;
    @BindView(R.id.v_athlete_mode_line)
    View athleteModeLine;
    @BindView(R.id.modelTv)
    TextView modelTv;
    @BindView(R.id.athleteSb)
    SwitchButton athleteSb;
    @BindView(R.id.athleteRl)
    RelativeLayout athleteRl;
    @BindView(R.id.athleteRl_desc)
    RelativeLayout athleteRlDesc;
    @BindView(R.id.gdpr_desc_tv)
    TextView gdprDescTv;
    @BindView(R.id.gdprDescHintLayout)
    LinearLayout gdprDescHintLayout;
    /**
     * The working model that every handler edits in place. It is null until showUser runs, so the
     * click handlers depend on the presenter having delivered a user first.
     */
    private UserModel userModel;
    /**
     * The clone taken in showUser, which hasUserInfoChanged compares against userModel.
     */
    private UserModel originalUserModel;

    com.torravel.foreign.user.presentationImpl.UserEditPresenter presenter = new com.torravel.foreign.user.presentationImpl.UserEditPresenter();
    UserRepositoryImpl userRepository = new UserRepositoryImpl();


    WebProgress progress;

    /**
     * A missing "action_type" extra is read as 0 in initView.
     */
    public static Intent createIntent(Context context, int actionType) {
        Intent intent = new Intent(context, UserEditActivity.class);
        intent.putExtra("action_type", actionType);
        return intent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.user_edit_activity;
    }

    /**
     * Reached only from onClickEdit when editing a user whose tracked fields changed. Saving goes
     * on only through onConfirm. If the dialog is closed another way, userModel keeps its edits
     * but is not saved.
     */
    private void showProfileChangeDialog() {
        ConfirmTipDialog dialog = new ConfirmTipDialog(this, true);
        dialog.setTitleAndDescription(getString(R.string.profile_change_tip), null);
        dialog.setConfirmText(getString(R.string.sure));
        dialog.setCallback(new ConfirmTipDialog.Callback() {
            @Override
            public void onConfirm() {
                continueSaving();
            }
        });
        dialog.showDialog(true);
    }

    /**
     * With no current user, or one whose serverId is 0, the model is saved at once whatever
     * actionType is. Otherwise a non-zero actionType with both health question flags on opens
     * HealthQuestionFirstActivity instead. Example: actionType 1 and serverId 5 with both flags
     * true goes to the health question screen, while actionType 0 always calls saveUser here.
     */
    private void continueSaving() {
        UserStore holder = UserStore.INSTANCE;

        if (holder.getCurrentUser() == null || holder.getCurrentUser().serverId == 0) {
            presenter.saveUser(userModel, heightUnit);
            return;
        }

        if (actionType != 0 && AppConfig.isHealthQuestionEnabled() && AppConfig.isHealthQuestionAvailable(this)) {
            startActivity(HealthQuestionFirstActivity.newIntent(getContext(), userModel, heightUnit, actionType));
        } else {
            presenter.saveUser(userModel, heightUnit);
        }
    }

    /**
     * True only when modes are selectable, the screen is in edit mode (actionType 0), gender is 0
     * (the value setSexWoman sets) and the last setLoading call passed true. The result is handed
     * to SetModeActivity.
     */
    private boolean shouldShowHealthQuestion() {
        return AppConfig.isModeSelectable()
                && actionType == 0
                && userModel.gender == 0
                && creatingNewUser;
    }

    /**
     * When loading ends with personType 2, it is reset to 0 and the mode label is redrawn.
     */
    @Override
    public void setLoading(boolean loading) {
        creatingNewUser = loading;

        if (!loading && userModel.personType == 2) {
            userModel.personType = 0;
            updateModelText();
        }
    }

    @Override
    protected void initView() {
        athleteModeEnabled = true;
        // The default "inch" and 0L are passed through as given. The result is later replaced by
        // the height picker's choice.
        heightUnit = ConfigStore.INSTANCE.getString("unit_height", "inch", 0L);

        actionType = getIntent().getIntExtra("action_type", 0);


        //判断当前的UserEditActivity的actionType是修改用户信息还是新增用户；
        if (actionType == 0) {
            getTitleBar().setCaptionText(getResources().getString(R.string.user_modify_user_info));
            if (AppConfig.isModeSelectable()) {
                lModel.setVisibility(View.VISIBLE);
                modelLine.setVisibility(View.VISIBLE);
            }
        } else {
            getTitleBar().setCaptionText(getResources().getString(R.string.MyViewController_newUser));
        }

        // Without selectable modes the athlete toggle is a switch, and its listener writes
        // athleteMode.
        if (!AppConfig.isModeSelectable()) {
            bindAthleteSwitch();
        }

        //给EditText编辑监听事件，确定关闭键盘
        nameEt.setOnEditorActionListener((view, actionId, event) -> handleEditorAction(view, actionId, event));

        /**
         * 添加用户头像的监听设置
         */
        avatarSelectAdapter = new SelectPhotoTaskAdapter.AvatarSelectTaskAdapter(this, userHead);
        // PhotoHandler asks for permissions through these callbacks. A request returns an
        // Observable of whether it was granted, and the check answers right away.
        photoHandler = new PhotoHandler(this, new PhotoHandler.OnPhotoPermissionListener() {
            @Override
            public Observable<Boolean> onGetPermission(String permission) {
                return PermissionHelper.INSTANCE.requestPermission(UserEditActivity.this, permission)
                        .flatMap(result -> Observable.just(result.isGranted()));
            }

            @Override
            public boolean isPermissionGranted(String permission) {
                return PermissionHelper.INSTANCE.isPermissionGranted(UserEditActivity.this, permission);
            }
        });

        // Attaching before loadUser makes sure the presenter's showUser and setLoading callbacks
        // reach this activity.
        presenter.attachView(this);
        presenter.loadUser(actionType);

        // Registered here and unregistered in onDestroy. Any local broadcast with this action
        // finishes the screen through finishReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter("health_question_finish"));

        /**
         * 运动员模式变化时，记录新的状态
         */
        AthleteModeSetterHolder.Companion.setSetter(new AthleteModeSetter() {
            @Override
            public void setAthleteMode(boolean enterMode) {
                athleteMode = enterMode;
                userInfoChanged = true;
            }
        });
    }

    //男性模式下显示蓝色
    public void setSexMan() {
        // Gender 1 drops personType 2 back to 0. setSexWoman leaves personType as it is.
        userModel.gender = 1;
        registerManIv.setImageResource(R.drawable.register_choice_man);
        registerWomanIv.setImageResource(R.drawable.register_woman);
        registerManTv.setTextColor(getResources().getColor(R.color.sex_blue_man));
        registerWomanTv.setTextColor(getResources().getColor(R.color.color_gray_999999));
        if (userModel.personType == 2) {
            userModel.personType = 0;
            updateModelText();
        }
    }

    //女性模式下显示蓝色
    public void setSexWoman() {
        userModel.gender = 0;
        registerManIv.setImageResource(R.drawable.register_man);
        registerWomanIv.setImageResource(R.drawable.register_choice_woman);
        registerManTv.setTextColor(getResources().getColor(R.color.color_gray_999999));
        registerWomanTv.setTextColor(getResources().getColor(R.color.sex_blue_woman));
    }

    // 将用户信息显示到界面上
    public void bindUserInfo() {
        // Placing the selection at the end of the name puts the cursor after the existing text.
        nameEt.setText(userModel.getDisplayName());
        if (userModel.getDisplayName() != null) {
            nameEt.setSelection(userModel.getDisplayName().length());
        }
        // The avatar is drawn for every userType except -1.
        if (!(userModel.userType == -1)) {
            userModel.displayAvatar(userHead);
        }
        heightTv.setText(userModel.getHeightText());
        ageTv.setText(userModel.getBirthdayText(getContext()));
        // A gender other than 0 or 1 leaves both icons and labels as the layout has them.
        if (userModel.gender == 0) {
            setSexWoman();
        } else if (userModel.gender == 1) {
            setSexMan();
        }
        // The user's own region code wins. If it is empty the configured default is used, and if
        // that is also empty the text view keeps its layout text.
        if (TextUtils.isEmpty(userModel.regionCode)) {
            if (!TextUtils.isEmpty(AppConfig.getDefaultAreaCode())) {
                defaultAreaCodeTv.setText(AppConfig.getDefaultAreaCode());
            }
        } else {
            defaultAreaCodeTv.setText(userModel.regionCode);
        }
        if (!TextUtils.isEmpty(userModel.phoneNumber)) {
            phoneNumberEt.setText(userModel.phoneNumber);
        }
        updateModelText();
        if (!AppConfig.isModeSelectable()) {
            if (athleteModeEnabled) {
                athleteRl.setVisibility(View.VISIBLE);
                athleteRlDesc.setVisibility(View.VISIBLE);
                athleteRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(SetAthleteModeActivity.createIntent(UserEditActivity.this, athleteMode, true));
                    }
                });
                // Only personType 1 turns the athlete switch on, and every other value leaves it
                // off.
                athleteMode = userModel.personType == 1;
                athleteSb.setChecked(athleteMode);
            } else {
                athleteRl.setVisibility(View.GONE);
                athleteRlDesc.setVisibility(View.GONE);
                athleteMode = false;
                athleteSb.setChecked(false);
            }
        } else {
            athleteRl.setVisibility(View.GONE);
            athleteRlDesc.setVisibility(View.GONE);
            athleteModeLine.setVisibility(View.GONE);

            gdprDescTv.setVisibility(View.GONE);
        }

        //软件盘弹起和隐藏的监听
        KeyboardHeightHelper.attach(this, new KeyboardHeightHelper.KeyboardHeightListener() {
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                nameEt.clearFocus();
            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {
            }
        });
    }

    @Override
    public void showUser(UserModel userModel) {
        this.userModel = userModel;

        // Kept before any view is bound, so the snapshot holds the values as loaded.
        this.originalUserModel = (UserModel) userModel.clone();
        updateRegisterViews();
    }

    @Override
    public void refresh() {

    }

    //选择生日，二种情况，，，以前是否有生日+默认时间1988-01-01
    private void showBirthdayPicker(Date dateBirth) {
        // An existing birthday seeds the picker, otherwise the fixed default date is used.
        Date defaultDate = dateBirth != null ? dateBirth : DateUtils.parseDate("1988-01-01");
        // Only the year of this value is used, as the lower end of the picker range.
        Date minDate = DateUtils.addYears(DateUtils.getTodayDate(), -100);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(defaultDate);



        com.dravanex.datepicklibarary.DatePickerDialog datePicker = new com.dravanex.datepicklibarary.DatePickerDialog.Builder(new com.dravanex.datepicklibarary.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(com.dravanex.datepicklibarary.DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
                LogUtils.d(UserEditActivity.class.getSimpleName(),"onDateSetListener--year:" + year + ";monthOfYear:" + monthOfYear + ";dayOfMonth:" + dayOfMonth);
                // One is added to the month before createDate. This matches the 0-based
                // Calendar.MONTH used to seed the picker.
                Date birthDate = DateUtils.createDate(year, monthOfYear + 1, dayOfMonth);

                // Under 10 years shows one warning and 10 to 17 another, but the date is still
                // stored either way. Example: a birth date giving age 15 shows the lowAge18 toast
                // and still sets userModel.birthday.
                if (DateUtils.getAge(birthDate) < 10) {
                    ToastMaker.show(getContext(), getContext().getResources().getString(R.string.RegisterViewController_lowAge10));
                } else if (DateUtils.getAge(birthDate) < 18) {
                    ToastMaker.show(getContext(), getContext().getResources().getString(R.string.RegisterViewController_lowAge18));
                }
                ageTv.setText(DateUtils.formatWithPattern(birthDate, getContext().getResources().getString(R.string.date_format_day)));
                userModel.birthday = birthDate;
                userInfoChanged = true;
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).build();

        // The calendar is reused here because the builder has already read the default date's
        // fields.
        calendar.setTime(minDate);
        int minYear = calendar.get(Calendar.YEAR);
        // If the current year is Y, minYear is Y-100, so years can be picked from Y-100 to Y.
        datePicker.setYearRange(minYear,minYear+100);
        datePicker.setAccentColor(getThemeColor());
        datePicker.showDialog(getSupportFragmentManager(), UserEditActivity.class.getSimpleName());
    }

    @Override
    @SuppressLint("StringFormatInvalid")
    protected void initThemeColor() {
        getTitleBar().setThemeColor(getThemeColor());
        phoneNumberChangePwdTv.setTextColor(getThemeColor());
        confirmBtn.setBackground(DrawableUtils.getButtonBackground(this.getThemeColor()));
        athleteSb.setThemeColor(getThemeColor());

        // If formatting throws, the raw template is shown instead of one with the app name filled
        // in.
        String templateText = getResources().getString(R.string.UserInfoViewController_accountRegistration);
        try {
            templateText = StringUtils.format(getResources().getString(R.string.UserInfoViewController_accountRegistration),
                    getResources().getString(R.string.app_name));
        } catch (Exception e) {
            e.printStackTrace();
        }
        createDesTv.setText(templateText);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only RESULT_OK results are handled, so cancelled country, mode and photo results are all
        // ignored.
        if (Activity.RESULT_OK == resultCode) {

            switch (requestCode) {
                case REQUEST_CODE_COUNTRY:
                    Country mCountry = data.getParcelableExtra("country");
                    // Only the label changes here, and onClickEdit later copies the label text
                    // into userModel.regionCode.
                    defaultAreaCodeTv.setText(mCountry.code);
                    break;
                case REQUEST_CODE_MODE:
                    // A result without "personType" resets the mode to 0.
                    userModel.personType = data.getIntExtra("personType", 0);
                    updateModelText();
                    break;
                default:
                    photoHandler.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    @OnClick({R.id.l_age, R.id.ageTv})
    public void onClickChangeAge() {
        // userType 2 is read-only. Birthday, avatar, height and gender handlers all skip it, and
        // updateRegisterViews also disables the name and hides confirm.
        if (userModel.userType != 2) {
            showBirthdayPicker(userModel.birthday);
        }
    }

    @OnClick(R.id.user_head)
    public void onClickUserHead() {
        if (userModel.userType != 2) {
            photoHandler.beginSelectPhoto(avatarSelectAdapter);
        }
    }

    @OnClick(R.id.l_model)
    public void onClickUserMode() {
        // The mode screen gets the current personType and the health question flag, and its result
        // comes back under REQUEST_CODE_MODE.
        startActivityForResult(SetModeActivity.createIntent(this, userModel.personType, shouldShowHealthQuestion()), REQUEST_CODE_MODE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
    }

    @OnClick({R.id.l_height, R.id.heightTv})
    public void onClickHeight() {
        if (userModel.userType != 2) {
            // A static setting on NumberPicker, so it holds for any picker built after this call.
            NumberPicker.setAddZero(false);
            HeightPickerDialog.Builder builder =
                    new HeightPickerDialog.Builder().setListener(new HeightPickerDialog.OnHeightSelectedListener() {
                        @Override
                        public void onHeightSelected(int feet, int inches) {
                            // 大于11时为厘米值，否则为英尺和英寸
                            if (feet > 11) {
                                // Example: 170 is shown as "170cm" and stored with heightUnit 0. A
                                // value of 5 with 9 inches is shown as 5'9", stored as
                                // inchesToCm(toInches(5, 9)) and given heightUnit 1.
                                heightTv.setText(feet + "cm");
                                userModel.height = feet;
                                userModel.heightUnit = 0;
                            } else {
                                heightFeet = feet;
                                heightInches = inches;
                                heightTv.setText(feet + "'" + inches + "\"");
                                userModel.height = HeightConverter.inchesToCm(HeightConverter.toInches(feet, inches));
                                userModel.heightUnit = 1;
                            }
                            userInfoChanged = true;
                            // The unit string uses the same threshold of 11 as the branch above.
                            heightUnit = feet > 11 ? "cm" : "inch";
                        }
                    });
            savedHeightUnit = ConfigStore.INSTANCE.getString("unit_height", "inch", 0L);
            // A stored height is shown in the picker only when it is non-zero. For "inch" it is
            // split with cmToFeetInches, otherwise it is given as centimeters.
            if (userModel.height != 0) {
                if (savedHeightUnit.equals("inch")) {
                    int[] feetInches = HeightConverter.cmToFeetInches(userModel.height);
                    builder.setFeetAndInches(feetInches[0], feetInches[1]);
                } else {
                    builder.setCentimeters(userModel.height);
                }
                builder.setUnit(savedHeightUnit);
            }
            builder.setUnit(savedHeightUnit)
                    .setThemeColor(getThemeColor())
                    .setContext(UserEditActivity.this)
                    .build().show();
        }
    }

    @OnClick(R.id.manLy)
    public void selectSexMan() {
        if (userModel.userType == 2) return;
        userInfoChanged = true;
        setSexMan();
    }

    @OnClick(R.id.womanLy)
    public void selectSexWoman() {
        if (userModel.userType == 2) return;
        userInfoChanged = true;
        setSexWoman();
    }

    /**
     * 完成注册
     */
    @OnClick(R.id.l_reg)
    public void onClickRegister() {
        // Uses the same checks in the same order as onClickEdit: name, then birthday, then height.
        // Only the first failure is shown. When all pass, the name goes to nickName and the model
        // is handed to FromUserRegisterActivity without saving here.
        userModel.avatar = avatarSelectAdapter.getTargetFilename();

        String errorMsg = null;
        if (StringUtils.isBlank(nameEt.getText().toString())) {
            errorMsg = getResources().getString(R.string.RegisterViewController_usernameIsEmpty);
        } else if (userModel.birthday == null) {
            errorMsg = getResources().getString(R.string.RegisterViewController_birthdayIsEmpty);
        } else if (userModel.height == 0) {
            errorMsg = getResources().getString(R.string.RegisterViewController_heightIsEmpty);
        }

        if (errorMsg != null) {
            ToastMaker.show(UserEditActivity.this, errorMsg);
            return;
        }

        userModel.nickName = nameEt.getText().toString();

        Intent intent = FromUserRegisterActivity.newIntent(this, userModel);
        startActivity(intent);

    }

    //确认按钮，保存用户信息
    @OnClick(R.id.confirmBtn)
    public void onClickEdit() {
        String photoName = avatarSelectAdapter.getTargetFilename();
        // An empty filename means no new photo was picked. With no owner user, the login user's
        // avatar is reused, except when actionType is 1 or that avatar is null, where it is
        // blanked. Example: no owner user, no photo, actionType 0 and a login avatar keeps that
        // avatar.
        if (!userRepository.hasOwnerUser() && photoName.equals("")) {
            UserModel guestUser = UserStore.INSTANCE.getLoginUser();
            if (guestUser != null) {
                String avatar = guestUser.avatar;
                if (avatar != null) {
                    if (actionType == 1) {

                        userModel.avatar = "";
                    } else {

                        userModel.avatar = avatar;
                    }
                } else {

                    userModel.avatar = "";
                }
            } else {
                userModel.avatar = "";
            }
        } else {
            userModel.avatar = photoName;
        }
        String errorMsg = null;
        if (StringUtils.isBlank(nameEt.getText().toString())) {
            errorMsg = getResources().getString(R.string.RegisterViewController_usernameIsEmpty);
        } else if (userModel.birthday == null) {
            errorMsg = getResources().getString(R.string.RegisterViewController_birthdayIsEmpty);
        } else if (userModel.height == 0) {
            errorMsg = getResources().getString(R.string.RegisterViewController_heightIsEmpty);
        }

        if (errorMsg != null) {
            ToastMaker.show(this, errorMsg);
            return;
        }

        // userType 0 gets the name as accountName, and every other type gets it as nickName.
        if (userModel.userType == 0) {
            userModel.accountName = nameEt.getText().toString();
        } else {
            userModel.nickName = nameEt.getText().toString();
        }

        // Without selectable modes, personType comes from the athlete toggle. With selectable
        // modes it keeps whatever the mode screen returned.
        if (!AppConfig.isModeSelectable()) {
            if (athleteModeEnabled) {
                userModel.personType = athleteMode ? 1 : 0;
            } else {
                userModel.personType = 0;
            }
        }

        if (!isBirthdayValid(userModel.birthday, userModel.isUserTypeDefault())) {
            return;
        }
        // Phone and region are read from the views even when the phone rows are hidden.
        userModel.phoneNumber = phoneNumberEt.getText().toString();
        userModel.regionCode = defaultAreaCodeTv.getText().toString();

        // The confirm dialog appears only in edit mode when personType, birthday, gender or height
        // differ from the snapshot. Name, phone and avatar changes alone skip it.
        if (actionType == 0 && hasUserInfoChanged()) {
            showProfileChangeDialog();
        } else {
            continueSaving();
        }
    }

    @OnClick({R.id.l_pwd, R.id.phoneNumberChangePwdTv})
    public void onClickChangePwd() {
        startActivity(new Intent(this, ModifyUserPwdActivity.class));
    }

    /**
     * 国家区号界面的跳转
     */
    @OnClick(R.id.defaultAreaCodeTv)
    public void onClickDefaultAreaCodeTv() {
        Intent intent = new Intent(this, PickCountryActivity.class);
        startActivityForResult(intent, REQUEST_CODE_COUNTRY);
    }

    /**
     * 编辑输入框中点击确定表示完成输入，隐藏键盘
     */
    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done, Send, or an Enter key-down all hide the keyboard, and returning true consumes the
        // event.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND ||
                (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
            hideKeyboard();
            return true;
        }

        return false;
    }


    /**
     * A null intent is ignored, and only the "health_question_finish" action finishes the
     * activity.
     */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;

            String action = intent.getAction();
            switch (action) {
                case "health_question_finish":
                    finish();
                    break;
            }
        }
    };

    /**
     * Only onCheckChanged is used, and it keeps athleteMode in step with the switch.
     */
    private void bindAthleteSwitch() {
        athleteSb.setChangeListener(new SwitchButton.ChangeListener() {
            @Override
            public void onTargetCheckChanged(int tag, boolean isChecked) {
            }

            @Override
            public void onCheckChanged(boolean checked) {
                athleteMode = checked;
            }
        });
    }

    // 目前不对生日做额外校验
    private boolean isBirthdayValid(Date birthday, boolean typeDefault) {
        return true;
    }

    private boolean isBirthdayAllowed(Date birthday) {
        return true;
    }

    /**
     * With selectable modes, personType 2, 1 and anything else map to the pregnant, athlete and
     * normal labels.
     */
    private void updateModelText() {
        /**
         * 仅在可选择模式时显示模式文字
         */
        if (!AppConfig.isModeSelectable()) {
            return;
        }
        if (this.userModel.personType == 2) {
            modelTv.setText(getResources().getString(R.string.pregnant_model));
        } else if (this.userModel.personType == 1) {
            modelTv.setText(getResources().getString(R.string.athlete_modle));
        } else {
            modelTv.setText(getResources().getString(R.string.normal_model));
        }
    }

    /**
     * A missing snapshot or model counts as changed. Fields are then compared in order, and the
     * first difference returns true. Example: only the height going from 170 to 171 reaches the
     * last comparison and gives true.
     */
    private boolean hasUserInfoChanged() {
        if (originalUserModel == null || userModel == null)
            return true;

        if (originalUserModel.personType != userModel.personType) {
            return true;
        } else if (originalUserModel.birthday.getTime() != userModel.birthday.getTime()) {
            return true;
        } else if (originalUserModel.gender != userModel.gender) {
            return true;
        } else return originalUserModel.height != userModel.height;
    }

    private void updateRegisterViews() {
        // Chooses which rows show for each userType and then always ends with bindUserInfo and
        // updateGdprDescVisibility.
        switch (userModel.userType) {
            case -1:
                lPwd.setVisibility(View.GONE);
                // In account mode the register row shows only when an owner user exists. Outside
                // account mode it always shows.
                if (AppConfig.isAccountMode()) {
                    if (userRepository.hasOwnerUser()) {
                        lReg.setVisibility(View.VISIBLE);
                    } else {
                        lReg.setVisibility(View.GONE);
                    }
                } else {
                    lReg.setVisibility(View.VISIBLE);
                }

                // Setting gender to 1 before bindUserInfo means this user type is always shown as
                // male.
                setSexMan();
                bindUserInfo();
                break;
            case 0:
                if (AppConfig.isAccountMode()) {
                    if (userRepository.hasOwnerUser()) {
                        lReg.setVisibility(View.GONE);
                        lPwd.setVisibility(View.VISIBLE);
                        // With phone login the phone block and its change-password link replace
                        // the password row. Without it, only the password row shows.
                        if (AppConfig.isPhoneLogin()) {
                            phoneNumberLayout.setVisibility(View.VISIBLE);
                            phoneNumberHintLayout.setVisibility(View.VISIBLE);
                            phoneNumberChangePwdTv.setVisibility(View.VISIBLE);
                            lPwd.setVisibility(View.GONE);
                        } else {
                            phoneNumberLayout.setVisibility(View.GONE);
                            phoneNumberHintLayout.setVisibility(View.GONE);
                            phoneNumberChangePwdTv.setVisibility(View.GONE);
                            lPwd.setVisibility(View.VISIBLE);
                        }
                    } else {
                        lReg.setVisibility(View.GONE);
                        lPwd.setVisibility(View.GONE);
                    }
                } else {
                    lReg.setVisibility(View.GONE);
                    lPwd.setVisibility(View.VISIBLE);
                    if (AppConfig.isPhoneLogin()) {
                        phoneNumberLayout.setVisibility(View.VISIBLE);
                        phoneNumberHintLayout.setVisibility(View.VISIBLE);
                        phoneNumberChangePwdTv.setVisibility(View.VISIBLE);
                        lPwd.setVisibility(View.GONE);
                    } else {
                        phoneNumberLayout.setVisibility(View.GONE);
                        phoneNumberHintLayout.setVisibility(View.GONE);
                        phoneNumberChangePwdTv.setVisibility(View.GONE);
                        lPwd.setVisibility(View.VISIBLE);
                    }
                }

                // A user with no password never sees the password row, whatever was decided above.
                if (!userModel.isPasswordPresent()) {
                    lPwd.setVisibility(View.GONE);
                }

                bindUserInfo();
                break;
            case 2:
                lReg.setVisibility(View.GONE);
                lPwd.setVisibility(View.GONE);

                nameEt.setEnabled(false);
                confirmBtn.setVisibility(View.GONE);
                bindUserInfo();
                break;
            default:
                if (AppConfig.isAccountMode()) {
                    if (userRepository.hasOwnerUser()) {
                        lReg.setVisibility(View.VISIBLE);
                    } else {
                        lReg.setVisibility(View.GONE);
                    }
                } else {
                    lReg.setVisibility(View.VISIBLE);
                }

                lPwd.setVisibility(View.GONE);
                bindUserInfo();
                break;
        }
        updateGdprDescVisibility();
    }

    /**
     * With selectable modes the hint layout is toggled, otherwise the plain text is. Either one
     * shows only in account mode while GDPR is not yet confirmed.
     */
    private void updateGdprDescVisibility() {
        if (AppConfig.isModeSelectable()) {
            if (AppConfig.isAccountMode()) {
                if (AppConfig.isGdprConfirmed()) {
                    gdprDescHintLayout.setVisibility(View.GONE);
                } else {
                    gdprDescHintLayout.setVisibility(View.VISIBLE);
                }
            } else {
                gdprDescHintLayout.setVisibility(View.GONE);
            }
        } else {
            if (AppConfig.isAccountMode()) {
                if (AppConfig.isGdprConfirmed()) {
                    gdprDescTv.setVisibility(View.GONE);
                } else {
                    gdprDescTv.setVisibility(View.VISIBLE);
                }
            } else {
                gdprDescTv.setVisibility(View.GONE);
            }
        }
    }
}
