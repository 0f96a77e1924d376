/*
 * Adapts SlidingDrawer scroll start and end events to two optional lambdas set after construction.
 */
package o00o0o0o

import android.widget.SlidingDrawer

class DrawerScrollListener : SlidingDrawer.OnDrawerScrollListener {

    /**
     * Each event whose setter was never called is silently ignored, and calling a setter again
     * replaces the earlier lambda.
     */
    private var startedListener: (() -> Unit)? = null
    private var endedListener: (() -> Unit)? = null

    fun setOnScrollEndedListener(listener: () -> Unit) {
        this.endedListener = listener
    }

    fun setOnScrollStartedListener(listener: () -> Unit) {
        this.startedListener = listener
    }

    override fun onScrollEnded() {
        endedListener?.invoke()
    }

    override fun onScrollStarted() {
        startedListener?.invoke()
    }
}
