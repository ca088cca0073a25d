package com.garbelix.weatherradarmaps.ui.home.navigation.unitsetting;

import android.support.v4.app.DialogFragment;

// SKELETON: to be written (issue 4)
public class UnitSettingsDialogFragment extends DialogFragment {
    public static UnitSettingsDialogFragment newInstance() {
        return new UnitSettingsDialogFragment();
    }
}
