/*
 * Turns a list of Country entries into one flat list in which each first-letter group is preceded
 * by a header row, and feeds that list to a RecyclerView. setData builds and sorts the list. The
 * view-type, create and bind overrides send header rows and item rows to hooks a subclass
 * supplies. Each bound view is mapped to its holder so the shared onClick can find the row's
 * current position and pass its entity to the listener.
 */
package com.torravel.foreign.system.view.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torravel.foreign.other.widget.slidebar.Country;
import com.torravel.foreign.other.widget.slidebar.IndexEntity;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;

/**
 * 按首字母分组、带字母索引头的列表Adapter
 */
public abstract class LetterIndexAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements View.OnClickListener {

    private static final String TAG = LetterIndexAdapter.class.getSimpleName();
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

    /**
     * Entries are removed when the holder is recycled, so views that are dropped do not keep their
     * holders alive. Entries are filled on bind and read on click.
     */
    private WeakHashMap<View, VH> viewHolders = new WeakHashMap<>();
    public final ArrayList<IndexEntity> items = new ArrayList<>();
    /**
     * One header per distinct first letter, compared without case; every non-letter first
     * character shares the '#' header.
     */
    public final HashSet<IndexHeader> headers = new HashSet<>();

    public LetterIndexAdapter(List<Country> entities) {
        Objects.requireNonNull(entities, "entities == null!");
        setData(entities);
    }

    /**
     * indexOf calls the new header's equals, which matches only IndexHeader rows with the same
     * letter ignoring case, so "b" finds header "B". A letter with no group gives -1.
     */
    public int getSectionPosition(String  mSection) {
        IndexHeader indexHeader = new IndexHeader(mSection);
        return items.indexOf(indexHeader);
    }

    public boolean isHeader(int position) {

        if (position < 0 || position >= items.size()) {
            return false;
        }

        return items.get(position) instanceof IndexHeader;
    }

    public void setData(List<Country> entities) {
        Objects.requireNonNull(entities, "entities == null!");
        this.items.clear();
        this.headers.clear();

        for (Country entity : entities) {

            String name = entity.getIndexName();

            // Empty names add no header, though the comparator still sorts them into the '#'
            // group. Such a row therefore has no '#' header above it unless some other name starts
            // with a non-letter.
            if (!TextUtils.isEmpty(name)) {

                char first = name.charAt(0);
                if (!isLetter(first)) {
                    first = '#';
                }
                // The HashSet keeps the first of case-only duplicates, so "Brazil" then "belgium"
                // leave one header, "B".
                this.headers.add(new IndexHeader(first + ""));
            }
        }

        // The HashSet's iteration order does not matter here, since the sort below reorders
        // headers by letter.
        items.addAll(this.headers);
        items.addAll(entities);

        List<IndexEntity> items1 = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {

            items1.add(items.get(i));
        }

        // 按首字母排序；排序是稳定的，字母头先加入，所以排在同字母条目之前
        Collections.sort(items1, new Comparator<IndexEntity>() {
            @Override
            public int compare(IndexEntity o1, IndexEntity o2) {
                // Only the lowercased first character is compared; non-letters and empty names count
                // as '#'. Rows in one group keep their input order, so "Brazil" then "belgium" stays as given.
                String lhs = o1.getIndexName().toLowerCase();
                char c_lhs = lhs.isEmpty() || !isLetter(lhs.charAt(0)) ? '#' : lhs.charAt(0);
                String first_lhs = c_lhs + "";

                String rhs = o2.getIndexName().toLowerCase();
                char c_rhs = rhs.isEmpty() || !isLetter(rhs.charAt(0)) ? '#' : rhs.charAt(0);
                String first_rhs = c_rhs + "";

                // '#' sorts below every lowercase letter, so the '#' group comes first, followed
                // by a to z.
                return first_lhs.compareTo(first_rhs);
            }
        });

        items.clear();
        items.addAll(items1);

        notifyDataSetChanged();
    }

    /**
     * Only ASCII A–Z and a–z count, so accented or other-script first letters fall under '#'.
     */
    private boolean isLetter(char c) {

        return ('a' <= c && 'z' >= c) || ('A' <= c && 'Z' >= c);
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {

        final IndexEntity item = items.get(position);
        // The map entry and listener are refreshed on every bind because a holder can be rebound
        // to another position. This adapter is the one listener for all rows.
        viewHolders.put(holder.itemView, holder);
        holder.itemView.setOnClickListener(this);

        if (item instanceof IndexHeader) {
            bindHeader(holder, (IndexHeader) item, position);
        } else {
            bindItem(holder, item, position);
        }
    }

    @Override
    public void onViewRecycled(@NonNull VH holder) {
        super.onViewRecycled(holder);
        viewHolders.remove(holder.itemView);
    }

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than TYPE_HEADER gets an item holder, so a getItemType override returning
        // 0 would receive a header holder.
        return viewType == TYPE_HEADER
                ? createHeaderViewHolder(parent, viewType)
                : createItemViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        final IndexEntity item = items.get(position);
        return item instanceof IndexHeader ? TYPE_HEADER : getItemType(item, position);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public abstract VH createItemViewHolder(ViewGroup parent, int viewType);

    public abstract VH createHeaderViewHolder(ViewGroup parent, int viewType);

    public int getItemType(IndexEntity entity, int position) {
        return TYPE_ITEM;
    }

    public void bindItem(VH holder, IndexEntity entity, int position) {
    }

    public void bindHeader(VH holder, IndexHeader header, int position) {
    }

    public int getPosition(IndexEntity entity) {
        return items.indexOf(entity);
    }

    @Override
    public final void onClick(View view) {
        final VH holder = viewHolders.get(view);
        if (holder == null) {
            Log.e(TAG, "Holder onClick event, but why holder == null?");
            return;
        }
        // The position is read at click time rather than taken from bind, so moves since binding
        // are accounted for. NO_POSITION, seen while a row is removed or laid out, drops the
        // click.
        final int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        final IndexEntity entity = items.get(adapterPosition);
        listener.onItemClick(entity, adapterPosition);
    }

    /**
     * The default listener ignores clicks until setOnItemClickListener replaces it.
     */
    private OnItemClickListener listener = new OnItemClickListener() {
        @Override
        public void onItemClick(IndexEntity entity, int position) {
        }
    };

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        /**
         * 点击事件
         *
         * @param item     点击的item
         * @param position item的位置
         */
        void onItemClick(IndexEntity item, int position);
    }

    /**
     * Header row for one letter. Equality and hash ignore case, so a header is deduplicated in the
     * set and found by indexOf.
     */
    public static final class IndexHeader implements IndexEntity {

        public IndexHeader(String letter) {
            this.letter = letter;
        }

        public final String letter;

        @Override
        public boolean equals(Object o) {

            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;

            IndexHeader that = (IndexHeader) o;

            return letter.toLowerCase().equals((that.letter.toLowerCase()));
        }

        @Override
        public int hashCode() {

            return letter.toLowerCase().hashCode();
        }

        @NonNull
        @Override
        public String getIndexName() {

            return letter.toLowerCase();
        }

        @NonNull
        @Override
        public int getIndexType() {
            return 0;
        }
    }
}
