/*
 * Collects one growth record for a baby and hands it to the presenter. initView fills
 * measureDataModel from the intent (the baby id and an optional weight) and from today's date. The
 * date picker, photo picker and save button then update that model. Save reads the three number
 * fields, the current time and the picked photo's file name into it and calls saveRecord. The
 * presenter answers through onSaveSuccess, which closes the screen, or onSaveFailed, which keeps
 * it open and shows a toast.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.dravanex.datepicklibarary.DatePickerDialog
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.measure.model.BabyMeasureDataModel
import com.torravel.foreign.other.image.PhotoHandler
import com.torravel.foreign.other.image.SelectPhotoTaskAdapter
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.user.model.UserModel
import renvaTra.BabyRecordView
import java.util.Calendar
import java.util.Date

/**
 * A baby's growth record: date (not before the birthday), weight, height, head circumference and
 * a photo; saved through BabyRecordPresenterImpl (to the backend with a signed-in owner, else here).
 */
class BabyRecordActivity : BaseActivity(), BabyRecordView {

    /** The record's day; BabyDateSetListener sets it with the label and recordTimestamp. */
    var selectedDate: Date = Date()

    /**
     * One model per screen, filled in place by initView, the date listener and save; a second save
     * sends the same object again with any newer field values.
     */
    val measureDataModel = BabyMeasureDataModel()

    private val presenter by lazy { BabyRecordPresenterFactory() }
    private val photoHandler by lazy { PhotoHandler(this, null) }
    private lateinit var photoAdapter: SelectPhotoTaskAdapter.AvatarSelectTaskAdapter

    override val resId: Int
        get() = R.layout.activity_baby_record

    override fun initView() {
        presenter.attachView(this)
        // An unknown id falls back to an empty UserModel, so the screen still opens, and its
        // serverId becomes the record's userId.
        val baby = UserManager.findById(intent.getLongExtra(EXTRA_BABY_ID, 0L)) ?: UserModel()
        titleBar?.setTitle(baby.nickName)
        measureDataModel.userId = baby.serverId
        measureDataModel.weight = intent.getFloatExtra(EXTRA_WEIGHT, 0f)
        measureDataModel.picture = ""
        measureDataModel.mac = ""
        // recordTimestamp holds the record's day as seconds at the start of that day, while
        // timestamp, set on save, holds the moment of saving.
        measureDataModel.recordTimestamp = DateUtils.getDayStartSeconds(selectedDate)
        val dateTv = findViewById<TextView>(R.id.recordDateTv)
        dateTv.text = DateUtils.formatDateYmd(selectedDate)
        // Only a positive weight passed in from the measuring screen is shown in the field; 0
        // leaves the field empty.
        if (measureDataModel.weight > 0) {
            findViewById<EditText>(R.id.recordWeightEt).setText(measureDataModel.weight.toString())
        }
        dateTv.setOnClickListener {
            val c = Calendar.getInstance().apply { time = selectedDate }
            // The picker opens on the current selectedDate; a baby with no birthday passes
            // Date(0), the epoch start, as the birthday.
            DatePickerDialog.Builder(BabyDateSetListener(baby.birthday ?: Date(0), this),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
                .build().showDialog(supportFragmentManager, "baby_record_date")
        }
        photoAdapter = SelectPhotoTaskAdapter.AvatarSelectTaskAdapter(this, findViewById<ImageView>(R.id.recordPictureIv))
        findViewById<ImageView>(R.id.recordPictureIv).setOnClickListener { photoHandler.beginSelectPhoto(photoAdapter) }
        findViewById<TextView>(R.id.recordSaveBtn).setOnClickListener {
            // Blank or unparsable fields are read as 0 by valueOf; for example, "3.5" gives 3.5f
            // and "abc" gives 0f.
            measureDataModel.weight = valueOf(R.id.recordWeightEt)
            measureDataModel.height = valueOf(R.id.recordHeightEt)
            measureDataModel.headline = valueOf(R.id.recordHeadEt)
            // The moment of saving, in seconds, kept apart from the record's day.
            measureDataModel.timestamp = System.currentTimeMillis() / 1000
            measureDataModel.picture = photoAdapter.targetFilename
            presenter.saveRecord(measureDataModel)
        }
    }

    private fun valueOf(id: Int): Float = findViewById<EditText>(id).text.toString().toFloatOrNull() ?: 0f

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands every result to photoHandler, which started the photo selection when the picture
        // was tapped.
        photoHandler.onActivityResult(requestCode, resultCode, data)
    }

    override fun onSaveSuccess() {
        finish()
    }

    override fun onSaveFailed() {
        showToast(getString(R.string.baby_record_save_failed))
    }

    companion object {
        const val EXTRA_BABY_ID = "extra_baby_id"
        const val EXTRA_WEIGHT = "extra_weight"

        /** [weight] in kg, 0 when the record starts empty. */
        fun createIntent(context: Context, babyId: Long, weight: Float): Intent =
            Intent(context, BabyRecordActivity::class.java).putExtra(EXTRA_BABY_ID, babyId).putExtra(EXTRA_WEIGHT, weight)
    }
}
