/*
 * Shows one night's sleep record from a wrist device. A caller starts the screen with newIntent,
 * and initView reads the record back from the intent and asks SleepDataPresenter to load sleep
 * data for the current user's serverId and the record's date. The data arrives in showData, which
 * showSleepData also reaches. showData turns start and end times into milliseconds, fills the
 * columnar chart, and writes the total plus the deep, light and awake durations and shares. The
 * view fields are lateinit, so bindViews must run before any data is shown.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.wrist.bean.WristHistoryDataResult
import com.torravel.foreign.wrist.mvp.presenter.impl.SleepDataPresenter
import com.torravel.foreign.wrist.widget.columnar.ColumnarChart
import drasaVan.SleepDataView
import weltelin.SleepChartHelper
import java.util.Date

class BraceletSleepDetailActivity : BaseActivity(), SleepDataView {
    /**
     * Built on first access, which is the loadSleepData call in initView; the presenter receives
     * this activity as its view.
     */
    private val mPresenter: SleepDataPresenter by lazy {
        SleepDataPresenter(this)
    }
    companion object {
        /**
         * Key shared by newIntent and initView; both must use it or the record read back is null.
         */
        private val EXTRA_HEART_DETAIL = "extra_sleep_detail"

        /**
         * The only shown way to attach the record, and initView assumes this extra is present.
         */
        fun newIntent(context: Context, data: WristHistoryDataResult.BraceletSleepData): Intent {
            val intent = Intent(context, BraceletSleepDetailActivity::class.java)
            intent.putExtra(EXTRA_HEART_DETAIL, data)
            return intent
        }
    }
    /**
     * Layout resource handed to BaseActivity through this property.
     */
    override val resId: Int
        get() = R.layout.activity_bracelet_sleep_detail

    override val ctx: Context
        get() = this

    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    fun handleIntent(intent: Intent) {
    }
    
    /**
     * Must run before showData, since reading any lateinit view field before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private fun bindViews() {
        mColumnarChart=findViewById(R.id.item_chart)
        mItemTimeTv=findViewById(R.id.item_time)
        mItemTimeRangeTv=findViewById(R.id.item_time_range)
        mItemTimeStartTv=findViewById(R.id.item_chart_start_tv)
        mItemTimeEndTv=findViewById(R.id.item_chart_end_tv)
        mSleepTimeTv=findViewById(R.id.item_sleep_time_tv)
        mDeepSleepTv=findViewById(R.id.item_deep_sleep_desc_tv)
        mLightSleepTv=findViewById(R.id.item_light_sleep_desc_tv)
        mWakeUpTv=findViewById(R.id.item_wake_up_desc_tv)
        mDeepSleepDetailTv=findViewById(R.id.item_deep_sleep_detail_tv)
        mLightSleepDetailTv=findViewById(R.id.item_light_sleep_detail_tv)
        mWakeUpDetailTv=findViewById(R.id.item_wake_up_detail_tv)
    }
    private lateinit var mColumnarChart:ColumnarChart
    private lateinit var mItemTimeTv:TextView
    private lateinit var mItemTimeRangeTv:TextView
    private lateinit var mItemTimeStartTv:TextView
    private lateinit var mItemTimeEndTv:TextView
    private lateinit var mLightSleepTv:TextView
    private lateinit var mWakeUpTv:TextView
    private lateinit var mLightSleepDetailTv:TextView
    private lateinit var mDeepSleepDetailTv:TextView
    private lateinit var mWakeUpDetailTv:TextView
    private lateinit var mSleepTimeTv:TextView
    private lateinit var mDeepSleepTv:TextView
    
    override fun initView() {
        // When titleBar is null the header setup is skipped and the rest of initView still runs.
        titleBar?.let {
            it.backBtn.setImageResource(R.drawable.btn_back)
            it.setBackground(it.resources.getDrawable(R.color.color_284460))
            it.setTitle(getString(R.string.sleep_statistics))
            it.titleTv.setTextColor(Color.WHITE)
            it.setOnLeftClickListener {
                finish()
            }
        }
        bindViews()
        // The !! makes the screen throw if it was started without the extra, so launch it through
        // newIntent.
        val sleepData=intent.getParcelableExtra<WristHistoryDataResult.BraceletSleepData>(EXTRA_HEART_DETAIL)!!
        // Only the date of the passed record is used for the request; the serverId passed may be
        // null, since getUser() can return null.
        mPresenter.loadSleepData(curUser.getUser()?.serverId, sleepData.date)
    }

    fun showSleepData(data: WristHistoryDataResult.BraceletSleepData) {
        showData(data)
    }

    /**
     * Called with the loaded record; the range label is hidden on each call until a bar is tapped.
     */
    override fun showData(data:WristHistoryDataResult.BraceletSleepData){
        mItemTimeTv.text=DateUtils.formatDate(DateUtils.parseDate(data.date), DateUtils.STYLE_MEDIUM)
        mItemTimeRangeTv.visibility=View.GONE
        // values with at most 10 digits are in seconds, convert them to milliseconds
        if(data.startTime.toString().length<=10){
            data.startTime*=1000L
        }
        if(data.endTime.toString().length<=10){
            data.endTime*=1000L
        }
        mItemTimeStartTv.text=DateUtils.formatWithPattern(Date(data.startTime),DateUtils.PATTERN_HM)
        mItemTimeEndTv.text=DateUtils.formatWithPattern(Date(data.endTime),DateUtils.PATTERN_HM)
        // Runs after the conversion so the helper receives start and end in milliseconds.
        val list=SleepChartHelper.getColumnarList(context,data.segments,data.startTime,data.endTime,data.date)
        val maxValue=SleepChartHelper.calculateTotalSleepTime(list)
        mColumnarChart.apply {
            // The chart's maximum is derived from the same list it draws.
            max=maxValue
            setList(list)
            // i indexes list, so tapping bar i shows that entry's sleepTimeRange in the label
            // hidden above.
            setOnRectFClickListener { _, _, i ->
                mItemTimeRangeTv.visibility= View.VISIBLE
                mItemTimeRangeTv.text=list[i].sleepTimeRange
            }
        }
        val hourStr=getString(R.string.hour_small)
        val minuteStr=getString(R.string.minute)
        val deepSleep=getString(R.string.deep_sleep)
        val lightSleep=getString(R.string.light_sleep)
        val sober=getString(R.string.sober)
        //睡眠总时间
        val  sleepTime= DateUtils.splitHourMinute(((data.totalSleepTime/60000).toInt()))
        mSleepTimeTv.text=SleepChartHelper.setBigRichAmount(sleepTime[0],hourStr)
        mSleepTimeTv.append(SleepChartHelper.setBigRichAmount(sleepTime[1],minuteStr))
        // Minutes are scaled to milliseconds to match the total: 90 deep minutes give 5,400,000,
        // which is 0.2 of a 27,000,000 ms total.
        mDeepSleepTv.text=SleepChartHelper.formatPercentage(deepSleep,data.deepSleepMinutes*60.0*1000,data.totalSleepTime.toDouble())
        mLightSleepTv.text=SleepChartHelper.formatPercentage(lightSleep,data.lightSleepMinutes*60.0*1000,data.totalSleepTime.toDouble())
        mWakeUpTv.text=SleepChartHelper.formatPercentage(sober,data.wakeUpMinutes*60.0*1000,data.totalSleepTime.toDouble())

        //状态详细时间
        val deepSleepTime= DateUtils.splitHourMinute(data.deepSleepMinutes.toInt())
        mDeepSleepDetailTv.text=SleepChartHelper.setBigRichAmount(deepSleepTime[0],hourStr)
        mDeepSleepDetailTv.append(SleepChartHelper.setBigRichAmount(deepSleepTime[1],minuteStr))

        val lightSleepTime= DateUtils.splitHourMinute(data.lightSleepMinutes.toInt())
        mLightSleepDetailTv.text=SleepChartHelper.setBigRichAmount(lightSleepTime[0],hourStr)
        mLightSleepDetailTv.append(SleepChartHelper.setBigRichAmount(lightSleepTime[1],minuteStr))

        val wakeSleepTime= DateUtils.splitHourMinute(data.wakeUpMinutes.toInt())
        mWakeUpDetailTv.text=SleepChartHelper.setBigRichAmount(wakeSleepTime[0],hourStr)
        mWakeUpDetailTv.append(SleepChartHelper.setBigRichAmount(wakeSleepTime[1],minuteStr))
    }
}
