/*
 * Holds the views of one country row, found once by id in the inflated item layout so binding can
 * set the flag, name and code text without repeated lookups.
 */
package com.torravel.foreign.other.widget.slidebar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.enerplex.plus.R;

public class CountryViewHolder extends RecyclerView.ViewHolder {

    public ImageView flagImage;

    public TextView nameText;

    public TextView codeText;

    public View dividerLine;

    public CountryViewHolder(View itemView) {
        super(itemView);
        flagImage = (ImageView) itemView.findViewById(R.id.iv_flag);
        nameText = (TextView) itemView.findViewById(R.id.tv_name);
        codeText = (TextView) itemView.findViewById(R.id.tv_code);
        dividerLine = itemView.findViewById(R.id.dividerLine);
    }


}
