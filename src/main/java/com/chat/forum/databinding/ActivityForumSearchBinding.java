/*
 * Binds the forum search screen's layout to typed references for its search field, cancel and
 * clear-history actions, history chips, and the tabbed result pager. inflate builds the tree and
 * passes its root to bind, which resolves each required id in order and constructs the holder or
 * throws with the first missing id's name. The historyEmptyView entry is held as a nested binding
 * built from an included layout, not as a plain widget.
 */
package com.chat.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.chat.forum.R;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

public final class ActivityForumSearchBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a LinearLayout because bind casts the bound view to that
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView clearHistoryTv;

  @NonNull
  public final ChipGroup historyChipGroup;

  @NonNull
  public final NestedScrollView historyContainer;

  /**
   * Holds the binding of the included empty-state layout, not a View. Its child views are reached
   * through this object, not through the root.
   */
  @NonNull
  public final LayoutForumListEmptyStateBinding historyEmptyView;

  @NonNull
  public final LinearLayout resultContainer;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final TabLayout searchTabLayout;

  @NonNull
  public final LinearLayout searchTopBar;

  @NonNull
  public final ViewPager2 searchViewPager;

  private ActivityForumSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView clearHistoryTv, @NonNull ChipGroup historyChipGroup,
      @NonNull NestedScrollView historyContainer,
      @NonNull LayoutForumListEmptyStateBinding historyEmptyView,
      @NonNull LinearLayout resultContainer, @NonNull EditText searchEt,
      @NonNull TabLayout searchTabLayout, @NonNull LinearLayout searchTopBar,
      @NonNull ViewPager2 searchViewPager) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.clearHistoryTv = clearHistoryTv;
    this.historyChipGroup = historyChipGroup;
    this.historyContainer = historyContainer;
    this.historyEmptyView = historyEmptyView;
    this.resultContainer = resultContainer;
    this.searchEt = searchEt;
    this.searchTabLayout = searchTabLayout;
    this.searchTopBar = searchTopBar;
    this.searchViewPager = searchViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForumSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForumSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns this layout's root. A non-null parent still supplies
    // the root's layout params.
    View root = inflater.inflate(R.layout.activity_forum_search, parent, false);
    // Needs a non-null parent when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForumSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives all failed lookups one exit. id always holds the most recently
    // attempted id, so the message names the view that was missing.
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.clearHistoryTv;
      TextView clearHistoryTv = ViewBindings.findChildViewById(rootView, id);
      if (clearHistoryTv == null) {
        break missingId;
      }

      id = R.id.historyChipGroup;
      ChipGroup historyChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (historyChipGroup == null) {
        break missingId;
      }

      id = R.id.historyContainer;
      NestedScrollView historyContainer = ViewBindings.findChildViewById(rootView, id);
      if (historyContainer == null) {
        break missingId;
      }

      id = R.id.historyEmptyView;
      // The included layout's root is looked up as a plain View, since only its id is checked here
      // before it is wrapped.
      View historyEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (historyEmptyView == null) {
        break missingId;
      }
      // Delegates the included layout's own lookups to LayoutForumListEmptyStateBinding.bind. Any
      // exception thrown there propagates at once, before resultContainer and the later ids are
      // checked.
      LayoutForumListEmptyStateBinding binding_historyEmptyView = LayoutForumListEmptyStateBinding.bind(historyEmptyView);

      id = R.id.resultContainer;
      LinearLayout resultContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultContainer == null) {
        break missingId;
      }

      id = R.id.searchEt;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.searchTabLayout;
      TabLayout searchTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchTabLayout == null) {
        break missingId;
      }

      id = R.id.searchTopBar;
      LinearLayout searchTopBar = ViewBindings.findChildViewById(rootView, id);
      if (searchTopBar == null) {
        break missingId;
      }

      id = R.id.searchViewPager;
      ViewPager2 searchViewPager = ViewBindings.findChildViewById(rootView, id);
      if (searchViewPager == null) {
        break missingId;
      }

      // Reached only if every lookup succeeded. A root that is not a LinearLayout throws a
      // ClassCastException here.
      return new ActivityForumSearchBinding((LinearLayout) rootView, cancelTv, clearHistoryTv,
          historyChipGroup, historyContainer, binding_historyEmptyView, resultContainer, searchEt,
          searchTabLayout, searchTopBar, searchViewPager);
    }
    // Converts the failed id into its full resource name for the exception message. Only the first
    // absent id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
