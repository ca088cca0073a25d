/*
 * Shows a list of strings as radio rows, with one selected position. When a dialog is set, tapping
 * a row or changing its radio button reports the position and text to the single-choice callback
 * and dismisses the dialog. Without a dialog, the adapter works as an inline picker: a check
 * change moves selectedPosition and redraws the old and new rows, and getSelectedPosition exposes
 * the choice. Both factory overrides build rows through buildViewHolder.
 */
package com.garbelix.weatherradarmaps.ui.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garbelix.weatherradarmaps.ui.base.adapter.BaseRecyclerAdapter;
import com.garbelix.weatherradarmaps.ui.base.adapter.viewholder.BaseViewHolder;
import com.theweather.channel.radar.storm.R;

import java.util.List;

public class RadioSelectAdapter extends BaseRecyclerAdapter {
    private MaterialDialog dialog;
    private MaterialDialog.ListCallbackSingleChoice choiceCallback;
    /**
     * Adapter position of the checked row. Each holder compares its own position against it at
     * bind time, so an out-of-range starting value leaves every row unchecked.
     */
    private int selectedPosition;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public void setDialog(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    public RadioSelectAdapter(Context mContext, List<String> list, int selectedPosition,
                              MaterialDialog.ListCallbackSingleChoice choiceCallback) {
        super(mContext, list);
        this.selectedPosition = selectedPosition;
        this.choiceCallback = choiceCallback;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }


    public RadioSelectViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        return new RadioSelectViewHolder(mContext, inflateItemView(parent, viewType));
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_raido_select;
    }

    class RadioSelectViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_text)
        TextView tvText;
        @BindView(R.id.radio_button)
        RadioButton cbSelect;

        RadioSelectViewHolder(Context context, View itemView) {
            super(context, itemView, null, null);
        }

        public void bindText(String text) {
            tvText.setText(text);
            // The old listener is cleared first so that setChecked below cannot fire the previous
            // bind's listener on a recycled row, which would report a selection or move
            // selectedPosition.
            cbSelect.setOnCheckedChangeListener(null);
            // For example, with selectedPosition 3, only the row bound at adapter position 3 is
            // checked.
            cbSelect.setChecked(getAdapterPosition() == selectedPosition);
            itemView.setOnClickListener(v -> {
                if (dialog != null) {
                    if (choiceCallback != null) {
                        choiceCallback.onSelection(dialog, itemView, getAdapterPosition(), text);
                    }
                    dialog.dismiss();
                } else {
                    // Toggling the button fires the check-change listener below. Tapping the
                    // already selected row unchecks it, the listener sets the same position again,
                    // and the rebind checks it back.
                    cbSelect.setChecked(!cbSelect.isChecked());
                }
            });
            // In dialog mode a row click reports directly without toggling the button, so one tap
            // reports once.
            cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (dialog != null) {
                    if (choiceCallback != null) {
                        choiceCallback.onSelection(dialog, itemView, getAdapterPosition(), text);
                    }
                    dialog.dismiss();
                } else {
                    // Keep the old position before overwriting it so notifyItemChanged gets both. For example,
                    // moving from 2 to 5 passes 2, then 5.
                    int oldSelectedPosition = selectedPosition;
                    selectedPosition = getAdapterPosition();
                    RadioSelectAdapter.this.notifyItemChanged(oldSelectedPosition);
                    // Rebinding runs bindText again, which resets each button's checked state from
                    // selectedPosition. When the old and new positions are equal, the same row is
                    // notified twice.
                    RadioSelectAdapter.this.notifyItemChanged(selectedPosition);
                }
            });
        }

        @Override
        public void bind(Object object) {
            bindText((String) object);
        }
    }
}
