/*
 * Callback that ObservableScrollView invokes with the view and its new and old scroll offsets.
 */
package com.torravel.foreign.scrollview;

import android.view.View;

public interface ScrollViewListener {
    void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy);
}
