/*
 * Presents a bottom sheet list of text items with gray dividers between rows, none after the last,
 * and closes after an item is tapped. The Builder calls prepare, constructs the dialog, fills the
 * adapter with the items and the click listener, then applies its common settings. Rows are 40dp
 * TextViews built in code, each using the adapter as its click listener. The adapter's inherited
 * click handling runs first, then the dialog is dismissed.
 */
package com.torravel.foreign.other.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.enerplex.plus.R;
import com.torravel.foreign.base.view.adapter.BaseRecyclerAdapter;
import com.torravel.foreign.other.widget.recycleview.divider.DividerDecoration;
import com.torravel.foreign.other.widget.recycleview.layoutmanager.ExtendLinearLayoutManager;

import java.util.Arrays;

import view.OnItemClickListener;
import display.DisplayUtils;

public class ListDialog extends BottomDialog {

    private CharSequence[] items;

    private ItemAdapter adapter;

    class ItemAdapter extends BaseRecyclerAdapter<CharSequence, ItemAdapter.ItemViewHolder> {
        @Override
        protected int getLayoutId() {
            // Returns 0 because onCreateViewHolder is overridden to build the row in code instead
            // of inflating a layout.
            return 0;
        }

        @Override
        protected ItemViewHolder createViewHolder(View itemView) {
            return new ItemViewHolder(itemView);
        }

        class ItemViewHolder extends BaseViewHolder {

            public ItemViewHolder(View itemView) {
                super(itemView);
            }
        }

        @Override
        protected void bindItem(ItemViewHolder holder, CharSequence item) {
            TextView textView = (TextView) holder.itemView;
            textView.setText(item);
            textView.setTextSize(15);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(40)));
            // The adapter itself is the click listener for every row, which routes taps into its
            // overridden onClick.
            textView.setOnClickListener(this);
            return createViewHolder(textView);
        }

        @Override
        public void onClick(View v) {
            // The base handling runs before dismiss, so the item listener receives the click while
            // the dialog is still showing.
            super.onClick(v);
            ListDialog.this.dismiss();
        }
    }

    public ListDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreateContent(FrameLayout container) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        DividerDecoration decoration = new DividerDecoration.Builder().showLastDivider(false).color(getContext().getResources().getColor(R.color.color_gray_e0e0e0)).build();
        // The decoration's divider size is passed to the layout manager as item spacing, so both
        // use the same value.
        recyclerView.setLayoutManager(new ExtendLinearLayoutManager(getContext()).setItemSpacing(decoration.getDividerSize()));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setMinimumWidth(container.getMinimumWidth());
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setAdapter(adapter = new ItemAdapter());
        container.addView(recyclerView);
    }

    public static class Builder extends BaseDialog.Builder<ListDialog> {

        private CharSequence[] items;

        private view.OnItemClickListener<CharSequence> listener;

        @Override
        public ListDialog create() {
            this.prepare();
            ListDialog dialog = new ListDialog(context);
            // Relies on onCreateContent having assigned adapter during construction. setItems must
            // be called before create.
            dialog.adapter.setData(Arrays.asList(items));
            dialog.adapter.setOnItemClickListener(listener);
            this.apply(dialog);
            return dialog;
        }

        public Builder setItems(CharSequence[] items) {
            this.items = items;
            return this;
        }

        public Builder setListener(view.OnItemClickListener<CharSequence> listener) {
            this.listener = listener;
            return this;
        }

    }
}
