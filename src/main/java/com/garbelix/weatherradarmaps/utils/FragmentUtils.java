/*
 * Swaps fragments in one call: replace removes whatever sits in the container, the back-stack
 * entry is named after the fragment's class, and the commit skips the state check.
 */
package com.garbelix.weatherradarmaps.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentUtils {

    /** Puts the fragment in the container in place of what is there, optionally undone by back. */
    public static void showFragment(Fragment fragment, boolean addToBackStack, FragmentManager manager,
                                    int containerId) {
        FragmentTransaction transaction = manager.beginTransaction().replace(containerId, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        // Does not throw after onSaveInstanceState, but the change may then be lost when the
        // activity is recreated.
        transaction.commitAllowingStateLoss();
    }
}
