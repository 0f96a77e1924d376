package com.torravel.foreign.measure.view.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.service.service.MeasureUploadService
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.enerplex.plus.R
import com.torravel.foreign.base.view.fragment.BaseFragment
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.measure.MeasureUnitUtils
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.store.MeasuredDataStore
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.user.model.UserModel
import measure.MeasuredData
import report.MeasureReport
import report.ReportRows
import historydata.HistoryItem
import android.view.ViewGroup
import android.widget.LinearLayout

/** Base of the measure tab: latest record, loading state and the compare baseline. */
open class BasicFragment : BaseFragment() {

    /** Reloads the latest weighed record of the current user. */
    inner class Presenter {
        fun refresh() {
            setLoading(true)
            val user = currentUser()
            val data = if (user == null) null else MeasuredDataStore.findLatestWithWeightOnly(user.serverId)
            // The record's report: IndicatorBuilder's items for the device that took it.
            latestRecord = data?.let { MeasureReport(it, HistoryItem(MeasuredDataStore.modelMapper.toModel(it)!!).getReport(requireContext())) }
            setLoading(false)
            showHead()
            showReport()
        }

        /** A click on the header reloads it. */
        fun handleClick() = refresh()

        /** Ends a load in progress: hides the loading view. */
        fun stop() = setLoading(false)
    }

    val presenter = Presenter()

    var latestRecord: MeasureReport? = null
    var compareResult: CompareResultData? = null
    var shownCompareData: CompareResultData? = null
    private var compareMode = false

    val highlightViews = ArrayList<TextView>()
    val infoViews = ArrayList<TextView>()

    val headView: View get() = requireView()
    val backgroundDrawable: Drawable get() = ColorDrawable(themeId)
    val lastWeightView: TextView? get() = view?.findViewById(R.id.curWeightTv)
    val lastTimeView: TextView? get() = view?.findViewById(R.id.measureTimeTv)

    override fun getContext(): Context = requireActivity()

    override fun getLayoutId(): Int = R.layout.fragment_measure_basic

    override fun initViews() {
        presenter.refresh()
    }

    /** Shows the header for latestRecord (a subclass fills it). */
    open fun showHead() {
    }

    /** The tab reloads each time it shows, so a record saved meanwhile appears. */
    override fun onVisible() {
        presenter.refresh()
    }

    /** A weight typed in on AddDataActivity (ManualInputPresenter): saved for its user, then the tab reloads. */
    private val manualInputReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val data = intent.getParcelableExtra<MeasuredDataModel>("data") ?: return
            MeasuredDataStore.measuredDataDao.insert(MeasuredDataStore.modelMapper.toData(data))
            MeasureUploadService.start(context, data.userId)
            presenter.refresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(manualInputReceiver,
            IntentFilter("action_ble_manual_input_measured_data"))
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(manualInputReceiver)
        super.onDestroy()
    }

    fun currentUser(): UserModel? = UserManager.currentUser()

    /** The latest record's report below the header: a row per indicator (none without a record). */
    fun showReport() {
        val container = view as? ViewGroup ?: return
        val list = container.findViewById(R.id.measureReportLl) ?: LinearLayout(requireContext()).apply {
            id = R.id.measureReportLl
            orientation = LinearLayout.VERTICAL
        }
        container.removeView(list)
        container.addView(list)
        ReportRows.fill(list, latestRecord?.items ?: emptyList())
        // No record yet: the page's "noData" row offers to add a device.
        if (latestRecord == null) {
            val noData = com.torravel.foreign.measure.view.adapter.NoDataAddDeviceItem(requireContext())
            list.addView(noData.inflate(requireContext()))
            noData.bind("noData", 0)
        }
    }

    /** Shows the user's name in the title bar. */
    fun TitleBar.updateUser(showBack: Boolean, user: UserModel) {
        setTitleText(user.nickName)
        backBtn.visibility = if (showBack) View.VISIBLE else View.GONE
    }

    fun setLoading(loading: Boolean) {
        view?.findViewById<View>(R.id.measure_loading)?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    fun getDefaultColor(): Int = Color.WHITE

    fun setLatestWeight(weight: Float) {
        lastWeightView?.text = MeasureUnitUtils.formatWeight(requireContext(), weight)
    }

    fun setLatestBodyfat(bodyfat: Float) {
        view?.findViewById<TextView>(R.id.latest_measure_fat)?.text = String.format("%.1f%%", bodyfat)
    }

    fun isCompareMode(): Boolean = compareMode

    fun setCompareData(data: CompareResultData?) {
        shownCompareData = data
    }

    /** Shows the date of the baseline record, or hides the row when there is none. */
    fun bindCompareData(data: CompareResultData?) {
        val base = data?.compareData
        view?.findViewById<View>(R.id.lastMeasureDataRly)?.visibility = if (base == null) View.GONE else View.VISIBLE
        if (base != null) {
            view?.findViewById<TextView>(R.id.lastMeasureTimeTv)?.text = DateUtils.formatDateTime(base.date, 1, 3)
        }
    }

    fun buildCompareResult(baseline: MeasuredData, latest: MeasureReport): CompareResultData =
        CompareResultData(baseline, latest)
}
