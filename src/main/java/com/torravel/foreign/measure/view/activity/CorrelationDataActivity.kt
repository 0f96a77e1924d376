/*
 * Shows the current user's correlation data in a list and lets them open a comparison of two
 * measurements. Data flows from the presenter into showCorrelationData, then into the adapter. The
 * adapter reports back through onLoaded, which stores a map in correlationDatas and turns the
 * compare button on or off. A click reads that map and starts CompareDataActivity. initView sets
 * up the adapter and its listener before asking the presenter to load.
 */
package com.torravel.foreign.measure.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.measure.model.CorrelationDataModel
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.measure.view.adapter.CorrelationDataAdapter
import com.torravel.foreign.measure.view.presenter.CorrelationPresenter
import com.torravel.foreign.measure.view.presenter.CorrelationView
import com.torravel.foreign.user.model.UserManager
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.JvmStatic

class CorrelationDataActivity:BaseActivity(), CorrelationView{
    private val recycler by lazy { findViewById<RecyclerView>(R.id.recycler) }
    private val compare by lazy { findViewById<Button>(R.id.compare) }
    private val emptyView by lazy { findViewById<View>(R.id.emptyView) }
    private val contentView by lazy { findViewById<View>(R.id.contentView) }
    /**
     * The presenter receives this activity as its CorrelationView and calls back into
     * showCorrelationData.
     */
    private val presenter: CorrelationPresenter by lazy {
        CorrelationPresenter(this)
    }
    private val adapter: CorrelationDataAdapter by lazy {
        CorrelationDataAdapter(this, getThemeColor())
    }
    private val manager: LinearLayoutManager by lazy {
        LinearLayoutManager(context)
    }

    /**
     * Gives CorrelationView callers the activity itself as their Context.
     */
    override val ctx: Context
        get() = this

    /**
     * Sends CorrelationView's startActivity to the BaseActivity implementation.
     */
    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    override val resId: Int
        get() = R.layout.activity_correlation_data

    fun handleIntent(intent: Intent) {
    }

    override fun initView() {
        super.initView()
        initEmptyState()
        titleBar?.setTitle(getString(R.string.data_comparison))

        recycler.layoutManager = manager
        recycler.adapter = adapter

        // With no current user this returns early, so no click listener is attached and no load is
        // requested.
        val user = UserManager.getCurrentUser() ?: return

        compare.setOnClickListener { _: View? ->
            val datas = correlationDatas
            // The click does anything only when exactly two entries are present. The map keys are
            // ignored and only the measured values are used.
            if (datas != null && datas.size == 2) {
                val datalist = ArrayList<MeasuredDataModel>()
                for ((_, data) in datas) {
                    datalist.add(data)
                }
                // newest measurement first
                datalist.sortWith(object : Comparator<MeasuredDataModel> {
                    override fun compare(o1: MeasuredDataModel, o2: MeasuredDataModel): Int {
                        // Arguments are swapped to sort in descending order, e.g. timestamps 100
                        // and 200 become [200, 100], so datalist[0] is the newer one.
                        return compareValues(o2.timeStamp, o1.timeStamp)
                    }
                })
                startActivity(CompareDataActivity.createIntent(this@CorrelationDataActivity, user.serverId, datalist[0].timeStamp, datalist[1].timeStamp, false, false))
            }
        }

        adapter.setOnLoadListener(object : CorrelationDataAdapter.OnLoadListener {
            override fun onLoaded(success: Boolean, correlationDatas: HashMap<Int, MeasuredDataModel>) {
                if (success) {
                    // Stored for the click handler. A failed load leaves any earlier map in place
                    // but greys out the button.
                    this@CorrelationDataActivity.correlationDatas = correlationDatas
                    compare.isClickable = true
                    compare.setBackgroundColor(getThemeColor())
                } else {
                    compare.isClickable = false
                    compare.setBackgroundColor(Color.parseColor("#FFD8D8D8"))
                }

            }
        })
        // Called last so that results reach an adapter whose load listener is already set.
        presenter.loadCorrelationData(user.serverId)
    }

    fun initEmptyState() {
        // Uses the same grey as the failure branch of onLoaded.
        compare.isClickable = false
        compare.setBackgroundColor(Color.parseColor("#FFD8D8D8"))
    }

    override fun showCorrelationData(list: List<CorrelationDataModel>) {
        if (!list.isEmpty()) {
            emptyView.visibility = View.GONE
            contentView.visibility = View.VISIBLE
            adapter.setData(list)
        } else {
            // On an empty list the adapter is not updated, so any earlier rows stay in it while
            // hidden.
            emptyView.visibility = View.VISIBLE
            contentView.visibility = View.GONE
        }
    }

companion object {
    @JvmStatic
    fun getStartIntent(context: Context): Intent {
        val intent = Intent(context, CorrelationDataActivity::class.java)
        return intent
    }

}
    /**
     * Written only by the adapter's onLoaded callback and read only by the compare click listener.
     * It is null until the first successful load.
     */
    private var correlationDatas: HashMap<Int, MeasuredDataModel>? = null
}
