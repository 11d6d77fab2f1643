/*
 * Maps the my-followers layout onto final fields for the back icon, list and top bar. inflate
 * builds the layout, optionally adds it to a parent, and then calls bind. bind checks the three
 * children in field order and stops at the first one it cannot find. The caller therefore gets
 * either a complete binding or an exception.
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

public final class ActivityForumMyFollowersBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView backIv;

    @NonNull
    public final ByRecyclerView recyclerView;

    @NonNull
    public final LinearLayout topBar;

    private ActivityForumMyFollowersBinding(@NonNull FrameLayout rootView,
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
    public static ActivityForumMyFollowersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityForumMyFollowersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies the root's layout parameters. Passing false keeps the
        // inflater from attaching, so the inflated view itself comes back to be bound.
        View root = inflater.inflate(R.layout.activity_forum_my_followers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityForumMyFollowersBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before every search. When a search returns null, the break carries that
        // ID out of the block to build the error message.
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

            // This line is only reached when backIv, recyclerView and topBar were all found. The
            // cast requires the root of this layout to be a FrameLayout.
            return new ActivityForumMyFollowersBinding((FrameLayout) rootView, backIv, recyclerView,
                    topBar);
        }
        // For example, a layout missing topBar passes the first two checks and fails at the third,
        // so the thrown message ends with topBar's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
