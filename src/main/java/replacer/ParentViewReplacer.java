/*
 * Swaps a placeholder view in its parent for another view, keeping its child index and layout
 * params so the new view takes the exact slot. The first replaceView call records the parent (or
 * the window's content view when the placeholder has no parent), the index and the params, and
 * later calls reuse them. restoreView puts the placeholder back through the same path, and
 * currentView tracks whichever view now fills the slot.
 */
package replacer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 基于父VIew替换
 */
public class ParentViewReplacer implements ViewReplacer {
    //父布局
    private ViewGroup parent;
    //需要替换的旧View
    private View placeholderView;
    //下标
    private int index;
    //旧View的布局参数
    private ViewGroup.LayoutParams layoutParams;

    //替换后当前的View
    private View currentView;

    /**
     * Only stores the view; parent, index and params are captured on the first replaceView.
     */
    public ParentViewReplacer(View view) {
        this.placeholderView = view;
    }

    /**
     * Must run while the placeholder still sits in its parent; if it is not found among the
     * children, index keeps its default 0.
     */
    private void saveOriginalPosition() {
        layoutParams = placeholderView.getLayoutParams();

        //获取当前的相对于父view的位置
        if (placeholderView.getParent() != null) {
            parent = (ViewGroup) placeholderView.getParent();
        } else {
            //如果找不到父view，就取根部view
            parent = (ViewGroup) placeholderView.getRootView().findViewById(android.R.id.content);
        }

        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            if (placeholderView == parent.getChildAt(i)) {
                //子View
                index = i;
                break;
            }
        }

        //默认是其本身
        currentView = placeholderView;


    }

    @Override
    public void replaceView(View view) {
        //先找到位置，然后移除其中的的一个View，add替换过来的一个View
        if (parent == null) {
            saveOriginalPosition();
        }

        currentView = view;

        //防止出现重复添加的情况
        if (parent.getChildAt(index) != view) {

            //先从其原来的父布局中移除
            ViewGroup oldParent = (ViewGroup) view.getParent();
            // A view can have only one parent and addView throws otherwise, so the view is
            // detached first.
            if (oldParent != null) {
                oldParent.removeView(view);
            }

            //移除原来的view
            parent.removeViewAt(index);

            //然后将新View添加到原来的位置-- 相应的子布局参数
            parent.addView(view, index, layoutParams);
        }
    }

    @Override
    public View inflate(int layoutId) {
        //解析本地布局
        View view = LayoutInflater.from(placeholderView.getContext()).inflate(layoutId, null);
        return view;
    }

    @Override
    public View getView() {
        return placeholderView;
    }

    @Override
    public void replaceLayout(int layoutId) {
        View view = inflate(layoutId);
        //替换成自己的View
        replaceView(view);
    }

    @Override
    public void restoreView() {
        replaceView(placeholderView);
    }

    @Override
    public View getCurrentView() {
        return currentView;
    }

    @Override
    public Context getContext() {
        return placeholderView.getContext();
    }

}
