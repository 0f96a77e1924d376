/*
 * Adjusts the resistance readings in scale measurement beans, either by calibrating or
 * substituting single resistance pairs, or by rebuilding eight-electrode data from the user's
 * latest stored measurement. Each instance entry point first copies the bean user's id into the
 * shared userId field, which the private helpers then use to query MeasuredDataStore, so calls on
 * one instance share that state. adjustResistance resets resistanceState, lets calcModelResistance
 * overwrite it on low-frequency calls, then copies it onto the data. The static write-back path
 * sends the latest stored eight-electrode resistances to the scale over a BLE-only or dual-mode
 * manager and records the MAC in EightElectrodeCache.
 */
package resistance;

import android.text.TextUtils;

import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.measure.store.MeasuredDataStore;
import com.dravanex.scale.config.EightElectrodesAdjust;
import com.dravanex.scale.config.ResistanceAdjust;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.EightElectrodeData;
import com.dravanex.scale.wsp.ble.WspBleManager;

import java.util.Date;
import java.util.LinkedHashMap;

import measure.MeasuredData;
import measure.TorraVelDevice;

import util.UnitConverter;

import logging.LogUtils;

import cache.EightElectrodeCache;

/**
 * 电阻调整实现类
 * 整合了电阻调整和数据补偿逻辑
 */
public class ScaleResistanceAdjustImpl implements ResistanceAdjust, EightElectrodesAdjust {
    private static final String TAG = "ScaleResistanceAdjust";

    // 30分钟有效时间常量
    private static final long VALID_WINDOW_MS = 30 * 60 * 1000L;

    /**
     * Used only to check for an owner user before any eight-electrode write-back.
     */
    private UserRepositoryImpl userRepository = new UserRepositoryImpl();
    /**
     * Keeps the previous call's id, or 0 at first, when a bean arrives without a user, so stale
     * ids can reach the store queries.
     */
    private long userId;
    /**
     * Holds the raw low-frequency model result, including -1 when the model made no adjustment,
     * until adjustResistance copies it onto the data.
     */
    private int resistanceState;

    /**
     * 基于模型校准电阻
     */
    private int calcModelResistance(Date measureTime, int resistance, boolean isHighFreq) {
        // The model works from the measure time, the fixed argument 30, the input resistance, the
        // current userId and the frequency flag.
        MeasuredDataModel measuredDataModel = new MeasuredDataModel();
        int tempResistance = measuredDataModel.calcAdjustedResistance(
                measureTime, 30, resistance, userId, isHighFreq);

        // Only the low-frequency result is kept, so after adjustResistance's low-then-high call
        // pair the state reflects the low-frequency value.
        if (!isHighFreq){
            resistanceState = tempResistance;
        }

        // A model result of -1 means "no adjustment", so the input is returned; for example input
        // 480 with result -1 returns 480 while resistanceState becomes -1.
        return tempResistance == -1 ? resistance : tempResistance;
    }

    /**
     * 蓝牙/WiFi八电极电阻调整
     */
    public static void calcEightElectrodesResistance(ScaleMeasuredBean bean, boolean isBle, long userId) {
        // The bean's own data object is the target; the method returns nothing, so any change must
        // land on this object.
        BleScaleData resultData = bean.getData();

        // 记录用户标识和设备类型信息用于调试
        LogUtils.debug(TAG, "isBle => " + isBle + ",   userId => " + userId);
        // The isBle flag selects which category of stored measurement is used; when nothing is
        // found, the bean is left unchanged and only a log line is written.
        MeasuredData measureData
                = MeasuredDataStore.INSTANCE.findLatestByCategory(userId, isBle);

        if (measureData != null) {
            LogUtils.debug(TAG, "是否存在上一条同类型测量数据：true");
            LogUtils.debug(TAG, "measureData category=> " +
                    measureData.getCategory());
            LogUtils.debug(TAG, "measureData timestamp=> " +
                    measureData.getTimeStamp());
            // 构造用于计算的数据对象
            double weight = measureData.getWeight().floatValue();
            double leftLegR20 = measureData.getResistance20_left_leg();
            double leftLegR100 = measureData.getResistance100_left_leg();
            double rightLegR20 = measureData.getResistance20_right_leg();
            double rightLegR100 = measureData.getResistance100_right_leg();
            double leftArmR20 = measureData.getResistance20_left_arm();
            double leftArmR100 = measureData.getResistance100_left_arm();
            double rightArmR20 = measureData.getResistance20_right_arm();
            double rightArmR100 = measureData.getResistance100_right_arm();
            double trunkR20 = measureData.getResistance20_trunk();
            double trunkR100 = measureData.getResistance100_trunk();

            EightElectrodeData measureDataTmp = new EightElectrodeData();

            // 设置测量值
            measureDataTmp.setWeight(weight);
            // Stored timestamps are in milliseconds and the eight-electrode object takes seconds,
            // so 5000 ms becomes 5.
            measureDataTmp.setTimeStamp(measureData.getTimeStamp() / 1000);
            measureDataTmp.setResistanceLH20(leftArmR20);
            measureDataTmp.setResistanceLF20(leftLegR20);
            measureDataTmp.setResistanceRH20(rightArmR20);
            measureDataTmp.setResistanceRF20(rightLegR20);
            measureDataTmp.setResistanceLH100(leftArmR100);
            measureDataTmp.setResistanceLF100(leftLegR100);
            measureDataTmp.setResistanceRH100(rightArmR100);
            measureDataTmp.setResistanceRF100(rightLegR100);
            measureDataTmp.setResistanceT20(trunkR20);
            measureDataTmp.setResistanceT100(trunkR100);
            // The previous measurement and the bean's user are handed to the result data's
            // calcEightDataNotChangeRes, and any return value is ignored.
            resultData.calcEightDataNotChangeRes(bean.getUser(), measureDataTmp);
        } else {
            LogUtils.debug(TAG, "是否存在上一条同类型测量数据：false");
        }
    }


    /**
     * 初始化原始阻抗值
     */
    private static void initOriginResistances(BleScaleData resultData) {
        // 存储原始电阻值
        String originResistance = resultData.getResistanceLH20() + "," +
                resultData.getResistanceRH20() + "," +
                resultData.getResistanceLF20() + "," +
                resultData.getResistanceRF20() + "," +
                resultData.getResistanceT20() + "," +
                resultData.getResistanceLH100() + "," +
                resultData.getResistanceRH100() + "," +
                resultData.getResistanceLF100() + "," +
                resultData.getResistanceRF100() + "," +
                resultData.getResistanceT100();
        // The ten values are joined in a fixed order: the 20 set for LH, RH, LF, RF, T, then the
        // 100 set in the same order. Readers of this string depend on that order.
        resultData.setOriginResistances(originResistance);
        LogUtils.debug(TAG,
                "debugInitOriginResistances => " + resultData.getOriginResistances());
    }

    /**
     * 加权电阻计算
     */
    private Double weightedResistance(Double second, Double resistance, int level) {
        // Starting at 0 means any level outside 1 to 4 yields 0. For levels 1 to 3 both arguments
        // must be non-null, or unboxing throws.
        Double dResult = 0d;
        Double dResistance;

        // Levels give the previous value less weight as they rise; with second 400 and resistance
        // 480, level 1 gives (2800+480)/8 = 410, level 2 gives 420, level 3 gives 440, and level 4
        // gives 480.
        if (level == 1) {
            dResistance = second * 7;
            dResult = (dResistance + resistance) / 8;
        }
        if (level == 2) {
            dResistance = second * 3;
            dResult = (dResistance + resistance) / 4;
        }
        if (level == 3) {
            dResistance = second;
            dResult = (dResistance + resistance) / 2;
        }
        if (level == 4) {
            dResult = resistance;
        }
        return dResult;
    }

    /**
     * 后备电阻计算方法
     */
    private int calcFallbackResistance(BleScaleData data, int userData, boolean isHighFreq) {
        // This is the latest stored measurement the store treats as valid for the current userId;
        // null skips straight to the default values.
        MeasuredData fallbackData =
                MeasuredDataStore.INSTANCE.findLatestValid(userId);

        int calcResistance = 0;
        // One signed offset is drawn per call, so the low- and high-frequency calls from
        // adjustResistance each get their own value.
        int random = UnitConverter.randomSigned(20);
        // 使用了真实电阻时改走模型校准
        boolean useModelResistance = false;

        // 1. 存在有效数据时进行补偿计算
        if (fallbackData != null) {
            // 设备测量时间（毫秒）
            long deviceMeasureTime = data.getMeasureTime().getTime();
            // Both times are in milliseconds, so the difference compares directly with
            // VALID_WINDOW_MS (1,800,000).
            long timeStamp = fallbackData.getTimeStamp();
            // 计算时间差（毫秒）
            long timeDif = deviceMeasureTime - timeStamp;

            // A difference of 900,000 ms reuses the stored computed value with no random offset. A
            // negative difference, where the stored record is newer than the device time, also
            // passes this test.
            if (timeDif < VALID_WINDOW_MS) {
                // 1.1.1 ==》30分钟以内的，直接使用计算电阻
                calcResistance = isHighFreq ? fallbackData.getResistance500()
                        : fallbackData.getResistance();
                LogUtils.debug(TAG, "使用30分中内的有效值的最近一次的计算电阻值--timeDif:" + timeDif);
            } else {
                // 1.1.2 ==》30分钟以外的 最近一次的实测电阻,+random
                MeasuredData
                        actualData = MeasuredDataStore.INSTANCE.findLatestValidAlt(userId);

                // When no alternate record exists either, the default base is used: 500 when
                // userData is 0, otherwise 400, plus the offset, so an offset of 7 gives 507 or
                // 407.
                if (actualData != null) {
                    // Only this branch sets useModelResistance, so only a true-value estimate is
                    // then passed through calcModelResistance.
                    calcResistance = isHighFreq ?
                            actualData.getResistance500TrueValue() + random :
                            actualData.getResistanceTrueValue() + random;
                    LogUtils.debug(TAG, "使用最近一次真实有效的真实电阻值--random:" + random);
                    // On this branch the random-based value is returned through model calibration.
                    useModelResistance = true;
                } else {
                    // 1.1.3 使用默认值 500 或 400 +random
                    calcResistance = userData == 0 ? 500 + random : 400 + random;
                }
            }
        }
        else {
            // 1.1.4 没有历史数据,使用默认值+random
            calcResistance = userData == 0 ? 500 + random : 400 + random;
        }

        // On the other branches resistanceState is not touched here, so after adjustResistance's
        // reset it stays 0 unless the true-value branch ran on a low-frequency call.
        LogUtils.debug(TAG, "需要调整电阻的特殊型号且此次称返回的电阻值错误,人为调整后返回电阻值为calcResistance:" + calcResistance + ";random:" + random);

        // 使用了真实电阻时返回模型校准值,否则返回计算值
        return useModelResistance ? calcModelResistance(data.getMeasureTime(), calcResistance, isHighFreq) : calcResistance;
    }

    /**
     * The userId string must parse as a long, or Long.parseLong throws before any lookup. The
     * return value reports whether a stored measurement was found and written, and the MAC is
     * cached either way.
     */
    public static boolean writeBackEightElectrodes(String deviceName, String mac,
                                                   String userId, int productCategory) {
        // This map is never filled, so the cache entry for the MAC is always an empty map.
        LinkedHashMap<String, String> deviceInfo = new LinkedHashMap<String, String>();

        // A category that cannot scan for WiFi counts as BLE-only, and this one flag picks both
        // the stored measurement category and the write-back manager.
        boolean isBleOnly = !com.torravel.foreign.measure.utils.MeasureUtilsKt.isSupportWifiScan(productCategory);

        // 查找最新测量数据
        MeasuredData measureData
                = MeasuredDataStore.INSTANCE.findLatestByCategory(Long.parseLong(userId), isBleOnly);

        if (measureData != null) {
            // 构建八电极数据
            EightElectrodeData eightElectrodeRs = new EightElectrodeData();

            // 设置数据
            eightElectrodeRs.setWeight(measureData.getWeight().floatValue());
            eightElectrodeRs.setResistanceLF20(measureData.getResistance20_left_leg());
            eightElectrodeRs.setResistanceLF100(measureData.getResistance100_left_leg());
            eightElectrodeRs.setResistanceLH20(measureData.getResistance20_left_arm());
            eightElectrodeRs.setResistanceLH100(measureData.getResistance100_left_arm());
            eightElectrodeRs.setResistanceRF20(measureData.getResistance20_right_leg());
            eightElectrodeRs.setResistanceRF100(measureData.getResistance100_right_leg());
            eightElectrodeRs.setResistanceRH20(measureData.getResistance20_right_arm());
            eightElectrodeRs.setResistanceRH100(measureData.getResistance100_right_arm());
            eightElectrodeRs.setResistanceT20(measureData.getResistance20_trunk());
            eightElectrodeRs.setResistanceT100(measureData.getResistance100_trunk());

            LogUtils.debug(TAG, "八电极数据反写逻辑：" + eightElectrodeRs.toString());
            // BLE-only scales are written through VaScaleManager, while dual-mode scales go
            // through WspBleManager, both using the application instance and the given MAC.
            if (isBleOnly) {
                LogUtils.debug(TAG, "八电极数据反写逻辑 单蓝牙反写");
                com.dravanex.scale.measure.ble.va.VaScaleManager.getInstance(BaseApplication.getInstance())
                        .writeEightElectrodeData(eightElectrodeRs, mac);
            } else {
                LogUtils.debug(TAG, "八电极数据反写逻辑 双模反写");
                WspBleManager.writeEightElectrodeData(BaseApplication.getInstance(), eightElectrodeRs, mac);
            }
        } else {
            // With no stored measurement nothing is written, but the MAC is still cached before
            // returning false.
            EightElectrodeCache.INSTANCE.getCache().put(mac, deviceInfo);
            return false;
        }

        EightElectrodeCache.INSTANCE.getCache().put(mac, deviceInfo);

        return true;
    }

    /**
     * The bleUser parameter is not read; the user comes from the bean. Compensation runs only when
     * the bean's body fat is 0 or below, so beans with a positive body fat come back unchanged.
     */
    @Override
    public ScaleMeasuredBean bleEightElectrodesAdjustResistance(ScaleMeasuredBean bean, boolean isBle, BleUser bleUser) {
        // 1. 获取用户ID
        BleUser user = bean.getUser();
        if (user != null) {
            this.userId = Long.parseLong(user.getUserId());

        }
        LogUtils.debug(TAG, "bleEightElectrodesAdjustResistance--userId:" + userId);

        // 2. 体脂率无效时进行八电极阻抗补偿
        if (bean.getData().getBodyfat() <= 0) {
            calcEightElectrodesResistance(bean, isBle, userId);
        }

        // 3. 返回处理后的结果
        return bean;
    }

    /**
     * Without an owner user this returns false before any lookup, write or cache update.
     */
    @Override
    public boolean saveEightElectrodesData(String deviceName, String commonBleMac,
                                    String userId, int productCategory) {
        // 检查是否有绑定用户
        if (!userRepository.hasOwnerUser()) {
            return false;
        }

        // 如果是蓝牙数据就反写蓝牙，wifi数据就反写双模
        return writeBackEightElectrodes(deviceName, commonBleMac, userId, productCategory);
    }

    @Override
    public ScaleMeasuredBean adjustResistance(ScaleMeasuredBean bean) {
        // 1. 获取用户ID
        BleUser bleUser = bean.getUser();
        if (bleUser != null) {
            this.userId = Long.parseLong(bleUser.getUserId());
        }
        LogUtils.info(TAG, "adjustResistance--userId:" + userId);

        // 2. 获取测量数据
        BleScaleData data = bean.getData();

        // 3. 查询设备信息
        TorraVelDevice deviceInfo = new com.torravel.foreign.domain.measure.repository.DeviceRepository().
                findDevice(data.getMac(), userId);
        // Product category 5 takes the true-resistance path below. A device that is not found
        // counts as not category 5.
        boolean upgradeStatus = deviceInfo != null &&
                Integer.valueOf(5).equals(deviceInfo.getProductCategory());

        // Methods 3 and 4 on devices that are not category 5 are adjusted here, and any other
        // method on a non-category-5 device is returned untouched.
        if ((data.getMethod() == 3 || data.getMethod() == 4) && !upgradeStatus) {
            // The state is reset before the early return below, so even skipped beans leave the
            // field at 0.
            resistanceState = 0;
            // Beans with no user, or whose user has a non-empty external id, are returned without
            // any resistance change.
            if (bleUser == null || !TextUtils.isEmpty(bleUser.getExternalId())) {
                return bean;
            }

            // A completed measurement whose two resistances are both 0 gets fallback estimates,
            // and every other case gets model calibration of the reported values.
            if (data.isHasMeasured() &&
                    data.getResistance50() == 0&&data.getResistance500() == 0) {
                // Low frequency is computed before high frequency, so resistanceState ends up
                // reflecting the low-frequency call.
                data.setResistance50(calcFallbackResistance(data, bleUser.getUserType(), false));
                data.setResistance500(calcFallbackResistance(data, bleUser.getUserType(), true));
            } else {
                // 3.1 计算调整后的阻抗值
                data.setResistance50(calcModelResistance(data.getMeasureTime(),
                        data.getResistance50(), false));
                data.setResistance500(calcModelResistance(data.getMeasureTime(),
                        data.getResistance500(), true));
            }
            // Only this branch writes the state onto the data; the category-5 branch leaves the
            // data's state as it was.
            data.setResistanceState(resistanceState);
        } else if (upgradeStatus) {
            // Category-5 devices use their true resistances directly in place of the reported
            // ones.
            data.setResistance50(data.getTrueResistance50());
            data.setResistance500(data.getTrueResistance500());
        }

        return bean;
    }

    /**
     * The logTag parameter is not read. When the user's setting is enabled, the bean is returned
     * untouched. Otherwise isConnection is passed through as the isBle category flag for the
     * eight-electrode lookup.
     */
    @Override
    public ScaleMeasuredBean adjustBleResistanceForUser(String logTag, ScaleMeasuredBean bean, boolean isConnection) {
        // 1. 获取用户ID
        BleUser bleUser = bean.getUser();
        if (bleUser != null) {
            this.userId = Long.parseLong(bleUser.getUserId());
        }

        // 检查用户设置
        com.torravel.foreign.user.model.UserSettingModel resistanceRepo =
                com.torravel.foreign.user.model.UserSettingModel.INSTANCE;

        if (resistanceRepo.isSettingEnabled(resistanceRepo.getSettingKey(userId))) {
            // 已开启设置时直接返回
            return bean;
        }

        // 未开启设置时走八电极流程
        calcEightElectrodesResistance(bean, isConnection, userId);

        return bean;
    }

}
