/*
 * Binds the my-following layout's back icon, list and top bar to public final fields. The private
 * constructor is reached only through bind, which every inflate call also ends in. bind looks for
 * each child below the given root, in field order. It returns a full instance when all are present
 * and throws on the first absent one.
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

public final class ActivityForumMyFollowingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView backIv;

    @NonNull
    public final ByRecyclerView recyclerView;

    @NonNull
    public final LinearLayout topBar;

    private ActivityForumMyFollowingBinding(@NonNull FrameLayout rootView,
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
    public static ActivityForumMyFollowingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityForumMyFollowingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the new root itself. Any attaching to the
        // parent is done in a separate step afterwards.
        View root = inflater.inflate(R.layout.activity_forum_my_following, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityForumMyFollowingBinding bind(@NonNull View rootView) {
        int id;
        // A null from any lookup breaks out of this block. Because id is set just before each
        // lookup, it then identifies the view that was not found.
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

            // The FrameLayout cast succeeds only when the given root is a FrameLayout; any other
            // view type throws ClassCastException.
            return new ActivityForumMyFollowingBinding((FrameLayout) rootView, backIv, recyclerView,
                    topBar);
        }
        // getResourceName turns the integer ID into a package:type/entry name, so the failure
        // points to the exact view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
