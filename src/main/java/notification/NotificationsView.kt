package notification

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.user.model.NotificationModel

interface NotificationsView : BasePresenter.View {
    fun onNotificationsLoaded(list: List<NotificationModel>)
    /**
     * Nothing in this type stops onNotificationsLoaded from also receiving an empty list.
     */
    fun onNotificationsEmpty()
}
