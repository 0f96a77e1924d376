package com.torravel.foreign.system.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.enerplex.plus.R
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.system.presentation.impl.HeightUnitItem

/**
 * Unit list: each row shows the unit's label and, on the chosen row, a check mark in the theme
 * colour. A tap passes the row's item and position to onItemClick.
 */
class UnitAdapter(private val context: Context,
                  private val themeColor: Int,
                  private val onItemClick: (HeightUnitItem, Int) -> Unit) : RecyclerView.Adapter<UnitAdapter.UnitHolder>() {

    var data: MutableList<HeightUnitItem> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    val items: List<HeightUnitItem>
        get() = data

    fun setItems(list: List<HeightUnitItem>) {
        data = list.toMutableList()
    }

    fun notifyDataChanged() = notifyDataSetChanged()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnitHolder =
            UnitHolder(LayoutInflater.from(context).inflate(R.layout.unit_item, parent, false))

    override fun onBindViewHolder(holder: UnitHolder, position: Int) {
        val item = data[position]
        holder.nameTv.text = item.name
        if (item.isSelected) {
            holder.chooseIv.visibility = View.VISIBLE
            holder.chooseIv.setImageBitmap(ImageUtils.replaceColorPix(context, R.drawable.system_persinalize_themecolor_cricle_red, themeColor))
        } else {
            holder.chooseIv.visibility = View.GONE
        }
        holder.itemView.setOnClickListener { onItemClick(item, holder.adapterPosition) }
    }

    override fun getItemCount(): Int = data.size

    class UnitHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTv = itemView.findViewById<View>(R.id.nameTv) as TextView
        val chooseIv = itemView.findViewById<View>(R.id.chooseIv) as ImageView
    }
}
