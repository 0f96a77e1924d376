/*
 * Lets the user pick a body weight on a ruler shown in the app's basic unit, keeps that weight in
 * kg, and saves the current user together with the device model passed in the intent. initView
 * reads the device model and current user, attaches a UserEditPresenter, seeds the ruler and
 * weight, then follows ruler changes. The confirm button writes weight onto the user and asks the
 * presenter to save. The presenter's refresh callback then returns to MainActivity with the
 * activities above it cleared.
 */
package com.torravel.foreign.user.view.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.enerplex.plus.R;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.WeightUnitHelper;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;
import com.torravel.foreign.system.view.widget.RulerView;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.wifidevice.wifiview.activity.NativeWifiSacleActivity;

import shape.ShapeUtils;

import conversion.WeightConverter;

import views.RegisterWeightView;

/**
 * 注册体重选择界面
 */
public class RegisterWeightActivity extends BaseActivity implements RegisterWeightView {
    /**
     * newIntent and initView both use this key, so the device model only arrives if neither side
     * changes it.
     */
    static String deviceModelKey = "KEY_TORRAVEL_DEVICE_MODEL";
    @BindView(R.id.rulerView)
    RulerView rulerView;
    @BindView(R.id.sureBtn)
    Button sureBtn;
    com.torravel.foreign.user.presentationImpl.UserEditPresenter presenter;
    /**
     * Always in kg. It starts at the ruler's default value and is then updated by the ruler
     * listener.
     */
    float weight = 0;
    TorraVelDeviceModel deviceModel;
    UserModel currentUser;


    public static Intent newIntent(Context context, TorraVelDeviceModel deviceModel) {
        return new Intent(context, RegisterWeightActivity.class)
                .putExtra(deviceModelKey, deviceModel);
    }

    @Override
    public void setLoading(boolean isLoading) {
    }

    @Override
    public void refresh() {
        // Reached through RegisterWeightView after the presenter is done; CLEAR_TOP removes
        // activities above an existing MainActivity instead of stacking a new one on top.
        Intent intent = MainActivity.createClearFragmentIntent(this, 0);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.launchActivity(intent);
    }

    @Override
    public void onUserSaved(UserModel user) {
    }

    @Override
    public void showUser(UserModel userModel) {
    }

    @OnClick(R.id.sureBtn)
    public void clickConfirm() {
        // No copy is made here, so the weight is written onto the currentUser object itself before
        // it is saved.
        UserModel userModel =currentUser;
        userModel.weight = weight;
        presenter.saveUserAndDevice(userModel, deviceModel);
    }

    @Override
    protected void initView() {
        // The title bar's right action leaves for NativeWifiSacleActivity and closes this screen
        // without saving the weight.
        getTitleBar().setRightAction(new Runnable() {
            @Override
            public void run() {
                Intent intent=new Intent(RegisterWeightActivity.this,NativeWifiSacleActivity.class);
                startActivity(intent);
                finish();
            }
        });
        deviceModel = getIntent().getParcelableExtra(deviceModelKey);
        // initView needs a current user, because its weight is read below without a null check.
        currentUser= UserManager.INSTANCE.getCurrentUser();
        presenter = new com.torravel.foreign.user.presentationImpl.UserEditPresenter();
        presenter.attachView(this);
        final String defaultUnitLabel = WeightUnitHelper.getBasicUnitLabel(this);
        rulerView.setThemeColor(getThemeColor());
        // A stored weight of 0 counts as unset and falls through to the user's default weight.
        if (currentUser.weight != 0) {
            // In pounds the default is capped. A weight converting above 396.8 lb starts the
            // ruler at 396.8.
            if (defaultUnitLabel.equals("lb") && WeightConverter.kgToLb(currentUser.weight) > 396.8) {
                // weight must stay in kg, so the capped pound value is converted back. For
                // example, a user whose weight converts to 420 lb sees 396.8 on the ruler, and
                // weight becomes lbToKg(396.8) instead of the stored kg.
                rulerView.setDefaultValue(396.8f);
                weight = WeightConverter.lbToKg(396.8f);
            } else {
                // Any unit label other than kg shows the stored kg converted to pounds.
                rulerView.setDefaultValue(defaultUnitLabel.equals("kg") ? currentUser.weight : WeightConverter.kgToLb(currentUser.weight));
                weight = currentUser.weight;
            }
        } else {
            // getDefaultWeight goes on the ruler unchanged, so it is read in the display unit, and
            // for lb it is turned back into kg for weight.
            rulerView.setDefaultValue(currentUser.getDefaultWeight());
            weight = defaultUnitLabel.equals("lb") ? WeightConverter.lbToKg(currentUser.getDefaultWeight()) : currentUser.getDefaultWeight();
        }
        // weight was set above because the change listener is only added after initRuler.
        rulerView.initRuler();
        rulerView.setValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // Ruler values are in the display unit, so pound values are converted to keep
                // weight in kg.
                if (defaultUnitLabel.equals("lb")) {
                    weight = WeightConverter.lbToKg(value);
                } else {
                    weight = value;
                }
            }
        });
    }

    @Override
    protected void initThemeColor() {
        super.initThemeColor();
        getTitleBar().setThemeColor(this.getThemeColor());
        sureBtn.setBackground(ShapeUtils.createBackground(getThemeColor()));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.register_weight_activity;
    }

}
