/*
 * Shows a list of measurement records side by side for comparison. Each row scrolls horizontally,
 * and scrolling one row scrolls the other visible rows by the same amount. Records arrive as a
 * parcelable list in the launching intent built by newIntent. initView reads that list, fills the
 * adapter, then builds the title bar and the list. When the comparison qualifies, it adds a share
 * action that opens CompareDataActivity.
 */
package com.torravel.health.measure.view.activity

import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.enerplex.plus.R
import com.torravel.foreign.adapter.HolderAdapter
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.firebaseutil.AnalyticsUtil
import com.torravel.foreign.history.adapter.HistoryCompareItem
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.measure.view.activity.CompareDataActivity
import com.torravel.foreign.other.widget.recycleview.divider.SpaceDecoration
import com.torravel.foreign.user.model.UserManager
import com.torravel.health.base.BaseActivity

import java.util.ArrayList
import java.util.Date

import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.verticalLayout

/**
 * 类描述：历史数据对比界面
 */

class HistoryDataCompareActivity : BaseActivity() {
    override fun initData() {
    }

    /**
     * Shared by the list and the row scroll listener, which reads the visible range from it.
     */
    val rcLayoutManager by lazy { LinearLayoutManager(this) }
    /**
     * Assigned in initView; the scroll listener reads it to find the other rows.
     */
    lateinit var contentRc: RecyclerView

    /**
     * Built on first access in initView; each row is a HistoryCompareItem using the activity theme
     * color.
     */
    val recycleViewAdapter by lazy {
        HolderAdapter<MeasuredDataModel> {
            HistoryCompareItem(themeColor, true, false, 0L).apply {
                // keep the horizontal scroll position of all visible rows in sync
                setOnScrollListener { recyclerView, dx, dy ->
                    if (dx != 0) {
                        // Only rows on screen are synced; rows scrolled off keep their own
                        // offsets.
                        val first = rcLayoutManager.findFirstVisibleItemPosition()
                        val last = rcLayoutManager.findLastVisibleItemPosition()
                        // With one visible row (first == last) there is nothing else to sync. With
                        // first=2 and last=5, rows 2 through 5 are checked.
                        if (last > first)
                            (first..last).forEach {
                                (contentRc.findViewHolderForAdapterPosition(it)?.itemView?.tag as? RecyclerView)?.let { rowRc ->
                                    if (rowRc != recyclerView)
                                        // The row that produced the scroll is skipped, since it
                                        // has already moved. Rows whose tag is not a RecyclerView
                                        // are skipped by the safe cast.
                                        rowRc.scrollBy(dx, dy)
                                }
                            }
                    }
                }
            }
        }
    }


    override fun initView() {
        // The non-null assertion throws if the intent lacks KEY_DATA_LIST, so the intent must come
        // from newIntent.
        val dataList: ArrayList<MeasuredDataModel> = intent.getParcelableArrayListExtra<MeasuredDataModel>(KEY_DATA_LIST)!!
        // Data is set before the list view is created, so the adapter has its rows when attached.
        recycleViewAdapter.resetData(dataList)

        verticalLayout {
            val bar = ankoView(BaseActivity.titleBarFactory, 0) {
                setTitleText(context.getString(R.string.MyDeviceViewController_compare))
                setBackAction {
                    finish()
                }
            }
            bar.id = R.id.titleBar
            bar.initThemeColor(themeColor)
            bar.layoutParams.height = bar.TITLE_BAR_HEIGHT
            if (!bar.backBtnFlag) {
                // fall back to the default back handling
                bar.backBtn.setOnClickListener { onBackPressed() }
            }
            // Stored so the share action below can reach the bar through titleBar.
            titleBar = bar
            bar.lparams(width = matchParent, height = dip(45))
            // Assigned here so the scroll listener can look up row view holders.
            contentRc = recyclerView {
                layoutManager = rcLayoutManager
                addItemDecoration(SpaceDecoration(dip(8)))
                adapter = recycleViewAdapter
            }.lparams(matchParent) { topMargin = dip(15) }
            // sharing is offered only for two records of the same owner taken on different days
            if (dataList.size == 2 && !DateUtils.isSameDay(Date(dataList[0].timeStamp), Date(dataList[1].timeStamp)) && !ConfigStore.getBoolean("key_is_tourist_enter", false, 0L) && dataList[1].userId == dataList[0].userId) {
                // Opens the comparison in list order: record 0 first, record 1 second, with the
                // current user's server id; a null current user throws.
                titleBar!!.setRightImage(R.mipmap.history_share).setRightClickAction {
                    AnalyticsUtil.logEvent(this@HistoryDataCompareActivity, "app_lishishuju_duibifenxiang")
                    context.startActivity(CompareDataActivity.createIntent(context,
                        UserManager.currentUser()!!.serverId,
                        dataList[0].timeStamp,
                        dataList[1].timeStamp,
                        false,
                        true))
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Logged on every resume, including returns from the share screen.
        AnalyticsUtil.logEvent(this, "compare_measure_data")
    }

    companion object {
        const val KEY_DATA_LIST = "key_data_list"
        /**
         * Puts the list under KEY_DATA_LIST, the key initView reads back.
         */
        fun newIntent(context: Context, dataList: ArrayList<MeasuredDataModel>): Intent =
                Intent(context, HistoryDataCompareActivity::class.java).putParcelableArrayListExtra(KEY_DATA_LIST, dataList)
    }
}
