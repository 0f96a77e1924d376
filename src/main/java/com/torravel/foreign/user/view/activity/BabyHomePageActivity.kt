/*
 * Shows one baby user's home page: the latest weight, its change against an earlier record, and a
 * title-bar menu that opens related screens. initView must run first: it registers a local
 * broadcast receiver, loads mBabyUser from the id extra, and then builds the title bar and weight
 * card, both of which read mBabyUser. The receiver redraws the title after a profile update and
 * redraws the weight card after new or deleted measurements. onDestroy undoes the receiver
 * registration and the user binding done in initView.
 */
package com.torravel.foreign.user.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.history.view.BabyHistoryActivity
import com.torravel.foreign.measure.MeasureUnitUtils
import com.torravel.foreign.measure.WeightUnitHelper
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.measure.store.MeasuredDataStore
import com.torravel.foreign.measure.view.activity.AddDataActivity
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.foreign.user.model.UserModel
import com.torravel.foreign.user.model.UserManager
import com.torravel.health.extension.TextStyles
import com.torravel.health.other.widget.popupwindow.ItemPopupWindow
import java.util.Date
import shape.ShapeUtils
import measure.MeasuredData
import numberutil.NumberUtils
import logging.LogUtils as AppLog
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.textColor

class BabyHomePageActivity : BaseActivity(), View.OnClickListener {

    /**
     * Being lateinit, it must be set in initView before setupTitleBar or refreshWeightView read
     * it; a failed lookup leaves an empty UserModel rather than null.
     */
    lateinit var mBabyUser: UserModel

    /**
     * Created on first use, so it binds to the looper of the thread that first posts, which for
     * LocalBroadcastManager delivery is the main thread.
     */
    private val mHandler by lazy { Handler() }

    /**
     * A null argument makes it load the baby's latest weight record itself. It then picks one of
     * three layouts: no record shows a "00.00" placeholder with the time and comparison rows
     * hidden, a record without a comparison match shows weight and time, and a matched record also
     * shows the signed difference.
     */
    private fun refreshWeightView(data: MeasuredData?) {
        var tempData = data
        if (tempData == null) {
            tempData = MeasuredDataStore.findLatestWithWeightOnly(mBabyUser.serverId)
        }
        if (null == tempData) {
            //未测量
            findViewById<TextView>(R.id.babyWeightTv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.lastest_time_tv).visibility = View.INVISIBLE
            findViewById<RelativeLayout>(R.id.compare_ll).visibility = View.GONE
            TextStyles.setWeightSpans(
                findViewById<TextView>(R.id.babyWeightTv),
                "00", 50, ".00", 34, Color.WHITE, "", 16
            )
        } else {
            //已经测量
            val actClass = MeasuredDataStore.findByDateOrSyncId(mBabyUser.serverId, Date(tempData.timeStamp))
            val theWeight = tempData.weight
            // actClass is the record found from the latest record's date or sync id; the
            // comparison row is hidden when it is null.
            if (actClass == null) {
                //没有可比较的时间点
                findViewById<TextView>(R.id.babyWeightTv).visibility = View.VISIBLE
                findViewById<TextView>(R.id.lastest_time_tv).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.compare_ll).visibility = View.GONE
            } else {
                //有可比较的时间点
                findViewById<TextView>(R.id.babyWeightTv).visibility = View.VISIBLE
                findViewById<TextView>(R.id.lastest_time_tv).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.compare_ll).visibility = View.VISIBLE
                // The sign is prepended by hand and only the absolute value is formatted, e.g. 5.2
                // - 4.8 gives delta 0.4, shown as "+" and the formatted 0.4; a zero delta also
                // gets "+".
                val delta = theWeight - actClass.weight
                val sign = if (delta >= 0) "+" else "-"
                // In stone-and-pound mode the unit labels are embedded by kgToSt, so the compare
                // text is given an empty unit suffix.
                if (MeasureUnitUtils.isStAndLb) {
                    val absWeight = Math.abs(delta)
                    val stStr = context.getString(R.string.system_weight_st)
                    val lbStr = context.getString(R.string.system_weight_lb)
                    val stAndLb = sign + NumberUtils.kgToSt(absWeight, true, stStr, lbStr)
                    TextStyles.setCompareText(findViewById(R.id.babyCompareWeightTv), stAndLb, 34, Color.WHITE, "", 16)
                } else {
                    val convertWeight = delta
                    val absWeight = Math.abs(convertWeight);
                    val weightStrValue = sign + MeasureUnitUtils.formatWeight(context, absWeight)
                    TextStyles.setCompareText(
                        findViewById(R.id.babyCompareWeightTv),
                        weightStrValue,
                        34, Color.WHITE,
                        WeightUnitHelper.getBasicUnitLabel(context),
                        16
                    )
                }
                val compareDate = Date(actClass.timeStamp)
                findViewById<TextView>(R.id.compare_time_tv).text = DateUtils.formatDefaultDateTime(compareDate)
            }

            // 更新主体重显示
            if (MeasureUnitUtils.isStAndLb) {
                val theWeightStr = MeasureUnitUtils.formatWeight(context, theWeight)
                // The stone and pound parts are cut from the formatted text: for a string such as
                // "2st4lb", stIndex is 1 and lbIndex is 4, giving "2" at size 50 and substring(3,
                // 4) = "4" at size 34; text lacking both letters is shown whole.
                if (theWeightStr.contains("s") && theWeightStr.contains("l")) {
                    val stIndex = theWeightStr.indexOf("s")
                    val lbIndex = theWeightStr.indexOf("l")
                    val stString = theWeightStr.substring(0, stIndex)
                    val lbString = theWeightStr.substring(stIndex + 2, lbIndex)
                    TextStyles.setWeightSpansWithSeparator(findViewById(R.id.babyWeightTv), stString, 50, lbString, 34, " ", Color.WHITE, 16)
                } else {
                    TextStyles.setWeightSpan(findViewById(R.id.babyWeightTv), theWeightStr, 50, Color.WHITE, 16)
                }
            } else {
                val weightStrValue = MeasureUnitUtils.formatWeight(context, theWeight)
                // Splits at the decimal point so the integer part is drawn large and the fraction
                // small, e.g. "12.35" becomes "12" and ".35".
                val index = weightStrValue.indexOf(".")
                val weightText = weightStrValue.substring(0, index)
                val unitText = weightStrValue.substring(index)
                TextStyles.setWeightSpans(
                    findViewById(R.id.babyWeightTv), weightText, 50, unitText, 34,
                    Color.WHITE, WeightUnitHelper.getBasicUnitLabel(context), 16
                )
            }

            //最新测量时间
            val lastestDate = Date(tempData.timeStamp)
            // Set for both the matched and unmatched cases, since both leave the time row visible.
            findViewById<TextView>(R.id.lastest_time_tv).text = DateUtils.formatDefaultDateTime(lastestDate)
        }
    }

    /**
     * Listens for three actions: a profile update, a new measurement and a history deletion.
     */
    private val mReceive = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent ?: return
            when (intent.action) {
                "action_baby_update_completed" -> {
                    //更新了宝宝资料
                    mBabyUser = UserManager.findById(intent.getLongExtra(EXTRA_BABY_ID, 0L)) ?: UserModel()
                    // Only the title is rebuilt so the new nickname shows; the weight card is left
                    // as it was.
                    setupTitleBar()
                }
                "broadcast_baby_measure_data_update" -> {
                    //宝宝测量有新的数据
                    val bodyData = intent.getParcelableExtra<MeasuredDataModel>("extra_baby_measure_data")
                    // The parcel only acts as a trigger; after DELAY_TIME the card re-reads the
                    // latest record from MeasuredDataStore instead of using the parcel's values.
                    if (bodyData != null) {
                        AppLog.debug("BabyHomePageActivity", "刷新数据")
                        mHandler.postDelayed({
                            refreshWeightView(MeasuredDataStore.findLatestWithWeightOnly(mBabyUser.serverId))
                        }, DELAY_TIME)
                    }
                }
                "action_delete_history_data" -> {
                    //删除了baby数据
                    refreshWeightView(null)
                }
            }
        }
    }


    override fun initView() {
        super.initView()
        // Only broadcasts sent through LocalBroadcastManager in this process reach this receiver;
        // it is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceive, IntentFilter().apply {
            addAction("action_baby_update_completed")
            addAction("broadcast_baby_measure_data_update")
            addAction("action_delete_history_data")
        })
        // A missing extra gives id 0L, and an unknown id falls back to an empty UserModel.
        mBabyUser = UserManager.findById(intent.getLongExtra(EXTRA_BABY_ID, 0L)) ?: UserModel()
        // Paired with bindBabyUser(null) in onDestroy.
        UserManager.bindBabyUser(mBabyUser)

        setupTitleBar()
        refreshWeightView(null)

        // Only the measuring button uses this activity as its click listener; see onClick.
        findViewById<Button>(R.id.measuringBtn).setOnClickListener(this)
    }


    /**
     * Runs at start-up and again after each profile update, so the title always uses the current
     * mBabyUser. The popup and its four entries are rebuilt on every tap of the right image.
     */
    private fun setupTitleBar() {
        titleBar?.backBtn?.visibility = View.GONE
        titleBar?.let {
            it.backgroundColor = themeColor
        }
        titleBar?.setTitle(mBabyUser.nickName)
        titleBar?.titleTv?.textColor = Color.WHITE
        titleBar?.setRightImage(R.drawable.measure_add_device)

        titleBar?.setRightClickAction {
            val dataList = arrayListOf<Pair<Int, String>>()
            dataList.add(Pair(R.drawable.baby_edit_icon, context.resources.getString(R.string.user_modify_user_info)))
            dataList.add(Pair(R.drawable.measure_fragment_hand_measure, context.resources.getString(R.string.detection_manually)))
            dataList.add(Pair(R.drawable.baby_chart_icon, context.resources.getString(R.string.TabBar_charts)))
            dataList.add(Pair(R.drawable.history_entry, context.resources.getString(R.string.HistoryViewController_history_title)))

            val popupWindow = ItemPopupWindow(context, themeColor, dataList, "")

            // Items are matched by their label text, so each branch must use the same string
            // resource as the matching dataList entry.
            popupWindow.setItemClickListener {
                when (it) {
                    context.resources.getString(R.string.user_modify_user_info) -> {
                        startActivity3(BabyEditActivity.getStartIntent(this, mBabyUser.serverId))
                    }

                    context.resources.getString(R.string.detection_manually) -> {
                        startActivity3(AddDataActivity.createIntent(this, mBabyUser.serverId))
                    }

                    context.resources.getString(R.string.TabBar_charts) -> {
                        startActivity3(FriendChartActivity.newIntent(this, mBabyUser))
                    }

                    context.resources.getString(R.string.HistoryViewController_history_title) -> {
                        startActivity3(BabyHistoryActivity.getCallIntent(this, mBabyUser.serverId))
                    }
                }
            }

            // The popup is anchored to the right image view and is not shown when there is no
            // title bar.
            titleBar?.let {
                popupWindow.show(it.rightIv)
            }
        }
    }


    /**
     * Starts the measuring screen for the baby's server id.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.measuringBtn -> {
                startActivity3(BabyMeasureActivity.createIntent(this, mBabyUser.serverId))
            }
        }
    }

    /**
     * Layout resource that this activity supplies to BaseActivity.
     */
    override val resId: Int
        get() = R.layout.activity_baby_home_page


    /**
     * Recolors the measuring button and the weight card with the current theme color after the
     * base class applies its own theme changes.
     */
    override fun refreshTheme() {
        super.refreshTheme()
        findViewById<Button>(R.id.measuringBtn).background = ShapeUtils.createBackground(themeColor)
        findViewById<LinearLayout>(R.id.card_llt).setBackgroundColor(themeColor)
    }

    /**
     * The binding and the receiver are released before super.onDestroy().
     */
    override fun onDestroy() {
        UserManager.bindBabyUser(null)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceive)
        super.onDestroy()
    }

    companion object {
        /**
         * Shared key for the baby id, used by getStartIntent, initView and the profile-update
         * broadcast.
         */
        const val EXTRA_BABY_ID = "extra_baby_id"

        /**
         * Delay in milliseconds before the card reloads after a new-measurement broadcast.
         */
        const val DELAY_TIME = 1500L

        /**
         * Builds the intent that initView reads the baby id from.
         */
        fun getStartIntent(context: Context, babyId: Long): Intent {
            return Intent(context, BabyHomePageActivity::class.java).putExtra(EXTRA_BABY_ID, babyId);
        }
    }
}
