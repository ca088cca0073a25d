/*
 * Keeps the fragment and context given to attachView and clears both in detachView. Outside that
 * span getView and context are null, and callers must check.
 */
package com.garbelix.weatherradarmaps.ui.base.mvp.core.fragment;

import android.content.Context;

/**
 * Presenter of a BaseFragment: holds its view (the fragment) and context while attached.
 */
public abstract class BasePresenter<V> {
    protected Context context;
    private V view;

    public void attachView(Context context, V view) {
        this.context = context;
        this.view = view;
    }

    public void detachView() {
        view = null;
        context = null;
    }

    public V getView() {
        return view;
    }

    /** Runs once the fragment's views are set up. */
    public void onStart() {
    }
}
