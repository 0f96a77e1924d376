package com.torravel.foreign.measure.mapper;

import com.torravel.foreign.measure.model.TorraVelDeviceModel;

import base.BaseMapper;
import entity.TorraVelDeviceEntity;

/**
 * Description: Entity Model 转化mapper
 */
public class TorraVelDeviceMapper extends BaseMapper<TorraVelDeviceModel, TorraVelDeviceEntity> {

    /**
     * Returns null for a null entity. Otherwise every field is copied to a new model as it is,
     * with no null checks, so a null on the entity stays null on the model.
     */
    @Override
    public TorraVelDeviceModel transform(TorraVelDeviceEntity entity) {
        if (entity == null) return null;
        TorraVelDeviceModel torraVelDeviceModel = new TorraVelDeviceModel();
        torraVelDeviceModel.mac = entity.getMac();
        torraVelDeviceModel.deviceName = entity.getDeviceName();
        torraVelDeviceModel.internalModel = entity.getInternalModel();
        torraVelDeviceModel.serverId = entity.getServerId();
        torraVelDeviceModel.scaleType = entity.getScaleType();
        torraVelDeviceModel.ownerId = entity.getOwnerId();
        torraVelDeviceModel.alias = entity.getAlias();
        torraVelDeviceModel.firmwareVersion = entity.getFirmwareVersion();
        torraVelDeviceModel.hardwareVersion = entity.getHardwareVersion();
        torraVelDeviceModel.wifiName = entity.getWifiName();
        torraVelDeviceModel.bindStatus = entity.getBindStatus();

        return torraVelDeviceModel;
    }
}
