/*
 * Wraps the item_forum_discover_channel layout, a LinearLayout root with one TextView child named
 * channelNameTv, in a typed binding. inflate passes the new root to bind, which finds that child
 * or throws a NullPointerException naming its id.
 */
package com.chat.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.forum.R;

public final class ItemForumDiscoverChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView channelNameTv;

  private ItemForumDiscoverChannelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView channelNameTv) {
    this.rootView = rootView;
    this.channelNameTv = channelNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForumDiscoverChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumDiscoverChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The root is added by hand when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_forum_discover_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForumDiscoverChannelBinding bind(@NonNull View rootView) {
    // With a single required child there is no labeled block, and the missing case throws straight
    // away.
    int id = R.id.channelNameTv;
    TextView channelNameTv = ViewBindings.findChildViewById(rootView, id);
    if (channelNameTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast because the lookup searches only below it. A root that is not a
    // LinearLayout throws ClassCastException.
    return new ItemForumDiscoverChannelBinding((LinearLayout) rootView, channelNameTv);
  }
}
