/*
 * The callbacks the manage-scale-users presenter needs: the list, its empty state, removal of one
 * user and a failed unbind.
 */
package com.torravel.foreign.user.presentaion

import android.content.Context
import com.torravel.foreign.base.BasePresenter
import model.ScaleUserInfo

/** The manage-scale-users screen, as its presenter sees it. */
interface ManageScaleUserView : BasePresenter.View {

    val context: Context

    fun showScaleUsers(scaleUsers: List<ScaleUserInfo>)

    fun showEmptyView()

    fun removeScaleUser(userId: String)

    fun showUnbindFailed()
}
