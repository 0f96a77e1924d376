/*
 * Wraps a view in a new FrameLayout at its old index and params, stacking the real view under a
 * blank full-size placeholder, then hands that placeholder to a ParentViewReplacer. Replacements
 * therefore cover the real view instead of removing it, and restoreView brings back the blank
 * layer. getView returns the wrapped view, while getCurrentView reports what fills the top layer.
 */
package replacer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class WrapperViewReplacer implements ViewReplacer {

    private ViewReplacer viewReplacer;

    private View originalView;

    public WrapperViewReplacer(View view) {
        this.originalView = view;
        //占位的作用
        pullInAView(view);
    }

    /**
     * The view must already have a ViewGroup parent; its index and layout params are read before
     * it is removed so the frame can take its exact slot.
     */
    private void pullInAView(View ourView) {
        ViewGroup parent = (ViewGroup) ourView.getParent();
        ViewGroup.LayoutParams layoutParams = ourView.getLayoutParams();
        FrameLayout frameLayout = new FrameLayout(ourView.getContext());
        int index = parent.indexOfChild(ourView);
        //移除自身View
        parent.removeView(ourView);
        //重新添加frameLayout
        parent.addView(frameLayout, index, layoutParams);

        //ourView 放进去
        ViewGroup.LayoutParams realLayoutParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //相当于一个占位图层View---都是空白的View
        View view = new View(ourView.getContext());

        //第一个为真实View,第二个为占位图层View--多层包裹.
        frameLayout.addView(ourView, realLayoutParam);

        // Added second so it draws above the real view; both fill the frame.
        frameLayout.addView(view, realLayoutParam);

        //使用占位View再次替换
        viewReplacer = new ParentViewReplacer(view);


    }

    @Override
    public View inflate(int layoutId) {
        return viewReplacer.inflate(layoutId);
    }

    @Override
    public View getView() {
        return originalView;
    }

    @Override
    public void replaceLayout(int layoutId) {
        replaceView(inflate(layoutId));
    }

    @Override
    public void restoreView() {
        //恢复状态
        viewReplacer.restoreView();
    }

    @Override
    public void replaceView(View view) {
        viewReplacer.replaceView(view);
    }

    @Override
    public View getCurrentView() {
        return viewReplacer.getCurrentView();
    }

    @Override
    public Context getContext() {
        return viewReplacer.getContext();
    }

}
