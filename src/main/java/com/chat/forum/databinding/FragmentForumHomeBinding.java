/*
 * Binds the views of the fragment_forum_home layout to typed final fields so callers skip repeated
 * id lookups. Either inflate overload inflates the layout and hands its root to bind, which may
 * also be called directly on a root that is already inflated. bind looks up nine child views by id
 * in a fixed order and passes them with the root to the private constructor, so every instance
 * holds non-null references to all of them. If any lookup returns null, no instance is built and a
 * NullPointerException names the first id that was not found.
 */
package com.chat.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.base.ui.components.AvatarView;
import com.chat.forum.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentForumHomeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the given root to FrameLayout, so a root of another
   * class throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout forumAvatarContainer;

  @NonNull
  public final AvatarView forumAvatarView;

  @NonNull
  public final TextView forumNotifyBadge;

  @NonNull
  public final FrameLayout forumNotifyButton;

  @NonNull
  public final LinearLayout forumSearchBox;

  @NonNull
  public final LinearLayout forumTopBar;

  @NonNull
  public final RecyclerView homeRecyclerView;

  @NonNull
  public final ImageView homeScrollTopFab;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentForumHomeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout forumAvatarContainer, @NonNull AvatarView forumAvatarView,
      @NonNull TextView forumNotifyBadge, @NonNull FrameLayout forumNotifyButton,
      @NonNull LinearLayout forumSearchBox, @NonNull LinearLayout forumTopBar,
      @NonNull RecyclerView homeRecyclerView, @NonNull ImageView homeScrollTopFab,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.forumAvatarContainer = forumAvatarContainer;
    this.forumAvatarView = forumAvatarView;
    this.forumNotifyBadge = forumNotifyBadge;
    this.forumNotifyButton = forumNotifyButton;
    this.forumSearchBox = forumSearchBox;
    this.forumTopBar = forumTopBar;
    this.homeRecyclerView = homeRecyclerView;
    this.homeScrollTopFab = homeScrollTopFab;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForumHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams are built from the root's layout attributes in the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so it can build the root's LayoutParams; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.fragment_forum_home, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException. The
    // root is added before bind runs, so it stays in parent even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForumHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves this labelled block and lands on the throw below; the block itself always
    // ends in a return.
    missingId: {
      id = R.id.forumAvatarContainer;
      // The result type is inferred from the variable, so a view with this id of another class
      // throws ClassCastException; null means no view with the id was found.
      FrameLayout forumAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (forumAvatarContainer == null) {
        break missingId;
      }

      id = R.id.forumAvatarView;
      AvatarView forumAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (forumAvatarView == null) {
        break missingId;
      }

      id = R.id.forumNotifyBadge;
      TextView forumNotifyBadge = ViewBindings.findChildViewById(rootView, id);
      if (forumNotifyBadge == null) {
        break missingId;
      }

      id = R.id.forumNotifyButton;
      FrameLayout forumNotifyButton = ViewBindings.findChildViewById(rootView, id);
      if (forumNotifyButton == null) {
        break missingId;
      }

      id = R.id.forumSearchBox;
      LinearLayout forumSearchBox = ViewBindings.findChildViewById(rootView, id);
      if (forumSearchBox == null) {
        break missingId;
      }

      id = R.id.forumTopBar;
      LinearLayout forumTopBar = ViewBindings.findChildViewById(rootView, id);
      if (forumTopBar == null) {
        break missingId;
      }

      id = R.id.homeRecyclerView;
      RecyclerView homeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (homeRecyclerView == null) {
        break missingId;
      }

      id = R.id.homeScrollTopFab;
      ImageView homeScrollTopFab = ViewBindings.findChildViewById(rootView, id);
      if (homeScrollTopFab == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentForumHomeBinding((FrameLayout) rootView, forumAvatarContainer,
          forumAvatarView, forumNotifyBadge, forumNotifyButton, forumSearchBox, forumTopBar,
          homeRecyclerView, homeScrollTopFab, refreshLayout);
    }
    // id still holds the id whose lookup failed: if forumAvatarContainer is found but
    // forumAvatarView is not, the message names forumAvatarView and the remaining seven views are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
