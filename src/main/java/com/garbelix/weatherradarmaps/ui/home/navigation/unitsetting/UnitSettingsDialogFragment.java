/*
 * Opens a first dialog listing the two unit settings; picking a row opens a second single-choice
 * dialog for that setting, with the stored value preselected. A choice writes the new value to the
 * shared settings singleton. When the home screen fills the fragment container and has a
 * navigation drawer, the choice also passes a result to that drawer. Both dialogs are built with
 * MaterialDialog, and nothing is kept between calls.
 */
package com.garbelix.weatherradarmaps.ui.home.navigation.unitsetting;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garbelix.weatherradarmaps.data.AppSettings;
import com.garbelix.weatherradarmaps.ui.dialog.RadioSelectAdapter;
import com.garbelix.weatherradarmaps.ui.home.main.HomeScreen;
import com.theweather.channel.radar.storm.R;

import java.util.Arrays;

/**
 * Unit settings: the temperature unit (F/C) and the time format (12/24 h), each chosen in a
 * single-choice list. A choice is stored and the home screen's tabs show it.
 */
public class UnitSettingsDialogFragment extends DialogFragment {

    public static UnitSettingsDialogFragment newInstance() {
        return new UnitSettingsDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // The activity is captured once so the nested callbacks can still reach it. Row 0 of the
        // settings list opens the temperature choices and any other row opens the time formats,
        // with the tapped text as the next title.
        return new MaterialDialog.Builder(activity)
                .title(R.string.lbl_unit_settings)
                .items(R.array.unit_settings)
                .itemsCallback((dialog, view, which, text) -> showChoices(activity, which == 0, text))
                .build();
    }

    /** The list of one setting; the row tapped is stored (the first row: F or 12 h). */
    private static void showChoices(FragmentActivity activity, boolean temperature, CharSequence title) {
        AppSettings settings = AppSettings.getInstance();
        // Maps the stored flag to the preselected row: Fahrenheit or 12-hour gives 0, otherwise 1.
        boolean first = temperature ? settings.isFahrenheit() : settings.is12HourFormat();
        RadioSelectAdapter adapter = new RadioSelectAdapter(activity, Arrays.asList(activity.getResources()
                .getStringArray(temperature ? R.array.temperature_units : R.array.time_formats)),
                first ? 0 : 1, (dialog, view, which, text) -> {
            // Row 0 stores true and row 1 stores false, matching the order used for preselection,
            // so both choice arrays must list Fahrenheit and 12-hour first.
            if (temperature) {
                settings.setFahrenheit(which == 0);
            } else {
                settings.set12HourFormat(which == 0);
            }
            // The drawer takes a settings change as result 1112 and refreshes the tabs.
            Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // Skipped when another fragment fills the container or the drawer does not exist yet;
            // the value is still stored, but no refresh is passed on.
            if (home instanceof HomeScreen && ((HomeScreen) home).getNavigationDrawer() != null) {
                ((HomeScreen) home).getNavigationDrawer().onActivityResult(1112, Activity.RESULT_OK, null);
            }
            return true;
        });
        MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .title(title)
                .adapter(adapter, new LinearLayoutManager(activity))
                .build();
        // The adapter is created before the dialog it belongs to, so the dialog is handed back to
        // it after build and before show.
        adapter.setDialog(dialog);
        dialog.show();
    }
}
