package com.garbelix.weatherradarmaps.ui.home.navigation.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.garbelix.weatherradarmaps.ui.base.adapter.BaseRecyclerAdapter;
import com.garbelix.weatherradarmaps.ui.base.adapter.viewholder.BaseViewHolder;
import com.jndwork.weathersdk.models.Address;

import java.util.ArrayList;
import java.util.List;

// SKELETON: to be written (issue 4)
public class NavAddressAdapter extends BaseRecyclerAdapter {
    private final List<Address> addresses;

    public NavAddressAdapter(Context context, List<Address> addresses, OnItemClickListener listener) {
        super(context, addresses);
        this.addresses = addresses;
    }

    public void updateAddresses(List<Address> addresses) { }
    public void addAddress(Address address) { }
    public void refresh() { }
    public List<Address> getAddresses() { return addresses; }
    public int getItemLimit() { return 3; }

    @Override protected int getLayoutResId(int viewType) { return 0; }
    @Override public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) { return null; }
}
