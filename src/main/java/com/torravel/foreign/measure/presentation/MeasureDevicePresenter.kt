/*
 * Drives the device list screen: it loads devices, keeps track of which one is current and saves
 * that device's MAC under "current_device", and removes devices. Whether remote device info is
 * fetched depends on owner mode and whether an owner user exists. A removal starts in
 * loadDeviceDetail, may pass through applyDetailWithUser to update the user first, and ends in
 * applyDeviceDetail. That last step reloads the list through refreshDevicesAndSelect to pick a
 * replacement and clears local pairing records. currentDevice is the state these methods share,
 * and the view is told after each change to it.
 */
package com.torravel.foreign.measure.presentation

import android.text.TextUtils
import com.google.gson.JsonObject
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.BaseObserver
import com.torravel.foreign.base.ProgressSubscriber
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.domain.user.repositoryImpl.DeviceMacRepository
import com.torravel.foreign.domain.user.repositoryImpl.DeviceSyncRepository
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl
import com.torravel.foreign.measure.bizcase.MeasureDeviceBizCase
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.measure.store.DeviceStore
import com.torravel.foreign.user.bizcase.UserCase
import com.torravel.foreign.user.model.UserModel
import com.torravel.foreign.user.model.UserStore
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.user.utils.ImageLoader
import logging.LogUtils as AppLogger
import features.FeatureSwitch

class MeasureDevicePresenter(view: DeviceListView) : BasePresenter<DeviceListView>(view) {

    private val bleCase = MeasureDeviceBizCase()

    /**
     * Device the view treats as current; compared by MAC after a removal reloads the list, and by
     * reference in selectDevice.
     */
    private var currentDevice: TorraVelDeviceModel? = null

    private val userRepository: UserRepositoryImpl by lazy { UserRepositoryImpl() }

    private val userInfoCase: UserCase by lazy { UserCase() }

    override fun loadData() {
        // Remote info is fetched unless owner mode is on and no owner user exists.
        val needRemoteInfo = if (FeatureSwitch.isOwnerModeEnabled()) {
            userRepository.hasOwnerUser()
        } else true
        bleCase.loadDevicesWithRemoteInfo(needRemoteInfo)?.subscribe(object : BaseObserver<List<TorraVelDeviceModel>>() {
            override fun onNext(deviceList: List<TorraVelDeviceModel>) {
                super.onNext(deviceList)
                view.showDeviceList(deviceList)

                // 获取当前设备
                bleCase.getLastDeviceSync()
                        .subscribe({
                            currentDevice = it
                            view.showCurrentDevice(currentDevice)
                        }, { AppLogger.error(javaClass.simpleName, it) })
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                // On failure the screen falls back to locally stored devices and currentDevice is
                // left as it was.
                view.showDeviceList(bleCase.listLocalDevices(true))
            }

        })
    }

    fun refreshDevicesAndSelect(idx: Int, clickedDevice: TorraVelDeviceModel) {
        var currIdx = idx
        val needRemoteInfo = if (FeatureSwitch.isOwnerModeEnabled()) userRepository.hasOwnerUser() else true
        bleCase.loadDevicesWithRemoteInfo(needRemoteInfo)?.subscribe(object : BaseObserver<List<TorraVelDeviceModel>>() {
            override fun onNext(t: List<TorraVelDeviceModel>) {
                super.onNext(t)
                // A replacement is chosen only when the removed device was the current one;
                // otherwise nothing changes and the reloaded list is not pushed to the view.
                if (clickedDevice.mac == currentDevice?.mac){
                    // Picks the previous neighbour: removing the current device at index 2 selects
                    // index 1 of the new list, index 0 stays 0 so the device that moved up takes
                    // the slot, and a negative index is clamped to 0.
                    if (currIdx > 0) {
                        currIdx--
                    } else if (currIdx < 0) {
                        currIdx = 0
                    }
                    // If the new list is too short for the index, for example empty, no device is
                    // current.
                    currentDevice = if (currIdx < t.size) t[currIdx] else null
                    view.showCurrentDevice(currentDevice)
                    // An empty MAC is saved when no device remains.
                    val currentDevMac = if (currentDevice == null) "" else currentDevice!!.mac
                    ConfigStore.put("current_device", currentDevMac, 0L, 1)
                }
            }
        })
    }

    fun selectDevice(device: TorraVelDeviceModel) {
        // Reference check: a different object with the same MAC is still saved and shown again.
        if (currentDevice === device) return
        ConfigStore.put("current_device", device.mac, 0L, 1)
        currentDevice = device
        view.showCurrentDevice(device)
    }


    /**
     * Removes the device through bleCase, then runs the local cleanup; needChangePersonType sends
     * the flow through applyDetailWithUser first.
     */
    fun loadDeviceDetail(idx: Int, device: TorraVelDeviceModel, needChangePersonType: Boolean = false) {

        var userId = UserStore.getLoginUser()!!.serverId
        var accessServer = true
        // In owner mode without an owner user, the removal uses the id from ImageLoader and does
        // not contact the server.
        if (FeatureSwitch.isOwnerModeEnabled() && !userRepository.hasOwnerUser()) {
            userId = ImageLoader.getCurrentUserId()
            accessServer = false
        }
        bleCase.removeDevice(device, userId, accessServer)
                .subscribe(object : ProgressSubscriber<JsonObject?>(view) {

                    override fun onNext(t: JsonObject?) {
                        super.onNext(t)
                        if (needChangePersonType)
                            applyDetailWithUser(idx, device, accessServer, t)
                        else
                            applyDeviceDetail(idx, device, accessServer, t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.hideLoading()
                    }
                })
    }

    /**
     * Sets the current user's personType to 0 before finishing the removal; with an owner user the
     * change is sent to the server, and the cleanup runs only after that succeeds.
     */
    private fun applyDetailWithUser(idx: Int, device: TorraVelDeviceModel, isAccessServer: Boolean, remoteDeviceInfo: JsonObject?) {
        val currUser = UserStore.getCurrentUser()!!
        currUser.personType = 0
        val ownerUser = userRepository.hasOwnerUser()
        if (ownerUser) {
            userInfoCase.updateUser(currUser).subscribe(object : ProgressSubscriber<UserModel>(view.ctx) {
                override fun onNext(t: UserModel) {
                    UserManager.saveUser(t)
                    applyDeviceDetail(idx, device, isAccessServer, remoteDeviceInfo)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // On failure the device's uploadStatus is set back to 0 and it is saved again,
                    // so it stays in local storage.
                    device.uploadStatus = 0
                    bleCase.saveDevice(device, true)
                    view.hideLoading()
                }
            })
        } else {
            // Without an owner user the change stays local: the stored user found by serverId is
            // updated, and the changed current user is saved.
            val user = userRepository.getUserById(currUser.serverId)
            userRepository.updateUser(user)
            UserManager.saveUser(currUser)
            applyDeviceDetail(idx, device, isAccessServer, remoteDeviceInfo)
        }
    }

    private fun applyDeviceDetail(idx: Int, device: TorraVelDeviceModel, isAccessServer: Boolean, remoteDeviceInfo: JsonObject?) {

        // A null response ends the flow here, so none of the cleanup below runs.
        if (remoteDeviceInfo == null) {
            return
        }

        // Reloads the list first so a new current device is picked if the removed one was current.
        refreshDevicesAndSelect(idx, device)

        // Pairing records are cleared only for dual-mode scales removed through the server, keyed
        // by the logged-in user's id.
        if (device.isDualModeScale() && isAccessServer) {
            val currUserId = UserStore.getLoginUser()!!.serverId
            ConfigStore.put("key_double_scale_desc" + device.mac, false, currUserId, 1)
            val devicePairMac = ConfigStore.getString("key_double_scale_pair_mac", "", currUserId)
            if (!TextUtils.isEmpty(devicePairMac)) {
                // Drops every entry equal to the removed MAC, so "A,B,C" with B removed is saved
                // back as "A,C".
                val splitDevicePair = devicePairMac.split(",").toMutableList()
                val listIterator = splitDevicePair.iterator()
                listIterator.forEach {
                    if (it == device.mac) {
                        listIterator.remove()
                    }
                }
                val joinToString = splitDevicePair.joinToString(",")
                ConfigStore.put("key_double_scale_pair_mac", joinToString, currUserId, 1)
            }
        }

        // Local records for the removed MAC are updated, then the loading indicator is shown and
        // DeviceStore is refreshed.
        DeviceMacRepository.saveMac(device.mac)
        DeviceSyncRepository.markSynced(device.mac)
        view.showLoading()
        DeviceStore.refresh()
    }


}
