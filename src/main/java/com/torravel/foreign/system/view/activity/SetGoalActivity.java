/*
 * Lets the current user pick a weight goal and, when ScaleFeatures.isFeature18() holds, a body-fat
 * goal, then saves both through SetGoalPresenterImpl. initView reads the user, attaches the
 * presenter, asks it to load data for userId and sets up the weight ruler. The ruler shows the
 * display unit while weightGoal always holds kilograms. The presenter calls showItem with a
 * MeasureReport to draw the current weight on a bar, and hideProgress closes the screen. The
 * confirm button builds a UserGoalBean from both ruler values plus water and muscle from the
 * latest stored measurements and passes it to saveGoal.
 */
package com.torravel.foreign.system.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.enerplex.plus.R;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.domain.user.bean.UserGoalBean;
import com.torravel.foreign.firebaseutil.AnalyticsUtil;
import com.torravel.foreign.measure.WeightUnitHelper;
import com.torravel.foreign.measure.store.MeasuredDataStore;
import com.torravel.foreign.service.util.MeasureUtils;
import com.torravel.foreign.system.presentation.impl.SetGoalPresenterImpl;
import com.torravel.foreign.system.view.widget.RulerView;
import com.torravel.foreign.system.view.widget.SetGoalBarView;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserManager;

import measure.MeasuredData;

import features.ScaleFeatures;

import goal.SetGoalView;

import logging.LogUtils;

import report.MeasureReport;
import report.ReportItemData;

import shape.ShapeUtils;

import conversion.WeightConverter;

public class SetGoalActivity extends BaseActivity implements SetGoalView {
    @BindView(R.id.rulerView)
    RulerView rulerView;
    @BindView(R.id.reportBarView)
    SetGoalBarView reportBarView;
    @BindView(R.id.goalTipsTv)
    TextView goalTipsTv;

    @BindView(R.id.bodyfatRulerView)
    RulerView bodyfatRulerView;
    @BindView(R.id.bodyfatDescTv)
    TextView bodyfatDescTv;
    @BindView(R.id.sureBtn)
    Button sureBtn;

    /**
     * userId and currentWeight come from the current user in initView. showItem later overwrites
     * currentWeight with the measured weight in kg or lb for the label text.
     */
    long userId;
    float currentWeight;
    String unit;
    /**
     * The 60 default lasts only until initView, which sets weightGoal in every branch once a user
     * exists.
     */
    private float weightGoal = 60;
    /**
     * Holds the body-fat goal in percent. It starts from the user's stored goal and then follows
     * the body-fat ruler, and it stays 0 if neither supplies a value.
     */
    private float bodyfatValue;
    SetGoalPresenterImpl goalPresenter;

    @OnClick(R.id.sureBtn)
    public void onClickSure() {
        UserGoalBean userGoalBean = new UserGoalBean();
        userGoalBean.timestamp = userId;
        // weightGoal is always in kilograms, since the ruler listener converts into it. It starts
        // as the goal the ruler first shows.
        userGoalBean.weightGoal = weightGoal;
        userGoalBean.fatGoal = bodyfatValue;

        // Water is taken from the latest weight-only record and muscle from the latest valid
        // record. Each goal becomes 0 when no such record exists.
        MeasuredData weightOnlyData = MeasuredDataStore.INSTANCE.findLatestWithWeightOnly(userId);
        userGoalBean.waterGoal = weightOnlyData != null ? weightOnlyData.getWater() : 0;

        MeasuredData measureData = MeasuredDataStore.INSTANCE.findLatestValid(userId);
        userGoalBean.muscleGoal = measureData != null ? measureData.getMuscle() : 0;

        userGoalBean.type = 0;
        userGoalBean.level = 0;


        goalPresenter.saveGoal(userGoalBean);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.system_set_goal_activity;
    }

    @Override
    protected void initView() {
        String eventName = "set_weight_goal";
        AnalyticsUtil.logEvent(SetGoalActivity.this, eventName);
        UserModel currentUser = UserManager.getCurrentUser();
        if (currentUser != null) {
            userId = currentUser.serverId;
            currentWeight = currentUser.weight;
            // Float.valueOf throws NumberFormatException if the stored goal is not numeric text.
            if(!TextUtils.isEmpty(currentUser.bodyfatGoal)){
                bodyfatValue = Float.valueOf(currentUser.bodyfatGoal);
            }

        }

        if(ScaleFeatures.isFeature46()) {
            goalTipsTv.setVisibility(View.VISIBLE);
        }else{
            goalTipsTv.setVisibility(View.GONE);
        }

        if(ScaleFeatures.isFeature18()){
            //设置体脂肪目标
            bodyfatDescTv.setVisibility(View.VISIBLE);
            bodyfatRulerView.setVisibility(View.VISIBLE);
        }else{
            bodyfatDescTv.setVisibility(View.GONE);
            bodyfatRulerView.setVisibility(View.GONE);
        }

        getTitleBar().setTitle(getContext().getResources().getString(R.string.goal_set));

        goalPresenter = new SetGoalPresenterImpl();
        goalPresenter.attachView(this);
        unit = WeightUnitHelper.getBasicUnitLabel(SetGoalActivity.this);
        // The rest of the setup reads the user's goal weight and gender, so without a user the
        // screen closes instead.
        if (currentUser == null) {
            finish();
            return;
        }

        goalPresenter.loadData(userId);

        //rulerView
        rulerView.setThemeColor(getThemeColor());

        // A goalWeight of 0 means no goal has been stored. The ruler then starts at
        // getGoalLimit(), which is already in ruler units, since the same value is passed to
        // rulerValueToKg to get kilograms.
        if (currentUser.goalWeight == 0) {
            if (WeightUnitHelper.isStAndLb()) {
                // In stone-and-pound mode each major ruler step is split into 14 small partitions.
                rulerView.setSmallPartitionCount(14);
            }
            rulerView.setDefaultValue(currentUser.getGoalLimit());
            weightGoal = rulerValueToKg(currentUser.getGoalLimit());
        } else {
            // The stored goal is in kilograms. Each unit branch converts it to ruler units and
            // caps it. When the cap applies, weightGoal is moved to the capped value in kilograms,
            // so the saved goal matches what the ruler shows. For example, a stored 185 kg shows
            // 180 and saves 180.
            weightGoal = currentUser.goalWeight;
            if (WeightUnitHelper.isKg()) {
                if (currentUser.goalWeight >= 180.0F) {
                    rulerView.setDefaultValue(180.0F);
                    weightGoal = 180.0F;
                } else {
                    rulerView.setDefaultValue(currentUser.goalWeight);
                }
            } else if (WeightUnitHelper.isLb()) {

                // The kg and lb branches use >=, while the two stone branches use >. At exactly
                // the limit, the stone branches therefore still take the plain conversion.
                if (WeightConverter.kgToLb(currentUser.goalWeight) >= 396.8) {
                    rulerView.setDefaultValue(396.8F);
                    weightGoal = rulerValueToKg(396.8F);
                } else {
                    rulerView.setDefaultValue(WeightConverter.kgToLb(currentUser.goalWeight));
                }
            } else if (WeightUnitHelper.isStAndLb()) {
                rulerView.setSmallPartitionCount(14);
                // Both stone branches check the limit in pounds but cap the ruler with the same
                // stToRulerValue constant. They differ only in the conversion used below the cap:
                // stone-and-pound versus stone ruler values.
                if (WeightConverter.kgToLb(currentUser.goalWeight) > 396.8) {
                    rulerView.setDefaultValue(WeightConverter.stToRulerValue(28.342857142857145));
                    weightGoal = rulerValueToKg(WeightConverter.stToRulerValue(28.342857142857145));
                } else {
                    rulerView.setDefaultValue(WeightConverter.kgToStLbRulerValue(currentUser.goalWeight));
                }
            } else {
                if (WeightConverter.kgToLb(currentUser.goalWeight) > 396.8) {
                    rulerView.setDefaultValue(WeightConverter.stToRulerValue(28.342857142857145));
                    weightGoal = rulerValueToKg(WeightConverter.stToRulerValue(28.342857142857145));
                } else {
                    rulerView.setDefaultValue(WeightConverter.kgToStRulerValue(currentUser.goalWeight));
                }
            }
        }


        // The change listener is attached only after the default value and partitions are set and
        // the ruler is initialised.
        rulerView.initRuler();
        rulerView.setValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // Turns a ruler reading back into kilograms with the same unit rules as
                // rulerValueToKg, so both stone modes go through stToKg.
                if (WeightUnitHelper.isLb()) {
                    weightGoal = WeightConverter.lbToKg(value);
                } else if (WeightUnitHelper.isKg()) {
                    weightGoal = value;
                } else {
                    weightGoal = WeightConverter.stToKg(value);
                }

            }
        });

        bodyfatRulerView.setUnit("%");
        bodyfatRulerView.setIsWeightUnit(false);
        bodyfatRulerView.setThemeColor(getThemeColor());
        // The body-fat ruler spans 6 to 70 percent. Its start is 26 for gender 0 and 16 for gender
        // 1, and a stored non-zero goal overrides either.
        bodyfatRulerView.setStartValue(6);
        bodyfatRulerView.setEndValue(70);
        switch (currentUser.gender){
            case 0:
                bodyfatRulerView.setDefaultValue(26);
                break;
            case 1:
                bodyfatRulerView.setDefaultValue(16);
                break;
        }

        if (!TextUtils.isEmpty(currentUser.bodyfatGoal)) {
            if(Float.valueOf(currentUser.bodyfatGoal)!=0){
                bodyfatRulerView.setDefaultValue(Float.valueOf(currentUser.bodyfatGoal));
            }
        }
        bodyfatRulerView.initRuler();
        bodyfatRulerView.setValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                bodyfatValue = value;
            }
        });

    }

    @Override
    public void showItem(MeasureReport fatScale) {
        // myWeight stays in kilograms and is what the bar boundaries are compared with, while
        // currentWeight is used only in the label text.
        float myWeight = fatScale.measuredData.getWeight();
        if (WeightUnitHelper.isKg()) {
            currentWeight = myWeight;
        } else if (WeightUnitHelper.isLb()) {
            currentWeight = WeightConverter.kgToLb(myWeight);
        }

        // For example, currentWeight 72.5 with unit "kg" gives the current-weight string, a colon
        // and "72.5kg". In either stone mode the whole text is replaced by formatSt of the
        // kilogram weight.
        String weightStr = getContext().getResources().getString(R.string.current_weight) + ":" + currentWeight + unit;
        if (WeightUnitHelper.isSt() || WeightUnitHelper.isStAndLb()) {
            String stUnit = getContext().getResources().getString(R.string.system_weight_st);
            String lbUnit = getContext().getResources().getString(R.string.system_weight_lb);
            weightStr = getContext().getResources().getString(R.string.current_weight) + ":" + WeightConverter.formatSt(myWeight, WeightUnitHelper.isStAndLb(), stUnit, lbUnit);
        }
        LogUtils.d("SetGoalActivity", weightStr);

        ReportItemData weightScale = null;

        // The loop does not break, so if several items carry the localized weight name, the last
        // one is used.
        for (ReportItemData scale : fatScale.items) {
            if (scale.getName().equals(getContext().getResources().getString(R.string.weight))) {
                weightScale = scale;
            }
        }

        ReportItemData item = new ReportItemData();
        item.setBarResId(R.drawable.set_goal_bar);
        item.setPointerResId(weightScale.getPointerResId());

        float minStander = 0f;
        float maxStander = 0f;
        // A valid measurement uses boundaries 0 and 1. Otherwise weight level 1 uses boundaries 1
        // and 2, level 2 uses 0 and 1, and any other level leaves both limits at 0.
        if (MeasureUtils.INSTANCE.isValidMeasure(fatScale.measuredData)) {
            minStander = weightScale.getBoundaries()[0];
            maxStander = weightScale.getBoundaries()[1];
        } else {
            int weightLevel = MeasureUtils.INSTANCE.getWeightLevel();
            switch (weightLevel) {
                case 1:
                    minStander = weightScale.getBoundaries()[1];
                    maxStander = weightScale.getBoundaries()[2];
                    break;
                case 2:
                    minStander = weightScale.getBoundaries()[0];
                    maxStander = weightScale.getBoundaries()[1];
                    break;
                default:
                    break;
            }
        }
        item.setBoundaries(new float[]{minStander, maxStander});

        // Levels 1 to 6 split the range into sixths, while levels 0 and 7 lie below and above it
        // and get the red pointer. With min 50 and max 62 a sixth is 2, so a weight of 55 fails
        // the 52 and 54 tests, passes the 56 test and gets level 3. With both limits left at 0,
        // any positive weight gets level 7.
        int barlevel = 0;
        if (myWeight < minStander) {
            barlevel = 0;
            item.setPointerResId(R.drawable.bar_red);
        } else if (myWeight > maxStander) {
            barlevel = 7;
            item.setPointerResId(R.drawable.bar_red);
        } else if (myWeight <= minStander + (maxStander - minStander) / 6f || myWeight == minStander) {
            barlevel = 1;
            item.setPointerResId(R.drawable.bar_cyan);
        } else if (myWeight <= minStander + (maxStander - minStander) / 3f) {
            barlevel = 2;
            item.setPointerResId(R.drawable.bar_cyan);
        } else if (myWeight <= minStander + (maxStander - minStander) / 2f) {
            barlevel = 3;
            item.setPointerResId(R.drawable.bar_cyan);
        } else if (myWeight <= minStander + (maxStander - minStander) * 4f / 6f) {
            barlevel = 4;
            item.setPointerResId(R.drawable.bar_cyan);
        } else if (myWeight <= minStander + (maxStander - minStander) * 5f / 6f) {
            barlevel = 5;
            item.setPointerResId(R.drawable.bar_cyan);
        } else if (myWeight <= maxStander) {
            barlevel = 6;
            item.setPointerResId(R.drawable.bar_cyan);
        }

        item.setLevel(barlevel);
        // The three names label the low, standard and high parts of the goal bar.
        String[] levelNames = {getContext().getString(R.string.scale_target_low), getContext().getString(R.string.scale_target_standard), getContext().getString(R.string.scale_target_hight)};
        item.setLevelNames(levelNames);
        reportBarView.setGoal(item, weightStr, unit);
    }

    @Override
    protected void initThemeColor() {
        getTitleBar().setThemeColor(getThemeColor());
        sureBtn.setBackground(ShapeUtils.createBackground(getThemeColor()));
    }

    /**
     * Pounds go through lbToKg and kilograms pass unchanged. Every other unit, including
     * stone-and-pound, is treated as stone.
     */
    private float rulerValueToKg(float value) {
        if (WeightUnitHelper.isLb()) {
            return WeightConverter.lbToKg(value);
        } else if (WeightUnitHelper.isKg()) {
            return value;
        }
        return WeightConverter.stToKg(value);
    }

    /**
     * When the presenter ends its progress state, the screen closes.
     */
    @Override
    public void hideProgress() {
        finish();
    }
}
