package com.torravel.foreign.server.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.util.Base64
import com.torravel.foreign.base.BaseApplication
import java.io.File
import java.io.FileOutputStream

/**
 * Files for the local server: decodes the images H5 pages send and saves them.
 */
object FileUtils {

    /** Decodes a Base64 image, with or without a "data:...;base64," prefix. */
    fun decodeBitmap(content: String): Bitmap {
        val data = content.substringAfter("base64,")
        val bytes = Base64.decode(data, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    /** Where saved images and reports go: the app's own documents folder. */
    fun getSaveDir(): File {
        val context = BaseApplication.appContext
        return context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) ?: File(context.filesDir, "documents")
    }

    fun getTempFilePath(name: String): String =
            File(BaseApplication.appContext.cacheDir, name).absolutePath

    fun saveBitmap(path: String, bitmap: Bitmap) {
        FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    }

    fun deleteFile(path: String?) {
        if (path != null) File(path).delete()
    }
}
