/*
 * Lets the user pick a widget background opacity with a seek bar and preview it on an image before
 * saving. The stored opacity, a fraction read from WidgetOpacityStore, seeds both the bar (as a
 * percentage) and the preview alpha. Moving the bar only changes the preview. Pressing apply
 * writes the new fraction, refreshes the app's widgets and shows a confirmation.
 */
package com.garbelix.weatherradarmaps.ui.widget_guide;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.common.NetworkUtils;
import com.garbelix.weatherradarmaps.utils.AppUtils;
import com.garbelix.weatherradarmaps.ui.widgets.WidgetOpacityStore;
import com.theweather.channel.radar.storm.R;

public class ChangeOpacityFragment extends Fragment {

    @BindView(R.id.seek_bar_opacity)
    AppCompatSeekBar seekBarOpacity;

    @BindView(R.id.iv_background_preview)
    ImageView ivBackgroundPreview;

    Unbinder unbinder;

    /**
     * Captured in onCreate and reused by the view setup and the apply handler.
     */
    private Context context;

    public static ChangeOpacityFragment newInstance() {

        Bundle args = new Bundle();

        ChangeOpacityFragment fragment = new ChangeOpacityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_change_widget_opacity, container, false);

        unbinder = ButterKnife.bind(this, v);

        // The bar works in whole percent. A stored 0.755 becomes 75.5, and the int cast turns it
        // into progress 75.
        seekBarOpacity.setProgress((int) (WidgetOpacityStore.getOpacity(context) * 100));

        ivBackgroundPreview.setAlpha(WidgetOpacityStore.getOpacity(context));

        return v;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        seekBarOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the preview changes here; nothing is stored until apply is pressed.
                ivBackgroundPreview.setAlpha(seekBarOpacity.getProgress() / 100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    /**
     * The empty handler makes the container consume taps, so they do not reach views behind it.
     */
    @OnClick(R.id.rl_container)
    void fakeClick() {
    }

    @OnClick(R.id.btn_apply)
    void onApply() {
        // Dividing by 100f keeps the fraction. Integer division would turn every progress below
        // 100 into 0.
        WidgetOpacityStore.setOpacity(context, seekBarOpacity.getProgress() / 100f);
        // Widgets are refreshed after the store is written, so they redraw with the new value.
        AppUtils.refreshWidgets(context);
        NetworkUtils.showMessage(context, context.getString(R.string.msg_set_opacity_successfully));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
