package apputil

import android.content.Context
import com.torravel.foreign.service.service.MeasureUploadService
import com.torravel.foreign.user.model.UserManager

/**
 * Starts the upload of the current user's offline measurements.
 */
object UploadServiceHelper {

    fun start(context: Context) {
        val user = UserManager.getCurUser() ?: return
        MeasureUploadService.start(context, user.serverId)
    }
}
