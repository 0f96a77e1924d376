package com.torravel.foreign.user.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dravanex.scale.model.ScaleMeasuredBean
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.domain.measure.repository.DeviceRepository
import com.torravel.foreign.measure.MeasureUnitUtils
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.measure.store.MeasuredDataStore
import com.torravel.foreign.service.service.MeasureUploadService
import com.torravel.foreign.user.model.UserManager
import o00O0Ooo.ScaleBroadcastAction
import velderel.HeightMeterConstants

/**
 * Weighing a baby with help (weighing mode 0): the scale's first reading is the adult alone, the
 * second the adult holding the baby; the baby's weight is the difference. The weight is saved as
 * the baby's record and uploaded, the baby's pages are told (broadcast_baby_measure_data_update), and
 * the growth record screen opens with the weight.
 */
open class BabyMeasureActivity : BaseActivity() {

    /** Readings the measurement needs: adult alone, then adult with the baby. */
    protected open val steps = 2

    private val weights = arrayListOf<Float>()

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val bean = intent.getSerializableExtra(ScaleBroadcastAction.EXTRA_MEASURED_DATA) as? ScaleMeasuredBean ?: return
            onWeight(bean.data.weight.toFloat(), bean.data.mac ?: "")
        }
    }

    override val resId: Int
        get() = R.layout.activity_baby_measure

    override fun initView() {
        // With a height meter bound, the baby is measured on it instead.
        if (DeviceRepository().currentDevice?.scaleName == HeightMeterConstants.DEVICE_NAME) {
            startActivity(BabyHeightMeasureResultActivity.createIntent(this, intent.getLongExtra(EXTRA_BABY_ID, 0L)))
            finish()
            return
        }
        titleBar?.setTitle(getString(R.string.TabBar_measuring))
        showStep()
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter(ScaleBroadcastAction.BROADCAST_GET_REAL_TIME_DATA))
    }

    private fun showStep() {
        val hint = when {
            steps == 1 -> R.string.baby_measure_self_step
            weights.isEmpty() -> R.string.baby_measure_adult_step
            else -> R.string.baby_measure_baby_step
        }
        findViewById<TextView>(R.id.babyMeasureHintTv).setText(hint)
        findViewById<TextView>(R.id.babyMeasureWeightTv).text =
            if (weights.isEmpty()) "" else MeasureUnitUtils.formatWeightWithUnit(weights.last(), this)
    }

    private fun onWeight(weight: Float, mac: String) {
        weights.add(weight)
        if (weights.size < steps) {
            showStep()
            return
        }
        val babyWeight = if (steps == 2) weights[1] - weights[0] else weights[0]
        val baby = UserManager.findById(intent.getLongExtra(EXTRA_BABY_ID, 0L)) ?: return
        val data = MeasuredDataModel()
        data.setUserMeasurement(baby, babyWeight, 0f, System.currentTimeMillis(), 0)
        data.mac = mac
        MeasuredDataStore.measuredDataDao.insert(MeasuredDataStore.modelMapper.toData(data))
        MeasureUploadService.start(this, data.userId)
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("broadcast_baby_measure_data_update")
            .putExtra("extra_baby_measure_data", data))
        // The weight goes on into the baby's growth record (date, height, head, photo).
        startActivity(BabyRecordActivity.createIntent(this, baby.serverId, babyWeight))
        finish()
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        super.onDestroy()
    }

    companion object {
        const val EXTRA_BABY_ID = "extra_baby_id"

        fun createIntent(context: Context, babyId: Long): Intent =
            Intent(context, BabyMeasureActivity::class.java).putExtra(EXTRA_BABY_ID, babyId)
    }
}
