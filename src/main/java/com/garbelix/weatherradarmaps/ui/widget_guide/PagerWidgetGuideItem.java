/*
 * Shows one step of the widget guide: a description text and an illustration. The step travels in
 * the fragment arguments as a Parcelable and is read back in onCreate. onViewCreated then draws it
 * into the bound views, loading the image through Glide.
 */
package com.garbelix.weatherradarmaps.ui.widget_guide;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.common.Logger;
import com.theweather.channel.radar.storm.R;

public class PagerWidgetGuideItem extends Fragment {

    @BindView(R.id.iv_step_of_guide)
    AppCompatImageView ivStepOfGuide;

    @BindView(R.id.tv_step_description)
    TextView tvStepDescription;

    /**
     * Set from the arguments in onCreate and read in onViewCreated.
     */
    private WidgetGuideStep step;

    Unbinder unbinder;

    public static PagerWidgetGuideItem newInstance(WidgetGuideStep widgetGuideStep) {

        Bundle args = new Bundle();
        // The step is passed as a Parcelable under this key, and onCreate() reads it back with the same
        // key. Both places must stay in step.
        args.putParcelable("widgetGuide", widgetGuideStep);

        PagerWidgetGuideItem fragment = new PagerWidgetGuideItem();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fragment arguments are kept when the fragment is re-created, so reading the step from
        // them keeps it after a restore.
        if (getArguments() != null) {
            step = getArguments().getParcelable("widgetGuide");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_widget_guide_item, container, false);

        unbinder = ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        tvStepDescription.setText(step.description);

        loadImage(getContext(), step.imageResId, ivStepOfGuide);
    }

    /**
     * The same drawable id serves as source, placeholder and error image, so the view shows the
     * step picture while loading and even if the load fails. dontAnimate skips the transition, so
     * the picture appears at once.
     */
    public void loadImage(Context context, int imageResId, ImageView imageView) {
        try {
            final RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .placeholder(imageResId)
                    .error(imageResId)
                    .priority(Priority.IMMEDIATE);

            Glide.with(context).load(imageResId).apply(options).into(imageView);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
