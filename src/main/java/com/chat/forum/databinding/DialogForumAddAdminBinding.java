/*
 * Holds typed references to the add-admin dialog's views: a cancel label, a keyword input, a
 * search label, an empty-result label and a result list, all under a LinearLayout root. An
 * instance comes either from inflate, which builds the layout and then hands it to bind, or from
 * bind on a view that is already inflated. bind finds every child by id before it builds the
 * object, so a returned instance never holds a null view, and the first missing id stops it with
 * an exception that names that id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.forum.R;

public final class DialogForumAddAdminBinding implements ViewBinding {
  /**
   * Reached only through getRoot; it is the same view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final EditText keywordEt;

  @NonNull
  public final TextView searchEmptyTv;

  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final TextView searchTv;

  private DialogForumAddAdminBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull EditText keywordEt, @NonNull TextView searchEmptyTv,
      @NonNull RecyclerView searchRecyclerView, @NonNull TextView searchTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.keywordEt = keywordEt;
    this.searchEmptyTv = searchEmptyTv;
    this.searchRecyclerView = searchRecyclerView;
    this.searchTv = searchTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForumAddAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not applied, and the view
    // stays detached until the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForumAddAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters that suit it; attaching waits
    // for the next step, so attachToParent true with a null parent throws a NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.dialog_forum_add_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForumAddAdminBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break arrives with the missing view's id; if
    // keywordEt is absent, the searchEmptyTv, searchRecyclerView and searchTv lookups never run
    // and the message names keywordEt.
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.keywordEt;
      EditText keywordEt = ViewBindings.findChildViewById(rootView, id);
      if (keywordEt == null) {
        break missingId;
      }

      id = R.id.searchEmptyTv;
      TextView searchEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyTv == null) {
        break missingId;
      }

      id = R.id.searchRecyclerView;
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      id = R.id.searchTv;
      TextView searchTv = ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
        break missingId;
      }

      return new DialogForumAddAdminBinding((LinearLayout) rootView, cancelTv, keywordEt,
          searchEmptyTv, searchRecyclerView, searchTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
