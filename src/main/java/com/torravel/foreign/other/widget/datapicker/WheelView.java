/*
 * A vertical wheel of text rows inside a ScrollView, where the row centred in the view is the
 * selection. Rows sit in one LinearLayout between two blank padding views, each half of the spare
 * height, so the first and last rows can reach the centre. After the finger lifts, a polling task
 * waits until the scroll offset stops changing, snaps to the nearest row and reports it to the
 * listener. Every scroll change re-fades and rescales the rows by their distance from the centred
 * one. Padding depends on the measured height, so both setItems and onSizeChanged go through
 * addPaddingViews.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义选择器
 */
public class WheelView extends ScrollView {

    public static final String TAG = WheelView.class.getSimpleName();

    private Context context;
    private LinearLayout itemContainer; //ScrollView里面的LinearLayout容器

    /**
     * 触摸移动到手指释放一顿的时候和定时器检测有关的东西
     */
    Runnable scrollerTask = new Runnable() {

        @Override
        public void run() {

            // Runs every scrollDelay ms, and two equal samples in a row mean scrolling has
            // settled.
            int newCheck = getScrollY();
            if (lastScrollY == newCheck) {
                //说明已经停止了
                int remainder = lastScrollY % itemHeight;
                int divided = lastScrollY / itemHeight;
                int snap_height; //getScrollY()的实际值
                // Rounds to the nearest row: with itemHeight 105 and scrollY 170, divided is 1 and
                // remainder 65 > 52, so index 2 and snap to 210.
                if (remainder > itemHeight / 2) {
                    selectedIndex = divided + 1;
                    snap_height = lastScrollY - remainder + itemHeight;
                } else {
                    selectedIndex = divided;
                    snap_height = lastScrollY - remainder;
                }

                // Snapping changes the scroll offset, so onScrollChanged restyles the rows to
                // match.
                smoothScrollTo(0, snap_height);
                notifySelected();

            } else {
                //没有停止，记录过去的位置数据
                lastScrollY = getScrollY();
                // Still moving, so the latest offset is kept and the check is scheduled again.
                postDelayed(scrollerTask, scrollDelay);
            }
        }
    };

    int lastScrollY;
    int itemHeight;
    /**
     * Height of each padding view, set in onSizeChanged, so row i is centred exactly when scrollY
     * equals i * itemHeight.
     */
    int itemPadding;
    int scrollDelay = 50; //设置定时检查的时间间隔

    /**
     * Set by setItems, and padding views are only added once this is true.
     */
    boolean itemsSet = false;

    int selectedColor = Color.parseColor("#0288ce");
    int unselectedColor = Color.parseColor("#bbbbbb");

    final List<String> items = new ArrayList<>();

    private OnWheelViewListener wheelListener;

    /**
     * Alpha and scale lost per row of distance from the centred row, derived from the view height
     * in onSizeChanged.
     */
    float fadeStep = 0; //渐变步进值

    int selectedIndex = 0; //自定义的选中index

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.itemHeight = dpToPx(35);

        setVerticalScrollBarEnabled(false);

        itemContainer = new LinearLayout(this.context); //创建一个LinearLayout作为滚动区域的容器
        itemContainer.setOrientation(LinearLayout.VERTICAL);
        addView(itemContainer); //把容器添加到ScrollView里面
    }

    private TextView createItemView(String item) {
        TextView itemView = new TextView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, itemHeight);
        itemView.setLayoutParams(params);
        itemView.setSingleLine(true);
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        itemView.setText(item);
        itemView.setGravity(Gravity.CENTER);
        return itemView;
    }

    private void rebuildItems() {
        itemContainer.removeAllViews(); //先清空容器里的所有View，然后分别添加
        for (String item : items) {
            itemContainer.addView(createItemView(item));
        }
        // The selection returns to the first row, and padding is added now only if the view is
        // already measured, otherwise onSizeChanged adds it.
        selectedIndex = 0;
        if (getHeight() > 0) {
            addPaddingViews();
        }
    }

    //通知回调
    private void notifySelected() {
        // With an empty list there is no item to report, so the listener is not called.
        if (wheelListener != null && !items.isEmpty()) {
            wheelListener.onSelected(WheelView.this, selectedIndex, items.get(selectedIndex));
        }
    }

    private void updateItemStyles(int scrollY) { //利用透明度做渐变效果
        // Turns the offset into a container child index: scrollY 170 with itemHeight 105 rounds to
        // row 2, and the +1 for the top padding view gives child 3.
        int remainder = scrollY % itemHeight;
        int divided = scrollY / itemHeight;
        int top = divided;

        if (remainder > itemHeight / 2)
            top = top + 1;
        // 加1是因为顶部的数组起始index没有出现在控件中，这里始终是上一个的index，需要加1
        top += 1;

        int lastIndex = itemContainer.getChildCount() - 1;
        // Starts at 1 and stops before the last child, so the two padding views are never styled.
        for (int i = 1; i < lastIndex; i++) {
            View itemView = itemContainer.getChildAt(i);
            if (null == itemView) {
                return;
            }

            //判断是否是顶部出现的index
            if (top == i) {
                itemView.setAlpha(1f);
                itemView.setScaleX(1f);
                itemView.setScaleY(1f);

            } else {
                //改变透明度，获得渐变效果
                //越靠近第一个，alpha和缩放比例越小
                float newScale = 1 - Math.abs(top - i) * fadeStep;
                if (newScale < 0) {
                    newScale = 0;
                }
                itemView.setAlpha(newScale);
                itemView.setScaleX(newScale);
                itemView.setScaleY(newScale);
            }
        }
    }

    /**
     * 设置滚轮的各个item
     * */
    public void setItems(List<String> list) {
        // The caller's list is copied into this view's own list.
        items.clear();
        items.addAll(list);

        if (selectedIndex >= items.size()) {
            selectedIndex = items.size() - 1;
        }
        itemsSet = true;
        rebuildItems();
    }

    /**
     * 设置滚轮各个item选中和未选中时的颜色
     * */
    public void setSelectedColor(int color) {
        selectedColor = color;
        unselectedColor = color;
    }

    /**
     * 设置当前选中的index
     * */
    public void setSelection(int index) {
        // Clamps into range, and with an empty list the index becomes -1 and is then raised to 0.
        if (index >= items.size()) {
            index = items.size() - 1;
        }
        if (index < 0) {
            index = 0;
        }
        selectedIndex = index;
        if (itemsSet) {
            // Because of the top padding, scrolling to index * itemHeight centres that row.
            final int position = itemHeight * index;
            smoothScrollTo(0, position);
        }
    }


    /**
     * 获取当前选中的index
     * */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getSelectedItem() {
        // Throws IndexOutOfBoundsException when no items are set.
        return items.get(selectedIndex);
    }

    /**
     * 触发定时器
     * */
    public void startScrollCheck() {
        // Records the starting offset so the first poll has something to compare against.
        lastScrollY = getScrollY();
        postDelayed(scrollerTask, scrollDelay);
    }

    View createPaddingView(int height) {
        View paddingView = new View(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        paddingView.setLayoutParams(params);
        return paddingView;
    }

    void addPaddingViews() {
        // Does nothing until the view has a height and items exist, since padding size depends on
        // both.
        if (getHeight() == 0 || !itemsSet)
            return;

        itemsSet = true;
        // One padding view is appended after the rows and one is inserted before them at index 0.
        itemContainer.addView(createPaddingView(itemPadding));
        itemContainer.addView(createPaddingView(itemPadding), 0);

        // The first row is already centred at offset 0, so only styles are applied.
        if (selectedIndex == 0) {
            updateItemStyles(0);
            return;
        }

        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 20 ms later, scrolls to the selected row and applies styles for that offset
                // directly.
                final int position = selectedIndex * itemHeight;
                smoothScrollTo(0, position);
                updateItemStyles(position); //初始化的时候，渐变透明度和缩放
            }
        }, 20);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateItemStyles(t);
    }

    /**
     * 当大小有改变的时候会执行这个方法
     * */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With h 525 and itemHeight 105, each padding view is 210 px, which centres a row in the
        // view.
        itemPadding = (h - itemHeight) / 2;
        // Integer division gives 525/105/2 = 2, so fadeStep is 0.35. Under two rows of height the
        // divisor is 0, the float division gives Infinity, and every non-centred row is scaled to
        // 0.
        fadeStep = (float) 0.7 / (h / itemHeight / 2);
        if (items.size() > 0) {
            // More children than items means padding views from an earlier size are present, so
            // both ends are removed before they are re-added at the new height.
            if (itemContainer.getChildCount() > items.size()) {
                itemContainer.removeViewAt(itemContainer.getChildCount() - 1);
                itemContainer.removeViewAt(0);
            }
            addPaddingViews();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Polling starts only on finger lift, and it keeps sampling through any fling until the
        // offset stops changing.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            startScrollCheck();
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void fling(int velocityY) {
        // Fling velocity is cut to a third, which shortens flings before the snap.
        super.fling(velocityY / 3);
    }

    public OnWheelViewListener getOnWheelViewListener() {
        return wheelListener;
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.wheelListener = listener;
    }

    public interface OnWheelViewListener {
        public void onSelected(WheelView wheel, int selectedIndex, String item);
    }

    // ======================= dp px 转换 =======================

    /**
     * 根据的dp转换为px
     */
    private int dpToPx(float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel.
        return (int) (dp * density + 0.5f); // 加上0.5用于四舍五入
    }
}
