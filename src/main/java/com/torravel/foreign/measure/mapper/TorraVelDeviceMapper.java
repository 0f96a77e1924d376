/*
 * Converts a stored TorraVelDevice, a scale bound on this phone, into a TorraVelDeviceModel field
 * by field. It starts from an empty model and returns null for a null entity. Besides the single
 * conversion, it offers a named alias for it and a list conversion that hands off to BaseMapper.
 */
package com.torravel.foreign.measure.mapper;

import com.torravel.foreign.measure.model.TorraVelDeviceModel;

import java.util.List;

import base.BaseMapper;
import measure.TorraVelDevice;

/**
 * Description: Entity Model 转化mapper
 */
public class TorraVelDeviceMapper extends BaseMapper<TorraVelDeviceModel, TorraVelDevice> {

    @Override
    public TorraVelDeviceModel transform(TorraVelDevice entity) {
        if (entity == null) return null;
        TorraVelDeviceModel torraVelDeviceModel = new TorraVelDeviceModel();
        torraVelDeviceModel.mac = entity.getMac();
        torraVelDeviceModel.scaleName = entity.getScaleName();
        torraVelDeviceModel.internalModel = entity.getInternalModel();
        torraVelDeviceModel.serverId = entity.getServerId();
        torraVelDeviceModel.scaleType = entity.getScaleType();
        // The entity's userId is exposed on the model as bindUserId.
        torraVelDeviceModel.bindUserId = entity.getUserId();
        torraVelDeviceModel.alias = entity.getAlias();
        torraVelDeviceModel.hwSoftwareVersion = entity.getHwSoftwareVersion();
        torraVelDeviceModel.hwBleVersion = entity.getHwBleVersion();
        torraVelDeviceModel.wifiName = entity.getWifiName();
        torraVelDeviceModel.uploadStatus = entity.getUploadStatus();

        return torraVelDeviceModel;
    }

    public TorraVelDeviceModel toDeviceModel(TorraVelDevice entity) {
        return transform(entity);
    }

    /**
     * Each entity goes through transform, inherited from BaseMapper's list handling.
     */
    public List<TorraVelDeviceModel> toDeviceModels(List<TorraVelDevice> entities) {
        return transformList(entities);
    }
}
