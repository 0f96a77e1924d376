/*
 * Specializes BaseSubscriber for DeviceInfoModel values and adds no behavior of its own.
 */
package com.torravel.foreign.measure.presentation

import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.measure.model.DeviceInfoModel

class DeviceInfoSubscriber : BaseSubscriber<DeviceInfoModel>()
