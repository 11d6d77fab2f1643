package com.rendalin.base.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

/**
 * Fragment 基类: inflates the subclass's ViewBinding T, runs initViewModel then setEvents once the view exists, and
 * lazyLoad the first time the fragment is resumed (for a ViewPager2 page: the first time it is shown), again after
 * its view was rebuilt.
 */
public abstract class BaseFragment<T extends ViewBinding> extends Fragment {

    protected T binding;
    protected View mRootView;
    /** The activity this fragment is attached to. */
    protected FragmentActivity context;
    private boolean mLoaded;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BaseActivity.inflateBinding(getClass(), inflater, container);
        mRootView = binding.getRoot();
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
        setEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mLoaded) {
            mLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLoaded = false;
    }

    protected abstract void initViewModel();

    protected abstract void setEvents();

    /**
     * 懒加载: first load of the page's data.
     */
    protected abstract void lazyLoad();
}
