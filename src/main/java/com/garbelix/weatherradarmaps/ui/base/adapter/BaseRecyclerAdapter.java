/*
 * Supplies the rows for a RecyclerView. Subclasses give a layout id per view type and build a
 * BaseViewHolder, and binding hands each holder the list element at its position.
 */
package com.garbelix.weatherradarmaps.ui.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garbelix.weatherradarmaps.ui.base.adapter.viewholder.BaseViewHolder;

import java.util.List;

/**
 * A list adapter whose rows are BaseViewHolders bound to the list's items.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /** A screen that opens the item tapped in a list of an address's weather. */
    public interface AddressView extends OnItemClickListener {
    }

    protected Context mContext;
    /**
     * Kept by reference and not copied here, so changes to the caller's list show once the adapter
     * is notified.
     */
    protected List<?> list;

    public BaseRecyclerAdapter(Context mContext, List<?> list) {
        this.mContext = mContext;
        this.list = list;
    }

    protected abstract int getLayoutResId(int viewType);

    public abstract BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected View inflateItemView(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // lets the layout's own size parameters apply.
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(viewType), parent, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    /**
     * The cast below needs every holder to be a BaseViewHolder, which the return type of
     * onCreateItemViewHolder ensures.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bind(list.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return list == null ? 0 : list.size();
    }
}
