/*
 * Shows a list of drawable resources as image items with one marked as selected, and works the
 * same way as ImageChoiceAdapter. The selected item is drawn tinted with tintColor and the others
 * plain. A click takes the position stored in the view's tag, stores it in selectedIndex, rebinds
 * every item, and then passes the index to OnImageSelectListener. The tint color should be set
 * before binding and the listener before any click.
 */
package com.torravel.foreign.service.view.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torravel.foreign.other.image.ImageUtils;

public class ImageSelectAdapter extends RecyclerView.Adapter<ImageSelectAdapter.ImageViewHolder> {
    int[] imageResIds;
    /**
     * Defaults to 0, so the first image is drawn tinted until the user picks another.
     */
    int selectedIndex = 0;
    OnImageSelectListener listener;
    /**
     * Read on every bind and stays 0 until setTintColor is called.
     */
    int tintColor;

    public ImageSelectAdapter(int[] imageResIds) {
        this.imageResIds = imageResIds;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // Decodes the resource and builds the tinted copy with
        // ImageUtils.replaceColorPixExceptWhite on each bind; selectedIndex decides which one is
        // shown.
        Bitmap normal = BitmapFactory.decodeResource(holder.imageView.getResources(), imageResIds[position]);
        Bitmap selected = ImageUtils.replaceColorPixExceptWhite(normal, tintColor);
        holder.imageView.setImageBitmap(selectedIndex == position ? selected : normal);
        // Storing the position in the tag lets the single listener set up in the holder find which
        // item was tapped, even after the view is recycled.
        holder.imageView.setTag(position);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each item is a plain full-width ImageView; one item type, so viewType is not used.
        ImageView ig = new ImageView(parent.getContext());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ig.setLayoutParams(lp);
        ImageViewHolder holder = new ImageViewHolder(ig);
        return holder;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public ImageSelectAdapter setListener(OnImageSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public ImageSelectAdapter setTintColor(int tintColor) {
        this.tintColor = tintColor;
        return this;
    }

    @Override
    public int getItemCount() {
        return imageResIds.length;
    }


    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            ImageView itemIg = (ImageView) itemView;
            this.imageView = itemIg;
            itemIg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        int position = (int) v.getTag();
                        selectedIndex = position;
                        // Rebinding every item redraws the old selection plain and the new one
                        // tinted.
                        notifyDataSetChanged();
                        // Throws NullPointerException if no listener was set with setListener.
                        listener.onImageSelected(selectedIndex);

                }
            });
        }

    }

    public static interface OnImageSelectListener {
        void onImageSelected(int index);
    }
}
