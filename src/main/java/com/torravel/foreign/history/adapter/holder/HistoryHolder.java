/*
 * Shows one history record. A tap either toggles the record's pick or unfolds its report, built as
 * rows from the record's visible report items. The holder follows selection mode in two ways: it
 * reads the adapter's flag on every bind and attach, and while attached it has a receiver
 * registered for the adapter's selection broadcast. bind resets the report to folded and empty.
 */
package com.torravel.foreign.history.adapter.holder;

import android.content.Context;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.enerplex.plus.R;
import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.domain.other.data.DateUtils;
import com.torravel.foreign.history.adapter.HistoryAdapter;
import com.torravel.foreign.measure.MeasureUnitUtils;

import historydata.HistoryItem;
import kotlin.Pair;
import report.ReportItemData;
import report.ReportRows;

/**
 * One record of the history: its day (above the first record of a day), time and weight. A tap
 * opens or closes the record's report; in selection mode it picks the record instead.
 */
public class HistoryHolder extends RecyclerView.ViewHolder {
    private final Context context;
    private final HistoryAdapter adapter;
    private final TextView dayTv;
    private final TextView timeTv;
    private final TextView weightTv;
    private final CheckBox selectCb;
    private final LinearLayout reportLl;
    private final SelectReceiver selectReceiver;
    private HistoryItem item;

    public HistoryHolder(Context context, View itemView, HistoryAdapter adapter) {
        super(itemView);
        this.context = context;
        this.adapter = adapter;
        dayTv = itemView.findViewById(R.id.historyDayTv);
        timeTv = itemView.findViewById(R.id.historyTimeTv);
        weightTv = itemView.findViewById(R.id.historyWeightTv);
        selectCb = itemView.findViewById(R.id.historySelectCb);
        reportLl = itemView.findViewById(R.id.historyReportLl);
        selectReceiver = new SelectReceiver(this);
        // The receiver is registered only while the row is attached. Mode changes sent while it is
        // detached are missed, which is why attaching re-reads the adapter's flag.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                LocalBroadcastManager.getInstance(HistoryHolder.this.context).registerReceiver(selectReceiver,
                        new IntentFilter(HistoryAdapter.ACTION_CAN_SELECTED));
                onSelectedChanged(HistoryHolder.this.adapter.isCanSelected());
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                LocalBroadcastManager.getInstance(HistoryHolder.this.context).unregisterReceiver(selectReceiver);
            }
        });
        itemView.setOnClickListener(v -> onClick());
    }

    public static HistoryHolder create(Context context, HistoryAdapter adapter) {
        // Inflated without a parent, so the layout's root params are dropped; the params set next
        // make the row full width with its own height.
        View view = LayoutInflater.from(context).inflate(R.layout.item_history_record, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new HistoryHolder(context, view, adapter);
    }

    public Context getContext() {
        return context;
    }

    /** The cells' background art: the choice background tinted with this holder's colour. */
    public static kotlin.jvm.functions.Function0<android.graphics.Bitmap> backgroundBitmapProvider(HistoryHolder holder) {
        return new BackgroundBitmapProvider(holder.context, holder);
    }

    /** Shows the holder's record again (day, time, weight), as after a tap on one of its cells. */
    public static void refreshValue(HistoryHolder holder) {
        // Keeps the day line as it was by passing its current visibility. Like any bind, this
        // folds the report. Before any record is bound it does nothing.
        if (holder.item != null) holder.bind(holder.item, holder.dayTv.getVisibility() == View.VISIBLE);
    }

    /** The colour the record's background art is tinted with: the app's theme colour. */
    public int getBackgroundColor() {
        // The application must be a BaseApplication, or this cast throws.
        return ((BaseApplication) context.getApplicationContext()).getThemeColor();
    }

    public void bind(HistoryItem item, boolean firstOfDay) {
        this.item = item;
        dayTv.setVisibility(firstOfDay ? View.VISIBLE : View.GONE);
        dayTv.setText(DateUtils.formatDateYmd(item.getDate()));
        timeTv.setText(DateUtils.formatTime(item.getDate(), 3));
        weightTv.setText(MeasureUnitUtils.INSTANCE.formatWeightWithUnit(item.getData().getWeight(), context));
        onSelectedChanged(adapter.isCanSelected());
        // A recycled holder may still show the previous record's report; clearing it here stops
        // reports from moving between rows.
        reportLl.setVisibility(View.GONE);
        reportLl.removeAllViews();
    }

    /** Selection mode on or off: the pick box shows, and stays ticked for picked records. */
    public void onSelectedChanged(boolean canSelected) {
        selectCb.setVisibility(canSelected ? View.VISIBLE : View.GONE);
        // The box is unticked whenever the mode is off, whatever the record's flag says.
        selectCb.setChecked(canSelected && item != null && item.isHistorySelected());
    }

    private void onClick() {
        if (item == null) return;
        if (adapter.isCanSelected()) {
            // The pick is stored on the record, not the holder, so it survives recycling and the
            // adapter's getSelectedItems sees it.
            item.setHistorySelected(!item.isHistorySelected());
            selectCb.setChecked(item.isHistorySelected());
        } else if (reportLl.getVisibility() == View.VISIBLE) {
            // Folding hides the rows but keeps them; the next open rebuilds them anyway.
            reportLl.setVisibility(View.GONE);
        } else {
            // Rows are rebuilt from the record each time the report opens, skipping items marked
            // not visible, and each row is tagged with its report item type.
            reportLl.removeAllViews();
            for (ReportItemData data : item.getReport(context)) {
                if (!data.getVisible()) continue;
                ReportDataHolder row = ReportDataHolder.Companion.create(context, selectReceiver);
                row.bindData(new Pair<>(ReportRows.valueText(data, context), data.getName()), 0);
                row.itemView.setTag(data.getType());
                reportLl.addView(row.itemView);
            }
            reportLl.setVisibility(View.VISIBLE);
        }
    }
}
