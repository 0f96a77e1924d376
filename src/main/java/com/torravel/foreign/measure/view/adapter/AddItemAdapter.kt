package com.torravel.foreign.measure.view.adapter

import com.torravel.foreign.adapter.AmazingAdapter
import com.torravel.foreign.adapter.BaseHolder as HolderConverter

// Appends one extra item (view type 1) after the data when the data is not empty
class AddItemAdapter<T : Any>(datas: List<T> = emptyList(), holderConverterFactory: (viewType: Int) -> HolderConverter<out T>)
  : AmazingAdapter<T, Nothing>(datas, holderConverterFactory, { _, position -> if(!datas.isEmpty() && position == datas.size) 1 else 0 }) {
  // For example, 3 items give a count of 4, with position 3 as the add item. An empty list gives
  // 0.
  override fun getItemCount(): Int = if (data.size > 0) data.size + 1 else 0
  // This must agree with the lambda passed to HolderAdapter.
  override fun getItemViewType(position: Int): Int {
    if (data.size > 0 && position == data.size) {
      return 1
    }
    return 0
  }
}
