/*
 * Renders forum circles as cards with name, description, member and thread counts, and a cover
 * area. setData drops null entries and ids of zero or less and keeps only the first circle per id.
 * At bind, bindCover checks the cover and icon strings with hasRealImage. A usable cover loads as
 * a rounded image; otherwise a text tile shows up to the first two characters of the name, and the
 * small icon appears only when it is usable and differs from the cover.
 */
package com.chat.forum.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.base.glide.GlideUtils;
import com.chat.forum.R;
import com.chat.forum.model.ForumCircle;
import com.chat.forum.utils.ForumUrlUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ForumCircleCardAdapter extends RecyclerView.Adapter<ForumCircleCardAdapter.CircleCardHolder> {

    private final List<ForumCircle> circles = new ArrayList<>();
    private OnCircleClickListener listener;

    public interface OnCircleClickListener {
        void onCircleClick(ForumCircle circle);
    }

    public void setOnCircleClickListener(OnCircleClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<ForumCircle> data) {
        circles.clear();
        if (data != null) {
            Set<Integer> ids = new LinkedHashSet<>();
            for (ForumCircle circle : data) {
                if (circle == null || circle.id <= 0) continue;
                if (ids.add(circle.id)) circles.add(circle);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CircleCardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_circle_card, parent, false);
        return new CircleCardHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CircleCardHolder holder, int position) {
        ForumCircle circle = circles.get(position);
        String cover = circle.displayCover();
        String icon = circle.displayIcon();

        holder.nameTv.setText(TextUtils.isEmpty(circle.name) ? "未命名圈子" : circle.name);
        // Description falls back to the intro, then to a fixed line, whenever the earlier field is
        // null or empty.
        holder.descTv.setText(TextUtils.isEmpty(circle.description) ? TextUtils.isEmpty(circle.intro) ? "发现同好，一起交流" : circle.intro : circle.description);
        // Joins member and thread counts into one meta line.
        holder.metaTv.setText(circle.memberCount + " 人加入 · " + circle.threadCount + " 篇内容");
        bindCover(holder, circle, cover, icon);

        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onCircleClick(circle);
        });
    }

    @Override
    public int getItemCount() {
        return circles.size();
    }

    private void bindCover(CircleCardHolder holder, ForumCircle circle, String cover, String icon) {
        // hasRealImage only tests a cleaned copy; the original strings are what get compared and
        // loaded below.
        boolean hasCover = hasRealImage(cover);
        boolean hasIcon = hasRealImage(icon);
        if (hasCover) {
            holder.coverIv.setVisibility(View.VISIBLE);
            holder.coverTextTv.setVisibility(View.GONE);
            // dp(13) is converted to pixels before being passed to the loader along with the text
            // cover background drawable.
            GlideUtils.getInstance().showRoundedImg(holder.coverIv.getContext(), ForumUrlUtils.displayUrl(cover), holder.coverIv, dp(holder.itemView, 13), R.drawable.forum_circle_text_cover_bg);
        } else {
            holder.coverIv.setVisibility(View.GONE);
            holder.coverTextTv.setVisibility(View.VISIBLE);
            holder.coverTextTv.setBackgroundResource(R.drawable.forum_circle_text_cover_bg);
            holder.coverTextTv.setText(shortName(circle.name));
        }

        // Compared exactly, so an icon that differs from the cover only by case or spaces still
        // shows; an icon identical to the cover is hidden so the same image is not shown twice.
        if (hasIcon && !TextUtils.equals(icon, cover)) {
            holder.iconIv.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().showCircleImg(holder.iconIv.getContext(), ForumUrlUtils.displayUrl(icon), holder.iconIv, R.drawable.forum_avatar_placeholder);
        } else {
            holder.iconIv.setVisibility(View.GONE);
        }
    }

    private boolean hasRealImage(String value) {
        if (TextUtils.isEmpty(value)) return false;
        // Trimmed and lowercased only for matching, so "NULL" and " null " both count as missing.
        String lower = value.trim().toLowerCase();
        // The literal text null and strings naming a placeholder resource are rejected before any
        // shape check.
        if (lower.equals("null") || lower.contains("placeholder") || lower.contains("forum_image") || lower.contains("forum_avatar")) {
            return false;
        }
        return lower.startsWith("http") || lower.startsWith("/") || lower.contains(".jpg") || lower.contains(".jpeg")
                || lower.contains(".png") || lower.contains(".webp") || lower.contains(".gif");
    }

    private String shortName(String name) {
        if (TextUtils.isEmpty(name)) return "圈子";
        String value = name.trim();
        // Keeps at most two characters: "Travel" becomes "Tr" and a one-character name stays as
        // is; a whitespace-only name passes the check above and trims to an empty tile.
        return value.length() <= 2 ? value : value.substring(0, 2);
    }

    private int dp(View view, int value) {
        // Adds 0.5 before truncating to round positive values: 13 dp at density 2.75 is 35.75,
        // plus 0.5 gives 36 px.
        return (int) (value * view.getResources().getDisplayMetrics().density + 0.5f);
    }

    static class CircleCardHolder extends RecyclerView.ViewHolder {
        final ImageView coverIv;
        final ImageView iconIv;
        final TextView coverTextTv;
        final TextView nameTv;
        final TextView descTv;
        final TextView metaTv;

        CircleCardHolder(@NonNull View itemView) {
            super(itemView);
            coverIv = itemView.findViewById(R.id.coverIv);
            iconIv = itemView.findViewById(R.id.iconIv);
            coverTextTv = itemView.findViewById(R.id.coverTextTv);
            nameTv = itemView.findViewById(R.id.nameTv);
            descTv = itemView.findViewById(R.id.descTv);
            metaTv = itemView.findViewById(R.id.metaTv);
        }
    }
}
