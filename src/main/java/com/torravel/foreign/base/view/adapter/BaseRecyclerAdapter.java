/*
 * Generic RecyclerView adapter base: subclasses supply a layout resource, a view-holder factory
 * and a bind step, and the base owns the item list and routes item clicks. Each BaseViewHolder
 * registers the adapter itself as its item view's click listener. onBindViewHolder stores the
 * bound position as that view's tag, and onClick reads the tag back to look up the item and pass
 * both to the OnItemClickListener. Replacing the list through setData refreshes every row.
 */
package com.torravel.foreign.base.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.List;

import view.OnItemClickListener;

public abstract class BaseRecyclerAdapter<T, VH extends BaseRecyclerAdapter.BaseViewHolder> extends RecyclerView.Adapter<VH> implements View.OnClickListener {
    protected List<T> items;
    public OnItemClickListener<T> listener;


    public BaseRecyclerAdapter() {
    }

    public BaseRecyclerAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation is kept apart from holder creation so a subclass can override createItemView
        // and still reuse its holder factory.
        return createViewHolder(createItemView(parent));
    }

    protected View createItemView(ViewGroup parent) {
        // A layout id of 0 means there is no resource, so the cell gets a bare empty View instead.
        if (getLayoutId() != 0) {
            // Passing false for attachToRoot lets RecyclerView add the view itself; parent only
            // supplies the layout params.
            return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        }
        return new View(parent.getContext());
    }

    protected abstract VH createViewHolder(View itemView);

    /**
     * @return xml资源ID
     */
    protected abstract int getLayoutId();

    public void setData(List<T> items) {
        // The list is kept as given, not copied, so later edits to it need their own notify call.
        this.items = items;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return items;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The list is non-null here, because a null list makes getItemCount return 0 and no bind
        // happens.
        T object = items.get(position);
        // 记录位置，点击时通过tag取出对应数据
        holder.itemView.setTag(position);
        bindItem(holder, object);
    }

    protected abstract void bindItem(VH viewHolder, T object);

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null && v.getTag() != null) {
            int position = (Integer) v.getTag();
            // A stale tag past the end of the list still reaches the listener, but with a null
            // item: tag 5 on a list shrunk to 3 items gives (5, null).
            T item = position < items.size() ? items.get(position) : null;
            this.listener.onItemClick(position, item);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    /**
     * The holder is an inner class so its constructor can hand the enclosing adapter to
     * setOnClickListener.
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {


        public BaseViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(BaseRecyclerAdapter.this);
            ButterKnife.bind(this, itemView);
        }
    }
}
