/*
 * Shows system messages in a RecyclerView, with each row wrapped in a swipeable item view. Row
 * positions travel as view tags: bind writes the position onto the item view, and the click and
 * swipe handlers read it back to find the message. A swipe opens a confirmation dialog. Confirming
 * passes the message id to the listener, removes the row locally and redraws. The caller supplies
 * rows through setData and must set a MessageListener before rows are clicked or confirmed.
 */
package com.torravel.foreign.user.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.enerplex.plus.R;
import com.torravel.foreign.other.widget.dialog.BaseDialog;
import com.torravel.foreign.other.widget.dialog.MessageDialog;
import com.torravel.foreign.other.widget.itemview.SwipeItemView;
import com.torravel.foreign.other.widget.itemview.SwipeTouchListener;
import com.torravel.foreign.user.model.MessageModel;
import com.torravel.mvchelper.mvc.DataAdapter;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DataAdapter<List<MessageModel>>, SwipeTouchListener.SwipeActionListener {
    /**
     * After a refreshing setData this field holds the caller's own list object, so removals made
     * here also change that list.
     */
    List<MessageModel> messages = new ArrayList<>();
    Context context;
    private SwipeTouchListener swipeHelper = new SwipeTouchListener();
    private MessageListener listener;

    public SystemMessageAdapter(Context context) {
        this.context = context;
        // Swiped rows report delete requests through the shared helper back to this adapter's
        // onSwipeAction.
        this.swipeHelper.setActionListener(this);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public boolean isEmpty() {
        return messages.size() == 0;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The swipe wrapper becomes the holder's itemView, and the inflated row layout sits inside
        // it as its content.
        SwipeItemView itemView = new SwipeItemView(viewGroup.getContext());

        itemView.setLayoutParams(layoutParams);
        itemView.setContentView(LayoutInflater.from(this.context).inflate(R.layout.message_adapter_item, viewGroup, false));

        // Every row shares this one helper, the same object whose resetCurrent and closeCurrent
        // the delete dialog calls.
        itemView.setOnSlideListener(swipeHelper);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag holds the position written by bind, so a click reaches the message at
                // that index.
                int postion = (int) ((Integer) view.getTag());
                listener.onClick(messages.get(postion));
            }
        });
        return new MessageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MessageViewHolder myHolder = (MessageViewHolder) viewHolder;
        myHolder.bind(i, messages.get(i));
    }

    @Override
    public void onSwipeAction(final SwipeItemView itemView, int i) {
        // The position is read once, when the swipe happens, and the confirm callback below reuses
        // it.
        final int postion = (int) ((Integer) itemView.getTag());
        if (messages != null && messages.size() > 0) {
            new MessageDialog.Builder().setMessage(itemView.getContext().getResources().getString(R.string.HistoryViewController_doDelete))
                    .setContext(itemView.getContext()).setListener(new BaseDialog.ClickListener() {
                @Override
                public void onConfirmClick() {
                    // The swipe state is reset first. The listener then gets the id while the
                    // message is still in the list, and only then is the row removed and the whole
                    // list redrawn. Example: confirming on row 2 of 5 sends the id of messages[2]
                    // and leaves 4 rows.
                    swipeHelper.resetCurrent();
                    listener.onDelete(messages.get(postion).id);
                    messages.remove(postion);
                    notifyDataSetChanged();
                }

                @Override
                public void onCancelClick() {
                    swipeHelper.closeCurrent();
                }
            }).build().show();
        }
    }

    @Override
    public void setData(List<MessageModel> list, boolean isRefresh) {
        // A refresh replaces the list, while a later page is appended after the existing rows. In
        // both cases the whole list is redrawn.
        if (isRefresh) {
            messages = list;
        } else {
            messages.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public List<MessageModel> getData() {
        return messages;
    }

    public SwipeTouchListener getSwipeHelper() {
        return swipeHelper;
    }

    public SystemMessageAdapter setListener(MessageListener listener) {
        this.listener = listener;
        return this;
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.relativeLayout)
        RelativeLayout relativeLayout;
        @BindView(R.id.imageStatus)
        ImageView imageView;
        @BindView(R.id.contentTv)
        TextView contentTv;
        @BindView(R.id.timeTv)
        TextView timeTv;
        @BindView(R.id.statusTv)
        TextView statusTv;
        SwipeItemView swipeItemView;

        public MessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            swipeItemView = (SwipeItemView) itemView;
            swipeItemView.setItemCanSlide(true);
        }

        void bind(int position, MessageModel data) {
            // Category 0 shows the status image. Any other category hides it with INVISIBLE, which
            // keeps its space so the row layout does not shift.
            if (data.category == 0) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }
            swipeItemView.setTag(position);

            // Feedback messages show a fixed reply string instead of their own content.
            if (data.isFeedback()) {
                contentTv.setText(R.string.feedback_reply);
            } else {
                contentTv.setText(data.content);
            }

            timeTv.setText(data.formatTime(context));
        }
    }

    /**
     * onDelete receives the id of a message after the user confirms its deletion, and onClick
     * receives the tapped message.
     */
    public interface MessageListener {
        void onDelete(long id);

        void onClick(MessageModel messageModel);
    }
}
