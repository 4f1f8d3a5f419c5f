/*
 * Gives fragments the same setup order as BaseActivity. onCreateView inflates getViewId, and
 * onViewCreated then runs initDialogs before initViews, so both can already look up views. The
 * inflated view is kept for getFragmentView, and startActivity(Class) builds an explicit intent
 * from the fragment's context.
 */
package com.leon.base.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Inflates getViewId, then runs initDialogs and initViews once the view exists.
 */
public abstract class BaseFragment extends Fragment {
    private View fragmentView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        fragmentView = inflater.inflate(getViewId(), container, false);
        return fragmentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDialogs();
        initViews();
    }

    public View getFragmentView() {
        return fragmentView;
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getContext(), cls));
    }

    protected abstract int getViewId();

    protected void initDialogs() {
    }

    protected abstract void initViews();
}
