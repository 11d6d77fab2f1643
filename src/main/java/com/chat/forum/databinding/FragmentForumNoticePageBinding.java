/*
 * Binds the fragment_forum_notice_page layout to a typed holder for its root FrameLayout and the
 * single ByRecyclerView inside it. Both inflate overloads end in bind, which looks up that one
 * child by id and either builds the holder or throws NullPointerException naming the id it could
 * not find.
 */
package com.chat.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.forum.R;

import me.jingbin.library.ByRecyclerView;

public final class FragmentForumNoticePageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ByRecyclerView noticeRecyclerView;

  private FragmentForumNoticePageBinding(@NonNull FrameLayout rootView,
      @NonNull ByRecyclerView noticeRecyclerView) {
    this.rootView = rootView;
    this.noticeRecyclerView = noticeRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForumNoticePageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumNoticePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_forum_notice_page, parent, false);
    // Attaching requires a non-null parent; addView on null throws NullPointerException, and the
    // root is added before bind can fail.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForumNoticePageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.noticeRecyclerView;
      ByRecyclerView noticeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (noticeRecyclerView == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, otherwise ClassCastException is thrown
      // after the child was already found.
      return new FragmentForumNoticePageBinding((FrameLayout) rootView, noticeRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
