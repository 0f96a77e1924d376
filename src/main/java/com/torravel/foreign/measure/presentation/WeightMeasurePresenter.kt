/*
 * Presenter for the weight measurement screen that keeps the measured pages and a view, and
 * handles confirm or cancel from image message dialogs through three nested listener classes.
 * Confirm uploads the stored pages and hides the dialog, but only when pages is non-null. Cancel
 * saves the pages, reloads users and then devices, and hides the dialog. The body fat listener
 * also writes a config flag when "never remind" is checked. Both pages and view must be set before
 * any listener callback runs.
 */
package com.torravel.foreign.measure.presentation

import com.torravel.foreign.base.ObservableValue
import com.torravel.foreign.domain.measure.repository.DeviceRepository
import com.torravel.foreign.domain.measure.repository.WifiRepository
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl
import com.torravel.foreign.measure.bean.OnScaleUserBean
import com.torravel.foreign.measure.bizcase.MeasureDeviceBizCase as DeviceBizCase
import com.torravel.foreign.measure.mapper.MeasuredDataMapper as MeasureMapper
import com.torravel.foreign.measure.model.MeasuredDataModel as MeasureData
import com.torravel.foreign.other.widget.dialog.ImageMessageDialog
import com.samsung.android.sdk.healthdata.HealthPermissionManager
import android.os.Handler
import android.os.Looper

class WeightMeasurePresenter {
    private fun loadDevices() {
        TODO("Not yet implemented")
    }

    private fun loadUsers() {
        TODO("Not yet implemented")
    }

    private fun uploadPages(pages: List<MeasureData>) {
        TODO("Not yet implemented")
    }

    fun savePages(pages: List<MeasureData>?) {
        TODO("Not yet implemented")
    }

    /**
     * Shared state read by every listener; when null, confirm neither uploads nor hides the
     * dialog.
     */
    var pages: List<MeasureData>? = null

    /**
     * Must be assigned before any listener callback, since reading an unassigned lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var view: WeightMeasureView

    // dependencies
    private val userRepository by lazy { UserRepositoryImpl() }
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread; it is created
     * on first access.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    private val wifiRepository by lazy {
        WifiRepository()
    }
    private val deviceRepository by lazy {
        DeviceRepository()
    }
    private val deviceBizCase by lazy {
        DeviceBizCase()
    }
    /**
     * A one-element set holding a write permission for the weight data type, built on first
     * access.
     */
    private val healthWritePermissions by lazy {
        setOf(HealthPermissionManager.PermissionKey(
            "com.samsung.health.weight",
            HealthPermissionManager.PermissionType.WRITE
        ))
    }
    private val measureMapper by lazy { MeasureMapper() }

    // 取秤上用户的 scaleUserId
    private val scaleUserIdOf: (OnScaleUserBean) -> CharSequence = { it.scaleUserId }

 class BasicDialogListener(private val presenter: WeightMeasurePresenter) : ImageMessageDialog.ImageDialogListener {
        override fun onConfirm(neverRemindChecked: Boolean) {
            // Because of the null-safe let, a null pages list leaves the dialog visible after
            // confirm.
            presenter.pages?.let {
             presenter.uploadPages(it)
                presenter.view.hideDialog()
            }
        }

        override fun onCancel(neverRemindChecked: Boolean) {
            // savePages accepts null, so cancel always goes on to reload users, then devices, and
            // then hide the dialog.
            presenter.savePages(presenter.pages)
            presenter.loadUsers()
            presenter.loadDevices()
            presenter.view.hideDialog()
        }
    }

    /**
     * 体脂率变化对话框监听
     */
    class BodyFatChangeListener(private val presenter: WeightMeasurePresenter) :
        ImageMessageDialog.ImageDialogListener {
        override fun onConfirm(neverRemindChecked: Boolean) {
            // The flag is written before the pages check, so it is stored even when pages is null.
            if (neverRemindChecked) {
                ConfigStore.put("key_show_bodyfat_change_great_dialog", true)
            }
            presenter.pages?.let {
              presenter.uploadPages(it)
                presenter.view.hideDialog()
            }
        }

        override fun onCancel(neverRemindChecked: Boolean) {
            presenter.savePages(presenter.pages)
            presenter.loadUsers()
            presenter.loadDevices()
            // On cancel the flag is written after the reloads and before the dialog is hidden.
            if (neverRemindChecked) {
                ConfigStore.put("key_show_bodyfat_change_great_dialog", true)
            }
            presenter.view.hideDialog()
        }
    }

    class RemindListener(private val presenter: WeightMeasurePresenter) :
        ImageMessageDialog.ImageDialogListener {
        override fun onConfirm(neverRemindChecked: Boolean) {
            presenter.pages?.let {
                presenter.uploadPages(it)
                presenter.view.hideDialog()
            }
        }

        override fun onCancel(neverRemindChecked: Boolean) {
            presenter.savePages(presenter.pages)
            presenter.loadUsers()
            presenter.loadDevices()
            presenter.view.hideDialog()
        }
    }

    /**
     * Separate subclasses give the weight and body fat dialog states distinct types while sharing
     * the Boolean observable behaviour.
     */
    class WeightDialogFlag : ObservableValue<Boolean>()

    class BodyFatDialogFlag : ObservableValue<Boolean>()

}
