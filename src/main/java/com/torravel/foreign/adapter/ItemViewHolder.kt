package com.torravel.foreign.adapter

import androidx.recyclerview.widget.RecyclerView

/** The list's row: the holder that made the row's view and binds the row's data to it. */
class ItemViewHolder(val holder: BaseHolder<Any?>) : RecyclerView.ViewHolder(holder.view)
