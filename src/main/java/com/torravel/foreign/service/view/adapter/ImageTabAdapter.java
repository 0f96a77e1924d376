/*
 * Shows a row of fixed icons as tabs, tinting the selected one and greying the rest, and reports
 * taps through OnItemClickListener. The adapter holds the selection itself, while the owner sets
 * the tint colour and calls refresh to redraw.
 */
package com.torravel.foreign.service.view.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import display.Dimens;

/**
 * One icon per tab; the selected tab's icon is tinted with the tint colour, the others grey.
 */
public class ImageTabAdapter extends RecyclerView.Adapter<ImageTabAdapter.TabHolder> {

    /**
     * The array passed in is kept as it is, so its length is the tab count.
     */
    private final int[] icons;
    /**
     * Starts grey, the same as unselected tabs, until setTintColor gives a colour.
     */
    private int tintColor = Color.GRAY;
    private int selectedIndex = 0;
    private OnItemClickListener listener;

    public ImageTabAdapter(int[] icons) {
        this.icons = icons;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout frame = new FrameLayout(parent.getContext());
        // Each tab fills the width and is 44dp tall, with a 24dp icon centred in it.
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Dimens.dp(44)));
        ImageView image = new ImageView(parent.getContext());
        frame.addView(image, new FrameLayout.LayoutParams(Dimens.dp(24), Dimens.dp(24), Gravity.CENTER));
        return new TabHolder(frame, image);
    }

    @Override
    public void onBindViewHolder(TabHolder holder, final int position) {
        holder.image.setImageResource(icons[position]);
        holder.image.setColorFilter(position == selectedIndex ? tintColor : Color.GRAY);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the stored index changes here; the tints are redrawn when refresh or
                // setTintColor rebinds the rows.
                selectedIndex = position;
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return icons.length;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class TabHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        TabHolder(View itemView, ImageView image) {
            super(itemView);
            this.image = image;
        }
    }
}
