package com.torravel.foreign.user.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dravanex.qnheightdecoder.ble.BroadcastHeightManager
import com.dravanex.qnheightdecoder.model.HeightMeasureResult
import com.dravanex.qnheightdecoder.model.HeightUser
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.domain.measure.repository.DeviceRepository
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.user.model.UserModel
import com.torravel.foreign.user.presentationImpl.BabyHeightMeasureResultPresenterImpl
import renvaTra.MeasureView
import velderel.HeightMeterConstants

/**
 * Measuring a baby on the bound height meter: the meter is started for the baby, its reading is
 * shown and becomes the baby's growth record (BabyHeightMeasureResultPresenterImpl); the screen
 * closes once the record is saved.
 */
class BabyHeightMeasureResultActivity : BaseActivity(), MeasureView {
    // Supplies a new presenter instance each time it is invoked
    companion object PresenterFactory : () -> BabyHeightMeasureResultPresenterImpl {
        override fun invoke() = BabyHeightMeasureResultPresenterImpl()

        const val EXTRA_BABY_ID = "extra_baby_id"

        fun createIntent(context: Context, babyId: Long): Intent =
            Intent(context, BabyHeightMeasureResultActivity::class.java).putExtra(EXTRA_BABY_ID, babyId)
    }

    private val presenter = PresenterFactory()

    private lateinit var baby: UserModel

    private var scanStarted = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val bean = intent.getParcelableExtra<HeightMeasureResult>(HeightMeterConstants.EXTRA_MEASURE_HEIGHT) ?: return
            bean.userId = baby.serverId.toString()
            findViewById<TextView>(R.id.babyHeightTv).text = "${bean.height}${bean.heightUnit}"
            presenter.onMeasureResult(bean)
        }
    }

    override val resId: Int
        get() = R.layout.activity_baby_height_measure_result

    override fun initView() {
        presenter.attachView(this)
        baby = UserManager.findById(intent.getLongExtra(EXTRA_BABY_ID, 0L)) ?: UserModel()
        titleBar?.setTitle(baby.nickName)
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter(HeightMeterConstants.ACTION_GET_MEASURE_HEIGHT))
        // An advertising-only meter (internal model 0002) is scanned for the baby here; a linked
        // meter's readings arrive on the same broadcast from the main screen's link.
        val device = DeviceRepository().currentDevice ?: return
        if (device.internalModel == "0002") {
            val heightUser = HeightUser(device.mac, baby.gender, baby.serverId.toString()).apply { model = device.internalModel }
            BroadcastHeightManager.getInstance(this).start(heightUser, false)
            scanStarted = true
        }
    }

    override fun onUploadSuccess() {
        finish()
    }

    override fun onUploadError() {
        showToast(getString(R.string.baby_record_save_failed))
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        if (scanStarted) BroadcastHeightManager.getInstance(this).release()
        super.onDestroy()
    }
}
