/*
 * Like BaseVBActivity, it finds the subclass's type argument by reflection, calls that binding
 * class's static inflate with the inflater, container and false, and returns the binding's root as
 * the fragment view. initView runs later from onViewCreated, once the view exists.
 */
package com.pribevan.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** Base of the view-binding fragments: inflates the binding named by the type argument. */
public abstract class BaseVBFragment<VB extends ViewBinding> extends BaseFragment {
    protected VB mViewBinding;

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // false leaves attaching to the fragment manager. If typeArgument returns null, inflate
        // throws IllegalStateException.
        mViewBinding = (VB) BaseVBActivity.inflate(BaseActivity.typeArgument(getClass(), BaseVBFragment.class), inflater, container, false);
        return mViewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(mViewBinding);
    }

    public abstract void initView(VB viewBinding);

    public void disMissProgress() {
    }
}
