/*
 * Binds the my-favorites layout to typed fields for its back icon, list and top bar. Instances
 * come only from the static methods, because the constructor is private. Both inflate variants end
 * in bind, which finds every required child below the root. bind then builds the binding, or
 * throws if any child is absent, so no half-filled binding can exist.
 */
package com.chat.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.forum.R;

import me.jingbin.library.ByRecyclerView;

public final class ActivityForumMyFavoritesBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView backIv;

    @NonNull
    public final ByRecyclerView recyclerView;

    @NonNull
    public final LinearLayout topBar;

    private ActivityForumMyFavoritesBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView backIv, @NonNull ByRecyclerView recyclerView,
            @NonNull LinearLayout topBar) {
        this.rootView = rootView;
        this.backIv = backIv;
        this.recyclerView = recyclerView;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityForumMyFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityForumMyFavoritesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false even when attaching is wanted. That way the inflater returns
        // the new root instead of the parent, and attaching happens separately below.
        View root = inflater.inflate(R.layout.activity_forum_my_favorites, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityForumMyFavoritesBinding bind(@NonNull View rootView) {
        int id;
        // This labeled block lets each failed lookup jump straight to the shared error path, with
        // id still holding the ID that was not found.
        missingId: {
            id = R.id.backIv;
            ImageView backIv = ViewBindings.findChildViewById(rootView, id);
            if (backIv == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            ByRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.topBar;
            LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            // Reaching here means all three lookups succeeded. The root must be a FrameLayout, or
            // the cast throws ClassCastException.
            return new ActivityForumMyFavoritesBinding((FrameLayout) rootView, backIv, recyclerView,
                    topBar);
        }
        // The numeric ID is turned into a readable resource name, so the exception says which view
        // the layout lacks rather than giving a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
