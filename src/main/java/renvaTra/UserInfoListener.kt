/*
 * View callbacks for when the user model is updated or cleared.
 */
package renvaTra

import com.torravel.foreign.user.model.UserModel
import mvp.BaseView

interface UserInfoListener : BaseView {
    fun onUserUpdated(userModel: UserModel)
    fun onUserCleared()
}
