/*
 * Builds typed references to every view of the post editor layout so callers can reach its
 * editors, switches, toggles and preview sections without repeated id lookups. Either inflate
 * overload creates the view tree from the layout resource, may add it to a parent, and passes the
 * root to bind. bind resolves each required child id in turn and either builds the holder or
 * throws, naming the first id it could not find. All fields are final and set once by the private
 * constructor, so a binding stays tied to the one tree it was built from.
 */
package com.chat.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.forum.R;
import com.chat.forum.widget.ExpandAddImageView;
import com.chat.forum.widget.ForumEmojiPanelView;

public final class ActivityForumPostEditBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot. It is typed as
   * ConstraintLayout because bind casts the root view to that class before constructing the
   * binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and non-null once a binding exists, because bind throws before
   * reaching the constructor if any lookup returns null. Callers therefore need no null checks on
   * these references.
   */
  @NonNull
  public final ExpandAddImageView addImageView;

  @NonNull
  public final TextView attachmentMetaTv;

  @NonNull
  public final TextView attachmentNameTv;

  @NonNull
  public final CheckBox attachmentPaySwitch;

  @NonNull
  public final LinearLayout attachmentPreviewSection;

  @NonNull
  public final EditText attachmentPriceEt;

  @NonNull
  public final ImageView backTv;

  @NonNull
  public final LinearLayout bottomEmojiArea;

  @NonNull
  public final LinearLayout bottomToolRow;

  @NonNull
  public final LinearLayout circleCard;

  @NonNull
  public final TextView circleHintTv;

  @NonNull
  public final TextView circleNameTv;

  @NonNull
  public final CheckBox commentVisibleSwitch;

  @NonNull
  public final EditText contentEt;

  @NonNull
  public final ForumEmojiPanelView emojiPanel;

  @NonNull
  public final ImageView emojiToggle;

  @NonNull
  public final ImageView fileToggle;

  @NonNull
  public final TextView imageCountTv;

  @NonNull
  public final LinearLayout imagePreviewSection;

  @NonNull
  public final ImageView imageToggle;

  @NonNull
  public final LinearLayout monetizeCard;

  @NonNull
  public final CheckBox payReadSwitch;

  @NonNull
  public final EditText postPriceEt;

  @NonNull
  public final TextView removeAttachmentTv;

  @NonNull
  public final TextView removeVideoTv;

  @NonNull
  public final CheckBox rewardSwitch;

  @NonNull
  public final ImageView settingsToggle;

  @NonNull
  public final TextView submitTv;

  @NonNull
  public final EditText titleEt;

  @NonNull
  public final TextView toolHintTv;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView topTitleTv;

  @NonNull
  public final TextView videoNameTv;

  @NonNull
  public final ImageView videoPreviewIv;

  @NonNull
  public final LinearLayout videoPreviewSection;

  @NonNull
  public final ImageView videoToggle;

  /**
   * Only bind calls this constructor, passing the lookups in the same alphabetical order as the
   * fields. Many arguments share a type, such as the TextViews and ImageViews, so swapping two of
   * them would still compile while wiring the wrong views.
   */
  private ActivityForumPostEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandAddImageView addImageView, @NonNull TextView attachmentMetaTv,
      @NonNull TextView attachmentNameTv, @NonNull CheckBox attachmentPaySwitch,
      @NonNull LinearLayout attachmentPreviewSection, @NonNull EditText attachmentPriceEt,
      @NonNull ImageView backTv, @NonNull LinearLayout bottomEmojiArea,
      @NonNull LinearLayout bottomToolRow, @NonNull LinearLayout circleCard,
      @NonNull TextView circleHintTv, @NonNull TextView circleNameTv,
      @NonNull CheckBox commentVisibleSwitch, @NonNull EditText contentEt,
      @NonNull ForumEmojiPanelView emojiPanel, @NonNull ImageView emojiToggle,
      @NonNull ImageView fileToggle, @NonNull TextView imageCountTv,
      @NonNull LinearLayout imagePreviewSection, @NonNull ImageView imageToggle,
      @NonNull LinearLayout monetizeCard, @NonNull CheckBox payReadSwitch,
      @NonNull EditText postPriceEt, @NonNull TextView removeAttachmentTv,
      @NonNull TextView removeVideoTv, @NonNull CheckBox rewardSwitch,
      @NonNull ImageView settingsToggle, @NonNull TextView submitTv, @NonNull EditText titleEt,
      @NonNull TextView toolHintTv, @NonNull LinearLayout topBar, @NonNull TextView topTitleTv,
      @NonNull TextView videoNameTv, @NonNull ImageView videoPreviewIv,
      @NonNull LinearLayout videoPreviewSection, @NonNull ImageView videoToggle) {
    this.rootView = rootView;
    this.addImageView = addImageView;
    this.attachmentMetaTv = attachmentMetaTv;
    this.attachmentNameTv = attachmentNameTv;
    this.attachmentPaySwitch = attachmentPaySwitch;
    this.attachmentPreviewSection = attachmentPreviewSection;
    this.attachmentPriceEt = attachmentPriceEt;
    this.backTv = backTv;
    this.bottomEmojiArea = bottomEmojiArea;
    this.bottomToolRow = bottomToolRow;
    this.circleCard = circleCard;
    this.circleHintTv = circleHintTv;
    this.circleNameTv = circleNameTv;
    this.commentVisibleSwitch = commentVisibleSwitch;
    this.contentEt = contentEt;
    this.emojiPanel = emojiPanel;
    this.emojiToggle = emojiToggle;
    this.fileToggle = fileToggle;
    this.imageCountTv = imageCountTv;
    this.imagePreviewSection = imagePreviewSection;
    this.imageToggle = imageToggle;
    this.monetizeCard = monetizeCard;
    this.payReadSwitch = payReadSwitch;
    this.postPriceEt = postPriceEt;
    this.removeAttachmentTv = removeAttachmentTv;
    this.removeVideoTv = removeVideoTv;
    this.rewardSwitch = rewardSwitch;
    this.settingsToggle = settingsToggle;
    this.submitTv = submitTv;
    this.titleEt = titleEt;
    this.toolHintTv = toolHintTv;
    this.topBar = topBar;
    this.topTitleTv = topTitleTv;
    this.videoNameTv = videoNameTv;
    this.videoPreviewIv = videoPreviewIv;
    this.videoPreviewSection = videoPreviewSection;
    this.videoToggle = videoToggle;
  }

  /**
   * Returns the same root instance that bind received, typed as the layout's top-level class so
   * callers can add it with setContentView or to a container without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment, so the inflated root gets no layout params from a
   * container. This suits a screen whose root is handed straight to setContentView.
   */
  @NonNull
  public static ActivityForumPostEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForumPostEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attaching, so that inflate returns the layout's own root and not
    // the parent. The parent, when non-null, is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_forum_post_edit, parent, false);
    // A true attachToParent needs a non-null parent. With a null parent, addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound only after any attachment, so the caller gets a fully resolved binding
    // whether or not the view was added.
    return bind(root);
  }

  /**
   * rootView must be the root of a tree inflated from this layout. Passing another tree fails
   * either at the first id it lacks or at the final cast of the root.
   */
  @NonNull
  public static ActivityForumPostEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup leave through one shared exit, where the
    // offending id is turned into the error message.
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed. For
      // example, if contentEt is absent, id equals R.id.contentEt at the exit, and the lookups
      // from emojiPanel onward are never made.
      id = R.id.addImageView;
      // findChildViewById searches the views under rootView and returns null when nothing carries
      // the id. The result is assigned straight to the declared widget type, so a view of another
      // class under this id would fail with a ClassCastException and not with the missing-id
      // error.
      ExpandAddImageView addImageView = ViewBindings.findChildViewById(rootView, id);
      // A null result skips every remaining lookup and the constructor, leaving id pointing at
      // this view.
      if (addImageView == null) {
        break missingId;
      }

      id = R.id.attachmentMetaTv;
      TextView attachmentMetaTv = ViewBindings.findChildViewById(rootView, id);
      if (attachmentMetaTv == null) {
        break missingId;
      }

      id = R.id.attachmentNameTv;
      TextView attachmentNameTv = ViewBindings.findChildViewById(rootView, id);
      if (attachmentNameTv == null) {
        break missingId;
      }

      id = R.id.attachmentPaySwitch;
      CheckBox attachmentPaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPaySwitch == null) {
        break missingId;
      }

      id = R.id.attachmentPreviewSection;
      LinearLayout attachmentPreviewSection = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPreviewSection == null) {
        break missingId;
      }

      id = R.id.attachmentPriceEt;
      EditText attachmentPriceEt = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPriceEt == null) {
        break missingId;
      }

      id = R.id.backTv;
      ImageView backTv = ViewBindings.findChildViewById(rootView, id);
      if (backTv == null) {
        break missingId;
      }

      id = R.id.bottomEmojiArea;
      LinearLayout bottomEmojiArea = ViewBindings.findChildViewById(rootView, id);
      if (bottomEmojiArea == null) {
        break missingId;
      }

      id = R.id.bottomToolRow;
      LinearLayout bottomToolRow = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolRow == null) {
        break missingId;
      }

      id = R.id.circleCard;
      LinearLayout circleCard = ViewBindings.findChildViewById(rootView, id);
      if (circleCard == null) {
        break missingId;
      }

      id = R.id.circleHintTv;
      TextView circleHintTv = ViewBindings.findChildViewById(rootView, id);
      if (circleHintTv == null) {
        break missingId;
      }

      id = R.id.circleNameTv;
      TextView circleNameTv = ViewBindings.findChildViewById(rootView, id);
      if (circleNameTv == null) {
        break missingId;
      }

      id = R.id.commentVisibleSwitch;
      CheckBox commentVisibleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (commentVisibleSwitch == null) {
        break missingId;
      }

      id = R.id.contentEt;
      EditText contentEt = ViewBindings.findChildViewById(rootView, id);
      if (contentEt == null) {
        break missingId;
      }

      id = R.id.emojiPanel;
      ForumEmojiPanelView emojiPanel = ViewBindings.findChildViewById(rootView, id);
      if (emojiPanel == null) {
        break missingId;
      }

      id = R.id.emojiToggle;
      ImageView emojiToggle = ViewBindings.findChildViewById(rootView, id);
      if (emojiToggle == null) {
        break missingId;
      }

      id = R.id.fileToggle;
      ImageView fileToggle = ViewBindings.findChildViewById(rootView, id);
      if (fileToggle == null) {
        break missingId;
      }

      id = R.id.imageCountTv;
      TextView imageCountTv = ViewBindings.findChildViewById(rootView, id);
      if (imageCountTv == null) {
        break missingId;
      }

      id = R.id.imagePreviewSection;
      LinearLayout imagePreviewSection = ViewBindings.findChildViewById(rootView, id);
      if (imagePreviewSection == null) {
        break missingId;
      }

      id = R.id.imageToggle;
      ImageView imageToggle = ViewBindings.findChildViewById(rootView, id);
      if (imageToggle == null) {
        break missingId;
      }

      id = R.id.monetizeCard;
      LinearLayout monetizeCard = ViewBindings.findChildViewById(rootView, id);
      if (monetizeCard == null) {
        break missingId;
      }

      id = R.id.payReadSwitch;
      CheckBox payReadSwitch = ViewBindings.findChildViewById(rootView, id);
      if (payReadSwitch == null) {
        break missingId;
      }

      id = R.id.postPriceEt;
      EditText postPriceEt = ViewBindings.findChildViewById(rootView, id);
      if (postPriceEt == null) {
        break missingId;
      }

      id = R.id.removeAttachmentTv;
      TextView removeAttachmentTv = ViewBindings.findChildViewById(rootView, id);
      if (removeAttachmentTv == null) {
        break missingId;
      }

      id = R.id.removeVideoTv;
      TextView removeVideoTv = ViewBindings.findChildViewById(rootView, id);
      if (removeVideoTv == null) {
        break missingId;
      }

      id = R.id.rewardSwitch;
      CheckBox rewardSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rewardSwitch == null) {
        break missingId;
      }

      id = R.id.settingsToggle;
      ImageView settingsToggle = ViewBindings.findChildViewById(rootView, id);
      if (settingsToggle == null) {
        break missingId;
      }

      id = R.id.submitTv;
      TextView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.titleEt;
      EditText titleEt = ViewBindings.findChildViewById(rootView, id);
      if (titleEt == null) {
        break missingId;
      }

      id = R.id.toolHintTv;
      TextView toolHintTv = ViewBindings.findChildViewById(rootView, id);
      if (toolHintTv == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.topTitleTv;
      TextView topTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (topTitleTv == null) {
        break missingId;
      }

      id = R.id.videoNameTv;
      TextView videoNameTv = ViewBindings.findChildViewById(rootView, id);
      if (videoNameTv == null) {
        break missingId;
      }

      id = R.id.videoPreviewIv;
      ImageView videoPreviewIv = ViewBindings.findChildViewById(rootView, id);
      if (videoPreviewIv == null) {
        break missingId;
      }

      id = R.id.videoPreviewSection;
      LinearLayout videoPreviewSection = ViewBindings.findChildViewById(rootView, id);
      if (videoPreviewSection == null) {
        break missingId;
      }

      id = R.id.videoToggle;
      ImageView videoToggle = ViewBindings.findChildViewById(rootView, id);
      if (videoToggle == null) {
        break missingId;
      }

      // Reached only when all required lookups succeeded. The cast needs the layout root to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown here.
      return new ActivityForumPostEditBinding((ConstraintLayout) rootView, addImageView,
          attachmentMetaTv, attachmentNameTv, attachmentPaySwitch, attachmentPreviewSection,
          attachmentPriceEt, backTv, bottomEmojiArea, bottomToolRow, circleCard, circleHintTv,
          circleNameTv, commentVisibleSwitch, contentEt, emojiPanel, emojiToggle, fileToggle,
          imageCountTv, imagePreviewSection, imageToggle, monetizeCard, payReadSwitch, postPriceEt,
          removeAttachmentTv, removeVideoTv, rewardSwitch, settingsToggle, submitTv, titleEt,
          toolHintTv, topBar, topTitleTv, videoNameTv, videoPreviewIv, videoPreviewSection,
          videoToggle);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:type/entry, so the message names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException goes to the caller of bind or inflate. Because the lookups run in a
    // fixed order, only the first missing id is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
