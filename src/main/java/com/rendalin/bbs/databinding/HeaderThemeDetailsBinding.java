/*
 * Binds header_theme_details, a LinearLayout root with sixteen required views found anywhere below
 * it. Among them are a badge image view, a MaterialCardView, a ShapeButton and a ByRecyclerView.
 * bind resolves all sixteen by id in a fixed order and throws on the first missing one, so a
 * partly filled binding is never returned. inflate creates the tree and delegates to bind. Every
 * field is final and public, so callers read the views directly but cannot replace them after
 * binding.
 */
package com.rendalin.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.rendalin.bbs.R;
import com.google.android.material.card.MaterialCardView;
import com.hjq.shape.view.ShapeButton;

import me.jingbin.library.ByRecyclerView;

public final class HeaderThemeDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as BGABadgeImageView, so the view with id iv_avatar in this layout must be of that
   * class, even though other layouts bind the same id as a plain ImageView.
   */
  @NonNull
  public final BGABadgeImageView ivAvatar;

  @NonNull
  public final ImageView ivGoodView;

  @NonNull
  public final LinearLayout llFileRoot;

  @NonNull
  public final LinearLayout llUserInfoContainer;

  @NonNull
  public final ByRecyclerView mRecyclerView;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFishPondContent;

  @NonNull
  public final TextView tvFishPondDesc;

  @NonNull
  public final ShapeButton tvFollowView;

  @NonNull
  public final TextView tvGoodView;

  @NonNull
  public final TextView tvPlatename;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final TextView tvUserTitle;

  @NonNull
  public final MaterialCardView userTitleRoot;

  /**
   * Parameters follow the order bind passes them. Many share the TextView type, so swapping two
   * arguments would still compile but bind the wrong views.
   */
  private HeaderThemeDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull BGABadgeImageView ivAvatar, @NonNull ImageView ivGoodView,
      @NonNull LinearLayout llFileRoot, @NonNull LinearLayout llUserInfoContainer,
      @NonNull ByRecyclerView mRecyclerView, @NonNull TextView tvFileName,
      @NonNull TextView tvFishPondContent, @NonNull TextView tvFishPondDesc,
      @NonNull ShapeButton tvFollowView, @NonNull TextView tvGoodView,
      @NonNull TextView tvPlatename, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvUser, @NonNull TextView tvUserTitle,
      @NonNull MaterialCardView userTitleRoot) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivGoodView = ivGoodView;
    this.llFileRoot = llFileRoot;
    this.llUserInfoContainer = llUserInfoContainer;
    this.mRecyclerView = mRecyclerView;
    this.tvFileName = tvFileName;
    this.tvFishPondContent = tvFishPondContent;
    this.tvFishPondDesc = tvFishPondDesc;
    this.tvFollowView = tvFollowView;
    this.tvGoodView = tvGoodView;
    this.tvPlatename = tvPlatename;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUser = tvUser;
    this.tvUserTitle = tvUserTitle;
    this.userTitleRoot = userTitleRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderThemeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderThemeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, so the value passed to bind is always the
    // inflated LinearLayout root.
    View root = inflater.inflate(R.layout.header_theme_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderThemeDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_avatar;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // another class throws ClassCastException here instead of yielding null.
      BGABadgeImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_good_view;
      ImageView ivGoodView = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodView == null) {
        break missingId;
      }

      id = R.id.ll_file_root;
      LinearLayout llFileRoot = ViewBindings.findChildViewById(rootView, id);
      if (llFileRoot == null) {
        break missingId;
      }

      id = R.id.ll_user_info_container;
      LinearLayout llUserInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfoContainer == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      ByRecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_fish_pond_content;
      TextView tvFishPondContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFishPondContent == null) {
        break missingId;
      }

      id = R.id.tv_fish_pond_desc;
      TextView tvFishPondDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFishPondDesc == null) {
        break missingId;
      }

      // The view under tv_follow_view is expected to be a ShapeButton; the declared type, not the
      // id prefix, decides what bind accepts.
      id = R.id.tv_follow_view;
      ShapeButton tvFollowView = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowView == null) {
        break missingId;
      }

      id = R.id.tv_good_view;
      TextView tvGoodView = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodView == null) {
        break missingId;
      }

      id = R.id.tv_platename;
      TextView tvPlatename = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatename == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.tv_user_title;
      TextView tvUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTitle == null) {
        break missingId;
      }

      // Last lookup: reaching it means the fifteen views before it were all found.
      id = R.id.user_title_root;
      MaterialCardView userTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (userTitleRoot == null) {
        break missingId;
      }

      // Arguments must match the constructor's order exactly, since most are TextViews and a
      // mismatch would not be caught by the types.
      return new HeaderThemeDetailsBinding((LinearLayout) rootView, ivAvatar, ivGoodView,
          llFileRoot, llUserInfoContainer, mRecyclerView, tvFileName, tvFishPondContent,
          tvFishPondDesc, tvFollowView, tvGoodView, tvPlatename, tvTime, tvTitle, tvUser,
          tvUserTitle, userTitleRoot);
    }
    // Only the first missing id is reported even if several views are absent, so fixing a layout
    // may surface the next missing view on the following run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
