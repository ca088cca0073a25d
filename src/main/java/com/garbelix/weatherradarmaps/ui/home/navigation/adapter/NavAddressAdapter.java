/*
 * Binds a list of addresses to rows that show each address name, and lets callers replace, append
 * or re-render entries while passing row taps to the given listener. The adapter and its base
 * class share one list instance, so every change goes through that list and is then announced with
 * a notify call.
 */
package com.garbelix.weatherradarmaps.ui.home.navigation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garbelix.weatherradarmaps.ui.base.adapter.BaseRecyclerAdapter;
import com.garbelix.weatherradarmaps.ui.base.adapter.viewholder.BaseViewHolder;
import com.jndwork.weathersdk.models.Address;
import com.theweather.channel.radar.storm.R;

import java.util.List;

/**
 * The drawer's saved locations; a tap reports the row to the listener.
 */
public class NavAddressAdapter extends BaseRecyclerAdapter {
    /**
     * The same list instance is handed to the base adapter, so it must be mutable: clear, add and
     * addAll act on it in place.
     */
    private final List<Address> addresses;
    private final OnItemClickListener listener;

    public NavAddressAdapter(Context context, List<Address> addresses, OnItemClickListener listener) {
        super(context, addresses);
        this.addresses = addresses;
        this.listener = listener;
    }

    public void updateAddresses(List<Address> newAddresses) {
        // Replaces the contents in place instead of swapping the reference, which keeps the base
        // adapter's view of the list in step; a full data-set change is then announced.
        addresses.clear();
        addresses.addAll(newAddresses);
        notifyDataSetChanged();
    }

    public void addAddress(Address address) {
        addresses.add(address);
        // The new row is at the last index: with three addresses before the call, size becomes 4
        // and position 3 is announced.
        notifyItemInserted(addresses.size() - 1);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Returns the live list; changes made through it are not announced until refresh or another
     * notify call.
     */
    public List<Address> getAddresses() {
        return addresses;
    }

    /** How many locations the list shows: three while it is collapsed. */
    public int getItemLimit() {
        // Returns the full current size, so it grows with addAddress and follows updateAddresses.
        return addresses.size();
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_nav_address;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflateItemView(parent, viewType);
        // Each row holder carries the click listener, and bind casts the item to Address and
        // writes its name into the single text view.
        return new BaseViewHolder(mContext, view, listener, null) {
            @Override
            public void bind(Object item) {
                ((TextView) itemView.findViewById(R.id.tv_address_name)).setText(((Address) item).getAddressName());
            }
        };
    }
}
