/*
 * Builds the wrist home screen's card list and routes taps on it. loadData recolours three icons
 * with the theme colour, reads the user's stored wrist records and band info, and hands the view a
 * mixed list of a header bean and item cards. The click handlers open the matching screen only
 * when a user is logged in. The bracelet card opens binding or settings depending on whether a
 * wrist device is stored.
 */
package com.torravel.foreign.wrist.mvp.presenter.impl

import android.content.Intent
import android.graphics.BitmapFactory
import com.enerplex.plus.R
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.domain.measure.repository.DeviceRepository
import com.torravel.foreign.measure.view.view.BindDeviceActivity
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.wrist.bean.WristDataModel
import com.torravel.foreign.wrist.bean.WristItemData
import com.torravel.foreign.wrist.bean.BraceletItemHeadBean
import com.torravel.foreign.wrist.repositoryImpl.WristBandInfoRepositoryImpl
import com.torravel.foreign.wrist.repositoryImpl.WristDataRepository
import com.torravel.foreign.wrist.ui.activity.BraceletActiveStatisticalActivity
import com.torravel.foreign.wrist.ui.activity.BraceletHeartActivity
import com.torravel.foreign.wrist.ui.activity.BraceletSettingActivity
import com.torravel.foreign.wrist.ui.activity.BraceletSleepStatisticalActivity
import com.torravel.foreign.wrist.ui.activity.WristSetGoalActivity
import prefs.SpHelper
import wristcontract.WristHomeContract
import wristview.WristHomeView
import java.util.Date

class WristHomePresenter(view: WristHomeView) : BasePresenter<WristHomeView>(view), WristHomeContract {

    /**
     * Used only by onItemClick to check whether a wrist device is bound.
     */
    private val torraVelDeviceRepository = DeviceRepository()

    /**
     * Always emits four entries in this order: step data, heart rate, sleep, bracelet. Throws if
     * serverId is null; with no band info stored for it the bracelet card's battery is 0.
     */
    fun loadData(serverId: Long?, themeColor: Int) {
        val points = ArrayList<Any>()
        // Decoded and recoloured with themeColor on every call; the bracelet icon is needed even
        // when no records exist.
        var bitmapHeart = BitmapFactory.decodeResource(view.getContext().resources, R.drawable.icon_bracelet_heart)
        bitmapHeart = ImageUtils.replaceColorPixExceptWhite(bitmapHeart, themeColor)

        var bitmapSleep = BitmapFactory.decodeResource(view.getContext().resources, R.drawable.icon_bracelet_sleep)
        bitmapSleep = ImageUtils.replaceColorPixExceptWhite(bitmapSleep, themeColor)

        var bitmapSmartBracelet = BitmapFactory.decodeResource(view.getContext().resources, R.drawable.icon_bracelet_smart)
        bitmapSmartBracelet = ImageUtils.replaceColorPixExceptWhite(bitmapSmartBracelet, themeColor)


        val wristDataModels = WristDataRepository.getWristDataList(serverId!!)
        if (!wristDataModels.isEmpty()) {
            // The first list entry feeds the header with its step, calorie and distance as
            // strings, and the goal comes from preferences, defaulting to 5000 when none was set.
            val dataModel = wristDataModels[0]

            val goalStep = SpHelper.getInstance().getInt("sp_key_goal_step", 5000)
            val point_1 = BraceletItemHeadBean(dataModel.step.toString(), goalStep.toString(),
                    dataModel.calorie.toString(), dataModel.distance.toString())

            points.add(point_1)

            var heartRates = ArrayList<WristDataModel>()

            // A record counts as having heart data when heartRate is nonzero; the first such
            // record supplies the card's timestamp and its avgHeartRate as the value.
            for (model in wristDataModels) {
                if (model.heartRate != 0) {
                    heartRates.add(model)
                }
            }

            // With no such record the card shows timestamp 0 and an empty value, the same
            // placeholder used when the list is empty.
            if (heartRates.isEmpty()) {
                val point_heart = WristItemData(bitmapHeart,
                        view.getContext().getString(R.string.heartRate),
                        0,
                        "", 0, false)
                points.add(point_heart)
            } else {
                val rateModel: WristDataModel = heartRates[0]
                val point_heart = WristItemData(bitmapHeart, view.getContext().getString(R.string.heartRate), rateModel.dayTimeStamp,
                        rateModel.avgHeartRate.toString(), 0, false)
                points.add(point_heart)
            }


            var sleepModels = ArrayList<WristDataModel>()

            for (model in wristDataModels) {
                // Sleep presence is judged by shallowSleepTime alone, so a record with zero
                // shallow sleep but other sleep fields set is skipped.
                if (model.shallowSleepTime != 0L) {
                    sleepModels.add(model)
                }
            }

            if (sleepModels.isEmpty()) {
                val point_sleep = WristItemData(bitmapSleep, view.getContext().getString(R.string.sleep),
                        0,
                        "", 0, false)
                points.add(point_sleep)
            } else {
                val sleepModel = sleepModels[0]
                // The displayed figure is deep + wake-up + duration, e.g. 120 + 15 + 300 gives
                // "435"; shallowSleepTime is not added.
                val sleepTime = sleepModel.deepSleepTime + sleepModel.wakeUpTime + sleepModel.sleepDuration
                val point_sleep = WristItemData(bitmapSleep, view.getContext().getString(R.string.sleep),
                        sleepModel.dayTimeStamp,
                        sleepTime.toString(), 0, false)
                points.add(point_sleep)
            }
        } else {
            // With no records, the header gets four empty strings rather than zeros, and the heart
            // and sleep cards get the timestamp-0 placeholder.
            val point_1 = BraceletItemHeadBean("", "", "", "")
            points.add(point_1)


            val point_heart = WristItemData(bitmapHeart, view.getContext().getString(R.string.heartRate), 0,
                    "", 0, false)
            points.add(point_heart)


            val point_sleep = WristItemData(bitmapSleep, view.getContext().getString(R.string.sleep), 0, "", 0, false)
            points.add(point_sleep)
        }

        // Band info is looked up per serverId; the bracelet card is the only one flagged true in
        // its last argument, and it is always stamped with the current time.
        val bandInfo = WristBandInfoRepositoryImpl.getWristBandInfo(serverId)
        val point_band = WristItemData(bitmapSmartBracelet, view.getContext().getString(R.string.wisdom_bracelet), Date().time, "", bandInfo?.batteryInfo ?: 0, true)
        points.add(point_band)


        view.showData(points)
    }


    /**
     * desc is matched against the localized card titles, so it must be the same string the card
     * was built with; an unmatched or null desc does nothing.
     */
    fun onItemClick(desc: String?, isConnect: Boolean) {
        // Without a logged-in user no screen opens; openGoalSetting and openActive use the same
        // check.
        if (!(UserManager.getCurrentUser() != null)) {
            return
        }
        if (desc == view.getContext().getString(R.string.heartRate)) {
            view.getContext().startActivity(BraceletHeartActivity.createIntent(view.getContext()))
        } else if (desc == view.getContext().getString(R.string.sleep)) {
            view.getContext().startActivity(BraceletSleepStatisticalActivity.newIntent(view.getContext()))
        } else if (desc == view.getContext().getString(R.string.wisdom_bracelet)) {
            // no bound device yet: go to binding, otherwise open the bracelet settings
            if (torraVelDeviceRepository.getWristDevice() == null) {
                view.getContext().startActivity(BindDeviceActivity.createIntent(view.getContext()))
            } else {
                // isConnect is passed through unchanged to the settings screen.
                view.getContext().startActivity(BraceletSettingActivity.createIntent(view.getContext(), isConnect))
            }
        }
    }

    fun openGoalSetting() {
        if (!(UserManager.getCurrentUser() != null)) {
            return
        }
        view.getContext().startActivity(Intent(view.getContext(), WristSetGoalActivity::class.java))
    }

    fun openActive() {
        if (!(UserManager.getCurrentUser() != null)) {
            return
        }
        view.getContext().startActivity(BraceletActiveStatisticalActivity.newIntent(view.getContext()))
    }

}
