package com.chat.forum.widget.sticky;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Linear layout manager that does nothing when its RecyclerView leaves the window.
 */
public class PersistentLayoutManager extends LinearLayoutManager {
    public PersistentLayoutManager(Context context) {
        super(context);
    }

    // Intentionally empty: skips the default cleanup when the RecyclerView is detached
    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
    }


}
