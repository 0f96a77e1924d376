// Stand-in for the MVC list helper library's item listeners (not served here): taps and long presses on a list row.
package com.torravel.mvchelper.mvc;

import android.view.View;

public interface OnItemListeners {

    interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }
}
