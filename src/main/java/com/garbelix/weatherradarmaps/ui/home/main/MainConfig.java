/*
 * Two mutable static flags that live only in memory, so both are false again in a new process.
 */
package com.garbelix.weatherradarmaps.ui.home.main;

/**
 * State of the home screen's rate prompts.
 */
public class MainConfig {
    public static boolean hideRate = false;
    /** Becomes true once the user has opened the rate page. */
    public static boolean rated = false;
}
