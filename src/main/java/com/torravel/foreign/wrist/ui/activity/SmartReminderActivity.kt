/*
 * Runs the smart reminder settings screen, a single list whose first row is the master switch,
 * followed by per-app notification rows only while that switch is on. initView builds the list
 * view, asks the presenter to load, and requests BLE permissions. The showReminders callback then
 * receives the app list and switch state. Each refresh replaces the item decoration with one built
 * from the new list and sends a local refresh-setting broadcast. The SMS check reports true at
 * once if READ_SMS is already held, and otherwise requests it.
 */
package com.torravel.foreign.wrist.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.measure.ble.PermissionHelper as BlePermissionHelper
import com.torravel.foreign.measure.ble.PermissionRequest as PermissionResult
import com.torravel.foreign.measure.ble.BleCheckHelper
import com.torravel.foreign.wrist.adapter.SmartReminderAdapter as ReminderAdapter
import com.torravel.foreign.wrist.adapter.holder.reminder.CommonViewHolder as ReminderHolder
import com.torravel.foreign.wrist.bean.AppItem as NotificationBean
import com.torravel.foreign.wrist.mvp.presenter.impl.IntelligentReminderPresenterImpl as ReminderPresenter
import io.reactivex.Observable
import decoration.ReminderDecoration
import drasaVan.ReminderView

class SmartReminderActivity : BaseActivity(), ReminderView,
    ReminderHolder.OnSmsClickListener {
    /**
     * Latest app list from showReminders; init sets it to an empty list so initViews can build its
     * first decoration.
     */
    var notificationList:ArrayList<NotificationBean>
    private val presenter by lazy{ ReminderPresenter(this) }
    /**
     * The adapter starts empty, and showReminders fills its rows through updateList.
     */
    private val mAdapter by lazy {
        ReminderAdapter(context, arrayListOf(), presenter, themeColor, this)
    }
    lateinit  var notificationRecyclerView: RecyclerView
    lateinit var reminderDecoration: ReminderDecoration


    override val ctx: Context
        get() = this

    override val resId: Int
        get() = R.layout.activity_smart_reminder

    init {
        notificationList = arrayListOf()
    }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, SmartReminderActivity::class
            .java)
    }

    private fun initViews() {
        titleBar?.let { it.titleTv.text = it.context.getString(R.string.wristbandSetSmartReminders) }

        // This must run before showReminders, which uses both lateinit fields; initView calls
        // initViews before presenter.load for that reason.
        notificationRecyclerView=findViewById(R.id.notificationRecyclerView)
        notificationRecyclerView.apply {
            layoutManager=LinearLayoutManager(context)
            overScrollMode = View.OVER_SCROLL_NEVER
            adapter=mAdapter
        }

        // This first decoration is never added; it only gives the first showReminders call
        // something to remove.
        reminderDecoration = ReminderDecoration(context, this.notificationList)
    }

    /**
     * Explicitly routes startActivity to BaseActivity's implementation.
     */
    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    override fun showReminders(notificationList: ArrayList<NotificationBean>, masterSwitch: Boolean) {
        this.notificationList=notificationList 
        // The old decoration is removed first so decorations don't pile up on every refresh.
        notificationRecyclerView.removeItemDecoration(reminderDecoration)

        reminderDecoration= ReminderDecoration(context,this.notificationList)
         notificationRecyclerView.addItemDecoration(reminderDecoration)

        // Example: with the switch on and apps A, B and C, the rows are [true, A, B, C]; with it
        // off, the only row is [false].
        val datas = ArrayList<Any>()
        if (masterSwitch){
            datas.add(masterSwitch)
        datas.addAll(notificationList)
        }else{
            datas.add(masterSwitch)
        }
        mAdapter.updateList(datas)

        // The broadcast is sent after every refresh, whatever the switch state.
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(Intent(BraceletSettingActivity.BROADCAST_REFRESH_SETTING))
    }

    override fun initView() {
        initViews()
        presenter.load()
        // The result is subscribed with no handlers, so the outcome is ignored here.
        BleCheckHelper.requestPermissions(this).subscribe()
    }

    override fun checkSmsPermission(): Observable<Boolean> {
        return if (BlePermissionHelper.hasPermission(this, Manifest.permission.READ_SMS)) {
            Observable.just(true)
        } else {
            // The request's result is mapped to a Boolean through isPermissionGranted.
            BlePermissionHelper.requestPermission(this, Manifest.permission.READ_SMS)
                .map { permissionResult ->
                    isPermissionGranted(permissionResult)
                }
        }
    }

    /**
     * A null result counts as not granted.
     */
    private fun isPermissionGranted(permissionResult: PermissionResult?): Boolean {
        return permissionResult?.isGranted ?: false
    }
}
