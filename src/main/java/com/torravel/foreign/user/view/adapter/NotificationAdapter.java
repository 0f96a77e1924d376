/*
 * Shows NotificationModel rows in a RecyclerView, each with its title and its send time formatted
 * for the device locale, bold while readFlag is 0. The adapter owns its list, which
 * updateNotifications replaces as a whole. refresh only redraws, which suits models changed in
 * place. A tap on a row calls NotificationPresenter.markRead with that row's model. The host is
 * expected to add the divider from getItemDecoration itself.
 */
package com.torravel.foreign.user.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.enerplex.plus.R;
import com.torravel.foreign.user.model.NotificationModel;
import com.torravel.foreign.user.mvp.presenter.NotificationPresenter;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The notices: title and send time, unread ones in bold; a tap marks one read. */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.Holder> {
    private final NotificationPresenter presenter;
    /**
     * updateNotifications copies the passed list's contents, so later changes to the caller's list
     * do not show until it is passed again.
     */
    private final List<NotificationModel> notifications = new ArrayList<>();
    private final RecyclerView.ItemDecoration itemDecoration;

    public NotificationAdapter(Context context, NotificationPresenter presenter) {
        this.presenter = presenter;
        // Built once per adapter, so adding it from getItemDecoration reuses the same vertical
        // divider.
        this.itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
    }

    public List<NotificationModel> getNotifications() {
        return notifications;
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return itemDecoration;
    }

    public void updateNotifications(List<NotificationModel> list) {
        notifications.clear();
        notifications.addAll(list);
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        NotificationModel notification = notifications.get(position);
        holder.titleTv.setText(notification.getTitle());
        // readFlag 0 is bold; any other value is normal weight.
        holder.titleTv.setTypeface(null, notification.getReadFlag() == 0 ? Typeface.BOLD : Typeface.NORMAL);
        // send_at is in seconds
        holder.timeTv.setText(DateFormat.getDateTimeInstance().format(new Date(notification.getSendAt() * 1000)));
        // The listener captures the model bound at this position; rebinding a recycled row
        // replaces it.
        holder.itemView.setOnClickListener(v -> presenter.markRead(notification));
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView titleTv;
        final TextView timeTv;

        Holder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.notificationTitleTv);
            timeTv = itemView.findViewById(R.id.notificationTimeTv);
        }
    }
}
