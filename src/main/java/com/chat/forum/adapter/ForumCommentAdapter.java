/*
 * Binds top-level forum comments as rows, each with a block of sub-replies built by hand as
 * TextViews inside a LinearLayout. Reply state for each comment is kept in maps keyed by comment
 * id: expanded, loading, has-more, last loaded page, and whether a page has been fetched.
 * bindReplies fills in defaults, bindMoreReplies reads the state to choose the footer text and
 * what a tap does, and updateSubReplies records a finished fetch. A footer tap marks the comment
 * as loading and calls onLoadMoreReplies with a page; the caller is expected to fetch that page
 * and pass it to updateSubReplies, which merges the replies and clears the loading flag.
 */
package com.chat.forum.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.base.config.WKConfig;
import com.chat.base.emoji.MoonUtil;
import com.chat.base.ui.components.AvatarView;
import com.chat.forum.R;
import com.chat.forum.model.ForumComment;
import com.chat.forum.utils.ForumAvatarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForumCommentAdapter extends RecyclerView.Adapter<ForumCommentAdapter.CommentHolder> {

    /**
     * When collapsed, at most this many loaded replies are shown.
     */
    private static final int REPLY_PREVIEW_COUNT = 2;
    private final List<ForumComment> comments = new ArrayList<>();
    private CommentActionListener actionListener;
    /**
     * Keyed by comment id rather than position, so the state survives rows being appended by
     * addData; only setData clears it. Comments that share an id also share this state.
     */
    private final Map<Integer, Boolean> replyExpandedMap = new HashMap<>();
    private final Map<Integer, Boolean> replyLoadingMap = new HashMap<>();
    private final Map<Integer, Boolean> replyHasMoreMap = new HashMap<>();
    private final Map<Integer, Integer> replyPageMap = new HashMap<>();
    private final Map<Integer, Boolean> replySyncedMap = new HashMap<>();

    public void setCommentActionListener(CommentActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Clears all reply state together with the rows, so every comment in the new list starts
     * collapsed and unfetched.
     */
    public void setData(List<ForumComment> list) {
        comments.clear();
        replyExpandedMap.clear();
        replyLoadingMap.clear();
        replyHasMoreMap.clear();
        replyPageMap.clear();
        replySyncedMap.clear();
        if (list != null) comments.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends rows and keeps the existing reply state; only the new range is notified.
     */
    public void addData(List<ForumComment> list) {
        if (list == null || list.isEmpty()) return;
        int start = comments.size();
        comments.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * Merges one fetched page into the parent's replies list, changing the comment object itself.
     * Null entries and ids already present are skipped. An unknown commentId returns early, which
     * leaves that comment's loading flag unchanged.
     */
    public void updateSubReplies(int commentId, int page, List<ForumComment> subReplies, boolean hasMore) {
        ForumComment parent = findParentComment(commentId);
        if (parent == null) return;
        if (parent.replies == null) {
            parent.replies = new ArrayList<>();
        }
        if (subReplies != null) {
            for (ForumComment subReply : subReplies) {
                if (subReply == null || containsReply(parent.replies, subReply.id)) continue;
                parent.replies.add(subReply);
            }
        }
        replyExpandedMap.put(commentId, true);
        replyLoadingMap.put(commentId, false);
        // More remains if the server says so or if replyCount still exceeds the loaded count. For
        // example, with replyCount 10 and 6 replies loaded, this is true even when hasMore is
        // false.
        replyHasMoreMap.put(commentId, hasMore || parent.replyCount > parent.replies.size());
        replyPageMap.put(commentId, page);
        replySyncedMap.put(commentId, true);
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return comments.isEmpty();
    }

    @NonNull
    @Override
    public CommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_comment, parent, false);
        return new CommentHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentHolder holder, int position) {
        ForumComment comment = comments.get(position);
        // Falls back to a fixed anonymous name when the comment has no user.
        holder.nicknameTv.setText(comment.user == null ? "匿名用户" : comment.user.nickname);
        holder.timeTv.setText(comment.createTime);
        MoonUtil.identifyFaceExpression(holder.contentTv.getContext(), holder.contentTv, comment.content);
        holder.likeCountTv.setText(String.valueOf(comment.likeCount));
        holder.authorTagTv.setVisibility(comment.user != null && comment.user.isAuthor == 1 ? View.VISIBLE : View.GONE);
        holder.hotTagTv.setVisibility(comment.isHot == 1 ? View.VISIBLE : View.GONE);
        ForumAvatarUtils.bindAvatar(holder.avatarView, comment.user, 36f);

        // Listeners are reinstalled on every bind so that each closure captures the comment now in
        // this row. The null check runs at tap time, so a listener set after binding still
        // receives taps.
        holder.avatarView.setOnClickListener(v -> {
            if (actionListener != null) actionListener.onUserClick(comment);
        });

        holder.nicknameTv.setOnClickListener(v -> {
            if (actionListener != null) actionListener.onUserClick(comment);
        });

        holder.itemView.setOnClickListener(v -> {
            if (actionListener != null) actionListener.onReply(comment);
        });

        // Returns false when there is no listener, leaving the long press unconsumed.
        holder.itemView.setOnLongClickListener(v -> {
            if (actionListener != null) {
                actionListener.onCommentLongPress(comment);
                return true;
            }
            return false;
        });

        holder.replyActionTv.setOnClickListener(v -> {
            if (actionListener != null) actionListener.onReply(comment);
        });

        holder.likeAction.setOnClickListener(v -> {
            if (actionListener != null) actionListener.onLike(comment);
        });

        holder.deleteActionTv.setVisibility(canDelete(comment) ? View.VISIBLE : View.GONE);
        holder.deleteActionTv.setOnClickListener(v -> {
            if (actionListener != null) actionListener.onDelete(comment);
        });
        bindReplies(holder, comment);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    private void bindReplies(CommentHolder holder, ForumComment comment) {
        // A null replies list is treated as empty; the temporary list is not stored on the
        // comment.
        List<ForumComment> replies = comment.replies == null ? new ArrayList<>() : comment.replies;
        // The reply block is hidden only when the comment reports no replies and none are loaded.
        if (comment.replyCount <= 0 && replies.isEmpty()) {
            holder.replyGroup.setVisibility(View.GONE);
            return;
        }
        holder.replyGroup.setVisibility(View.VISIBLE);
        holder.replyList.removeAllViews();

        int commentId = comment.id;
        // The page default is 1 when replies came with the comment, treated as already loaded, and
        // 0 otherwise. The first load-more therefore asks for page 2 or page 1 respectively.
        if (!replyPageMap.containsKey(commentId)) {
            replyPageMap.put(commentId, replies.isEmpty() ? 0 : 1);
        }
        if (!replyHasMoreMap.containsKey(commentId)) {
            replyHasMoreMap.put(commentId, comment.replyCount > replies.size());
        }
        if (!replySyncedMap.containsKey(commentId)) {
            replySyncedMap.put(commentId, false);
        }

        boolean expanded = Boolean.TRUE.equals(replyExpandedMap.get(commentId));
        // For example, with 5 loaded replies a collapsed row shows 2 and an expanded row shows all
        // 5.
        int visibleCount = expanded ? replies.size() : Math.min(REPLY_PREVIEW_COUNT, replies.size());
        for (int i = 0; i < visibleCount; i++) {
            ForumComment reply = replies.get(i);
            holder.replyList.addView(buildReplyView(holder.itemView.getContext(), comment, reply));
        }

        bindMoreReplies(comment, replies, expanded, holder.moreReplyTv);
    }

    private TextView buildReplyView(Context context, ForumComment parent, ForumComment reply) {
        TextView tv = new TextView(context);
        tv.setTextSize(13);
        tv.setTextColor(ContextCompat.getColor(context, R.color.forum_text_primary));
        tv.setLineSpacing(dp(context, 3), 1f);
        tv.setPadding(0, dp(context, 4), 0, dp(context, 4));
        bindReplyText(context, tv, parent, reply);
        tv.setOnClickListener(v -> {
            // A tap on a name span leaves that span selected; that tap belongs to the span only.
            if (tv.getSelectionStart() != -1 && tv.getSelectionEnd() != -1) return;
            if (actionListener != null) actionListener.onReplyToSub(parent, reply);
        });
        tv.setOnLongClickListener(v -> {
            if (actionListener != null) {
                actionListener.onSubReplyLongPress(parent, reply);
                return true;
            }
            return false;
        });
        return tv;
    }

    private void bindReplyText(Context context, TextView view, ForumComment parent, ForumComment reply) {
        ReplyLine line = buildReplyLine(parent, reply);
        // Span offsets are computed on line.text; setUserSpan drops any range that does not fit
        // the length of the string returned here.
        SpannableString content = MoonUtil.makeSpannableStringTags(context, line.text, 0.6f, -1, false);
        int highlightColor = ContextCompat.getColor(context, R.color.forum_badge_elite);
        setUserSpan(content, line.authorStart, line.authorEnd, highlightColor, () -> dispatchUserClick(reply));
        if (line.targetComment != null) {
            setUserSpan(content, line.targetStart, line.targetEnd, highlightColor, () -> dispatchUserClick(line.targetComment));
        }
        view.setText(content);
        // LinkMovementMethod makes the ClickableSpans receive taps; the transparent highlight
        // stops a pressed name from getting a colored background.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setHighlightColor(android.graphics.Color.TRANSPARENT);
    }

    private void setUserSpan(SpannableString content, int start, int end, int color, Runnable action) {
        // Rejects a negative start, an empty range, or an end past the text. This is how the -1
        // target range is skipped when a reply has no target.
        if (start < 0 || end <= start || end > content.length()) return;
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (action != null) action.run();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void dispatchUserClick(ForumComment comment) {
        if (actionListener != null && comment != null) {
            actionListener.onUserClick(comment);
        }
    }

    /**
     * Builds "Author [楼主] 回复 Target：content", with the tag and the target part optional. For
     * example, author "Ann" with the author flag, target "Bob" and content "hi" gives an author
     * span of 0–3 and a target span of 12–15. The tag is not part of the author span.
     */
    private ReplyLine buildReplyLine(ForumComment parent, ForumComment reply) {
        String authorName = reply.user == null || TextUtils.isEmpty(reply.user.nickname)
                ? "匿名用户" : reply.user.nickname;
        ForumComment targetComment = findReplyTargetComment(parent, reply);
        String targetName = targetName(targetComment, reply);
        StringBuilder text = new StringBuilder(authorName);
        int authorStart = 0;
        int authorEnd = authorName.length();

        if (reply.user != null && reply.user.isAuthor == 1) {
            text.append(" [楼主]");
        }

        int targetStart = -1;
        int targetEnd = -1;
        if (!TextUtils.isEmpty(targetName)) {
            text.append(" 回复 ");
            targetStart = text.length();
            text.append(targetName);
            targetEnd = text.length();
        }

        // Uses a full-width colon; null or empty content leaves nothing after it.
        text.append("：").append(TextUtils.isEmpty(reply.content) ? "" : reply.content);
        return new ReplyLine(text.toString(), authorStart, authorEnd, targetStart, targetEnd, targetComment);
    }

    /**
     * Resolution order: none when replyUserId is not positive or there is no parent. Next, a new
     * comment wrapping replyUser if replyUser carries any id, uid or username. Next, the parent if
     * its author matches. Next, the first loaded reply by that user. Otherwise null.
     */
    private ForumComment findReplyTargetComment(ForumComment parent, ForumComment reply) {
        if (reply.replyUserId <= 0 || parent == null) return null;
        if (reply.replyUser != null
                && (reply.replyUser.id > 0
                || !TextUtils.isEmpty(reply.replyUser.uid)
                || !TextUtils.isEmpty(reply.replyUser.username))) {
            ForumComment target = new ForumComment();
            target.userId = reply.replyUserId;
            target.user = reply.replyUser;
            // target.user is the same object as reply.replyUser, so this also writes the id into
            // the reply's own replyUser.
            if (target.user.id <= 0) target.user.id = reply.replyUserId;
            return target;
        }
        if (parent.userId == reply.replyUserId) return parent;
        if (parent.replies != null) {
            for (ForumComment item : parent.replies) {
                if (item != null && item.userId == reply.replyUserId) return item;
            }
        }
        return null;
    }

    /**
     * Uses the target's nickname, then the reply's stored nickname, then a generic placeholder
     * when a target exists. The empty string returned for no target removes the "回复" part from the
     * line.
     */
    private String targetName(ForumComment targetComment, ForumComment reply) {
        if (targetComment != null && targetComment.user != null && !TextUtils.isEmpty(targetComment.user.nickname)) {
            return targetComment.user.nickname;
        }
        if (!TextUtils.isEmpty(reply.replyUserNickname)) return reply.replyUserNickname;
        return targetComment == null ? "" : "该用户";
    }

    /**
     * Footer logic for an example with replyCount 8 and 2 loaded replies. Collapsed, it reads
     * "展开8条回复". A tap expands and requests page 1. Once the page arrives and more remain, it reads
     * "展开更多回复" and requests the next page. When everything is loaded and more than 2 replies
     * exist, it reads "收起". Expanded with 2 or fewer replies and nothing more, it is hidden.
     */
    private void bindMoreReplies(ForumComment comment, List<ForumComment> replies, boolean expanded, TextView moreReplyTv) {
        int commentId = comment.id;
        boolean loading = Boolean.TRUE.equals(replyLoadingMap.get(commentId));
        boolean hasMore = Boolean.TRUE.equals(replyHasMoreMap.get(commentId));
        boolean hasMoreFromTotal = comment.replyCount > replies.size();
        boolean synced = Boolean.TRUE.equals(replySyncedMap.get(commentId));
        String text;
        if (loading) {
            text = "加载中...";
        } else if (!expanded && (hasMoreFromTotal || replies.size() > REPLY_PREVIEW_COUNT)) {
            // Shows the server count when positive, otherwise the loaded count.
            text = "展开" + (comment.replyCount > 0 ? comment.replyCount : replies.size()) + "条回复";
        } else if (expanded && (hasMore || hasMoreFromTotal)) {
            text = "展开更多回复";
        } else if (expanded && replies.size() > REPLY_PREVIEW_COUNT) {
            text = "收起";
        } else {
            text = "";
        }

        if (TextUtils.isEmpty(text)) {
            moreReplyTv.setVisibility(View.GONE);
            moreReplyTv.setOnClickListener(null);
            return;
        }
        moreReplyTv.setVisibility(View.VISIBLE);
        moreReplyTv.setText(text);
        moreReplyTv.setOnClickListener(v -> {
            // loading, expanded, hasMore and synced are captured at bind time; every
            // notifyDataSetChanged rebinds the row and installs fresh values.
            if (loading) return;
            if (!expanded) {
                replyExpandedMap.put(commentId, true);
                // The first expand fetches only when the count shows unloaded replies and no page
                // has been fetched yet; otherwise it just reveals the replies already loaded.
                if (hasMoreFromTotal && !synced) {
                    replyLoadingMap.put(commentId, true);
                    notifyDataSetChanged();
                    if (actionListener != null) actionListener.onLoadMoreReplies(comment, 1);
                } else {
                    notifyDataSetChanged();
                }
                return;
            }
            if (hasMore || hasMoreFromTotal) {
                // Continues from the last recorded page: stored 1 requests 2, and stored 0
                // requests 1.
                int nextPage = replyPageMap.containsKey(commentId) ? replyPageMap.get(commentId) + 1 : 1;
                replyLoadingMap.put(commentId, true);
                notifyDataSetChanged();
                if (actionListener != null) actionListener.onLoadMoreReplies(comment, nextPage);
            } else {
                replyExpandedMap.put(commentId, false);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Linear scan that returns the first top-level comment with a matching id.
     */
    private ForumComment findParentComment(int commentId) {
        for (ForumComment item : comments) {
            if (item != null && item.id == commentId) return item;
        }
        return null;
    }

    private boolean containsReply(List<ForumComment> list, int replyId) {
        for (ForumComment item : list) {
            if (item != null && item.id == replyId) return true;
        }
        return false;
    }

    /**
     * Delete is shown when the permissions string contains "删除" or when the current uid equals the
     * comment's userId as text, for example uid "42" and userId 42. An empty uid never matches.
     */
    private boolean canDelete(ForumComment comment) {
        if (comment == null) return false;
        if (!TextUtils.isEmpty(comment.permissions) && comment.permissions.contains("删除")) return true;
        String uid = WKConfig.getInstance().getUid();
        return !TextUtils.isEmpty(uid) && uid.equals(String.valueOf(comment.userId));
    }

    static class CommentHolder extends RecyclerView.ViewHolder {
        final AvatarView avatarView;
        final TextView nicknameTv;
        final TextView authorTagTv;
        final TextView hotTagTv;
        final TextView likeCountTv;
        final TextView timeTv;
        final TextView contentTv;
        final TextView replyActionTv;
        final TextView deleteActionTv;
        final View likeAction;
        final LinearLayout replyGroup;
        final LinearLayout replyList;
        final TextView moreReplyTv;
        CommentHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatarView);
            nicknameTv = itemView.findViewById(R.id.nicknameTv);
            authorTagTv = itemView.findViewById(R.id.authorTagTv);
            hotTagTv = itemView.findViewById(R.id.hotTagTv);
            likeAction = itemView.findViewById(R.id.likeAction);
            likeCountTv = itemView.findViewById(R.id.likeCountTv);
            timeTv = itemView.findViewById(R.id.timeTv);
            contentTv = itemView.findViewById(R.id.contentTv);
            replyGroup = itemView.findViewById(R.id.replyGroup);
            replyList = itemView.findViewById(R.id.replyList);
            moreReplyTv = itemView.findViewById(R.id.moreReplyTv);
            replyActionTv = itemView.findViewById(R.id.replyActionTv);
            deleteActionTv = itemView.findViewById(R.id.deleteActionTv);
        }
    }

    /**
     * Reply text together with the author and target name ranges; the target range is -1/-1 and
     * targetComment is null when the reply has no target.
     */
    private static final class ReplyLine {
        final String text;
        final int authorStart;
        final int authorEnd;
        final int targetStart;
        final int targetEnd;
        final ForumComment targetComment;

        ReplyLine(String text, int authorStart, int authorEnd, int targetStart, int targetEnd,
                  ForumComment targetComment) {
            this.text = text;
            this.authorStart = authorStart;
            this.authorEnd = authorEnd;
            this.targetStart = targetStart;
            this.targetEnd = targetEnd;
            this.targetComment = targetComment;
        }
    }

    /**
     * Converts dp to pixels with rounding, the same way the circle section adapter does.
     */
    private int dp(Context context, int value) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(value * density);
    }

    /**
     * Callbacks for row and reply actions. The adapter checks that the listener is non-null before
     * each call.
     */
    public interface CommentActionListener {
        void onReply(ForumComment comment);

        void onReplyToSub(ForumComment parent, ForumComment reply);

        void onLike(ForumComment comment);

        void onDelete(ForumComment comment);

        void onDeleteSub(ForumComment parent, ForumComment reply);

        void onUserClick(ForumComment comment);

        void onCommentLongPress(ForumComment comment);

        void onSubReplyLongPress(ForumComment parent, ForumComment reply);

        /**
         * Page numbers start at 1 and come from replyPageMap as described in bindMoreReplies.
         */
        void onLoadMoreReplies(ForumComment parent, int page);
    }
}
