/*
 * Wraps runtime permission requests made through RxPermissions, mostly for location, with dialogs
 * that explain a request beforehand, warn after a denial and open the app or location settings.
 * The shared grantedMap holds the time each permission was last requested, and a request for the
 * same permission within 10 seconds of that time is skipped, so repeated calls do not stack system
 * prompts. requestPermissionWithRationale shows an explanation first when one is given, and the
 * confirm click goes through retryPermissionRequest into requestPermission, which does the actual
 * request and reports the result on the main thread. Coarse location is always checked and
 * requested together with fine location.
 */
package com.torravel.foreign.measure.ble

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.enerplex.plus.R
import com.torravel.foreign.base.BaseObserver
import com.torravel.foreign.other.widget.dialog.Dialogs
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import logging.LogUtils as AppLog
import ixnoRia.StringUtils

@Deprecated("没被引用而标记为废弃，权限相关应该有其它类处理")
public object LocationPermission {

  /**
   * @Description: 存储已经请求过的权限记录
   */
  val grantedMap = HashMap<String, Long>()

  /**
   * The dialog cannot be cancelled, and any button click opens this app's details settings page,
   * because openAppSettings ignores the button index.
   */
  @JvmStatic
  fun showWarnDialog(context: Context, warn: String) {
    Dialogs
      .Builder()
      .setMessage(warn)
      .setPositiveButton(context.resources.getString(R.string.sure))
      .setCancelable(false)
      .setContext(context)
      .setOnButtonClickListener {
        openAppSettings(context, it)
      }
      .build()
      .show()
  }

  private fun openAppSettings(context: Context, it: Int) {
    val packageURI = Uri.parse("package:" + context.packageName)
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI)
    context.startActivity(intent)
  }

  /**
   * 直接申请粗略定位和精确定位权限
   * @param activity 活动上下文
   * @param callback 回调函数
   */
  @JvmStatic
  fun requestLocationPermissions(activity: Activity, callback: (Boolean) -> Unit) {
    // RxPermissions emits one Boolean that is true only when both permissions are granted; this
    // path bypasses grantedMap and the 10-second throttle.
    RxPermissions(activity)
      .request(
        android.Manifest.permission.ACCESS_COARSE_LOCATION,
        android.Manifest.permission.ACCESS_FINE_LOCATION
      )
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(object : BaseObserver<Boolean>() {
        override fun onNext(t: Boolean) {
          if (t) {
            callback(true)
          } else {
            callback(false)
          }
        }
      })
  }

  /**
   * 请求定位权限
   * @param activity 活动上下文
   * @param forceCall 强制调用
   * @param callback 回调函数
   */
  @JvmStatic
  fun requestLocation(activity: Activity, forceCall: Boolean = false, callback: (Boolean) -> Unit) {
    AppLog.debug("尝试申请定位权限")
    // The explanation text is shown before the request, and the app-name message is used as the
    // warning after a denial.
    val requestResult =
      requestPermissionWithRationale(
        android.Manifest.permission.ACCESS_COARSE_LOCATION,
        activity,
        activity.resources.getString(R.string.android_permission_request_location_before),
        StringUtils.formatWithAppName(
          activity,
          R.string.android_permission_request_location_after
        )
      ) {
        callback(it)
      }
    // requestPermissionWithRationale returns false only when it was throttled, and then it never
    // calls callback; forceCall lets the caller still receive false in that case.
    if (forceCall && !requestResult) {
      callback(false)
    }
  }

  /**
   * 请求函数权限,无需显示说明对话框
   * @param permission 需要申请的权限
   * @param activity 当前的活动
   * @param warn 权限被拒绝后显示的提示，为空则不提示
   * @param callback 申请权限的回调
   */
  @JvmStatic
  fun requestPermission(
    permission: String, activity: Activity,
    warn: String? = null, callback: (Boolean) -> Unit
  ) {
    val rxPermissions = RxPermissions(activity)
    // For coarse location the permission only counts as held when fine location is also granted.
    var has = rxPermissions.isGranted(permission)
    if (permission == android.Manifest.permission.ACCESS_COARSE_LOCATION) {
      has =
        rxPermissions.isGranted(permission)
          && rxPermissions.isGranted(android.Manifest.permission.ACCESS_FINE_LOCATION)
    }

    if (has) {
      callback(true)
    } else {
      // Inside the 10-second window the call returns without invoking callback at all.
      if (isRequestedRecently(permission)) {
        AppLog.debug("刚才 已经申请过权限了")
      } else {
        // The time is stored before requesting, so a second call made while the system prompt is
        // still open gets throttled.
        grantedMap[permission] = System.currentTimeMillis()
        var observable = rxPermissions.request(permission)
        if (permission == android.Manifest.permission.ACCESS_COARSE_LOCATION) {
          observable = rxPermissions.request(
            permission,
            android.Manifest.permission.ACCESS_FINE_LOCATION
          )
        }
        observable.observeOn(AndroidSchedulers.mainThread())
          .subscribe(object : BaseObserver<Boolean>() {
            override fun onNext(t: Boolean) {
              if (t) {
                callback(true)
              } else {
                if (permission == android.Manifest.permission.ACCESS_COARSE_LOCATION
                  || permission == android.Manifest.permission.ACCESS_FINE_LOCATION
                ) {
                  AppLog.debug("申请蓝牙定位权限失败")
                }
                callback(false)
                // The warning dialog appears only after a denial and only when warn is non-null.
                if (warn != null) {
                  showWarnDialog(activity, warn)
                }
              }
            }
          })
      }
    }
  }

  /**
   * 判断权限是否最近已申请过
   * @param s 权限名
   * @return 是否最近已申请
   */
  @JvmStatic
  private fun isRequestedRecently(s: String): Boolean {
    // A missing entry means the permission was never requested. Example: stored at 5000 ms and
    // checked at 12000 ms gives 7000, under 10000, so true; checked at 16000 ms it is false.
    val preTime = grantedMap[s]?:return false
    val nowTime = System.currentTimeMillis()
    AppLog.debug("上一次时间:$preTime 现在:$nowTime 差值:${nowTime - preTime}")
    return Math.abs(System.currentTimeMillis() - preTime) < 10000
  }

  /**
   * 检查位置服务是否被禁用
   * @param context 上下文
   * @return 是否禁用定位服务
   */
  @JvmStatic
  fun isLocationDisabled(context: Context): Boolean {
    // API 23及以上
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // 已授权的提供者应包含在逗号分隔的列表中。
      val providers = Settings.Secure.getString(
        context.contentResolver,
        Settings.Secure.LOCATION_PROVIDERS_ALLOWED
      )
      // A null or empty provider list is reported as disabled; below API 23 the method always
      // reports location as enabled.
      return providers == null || providers.isEmpty()
    }
    return false
  }

  /**
   * 显示定位设置对话框
   * @param context 上下文
   * @return Dialog 对话框
   */
  @JvmStatic
  fun showLocationSettingsDialog(context: Context): Dialog {
    val dialog = Dialogs.Builder()
      .setTitle(R.string.android_ask_open_location_setting)
      .setPositiveButton(context.resources.getString(R.string.sure))
      .setOnButtonClickListener {
        this.openLocationSettings(context, it)
      }
      .setContext(context)
      .build()
    // The cast requires context to be an Activity; the dialog is returned even when it was not
    // shown because the activity is finishing.
    if (!(context as android.app.Activity).isFinishing)
      dialog.show()
    return dialog
  }

  private fun openLocationSettings(context: Context, i: Int) {
    // Only a click reported with index 1 opens the system location settings; any other index does
    // nothing.
    if (i == 1) {
      val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
      context.startActivity(intent)
    }
  }

  /**
   * @Description: 请求函数权限
   * @param permission 需要申请的权限
   * @param activity 当前的活动
   * @param explain 申请权限前需要的说明
   * @param warn 权限被拒绝后的提示消息
   * @param callback 申请权限的回调
   * @return 最近已申请过时返回 false
   */
  @JvmStatic
  fun requestPermissionWithRationale(
    permission: String,
    activity: Activity,
    explain: String? = null,
    warn: String? = null,
    callback: (Boolean) -> Unit
  ): Boolean {
    val rxPermissions = RxPermissions(activity)
    var has = rxPermissions.isGranted(permission)
    if (permission == android.Manifest.permission.ACCESS_COARSE_LOCATION) {
      has =
        rxPermissions.isGranted(permission)
          && rxPermissions.isGranted(android.Manifest.permission.ACCESS_FINE_LOCATION)
    }

    // Returns true with an immediate callback(true) when already granted, and false without any
    // callback when throttled.
    if (has) {
      callback(true)
      return true
    } else if (isRequestedRecently(permission)) {
      return false
    } else if (activity.shouldShowRequestPermissionRationale(permission)) {
      if (explain != null) {
        // Storing the time here stops another call from opening a second explanation dialog while
        // this one is showing.
        grantedMap[permission] = System.currentTimeMillis()
        Dialogs.Builder()
          .setMessage(explain)
          .setPositiveButton(activity.resources.getString(R.string.sure))
          .setCancelable(false)
          .setContext(activity)
          .setOnButtonClickListener {
            retryPermissionRequest(permission, activity, warn, callback, it)
          }
          .build().show()
      } else {
        requestPermission(permission, activity, warn, callback)
      }
    } else if (explain != null) {
      // The explanation is shown first and the permission is requested once it is confirmed.
      grantedMap[permission] = System.currentTimeMillis()
      // With explain given, the same confirm-then-request dialog is shown whether or not the
      // system asks for a rationale.
      Dialogs.Builder()
        .setMessage(explain)
        .setPositiveButton(activity.resources.getString(R.string.sure))
        .setContext(activity)
        .setCancelable(false)
        .setOnButtonClickListener { retryPermissionRequest(permission, activity, warn, callback, it) }
        .build().show()
    } else {
      requestPermission(permission, activity, warn, callback)
    }
    // True here only means a dialog or request was started; the grant result arrives later through
    // callback.
    return true
  }

  private fun retryPermissionRequest(
    permission: String,
    activity: Activity,
    warn: String?,
    callback: (Boolean) -> Unit,
    i: Int
  ) {
    // Resetting to 0 makes isRequestedRecently return false; otherwise the timestamp stored before
    // the dialog would block the request inside requestPermission.
    grantedMap[permission] = 0
    requestPermission(permission, activity, warn, callback)
  }

  private fun ignoreResult(i: Int) {
    // 点击后不做处理
  }

  @JvmStatic
  fun isPermissionGranted(activity: Activity, permission: String): Boolean {
    return RxPermissions(activity).isGranted(permission)
  }

  /**
   * 清除所有请求记录，允许重新请求权限
   */
  @JvmStatic
  fun clearRequestRecords() {
    // After clearing, the next request for any permission proceeds at once instead of waiting out
    // the 10-second window.
    grantedMap.clear()
  }
}
