/*
 * Looks up the five row views of a message row by resource id and stores them in the view holder's
 * fields, and clears those fields again on unbind. The constructor runs once per holder. unbind
 * may run only once, because a second call finds the target already null and throws.
 */
package com.torravel.foreign.user.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.enerplex.plus.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SystemMessageAdapter$MessageViewHolder_ViewBinding implements Unbinder {
    private SystemMessageAdapter.MessageViewHolder target;

    @UiThread
    public SystemMessageAdapter$MessageViewHolder_ViewBinding(SystemMessageAdapter.MessageViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type, naming the field
        // in the message. The row layout must therefore contain all five ids with matching view
        // classes.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageStatus, "field 'imageView'", ImageView.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'statusTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemMessageAdapter.MessageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.relativeLayout = null;
        target.contentTv = null;
        target.timeTv = null;
        target.statusTv = null;
    }
}
