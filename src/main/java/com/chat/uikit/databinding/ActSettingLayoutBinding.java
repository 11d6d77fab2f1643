/*
 * Holds typed references to the views of the act_setting_layout resource so callers can reach them
 * without repeated id lookups. A binding is built through inflate, which creates the view tree and
 * hands its root to bind, or through bind alone on a tree that already exists. bind resolves
 * sixteen child views by id, stops at the first one it cannot find and throws with that view's
 * resource name. Otherwise it passes them all, with the root, to the private constructor. The
 * fields are final and set once there, so a binding stays tied to one view tree.
 */
package com.chat.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.uikit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActSettingLayoutBinding implements ViewBinding {
  /**
   * The root of the inflated tree, kept private and exposed only through getRoot; bind casts it to
   * LinearLayout before it lands here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aboutLayout;

  @NonNull
  public final LinearLayout chatBgLayout;

  @NonNull
  public final LinearLayout clearChatMsgLayout;

  @NonNull
  public final LinearLayout clearImgCacheLayout;

  @NonNull
  public final LinearLayout darkLayout;

  @NonNull
  public final TextView darkStatusTv;

  @NonNull
  public final LinearLayout errorLogLayout;

  @NonNull
  public final LinearLayout fontSizeLayout;

  @NonNull
  public final TextView imageCacheTv;

  @NonNull
  public final LinearLayout languageLayout;

  @NonNull
  public final TextView loginOutTv;

  @NonNull
  public final LinearLayout msgBackupLayout;

  @NonNull
  public final LinearLayout msgNoticeLayout;

  @NonNull
  public final LinearLayout msgRecoveryLayout;

  @NonNull
  public final AppCompatImageView newVersionIv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private so that instances come only from bind, after every view has been checked against null,
   * which is what backs the NonNull marks on the fields.
   */
  private ActSettingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aboutLayout, @NonNull LinearLayout chatBgLayout,
      @NonNull LinearLayout clearChatMsgLayout, @NonNull LinearLayout clearImgCacheLayout,
      @NonNull LinearLayout darkLayout, @NonNull TextView darkStatusTv,
      @NonNull LinearLayout errorLogLayout, @NonNull LinearLayout fontSizeLayout,
      @NonNull TextView imageCacheTv, @NonNull LinearLayout languageLayout,
      @NonNull TextView loginOutTv, @NonNull LinearLayout msgBackupLayout,
      @NonNull LinearLayout msgNoticeLayout, @NonNull LinearLayout msgRecoveryLayout,
      @NonNull AppCompatImageView newVersionIv, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.chatBgLayout = chatBgLayout;
    this.clearChatMsgLayout = clearChatMsgLayout;
    this.clearImgCacheLayout = clearImgCacheLayout;
    this.darkLayout = darkLayout;
    this.darkStatusTv = darkStatusTv;
    this.errorLogLayout = errorLogLayout;
    this.fontSizeLayout = fontSizeLayout;
    this.imageCacheTv = imageCacheTv;
    this.languageLayout = languageLayout;
    this.loginOutTv = loginOutTv;
    this.msgBackupLayout = msgBackupLayout;
    this.msgNoticeLayout = msgNoticeLayout;
    this.msgRecoveryLayout = msgRecoveryLayout;
    this.newVersionIv = newVersionIv;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Returns the same root that was passed to bind, already typed as LinearLayout so callers need
   * no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_ attributes have no container to generate
   * layout parameters from, and nothing is attached.
   */
  @NonNull
  public static ActSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted, because with true the inflater would
    // return the parent instead of the inflated root; parent here only supplies layout parameters.
    View root = inflater.inflate(R.layout.act_setting_layout, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSettingLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the throw below,
    // so the return inside is reached only when all sixteen views were found.
    missingId: {
      // Example: if aboutLayout and chatBgLayout are found but clearChatMsgLayout is not, the
      // break happens with id still equal to R.id.clearChatMsgLayout, and the later lookups are
      // never tried.
      id = R.id.aboutLayout;
      LinearLayout aboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.chatBgLayout;
      LinearLayout chatBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatBgLayout == null) {
        break missingId;
      }

      id = R.id.clearChatMsgLayout;
      LinearLayout clearChatMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearChatMsgLayout == null) {
        break missingId;
      }

      id = R.id.clearImgCacheLayout;
      LinearLayout clearImgCacheLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearImgCacheLayout == null) {
        break missingId;
      }

      id = R.id.darkLayout;
      LinearLayout darkLayout = ViewBindings.findChildViewById(rootView, id);
      if (darkLayout == null) {
        break missingId;
      }

      id = R.id.darkStatusTv;
      TextView darkStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (darkStatusTv == null) {
        break missingId;
      }

      id = R.id.errorLogLayout;
      LinearLayout errorLogLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLogLayout == null) {
        break missingId;
      }

      id = R.id.fontSizeLayout;
      LinearLayout fontSizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeLayout == null) {
        break missingId;
      }

      id = R.id.imageCacheTv;
      TextView imageCacheTv = ViewBindings.findChildViewById(rootView, id);
      if (imageCacheTv == null) {
        break missingId;
      }

      id = R.id.languageLayout;
      LinearLayout languageLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageLayout == null) {
        break missingId;
      }

      id = R.id.loginOutTv;
      TextView loginOutTv = ViewBindings.findChildViewById(rootView, id);
      if (loginOutTv == null) {
        break missingId;
      }

      id = R.id.msgBackupLayout;
      LinearLayout msgBackupLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgBackupLayout == null) {
        break missingId;
      }

      id = R.id.msgNoticeLayout;
      LinearLayout msgNoticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgNoticeLayout == null) {
        break missingId;
      }

      id = R.id.msgRecoveryLayout;
      LinearLayout msgRecoveryLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgRecoveryLayout == null) {
        break missingId;
      }

      id = R.id.newVersionIv;
      AppCompatImageView newVersionIv = ViewBindings.findChildViewById(rootView, id);
      if (newVersionIv == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayout; a root of another type throws
      // ClassCastException here even when every child was found.
      return new ActSettingLayoutBinding((LinearLayout) rootView, aboutLayout, chatBgLayout,
          clearChatMsgLayout, clearImgCacheLayout, darkLayout, darkStatusTv, errorLogLayout,
          fontSizeLayout, imageCacheTv, languageLayout, loginOutTv, msgBackupLayout, msgNoticeLayout,
          msgRecoveryLayout, newVersionIv, refreshLayout);
    }
    // Reached only by a break. id then holds the id of the first missing view, and getResourceName
    // turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a binding holding a null view is never handed out, matching the NonNull
    // marks on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
