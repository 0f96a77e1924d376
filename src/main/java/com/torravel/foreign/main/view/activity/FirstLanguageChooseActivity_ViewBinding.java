/*
 * Binds FirstLanguageChooseActivity's views. The constructor looks up the list and the Next button
 * under a root view, assigns them to the activity's fields and routes button clicks to
 * onClickNextBtn. unbind clears the fields and the click listener and may be called only once.
 */
package com.torravel.foreign.main.view.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.enerplex.plus.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class FirstLanguageChooseActivity_ViewBinding implements Unbinder {
    private FirstLanguageChooseActivity activity;

    private View nextButtonView;

    @UiThread
    public FirstLanguageChooseActivity_ViewBinding(FirstLanguageChooseActivity activity) {
        // Uses the window's decor view as the root for the lookups.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public FirstLanguageChooseActivity_ViewBinding(final FirstLanguageChooseActivity target, View source) {
        this.activity = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onClickNextBtn'");
        target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", Button.class);
        nextButtonView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start the
        // next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNextBtn();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FirstLanguageChooseActivity target = this.activity;
        // The activity reference is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.activity = null;

        target.recyclerView = null;
        target.nextBtn = null;

        // The listener is removed so the view no longer holds the anonymous listener, which refers
        // to the activity.
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
    }
}
