/*
 * Builds the settings menu as a list of SettingItem rows and routes a tapped row to the screen it
 * opens. loadSettings appends rows in a fixed order. FeatureSwitch flags and whether an owner user
 * exists decide which rows appear and which rows carry the group-first or group-last flag. The
 * whole list then goes to the view in one call. onItemClick matches a string resource id against
 * the ids loadSettings uses as row names, then starts an Activity from the view's context,
 * sometimes picking the target from stored user, device or measurement data.
 */
package com.torravel.foreign.system.presentation.impl

import android.content.Intent
import com.enerplex.plus.R
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.domain.other.config.RemindRepository
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl
import com.torravel.foreign.measure.store.DeviceStore
import com.torravel.foreign.measure.store.MeasuredDataStore
import com.torravel.foreign.measure.view.activity.InitialDataActivity
import com.torravel.foreign.measure.view.view.AddBindDeviceActivity
import com.torravel.foreign.measure.view.view.MyDeviceActivity
import com.torravel.foreign.system.model.SettingItem
import com.torravel.foreign.system.view.activity.AboutActivity
import com.torravel.foreign.system.view.activity.BleDetectionDescActivity
import com.torravel.foreign.system.view.activity.BodyCompositionActivity
import com.torravel.foreign.system.view.activity.CustomDeviceLimitActivity
import com.torravel.foreign.system.view.activity.DeleteAccountActivity
import com.torravel.foreign.system.view.activity.DevicePassWordActivity
import com.torravel.foreign.system.view.activity.FeedBackActivity
import com.torravel.foreign.system.view.activity.FeedBackNoLoginActivity
import com.torravel.foreign.system.view.activity.FitBitActivity
import com.torravel.foreign.system.view.activity.GoogleFitActivity
import com.torravel.foreign.system.view.activity.LanguageChooseActivity
import com.torravel.foreign.system.view.activity.RemindActivity
import com.torravel.foreign.system.view.activity.RemindTypeActivity
import com.torravel.foreign.system.view.activity.SHealthActivity
import com.torravel.foreign.system.view.activity.SetGoalActivity
import com.torravel.foreign.system.view.activity.SettingH5UrlActivity
import com.torravel.foreign.system.view.activity.SettingResistanceActivity
import com.torravel.foreign.system.view.activity.TermsActivity
import com.torravel.foreign.system.view.activity.ThemeColorActivity
import com.torravel.foreign.system.view.activity.ThirdAccountListActivity
import com.torravel.foreign.system.view.activity.UnitShiftSelectActivity
import com.torravel.foreign.system.view.activity.VoiceActivity
import com.torravel.foreign.system.view.activity.WeighRemindActivity
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.user.view.activity.CustomWebViewActivity
import com.torravel.foreign.user.view.activity.FeedBackTypeActivity
import features.FeatureSwitch

/**
 * Keeps no row list between calls: loadSettings rebuilds the rows each time and onItemClick reads
 * flags and stores at click time, so a changed FeatureSwitch value takes effect on the next call.
 */
class SystemSettingsPresenter(view: SystemSettingsView) : BasePresenter<SystemSettingsView>(view){

    /**
     * Created on the first hasOwnerUser call and reused for every later call on this presenter.
     */
    private val userRepository: UserRepositoryImpl by lazy { UserRepositoryImpl() }

    /**
     * The third createItem argument goes in as isGroupFirst and the fourth as isGroupLast. For
     * example, in simple mode with reminders shown, the reminder row is added with isGroupLast
     * true and no password row follows. In normal mode the reminder row gets false and the
     * password row closes that group.
     */
    fun loadSettings() {
        // 当前固定为关闭
        val loginSwitchOn = false
        // A new list on every call, so calling loadSettings again never duplicates rows.
        val settingItems = ArrayList<SettingItem>()
        settingItems.add(createItem(R.drawable.system_setting_individuation,
                R.string.ThemeColorViewController_title, true, false))
        settingItems.add(createItem(R.drawable.system_setting_goal, R.string.goal_set, false, false))

        // The unit-change row appears only when circumference units are not hidden; its id routes
        // to UnitShiftSelectActivity.
        if (!FeatureSwitch.isCircumferenceUnitHidden ()) {
            settingItems.add(createItem(R.drawable.system_setting_weight, R.string.circumference_change_unit, false, false))
        }

        if (loginSwitchOn) {
            settingItems.add(createItem(R.drawable.system_voice_switch,
                    R.string.system_sound_effects, false, false))
        } else {
            // With loginSwitchOn false this branch runs, so the sound-effects row is added with
            // isGroupLast true.
            settingItems.add(createItem(R.drawable.system_voice_switch,
                    R.string.system_sound_effects, false, true))
        }
        //蓝牙检测
        settingItems.add(createItem(R.drawable.system_ble_detection,
                R.string.ble_detection, true, false))
        // The body-composition row is added only when this value is non-empty; its contents are
        // not used here.
        val sharedBodyComposition = FeatureSwitch.showExtendTarget ()

        if (sharedBodyComposition.isNotEmpty()) {
            settingItems.add(createItem(R.drawable.body_composition_image, R.string.body_composition_title, false, false))
        }
       //google fit选项
         if (FeatureSwitch.isGoogleFitEnabled()) {
             // Google Fit appears only when its switch is on, while the Fitbit row below is added
             // unconditionally.
             settingItems.add(createItem(R.drawable.google_fit_heart_image, R.string.google_fit, false, false))
         }
        //fitbit选项
        settingItems.add(createItem(R.drawable.fitbit_image, R.string.fit_bit, false, false))

        settingItems.add(createItem(R.drawable.system_setting_device,
                R.string.SystemViewController_mydevice, false, false))
        //是简易版还是正常版本
        if (FeatureSwitch.isSimpleMode()) {
            // Simple mode adds only the reminder row here, flagged as group-last, and adds no
            // password row.
            if (!FeatureSwitch.isRemindHidden() ) {
                settingItems.add(createItem(R.drawable.system_setting_clock,
                        R.string.SystemViewController_remind, false, true))
            }
        } else {
            // Normal mode adds the reminder row without a closing flag, because the password row
            // added next ends the group.
            if (!FeatureSwitch.isRemindHidden() ) {
                settingItems.add(createItem(R.drawable.system_setting_clock,
                        R.string.SystemViewController_remind, false, false))
            }
            if (loginSwitchOn) {
                settingItems.add(createItem(R.drawable.system_setting_warranty,
                        R.string.warranty_policy, false, false))
                settingItems.add(createItem(R.drawable.system_setting_dvicepwd,
                        R.string.SystemViewController_password, false, false))
            } else {
                // Taken while loginSwitchOn is false, so the password row closes the group even
                // when the reminder row is hidden.
                settingItems.add(createItem(R.drawable.system_setting_dvicepwd,
                        R.string.SystemViewController_password, false, true))
            }

        }
        if (loginSwitchOn) {
            settingItems.add(createItem(R.drawable.system_language,
                    R.string.system_language_choose, false, false))
        } else if (FeatureSwitch.isSpecialLocale() && userRepository.hasOwnerUser()) {
            // Special locale with an owner user: the third-account row opens the group and the
            // language row follows it with no flags.
            settingItems.add(createItem(R.drawable.system_third_account,
                    R.string.system_third_account_login, true, false))
            settingItems.add(createItem(R.drawable.system_language,
                    R.string.system_language_choose, false, false))
        } else {
            // Any other case: the language row alone opens the group.
            settingItems.add(createItem(R.drawable.system_language,
                    R.string.system_language_choose, true, false))
        }
        //意见反馈
        if (loginSwitchOn) {
            settingItems.add(createItem(R.drawable.system_setting_feedback, R.string.SystemViewController_feedback, false, true))
        } else {
            // With loginSwitchOn false the feedback row carries neither flag, leaving the closing
            // flag to the About or Terms row added next.
            settingItems.add(createItem(R.drawable.system_setting_feedback, R.string.SystemViewController_feedback, false, false))
        }
        // The login feature decides how the menu ends: either About alone closes it, or About,
        // Delete account and Terms form the last group.
        if (FeatureSwitch.isLoginFeatureEnabled()) {
            if (FeatureSwitch.isSimpleMode()) {
                // Simple mode with login enabled ends the list at About.
                settingItems.add(createItem(R.drawable.system_setting_about,
                        R.string.SystemViewController_about, false, true))
            } else {
                if (loginSwitchOn) {
                    settingItems.add(createItem(R.drawable.system_third_account,
                        R.string.system_third_account_login, true, false))
                }
                // In normal mode the group runs About, then Delete account when an owner user
                // exists, then Terms with isGroupLast true.
                settingItems.add(createItem(R.drawable.system_setting_about,
                        R.string.SystemViewController_about, false, false))
                //删除账户
                if (userRepository.hasOwnerUser()) {
                    // Shown only to an owner user, since deleting needs an account to act on.
                    settingItems.add(createItem(R.drawable.system_setting_delete_account, R.string.SystemViewController_delete_account, false, false))
                }
                //条款
                settingItems.add(createItem(R.drawable.system_setting_terms,
                        R.string.SystemViewController_terms, false, true))
            }
        } else {
            // Without the login feature, About is the last row and closes the group.
            settingItems.add(createItem(R.drawable.system_setting_about,
                    R.string.SystemViewController_about, false, true))
        }
        // The view receives the list only once it is complete.
        view.showSettingItems(settingItems)
    }

    /*设置页面中页面的点击*/
    fun onItemClick(itemId: Int) {
        // An itemId with no matching branch starts nothing. Every branch starts its Activity from
        // view.ctx, so the view's context must still be usable when a click is handled.
        when (itemId) {
            R.string.ThemeColorViewController_title -> {
                view.ctx.startActivity(ThemeColorActivity.newIntent(view.ctx))
            }

            R.string.SystemViewController_password -> view.ctx.startActivity(DevicePassWordActivity.createIntent(view.ctx))

            // Opens the web view with a title read from the same string resource as the row name.
            R.string.warranty_policy -> view.ctx.startActivity(CustomWebViewActivity.createIntent(view.ctx, "", view.ctx.resources.getString(R.string.warranty_policy)))

            R.string.SystemViewController_remind -> {
                // The remind-settings switch chooses between the account-based reminder flow and
                // the weigh-reminder screen.
                if(FeatureSwitch.isRemindSettingsEnabled()){
                    // With no current user, ?. yields null and toString() turns it into the text
                    // "null", which is what hasUserAccount then receives.
                    var curUser= UserManager.currentUser()?.serverId.toString()

                    // A user with a reminder account goes straight to RemindActivity; otherwise
                    // RemindTypeActivity is opened first.
                    if (RemindRepository.hasUserAccount(curUser)){
                        view.ctx.startActivity(RemindActivity.createIntent(view.ctx))
                    }
                    else{
                        view.ctx.startActivity(RemindTypeActivity.createIntent(view.ctx))
                    }
                }
                else{
                    // Used whenever remind settings are switched off, regardless of the user.
                    view.ctx.startActivity(WeighRemindActivity.newIntent(view.ctx))

                }
            }

            R.string.SystemViewController_about -> view.ctx.startActivity(AboutActivity.createIntent(view.ctx))

            R.string.goal_set -> {//进入设置目标页面
                var user=UserManager.currentUser()
                // Without a current user there is no serverId to look up, so the click is ignored.
                if (user==null){
                    return
                }

                // Only the latest record that has a weight counts here.
                val m=MeasuredDataStore.findLatestWithWeightOnly(user.serverId)

                // No weight record and initial data required opens InitialDataActivity. A missing
                // record with the requirement off, or any existing record, goes to
                // SetGoalActivity.
                if(m==null && FeatureSwitch.isInitialDataRequired() ){
                    view.ctx.startActivity(InitialDataActivity.createIntent(view.ctx))
                }else{
                    // A plain explicit Intent with no extras.
                    var i = Intent(view.ctx, SetGoalActivity::class.java)
                    view.ctx.startActivity(i)
                }
            }

            R.string.SystemViewController_feedback -> {

                // Four outcomes: the login feature on with no owner user picks the no-login path,
                // and the feedback-type switch then picks the screen within each path.
                if(FeatureSwitch.isLoginFeatureEnabled() && !userRepository.hasOwnerUser()){
                    if (FeatureSwitch.isFeedbackTypeEnabled()){
                        // Passes false on this no-owner path and true on the other path.
                        view.ctx.startActivity(FeedBackTypeActivity.newIntent(view.ctx,false))

                    }else{
                        view.ctx.startActivity(FeedBackNoLoginActivity.newIntent(view.ctx))

                    }

                }
                else{
                    // Reached when the login feature is off or an owner user exists.
                    if (FeatureSwitch.isFeedbackTypeEnabled()){
                        view.ctx.startActivity(FeedBackTypeActivity.newIntent(view.ctx,true))

                    }else{
                        val it = FeedBackActivity.newIntent(view.ctx)
                        view.ctx.startActivity(it)
                    }

                }
            }

            R.string.SystemViewController_terms -> view.ctx.startActivity(TermsActivity.createIntent(view.ctx))

            R.string.ble_detection -> view.ctx.startActivity(BleDetectionDescActivity.createIntent(view.ctx))

            R.string.circumference_change_unit -> view.ctx.startActivity(UnitShiftSelectActivity.createIntent(view.ctx))

            R.string.body_composition_title -> view.ctx.startActivity(BodyCompositionActivity.newIntent(view.ctx))

            R.string.system_language_choose -> view.ctx.startActivity(LanguageChooseActivity.createIntent(view.ctx))

            R.string.system_third_account_login -> view.ctx.startActivity(ThirdAccountListActivity.createIntent(view.ctx))

            R.string.fit_bit -> view.ctx.startActivity(FitBitActivity.createIntent(view.ctx))

            R.string.device_limit_test -> view.ctx.startActivity(CustomDeviceLimitActivity.createIntent(view.ctx))

            R.string.ble_eight_electrodes -> view.ctx.startActivity(SettingResistanceActivity.createIntent(view.ctx))

            R.string.samsung_health -> view.ctx.startActivity(SHealthActivity.newIntent(view.ctx))

            R.string.h5_url -> view.ctx.startActivity(SettingH5UrlActivity.createIntent(view.ctx))

            R.string.google_fit -> view.ctx.startActivity(GoogleFitActivity.createIntent(view.ctx))

            R.string.SystemViewController_delete_account -> view.ctx.startActivity(DeleteAccountActivity.createIntent(view.ctx))

            R.string.SystemViewController_mydevice -> {

                    // With device binding on, a bound device opens MyDeviceActivity and no bound
                    // device opens AddBindDeviceActivity.
                    if(FeatureSwitch.isDeviceBindEnabled() ){
                        if (DeviceStore.hasBindDevice() ){
                            view.ctx.startActivity(MyDeviceActivity.createIntent(view.ctx))
                        }else{
                            view.ctx.startActivity(AddBindDeviceActivity.createIntent(view.ctx))

                        }
                    }
                    else{
                        // With binding off, MyDeviceActivity opens whether or not a device is
                        // stored.
                        view.ctx.startActivity(MyDeviceActivity.createIntent(view.ctx))

                    }


            }

            R.string.system_sound_effects -> view.ctx.startActivity(VoiceActivity.createIntent(view.ctx))
        }
    }
    /**
     * Keeps each row in loadSettings in one order: icon, name string id, then the two grouping
     * flags. nameRes is a string resource id, the same kind of id onItemClick matches.
     */
    fun createItem(iconRes: Int, nameRes: Int, isGroupFirst: Boolean, isGroupLast: Boolean)
            : SettingItem = SettingItem(iconRes, nameRes, isGroupFirst, isGroupLast)




}
