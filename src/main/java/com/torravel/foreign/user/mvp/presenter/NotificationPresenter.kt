package com.torravel.foreign.user.mvp.presenter

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseObserver
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.domain.base.http.ApiClient
import com.torravel.foreign.domain.user.net.impl.UserApiImpl
import com.torravel.foreign.user.model.NotificationModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import notification.NotificationsView

/**
 * The notices, a page (newest first) at a time from notices/list.json; the next page holds the
 * ones older than the oldest shown.
 */
class NotificationPresenter(view: NotificationsView) : BasePresenter<NotificationsView>(view) {

    private val api by lazy { UserApiImpl(ApiClient.getInstance()) }
    private val notifications = ArrayList<NotificationModel>()
    private var more = false

    /** The first page, replacing what is shown. */
    fun loadNotifications() {
        load(0, true)
    }

    /** A full last page means older notices may follow. */
    fun hasMore(): Boolean = more

    fun loadMore() {
        load(notifications.last().noticeId, false)
    }

    /** A tapped notice counts as read. */
    fun markRead(notification: NotificationModel) {
        notification.readFlag = 1
        view.onNotificationsChanged()
    }

    private fun load(beforeId: Long, first: Boolean) {
        api.requestNotices(beforeId, PAGE_SIZE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<JsonObject>() {
                override fun onNext(t: JsonObject) {
                    super.onNext(t)
                    val page = t.getAsJsonArray("notices").map { Gson().fromJson(it, NotificationModel::class.java) }
                    if (first) notifications.clear()
                    notifications.addAll(page)
                    more = page.size == PAGE_SIZE
                    if (notifications.isEmpty()) view.onNotificationsEmpty() else view.onNotificationsLoaded(ArrayList(notifications))
                }
            })
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
