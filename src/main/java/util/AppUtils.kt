package util

import android.content.Context
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl

object AppUtils {

    /** A push token is sent to the backend only for a signed-in owner, whose account it belongs to. */
    @JvmStatic
    fun canUploadToken(context: Context): Boolean = UserRepositoryImpl().hasOwnerUser()
}
