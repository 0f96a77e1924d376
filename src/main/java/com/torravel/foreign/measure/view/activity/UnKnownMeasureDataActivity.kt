/*
 * Each checkbox row is paired with its UnKnownData, and both actions read the ticked rows through
 * checkedData. The screen first shows any list passed in the intent, then replaces it with the
 * backend's list from fetchInvalidDataAsync. Assigning takes two steps. The assign button asks
 * UserAllocatePresenter for users; a user button then stores that user's server id and allocates
 * the ticked readings. On success the upload service is started for that user and the list is
 * reloaded. Deleting goes through UnknownDataPresenter and reloads the list when it reports
 * success.
 */
package com.torravel.foreign.measure.view.activity

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import com.enerplex.plus.R
import com.torravel.foreign.base.BaseObserver
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.measure.MeasureUnitUtils
import com.torravel.foreign.measure.result.MeasuredDataInvalidResult
import com.torravel.foreign.measure.result.UnKnownData
import com.torravel.foreign.measure.store.MeasuredDataStore
import com.torravel.foreign.measure.view.presenter.MeasureView
import com.torravel.foreign.measure.view.presenter.UnknownDataPresenter
import com.torravel.foreign.measure.view.presenter.UnknownDataView
import com.torravel.foreign.measure.view.presenter.UserAllocatePresenter
import com.torravel.foreign.service.service.MeasureUploadService
import com.torravel.foreign.user.model.UserModel
import java.util.Date

/**
 * The readings a scale left for nobody (backend get_invalid_data): tick some, then delete them
 * (UnknownDataPresenter) or give them to a user (UserAllocatePresenter).
 */
class UnKnownMeasureDataActivity : BaseActivity(), UnknownDataView, MeasureView {
    companion object {
        /** [unknownData]: the readings the caller already has, shown until the backend's list arrives. */
        @JvmStatic
        @JvmOverloads
        fun newIntent(context: Context, unknownData: ArrayList<UnKnownData>? = null): Intent =
            Intent(context, UnKnownMeasureDataActivity::class.java).putExtra("unknown_data", unknownData)
    }

    private val presenter by lazy { UnknownDataPresenter(this) }
    private val allocatePresenter by lazy { UserAllocatePresenter(this) }

    /**
     * Rebuilt whole by showList, so all ticks are lost whenever the list reloads.
     */
    private val rows = ArrayList<Pair<CheckBox, UnKnownData>>()
    /**
     * Set when a user button is tapped and read by onAllocateSuccess; it stays 0 until a user is
     * picked.
     */
    private var assignedUserId = 0L

    override val ctx: Context
        get() = this

    override val resId: Int
        get() = R.layout.activity_unknown_measure_data

    override fun initView() {
        titleBar?.setTitle(getString(R.string.unknown_data_title))
        findViewById<Button>(R.id.unknownDeleteBtn).setOnClickListener {
            val checked = checkedData()
            // Nothing is sent when no row is ticked.
            if (checked.isNotEmpty()) presenter.deleteData(checked)
        }
        findViewById<Button>(R.id.unknownAssignBtn).setOnClickListener {
            // Users load only if something is ticked. The ticks are read again when a user is
            // picked, so changes made in between still count.
            if (checkedData().isNotEmpty()) allocatePresenter.loadUsers()
        }
        // When the extra is absent or not a list, as? yields null and nothing shows until loadList
        // answers.
        @Suppress("UNCHECKED_CAST")
        (intent.getSerializableExtra("unknown_data") as? ArrayList<UnKnownData>)?.let { showList(it) }
        loadList()
    }

    private fun checkedData(): List<UnKnownData> = rows.filter { it.first.isChecked }.map { it.second }

    private fun loadList() {
        MeasuredDataStore.fetchInvalidDataAsync().subscribe(object : BaseObserver<MeasuredDataInvalidResult>() {
            override fun onNext(t: MeasuredDataInvalidResult) {
                showList(t.measurements)
            }
        })
    }

    private fun showList(list: List<UnKnownData>) {
        val listLl = findViewById<LinearLayout>(R.id.unknownListLl)
        // Clearing the views and the pairs together keeps rows in step with the checkboxes on
        // screen.
        listLl.removeAllViews()
        rows.clear()
        for (data in list) {
            val row = CheckBox(this)
            row.text = MeasureUnitUtils.formatWeight(this, data.weight) + "  " +
                    DateUtils.formatDateTime(Date(data.timeStamp * 1000), 1, 3)
            listLl.addView(row)
            rows.add(row to data)
        }
    }

    override fun showUserList(users: ArrayList<UserModel>) {
        val userLl = findViewById<LinearLayout>(R.id.unknownUserLl)
        // Cleared first so a second load replaces the buttons instead of adding another set.
        userLl.removeAllViews()
        for (user in users) {
            val button = Button(this)
            button.text = user.nickName
            button.setOnClickListener {
                assignedUserId = user.serverId
                allocatePresenter.allocate(checkedData(), user.serverId)
            }
            userLl.addView(button)
        }
    }

    override fun onAllocateSuccess() {
        // Removing the user buttons ends the assign step, so a later tap cannot allocate again
        // without reloading users.
        findViewById<LinearLayout>(R.id.unknownUserLl).removeAllViews()
        // The readings are now the user's measurements on the backend; the sync brings them here.
        MeasureUploadService.start(this, assignedUserId)
        loadList()
    }

    override fun showLoading() {
    }

    /**
     * An assign success runs the same steps as an allocate success.
     */
    override fun showAssignSuccess() = onAllocateSuccess()

    override fun showDeleteSuccess() = loadList()

    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)
}
