/*
 * Supplies a background bitmap on demand for a HistoryHolder: each invoke decodes the
 * choose_background drawable again and passes it, with the holder's background color, to
 * ImageUtils.replaceColorPixExceptWhite, returning that result.
 */
package com.torravel.foreign.history.adapter.holder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.enerplex.plus.R
import com.torravel.foreign.other.image.ImageUtils

internal class BackgroundBitmapProvider : () -> Bitmap {

    private val context: Context
    private val holder: HistoryHolder

    constructor(context: Context, holder: HistoryHolder) {
        this.context = context
        this.holder = holder
    }

    /**
     * The color is read on each call, not when the provider is constructed.
     */
    override fun invoke(): Bitmap {
       val bmp = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.choose_background)
        return ImageUtils.replaceColorPixExceptWhite(bmp, this.holder.getBackgroundColor())
    }
}
