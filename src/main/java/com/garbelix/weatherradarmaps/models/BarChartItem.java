package com.garbelix.weatherradarmaps.models;

// SKELETON: to be written (issue 5)
public class BarChartItem {
}
