/*
 * Shows theme color swatches as rows and marks the one equal to the selected color with a check
 * image painted in that color. Callers set that color through setSelectedColor, which redraws all
 * rows. bindItem then compares each model's colorId with it.
 */
package com.torravel.foreign.system.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.enerplex.plus.R;
import com.torravel.foreign.base.view.adapter.BaseRecyclerAdapter;
import com.torravel.foreign.other.image.ImageUtils;
import com.torravel.foreign.system.model.ThemeColorModel;

import logging.LogUtils;
import display.DisplayUtils;

/**
 * 主题背景颜色适配器
 */

public class ThemeColorAdapter extends BaseRecyclerAdapter<ThemeColorModel, ThemeColorAdapter.ThemeColorViewHolder> {
    /**
     * Color int to mark. It stays 0 until setSelectedColor runs, so until then only a model whose
     * colorId is 0 would be marked.
     */
    private int selectedColor;
    private Context context;

    public ThemeColorAdapter(Context context) {
        this.context = context;
    }
    @Override
    protected void bindItem(ThemeColorViewHolder holder, ThemeColorModel model) {
        // Each holder owns one drawable that is recolored on every bind, so a reused holder shows
        // the new model's color rather than the old one.
        holder.background.setColor(model.colorId);
        holder.colorShowIv.setImageDrawable(holder.background);
        LogUtils.d("ThemeColorAdapter","saveThemeColor:"+ selectedColor);
        LogUtils.d("ThemeColorAdapter","model.color:"+ model.colorId);
        /**
         * 选中项：用当前主题色重绘勾选图标
         */
        if(model.colorId==selectedColor){
            Bitmap bitmap;

            bitmap = ImageUtils.replaceColorPix(context, R.drawable.system_persinalize_themecolor_cricle_red, selectedColor);
            holder.checkboxIv.setImageBitmap(bitmap);
            holder.checkboxIv.setVisibility(View.VISIBLE);
        }else{
            holder.checkboxIv.setVisibility(View.GONE);
        }
    }

    /**
     * Returns this so the call can be chained, for example right after construction.
     */
    public ThemeColorAdapter setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        notifyDataSetChanged();
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.system_theme_color_set_item;
    }

    @Override
    protected ThemeColorViewHolder createViewHolder(View convertView) {
        return new ThemeColorViewHolder(convertView);
    }

    public class ThemeColorViewHolder extends BaseRecyclerAdapter.BaseViewHolder{
        @BindView(R.id.colorShowIv)
        ImageView colorShowIv;
        @BindView(R.id.checkboxIv)
        ImageView checkboxIv;
        GradientDrawable background;
        public ThemeColorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            background = new GradientDrawable();
            background.setCornerRadius(DisplayUtils.dpToPx(5.0F));
        }
    }
}
