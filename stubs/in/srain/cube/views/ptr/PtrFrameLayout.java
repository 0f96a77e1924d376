// Stand-in for the pull-to-refresh library's PtrFrameLayout (not served here): a frame around one content view; a downward pull at the content's top, or autoRefresh, begins a refresh until refreshComplete.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class PtrFrameLayout extends FrameLayout {

    private PtrHandler handler;
    private boolean refreshing;
    private float downY;
    private float downX;
    private boolean disableWhenHorizontalMove;
    private float resistance = 1f;
    private boolean keepHeaderWhenRefresh;
    private boolean pullToRefresh;
    private int durationToClose;
    private int durationToCloseHeader;

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPtrHandler(PtrHandler handler) {
        this.handler = handler;
    }

    /** The first child: the list that is pulled. */
    public View getContentView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void refreshComplete() {
        refreshing = false;
    }

    /** Begins a refresh as if pulled; duration is how long the header would take to show. */
    public void autoRefresh(boolean atOnce, int duration) {
        beginRefresh();
    }

    private void beginRefresh() {
        if (!refreshing && handler != null) {
            refreshing = true;
            handler.onRefreshBegin(this);
        }
    }

    /** How much harder than the finger the content moves: a pull must reach resistance times the threshold. */
    public void setResistance(float resistance) {
        this.resistance = resistance;
    }

    public float getResistance() {
        return resistance;
    }

    public void setKeepHeaderWhenRefresh(boolean keep) {
        keepHeaderWhenRefresh = keep;
    }

    public boolean isKeepHeaderWhenRefresh() {
        return keepHeaderWhenRefresh;
    }

    public void setPullToRefresh(boolean pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    /** Milliseconds the content takes to move back (kept; nothing is animated here). */
    public void setDurationToClose(int duration) {
        durationToClose = duration;
    }

    public void setDurationToCloseHeader(int duration) {
        durationToCloseHeader = duration;
    }

    /** A move more sideways than down (a row being swiped) then starts no refresh. */
    public void disableWhenHorizontalMove(boolean disable) {
        disableWhenHorizontalMove = disable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            downX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && (ev.getY() - downY) / resistance > getHeight() / 4f
                && !(disableWhenHorizontalMove && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY))
                && handler != null && handler.checkCanDoRefresh(this, getContentView(), null)) {
            beginRefresh();
        }
        return super.dispatchTouchEvent(ev);
    }
}
