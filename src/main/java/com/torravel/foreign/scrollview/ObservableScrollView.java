/*
 * ScrollView that forwards every scroll offset change to one optional ScrollViewListener, passing
 * itself with the new and old offsets.
 */
package com.torravel.foreign.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
    ScrollViewListener scrollListener ;
    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if(scrollListener != null){
            scrollListener.onScrollChanged(this ,x ,y ,oldx ,oldy);
        }
    }

    /**
     * Only one listener is kept: setting another replaces it, and null stops the callbacks.
     */
    public void  setScrollViewListener(ScrollViewListener scrollListener){
        this.scrollListener = scrollListener;
    }


}
