// Stand-in for the MVC list helper library's RefreshView (not served here): the pull-to-refresh view around the list.
package com.torravel.mvchelper.mvc;

import android.view.View;

public interface RefreshView {

    interface OnRefreshListener {
        void onRefresh();
    }

    void setOnRefreshListener(OnRefreshListener listener);

    void finishRefresh();

    /** The list inside the refresh view. */
    View getContentView();

    void startRefresh();

    View getRefreshView();
}
