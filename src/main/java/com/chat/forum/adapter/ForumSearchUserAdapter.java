/*
 * Lists forum users as rows showing avatar, name, a subtitle and a follow button, with the button
 * hidden on the row of the logged-in user. Row taps and follow taps are only reported through two
 * listeners, and the adapter changes no follow state on its own. The caller is expected to call
 * updateFollowState after the follow request so the stored flag flips and the rows are redrawn.
 * setData replaces the list and addData appends to it, and both redraw every row.
 */
package com.chat.forum.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.base.config.WKConfig;
import com.chat.base.ui.components.AvatarView;
import com.chat.forum.R;
import com.chat.forum.model.ForumUser;
import com.chat.forum.utils.ForumAvatarUtils;
import com.chat.forum.widget.ForumFollowButtonView;

import java.util.ArrayList;
import java.util.List;

public class ForumSearchUserAdapter extends RecyclerView.Adapter<ForumSearchUserAdapter.UserHolder> {

    public interface OnUserClickListener {
        void onUserClick(ForumUser user);
    }

    public interface OnFollowClickListener {
        void onFollowClick(ForumUser user, boolean nextFollowed);
    }

    /**
     * Owned copy of the shown users; callers' lists are copied in, so later changes to them are
     * not seen here.
     */
    private final List<ForumUser> users = new ArrayList<>();
    private OnUserClickListener userClickListener;
    private OnFollowClickListener followClickListener;

    public void setOnUserClickListener(OnUserClickListener listener) {
        this.userClickListener = listener;
    }

    public void setOnFollowClickListener(OnFollowClickListener listener) {
        this.followClickListener = listener;
    }

    /**
     * A null list clears the rows.
     */
    public void setData(List<ForumUser> list) {
        users.clear();
        if (list != null) {
            users.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Null or empty input returns before any refresh; otherwise the new users go to the end and
     * the whole list is redrawn, not just the inserted range.
     */
    public void addData(List<ForumUser> list) {
        if (list == null || list.isEmpty()) return;
        users.addAll(list);
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return users.isEmpty();
    }

    /**
     * Ids of zero or below are ignored. Every entry with a matching id is updated, so duplicates
     * stay in step, and the flag is stored as 1 or 0. The list is redrawn even when no id matched.
     */
    public void updateFollowState(int userId, boolean followed) {
        if (userId <= 0) return;
        for (int i = 0; i < users.size(); i++) {
            ForumUser user = users.get(i);
            if (user != null && user.id == userId) {
                user.isFollowed = followed ? 1 : 0;
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public UserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_search_user, parent, false);
        return new UserHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserHolder holder, int position) {
        ForumUser user = users.get(position);
        holder.nameTv.setText(user == null ? "" : user.displayName());
        holder.subtitleTv.setText(buildSubtitle(user));
        ForumAvatarUtils.bindAvatar(holder.avatarView, user, 48f);
        // A row counts as the current user only when its uid is non-empty and equals the uid held
        // by WKConfig, so users without a uid always get a follow button.
        boolean self = user != null
                && !TextUtils.isEmpty(user.uid)
                && user.uid.equals(WKConfig.getInstance().getUid());
        holder.followButton.setVisibility(self ? View.GONE : View.VISIBLE);
        if (!self) {
            // The state is captured at bind time and the tap reports its opposite: a user with
            // isFollowed 1 produces nextFollowed false. The button keeps its old look until
            // updateFollowState rebinds the row.
            boolean followed = user != null && user.isFollowed == 1;
            holder.followButton.setFollowed(followed);
            holder.followButton.setOnClickListener(v -> {
                if (followClickListener != null && user != null) {
                    followClickListener.onFollowClick(user, !followed);
                }
            });
        } else {
            // Clears the listener so a recycled holder does not keep a click handler left over
            // from another user's row.
            holder.followButton.setOnClickListener(null);
        }
        holder.itemView.setOnClickListener(v -> {
            if (userClickListener != null && user != null) {
                userClickListener.onUserClick(user);
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    private String buildSubtitle(ForumUser user) {
        if (user == null) return "";
        if (!TextUtils.isEmpty(user.username)) {
            return "@" + user.username;
        }
        if (!TextUtils.isEmpty(user.shortNo)) {
            return "账号 " + user.shortNo;
        }
        return user.displayBio();
    }

    /**
     * Caches the row's child views so binding skips repeated findViewById lookups.
     */
    static class UserHolder extends RecyclerView.ViewHolder {
        final AvatarView avatarView;
        final TextView nameTv;
        final TextView subtitleTv;
        final ForumFollowButtonView followButton;

        UserHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatarView);
            nameTv = itemView.findViewById(R.id.nameTv);
            subtitleTv = itemView.findViewById(R.id.subtitleTv);
            followButton = itemView.findViewById(R.id.followButton);
        }
    }
}
