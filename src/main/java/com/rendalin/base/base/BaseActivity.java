package com.rendalin.base.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.rendalin.base.R;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Activity 基类: inflates the subclass's ViewBinding T, sets it as the content, applies the status bar config, then
 * runs initViewModel, initActivity and setEvents in that order.
 */
public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {

    protected T binding;
    /** This activity. */
    protected AppCompatActivity context;
    private ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        binding = inflateBinding(getClass(), getLayoutInflater());
        setContentView(binding.getRoot());
        getStatusBarConfig().init();
        initViewModel();
        initActivity();
        setEvents();
    }

    protected abstract void initViewModel();

    protected abstract void initActivity();

    protected abstract void setEvents();

    public ViewGroup getContentView() {
        return findViewById(android.R.id.content);
    }

    /**
     * 状态栏沉浸的配置, built once and reused.
     */
    protected ImmersionBar getStatusBarConfig() {
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(this)
                    .statusBarDarkFont(isStatusBarDarkFont())
                    .navigationBarColor(R.color.white)
                    .autoDarkModeEnable(true, 0.2f);
        }
        return mImmersionBar;
    }

    /**
     * 状态栏字体深色模式: true is dark text.
     */
    protected boolean isStatusBarDarkFont() {
        return true;
    }

    /**
     * Calls the static inflate(LayoutInflater) of the ViewBinding class that the subclass gives as its type argument
     * (or inflate(LayoutInflater, ViewGroup, boolean) when a parent is given).
     */
    @SuppressWarnings("unchecked")
    static <T extends ViewBinding> T inflateBinding(Class<?> owner, LayoutInflater inflater, Object... parent) {
        for (Class<?> c = owner; c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) continue;
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                    try {
                        if (parent.length == 0) {
                            return (T) ((Class<?>) arg).getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                        }
                        return (T) ((Class<?>) arg).getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                                .invoke(null, inflater, parent[0], false);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("cannot inflate " + arg, e);
                    }
                }
            }
        }
        throw new IllegalStateException(owner + " names no ViewBinding type");
    }
}
