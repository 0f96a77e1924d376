package apputil

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens this app's page in the store app, else the store's web page; does nothing when neither
 * resolves (as UpgradeActivity.openAppStore).
 */
object MarketHelper {

    @JvmStatic
    fun openMarket(context: Context) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (intent.resolveActivity(context.packageManager) == null) {
                intent.data = Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
            }
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }
        } catch (e: Exception) {
        }
    }
}
