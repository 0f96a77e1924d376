/*
 * Builds one PDF from a list of bitmaps and writes it to the given path. Each bitmap gets its own
 * page, sized to the bitmap in pixels and numbered from 1.
 */
package com.torravel.foreign.server.utils

import android.graphics.Bitmap
import android.graphics.pdf.PdfDocument
import java.io.FileOutputStream

/**
 * Writes images to a PDF, one page per image at the image's size.
 */
object PdfUtils {

    fun createPdf(bitmaps: List<Bitmap>, path: String) {
        val document = PdfDocument()
        try {
            bitmaps.forEachIndexed { index, bitmap ->
                val info = PdfDocument.PageInfo.Builder(bitmap.width, bitmap.height, index + 1).create()
                val page = document.startPage(info)
                page.canvas.drawBitmap(bitmap, 0f, 0f, null)
                document.finishPage(page)
            }
            FileOutputStream(path).use { document.writeTo(it) }
        } finally {
            // The finally block closes the document even when drawing or writing throws.
            document.close()
        }
    }
}
