/*
 * Binds the notice-center layout: the back icon, a tab strip, a pager and two text views. This
 * gives code direct handles to the views that show the title and the unread count. Both inflate
 * methods end in bind. bind resolves the five children one after another and returns a binding
 * only when every one exists, so each field is non-null. If any child is absent, bind throws a
 * NullPointerException naming the first one it could not find.
 */
package com.chat.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.chat.forum.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityForumNoticeCenterBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView backIv;

    @NonNull
    public final TabLayout noticeTabLayout;

    @NonNull
    public final ViewPager2 noticeViewPager;

    /**
     * Both text fields are TextView, so their IDs, not their types, tell them apart in bind.
     */
    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView unreadTv;

    private ActivityForumNoticeCenterBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView backIv, @NonNull TabLayout noticeTabLayout,
            @NonNull ViewPager2 noticeViewPager, @NonNull TextView titleTv,
            @NonNull TextView unreadTv) {
        this.rootView = rootView;
        this.backIv = backIv;
        this.noticeTabLayout = noticeTabLayout;
        this.noticeViewPager = noticeViewPager;
        this.titleTv = titleTv;
        this.unreadTv = unreadTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityForumNoticeCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityForumNoticeCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent may be null here, in which case the root gets no layout parameters from a
        // parent. Attaching is never done by the inflater itself.
        View root = inflater.inflate(R.layout.activity_forum_notice_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityForumNoticeCenterBinding bind(@NonNull View rootView) {
        int id;
        // The five lookups follow field order. id is updated before each one, so a break always
        // leaves it naming the view that was not found.
        missingId: {
            id = R.id.backIv;
            ImageView backIv = ViewBindings.findChildViewById(rootView, id);
            if (backIv == null) {
                break missingId;
            }

            id = R.id.noticeTabLayout;
            TabLayout noticeTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (noticeTabLayout == null) {
                break missingId;
            }

            id = R.id.noticeViewPager;
            ViewPager2 noticeViewPager = ViewBindings.findChildViewById(rootView, id);
            if (noticeViewPager == null) {
                break missingId;
            }

            // titleTv and unreadTv are looked up by separate IDs, so a layout that has only one of
            // them fails on the other.
            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.unreadTv;
            TextView unreadTv = ViewBindings.findChildViewById(rootView, id);
            if (unreadTv == null) {
                break missingId;
            }

            // All five views were found to get here. The root must be a FrameLayout, or this cast
            // throws ClassCastException.
            return new ActivityForumNoticeCenterBinding((FrameLayout) rootView, backIv,
                    noticeTabLayout, noticeViewPager, titleTv, unreadTv);
        }
        // For example, if unreadTv is missing, four lookups succeed and the fifth fails, so the
        // message ends with unreadTv's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
