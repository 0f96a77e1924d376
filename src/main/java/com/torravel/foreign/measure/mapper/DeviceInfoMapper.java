/*
 * Converts a stored DeviceInfo catalogue entity into a DeviceInfoModel. The conversion starts from
 * the model that DeviceInfoModel.create builds for the entity's scale name, internal model and
 * device type. It then copies the catalogue columns over it in two groups. The first group is
 * copied unconditionally and overwrites whatever create set, nulls included. The second group is
 * copied only when the entity holds a value, so create's defaults survive for columns the
 * catalogue leaves empty. List conversion comes from BaseMapper.
 */
package com.torravel.foreign.measure.mapper;

import com.torravel.foreign.measure.model.DeviceInfoModel;

import base.BaseMapper;
import measure.DeviceInfo;

/**
 * Description: Entity 转为 Model
 */
public class DeviceInfoMapper extends BaseMapper<DeviceInfoModel, DeviceInfo> {
    @Override
    public DeviceInfoModel transform(DeviceInfo entity) {
        // A missing entity yields null rather than an empty model, so getDeviceInfo and
        // getDeviceInfoByScale return null for unknown devices.
        if (entity == null) return null;
        // The catalogue lists no indicators: a model starts as the app's own model of its device type.
        DeviceInfoModel deviceInfoModel = DeviceInfoModel.create(entity.getScaleName(), entity.getInternalModel(), entity.getDeviceType());
        // From here to buyUrl, each field is assigned even when the entity's value is null,
        // replacing anything create put there.
        deviceInfoModel.scaleName = entity.getScaleName();
        deviceInfoModel.code = entity.getCode();
        deviceInfoModel.internalModel = entity.getInternalModel();
        deviceInfoModel.deviceType = entity.getDeviceType();
        deviceInfoModel.productName = entity.getProductName();
        deviceInfoModel.imageUrl = entity.getImageUrl();
        deviceInfoModel.logoUrl = entity.getLogoUrl();
        deviceInfoModel.measureMethod = entity.getMeasureMethod();
        deviceInfoModel.algorithm = entity.getAlgorithm();
        deviceInfoModel.total = entity.getTotal();
        deviceInfoModel.offset = entity.getOffset();
        deviceInfoModel.brandId = entity.getBrandId();
        deviceInfoModel.brandName = entity.getBrandName();
        deviceInfoModel.rows = entity.getRows();
        deviceInfoModel.width = entity.getWidth();
        deviceInfoModel.height = entity.getHeight();
        deviceInfoModel.displayMode = entity.getDisplayMode();
        deviceInfoModel.unitType = entity.getUnitType();
        deviceInfoModel.maxValue = entity.getMaxValue();
        deviceInfoModel.minValue = entity.getMinValue();
        deviceInfoModel.bluetoothType = entity.getBluetoothType();
        deviceInfoModel.protocolType = entity.getProtocolType();
        deviceInfoModel.startPageUrl = entity.getStartPageUrl();
        deviceInfoModel.buyUrl = entity.getBuyUrl();
        // From here on, each field changes only if the entity has a value. For example, an entity
        // with a null version keeps the version chosen by create.
        if (entity.getSkeletalMuscleIndex() != null) {
            deviceInfoModel.skeletalMuscleIndex = entity.getSkeletalMuscleIndex();
        }
        if (entity.getVersion() != null) {
            deviceInfoModel.version = entity.getVersion();
        }
        if (entity.getSupportWifi() != null) {
            deviceInfoModel.supportWifi = entity.getSupportWifi();
        }
        if (entity.getHelpUrl() != null) {
            deviceInfoModel.helpUrl = entity.getHelpUrl();
        }
        if (entity.getDescription() != null) {
            deviceInfoModel.description = entity.getDescription();
        }
        if (entity.getColorStyle() != null) {
            deviceInfoModel.colorStyle = entity.getColorStyle();
        }
        if (entity.getSupportHeartRate() != null) {
            deviceInfoModel.supportHeartRate = entity.getSupportHeartRate();
        }
        if (entity.getSupportBaby() != null) {
            deviceInfoModel.supportBaby = entity.getSupportBaby();
        }
        if (entity.getStartPageUrl() != null) {
            deviceInfoModel.startPageUrl = entity.getStartPageUrl();
        }
        if (entity.getExtraConfig() != null) {
            deviceInfoModel.extraConfig = entity.getExtraConfig();
        }
        if (entity.getFeatures() != null) {
            deviceInfoModel.features = entity.getFeatures();
        }
        if (entity.getRemark() != null) {
            deviceInfoModel.remark = entity.getRemark();
        }
        if (entity.getScaleType() != null) {
            deviceInfoModel.scaleType = entity.getScaleType();
        }
        // The catalogue's measuring method and decoder, under the names resolveMethod and the scale link read.
        if (entity.getMeasureMethod() != null) {
            // measureMethod is written a second time here, under the field name method, and only
            // when it is non-null.
            deviceInfoModel.method = entity.getMeasureMethod();
        }
        if (entity.getDecoderType() != null) {
            deviceInfoModel.decoderType = entity.getDecoderType();
        }
        return deviceInfoModel;
    }

    /**
     * Same result as transform: null in, null out.
     */
    public DeviceInfoModel toDeviceInfoModel(DeviceInfo entity) {
        return transform(entity);
    }
}
