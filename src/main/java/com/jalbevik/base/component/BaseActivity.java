/*
 * Base for activities that set their layout from getLayoutId and then run initToolbar, initView,
 * initData and onCreateFinish in that order. Every step after the toolbar gets the saved state, so
 * a subclass can find views in initView and fill them in initData. replaceFragment swaps the
 * fragment shown in a container and can put the change on the back stack.
 */
package com.jalbevik.base.component;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * Sets the layout of getLayoutId, then runs the set-up steps in order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before the init steps, because they look up views in this layout.
        setContentView(getLayoutId());
        initToolbar();
        initView(savedInstanceState);
        initData(savedInstanceState);
        onCreateFinish(savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract int getToolbarId();

    protected abstract void initToolbar();

    protected abstract void initView(@Nullable Bundle savedInstanceState);

    protected abstract void initData(@Nullable Bundle savedInstanceState);

    protected abstract void onCreateFinish(@Nullable Bundle savedInstanceState);

    /**
     * The replace happens when the committed transaction runs, not on return; with addToBackStack,
     * Back restores the previous fragment.
     */
    public void replaceFragment(int containerId, Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }
}
