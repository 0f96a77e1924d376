/*
 * Triggers paging for a RecyclerView with a LinearLayoutManager. Each scroll event compares the
 * item count and first visible position against a threshold, then calls onLoadMore with the next
 * page number. It then blocks further calls until the item count grows by more than one.
 * Subclasses may also observe changes of the first visible position.
 */
package com.torravel.foreign.other.widget.recycleview.scrolllistener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls {@link #onLoadMore(int)} with the next page number once the list is scrolled close to its end.
 */
public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {


    public static String TAG = "ener0Oenerenero";

    private LinearLayoutManager layoutManager;
    private int previousTotalItemCount = 0;
    private boolean loading = true;
    private int visibleThreshold = 1;
    int firstVisibleItem, visibleItemCount, totalItemCount;

    private int currentPage = 1;

    public LoadMoreScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        int firstItem = layoutManager.findFirstVisibleItemPosition();

        if (firstItem != firstVisibleItem) {
            firstVisibleItem = firstItem;
            onFirstVisibleItemChanged(firstVisibleItem);
        }

        // While loading, more than one new item must arrive to unlock: with a previous count of
        // 20, a total of 21 keeps waiting and 22 unlocks.
        if (loading) {
            if (totalItemCount > previousTotalItemCount + 1) {
                //表示响应了刷新请求了
                loading = false;
                previousTotalItemCount = totalItemCount;
            }
        }
        // Example: 20 items, 5 on screen and first visible 14 give 15 <= 15, so page 2 is
        // requested when the page started at 1.
        if (!loading && (totalItemCount - visibleItemCount)
                <= (firstVisibleItem + visibleThreshold )) {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }

    }

    /**
     * Clears only the counts compared in onScrolled; currentPage and the loading flag keep their
     * values.
     */
    public void reset(){
        this.visibleThreshold = 1;
        this.totalItemCount = 0;
        this.visibleItemCount = 0;
        this.firstVisibleItem = 0;
        previousTotalItemCount = 0;
    }
    public abstract void onLoadMore(int nextPage);

    public void setLoading() {
        loading = true;
    }

    public void onFirstVisibleItemChanged(int firstVisibleItem) {

    }

}
