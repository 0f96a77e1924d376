package com.torravel.foreign.user.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.File
import java.net.URL

/** Avatars given as web addresses (from a third-party sign-in). */
object AvatarUtils {

    @JvmField
    val instance = this

    /**
     * Downloads the avatar into the app's cache and hands back the local path on the main thread;
     * when the download fails, the address is handed back unchanged.
     */
    fun downloadAvatar(context: Context, url: String, callback: (String) -> Unit) {
        val target = File(context.cacheDir, "avatar_${System.currentTimeMillis()}.jpg")
        Thread {
            val result = try {
                URL(url).openStream().use { input -> target.outputStream().use { input.copyTo(it) } }
                target.absolutePath
            } catch (e: Exception) {
                url
            }
            Handler(Looper.getMainLooper()).post { callback(result) }
        }.start()
    }

    /**
     * Makes the picked photo ready to go up as the avatar: shrinks it (Luban) and hands back the
     * local path of the file to send, on the main thread.
     */
    fun uploadAvatar(context: Context, path: String, callback: callback.ResultCallback<String, Unit>) {
        ImageZipUtil.compressImage(context, path) { file ->
            Handler(Looper.getMainLooper()).post { callback.onResult(file) }
        }
    }
}
