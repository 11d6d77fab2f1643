/*
 * Binds the fragment_forum_search_result layout, whose root is a FrameLayout holding one
 * ByRecyclerView, to final fields. inflate produces the root and passes it to bind; bind can also
 * wrap a root inflated elsewhere. With only one lookup, any missing-view failure in bind names
 * searchResultRecyclerView.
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

public final class FragmentForumSearchResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ByRecyclerView searchResultRecyclerView;

  private FragmentForumSearchResultBinding(@NonNull FrameLayout rootView,
      @NonNull ByRecyclerView searchResultRecyclerView) {
    this.rootView = rootView;
    this.searchResultRecyclerView = searchResultRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForumSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent, when given, only supplies the LayoutParams type
    // for the root, and the attaching step follows.
    View root = inflater.inflate(R.layout.fragment_forum_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForumSearchResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.searchResultRecyclerView;
      // Assigning the found view to a ByRecyclerView casts it, so a view with this id of any other
      // class throws ClassCastException.
      ByRecyclerView searchResultRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultRecyclerView == null) {
        break missingId;
      }

      return new FragmentForumSearchResultBinding((FrameLayout) rootView,
          searchResultRecyclerView);
    }
    // Reached only through the break above; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
