package notification

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.user.model.NotificationModel

interface NotificationsView : BasePresenter.View {
    fun onNotificationsLoaded(list: List<NotificationModel>)
    /** No notices: the list is shown empty. */
    fun onNotificationsEmpty() = onNotificationsLoaded(emptyList())

    /** A shown notice changed (read). */
    fun onNotificationsChanged()
}
