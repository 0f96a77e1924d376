package com.torravel.foreign.base

import android.content.Context
import android.os.Environment
import android.widget.Toast
import com.enerplex.plus.R
import java.io.File

/** Export of a file the app wrote (a comparison's CSV) to the device's public Downloads folder. */
object FileShareUtils {

    /** Copies the file into Downloads under its own name and says where it went; returns the copy. */
    @JvmStatic
    fun exportFile(context: Context, filePath: String): File {
        val source = File(filePath)
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        dir.mkdirs()
        val target = source.copyTo(File(dir, source.name), overwrite = true)
        Toast.makeText(context, context.getString(R.string.export_file_saved, target.absolutePath), Toast.LENGTH_SHORT).show()
        return target
    }
}
