/*
 * Resolves device information for the measure screens: a name and type pair that matches the
 * manual-input marker gets a model built in place, and any other pair is looked up through
 * DeviceInfoRepository and converted by DeviceInfoMapper. The constructor creates the repository
 * and the mapper, so each instance holds its own pair.
 */
package com.torravel.foreign.measure.bizcase;

import com.torravel.foreign.domain.base.bizcase.BaseBizCase;
import com.torravel.foreign.domain.measure.repository.DeviceInfoRepository;
import com.torravel.foreign.measure.mapper.DeviceInfoMapper;
import com.torravel.foreign.measure.model.DeviceInfoModel;

import java.util.List;

/**
 * Description: 设备信息业务用例
 */
public class DeviceInfoBizCase extends BaseBizCase {
    DeviceInfoRepository repository;
    DeviceInfoMapper deviceInfoMapper;
    public DeviceInfoBizCase(){
        repository=new DeviceInfoRepository();
        deviceInfoMapper=new DeviceInfoMapper();
    }

    /**
     * Only deviceType reaches the repository, as the internal model; deviceName is used only for
     * the manual-input check. The check calls equalsIgnoreCase on deviceName, so a null deviceName
     * throws NullPointerException. When nothing matches, the mapper returns null.
     */
    public DeviceInfoModel getDeviceInfo(String deviceName, String deviceType){
        if(deviceName.equalsIgnoreCase("MANUALINPUT") && deviceType.equalsIgnoreCase("0000")){
            return DeviceInfoModel.createManualInput(deviceName, deviceType);
        }
        return deviceInfoMapper.transform(repository.findDeviceInfoByInternalModel(deviceType));
    }
    public DeviceInfoModel getDeviceInfoByScale(String deviceName, String deviceType){
        if(deviceName.equalsIgnoreCase("MANUALINPUT") && deviceType.equalsIgnoreCase("0000")){
            return DeviceInfoModel.createManualInput(deviceName, deviceType);
        }
        // Unlike getDeviceInfo, both the name and the type are passed to the repository.
        return deviceInfoMapper.transform(repository.findDeviceByTypeOrScale(deviceName, deviceType, false));
    }

    public List<DeviceInfoModel> getAllDeviceInfo(){
        return deviceInfoMapper.transformList(repository.loadAllDevices());
    }

    /**
     * 获取Qn-Scale的device-info
     */
    public DeviceInfoModel getQnScaleDeviceInfo(){
        // Built directly, without a repository lookup.
        return DeviceInfoModel.createDefault("QN-Scale", "0000");
    }
}
