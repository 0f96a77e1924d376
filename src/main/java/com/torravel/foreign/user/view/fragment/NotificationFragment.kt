/*
 * Shows the notification list in a vertical RecyclerView whose adapter shares the fragment's
 * presenter. Creating the view starts the first load. The presenter answers through
 * onNotificationsLoaded, which hands the list to the adapter, and through onNotificationsChanged,
 * which refreshes it. A scroll listener asks for the next page when a downward scroll comes to
 * rest on the last item. The presenter is built at construction with the fragment as its view, so
 * it exists before the lazy adapter or onCreateView use it.
 */
package com.torravel.foreign.user.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.enerplex.plus.R
import com.torravel.foreign.base.BaseFragment
import com.torravel.foreign.user.model.NotificationModel
import com.torravel.foreign.user.mvp.presenter.NotificationPresenter
import com.torravel.foreign.user.view.adapter.NotificationAdapter
import notification.NotificationsView

/**
 * 消息提醒
 */
class NotificationFragment : BaseFragment<NotificationPresenter, NotificationsView>(), NotificationsView {

    /**
     * Built on first use in onCreateView, when the context and presenter are already set.
     */
    private val mAdapter: NotificationAdapter by lazy { NotificationAdapter(context, presenter!!) }

    override fun onCreateView(context: Context, inflater: LayoutInflater): View {
        val rootView = inflater.inflate(R.layout.fragment_notification, null)
        recycleView = rootView.findViewById(R.id.recycleView)
        recycleView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recycleView.adapter = mAdapter

        // Load the next page once the list has been scrolled down to its last item
        recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Holds only the direction of the latest scroll step, so a final upward step blocks
            // paging even at the end.
            var scrolledDown = false

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // With 20 items the end is reached when position 19 is the last one visible.
                    // With no items both sides are -1, but no downward scroll can happen then.
                    val isEnd = layoutManager!!.findLastVisibleItemPosition() == layoutManager.itemCount - 1
                    if (isEnd && scrolledDown) {
                        if (presenter!!.hasMore()) {
                            presenter!!.loadMore()
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrolledDown = dy > 0
            }
        })


        recycleView.addItemDecoration(mAdapter.itemDecoration)
        presenter!!.loadNotifications()
        return rootView
    }

    override fun onNotificationsLoaded(notifications: List<NotificationModel>) {
        mAdapter.updateNotifications(notifications)
    }

    fun hasUnread(): Boolean {
        // A readFlag of 0 counts as unread. Returns false while nothing has been loaded.
        return mAdapter.notifications.any { it.readFlag == 0 }
    }

    override fun onNotificationsChanged() {
        mAdapter.refresh()
    }

    companion object Factory {
        fun newInstance(): NotificationFragment {
            val fragment = NotificationFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var recycleView: RecyclerView

    override val presenter: NotificationPresenter = NotificationPresenter(this)


}
