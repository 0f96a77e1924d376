/*
 * Builds and refreshes the measurement header at the top of this tab. showHead drops any previous
 * header view, has a new HeadItemAdapter inflate it, then binds it. createView stores the header's
 * views in fragment fields and appends them to highlightViews and infoViews. bind then fills in
 * the goal row, the latest weight, body fat and BMI, the record time and the compare data. A local
 * broadcast receiver, registered in onCreate and removed in onDestroy, pushes live scale weights
 * into the header or asks the presenter to refresh. The unknown-readings entry is loaded
 * asynchronously after each rebuild.
 */
package com.torravel.foreign.measure.view.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.enerplex.plus.R
import com.torravel.foreign.adapter.ItemAdapter
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl
import com.torravel.foreign.measure.MeasureUnitUtils
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.store.MeasuredDataStore
import com.torravel.foreign.base.BaseObserver
import com.torravel.foreign.measure.result.MeasuredDataInvalidResult
import com.torravel.foreign.measure.result.UnKnownData
import com.torravel.foreign.system.view.activity.SetGoalActivity
import com.torravel.foreign.user.model.UserManager
import com.torravel.health.extension.setTextWithColor
import logging.Logger

open class MeasureFragment : BasicFragment() {

    /**
     * An inner class, so it can reach the fragment's presenter. The view argument is ignored, so a
     * null view still triggers the refresh.
     */
    inner class RefreshClickListener : Function1<View?, Unit> {
        override fun invoke(view: View?) {
            presenter.refresh()
        }

    }

    /**
     * invoke has an empty body, so using this as a click handler has no effect.
     */
    class PlaceholderClickListener: Function1<View?,Unit>{
        override fun invoke(view: View?) {
        }

    }




    /**
     * Same as PlaceholderClickListener: invoke does nothing with the view it receives.
     */
    class EmptyClickListener: Function1<View?,Unit>{
        override fun invoke(view: View?) {

        }

    }


    inner class HeadItemAdapter : ItemAdapter<CompareResultData>() {

        /**
         * Inflating with a null parent means the root's layout params apply only once showHead
         * adds the view to the container. Each call overwrites the fragment-level view fields, so
         * they always point at the most recently inflated header.
         */
        override fun createView(context: Context): View {
            val view = LayoutInflater.from(context).inflate(R.layout.item_head_sixth_measure, null)
            measureDataRly = view.findViewById(R.id.measureDataRly)
            measureTimeTv = view.findViewById(R.id.measureTimeTv)
            curWeightTv = view.findViewById(R.id.curWeightTv)
            sixthSetGoalContainer = view.findViewById(R.id.sixth_set_goal_container)
            sixthSetGoalText = view.findViewById(R.id.sixth_set_goal_text)
            sixthMeasureHeadBle = view.findViewById(R.id.sixth_measure_head_ble)
            sixthGoalCompleted = view.findViewById(R.id.sixth_goal_completed)
            lastMeasureDataRly = view.findViewById(R.id.lastMeasureDataRly)
            lastMeasureTimeTv = view.findViewById(R.id.lastMeasureTimeTv)
            lastMdLinearLayout = view.findViewById(R.id.lastMdLinearLayout)

            measureHeadBodyfatLl = view.findViewById(R.id.measure_head_bodyfat_ll)
            val latestMeasureWeight = view.findViewById<TextView>(R.id.latest_measure_weight)
            latestMeasureWeightDesc = view.findViewById<TextView>(R.id.latest_measure_weight_desc)
            val latestMeasureFat = view.findViewById<TextView>(R.id.latest_measure_fat)
            latestMeasureFatDesc = view.findViewById<TextView>(R.id.latest_measure_fat_desc)
            val latestMeasureBmi = view.findViewById<TextView>(R.id.latest_measure_bmi)
            latestMeasureBmiDesc = view.findViewById<TextView>(R.id.latest_measure_bmi_desc)
            val weightDescText = context.resources.getString(R.string.weight)
            val bodyfatDescText = context.resources.getString(R.string.bodyfat)
            val bmiDescText = context.resources.getString(R.string.bmi)

            // The label order must match the three description views below: weight, body fat, BMI.
            val descArray = arrayListOf(weightDescText,bodyfatDescText,bmiDescText)
            latestMeasureWeightDesc?.text = descArray[0]
            latestMeasureFatDesc?.text = descArray[1]
            latestMeasureBmiDesc?.text = descArray[2]
            highlightViews.add(latestMeasureWeightDesc!!)
            highlightViews.add(latestMeasureFatDesc!!)
            highlightViews.add(latestMeasureBmiDesc!!)
            // bind relies on this order: infoViews[0] is the weight value, infoViews[1] is body
            // fat and infoViews[2] is BMI.
            infoViews.add(latestMeasureWeight)
            infoViews.add(latestMeasureFat)
            infoViews.add(latestMeasureBmi)
            return view
        }

        override fun bind(data: CompareResultData, index: Int) {
            titleBar?.let {
                it.updateUser(false, currentUser()!!)
            }
            val currentUser = UserManager.currentUser()
           // A goal weight of 0 means no goal is set, so the header shows the set-goal prompt and
           // hides the completion marker.
           if (currentUser?.goalWeight == 0.0f){
                // 设置目标
                sixthSetGoalText?.text = this@MeasureFragment.context.resources.getString(R.string.goal_set)
                sixthSetGoalText?.visibility = View.VISIBLE
                sixthGoalCompleted?.visibility = View.GONE
            }else if (UserManager.currentUser()?.goalWeight == 0f){
                //未设置目标不管三七二十一都不显示完按按钮
            }else{
                // With a goal set, the text is the goal label, ": " and the formatted goal weight.
                sixthSetGoalText?.visibility = View.VISIBLE
                sixthGoalCompleted?.visibility = View.GONE
                val currentUser = UserManager.currentUser()!!
                val weight = MeasureUnitUtils.formatWeight(this@MeasureFragment.context, currentUser.goalWeight)
                val targetWeight = "${this@MeasureFragment.context.resources.getString(R.string.goal)}: $weight"
                Logger.log("jdoe","长度是${weight.length}")
                sixthSetGoalText?.text = targetWeight
            }
            //点击目标
            sixthSetGoalContainer?.setOnClickListener {
                val intent = Intent(this@MeasureFragment.context, SetGoalActivity::class.java)
                this@MeasureFragment.context.startActivity(intent)
            }
            // 设置背景色
            headView.setBackground(backgroundDrawable)
            // 设置不展示加载动画
            setLoading(false)
            // 显示最近一次值
            // 是否有测量
            val latestRecord = latestRecord
            // With no latest record, the weight shows "--" and the time view is taken out of the
            // layout.
            if (latestRecord == null) {
                lastWeightView?.let { setTextWithColor(it, "--", getDefaultColor(),
                    Color.WHITE, "", 18) }
                lastTimeView?.visibility = View.INVISIBLE
                lastTimeView?.visibility = View.GONE
            } else {
                // 显示时间
                lastTimeView?.setVisibility(View.VISIBLE)
                // Item 2 of the record drives the weight display. Item 4 goes to setLatestBodyfat
                // and item 3 to the BMI value view.
                val item = latestRecord.getItem(2)
                // 是否有实时体重
                // 显示实时体重
                if (item != null) {
                    setLatestWeight(item.valueRaw)
                    infoViews[0].text = MeasureUnitUtils.formatWeight(context, item.valueRaw)
                    latestRecord.getItem(4)?.let { setLatestBodyfat(it.valueRaw) }
                    // One decimal place in the default locale, e.g. 22.46 becomes "22.5".
                    latestRecord.getItem(3)?.let { infoViews[2].text = String.format("%.1f", it.valueRaw) }
                } else {
                    lastWeightView?.let { setTextWithColor(it, "--", getDefaultColor(),
                        Color.WHITE, "", 18) }
                }

                //判断是否达到目标，达到时显示完成提示
                if (UserManager.currentUser()!!.goalWeight == 0f || item == null) {
                    //未设置目标不管三七二十一都不显示完按按钮
                } else{
                    // The goal counts as reached within half a unit of weight. For example, 70.3
                    // against a goal of 70.0 gives a difference of 0.3, which shows the marker.
                    // 70.5 gives 0.5, which is not below 0.5, so the goal text stays.
                    if (Math.abs(item.valueRaw - UserManager.currentUser()!!.goalWeight) < 0.5){
                        sixthGoalCompleted?.visibility = View.VISIBLE
                        sixthSetGoalText?.visibility = View.GONE
                    }
                }
                //显示时间
                lastTimeView?.visibility = View.VISIBLE
                // Restyles the time view on every bind, whatever earlier code set it to.
                lastTimeView?.textSize = 13f
                lastTimeView?.setTextColor(context.resources.getColor(R.color.color_gray_999999))
                var str = DateUtils.formatDateTime(
                    latestRecord.measuredData.date, 1,
                    3
                )
                lastTimeView?.text = str
            }

            // Outside compare mode the data comes from the latest record; in compare mode the
            // fragment's stored compareResult is shown instead.
            if (!isCompareMode()) {
                if (latestRecord != null) {
                    // The stored timestamp is kept per user serverId and defaults to 0 when
                    // nothing has been saved.
                    val serverSyncId = ConfigStore.getLong("key_measure_fragment_vs_timestamp", 0L, UserManager.currentUser()!!.serverId)
                    //  通过measuredData查找scaleRecord
                    val scaleRecord = MeasuredDataStore.findByDateOrSyncId(UserManager.currentUser()!!.serverId, latestRecord.measuredData!!.date, serverSyncId)
                    // 如果没有找到使用local数据
                    if (scaleRecord == null){
                        // When no matching stored record exists, this falls through to bind the
                        // passed-in data below.
                        setCompareData(data)
                    } else {
                        val compareData = buildCompareResult(scaleRecord, latestRecord)
                        setCompareData(compareData)
                        bindCompareData(compareData)
                        // The early return keeps bindCompareData(data) below from overwriting the
                        // freshly built comparison.
                        return
                    }
                } else {
                    setCompareData(data)
                }
                bindCompareData(data)
            } else {
                //  处在对比模式，显示对比中数据
                setCompareData(compareResult)
                bindCompareData(compareResult)
            }

        }

    }




    /** While the tab shows, the current scale is connected; its live weight shows in the header, a saved or pulled reading or a unit change reloads the tab. */
    override fun onVisible() {
        super.onVisible()
        com.torravel.foreign.measure.utils.MeasureHelper.start(requireContext())
    }

    private val scaleReceiver = object : android.content.BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A real-time weight only updates the header figure. Every other action registered in
            // onCreate reloads the tab through the presenter.
            if (intent.action == o00O0Ooo.ScaleBroadcastAction.BROADCAST_GET_REAL_TIME_WEIGHT) {
                // A broadcast without the weight extra shows 0.0.
                setLatestWeight(intent.getDoubleExtra(o00O0Ooo.ScaleBroadcastAction.EXTRA_WEIGHT, 0.0).toFloat())
            } else {
                presenter.refresh()
            }
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // The receiver covers the fragment's whole lifetime from onCreate to onDestroy, not just
        // the time it is visible. It only receives in-process local broadcasts.
        val filter = android.content.IntentFilter(o00O0Ooo.ScaleBroadcastAction.BROADCAST_GET_REAL_TIME_WEIGHT)
        filter.addAction(com.torravel.foreign.measure.utils.MeasureHelper.ACTION_LATEST_MEASURED_DATA_UPDATE)
        filter.addAction("action_pull_data")     // records the sync stored (MeasuredDataStore)
        filter.addAction(constants.AppConstants.actionWeightUnit)
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(scaleReceiver, filter)
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so no broadcast arrives while the fragment is being
        // torn down.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(scaleReceiver)
        super.onDestroy()
    }

    /** The header of the latest record ("--" when the user has none yet). */
    override fun showHead() {
        // Returns silently while the fragment has no view yet or its root is not a ViewGroup.
        val container = view as? ViewGroup ?: return
        container.removeView(headItemView)
        // createView appends to both lists. Clearing them first keeps bind's infoViews[0] and
        // infoViews[2] on the new header rather than on views from a removed one.
        highlightViews.clear()
        infoViews.clear()
        val head = HeadItemAdapter()
        headItemView = head.inflate(requireContext())
        container.addView(headItemView)
        // The header is bound once here with the current latest record and no earlier record.
        head.bind(CompareResultData(null, latestRecord), 0)
        headItemView?.findViewById<View>(R.id.physical_calculation_rl)?.setOnClickListener(PhysicalEntryClickListener(this, head))
        headItemView?.findViewById<TextView>(R.id.unknownMeasureDataTv)?.setOnClickListener(
            UnknownMeasureDataClickListener(requireContext(), this))
        // Runs after the new header is in place, so the result can find the entry view inside it.
        loadUnknownMeasureData()
    }

    /** Readings the scale left for nobody, waiting on the backend; the header offers them while there are any. */
    private var unknownMeasureData = ArrayList<UnKnownData>()

    /**
     * Returns the current list object. Each load replaces the field with a new list, so a caller
     * holding an older reference keeps the older data.
     */
    fun getUnknownMeasureData(): ArrayList<UnKnownData> = unknownMeasureData

    private fun loadUnknownMeasureData() {
        MeasuredDataStore.fetchInvalidDataAsync().subscribe(object : BaseObserver<MeasuredDataInvalidResult>() {
            override fun onNext(t: MeasuredDataInvalidResult) {
                // The data is copied and stored even when the header view is gone.
                unknownMeasureData = ArrayList(t.measurements)
                // Without a header there is nothing to show, so the stored list is kept and the
                // view update is skipped.
                val entry = headItemView?.findViewById<TextView>(R.id.unknownMeasureDataTv) ?: return
                entry.visibility = if (unknownMeasureData.isEmpty()) View.GONE else View.VISIBLE
                // The entry text is filled with the count of waiting readings, e.g. 3 readings
                // give the string formatted with 3.
                entry.text = getString(R.string.unknown_data_entry, unknownMeasureData.size)
            }
        })
    }

    private var headItemView: View? = null

    /**
     * Created on first access and reused afterwards.
     */
    val userRepository: UserRepositoryImpl by lazy { UserRepositoryImpl() }


    /**
     * Set by HeadItemAdapter.createView; stays null until a header has been inflated.
     */
    private var sixthGoalCompleted: TextView? = null
    var sixthMeasureHeadBle: ImageView? = null
    private var sixthSetGoalText: TextView? = null
    private var sixthSetGoalContainer: RelativeLayout? = null
    var curWeightTv: TextView? = null
    var measureTimeTv: TextView? = null
    private var measureDataRly: RelativeLayout? = null

    var lastMeasureDataRly: RelativeLayout? = null
    var lastMeasureTimeTv: TextView? = null
    var lastMdLinearLayout: LinearLayout? = null

    private var latestMeasureWeightDesc: TextView? = null
    private var latestMeasureFatDesc: TextView? = null
    private var latestMeasureBmiDesc: TextView? = null
    var measureHeadBodyfatLl: LinearLayout? = null

    /** Views of the other header styles (MeasureHeaderItem, CompareResultAdapter and the first-style adapters). */
    var measureTimeLl: LinearLayout? = null
    var measureView: View? = null
    /**
     * The lateinit fields throw UninitializedPropertyAccessException if read before some header
     * assigns them.
     */
    lateinit var goalDivider: View
    var bodyFatGoalLl: LinearLayout? = null
    var unknownRl: RelativeLayout? = null
    lateinit var unknownBtn: TextView
    lateinit var unknownTv: TextView
    var bgLayout: View? = null
    var animLayout: View? = null
    lateinit var weightView: TextView
    var bleIcon: ImageView? = null
    var batteryIcon: ImageView? = null
    var animIcon: View? = null
    var bodyfatLayout: View? = null
    var goalLayout: View? = null
    var goalDescTv: TextView? = null
    var goalValueView: TextView? = null
    var goalImageView: ImageView? = null
    var roundProgressBar: com.torravel.foreign.measure.widget.progress.RoundProgressBar? = null
    var lastMeasureLayout: View? = null
    lateinit var lastMeasureDateView: TextView
    lateinit var weightGoalLayout: View
    lateinit var weightGoalValue: TextView
    var bodyfatGoalLayout: View? = null
    lateinit var bodyfatGoalValue: TextView
    var measureIv: ImageView? = null
    var circleRly: RelativeLayout? = null
    var circleIv: ImageView? = null

    /** The header's goal cards open the goal screen. */
    var goalEnabled = false

    /** The size (sp) of the header's current-weight figure. */
    fun curWeightTextSize(): Int = 40

    /** Set once a header adapter has built its views. */
    var isHeadInitialized = false

    /** The latest reading's weight (kg), as the header last showed it. */
    var lastWeightRaw = 0f

    /** Shows the latest weight in the header's current-weight view. */
    fun showWeight(weight: Float) {
        // Does nothing before a header has set curWeightTv.
        curWeightTv?.text = MeasureUnitUtils.formatWeight(requireContext(), weight)
    }

    /** The header's goal row: the goal weight, or the prompt to set one. */
    fun refreshHead() {
        // With no current user the goal row keeps its old text.
        val user = currentUser() ?: return
        // A goal of 0 shows the set-goal label with an empty value; any other goal shows the goal
        // label and the formatted weight.
        goalDescTv?.text = getString(if (user.goalWeight == 0f) R.string.goal_set else R.string.goal)
        goalValueView?.text = if (user.goalWeight == 0f) "" else MeasureUnitUtils.formatWeight(requireContext(), user.goalWeight)
    }

    /** The app's theme colour, which the headers tint their goal texts and backgrounds with. */
    fun themeColor(): Int = com.torravel.health.extension.colorForContext(requireContext())


}
