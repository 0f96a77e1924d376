/*
 * Shows a list of drawable resources as image items with exactly one marked as selected, drawn
 * tinted with tintColor while the others show their plain bitmap. A click reads the position
 * stored in the item's tag, records it as selectedIndex, rebinds every item so the old selection
 * redraws plain, then reports the index to the listener. setTintColor should be called before
 * items bind and setListener before the first click.
 */
package com.torravel.foreign.service.view.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torravel.foreign.other.image.ImageUtils;

public class ImageChoiceAdapter extends RecyclerView.Adapter<ImageChoiceAdapter.ImageChoiceViewHolder>{
    int[] imageResIds;
    /**
     * Starts at 0, so the first image shows as selected before any click.
     */
    int selectedIndex = 0;
    ImageChoiceAdapter.OnImageChoiceListener listener;
    /**
     * Stays 0 until setTintColor is called, and is read on every bind.
     */
    int tintColor;

    public ImageChoiceAdapter(int[] imageResIds) {
        this.imageResIds = imageResIds;
    }

    @Override
    public void onBindViewHolder(ImageChoiceAdapter.ImageChoiceViewHolder holder, int position) {
        // Each bind decodes the resource and builds the tinted copy through
        // ImageUtils.replaceColorPixExceptWhite, then shows one of the two depending on the
        // selection.
        Bitmap normal = BitmapFactory.decodeResource(holder.imageView.getResources(), imageResIds[position]);
        Bitmap selected = ImageUtils.replaceColorPixExceptWhite(normal, tintColor);
        holder.imageView.setImageBitmap(selectedIndex == position ? selected : normal);
        // The click listener is attached once per holder, so the current position is kept in the
        // tag and read back on click after recycling.
        holder.imageView.setTag(position);
    }

    @Override
    public ImageChoiceAdapter.ImageChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each item is a bare ImageView, full width and wrapping its height; viewType is ignored
        // because there is a single item type.
        ImageView ig = new ImageView(parent.getContext());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ig.setLayoutParams(lp);
        ImageChoiceAdapter.ImageChoiceViewHolder holder = new ImageChoiceAdapter.ImageChoiceViewHolder(ig);
        return holder;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public ImageChoiceAdapter setListener(ImageChoiceAdapter.OnImageChoiceListener listener) {
        this.listener = listener;
        return this;
    }

    public ImageChoiceAdapter setTintColor(int tintColor) {
        this.tintColor = tintColor;
        return this;
    }

    @Override
    public int getItemCount() {
        return imageResIds.length;
    }


    class ImageChoiceViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageChoiceViewHolder(View itemView) {
            super(itemView);
            ImageView itemIg = (ImageView) itemView;
            this.imageView = itemIg;
            itemIg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    selectedIndex = position;
                    // A full refresh is needed so both the previously and newly selected items
                    // rebind with the right bitmap.
                    notifyDataSetChanged();
                    // A listener must be set before the first click, otherwise this call throws
                    // NullPointerException.
                    listener.onImageSelected(selectedIndex);

                }
            });
        }

    }

    public static interface OnImageChoiceListener {
        void onImageSelected(int index);
    }
}
