/*
 * Shows feedback messages as recycler rows, each with an avatar, one line of text and a formatted
 * time. BaseRecyclerAdapter holds the list; this class supplies the row layout, the holder and how
 * each model fills it.
 */
package com.torravel.foreign.system.view.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.enerplex.plus.R;
import com.torravel.foreign.base.view.adapter.BaseRecyclerAdapter;
import com.torravel.foreign.other.widget.imageview.CircleImageView;
import com.torravel.foreign.system.model.FeedBackModel;

import display.DisplayUtils;

/**
 * 意见反馈适配器
 */

public class FeedBackAdapter extends BaseRecyclerAdapter<FeedBackModel, FeedBackAdapter.FeedBackViewHolder> {
    private Context context;
    public FeedBackAdapter(Context context){
        this.context = context;
    }
    @Override
    protected void bindItem(FeedBackViewHolder holder, FeedBackModel model) {
        model.loadAvatar(holder.userShowIv);
        holder.titleNameTv.setText("");
        // A userId of 0 shows the message's own content. Any other id shows the fixed reply label
        // from resources instead of the content.
        if(model.userId==0L){
            holder.titleNameTv.setText(model.content);
        }else{
            holder.titleNameTv.setText(R.string.feedback_reply);
        }
        // The Context passed to the constructor is used here to format the creation time.
        holder.timeTv.setText(model.formatCreatedAt(context));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feed_back_item;
    }

    @Override
    protected FeedBackViewHolder createViewHolder(View convertView) {
        return new FeedBackViewHolder(convertView);
    }

    public class FeedBackViewHolder extends BaseRecyclerAdapter.BaseViewHolder{
        @BindView(R.id.userShowIv)
        CircleImageView userShowIv;
        @BindView(R.id.titleNameTv)
        TextView titleNameTv;
        @BindView(R.id.timeTv)
        TextView timeTv;

        GradientDrawable background;
        /**
         * Views are bound first so the fields are set before bindItem runs. The drawable is given
         * 5 dp corners converted to pixels and kept on the holder.
         */
        public FeedBackViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            background = new GradientDrawable();
            background.setCornerRadius(DisplayUtils.dpToPx(5.0F));
        }
    }
}
