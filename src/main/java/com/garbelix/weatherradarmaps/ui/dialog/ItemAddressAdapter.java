/*
 * Adapts a list of strings into clickable rows for a MaterialDialog. Each row shows one string,
 * and a tap passes the row's position and text to the ListCallback and then dismisses the dialog.
 * Both view-holder factory overrides go through buildViewHolder, which inflates
 * item_address_select through the base class. The dialog is not a constructor argument, so
 * setDialog must be called before the first tap for the callback to receive the dialog and for
 * dismissal to happen.
 */
package com.garbelix.weatherradarmaps.ui.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garbelix.weatherradarmaps.ui.base.adapter.BaseRecyclerAdapter;
import com.garbelix.weatherradarmaps.ui.base.adapter.viewholder.BaseViewHolder;
import com.theweather.channel.radar.storm.R;

import java.util.List;

public class ItemAddressAdapter extends BaseRecyclerAdapter {

    private MaterialDialog dialog;
    private MaterialDialog.ListCallback listCallback;

    /**
     * Both creation paths return the same holder type, so the base adapter gets identical rows
     * whichever one it calls.
     */
    @Override
    public RecyclerView.ViewHolder
  onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public ViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mContext, inflateItemView(parent, viewType));
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_address_select;
    }

    /**
     * Passes a null context and list to the base, so holders built from this instance receive a
     * null mContext.
     */
    protected ItemAddressAdapter() {
        super(null, null);
    }

    /**
     * listCallback may be null, and taps then only dismiss the dialog.
     */
    public ItemAddressAdapter(Context mContext, List<String> list, MaterialDialog.ListCallback listCallback) {
        super(mContext, list);
        this.listCallback = listCallback;
    }

    public void setDialog(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_text)
        TextView tvText;

        ViewHolder(Context context, View itemView) {
            super(context, itemView, null, null);
        }

        public void bindText(String text) {
            tvText.setText(text);
            // The listener is replaced on every bind, so a recycled row reports its current text,
            // and getAdapterPosition() is read at tap time rather than at bind time.
            itemView.setOnClickListener(v -> {
                if (listCallback != null) {
                    listCallback.onSelection(dialog, itemView, getAdapterPosition(), text);
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            });
        }

        /**
         * The base adapter hands over each element as an Object, and the cast relies on the list
         * holding only Strings, as the List<String> constructor parameter requires.
         */
        @Override
        public void bind(Object object) {
            bindText((String) object);
        }
    }
}
