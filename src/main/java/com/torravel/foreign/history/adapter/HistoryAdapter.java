/*
 * Holds the history records. Each row is told whether it starts a new day by comparing its record
 * with the one above. Selection mode is the canSelected flag. toggleSelection only broadcasts the
 * flipped value, and the mode changes where that broadcast is received: the receiver registered
 * here and the rows' own receivers. That registration lasts until release(), so the owner has to
 * call it.
 */
package com.torravel.foreign.history.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torravel.foreign.history.adapter.holder.HistoryHolder;
import com.torravel.foreign.measure.MeasureUnitUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.Consumer;

import historydata.HistoryItem;

/**
 * The history list: one row per record, the day shown above the first record of each day.
 * Selection mode is switched by the local broadcast "CAN_SELECTED_ACTION" (extra KEY_CAN_SELECTED).
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryHolder> {
    public static final String ACTION_CAN_SELECTED = "CAN_SELECTED_ACTION";
    public static final String KEY_CAN_SELECTED = "KEY_CAN_SELECTED";

    private final Context context;
    private final List<HistoryItem> items = new ArrayList<>();
    private final CanSelectedReceiver canSelectedReceiver;
    private boolean canSelected;
    private Consumer<Boolean> selectionListener;

    public HistoryAdapter(Context context) {
        this.context = context;
        this.canSelectedReceiver = createSelectionReceiver(this);
        LocalBroadcastManager.getInstance(context).registerReceiver(canSelectedReceiver, new IntentFilter(ACTION_CAN_SELECTED));
        // When the host is the history screen, it hears of every mode change through
        // setCanSelected. Any other context gets no listener.
        if (context instanceof com.torravel.foreign.history.view.NewHistoryActivity) {
            com.torravel.foreign.history.view.NewHistoryActivity host = (com.torravel.foreign.history.view.NewHistoryActivity) context;
            selectionListener = host::onSelectionModeChanged;
        }
    }

    public static CanSelectedReceiver createSelectionReceiver(HistoryAdapter adapter) {
        return new CanSelectedReceiver(adapter);
    }

    /** Asks every list part to switch selection mode on or off (the opposite of now). */
    public static void toggleSelection(HistoryAdapter adapter) {
        // Reads canSelected when the broadcast is sent: with the mode off, the broadcast carries
        // true.
        LocalBroadcastManager.getInstance(adapter.context)
                .sendBroadcast(new Intent(ACTION_CAN_SELECTED).putExtra(KEY_CAN_SELECTED, !adapter.canSelected));
    }

    public CanSelectedReceiver getCanSelectedReceiver() {
        return canSelectedReceiver;
    }

    /**
     * The records are copied, so later changes to the caller's list don't reach the adapter. An
     * empty list clears the rows.
     */
    public void setItems(List<HistoryItem> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public boolean isCanSelected() {
        return canSelected;
    }

    /** Selection mode on or off; switching it off drops every pick. */
    public void setCanSelected(boolean canSelected) {
        this.canSelected = canSelected;
        // Picks are cleared before the rows redraw, so when the mode comes back on, no box starts
        // out ticked.
        if (!canSelected) resetSelection();
        if (selectionListener != null) selectionListener.accept(canSelected);
        notifyDataSetChanged();
    }

    public void resetSelection() {
        for (HistoryItem item : items) item.setHistorySelected(false);
    }

    /**
     * Keeps list order; returns an empty list when nothing is picked.
     */
    public List<HistoryItem> getSelectedItems() {
        List<HistoryItem> picked = new ArrayList<>();
        for (HistoryItem item : items) if (item.isHistorySelected()) picked.add(item);
        return picked;
    }

    /** The label of the weight unit the values are shown in. */
    public String getWeightUnit() {
        return MeasureUnitUtils.INSTANCE.getWeightUnitStr(context);
    }

    public void release() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(canSelectedReceiver);
    }

    @NonNull
    @Override
    public HistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row gets this adapter, so it can read the current selection mode when it binds or
        // is clicked.
        return HistoryHolder.create(context, this);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryHolder holder, int position) {
        HistoryItem item = items.get(position);
        // The first row always shows its day. Each later row shows it only when its day differs
        // from the row above, so days group only if the records come in date order.
        holder.bind(item, position == 0 || !sameDay(items.get(position - 1), item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Compares calendar year and day of year in the default time zone. 31 Dec 23:50 and 1 Jan
     * 00:10 differ in year, so the second starts a new day. 08:00 and 21:00 on the same date count
     * as the same day.
     */
    private static boolean sameDay(HistoryItem a, HistoryItem b) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(a.getDate());
        Calendar cb = Calendar.getInstance();
        cb.setTime(b.getDate());
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }
}
