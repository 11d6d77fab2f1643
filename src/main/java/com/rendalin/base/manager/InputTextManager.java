/*
 * Keeps one view enabled only while all registered text fields are non-empty. The builder collects
 * the fields and the target view, and build registers one shared watcher on each field and sets
 * the starting state. Every later edit in any field re-checks all of them.
 */
package com.rendalin.base.manager;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入框监听: the main view is enabled only while every added field holds text.
 */
public final class InputTextManager implements TextWatcher {
    private final List<TextView> mViews = new ArrayList<>();
    private View mMainView;

    private InputTextManager() {
    }

    public static Builder with(Activity activity) {
        return new Builder();
    }

    public static final class Builder {
        private final InputTextManager mManager = new InputTextManager();

        public Builder addView(TextView view) {
            mManager.mViews.add(view);
            return this;
        }

        public Builder setMain(View view) {
            mManager.mMainView = view;
            return this;
        }

        public InputTextManager build() {
            for (TextView view : mManager.mViews) {
                view.addTextChangedListener(mManager);
            }
            // Sets the state from the text already in the fields, before any edit happens.
            mManager.notifyChanged();
            return mManager;
        }
    }

    private void notifyChanged() {
        boolean enabled = true;
        for (TextView view : mViews) {
            // Whitespace counts as text, since only a zero length fails; with no fields added the
            // view stays enabled.
            if (view.getText().toString().isEmpty()) {
                enabled = false;
                break;
            }
        }
        mMainView.setEnabled(enabled);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Left empty, as is beforeTextChanged: only the finished edit matters.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        notifyChanged();
    }
}
