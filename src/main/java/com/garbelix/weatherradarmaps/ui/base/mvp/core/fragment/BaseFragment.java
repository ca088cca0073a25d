/*
 * Runs a fragment's setup through fixed hooks and ties the fragment to a presenter created by
 * reflection. The presenter is made once per fragment instance, lives on while the view is torn
 * down and rebuilt, and is detached only in onDestroy. Subclasses reach it through getPresenter.
 */
package com.garbelix.weatherradarmaps.ui.base.mvp.core.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A fragment with a layout bound by ButterKnife and a presenter made from getPresenterClass().
 * Subclasses fill in the hooks, called in this order: with the new view initView, onViewInflated,
 * onViewCreated, initAdapters; then initViews, setupViews, loadData; then the presenter starts.
 */
public abstract class BaseFragment<P> extends Fragment {
    private P presenter;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    protected abstract Class<? extends BasePresenter> getPresenterClass();

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // The check keeps one presenter across view re-creation, for example when the fragment
        // returns from the back stack.
        if (presenter == null) {
            try {
                // newInstance needs a public no-argument constructor; any failure becomes an
                // IllegalStateException.
                BasePresenter basePresenter = getPresenterClass().newInstance();
                basePresenter.attachView(getContext(), this);
                // The cast is unchecked, so a presenter class that is not a P fails only where the
                // result of getPresenter is used.
                presenter = (P) basePresenter;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        initView(view);
        onViewInflated(view);
        // This onViewCreated(View) is a separate overload, not the framework callback below, which
        // runs after this method returns.
        onViewCreated(view);
        initAdapters(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        setupViews();
        // loadData and then the presenter's onStart run for every new view, so onStart can run
        // more than once for one presenter.
        loadData();
        ((BasePresenter) presenter).onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Clears the bound views so the fragment holds none after its view is gone.
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            ((BasePresenter) presenter).detachView();
        }
        super.onDestroy();
    }

    public P getPresenter() {
        return presenter;
    }

    public Context getFragmentContext() {
        return getContext();
    }

    public void initView(View view) {
    }

    public void onViewInflated(View view) {
    }

    public void onViewCreated(View view) {
    }

    public void initAdapters(View view) {
    }

    public void initViews() {
    }

    public void setupViews() {
    }

    public void loadData() {
    }
}
