/*
 * Declares swapping a view in place: inflate or pass a replacement, restore the original, and read
 * the original and current views.
 */
package replacer;

import android.content.Context;
import android.view.View;

public interface ViewReplacer {

    /**
     * 解析本地布局
     */
    View inflate(int layoutId);

    View getView();

    /**
     * 替换为指定的layoutId
     */
    void replaceLayout(int layoutId);

    /**
     * 恢复View
     */
    void restoreView();

    /**
     * 替换控件
     */
    void replaceView(View view);

    View getCurrentView();

    Context getContext();
}
