/*
 * MVCHelper bound to a pull-to-refresh frame. A private adapter wraps the frame as a RefreshView
 * and forwards the frame's refresh-begin event to the listener that MVCHelper registers. A pull
 * can start only while the content is scrolled to its top. attachHelper supplies the DataHelper
 * after construction.
 */
package com.torravel.foreign.other.widget.recycleview.mvchelp;

import android.annotation.TargetApi;
import android.view.View;

import com.torravel.mvchelper.mvc.DataHelper;
import com.torravel.mvchelper.mvc.MVCHelper;
import com.torravel.mvchelper.mvc.OnItemListeners;
import com.torravel.mvchelper.mvc.RefreshView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PtrMVCHelper<DATA> extends MVCHelper<DATA> {

    public PtrMVCHelper(PtrClassicFrameLayout frameLayout) {
        super(new PtrFrameAdapter(frameLayout));
    }

    public PtrMVCHelper(PtrClassicFrameLayout frameLayout, OnItemListeners.OnItemClickListener onItemClickListener, OnItemListeners.OnItemLongClickListener onItemLongClickListener) {
        super(new PtrFrameAdapter(frameLayout), onItemClickListener, onItemLongClickListener);
    }

    private static class PtrFrameAdapter implements RefreshView {

        private in.srain.cube.views.ptr.PtrFrameLayout frame;
        /**
         * Set through setOnRefreshListener; until then a pull runs no refresh callback.
         */
        private RefreshView.OnRefreshListener listener;

        public PtrFrameAdapter(in.srain.cube.views.ptr.PtrFrameLayout frame) {
            this.frame = frame;
            // The constructor fails with a RuntimeException when the frame is not yet attached to
            // a parent.
            if (frame.getParent() == null) {
                throw new RuntimeException("PtrClassicFrameLayout 必须有Parent");
            }
            this.frame.setPtrHandler(new in.srain.cube.views.ptr.PtrHandler() {
                @Override
                public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                    // The null check covers pulls that begin before a listener is set.
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }

                @Override
                public boolean checkCanDoRefresh(in.srain.cube.views.ptr.PtrFrameLayout frame, View content, View header) {
                    return canRefresh(frame, content, header);
                }
            });
        }

        @Override
        public void setOnRefreshListener(RefreshView.OnRefreshListener listener) {
            this.listener = listener;
        }

        @Override
        public void finishRefresh() {
            // Tells the frame the refresh is done.
            frame.refreshComplete();
        }

        @Override
        public View getContentView() {
            return frame.getContentView();
        }

        @Override
        public void startRefresh() {
            // Starts a refresh from code, without a user pull.
            frame.autoRefresh(true, 10000000);
        }

        @Override
        public View getRefreshView() {
            return frame;
        }
    }

    public static boolean canRefresh(in.srain.cube.views.ptr.PtrFrameLayout frame, View content, View header) {
        // frame and header are ignored; only the content's scroll position decides.
        return !canChildScrollUp(content);
    }

    @TargetApi(14)
    public static boolean canChildScrollUp(View content) {
        // A direction of -1 asks whether the view can still scroll toward its top; false means it
        // is at the top.
        return content.canScrollVertically(-1);
    }

    public void attachHelper(DataHelper<DATA> helper) {
        setDataHelper(helper);
    }

}
