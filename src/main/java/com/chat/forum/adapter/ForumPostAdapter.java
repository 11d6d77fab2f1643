/*
 * Shows forum posts as RecyclerView rows and keeps the list free of repeated posts. setData and
 * addData pass incoming posts through postKey-based de-duplication into the single backing list.
 * onBindViewHolder reads one post and hands each part of the row to a bind helper: counts, like
 * colours, follow button, video card, attachment card, image grid and author decoration. Row,
 * avatar, follow and image taps go to four optional listeners. The follow-state updaters change
 * post.user.isFollowed on the stored posts in place and then refresh the rows.
 */
package com.chat.forum.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.base.act.PlayVideoActivity;
import com.chat.base.config.WKConfig;
import com.chat.base.emoji.MoonUtil;
import com.chat.base.glide.GlideUtils;
import com.chat.base.ui.components.AvatarView;
import com.chat.forum.R;
import com.chat.forum.model.ForumDecoration;
import com.chat.forum.model.ForumPost;
import com.chat.forum.model.ForumUser;
import com.chat.forum.net.ForumApiClient;
import com.chat.forum.utils.ForumAvatarUtils;
import com.chat.forum.utils.ForumDecorationStyle;
import com.chat.forum.utils.ForumUrlUtils;
import com.chat.forum.widget.ForumFollowButtonView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.Unit;

import me.simple.view.ImageAdapter;
import me.simple.view.NineGridView;

public class ForumPostAdapter extends RecyclerView.Adapter<ForumPostAdapter.PostHolder> {
    /**
     * The only store of rows; its order is display order, and the follow updaters change its posts
     * in place.
     */
    private final List<ForumPost> posts = new ArrayList<>();
    /**
     * The listener fields may be null; each click lambda reads the field when tapped, so a
     * listener set after binding still receives later taps.
     */
    private OnPostClickListener listener;
    private OnFollowClickListener followClickListener;
    private OnUserClickListener userClickListener;
    private OnImageClickListener imageClickListener;

    public interface OnPostClickListener {
        void onPostClick(ForumPost post);
    }

    public interface OnFollowClickListener {
        /**
         * shouldFollow is the opposite of the followed state captured when the row was bound, not
         * the state at tap time.
         */
        void onFollowClick(ForumPost post, int targetUserId, boolean shouldFollow);
    }

    public interface OnUserClickListener {
        void onUserClick(ForumPost post);
    }

    public interface OnImageClickListener {
        /**
         * coverList follows imageList by index, but it can be padded with repeats of the first
         * grid ImageView, so entries are not always distinct views.
         */
        void onImageClick(List<String> imageList, List<ImageView> coverList, ImageView targetView, int position);
    }

    public void setOnPostClickListener(OnPostClickListener listener) {
        this.listener = listener;
    }

    public void setOnFollowClickListener(OnFollowClickListener listener) {
        this.followClickListener = listener;
    }

    public void setOnUserClickListener(OnUserClickListener listener) {
        this.userClickListener = listener;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.imageClickListener = listener;
    }

    /**
     * Replaces all rows; a null list gives an empty adapter because uniquePosts returns an empty
     * list for it.
     */
    public void setData(List<ForumPost> newData) {
        List<ForumPost> uniqueData = uniquePosts(newData);
        posts.clear();
        posts.addAll(uniqueData);
        notifyDataSetChanged();
    }

    /**
     * Returns how many posts were actually appended, e.g. 0 when every incoming post shares a key
     * with a stored or earlier incoming post.
     */
    public int addData(List<ForumPost> newData) {
        if (newData == null || newData.isEmpty()) return 0;
        // Seeded with the keys of current rows, so duplicates of rows already shown are dropped as
        // well as repeats inside newData.
        Set<String> existedKeys = new LinkedHashSet<>();
        for (ForumPost post : posts) {
            String key = postKey(post);
            if (!TextUtils.isEmpty(key)) existedKeys.add(key);
        }
        List<ForumPost> appendList = new ArrayList<>();
        for (ForumPost post : newData) {
            if (post == null) continue;
            String key = postKey(post);
            // add returns false when the key is already present; posts with an empty key are never
            // treated as duplicates and are always appended.
            if (!TextUtils.isEmpty(key) && !existedKeys.add(key)) continue;
            appendList.add(post);
        }
        if (appendList.isEmpty()) return 0;
        posts.addAll(appendList);
        // Refreshes the whole list rather than only the appended range.
        notifyDataSetChanged();
        return appendList.size();
    }

    public boolean isEmpty() {
        return posts.isEmpty();
    }

    @NonNull
    @Override
    public PostHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_post, parent, false);
        return new PostHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PostHolder holder, int position) {
        ForumPost post = posts.get(position);
        // Empty or null titles get a fixed placeholder; the title goes through
        // MoonUtil.identifyFaceExpression rather than a plain setText.
        String postTitle = TextUtils.isEmpty(post.title) ? "无标题内容" : post.title;
        MoonUtil.identifyFaceExpression(holder.titleTv.getContext(), holder.titleTv, postTitle);
        if (TextUtils.isEmpty(post.content)) {
            holder.contentTv.setVisibility(View.GONE);
            // The text is cleared as well as hidden, so a recycled holder does not carry the
            // previous post's content.
            holder.contentTv.setText("");
        } else {
            holder.contentTv.setVisibility(View.VISIBLE);
            MoonUtil.identifyFaceExpression(holder.contentTv.getContext(), holder.contentTv, post.content);
        }
        holder.timeTv.setText(post.createTime);
        holder.nicknameTv.setText(post.user == null ? "" : post.user.nickname);
        bindDecorationChip(holder.authorDecorationIv, holder.authorDecorationTv, post.user);
        String circleName = post.circle == null ? "" : post.circle.name;
        holder.circleNameTv.setText(circleName);
        // The circle chip is hidden when there is no circle or its name is empty.
        holder.circleChipLayout.setVisibility(TextUtils.isEmpty(circleName) ? View.GONE : View.VISIBLE);
        // Counts go through formatCount, so large values are shortened and negative ones show as
        // 0.
        holder.viewCountTv.setText(formatCount(post.viewCount));
        holder.commentCountTv.setText(formatCount(post.replyCount));
        holder.likeCountTv.setText(formatCount(post.likeCount));
        bindActionStyle(holder, post);
        // Badges show only when the flag is exactly 1; any other value hides them.
        holder.hotBadgeTv.setVisibility(post.isHot == 1 ? View.VISIBLE : View.GONE);
        holder.eliteBadgeTv.setVisibility(post.isElite == 1 ? View.VISIBLE : View.GONE);
        bindFollowButton(holder.followButton, post);
        bindVideo(holder, post);
        bindAttachment(holder, post);

        // 加载作者头像
        ForumAvatarUtils.bindAvatar(holder.avatarView, post.user, 44f);

        // 加载板块图标（圆形裁剪）
        String circleIconUrl = post.circle != null ? post.circle.displayIcon() : "";
        GlideUtils.getInstance().showCircleImg(
                holder.circleIconIv.getContext(),
                ForumUrlUtils.displayUrl(circleIconUrl),
                holder.circleIconIv,
                R.drawable.forum_avatar_placeholder
        );
        // Image URLs come from getDisplayImageList; a null or empty list hides the grid.
        bindImages(holder.nineGridView, post.getDisplayImageList());

        // Built again on every bind so it captures this row's post; it does nothing unless the
        // post resolves to a positive user id.
        View.OnClickListener userClickListener = v -> {
            if (ForumPostAdapter.this.userClickListener != null && targetUserId(post) > 0) {
                ForumPostAdapter.this.userClickListener.onUserClick(post);
            }
        };
        holder.avatarView.setOnClickListener(userClickListener);
        holder.userInfoLayout.setOnClickListener(userClickListener);
        // A tap anywhere else on the row opens the post through the post listener.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPostClick(post);
            }
        });
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    /**
     * A new ImageAdapter is made on every bind, so the grid always reflects the current post's
     * list and its click handlers.
     */
    private void bindImages(NineGridView nineGridView, List<String> imageList) {
        if (imageList == null || imageList.isEmpty()) {
            nineGridView.setVisibility(View.GONE);
            return;
        }
        if (imageList.isEmpty()) {
            nineGridView.setVisibility(View.GONE);
            return;
        }
        nineGridView.setVisibility(View.VISIBLE);
        ImageAdapter<String> adapter = new ImageAdapter<String>(imageList, (imageView, url, position) -> {
            // 使用圆角加载，占位图为图片占位（不是头像）
            int radius = Math.round(10f * imageView.getResources().getDisplayMetrics().density);
            GlideUtils.getInstance().showRoundedImg(
                    imageView.getContext(), url, imageView, radius, R.drawable.forum_image_placeholder
            );
            return Unit.INSTANCE;
        });
        adapter.setOnItemViewClick((url, position) -> {
            showImagePreview(nineGridView, imageList, position);
            return Unit.INSTANCE;
        });
        // extraCount - 1 is clamped into the image range, e.g. 5 images with extraCount 8 gives
        // min(7, 4) = 4, and extraCount 0 gives 0.
        adapter.setOnExtraViewClick(extraCount -> {
            int position = Math.max(0, Math.min(extraCount - 1, imageList.size() - 1));
            showImagePreview(nineGridView, imageList, position);
            return Unit.INSTANCE;
        });
        nineGridView.setAdapter(adapter);
    }

    private void bindVideo(PostHolder holder, ForumPost post) {
        // Hiding the card also drops its click listener, so a recycled row cannot start the
        // previous post's video.
        if (post == null || !post.hasVideo()) {
            holder.videoCard.setVisibility(View.GONE);
            holder.videoCard.setOnClickListener(null);
            return;
        }
        holder.videoCard.setVisibility(View.VISIBLE);
        // 14dp corner radius, e.g. 42px at density 3.
        int radius = Math.round(14f * holder.videoCoverIv.getResources().getDisplayMetrics().density);
        GlideUtils.getInstance().showRoundedImg(
                holder.videoCoverIv.getContext(),
                post.getDisplayVideoCover(),
                holder.videoCoverIv,
                radius,
                R.drawable.forum_image_placeholder
        );
        holder.videoCard.setOnClickListener(v -> openVideo(holder.itemView, post));
    }

    private void openVideo(View sourceView, ForumPost post) {
        // The guard checks the raw videoUrl, while the intent carries getDisplayVideoUrl and
        // getDisplayVideoCover.
        if (sourceView == null || post == null || TextUtils.isEmpty(post.videoUrl)) return;
        Intent intent = new Intent(sourceView.getContext(), PlayVideoActivity.class);
        // The extras "url" and "coverImg" are the keys passed to PlayVideoActivity.
        intent.putExtra("url", post.getDisplayVideoUrl());
        intent.putExtra("coverImg", post.getDisplayVideoCover());
        sourceView.getContext().startActivity(intent);
    }

    private void bindAttachment(PostHolder holder, ForumPost post) {
        // Without an attachment only the card is hidden; its inner texts are overwritten whenever
        // the card is shown again.
        if (post == null || !post.hasAttachment()) {
            holder.attachmentCard.setVisibility(View.GONE);
            return;
        }
        holder.attachmentCard.setVisibility(View.VISIBLE);
        holder.attachmentTitleTv.setText(TextUtils.isEmpty(post.attachmentName) ? "帖子附件" : post.attachmentName);
        holder.attachmentDescTv.setText(formatAttachmentDesc(post));
        if (post.isAttachmentPaid()) {
            holder.attachmentPriceTv.setVisibility(View.VISIBLE);
            // The price is shown as stored, with a yen sign in front and no number formatting.
            holder.attachmentPriceTv.setText("¥" + post.attachmentPrice);
        } else {
            holder.attachmentPriceTv.setVisibility(View.GONE);
        }
    }

    /**
     * Joins the size and the paid state with a dot separator, e.g. 2048 bytes, paid and unlocked
     * gives "2.0 KB · 已解锁". A fixed label is returned when neither part applies.
     */
    private String formatAttachmentDesc(ForumPost post) {
        StringBuilder builder = new StringBuilder();
        if (post.attachmentSize > 0) {
            builder.append(formatFileSize(post.attachmentSize));
        }
        if (post.isAttachmentPaid()) {
            if (builder.length() > 0) builder.append(" · ");
            builder.append(post.attachmentUnlocked == 1 ? "已解锁" : "付费下载");
        }
        if (builder.length() == 0) return "附件资源";
        return builder.toString();
    }

    /**
     * Keeps the first post for each key and skips null entries; posts with an empty key are all
     * kept.
     */
    private List<ForumPost> uniquePosts(List<ForumPost> source) {
        List<ForumPost> result = new ArrayList<>();
        Set<String> keys = new LinkedHashSet<>();
        if (source == null) return result;
        for (ForumPost post : source) {
            if (post == null) continue;
            String key = postKey(post);
            if (!TextUtils.isEmpty(key) && !keys.add(key)) continue;
            result.add(post);
        }
        return result;
    }

    /**
     * A positive id alone forms the key. Otherwise it is built from userId, the trimmed title and
     * the trimmed createTime, e.g. userId 7, title " Hi ", time "t1" gives "fallback:7:Hi:t1". An
     * empty string means the post cannot be de-duplicated.
     */
    private String postKey(ForumPost post) {
        if (post == null) return "";
        if (post.id > 0) return "id:" + post.id;
        String title = post.title == null ? "" : post.title.trim();
        String time = post.createTime == null ? "" : post.createTime.trim();
        // With neither a title nor a time, a fallback key would merge unrelated posts of the same
        // user, so the key is left empty.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(time)) return "";
        return "fallback:" + post.userId + ":" + title + ":" + time;
    }

    /**
     * 10000 and above is shown in units of 万 with one decimal. For example, 12345 gives "1.2万",
     * 20000 gives "2万" with no decimal, and 19999 rounds to "2.0万". Locale.US keeps the decimal
     * point a dot.
     */
    private String formatCount(int count) {
        if (count >= 10000) {
            float value = count / 10000f;
            if (count % 10000 == 0) return (count / 10000) + "万";
            return String.format(Locale.US, "%.1f万", value);
        }
        // Values below 10000 are printed as they are, with negatives clamped to 0.
        return String.valueOf(Math.max(count, 0));
    }

    /**
     * Uses 1024-based units: 512 bytes gives "0.5 KB", and 1048576 bytes gives kb = 1024, which is
     * not below 1024, so it shows "1.00 MB".
     */
    private String formatFileSize(long bytes) {
        if (bytes <= 0) return "大小未知";
        double kb = bytes / 1024.0;
        if (kb < 1024) return String.format(Locale.CHINA, "%.1f KB", kb);
        double mb = kb / 1024.0;
        return String.format(Locale.CHINA, "%.2f MB", mb);
    }

    /**
     * Does nothing without an image listener or images. rawPosition is clamped into range first,
     * e.g. 7 with 3 images becomes 2.
     */
    private void showImagePreview(NineGridView nineGridView, List<String> imageList, int rawPosition) {
        if (imageClickListener == null || imageList == null || imageList.isEmpty()) return;
        int position = Math.max(0, Math.min(rawPosition, imageList.size() - 1));
        List<ImageView> coverList = collectSourceViews(nineGridView, imageList.size());
        // No listener call happens unless the grid has at least one ImageView descendant to serve
        // as the preview origin.
        ImageView targetView = position < coverList.size() ? coverList.get(position) : null;
        if (targetView == null && !coverList.isEmpty()) {
            int fallbackIndex = Math.min(coverList.size() - 1, nineGridView.getChildCount() - 1);
            targetView = coverList.get(fallbackIndex);
        }
        if (targetView != null) {
            imageClickListener.onImageClick(imageList, coverList, targetView, position);
        }
    }

    /**
     * Takes the first ImageView found inside each grid child, in child order, then pads with the
     * first one until the list is as long as imageCount. For example, 3 found views and 5 images
     * give two extra entries of the first view. With more children than images the list stays
     * longer than imageCount.
     */
    private List<ImageView> collectSourceViews(NineGridView nineGridView, int imageCount) {
        List<ImageView> coverList = new ArrayList<>();
        ImageView firstImageView = null;
        for (int i = 0; i < nineGridView.getChildCount(); i++) {
            ImageView imageView = findImageView(nineGridView.getChildAt(i));
            if (imageView == null) continue;
            if (firstImageView == null) firstImageView = imageView;
            coverList.add(imageView);
        }
        while (firstImageView != null && coverList.size() < imageCount) {
            coverList.add(firstImageView);
        }
        return coverList;
    }

    @Nullable
    private ImageView findImageView(View view) {
        if (view instanceof ImageView) return (ImageView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ImageView imageView = findImageView(group.getChildAt(i));
                if (imageView != null) return imageView;
            }
        }
        return null;
    }

    /**
     * Ignores non-positive ids. A null post resolves to id 0 and is skipped before post.user is
     * read. The refresh runs even when no row matched.
     */
    public void updateFollowStateByUserId(int userId, boolean followed) {
        if (userId <= 0) return;
        for (int i = 0; i < posts.size(); i++) {
            ForumPost post = posts.get(i);
            if (targetUserId(post) != userId || post.user == null) continue;
            post.user.isFollowed = followed ? 1 : 0;
        }
        notifyDataSetChanged();
    }

    /**
     * Matches rows by numeric id or by any of the string identities, and refreshes only when at
     * least one post was changed.
     */
    public void updateFollowStateByUserIdentity(int userId, String uid,
                                                String username, String shortNo, boolean followed) {
        boolean changed = false;
        for (int i = 0; i < posts.size(); i++) {
            ForumPost post = posts.get(i);
            if (post == null || post.user == null) continue;
            if (!matchesUserIdentity(post, userId, uid, username, shortNo)) continue;
            post.user.isFollowed = followed ? 1 : 0;
            changed = true;
        }
        if (changed) notifyDataSetChanged();
    }

    /**
     * Hidden when the post has no resolvable author or the author is the logged-in user. The
     * listener is cleared too, so a recycled row cannot send the previous post's follow action.
     */
    private void bindFollowButton(ForumFollowButtonView button, ForumPost post) {
        int targetUserId = targetUserId(post);
        if (targetUserId <= 0 || isSelf(targetUserId)) {
            button.setVisibility(View.GONE);
            button.setOnClickListener(null);
            return;
        }
        button.setVisibility(View.VISIBLE);
        // A post without a user object counts as not followed.
        boolean followed = post.user != null && post.user.isFollowed == 1;
        button.setFollowed(followed);
        button.setOnClickListener(v -> {
            if (followClickListener != null) {
                followClickListener.onFollowClick(post, targetUserId, !followed);
            }
        });
    }

    /**
     * Colours are reset on every bind, so a recycled row that showed a liked post returns to the
     * neutral colours when the new post is not liked.
     */
    private void bindActionStyle(PostHolder holder, ForumPost post) {
        int iconColor = ContextCompat.getColor(holder.itemView.getContext(), R.color.feed_stat_icon);
        int countColor = ContextCompat.getColor(holder.itemView.getContext(), R.color.feed_stat_text);
        int activeColor = ContextCompat.getColor(holder.itemView.getContext(), R.color.primary);
        holder.viewIconIv.setColorFilter(iconColor);
        holder.commentIconIv.setColorFilter(iconColor);
        holder.viewCountTv.setTextColor(countColor);
        holder.commentCountTv.setTextColor(countColor);
        boolean liked = post != null && post.isLiked == 1;
        holder.likeIconIv.setColorFilter(liked ? activeColor : iconColor);
        holder.likeCountTv.setTextColor(liked ? activeColor : countColor);
        holder.likeActionLayout.setSelected(liked);
    }

    /**
     * Looks up every child view once per inflated row, so binds do not search the hierarchy again.
     */
    static class PostHolder extends RecyclerView.ViewHolder {
        final AvatarView avatarView;
        final View userInfoLayout;
        final TextView nicknameTv;
        final ImageView authorDecorationIv;
        final TextView authorDecorationTv;
        final TextView timeTv;
        final ForumFollowButtonView followButton;
        final ImageView circleIconIv;
        final LinearLayout circleChipLayout;
        final TextView circleNameTv;
        final TextView hotBadgeTv;
        final TextView eliteBadgeTv;
        final TextView titleTv;
        final TextView contentTv;
        final View videoCard;
        final ImageView videoCoverIv;
        final NineGridView nineGridView;
        final LinearLayout attachmentCard;
        final TextView attachmentTitleTv;
        final TextView attachmentDescTv;
        final TextView attachmentPriceTv;
        final LinearLayout likeActionLayout;
        final ImageView viewIconIv;
        final TextView viewCountTv;
        final ImageView commentIconIv;
        final TextView commentCountTv;
        final ImageView likeIconIv;
        final TextView likeCountTv;

        PostHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatarView);
            userInfoLayout = itemView.findViewById(R.id.layout_user_info);
            nicknameTv = itemView.findViewById(R.id.tv_nickname);
            authorDecorationIv = itemView.findViewById(R.id.authorDecorationIv);
            authorDecorationTv = itemView.findViewById(R.id.authorDecorationTv);
            timeTv = itemView.findViewById(R.id.tv_time);
            followButton = itemView.findViewById(R.id.btn_follow);
            circleIconIv = itemView.findViewById(R.id.iv_circle_icon);
            circleChipLayout = itemView.findViewById(R.id.circleChipLayout);
            circleNameTv = itemView.findViewById(R.id.tv_circle_name);
            hotBadgeTv = itemView.findViewById(R.id.iv_hot);
            eliteBadgeTv = itemView.findViewById(R.id.iv_elite);
            titleTv = itemView.findViewById(R.id.tv_title);
            contentTv = itemView.findViewById(R.id.tv_content);
            videoCard = itemView.findViewById(R.id.videoCard);
            videoCoverIv = itemView.findViewById(R.id.videoCoverIv);
            nineGridView = itemView.findViewById(R.id.mNineGridView);
            attachmentCard = itemView.findViewById(R.id.attachmentCard);
            attachmentTitleTv = itemView.findViewById(R.id.attachmentTitleTv);
            attachmentDescTv = itemView.findViewById(R.id.attachmentDescTv);
            attachmentPriceTv = itemView.findViewById(R.id.attachmentPriceTv);
            likeActionLayout = itemView.findViewById(R.id.likeActionLayout);
            viewIconIv = itemView.findViewById(R.id.viewIconIv);
            // The generic ids map as textView to views, textView3 to comments and textView2 to
            // likes.
            viewCountTv = itemView.findViewById(R.id.textView);
            commentIconIv = itemView.findViewById(R.id.commentIconIv);
            commentCountTv = itemView.findViewById(R.id.textView3);
            likeIconIv = itemView.findViewById(R.id.likeIconIv);
            likeCountTv = itemView.findViewById(R.id.textView2);
        }
    }

    /**
     * Prefers post.userId and falls back to user.id; returns 0 when neither is available, which
     * callers treat as no author.
     */
    private int targetUserId(ForumPost post) {
        if (post == null) return 0;
        if (post.userId > 0) return post.userId;
        if (post.user == null) return 0;
        return post.user.id;
    }

    /**
     * A positive userId equal to the post's resolved id matches at once. Otherwise each of uid,
     * username and shortNo is compared against all three user fields, so a shortNo equal to the
     * user's username also counts as a match.
     */
    private boolean matchesUserIdentity(ForumPost post, int userId, String uid,
                                        String username, String shortNo) {
        if (userId > 0 && targetUserId(post) > 0 && userId == targetUserId(post)) return true;
        ForumUser user = post == null ? null : post.user;
        if (user == null) return false;
        return identityEquals(uid, user)
                || identityEquals(username, user)
                || identityEquals(shortNo, user);
    }

    private boolean identityEquals(String value, ForumUser user) {
        // An empty input never matches, so blank fields on the user cannot match a blank identity.
        if (TextUtils.isEmpty(value) || user == null) return false;
        String target = value.trim();
        return target.equals(cleanIdentity(user.uid))
                || target.equals(cleanIdentity(user.username))
                || target.equals(cleanIdentity(user.shortNo));
    }

    private String cleanIdentity(String value) {
        return value == null ? "" : value.trim();
    }

    /**
     * Compares the logged-in uid string with the decimal form of userId; with no logged-in uid
     * nothing counts as self.
     */
    private boolean isSelf(int userId) {
        String uid = WKConfig.getInstance().getUid();
        return !TextUtils.isEmpty(uid) && uid.equals(String.valueOf(userId));
    }

    /** 作者称号装饰。 */
    private static void bindDecorationChip(ImageView imageView, TextView textView, ForumUser user) {
        // There are three outcomes. With no decoration name, both views are hidden. A non-title
        // decoration with an image shows only the image. Anything else shows a styled text chip. A
        // decoration with an image but no name therefore shows nothing.
        if (textView == null) return;
        ForumDecoration deco = displayDecoration(user);
        String text = decorationName(deco);
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
            textView.setText("");
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
            return;
        }
        if (imageView != null && (ForumDecorationStyle.isTitle(deco) || TextUtils.isEmpty(deco.image))) {
            imageView.setVisibility(View.GONE);
        }
        if (imageView != null && !ForumDecorationStyle.isTitle(deco) && !TextUtils.isEmpty(deco.image)) {
            // Here isTitle is false, so the image gets the square 22dp icon size.
            applyDecorationImageSize(imageView, deco, 80, 28, 22);
            imageView.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().showImg(
                    imageView.getContext(),
                    ForumApiClient.getInstance().absoluteUrl(deco.image),
                    imageView
            );
            // The text view is hidden and cleared so the image is not shown next to stale chip
            // text.
            textView.setVisibility(View.GONE);
            textView.setText("");
            return;
        }
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
        // applyTextChip runs before the text is set and styles the view from the decoration.
        ForumDecorationStyle.applyTextChip(textView, deco);
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
    }

    private static void applyDecorationImageSize(ImageView imageView, ForumDecoration decoration,
                                                 int textWidthDp, int textHeightDp, int iconSizeDp) {
        if (imageView == null) return;
        // Title decorations get a wide textWidth by textHeight box; other decorations get a square
        // of iconSizeDp.
        int width = ForumDecorationStyle.isTitle(decoration) ? dp(imageView, textWidthDp) : dp(imageView, iconSizeDp);
        int height = ForumDecorationStyle.isTitle(decoration) ? dp(imageView, textHeightDp) : dp(imageView, iconSizeDp);
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // Params are written back only when the size differs, because setLayoutParams requests a
        // new layout on every call.
        if (lp != null && (lp.width != width || lp.height != height)) {
            lp.width = width;
            lp.height = height;
            imageView.setLayoutParams(lp);
        }
    }

    /**
     * Rounds to the nearest pixel, e.g. 22dp at density 2.75 gives 60.5 + 0.5, truncated to 61.
     */
    private static int dp(View view, int value) {
        float density = view.getResources().getDisplayMetrics().density;
        return (int) (value * density + 0.5f);
    }

    /**
     * Only the user's titleDecoration is shown; a null user gives null.
     */
    private static ForumDecoration displayDecoration(ForumUser user) {
        return user == null ? null : user.titleDecoration;
    }

    @NonNull
    private static String decorationLabel(ForumUser user) {
        return decorationName(displayDecoration(user));
    }

    @NonNull
    private static String decorationName(ForumDecoration decoration) {
        // A null decoration or an empty name both give "", which bindDecorationChip treats as
        // nothing to show.
        if (decoration == null || TextUtils.isEmpty(decoration.name)) return "";
        return decoration.name;
    }

    private static boolean hasDecoration(ForumDecoration decoration) {
        return decoration != null && (decoration.id > 0 || !TextUtils.isEmpty(decoration.name)
                || !TextUtils.isEmpty(decoration.image));
    }

    @NonNull
    private static String decorationKey(ForumDecoration decoration) {
        if (decoration == null) return "";
        return decoration.id + "|" + decoration.name + "|" + decoration.image + "|" + decoration.color;
    }
}
