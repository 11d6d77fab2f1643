/*
 * Holds the back icon, list and top bar of the my-posts layout as typed fields. Callers create it
 * through inflate, which builds the view tree, or through bind on an existing tree. Either way,
 * bind fills all three fields or throws before any instance exists, so the fields can be used
 * without null checks.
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

public final class ActivityForumMyPostsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView backIv;

    @NonNull
    public final ByRecyclerView recyclerView;

    @NonNull
    public final LinearLayout topBar;

    private ActivityForumMyPostsBinding(@NonNull FrameLayout rootView, @NonNull ImageView backIv,
            @NonNull ByRecyclerView recyclerView, @NonNull LinearLayout topBar) {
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
    public static ActivityForumMyPostsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityForumMyPostsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends its layout parameters to the root. Passing false keeps the returned
        // view the inflated root, which is what bind needs.
        View root = inflater.inflate(R.layout.activity_forum_my_posts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityForumMyPostsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run backIv, recyclerView, topBar. The first null result breaks out with id still
        // holding that view's ID, and the later lookups never run.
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

            // A root that is not a FrameLayout makes this cast throw ClassCastException.
            return new ActivityForumMyPostsBinding((FrameLayout) rootView, backIv, recyclerView,
                    topBar);
        }
        // For example, a layout without backIv fails on the very first lookup, so the message
        // names backIv's resource and the other two views are never searched for.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
