/*
 * Base fragment that inflates the subclass layout, binds ButterKnife fields, finds an optional
 * title bar, then calls initTitleBar, initViews and onThemeChanged in that order. It caches the
 * application's theme colour in themeId. It calls onThemeChanged again whenever a later check
 * finds the application's value has changed, which happens on start or when a pager hides the
 * fragment. onResume and setUserVisibleHint call the onVisible hook. The BaseView navigation and
 * finish calls are forwarded to the host activity, which must be attached at that point.
 */
package com.torravel.foreign.base.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.enerplex.plus.R;
import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.titlebar.TitleBar;

import androidx.annotation.Nullable;

import contract.BaseView;

/**
 * 提供初始化titleBar和setContentView方便
 */
public abstract class BaseFragment extends Fragment implements BaseView {
    protected TitleBar titleBar;
    /**
     * The last theme value read from the application, which refreshThemeIfChanged compares
     * against.
     */
    protected int themeId;

    // 创建视图后及主题变化时调用
    protected void onThemeChanged() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, contentView);
        // This is null when the layout has no R.id.titleBar, so subclasses must check titleBar
        // before using it.
        titleBar = (TitleBar) contentView.findViewById(R.id.titleBar);
        initTitleBar();
        initViews();
        // themeId is read after initViews, so the first onThemeChanged runs with views ready and
        // the current theme cached.
        themeId = getAppTheme();
        onThemeChanged();
        return contentView;
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // With true, onVisible runs; with false, the app theme is re-checked once attached.
        if (isVisibleToUser){
            onVisible();
        } else if (getActivity() != null) {
            refreshThemeIfChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs only when the fragment is not hidden.
        if (!isHidden()){
            onVisible();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A hidden fragment skips the check here and relies on a later start or pager hide to pick
        // up the change.
        if (!isHidden()){
            refreshThemeIfChanged();
        }
    }

    /**
     * Fragment可见时调用
     */
    public void onVisible(){

    }


    @Override
    public int getThemeId() {
        return themeId;
    }

    public void refreshThemeIfChanged() {
        // If themeId is 1 and the application now reports 2, themeId becomes 2 and onThemeChanged
        // runs once; a repeat call with no change does nothing.
        if (themeId != getAppTheme()) {
            themeId = getAppTheme();
            onThemeChanged();
        }
    }

    private int getAppTheme() {
        // This needs an attached activity; setUserVisibleHint checks for one before it calls in.
        return ((BaseApplication) getActivity().getApplication()).getThemeColor();
    }

    protected void initTitleBar() {
    }

    @Override
    public void startActivityOnHost(Intent intent) {
        getActivity().startActivity(intent);
    }

    @Override
    public void startActivityAndFinish(Intent intent) {
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void finish() {
        getActivity().finish();
    }

    @Override
    public Context getContext() {
        // Returns the host activity, so the result is null while the fragment is detached.
        return getActivity();
    }
}
