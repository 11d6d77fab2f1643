/*
 * Binds the item_forum_notice_message layout, whose FrameLayout root doubles as the notice card.
 * The typed fields cover the action row, the meta row, and TextViews for actor, amount, category,
 * circle, reason, state, summary, time and title. inflate creates the tree and passes it to bind,
 * which finds twelve children by id and throws on the first one missing. noticeCard is not looked
 * up, so the rootView and noticeCard fields refer to the same FrameLayout.
 */
package com.chat.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.forum.R;

public final class ItemForumNoticeMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final TextView actionTv;

  @NonNull
  public final TextView actorTv;

  @NonNull
  public final TextView amountTv;

  @NonNull
  public final TextView categoryTv;

  @NonNull
  public final TextView circleTv;

  @NonNull
  public final LinearLayout metaLayout;

  /**
   * Holds the same object as rootView, since bind takes the card from the root instead of
   * searching for it.
   */
  @NonNull
  public final FrameLayout noticeCard;

  @NonNull
  public final TextView reasonTv;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final TextView summaryTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Called only from bind once every lookup has succeeded; noticeCard and rootView arrive as the
   * same FrameLayout.
   */
  private ItemForumNoticeMessageBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout actionRow, @NonNull TextView actionTv, @NonNull TextView actorTv,
      @NonNull TextView amountTv, @NonNull TextView categoryTv, @NonNull TextView circleTv,
      @NonNull LinearLayout metaLayout, @NonNull FrameLayout noticeCard, @NonNull TextView reasonTv,
      @NonNull TextView stateTv, @NonNull TextView summaryTv, @NonNull TextView timeTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.actionRow = actionRow;
    this.actionTv = actionTv;
    this.actorTv = actorTv;
    this.amountTv = amountTv;
    this.categoryTv = categoryTv;
    this.circleTv = circleTv;
    this.metaLayout = metaLayout;
    this.noticeCard = noticeCard;
    this.reasonTv = reasonTv;
    this.stateTv = stateTv;
    this.summaryTv = summaryTv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForumNoticeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumNoticeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches. The addView below does that
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_forum_notice_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForumNoticeMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so breaking out leaves id on the first view that
    // could not be found.
    missingId: {
      id = R.id.actionRow;
      LinearLayout actionRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      id = R.id.actionTv;
      TextView actionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionTv == null) {
        break missingId;
      }

      id = R.id.actorTv;
      TextView actorTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actorTv == null) {
        break missingId;
      }

      id = R.id.amountTv;
      TextView amountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.categoryTv;
      TextView categoryTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryTv == null) {
        break missingId;
      }

      id = R.id.circleTv;
      TextView circleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (circleTv == null) {
        break missingId;
      }

      id = R.id.metaLayout;
      LinearLayout metaLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (metaLayout == null) {
        break missingId;
      }

      // The card is taken from the root itself rather than searched for, so id is not updated at
      // this step. A root that is not a FrameLayout fails this cast with ClassCastException before
      // the remaining lookups run.
      FrameLayout noticeCard = (FrameLayout) rootView;

      id = R.id.reasonTv;
      TextView reasonTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reasonTv == null) {
        break missingId;
      }

      id = R.id.stateTv;
      TextView stateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.summaryTv;
      TextView summaryTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (summaryTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the root cast here matches the earlier
      // noticeCard cast.
      return new ItemForumNoticeMessageBinding((FrameLayout) rootView, actionRow, actionTv, actorTv,
          amountTv, categoryTv, circleTv, metaLayout, noticeCard, reasonTv, stateTv, summaryTv,
          timeTv, titleTv);
    }
    // Example: if every view except timeTv is present, the eleventh lookup fails and id equals
    // R.id.timeTv. The thrown message then ends with that id's package:id/timeTv name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
