/*
 * Sends Firebase Analytics events tagged with the device brand and model and the OS release and
 * SDK level, plus any string pairs the caller passes. Page-load failures become events named after
 * the last path segment of the URL.
 */
package com.torravel.foreign.firebaseutil

import android.content.Context
import android.os.Build
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsUtil{

    @JvmStatic
    fun logEvent(context: Context?, eventId:String?, vararg args: Pair<String, String>){
        // A null context or event id drops the event without logging anything.
        if(context == null){
            return
        }

        if (eventId==null){
            return
        }
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val params = Bundle()
        params.putString("cellphone_type", "${Build.BRAND} ${Build.MODEL}")
        params.putString("system_type", "${Build.VERSION.RELEASE}_${Build.VERSION.SDK_INT}")

        // Caller pairs are added after the device keys, so a pair named "cellphone_type" or
        // "system_type" replaces that value.
        args.forEach {
            params.putString(it.first,it.second)
        }
        firebaseAnalytics.logEvent(eventId, params)
    }


    /** A page that failed to load, as an event named after it (see toErrorKey). */
    @JvmStatic
    fun logWebError(context: Context?, url: String) {
        logEvent(context, toErrorKey(url))
    }

    fun toErrorKey(url:String):String{
        val key = url.split("?")[0].split("/")
        val key2 = key[key.size-1].split("?")
        return "error_${key2[0]}"
    }
}
