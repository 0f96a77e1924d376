/*
 * The day's water log is shown as one RecyclerView whose rows come from WaterTypeBean entries, and
 * each entry's status picks its row kind. The presenter loads the entries when the fragment
 * becomes visible and on every broadcast the receiver hears, then calls back showRecords.
 * showRecords refills the list that the adapter reads. The receiver is registered in onViewCreated
 * and unregistered in onDestroyView, so broadcasts reach it only while the view exists.
 */
package com.torravel.foreign.water.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.enerplex.plus.R
import com.torravel.foreign.base.view.fragment.BaseFragment
import com.torravel.foreign.system.view.activity.CupTypeSelectActivity
import com.torravel.foreign.system.view.activity.WaterGoalSetActivity
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.water.bean.WaterTypeBean
import com.torravel.foreign.water.store.WaterRecordHelper
import evvitia.WaterConstants
import peltetia.WaterRecordViewHolder
import presenter.WaterRecordPresenter
import ui.WaterRecordView
import waterview.WaterSummaryViewHolder

/**
 * The day's water log: its goal and cup-size screens, the summary (total against the target, add
 * water, history) and the records with their running share of the target. Reloads when records are added, deleted or
 * fetched, or the target changes; a deletion is then sent to the backend.
 */
class WaterRecordFragment : BaseFragment(), WaterRecordView {

    /**
     * The adapter's only data. showRecords refills this same list object instead of assigning a
     * new one, so the adapter always reads from one place.
     */
    private val records = ArrayList<WaterTypeBean>()
    /**
     * The presenter is created on the first load, with this fragment as its view.
     */
    private val presenter by lazy { WaterRecordPresenter(this) }
    private lateinit var recyclerView: RecyclerView

    /**
     * Every action in the filter triggers a reload. Only actionDeleteWater first pushes the
     * deletions, and only when a current user exists; with no user it just reloads.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == WaterConstants.actionDeleteWater) {
                UserManager.getCurrentUser()?.let { WaterRecordHelper.deleteWaterRecords(it.serverId) }
            }
            presenter.loadRecords(ctx)
        }
    }

    /**
     * requireActivity throws when the fragment is not attached, so ctx may only be read while it
     * is attached.
     */
    override val ctx: Context
        get() = requireActivity()

    override fun startActivity(intent: Intent) {
        super<BaseFragment>.startActivity(intent)
    }

    override fun getLayoutId(): Int = R.layout.fragment_water_record

    override fun initViews() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.waterRecordRv)
        recyclerView.layoutManager = LinearLayoutManager(ctx)
        // The list is empty until the first showRecords, so the adapter starts with zero rows.
        recyclerView.adapter = Adapter()
        // the goal and the cup sizes are set on their own screens; a new goal comes back as actionTargetWaterUpdate
        view.findViewById<View>(R.id.waterGoalTv).setOnClickListener { startActivity(WaterGoalSetActivity.newIntent(ctx)) }
        view.findViewById<View>(R.id.waterCupTv).setOnClickListener { startActivity(CupTypeSelectActivity.newIntent(ctx)) }
        val filter = IntentFilter()
        filter.addAction(WaterConstants.broadcastWaterDataUpdate)
        filter.addAction(WaterConstants.actionAddWater)
        filter.addAction(WaterConstants.actionDeleteWater)
        filter.addAction(WaterConstants.actionTargetWaterUpdate)
        // LocalBroadcastManager delivers only broadcasts sent within this app process.
        LocalBroadcastManager.getInstance(ctx).registerReceiver(receiver, filter)
    }

    override fun onDestroyView() {
        // This unregistration is paired with the registration in onViewCreated, so a recreated
        // view registers the receiver once again without a duplicate.
        LocalBroadcastManager.getInstance(ctx).unregisterReceiver(receiver)
        super.onDestroyView()
    }

    /**
     * The records are reloaded each time the fragment becomes visible, not only once at creation.
     */
    override fun onVisible() {
        presenter.loadRecords(ctx)
    }

    override fun showRecords(records: ArrayList<WaterTypeBean>) {
        this.records.clear()
        this.records.addAll(records)
        // The whole list was replaced, so every row is rebound.
        recyclerView.adapter?.notifyDataSetChanged()
    }

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * For example, status 0 gives the summary row, 1 a record row, and 2 or any other value
         * the empty layout.
         */
        override fun getItemViewType(position: Int): Int = records[position].status

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(ctx)
            return when (viewType) {
                0 -> WaterSummaryViewHolder(ctx, inflater.inflate(R.layout.item_water_summary, parent, false))
                1 -> WaterRecordViewHolder(ctx, inflater.inflate(R.layout.item_water_record, parent, false))
                else -> object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_water_empty, parent, false)) {}
            }
        }

        /**
         * The empty-row holder binds nothing. The record holder gets the whole list and its
         * position rather than a single item.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is WaterSummaryViewHolder -> holder.bind(records[position])
                is WaterRecordViewHolder -> holder.bindItem(records, position)
            }
        }

        override fun getItemCount(): Int = records.size
    }

    companion object {
        fun newInstance(): WaterRecordFragment = WaterRecordFragment()
    }
}
