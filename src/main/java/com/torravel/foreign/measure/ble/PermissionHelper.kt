/*
 * Collects permission and system-setting helpers: dialogs that open location,
 * notification-listener or app-details settings from their buttons, checks that read
 * Settings.Secure directly, and RxPermissions-based requests and checks. Each Rx call wraps the
 * activity in a new RxPermissions, and fragment variants first resolve their activity, giving
 * false when none is attached. requestPermissionDetailed chains the grant result into a rationale
 * query, so one PermissionRequest comes back with both its granted and never-ask-again flags set.
 */
package com.torravel.foreign.measure.ble

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.enerplex.plus.R
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.other.widget.dialog.Dialogs
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import ixnoRia.StringUtils

object PermissionHelper {

    @JvmStatic
    fun createLocationSettingsDialog(context: Context): Dialog = Dialogs.Builder()
        .setTitle(R.string.android_ask_open_location_setting)
        .setPositiveButton(context.resources.getString(R.string.sure))
        .setOnButtonClickListener { btnIndex ->
            openLocationSettings(context, btnIndex)
        }
        .setContext(context)
        .build()
        .apply {
            // Shown only if the hosting activity is not finishing; the built dialog is returned
            // either way.
            if (!(context as Activity).isFinishing) {
                show()
            }
        }

    /**
     * Same finishing guard as the settings dialog, but clicks go to the caller's listener.
     */
    @JvmStatic
    fun createLocationPermissionDialog(context: Context, clickListener: BaseDialog.OnDialogClickListener): Dialog {
        return Dialogs.Builder()
                .setMessage(StringUtils.formatWithDoubleArg(context, R.string.android_permission_request_location_before))
                .setPositiveButton(context.resources.getString(R.string.sure))
                .setOnButtonClickListener(clickListener)
                .setContext(context)
                .build().apply {
                    if (!(context as Activity).isFinishing) {
                        show()
                    }
                }
    }

    private fun openLocationSettings(context: Context, btnIndex: Int) {
        when (btnIndex) {
            // Only button index 1 starts the system location settings screen; any other index is
            // ignored.
            1 -> {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                context.startActivity(intent)
            }
        }
    }

    private fun openAppSettings(context: Context, btnIndex: Int) {
        // The package: URI points the details screen at this app rather than at a list of all
        // apps.
        val packageUri = Uri.parse("package:${context.packageName}")
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri)
        context.startActivity(intent)
    }

    @JvmStatic
    fun checkNotificationListenerEnabled(context: Context, callback: (() -> Unit)? = null) {
        // The callback runs only when access is already enabled; the dialog path does not call it.
        if (!isNotificationListenerEnabled(context)) {
            Dialogs.Builder()
                .setMessage(StringUtils.formatWithAppName(context, R.string.android_notification_permission))
                .setButtons(context.getString(R.string.cancel), context.getString(R.string.sure))
                .setOnButtonClickListener { btnIndex ->
                    openNotificationListenerSettings(context, btnIndex)
                }
                .setContext(context)
                .build().show()
        } else {
            callback?.invoke()
        }
    }

    private fun openNotificationListenerSettings(context: Context, btnIndex: Int) {
        // Buttons are set as cancel then sure, and only index 1 opens the listener settings.
        if (btnIndex == 1) {
            val intent = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
            context.startActivity(intent)
        }
    }

    /**
     * 判断通知权限是否开启
     */
    @JvmStatic//兼容java
    fun isNotificationListenerEnabled(context: Context): Boolean {
        val packageName = context.packageName
        // The value is a colon-separated list of flattened component names, e.g.
        // "com.a/com.a.Svc:com.b/.L" gives two entries; null or empty yields false.
        val flat = Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners")
        if (!TextUtils.isEmpty(flat)) {
            val names = flat.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
            names.forEach {
                val cn = ComponentName.unflattenFromString(it)
                // Matching is by package name alone, so any listener service of this app counts;
                // unparsable entries give null and are skipped.
                if (cn != null && TextUtils.equals(packageName, cn.packageName)) {
                    return true
                }
            }
        }
        return false
    }

    //api23以下直接返回false,否则查询是否有允许使用的定位提供者
    @JvmStatic//兼容java
    fun hasNoLocationProviders(context: Context): Boolean {
        // Below API 23 the check is skipped and providers are reported as present.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false
        }
        //获取允许使用的提供者
        val locationProviders = Settings.Secure.getString(context.contentResolver, Settings.Secure.LOCATION_PROVIDERS_ALLOWED)

        //当没有任何地址提供者被允许使用时,默认返回定位服务关闭
        return locationProviders == null || locationProviders.isEmpty()
    }

    /**
     * Emits one Boolean, true only when every listed permission is granted; a new RxPermissions is
     * built on each call.
     */
    fun Activity.requestPermissions(vararg permissions: String): Observable<Boolean> {
        return RxPermissions(this).request(*permissions)
    }

    fun Activity.isPermissionGranted(permission: String): Boolean {
        return RxPermissions(this).isGranted(permission)
    }

    fun Fragment.requestPermissions(vararg permissions: String): Observable<Boolean> {
        // A fragment with no activity emits false without prompting.
        val activity = getActivity() ?: return Observable.just(false)
        return RxPermissions(activity).request(*permissions)
    }

    fun Fragment.isFragmentPermissionGranted(permission: String): Boolean {
        val activity = getActivity() ?: return false
        return RxPermissions(activity).isGranted(permission)
    }

    // 请求详细权限信息，包含是否允许以及是否不再询问
    fun Activity.requestPermissionDetailed(permission: PermissionRequest): Observable<PermissionRequest> {
        val rxPermissions = RxPermissions(this)
        
        // Worked cases: granted gives granted=true, neverAskAgain=false; denied with rationale
        // gives neverAskAgain=false; denied after "don't ask again" gives rationale false, so
        // neverAskAgain=true.
        return rxPermissions.request(permission.permission)
            .flatMap { isGranted ->
                permission.setGranted(isGranted)
                // 如果没有授权，检查是否被永久拒绝
                if (!isGranted) {
                    // 使用shouldShowRequestPermissionRationale判断是否选择了"永不再询问"
                    val shouldShowRationale = rxPermissions.shouldShowRequestPermissionRationale(this, permission.permission)
                    // Passes the rationale Observable on, so the next stage receives the rationale
                    // rather than the grant result.
                    return@flatMap shouldShowRationale
                }
                // Granted requests emit true here, which the next stage turns into
                // neverAskAgain=false.
                Observable.create<Boolean> { emitter ->
                    emitter.onNext(true)
                    emitter.onComplete()
                }
            }
            .flatMap { shouldShowRationale ->
                // shouldShowRationale为false表示用户选择了"永不再询问"
                // shouldShowRationale为true表示用户拒绝了但未选择"永不再询问"
                permission.setNeverAskAgain(!shouldShowRationale)
                // Emits the same PermissionRequest the caller passed in, now carrying both flags.
                Observable.create<PermissionRequest> { emitter ->
                    emitter.onNext(permission)
                    emitter.onComplete()
                }
            }
    }
    
    // 请求权限，单一权限的便捷方法
    fun Activity.requestPermission(permission: String): Observable<PermissionRequest> {
        val permissionRequest = PermissionRequest(permission)
        return requestPermissionDetailed(permissionRequest)
    }

    /**
     * 显示警告对话框，点击后打开应用设置页
     */
    @JvmStatic
    fun showWarningDialog(context: Context, warn: String) {
        // Built non-cancelable; the button handler leads to this app's details settings.
        val dialog = Dialogs.Builder().setMessage(warn)
            .setPositiveButton(context.resources.getString(R.string.sure))
            .setCancelable(false)
            .setContext(context)
            .setOnButtonClickListener { btnIndex ->
                openAppSettings(context, btnIndex)
            }.build()
        dialog.show()
    }

    /** BlePermissions' checks and requests, by activity or fragment. */
    fun isActivityPermissionGranted(activity: Activity, permission: String): Boolean = activity.isPermissionGranted(permission)

    /**
     * Renamed on the JVM because this and the Fragment extension of the same name both compile to
     * (Fragment, String) and would clash; requestPermissionFor below has the same reason.
     */
    @JvmName("isFragmentPermissionGrantedFor")
    fun isFragmentPermissionGranted(fragment: Fragment, permission: String): Boolean = fragment.isFragmentPermissionGranted(permission)

    /**
     * Plain-parameter forwarders to the vararg extensions, callable without extension syntax.
     */
    fun requestActivityPermissions(activity: Activity, vararg permissions: String): Observable<Boolean> = activity.requestPermissions(*permissions)

    fun requestFragmentPermissions(fragment: Fragment, vararg permissions: String): Observable<Boolean> = fragment.requestPermissions(*permissions)

    /** Whether the activity holds the permission (the wrist screens ask by activity). */
    fun hasPermission(activity: Activity, permission: String): Boolean = activity.isPermissionGranted(permission)

    /** Asks for one permission; the answer says whether it was granted. */
    @JvmName("requestPermissionFor")
    fun requestPermission(activity: Activity, permission: String): Observable<PermissionRequest> =
        activity.requestPermission(permission)

    /**
     * Shows the message through the app's ToastUtils; it does not touch permissions.
     */
    fun showToast(context: Context, message: String) {
        com.torravel.foreign.other.toast.ToastUtils.show(context, message)
    }
}
