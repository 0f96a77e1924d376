package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseKotlinActivity
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.wrist.bean.WristHistoryDataResult
import com.torravel.foreign.wrist.mvp.presenter.impl.BraceletSleepDetailPresenterImpl
import com.torravel.foreign.wrist.widget.WristDateFormatter
import com.torravel.foreign.wrist.widget.columnar.ColumnarChart
import wristchart.SleepDataHelper
import wristview.BraceletSleepDetailView
import org.jetbrains.anko.o0ooOOo_2
import java.util.Date

class BraceletSleepDetailActivity : BaseKotlinActivity(), BraceletSleepDetailView {
    private val mPresenter: BraceletSleepDetailPresenterImpl by lazy {
        BraceletSleepDetailPresenterImpl(this)
    }
    companion object {
        private val EXTRA_HEART_DETAIL = "extra_sleep_detail"

        /**
         * This is the only shown way to attach the extra that initView requires.
         */
        fun newIntent(context: Context, data: WristHistoryDataResult.BraceletSleepData): Intent {
            val intent = Intent(context, BraceletSleepDetailActivity::class.java)
            intent.putExtra(EXTRA_HEART_DETAIL, data)
            return intent
        }
    }
    override val resId: Int
        get() = R.layout.activity_bracelet_sleep_detail

    override val ctx: Context
        get() = this

    override fun handleIntent(intent: Intent) {
    }
    
    /**
     * Must run before loadSleepData in initView, because reading any lateinit view field before
     * this throws.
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
        titleBar?.let {
            o0ooOOo_2.OooOO0O(it.backBtn, R.drawable.btn_back)
            it.setBackground(it.resources.getDrawable(R.color.color_284460))
            it.setTitle(getString(R.string.sleep_statistics))
            o0ooOOo_2.OooOoO0(it.titleTv, Color.WHITE)
            it.setOnBackClickListener {
                finish()
            }
        }
        bindViews()
        // Only the date of this extra is used, and the full record is loaded again and arrives
        // through showSleepData. The !! throws if the activity was started without the extra that
        // newIntent adds.
        val sleepData=intent.getParcelableExtra<WristHistoryDataResult.BraceletSleepData>(EXTRA_HEART_DETAIL)!!
        mPresenter.loadSleepData(curUser.userModel?.serverId, sleepData.date)
    }

    override fun showSleepData(data: WristHistoryDataResult.BraceletSleepData) {
        showData(data)
    }

    fun showData(data:WristHistoryDataResult.BraceletSleepData){
        mItemTimeTv.text=WristDateFormatter.formatDate(data.date)
        // The range text stays hidden until a column is tapped.
        mItemTimeRangeTv.visibility=View.GONE
        // values with at most 10 digits are in seconds, convert them to milliseconds
        if(data.startTime.toString().length<=10){
            // For example, 1700000000 (10 digits) becomes 1700000000000. A value already in
            // milliseconds has 13 digits and is kept as is. The result is written back into data,
            // so a repeated call on the same object does not multiply again.
            data.startTime*=1000L
        }
        if(data.endTime.toString().length<=10){
            data.endTime*=1000L
        }
        mItemTimeStartTv.text=DateUtils.formatWithPattern(Date(data.startTime),DateUtils.PATTERN_HM)
        mItemTimeEndTv.text=DateUtils.formatWithPattern(Date(data.endTime),DateUtils.PATTERN_HM)
        val list=SleepDataHelper.buildItems(context,data.segments,data.startTime,data.endTime,data.date)
        val maxValue=SleepDataHelper.maxValue(list)
        mColumnarChart.apply {
            max=maxValue
            setList(list)
            // The index i is read from the same list handed to setList, so both calls must keep
            // using one list.
            setOnRectFClickListener { _, _, i ->
                mItemTimeRangeTv.visibility= View.VISIBLE
                mItemTimeRangeTv.text=list[i].rangeText
            }
        }
        val hourStr=getString(R.string.hour_small)
        val minuteStr=getString(R.string.minute)
        val deepSleep=getString(R.string.deep_sleep)
        val lightSleep=getString(R.string.light_sleep)
        val sober=getString(R.string.sober)
        //睡眠总时间
        val  sleepTime= DateUtils.splitHourMinute(((data.totalSleepTime/60000).toInt()))
        mSleepTimeTv.text=SleepDataHelper.formatPart(sleepTime[0],hourStr)
        mSleepTimeTv.append(SleepDataHelper.formatPart(sleepTime[1],minuteStr))
        // Minutes are scaled to milliseconds to match totalSleepTime, for example 90 minutes gives
        // 5400000.0.
        mDeepSleepTv.text=SleepDataHelper.formatDetail(deepSleep,data.deepSleepMinutes*60.0*1000,data.totalSleepTime)
        mLightSleepTv.text=SleepDataHelper.formatDetail(lightSleep,data.lightSleepMinutes*60.0*1000,data.totalSleepTime)
        mWakeUpTv.text=SleepDataHelper.formatDetail(sober,data.wakeUpMinutes*60.0*1000,data.totalSleepTime)

        //状态详细时间
        val deepSleepTime= DateUtils.splitHourMinute(data.deepSleepMinutes.toInt())
        mDeepSleepDetailTv.text=SleepDataHelper.formatPart(deepSleepTime[0],hourStr)
        mDeepSleepDetailTv.append(SleepDataHelper.formatPart(deepSleepTime[1],minuteStr))

        val lightSleepTime= DateUtils.splitHourMinute(data.lightSleepMinutes.toInt())
        mLightSleepDetailTv.text=SleepDataHelper.formatPart(lightSleepTime[0],hourStr)
        mLightSleepDetailTv.append(SleepDataHelper.formatPart(lightSleepTime[1],minuteStr))

        val wakeSleepTime= DateUtils.splitHourMinute(data.wakeUpMinutes.toInt())
        mWakeUpDetailTv.text=SleepDataHelper.formatPart(wakeSleepTime[0],hourStr)
        mWakeUpDetailTv.append(SleepDataHelper.formatPart(wakeSleepTime[1],minuteStr))
    }
}
