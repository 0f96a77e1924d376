package com.torravel.foreign.girth.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravanex.tape.model.TapeMeasureResult
import com.dravanex.tape.model.TapeUser
import com.enerplex.plus.R
import com.torravel.foreign.girth.mapper.GirthMapper
import com.torravel.foreign.girth.store.GirthStore
import com.torravel.foreign.girth.widget.GirthRecordDialog
import girth.GirthTypeData
import java.util.Date

/**
 * The girth types (index as GirthConst) to record. Tapping one opens the record dialog for it;
 * the length set there (on the ruler or by the tape) is saved as the user's girth record for that
 * body part, at the time picked in the dialog (now when none was picked).
 */
class GirthListAdapter(private val context: Context, private val userId: Long) :
    RecyclerView.Adapter<GirthListAdapter.Holder>() {

    private var selectedPosition = -1
    private var recordDate: Date? = null
    private var reading: TapeMeasureResult? = null
    private var dialog: GirthRecordDialog? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val nameTv: TextView = view.findViewById(R.id.girthNameTv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_girth_type, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val name = context.getString(GirthTypeData.getNameResMap()[position]!!)
        holder.nameTv.text = when (position) {
            6, 8, 10 -> "L-$name"
            7, 9, 11 -> "R-$name"
            else -> name
        }
        holder.itemView.setOnClickListener { open(holder.adapterPosition) }
    }

    override fun getItemCount(): Int = 12

    /** Opens the record dialog for a body part. */
    fun open(position: Int) {
        selectedPosition = position
        reading = null
        recordDate = null
        val d = dialog ?: GirthRecordDialog(context, this).also { dialog = it }
        d.reset()
        d.setValue(0f, "cm")
    }

    fun getSelectedPosition(): Int = selectedPosition

    fun setRecordDate(date: Date) {
        recordDate = date
    }

    /** A length from the ruler or the tape for the open body part. */
    fun onRulerValueChanged(result: TapeMeasureResult) {
        reading = result
    }

    /** Confirmed: the reading becomes a record of the open body part. */
    fun onRecordDialogClosed(confirmed: Boolean) {
        val result = reading ?: return
        if (!confirmed || selectedPosition < 0) return
        val sample = LinkedHashMap<Int, Float>()
        val units = LinkedHashMap<Int, Int>()
        sample[selectedPosition] = result.value.toFloat()
        units[selectedPosition] = 0
        val record = GirthMapper.buildFromTapeDevice(
            sample, units, TapeUser(userId.toString(), "", "", ""), recordDate ?: Date(), 0f
        )
        GirthStore.saveRecord(record)
    }

    fun onRecordDialogDismissed() {
        reading = null
    }
}
