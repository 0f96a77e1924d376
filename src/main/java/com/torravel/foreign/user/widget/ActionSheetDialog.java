/*
 * Shows a bottom-anchored, full-width sheet with one tappable row per ListItem plus a separate
 * cancel row, and reports the chosen row to a single listener. The constructor only stores the
 * item list and the title item. Views are inflated and wired in onCreate, so the listener may be
 * set any time before a tap. A row tap reports its adapter position and the cancel row reports -1;
 * either one then dismisses the dialog.
 */
package com.torravel.foreign.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.enerplex.plus.R;
import com.torravel.foreign.other.widget.recycleview.divider.DividerDecoration;
import com.torravel.foreign.other.widget.recycleview.layoutmanager.ExtendLinearLayoutManager;

import androidx.annotation.NonNull;

import java.util.List;

public class ActionSheetDialog extends Dialog {
    /**
     * Kept by reference, and the adapter reads it on every bind and for its count.
     */
    private List<ListItem> items;
    private RecyclerView recyclerView;
    private ItemAdapter adapter;
    private RelativeLayout cancelLayout;
    private TextView titleView;
    private ListItem titleItem;
    private OnItemClickListener itemClickListener;

    /**
     * titleItem must be non-null, since onCreate reads its text and color with no check; items
     * must be non-null for the adapter count.
     */
    public ActionSheetDialog(@NonNull Context context,List<ListItem> items,ListItem titleItem) {
        super(context);
        this.items = items;
        this.titleItem = titleItem;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_h5,null);
        setContentView(view);
        recyclerView = view.findViewById(R.id.recyclerView);
        cancelLayout = view.findViewById(R.id.index_three_rl);
        titleView = view.findViewById(R.id.index_three_tv);
        titleView.setText(titleItem.getText());
        // Color strings go through Color.parseColor, which throws IllegalArgumentException for an
        // unrecognised format; an empty or null color keeps the layout's default text color.
        if(!TextUtils.isEmpty(titleItem.getColor())){
            titleView.setTextColor(Color.parseColor(titleItem.getColor()));
        }
        adapter = new ItemAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new ExtendLinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerDecoration.Builder().color(getContext().getResources().getColor(R.color.color_gray_eeeeee)).build());
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal sits inside the listener check, so with no listener set a tap on the
                // cancel row leaves the dialog open.
                if(itemClickListener != null){
                    itemClickListener.onClick(-1);
                    dismiss();
                }
            }
        });
        // Anchors the window to the bottom edge at full width, with height fitted to content, and
        // removes the window background so only the layout's own background shows.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(null);
    }

    private class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder>{

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_layout_h5,parent,false);
            ItemViewHolder holder = new ItemViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            // The position is copied to a final local so the anonymous listener can capture it;
            // each bind replaces the listener, so a recycled holder reports its current row.
            final int p = position;
            ListItem item = items.get(position);
            holder.titleView.setText(item.getText());
            if(!TextUtils.isEmpty(item.getColor())){
                holder.titleView.setTextColor(Color.parseColor(item.getColor()));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener != null){
                        itemClickListener.onClick(p);
                        dismiss();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder{
        private TextView titleView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.index_one_tv);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int index);
    }
}
