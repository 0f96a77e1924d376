/*
 * Compresses one image with Luban into the app's external cache directory and reports a path
 * through the callback asynchronously. If compression fails, the callback gets the original path
 * instead, so callers get a path on both the success and error routes.
 */
package com.torravel.foreign.user.utils

import android.content.Context
import android.util.Log
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * Description ${图片压缩工具类 = ImageZipUtil.kt}
 */
object ImageZipUtil {
    private val TAG = "ImageZipUtil"
    fun compressImage(ctx: Context, path: String, method: (path: String) -> Unit) {
        var file = ""

        Luban.with(ctx)
                .load(File(path))
                .ignoreBy(40)
                .setTargetDir(ctx.externalCacheDir?.absolutePath)
                .filter { path -> path.isNotEmpty() }
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {}

                    override fun onSuccess(file1: File) {
                        file = file1.absolutePath
                        Log.e(TAG, "压缩图片成功 file---------$file")
                        method(file)
                    }

                    override fun onError(e: Throwable?) {
                        Log.e(TAG, "压缩图片出错$e")
                        // Falls back to the untouched source path so the caller can go on without
                        // compression.
                        method(path)
                    }
                }).launch()
    }
}
