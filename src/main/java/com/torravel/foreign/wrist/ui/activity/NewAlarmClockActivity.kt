/*
 * Shows the band's alarm list, lets the user add, edit, toggle and swipe-delete alarms, and sends
 * each toggle to the wristband. The adapter list is rebuilt from models, with a leading tip string
 * and, while below the band's alarm limit, a trailing 1f entry. A toggle or delete stores its
 * target in alarmClockData, shows a progress dialog, sends command 2005 and waits for a local
 * broadcast on "action_cmd_state". A 2005 success cancels the 5-second timeout; otherwise the
 * timeout undoes the toggle. Edited alarms come back through onActivityResult as a "model" extra.
 */
package com.torravel.foreign.wrist.ui.activity

import alarmview.AlarmClockView
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.other.toast.ToastUtils as ToastUtil
import com.torravel.foreign.other.widget.itemview.SwipeItemView
import com.torravel.foreign.other.widget.itemview.SwipeTouchListener as SwipeOnItemListener
import com.torravel.foreign.other.widget.recycleview.divider.DividerDecoration
import com.torravel.foreign.wrist.adapter.AlarmClockAdapter
import com.torravel.foreign.wrist.bean.AlarmClockBean
import com.torravel.foreign.wrist.mvp.presenter.impl.AlarmClockPresenter
import com.torravel.foreign.wrist.receiver.WristCMDStateReceiver as CmdStateReceiver
import com.torravel.foreign.wrist.util.sendData
import com.torravel.foreign.wrist.util.AlarmClockUtil as WristUtils
import com.dravanex.wrist.model.WristAlarm
import kotlinx.android.synthetic.main.activity_new_alarm_clock.*
import logging.LogUtils as LogUtil
import org.jetbrains.anko.dip
import store.BandStore as BandPrefs

/**
 * 闹钟模块  新界面
 */
class NewAlarmClockActivity : BaseActivity(), SwipeOnItemListener.SwipeActionListener, AlarmClockView {

  /**
   * Builds the intent that opens this screen.
   */
  companion object Navigator {
    fun newIntent(context: Context): Intent {
      return Intent(context, NewAlarmClockActivity::class.java)
    }
  }

  /**
   * 布局id
   */
  override val layoutResId: Int
    get() = R.layout.activity_new_alarm_clock

  /**
   * 侧滑删除监听
   */
  val swipeOnItemListener: SwipeOnItemListener = SwipeOnItemListener().apply { setActionListener(this@NewAlarmClockActivity) }

  /**
   * Presenter
   */
  val presenter by lazy { AlarmClockPresenter(this) }

  /**
   * 闹钟数据
   */
  val models: ArrayList<AlarmClockBean> = arrayListOf()

  /**
   * 手环系统支持的闹钟数量
   */
  var alarmNum: Int = 10

  /**
   * The alarm waiting for band confirmation; onSwitch and onSwipeAction set it before sendAlarm,
   * and both the timeout and the 2005 success handler act on it.
   */
  lateinit var alarmClockData: AlarmClockBean

  lateinit var alarmAdapter: AlarmClockAdapter

  /**
   * Used only to schedule and cancel timeOutAction; handleMessage adds nothing.
   */
  var mHandler: Handler = object : Handler() {
    override fun handleMessage(msg: Message) {
      super.handleMessage(msg)
    }
  }

  /**
   * 闹钟超时Runnable
   */
  val timeOutAction = Runnable {
    ToastUtil.show(this, R.string.wristbandSetFail)
    progressDialog.dismiss()
    // onSwitch already set isOpen to the requested state, so negating it restores the prior state,
    // e.g. switched on with no reply from the band is saved as off again.
    alarmClockData.isOpen = !alarmClockData.isOpen
    alarmClockData.saveToMap(alarmClockData.id, alarmClockData)
    //替换列表中数据
    models.replaceAll { model ->
      if (model.id == alarmClockData.id) {
        alarmClockData
      } else {
        model
      }
    }
    refreshList()
  }

  override fun initView() {
    alarmClockData = AlarmClockBean()

    initRecyclerView()
    // The listener is set before the receiver is registered below, so it is in place for any
    // broadcast.
    mCMDStateReceiver.onCMDStateListener = object : CmdStateReceiver.OnCMDStateListener {
      override fun onCmdSuccess(result: Int, intent: Intent?) {
        when (result) {
          // Only result 2005, the code sendAlarm uses, is handled; onCmdFailure is empty, so a
          // failure shows only through the timeout.
          2005 -> {
            finishTimeout()

            // sendAlarm clears the key only for an alarm already removed from the list, so a deleted
            // alarm is not saved back here.
            if (!TextUtils.isEmpty(alarmClockData.key)) {
              alarmClockData.saveToMap(alarmClockData.id, alarmClockData)
              // Swaps the confirmed bean into models by id; refreshList is not called here.
              models.replaceAll { bean ->
                if (bean.id == alarmClockData.id) {
                  alarmClockData
                } else {
                  bean
                }
              }
            }
          }
        }
      }

      override fun onCmdFailure(error: Int) {

      }

    }

    val intentFilter = IntentFilter("action_cmd_state")
    LocalBroadcastManager.getInstance(context).registerReceiver(mCMDStateReceiver, intentFilter)

    // Starts with an empty list; setData at the end of initView fills it.
    alarmAdapter = AlarmClockAdapter(context, arrayListOf<Any>(), curUser, presenter, swipeOnItemListener)

    found_menu.adapter = alarmAdapter

    // Falls back to 10 when the band has not stored a limit; this decides whether the add entry is
    // shown.
    alarmNum = BandPrefs.instance.getBandInt("key_alarm_clock_num", 10)

    val tipsList = arrayListOf<Any>()
    //添加提示文字
    tipsList.add(getString(R.string.smartAlarmRemindersDescription))

    //加载闹钟数据
    WristUtils.loadAlarmClocks(context, models)

    // loadAlarmClocks fills models in place, e.g. 3 alarms with a limit of 10 give 5 items: tip, 3
    // alarms, 1f.
    tipsList.addAll(models)
    if (models.size < alarmNum) {
      tipsList.add(1f)
    }

    alarmAdapter.setData(tipsList)

  }

  /**
   * 刷新列表
   */
  fun refreshList() {

    // Rebuilt from scratch on each call, in the same layout as initView.
    var tipsList = arrayListOf<Any>()
    //添加提示文字
    tipsList.add(getString(R.string.smartAlarmRemindersDescription))
    tipsList.addAll(models)


    //判断是否添加最后一项
    if (models.size < alarmNum) {
      tipsList.add(1f)
    }

    alarmAdapter.setData(tipsList)
  }

  /**
   * 添加闹钟
   */
  override fun addNewAlarm() {
    // A new alarm starts at 00:08 and switched off.
    val model = AlarmClockBean()
    model.hour = 0
    model.minute = 8

    if (models.size == 0) {
      model.id = 0
    } else {
      // Takes the last id plus one rather than the size, e.g. ids 0 and 2 give 3.
      model.id = models[models.size - 1].id + 1 //闹钟序号
    }

    model.key = model.generateKey()
    model.isOpen = false
    model.title = getString(R.string.alarm_clock)
    // (1 shl 8) - 2 = 254, which sets bits 1 through 7 and clears bit 0.
    model.weekRepeat = (1 shl 8) - 2

    models.add(model)

    // Saved at once; nothing is sent to the band until the alarm is switched.
    model.saveToMap(model.id, model)

    refreshList()
  }

  /**
   * 闹钟的启动，关闭回调
   */
  override fun onSwitch(data: AlarmClockBean, isOpen: Boolean) {
    // The bean is changed before the band confirms; timeOutAction reverts it if no reply arrives.
    alarmClockData = data
    alarmClockData.isOpen = isOpen
    sendAlarm(data, isOpen)
  }

  /**
   * 发送闹钟到手环
   *
   */
  private fun sendAlarm(data: AlarmClockBean, isOpen: Boolean) {
    //设置等待手环设置闹钟的时间

    startTimeout()
    // An alarm turned off that is no longer in models can only come from onSwipeAction, which
    // removes it before sending.
    if (!isOpen && models.none { it.id == data.id }) alarmClockData.key = ""
    val wristAlarm = WristAlarm().apply {
      // The band's ids are one higher than the list ids, so id 0 goes out as 1.
      setId(data.id + 1)
      setHour(data.hour)
      minute = data.minute
      on = isOpen
      setRepeat(data.weekRepeat)
    }
    LogUtil.log("switchAlarmClock", wristAlarm.toString())
    // 2005 matches the result code handled in onCmdSuccess.
    sendData(2005, wristAlarm)
  }

  /**
   * 显示等待框并开始超时计时
   */
  private fun startTimeout() {
    progressDialog.show()
    mHandler.postDelayed(timeOutAction, 5 * 1000L)
  }

  /**
   * methodId is an optional string resource to toast; 0 means no toast.
   */
  private fun finishTimeout(methodId: Int = 0) {
    progressDialog.dismiss()
    mHandler.removeCallbacks(timeOutAction)

    if (methodId != 0) {
      ToastUtil.show(context, methodId)
    }
  }

  /**
   * 侧滑item点击删除的回调
   */
  override fun onSwipeAction(menuView: SwipeItemView?, position: Int) {
    // The menu view's tag holds the alarm id as text; parseInt throws if it is not a number.
    val tag = Integer.parseInt(menuView?.tag.toString())

    // Alarms are matched by the id in the tag, not by position.
    val item = models.filter { it.id == tag }

    //删除item，刷新adapter
    models.removeAll(item)
    item.forEach {
      //开了状态的闹钟要推送0
      if (it.isOpen) {
        alarmClockData = it
        sendAlarm(it, false)
      }
    }

    // commit writes the removal synchronously.
    val editor = BandPrefs.instance.edit()
    editor.remove("wrist_band_alarm_$tag")
    editor.commit()

    swipeOnItemListener.resetCurrent()

    refreshList()
  }

  override val ctx: Context
    get() = this

  override fun navigate(intent: Intent) {}

  override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    //设置页面返回修改后的闹钟
    val alarmClockBean: AlarmClockBean? = data?.getParcelableExtra("model")
    // Null when there is no result data or no "model" extra, e.g. the user backs out.
    if (alarmClockBean != null) {
      //更新数据源
      models.replaceAll { bean ->
        if (bean.id == alarmClockBean.id) {
          alarmClockBean
        } else {
          bean
        }
      }

      //刷新adapter
      refreshList()
      // Persists the edited alarm under its id.
      alarmClockBean.saveToMap(alarmClockBean.id, alarmClockBean)

      models.replaceAll { bean ->
        if (bean.id == alarmClockBean.id) {
          alarmClockBean
        } else {
          bean
        }
      }
    }
  }

  override fun onDestroy() {
    // Cancels a pending timeout and unregisters the receiver that initView registered.
    mHandler.removeCallbacks(timeOutAction)
    LocalBroadcastManager.getInstance(context).unregisterReceiver(mCMDStateReceiver)
    super.onDestroy()
  }

  /**
   * 初始化recycleView
   */
  private fun initRecyclerView() {
    this.titleBar?.setTitleText(getString(R.string.alarm_clock))

    found_menu.apply {
      layoutManager = LinearLayoutManager(context)
      addOnItemTouchListener(swipeOnItemListener)
      // Dividers are 20dp and are drawn before the first and after the last item too.
      addItemDecoration(DividerDecoration.Builder().size(context.dip(20)).skipFirstDivider(false)
          .showLastDivider(true).color(context.resources.getColor(R.color.list_divider_color)).build())
    }
  }

  /**
   * 命令状态广播接收器
   */
  private val mCMDStateReceiver: CmdStateReceiver by lazy {
    // Created on first access, when initView sets its listener.
    CmdStateReceiver()
  }

  /**
   * 设置闹钟点击回调
   */
  override fun onAlarmClockReceived(data: AlarmClockBean) {
    // onActivityResult does not check request code 200; it reads the "model" extra of any result.
    startActivityForResult(SetAlarmClockActivity.newIntent(this, data), 200)
  }
}
