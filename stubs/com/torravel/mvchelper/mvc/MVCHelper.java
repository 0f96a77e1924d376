// Stand-in for the MVC list helper library's MVCHelper (not served here): loads pages from a data source into a data adapter, driven by a refresh view; the next page loads when the list is scrolled to its end.
package com.torravel.mvchelper.mvc;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Loads pages into the adapter from an asynchronous source or a blocking helper, whichever was set
 * last, since each setter clears the other. Each load cancels the running one first, and results
 * are posted to the main thread, where a refresh replaces the adapter's data and a later page is
 * added after it. Scrolling a RecyclerView down to its end calls loadMore, which loads only while
 * the source has more and no load is running.
 */
public class MVCHelper<DATA> {

    private final RefreshView refreshView;
    private final OnItemListeners.OnItemClickListener onItemClickListener;
    private final OnItemListeners.OnItemLongClickListener onItemLongClickListener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AsyncDataSource<DATA> dataSource;
    private DataHelper<DATA> dataHelper;
    private DataAdapter<DATA> adapter;
    private Cancelable running;
    private volatile boolean loading;

    public MVCHelper(RefreshView refreshView) {
        this(refreshView, null, null);
    }

    public MVCHelper(RefreshView refreshView, OnItemListeners.OnItemClickListener onItemClickListener,
                     OnItemListeners.OnItemLongClickListener onItemLongClickListener) {
        this.refreshView = refreshView;
        this.onItemClickListener = onItemClickListener;
        this.onItemLongClickListener = onItemLongClickListener;
        refreshView.setOnRefreshListener(this::refresh);
        View content = refreshView.getContentView();
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
    }

    public void setDataSource(AsyncDataSource<DATA> dataSource) {
        this.dataSource = dataSource;
        this.dataHelper = null;
    }

    public void setDataHelper(DataHelper<DATA> dataHelper) {
        this.dataHelper = dataHelper;
        this.dataSource = null;
    }

    /** Shows the adapter in the refresh view's list when it is a list adapter of that kind. */
    public void setAdapter(DataAdapter<DATA> adapter) {
        this.adapter = adapter;
        View content = refreshView.getContentView();
        if (content instanceof RecyclerView && adapter instanceof RecyclerView.Adapter) {
            ((RecyclerView) content).setAdapter((RecyclerView.Adapter<?>) adapter);
        } else if (content instanceof AbsListView && adapter instanceof ListAdapter) {
            ((AbsListView) content).setAdapter((ListAdapter) adapter);
        }
    }

    public DataAdapter<DATA> getAdapter() {
        return adapter;
    }

    public OnItemListeners.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public OnItemListeners.OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Loads the first page again; it replaces what the adapter shows. */
    public void refresh() {
        load(true);
    }

    /** Loads the next page when the source has more. */
    public void loadMore() {
        boolean more = dataSource != null ? dataSource.hasMore() : dataHelper != null && dataHelper.hasMore();
        if (more && !loading) {
            load(false);
        }
    }

    public void cancel() {
        if (running != null) {
            running.cancel();
            running = null;
        }
        loading = false;
    }

    public void destroy() {
        cancel();
    }

    private void load(final boolean isRefresh) {
        cancel();
        loading = true;
        final ResponseSender<DATA> sender = new ResponseSender<DATA>() {
            @Override
            public void sendData(final DATA data) {
                main.post(() -> {
                    loading = false;
                    if (adapter != null) {
                        adapter.setData(data, isRefresh);
                    }
                    refreshView.finishRefresh();
                });
            }

            @Override
            public void sendError(Exception exception) {
                main.post(() -> {
                    loading = false;
                    refreshView.finishRefresh();
                });
            }
        };
        if (dataSource != null) {
            try {
                running = isRefresh ? dataSource.refresh(sender) : dataSource.loadMore(sender);
                if (running == null) {
                    loading = false;
                    refreshView.finishRefresh();
                }
            } catch (Exception e) {
                sender.sendError(e);
            }
        } else if (dataHelper != null) {
            final DataHelper<DATA> helper = dataHelper;
            new Thread(() -> {
                try {
                    sender.sendData(isRefresh ? helper.refresh() : helper.loadMore());
                } catch (Exception e) {
                    sender.sendError(e);
                }
            }).start();
        } else {
            loading = false;
        }
    }
}
