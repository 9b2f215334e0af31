/*
 * Base for fragments that inflate getLayoutResourceId as their view. Once that view exists, it
 * calls initView with the root, then initData, then onViewCreatedFinish.
 */
package com.jalbevik.base.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Inflates getLayoutResourceId, then runs the set-up steps in order.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // False keeps the view detached, because the fragment manager adds it to the container
        // itself.
        return inflater.inflate(getLayoutResourceId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView gets the inflated root to find child views, so initData can rely on them being
        // set.
        initView(view);
        initData();
        onViewCreatedFinish();
    }

    protected abstract int getLayoutResourceId();

    protected abstract void initView(View rootView);

    protected abstract void initData();

    protected abstract void onViewCreatedFinish();
}
