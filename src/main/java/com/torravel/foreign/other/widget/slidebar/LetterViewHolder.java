/*
 * Holds one section-letter row whose root view must itself be a TextView, since the constructor
 * casts it directly.
 */
package com.torravel.foreign.other.widget.slidebar;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class LetterViewHolder extends RecyclerView.ViewHolder {

    public final TextView letterText;

    public LetterViewHolder(View itemView) {
        super(itemView);
        this.letterText = (TextView) itemView;
    }
}
