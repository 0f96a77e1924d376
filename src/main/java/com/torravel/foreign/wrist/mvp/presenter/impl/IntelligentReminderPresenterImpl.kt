/*
 * Loads per-app notification reminder switches from SpHelper preferences and builds two lists in
 * step: AppItem rows for ReminderView, and ReminderSwitch entries keyed by preference name. Which
 * apps appear depends on checkState, which compares the wrist device's software version and the
 * bound band's firmware version against 4.2. load must run first, since it fills both lists and
 * caches needNotification, which getAppIndex needs to map a name to a row. setChecked and
 * setAppChecked store one preference and redraw at once, while save writes every switch in spList
 * back.
 */
package com.torravel.foreign.wrist.mvp.presenter.impl

import com.enerplex.plus.R
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.domain.measure.repository.DeviceRepository as TorraVelDeviceRepository
import com.torravel.foreign.wrist.bean.AppItem
import com.torravel.foreign.wrist.bean.ReminderSwitch
import com.torravel.foreign.wrist.repositoryImpl.WristBandInfoRepositoryImpl as WristRepositoryImpl
import prefs.SpHelper
import drasaVan.ReminderView

class IntelligentReminderPresenterImpl(view: ReminderView) : BasePresenter<ReminderView>(view) {
    val spHelper by lazy { SpHelper.getInstance() }
    private val torraVelDeviceRepository: TorraVelDeviceRepository by lazy { TorraVelDeviceRepository() }
    /**
     * Display rows in load order; load only appends, so it is expected to run once per presenter,
     * or rows would repeat and the indices from getAppIndex would no longer match.
     */
    val list: ArrayList<AppItem> by lazy { ArrayList<AppItem>() }
    /**
     * Same app order as list, but with the master switch at position 0.
     */
    val spList: ArrayList<ReminderSwitch> by lazy { ArrayList<ReminderSwitch>() }
    val sms: String = "SMS"
    /**
     * Result of checkState cached by load; getAppIndex reads it to decide whether a LINE row sits
     * at index 4, so it is false until load has run.
     */
    private var needNotification = false;
    /**
     * These names are shown in the rows and are also what getAppIndex and setAppChecked compare
     * against by equality, so changing one changes which app a name matches.
     */
    private val facebook: String = "FaceBook"
    private val wechat: String = "WeChat"
    private val qq: String = "QQ"
    private val twitter: String = "Twitter"
    private val whatsApp: String = "WhatsApp"
    private val linkedIn: String = "Linked In"
    private val instagram: String = "Instagram"
    private val facebookMessenger: String = "Facebook Messenger"
    private val line: String = "LINE"
    private val skype: String = "Skype"
    private val slack: String = "Slack"
    private val gmail: String = "Gmail"
    private val yahooMail: String = "Yahoo Mail"
    fun load() {
        // Taken before any rows are built, because the position of every row after QQ depends on
        // it.
        needNotification = checkState()
        //先获取手环是否支持 缺陷：需要手环版本4.2以上
        val open = spHelper.getBoolean("key_intelligent_reminder", false)
        // These locals hide the same-named fields, so the rows below use this.twitter, this.qq and
        // so on for the display name and the bare names for the stored state.
        val faceBook = spHelper.getBoolean("key_intelligent_reminder_facebook", false)
        val weChat = spHelper.getBoolean("key_intelligent_reminder_wechat", false)
        val twitter = spHelper.getBoolean("key_intelligent_reminder_twitter", false)
        val qq = spHelper.getBoolean("key_intelligent_reminder_qq", false)
        val whatsApp = spHelper.getBoolean("key_intelligent_reminder_whats_app", false)
        val lineIn = spHelper.getBoolean("key_intelligent_reminder_link_in", false)
        val instagram = spHelper.getBoolean("key_intelligent_reminder_instagram", false)
        val facebookMessenger = spHelper.getBoolean("key_intelligent_reminder_facebook_messenger", false)
        list.add(AppItem(R.drawable.facebook_image, facebook, faceBook, true, false))
        list.add(AppItem(R.drawable.wechat_image, wechat, weChat, false, false))
        list.add(AppItem(R.drawable.twitter_image, this.twitter, twitter, false, false))
        // QQ is added either way; only its last AppItem argument changes, being true only when no
        // LINE row will follow it.
        if (needNotification) {
            list.add(AppItem(R.drawable.qq_image, this.qq, qq, false, false))
        } else {
            list.add(AppItem(R.drawable.qq_image, this.qq, qq, false, true))
        }
        spList.add(ReminderSwitch("key_intelligent_reminder", open))
        spList.add(ReminderSwitch("key_intelligent_reminder_facebook", faceBook))
        spList.add(ReminderSwitch("key_intelligent_reminder_wechat", weChat))
        spList.add(ReminderSwitch("key_intelligent_reminder_twitter", twitter))
        spList.add(ReminderSwitch("key_intelligent_reminder_qq", qq))
        // LINE takes list index 4 and spList index 5, pushing WhatsApp and the three apps after it
        // down by one, which getAppIndex mirrors.
        if(needNotification){
        val line = spHelper.getBoolean("key_intelligent_reminder_line_messenger", false)
        list.add(AppItem(R.drawable.line_image, this.line, line, false, true))
        spList.add(ReminderSwitch("key_intelligent_reminder_line_messenger", line))
        }
        list.add(AppItem(R.drawable.whatsapp_image, this.whatsApp, whatsApp, true, false))
        list.add(AppItem(R.drawable.linked_in_image, linkedIn, lineIn, false, false))
        list.add(AppItem(R.drawable.instagram_image, this.instagram, instagram, false, false))
        list.add(AppItem(R.drawable.fackbook_messenger_image, this.facebookMessenger, facebookMessenger, false, true))
        spList.add(ReminderSwitch("key_intelligent_reminder_whats_app", whatsApp))
        spList.add(ReminderSwitch("key_intelligent_reminder_link_in", lineIn))
        spList.add(ReminderSwitch("key_intelligent_reminder_instagram", instagram))
        spList.add(ReminderSwitch("key_intelligent_reminder_facebook_messenger", facebookMessenger))
        // checkState is called again here instead of reading needNotification; these four rows
        // land at list indices 9 to 12 only because LINE is also present when this is true.
        if (checkState()) {
            val skype = spHelper.getBoolean("key_intelligent_reminder_skype_messenger", false)
            val slack = spHelper.getBoolean("key_intelligent_reminder_slack_messenger", false)
            val gmail = spHelper.getBoolean("key_intelligent_reminder_gmail_messenger", false)
            val yahooMail = spHelper.getBoolean("key_intelligent_reminder_yahoo_messenger", false)
            list.add(AppItem(R.drawable.skype_image, this.skype, skype, true, false))
            list.add(AppItem(R.drawable.slack_image, this.slack, slack, false, false))
            list.add(AppItem(R.drawable.gmail_image, this.gmail, gmail, false, false))
            list.add(AppItem(R.drawable.yahoo_image, this.yahooMail, yahooMail, false, true))
            spList.add(ReminderSwitch("key_intelligent_reminder_skype_messenger", skype))
            spList.add(ReminderSwitch("key_intelligent_reminder_slack_messenger", slack))
            spList.add(ReminderSwitch("key_intelligent_reminder_gmail_messenger", gmail))
            spList.add(ReminderSwitch("key_intelligent_reminder_yahoo_messenger", yahooMail))
        }
        // The master switch is passed separately so the view gets both the per-app rows and the
        // overall on/off state.
        view.showReminders(list, open)
    }

    /**
     * Maps a display name to its position in list by equality checks, using the same order load
     * adds rows in. A name matching none of the constants gives 0. Example: with LINE supported,
     * Instagram gives 7; without it, 6.
     */
    fun getAppIndex(name: String): Int {
        var index = 0
        // LINE is only listed when supported, so the apps after it shift by one
        if (name == facebook) {
            index = 0
        } else if (name == wechat) {
            index = 1
        } else if (name == twitter) {
            index = 2
        } else if (name == qq) {
            index = 3
        } else if (name == line) {
            index = 4
        } else if (name == whatsApp) {
            index = if (needNotification) {
                5
            } else {
                4
            }
        } else if (name == linkedIn) {
            index = if (needNotification) {
                6
            } else {
                5
            }
        } else if (name == instagram) {
            index = if (needNotification) {
                7
            } else {
                6
            }
        } else if (name == facebookMessenger) {
            index = if (needNotification) {
                8
            } else {
                7
            }
        } else if (name == skype) {
            index = 9
        } else if (name == slack) {
            index = 10
        } else if (name == gmail) {
            index = 11
        } else if (name == yahooMail) {
            index = 12
        }
        return index
    }

    /**
     * Changes only the master switch. It saves with apply, while setAppChecked and save use
     * commit, and it then redraws with the new state.
     */
    fun setChecked(checkState: Boolean) {
        spList[0].checked = checkState
        spHelper.edit().putBoolean("key_intelligent_reminder", checkState).apply()
        view.showReminders(list, checkState)
    }

    /**
     * Needs both parts of a 4.2 threshold. With no wrist device it is false. A missing software
     * version counts as 0, and a missing bound band counts as firmware 0. Examples: 4 and 1 gives
     * false, 4 and 2 gives true, and 5 with any firmware gives true.
     */
    fun checkState(): Boolean {
        val info = torraVelDeviceRepository.getWristDevice() ?: return false
        val boundWrist = WristRepositoryImpl.getWristBandInfo(info.userId)
        val version = (info.hwSoftwareVersion ?: 0).toLong()
        val v = if (boundWrist == null) 0 else boundWrist.firmwareVersion
        return version > 4 || version == 4L && v >= 2
    }

    /**
     * Stores the matching app's key, then updates the in-memory rows and redraws with the current
     * master state. The index is found before the key is written, and both rely on the same name
     * comparisons.
     */
    fun setAppChecked(nameRes: String, checked: Boolean) {
        val index: Int
        val edit = spHelper.edit()
        index = getAppIndex(nameRes)
        if (nameRes == facebook) {
            edit.putBoolean("key_intelligent_reminder_facebook", checked)
        } else if (nameRes == wechat) {
            edit.putBoolean("key_intelligent_reminder_wechat", checked)
        } else if (nameRes == twitter) {
            edit.putBoolean("key_intelligent_reminder_twitter", checked)
        } else if (nameRes == qq) {
            edit.putBoolean("key_intelligent_reminder_qq", checked)
        } else if (nameRes == line) {
            edit.putBoolean("key_intelligent_reminder_line_messenger", checked)
        } else if (nameRes == whatsApp) {
            edit.putBoolean("key_intelligent_reminder_whats_app", checked)
        } else if (nameRes == linkedIn) {
            edit.putBoolean("key_intelligent_reminder_link_in", checked)
        } else if (nameRes == instagram) {
            edit.putBoolean("key_intelligent_reminder_instagram", checked)
        } else if (nameRes == facebookMessenger) {
            edit.putBoolean("key_intelligent_reminder_facebook_messenger", checked)
        } else if (nameRes == skype) {
            edit.putBoolean("key_intelligent_reminder_skype_messenger", checked)
        } else if (nameRes == slack) {
            edit.putBoolean("key_intelligent_reminder_slack_messenger", checked)
        } else if (nameRes == gmail) {
            edit.putBoolean("key_intelligent_reminder_gmail_messenger", checked)
        } else if (nameRes == yahooMail) {
            edit.putBoolean("key_intelligent_reminder_yahoo_messenger", checked)
        }
        // commit writes at once, so the stored value is in place before the view redraws.
        edit.commit()
        // Example: with LINE supported, WhatsApp maps to 5, so list[5] and spList[6] are set.
        list[index].checked = checked
        // spList starts with the master switch, so each app sits one place further on
        spList[index + 1].checked = checked
        val open = spList[0].checked
        view.showReminders(list, open)
    }

    /**
     * Writes every switch in spList under its own key, the master switch included, so each
     * preference matches the in-memory state at that point.
     */
    fun save() {
        val edit = spHelper.edit()
        for (`val` in spList) {
            edit.putBoolean(`val`.key, `val`.checked)
        }
        edit.commit()
    }
}
