/*
 * Feeds a mixed list into AmazingAdapter by pairing two functions. viewTypeFactory maps each
 * item's class to an int, and holderConverterFactory turns that int into the holder that draws the
 * row.
 */
package com.torravel.foreign.measure.view.adapter

import android.content.Context
import com.torravel.foreign.adapter.AmazingAdapter
import com.torravel.foreign.measure.model.CompareHeadModel

class MeasureItemAdapter @JvmOverloads constructor(val context: Context, val isPregnantWomen: Int = 0) : AmazingAdapter<Any, Any>(
        holderConverterFactory = { it ->
            when (it) {
                // These numbers must match viewTypeFactory below; for example, a DescModel gives 3
                // and so gets a DescHolder.
                0 -> HeadHolder(context)
                1 -> CompareItemAdapter(context, isPregnantWomen)
                2 -> ShareImageHolder(context)
                3 -> DescHolder()
                else -> CompareItemAdapter(context, isPregnantWomen)
            }
        },
        // maps each item to the view type used by createItemHolder
        viewTypeFactory = { data: Any, index: Int ->
            when (data) {
                is CompareHeadModel -> 0
                is ShareImageBean -> 2
                is DescModel -> 3
                else -> 1
            }
        }
)
