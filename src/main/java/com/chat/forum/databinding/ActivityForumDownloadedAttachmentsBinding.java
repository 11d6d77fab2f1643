/*
 * Gives code typed access to the back icon, the list and the top bar of the downloaded-attachments
 * layout, without repeated view lookups. The one-argument inflate passes a null parent to the
 * three-argument inflate. That method builds the view tree and hands it to bind, which either
 * fills every field or throws. As a result, a constructed instance never holds a null field.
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

public final class ActivityForumDownloadedAttachmentsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView backIv;

    @NonNull
    public final ByRecyclerView recyclerView;

    @NonNull
    public final LinearLayout topBar;

    private ActivityForumDownloadedAttachmentsBinding(@NonNull FrameLayout rootView,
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
    public static ActivityForumDownloadedAttachmentsBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityForumDownloadedAttachmentsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout parameters are resolved against it.
        // Attaching is left to the next step, so the value returned here is always the inflated
        // root and not the parent.
        View root = inflater.inflate(R.layout.activity_forum_downloaded_attachments, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityForumDownloadedAttachmentsBinding bind(@NonNull View rootView) {
        int id;
        // Before each lookup, id is set to the ID being searched for. When a lookup returns null,
        // the break leaves id naming the first missing view, and the remaining lookups are
        // skipped.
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

            // If the view passed in is not a FrameLayout, this cast throws ClassCastException.
            return new ActivityForumDownloadedAttachmentsBinding((FrameLayout) rootView, backIv,
                    recyclerView, topBar);
        }
        // For example, if the layout lacks the list, the backIv lookup succeeds and the
        // recyclerView lookup fails. The message then ends with that ID's resource name in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
