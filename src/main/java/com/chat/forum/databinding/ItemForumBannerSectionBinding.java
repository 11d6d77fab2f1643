/*
 * Binds the item_forum_banner_section layout to a holder exposing its FrameLayout root and one
 * Banner child. Callers inflate through either overload, which both finish in bind; bind looks up
 * the Banner by id and throws NullPointerException if it is absent, so a returned holder never has
 * a null field.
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
import com.youth.banner.Banner;

public final class ItemForumBannerSectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner forumBanner;

  private ItemForumBannerSectionBinding(@NonNull FrameLayout rootView,
      @NonNull Banner forumBanner) {
    this.rootView = rootView;
    this.forumBanner = forumBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForumBannerSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the root is returned detached and
    // without LayoutParams from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumBannerSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_forum_banner_section, parent, false);
    // Only when asked; attachToParent true with a null parent throws NullPointerException from
    // addView, and the root stays attached even if bind then fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForumBannerSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.forumBanner;
      Banner forumBanner = ViewBindings.findChildViewById(rootView, id);
      if (forumBanner == null) {
        break missingId;
      }

      return new ItemForumBannerSectionBinding((FrameLayout) rootView, forumBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
