/*
 * Supplies the title_bar_height dimension resource, in pixels, as an Int.
 */
package com.torravel.foreign.titlebar

import android.content.Context
import com.enerplex.plus.R

internal class TitleBarHeight(
    private val context: Context
) : () -> Int {

    override
    fun invoke(): Int {
        // toInt truncates rather than rounds, so 112.5 pixels yields 112.
        return context.resources.
            getDimension(R.dimen.title_bar_height).toInt()
    }

}
