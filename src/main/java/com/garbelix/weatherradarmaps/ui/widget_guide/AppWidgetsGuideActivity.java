/*
 * Shows two tappable rows from ROWS in a RecyclerView with an inline adapter. Tapping a row adds a
 * fragment on top of the list in fr_widgets_container and pushes it on the back stack. Up in the
 * toolbar acts as Back: it first pops an open fragment and finishes the activity only when none is
 * left.
 */
package com.garbelix.weatherradarmaps.ui.widget_guide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.theweather.channel.radar.storm.R;

/** The widgets screen: its rows open the widget guide and the opacity setting over the list. */
public class AppWidgetsGuideActivity extends AppCompatActivity {
    /**
     * String ids in display order. The row position also picks the fragment, so reordering here
     * needs a matching change in the click handler.
     */
    private static final int[] ROWS = {R.string.lbl_how_to_add_widgets, R.string.lbl_widget_opacity};

    Toolbar toolbar;
    RecyclerView rvAppWidgets;
    FrameLayout frAdsContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_widgets_guide);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.lbl_weather_widgets);
        rvAppWidgets.setLayoutManager(new LinearLayoutManager(this));
        rvAppWidgets.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(getLayoutInflater()
                        .inflate(android.R.layout.simple_list_item_1, parent, false)) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                ((TextView) holder.itemView).setText(ROWS[position]);
                // Position 0 opens the widget guide; any other position opens the opacity
                // fragment.
                holder.itemView.setOnClickListener(v -> open(position == 0
                        ? AppWidgetsGuideFragment.newInstance() : ChangeOpacityFragment.newInstance()));
            }

            @Override
            public int getItemCount() {
                return ROWS.length;
            }
        });
    }

    private void open(Fragment fragment) {
        // add rather than replace leaves the list in place underneath. The back-stack entry lets
        // Back remove just the fragment.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fr_widgets_container, fragment).addToBackStack(null).commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
