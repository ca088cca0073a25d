/*
 * Binds a row's views with ButterKnife when the holder is made. Given a listener, it wires one
 * click view to report the row's position. Subclasses fill the row in bind.
 */
package com.garbelix.weatherradarmaps.ui.base.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.garbelix.weatherradarmaps.ui.base.adapter.BaseRecyclerAdapter;

/**
 * A row bound by ButterKnife. With a listener, a tap on the row (or on clickView, when given)
 * reports the row's position.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    protected final Context context;

    public BaseViewHolder(Context context, View itemView,
                          BaseRecyclerAdapter.OnItemClickListener listener, View clickView) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
        if (listener != null) {
            View target = clickView != null ? clickView : itemView;
            // The position is read at tap time, not at construction, so it follows moves. It is
            // RecyclerView.NO_POSITION (-1) if the row has left the adapter.
            target.setOnClickListener(v -> listener.onItemClick(v, getAdapterPosition()));
        }
    }

    public abstract void bind(Object item);
}
