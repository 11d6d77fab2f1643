/*
 * Shows one forum post and lets the viewer read it, unlock it, download its attachment, comment,
 * like, favourite, reward, follow the author, share, and run the moderator actions the post's
 * permissions allow. All network calls go through the ForumApiClient singleton with callbacks.
 * currentPost is the model that the handlers read. A successful change either patches currentPost
 * and rebinds, or reloads the post. bindPost fans out to one small bind method per section, and
 * each sets both the content and the visibility of its section. Comments and rewards are paged
 * separately, each with its own page counter and in-flight flag. Commenting, reacting, rewarding,
 * unlocking, downloading, following and reporting first check for a logged-in uid.
 */
package com.chat.forum.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chat.base.act.PlayVideoActivity;
import com.chat.base.config.WKConfig;
import com.chat.base.emoji.MoonUtil;
import com.chat.base.glide.GlideUtils;
import com.chat.base.utils.WKDialogUtils;
import com.chat.forum.R;
import com.chat.forum.adapter.ForumCommentAdapter;
import com.chat.forum.databinding.ActivityForumPostDetailBinding;
import com.chat.forum.databinding.DialogForumPostActionsBinding;
import com.chat.forum.databinding.DialogForumRewardBinding;
import com.chat.forum.model.ForumCircle;
import com.chat.forum.model.ForumComment;
import com.chat.forum.model.ForumPost;
import com.chat.forum.model.ForumUser;
import com.chat.forum.net.ForumApiClient;
import com.chat.forum.utils.ForumAttachmentDownloadManager;
import com.chat.forum.utils.ForumAvatarUtils;
import com.chat.forum.utils.ForumUrlUtils;
import com.chat.forum.widget.ForumCommentInputDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import me.simple.view.ImageAdapter;

/**
 * Post detail screen. It needs a positive post id extra and closes at once without one. Loading
 * the post is also what records it in the viewer's browse history on the server. Pull to refresh
 * reloads the post, its rewards and the first comment page; pulling up loads the next comment
 * page.
 */
public class ForumPostDetailActivity extends ForumBaseActivity {
    /**
     * Intent key for the post id. It is read with getIntExtra and a default of 0, so a missing
     * extra makes the screen close at once.
     */
    public static final String EXTRA_POST_ID = "post_id";
    /**
     * Request code for the editor. Only an OK result that carries this code triggers a reload in
     * onActivityResult.
     */
    private static final int REQUEST_EDIT_POST = 3101;

    private ActivityForumPostDetailBinding binding;
    private ForumCommentAdapter commentAdapter;
    private int postId;
    /**
     * The last post the server returned. It is null until the first successful load, so handlers
     * check it before acting, and it decides whether a failed load shows the unavailable card.
     */
    private ForumPost currentPost;
    /**
     * The last comment page loaded successfully, counting from 1. Load-more asks for commentPage +
     * 1, and the counter only moves forward on success.
     */
    private int commentPage = 1;
    /**
     * Set while a comment request is in flight. Any further request in that time is dropped, a
     * refresh included.
     */
    private boolean commentLoading;
    /**
     * Same paging rule as commentPage, applied to the reward list.
     */
    private int rewardPage = 1;
    /**
     * Set while a reward request is in flight. It blocks only "more" requests; a refresh always
     * goes ahead.
     */
    private boolean rewardLoading;
    /**
     * True from the download's onStart until its success or error. It blocks new attachment
     * actions and stops bindAttachment from overwriting the progress label.
     */
    private boolean attachmentDownloading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityForumPostDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The id stays fixed for the activity's life, and every post-level API call on this screen
        // uses it.
        postId = getIntent().getIntExtra(EXTRA_POST_ID, 0);
        // A zero or negative id means there is no usable post, so the screen finishes without
        // wiring listeners or loading anything.
        if (postId <= 0) {
            finish();
            return;
        }
        initView();
        // Passing true also loads the rewards and the first comment page once the post arrives.
        loadPostDetail(true);
    }

    private void initView() {
        binding.backTv.setOnClickListener(v -> finish());
        binding.shareIv.setOnClickListener(v -> sharePost());
        binding.moreIv.setOnClickListener(v -> showPostActions());
        binding.avatarView.setOnClickListener(v -> openAuthor());
        binding.nicknameTv.setOnClickListener(v -> openAuthor());
        binding.followButton.setOnClickListener(v -> toggleFollow());
        binding.videoCard.setOnClickListener(v -> openVideo());
        binding.attachmentCard.setOnClickListener(v -> onAttachmentAction());
        binding.unlockAttachmentTv.setOnClickListener(v -> onAttachmentAction());
        binding.unlockPostTv.setOnClickListener(v -> onLockedCardAction());
        binding.unavailableActionTv.setOnClickListener(v -> finish());
        binding.circleCard.setOnClickListener(v -> openCircle());
        binding.rewardListMoreTv.setOnClickListener(v -> loadRewards(false));
        // Tapping the input bar starts a top-level comment, with no parent and no reply target.
        binding.commentInput.setOnClickListener(v -> showCommentInput(null, null));
        binding.likeAction.setOnClickListener(v -> toggleReaction(true));
        binding.favoriteAction.setOnClickListener(v -> toggleReaction(false));
        binding.rewardAction.setOnClickListener(v -> showRewardDialog());

        // The adapter reports taps, long presses and reply paging through CommentActions, which
        // routes each of them back to a method of this activity.
        commentAdapter = new ForumCommentAdapter();
        commentAdapter.setCommentActionListener(new CommentActions());
        binding.commentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list sits inside the NestedScrollView, which does the scrolling.
        binding.commentRecyclerView.setNestedScrollingEnabled(false);
        binding.commentRecyclerView.setAdapter(commentAdapter);

        // The layout declares no footer, and without one a finished load-more stays "loading" and blocks the pull.
        binding.detailRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Load-more stays off until a comment page comes back full. loadComments turns it on or
        // off after each success.
        binding.detailRefreshLayout.setEnableLoadMore(false);
        binding.detailRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull reloads the post and then, through withLists, both lists from page 1.
                loadPostDetail(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadComments(false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from the editor means the post changed. Only the post is reloaded; the
        // lists are kept.
        if (requestCode == REQUEST_EDIT_POST && resultCode == Activity.RESULT_OK) {
            loadPostDetail(false);
        }
    }

    /**
     * withLists also reloads the reward list and the first comment page once the post is known to
     * be visible. A failure before any post was shown turns the screen into the unavailable card;
     * a later one keeps what is shown.
     */
    private void loadPostDetail(boolean withLists) {
        ForumApiClient.getInstance().getPostDetail(postId, new ForumApiClient.ResultCallback<ForumPost>() {
            @Override
            public void onSuccess(ForumPost post) {
                // Stops the pull spinner. This also runs for loads that no pull started, such as
                // the reload after an edit or an unlock, where it does nothing visible.
                binding.detailRefreshLayout.finishRefresh();
                bindPost(post);
                // The lists are fetched only after the post loads successfully, so a hidden or
                // deleted post never triggers comment or reward requests.
                if (withLists) {
                    loadRewards(true);
                    loadComments(true);
                }
            }

            @Override
            public void onError(String msg) {
                binding.detailRefreshLayout.finishRefresh();
                if (currentPost == null) {
                    showUnavailable(msg);
                }
                // The message is shown in both cases; toast skips an empty one.
                toast(msg);
            }
        });
    }

    private void bindPost(ForumPost post) {
        // Stored first, so that any handler fired after this point reads the new post.
        currentPost = post;
        // Undoes an earlier showUnavailable by restoring the fixed parts of the screen. The
        // optional sections below then decide their own visibility.
        setPostPartsVisible(true);
        binding.unavailableCard.setVisibility(View.GONE);
        binding.shareIv.setVisibility(TextUtils.isEmpty(post.shareUrl) ? View.GONE : View.VISIBLE);
        bindAuthor(post);
        // The title and the content are set through MoonUtil rather than setText. An empty title
        // gets fixed placeholder text.
        MoonUtil.identifyFaceExpression(this, binding.titleTv, TextUtils.isEmpty(post.title) ? "无标题内容" : post.title);
        // A badge shows only when its flag equals 1; any other value hides it.
        binding.hotBadgeTv.setVisibility(post.isHot == 1 ? View.VISIBLE : View.GONE);
        binding.eliteBadgeTv.setVisibility(post.isElite == 1 ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(post.content)) {
            binding.contentTv.setVisibility(View.GONE);
        } else {
            binding.contentTv.setVisibility(View.VISIBLE);
            MoonUtil.identifyFaceExpression(this, binding.contentTv, post.content);
        }
        // bindImages calls isEmpty on this list without a null check, so getDisplayImageList must
        // return a list and not null.
        bindImages(post.getDisplayImageList());
        binding.videoCard.setVisibility(post.hasVideo() ? View.VISIBLE : View.GONE);
        if (post.hasVideo()) {
            GlideUtils.getInstance().showRoundedImg(this, post.getDisplayVideoCover(), binding.videoCoverIv, dp(12), R.drawable.forum_image_placeholder);
        }
        bindAttachment(post);
        bindLockedCard(post);
        bindCircle(post);
        // For example, rewardUserCount 3 gives "打赏榜 · 3人", while 0 or less leaves the bare
        // heading.
        binding.rewardListTitleTv.setText(post.rewardUserCount > 0 ? "打赏榜 · " + post.rewardUserCount + "人" : "打赏榜");
        // A negative replyCount is shown as 0.
        binding.countTv.setText(String.valueOf(Math.max(0, post.replyCount)));
        bindActions(post);
    }

    /**
     * The author row has no id of its own, so it is reached through the avatar's parent.
     */
    private void setPostPartsVisible(boolean visible) {
        int state = visible ? View.VISIBLE : View.GONE;
        ((View) binding.avatarView.getParent()).setVisibility(state);
        binding.titleRow.setVisibility(state);
        binding.commentCard.setVisibility(state);
        binding.bottomBar.setVisibility(state);
        binding.moreIv.setVisibility(state);
        // Hiding also clears the optional sections; otherwise they would keep the state of the
        // last post bound. Showing leaves them to the bind methods.
        if (!visible) {
            for (View view : Arrays.asList(binding.shareIv, binding.contentTv, binding.nineGridView, binding.videoCard,
                    binding.attachmentCard, binding.paidReadCard, binding.circleCard, binding.rewardListSection)) {
                view.setVisibility(View.GONE);
            }
        }
    }

    private void showUnavailable(String msg) {
        setPostPartsVisible(false);
        binding.unavailableCard.setVisibility(View.VISIBLE);
        // An empty error message falls back to a generic text saying the post may be deleted or
        // under review.
        binding.unavailableDescTv.setText(TextUtils.isEmpty(msg) ? "帖子可能已被删除或正在审核中" : msg);
    }

    private void bindAuthor(ForumPost post) {
        ForumUser user = post.user;
        // A post without a user object shows an empty name.
        binding.nicknameTv.setText(user == null ? "" : user.displayName());
        binding.timeTv.setText(post.createTime);
        ForumAvatarUtils.bindAvatar(binding.avatarView, user, 40f);
        int authorId = authorId(post);
        // The viewer counts as the author when the server marks the user as self, or when the
        // author id matches the logged-in uid.
        boolean self = (user != null && user.isSelf == 1) || isCurrentUser(authorId);
        // The follow button is hidden on the viewer's own posts, and also when no author id is
        // known, because toggleFollow would then have no one to follow.
        binding.followButton.setVisibility(authorId <= 0 || self ? View.GONE : View.VISIBLE);
        // The follow state comes only from user.isFollowed; with no user object the button shows
        // not-followed.
        binding.followButton.setFollowed(user != null && user.isFollowed == 1);
    }

    private void bindImages(List<String> urls) {
        // An empty list hides the grid and leaves the old adapter in place.
        if (urls.isEmpty()) {
            binding.nineGridView.setVisibility(View.GONE);
            return;
        }
        binding.nineGridView.setVisibility(View.VISIBLE);
        // A new adapter is built on each bind and captures this urls list, so its click handlers
        // open the images of the post just bound. Each lambda returns Unit because the adapter's
        // callbacks are Kotlin functions.
        ImageAdapter<String> adapter = new ImageAdapter<String>(urls, (imageView, url, position) -> {
            GlideUtils.getInstance().showRoundedImg(imageView.getContext(), url, imageView, dp(10), R.drawable.forum_image_placeholder);
            return Unit.INSTANCE;
        });
        adapter.setOnItemViewClick((url, position) -> {
            showImages(urls, position);
            return Unit.INSTANCE;
        });
        // The callback receives extraCount, and the viewer opens at extraCount - 1; showImages
        // then clamps that index into the URL range.
        adapter.setOnExtraViewClick(extraCount -> {
            showImages(urls, extraCount - 1);
            return Unit.INSTANCE;
        });
        binding.nineGridView.setAdapter(adapter);
    }

    /**
     * Hands every cell's picture to the image viewer as a source view, padded with the tapped one
     * so each URL has a view.
     */
    private void showImages(List<String> urls, int index) {
        List<ImageView> views = new ArrayList<>();
        // Walks the grid's view tree for ImageViews. These are the cells currently laid out, and
        // there may be fewer of them than there are URLs.
        collectImageViews(binding.nineGridView, views);
        // With no ImageViews yet there is no source view to hand to the viewer, so nothing opens.
        if (views.isEmpty()) {
            return;
        }
        // Clamps the index into the URL list. For example, index 5 with 3 URLs gives 2, and -1
        // gives 0.
        int position = Math.max(0, Math.min(index, urls.size() - 1));
        // The anchor is the cell at that position, or the last cell when there are fewer cells.
        // For example, 9 URLs, 4 cells and position 6 pick cell 3.
        ImageView anchor = views.get(Math.min(position, views.size() - 1));
        // Pads the views up to the URL count with the anchor, so that the viewer gets one view per
        // image. With 9 URLs and 4 cells, five copies of the anchor are added.
        while (views.size() < urls.size()) {
            views.add(anchor);
        }
        // The URLs are passed as a new ArrayList, so the popup gets its own list rather than the
        // one the grid adapter holds.
        WKDialogUtils.getInstance().showImagePopup(this, new ArrayList<>(urls), views, anchor, position, new ArrayList<>(), null, null);
    }

    /**
     * Depth-first in child order. An ImageView is added to the list and is not searched any
     * further.
     */
    private static void collectImageViews(View view, List<ImageView> out) {
        if (view instanceof ImageView) {
            out.add((ImageView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectImageViews(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private void openVideo() {
        // Ignores taps that come before a post loads, and taps on a post that has no video.
        if (currentPost == null || !currentPost.hasVideo()) {
            return;
        }
        Intent intent = new Intent(this, PlayVideoActivity.class);
        // Passes the same display URL and cover that the video card uses.
        intent.putExtra("url", currentPost.getDisplayVideoUrl());
        intent.putExtra("coverImg", currentPost.getDisplayVideoCover());
        startActivity(intent);
    }

    /**
     * Only attachmentUnlocked == 1 counts as bought, so a paid attachment with 0 or any other
     * value stays locked.
     */
    private boolean attachmentLocked(ForumPost post) {
        return post.isAttachmentPaid() && post.attachmentUnlocked != 1;
    }

    /**
     * The action reads 解锁 for a paid attachment not yet bought, 打开 once a local copy exists,
     * and 下载 otherwise.
     */
    private void bindAttachment(ForumPost post) {
        if (!post.hasAttachment()) {
            binding.attachmentCard.setVisibility(View.GONE);
            return;
        }
        binding.attachmentCard.setVisibility(View.VISIBLE);
        binding.attachmentTitleTv.setText(TextUtils.isEmpty(post.attachmentName) ? "帖子附件" : post.attachmentName);
        // The description starts with the formatted size. Paid files add either the price or an
        // unlocked note; for example, a locked file priced "5" adds " · 5 金币下载".
        String desc = ForumAttachmentDownloadManager.formatFileSize(post.attachmentSize);
        if (post.isAttachmentPaid()) {
            desc += attachmentLocked(post) ? " · " + post.attachmentPrice + " 金币下载" : " · 已解锁";
        }
        binding.attachmentDescTv.setText(desc);
        // While a download runs, the label shows its progress. A rebind, such as after a reload,
        // updates the title and description but leaves that label alone.
        if (attachmentDownloading) {
            return;
        }
        if (attachmentLocked(post)) {
            binding.unlockAttachmentTv.setText("解锁");
        } else {
            // Looks for a local copy under the display URL, which is the same URL
            // onAttachmentAction checks before it downloads.
            boolean saved = ForumAttachmentDownloadManager.findDownloaded(this, post.getDisplayAttachmentUrl()) != null;
            binding.unlockAttachmentTv.setText(saved ? "打开" : "下载");
        }
    }

    private void onAttachmentAction() {
        // The login check comes last, so the login prompt appears only when a post is loaded and
        // no download is running.
        if (currentPost == null || attachmentDownloading || !ensureLogin()) {
            return;
        }
        // A locked attachment goes through a payment confirmation. On success the post reloads,
        // which rebinds the label to 下载 or 打开.
        if (attachmentLocked(currentPost)) {
            confirmPayment("解锁附件", currentPost.attachmentPrice,
                    () -> ForumApiClient.getInstance().unlockAttachment(postId, reloadAfter()));
            return;
        }
        String url = currentPost.getDisplayAttachmentUrl();
        // With an empty URL the file can be neither fetched nor matched to a local copy.
        if (TextUtils.isEmpty(url)) {
            toast("附件地址无效");
            return;
        }
        ForumAttachmentDownloadManager.DownloadedAttachment saved = ForumAttachmentDownloadManager.findDownloaded(this, url);
        // An existing local copy is opened instead of being downloaded again.
        if (saved != null) {
            ForumAttachmentDownloadManager.openAttachment(this, saved);
            return;
        }
        // The callbacks drive both the in-flight flag and the label. Progress shows only between
        // onStart and the success or error call.
        ForumAttachmentDownloadManager.download(this, currentPost, url, new ForumAttachmentDownloadManager.DownloadCallback() {
            @Override
            public void onStart() {
                attachmentDownloading = true;
                binding.unlockAttachmentTv.setText("下载中");
            }

            @Override
            public void onProgress(int progress) {
                binding.unlockAttachmentTv.setText("下载中 " + progress + "%");
            }

            @Override
            public void onSuccess(ForumAttachmentDownloadManager.DownloadedAttachment attachment) {
                attachmentDownloading = false;
                // After success the label reads 打开, and the next tap finds the saved copy through
                // findDownloaded.
                binding.unlockAttachmentTv.setText("打开");
                toast("附件已下载");
            }

            @Override
            public void onError(String message) {
                attachmentDownloading = false;
                binding.unlockAttachmentTv.setText("下载");
                toast(message);
            }
        });
    }

    /**
     * Only a paid post that the viewer cannot read is locked; a free post is never locked here,
     * whatever canRead returns.
     */
    private boolean postLocked(ForumPost post) {
        return post.isPaidPost() && !post.canRead();
    }

    /**
     * One card serves both locks: a paid post not yet bought offers unlockpost; a post whose
     * content shows only to commenters asks for a comment.
     */
    private void bindLockedCard(ForumPost post) {
        boolean paidLocked = postLocked(post);
        // The comment lock applies only when the paid lock does not. A post with both locks shows
        // the payment card first, and after unlocking, the reload may show the comment card
        // instead.
        boolean commentLocked = !paidLocked && post.commentVisible == 1 && post.commentUnlocked != 1;
        // With neither lock the card is hidden, and its texts keep whatever they held before.
        binding.paidReadCard.setVisibility(paidLocked || commentLocked ? View.VISIBLE : View.GONE);
        if (paidLocked) {
            binding.paidTitleTv.setText("付费内容");
            binding.paidDescTv.setText("支付 " + post.postPrice + " 金币后可阅读全文");
            binding.unlockPostTv.setText("解锁全文");
        } else if (commentLocked) {
            binding.paidTitleTv.setText("评论后可见");
            binding.paidDescTv.setText("发表评论后即可查看全部内容");
            binding.unlockPostTv.setText("去评论");
        }
    }

    private void onLockedCardAction() {
        if (currentPost == null) {
            return;
        }
        // When the post is not paid-locked, the card is the comment prompt, so the tap opens the
        // comment input, which makes its own login check.
        if (!postLocked(currentPost)) {
            showCommentInput(null, null);
        } else if (ensureLogin()) {
            confirmPayment("解锁全文", currentPost.postPrice,
                    () -> ForumApiClient.getInstance().unlockPost(postId, reloadAfter()));
        }
    }

    /**
     * The price string from the server is shown as it is, and pay runs only when the positive
     * button is pressed.
     */
    private void confirmPayment(String title, String price, Runnable pay) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage("将消耗 " + price + " 金币，确认支付吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("支付", (dialog, which) -> pay.run())
                .show();
    }

    /**
     * A callback that shows the server's message and, on success only, runs next.
     */
    private ForumApiClient.ResultCallback<String> then(@Nullable Runnable next) {
        return new ForumApiClient.ResultCallback<String>() {
            @Override
            public void onSuccess(String msg) {
                toast(msg);
                // A null next gives a callback that only shows the message, as the report action
                // uses.
                if (next != null) {
                    next.run();
                }
            }

            @Override
            public void onError(String msg) {
                toast(msg);
            }
        };
    }

    /**
     * Used after unlocks and attribute changes; it reloads only the post and not the lists.
     */
    private ForumApiClient.ResultCallback<String> reloadAfter() {
        return then(() -> loadPostDetail(false));
    }

    private void bindCircle(ForumPost post) {
        // A missing circle is replaced with an empty ForumCircle, so its fields can be read below
        // without null checks.
        ForumCircle circle = post.circle == null ? new ForumCircle() : post.circle;
        // The embedded circle's id wins when it is positive; otherwise post.circleId is used. For
        // example, circle.id 0 and circleId 12 give 12.
        int circleId = circle.id > 0 ? circle.id : post.circleId;
        // When neither source gives an id, the card is hidden but still filled in.
        binding.circleCard.setVisibility(circleId > 0 ? View.VISIBLE : View.GONE);
        binding.circleNameTv.setText(TextUtils.isEmpty(circle.name) ? "所属圈子" : circle.name);
        // Without a description the card shows the counts instead; for example, 120 members and 34
        // threads give "120人 · 34帖".
        binding.circleDescTv.setText(TextUtils.isEmpty(circle.description)
                ? circle.memberCount + "人 · " + circle.threadCount + "帖" : circle.description);
        GlideUtils.getInstance().showCircleImg(this, ForumUrlUtils.displayUrl(circle.displayIcon()),
                binding.circleIconIv, R.drawable.forum_avatar_placeholder);
    }

    private void openCircle() {
        if (currentPost == null) {
            return;
        }
        ForumCircle circle = currentPost.circle;
        Intent intent = new Intent(this, ForumCircleDetailActivity.class);
        // Uses the same id rule as bindCircle: the embedded circle's positive id, or else
        // post.circleId.
        intent.putExtra(ForumCircleDetailActivity.EXTRA_CIRCLE_ID, circle != null && circle.id > 0 ? circle.id : currentPost.circleId);
        intent.putExtra(ForumCircleDetailActivity.EXTRA_CIRCLE_NAME, circle == null ? "" : circle.name);
        startActivity(intent);
    }

    private void loadRewards(boolean refresh) {
        // A refresh always goes ahead, even while a page load is running; only repeated "more"
        // taps are dropped.
        if (!refresh && rewardLoading) {
            return;
        }
        rewardLoading = true;
        // A refresh asks for page 1, and "more" asks for the page after the last success; for
        // example, rewardPage 2 asks for page 3.
        int page = refresh ? 1 : rewardPage + 1;
        ForumApiClient.getInstance().getRewardList(postId, page, ForumApiClient.PAGE_SIZE, new ForumApiClient.ResultCallback<List<ForumApiClient.RewardItem>>() {
            @Override
            public void onSuccess(List<ForumApiClient.RewardItem> list) {
                rewardLoading = false;
                // The counter moves only on success, so a failed "more" asks for the same page
                // again next time.
                rewardPage = page;
                if (refresh) {
                    // A refresh clears the avatars before appending; "more" appends to what is
                    // already shown.
                    binding.rewardUserContainer.removeAllViews();
                }
                for (ForumApiClient.RewardItem item : list) {
                    binding.rewardUserContainer.addView(buildRewardView(item));
                }
                // The section shows only while at least one rewarder is on screen, counting the
                // earlier pages too.
                binding.rewardListSection.setVisibility(binding.rewardUserContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
                // A full page means more rewarders may follow. A short or empty page hides the
                // "more" link.
                binding.rewardListMoreTv.setVisibility(list.size() >= ForumApiClient.PAGE_SIZE ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(String msg) {
                rewardLoading = false;
                // Only a failed "more" tap shows its message. A failed refresh stays silent and
                // keeps the current rewarders.
                if (!refresh) {
                    toast(msg);
                }
            }
        });
    }

    /**
     * One rewarder: the avatar over the amount; a tap opens the rewarder's profile.
     */
    private View buildRewardView(ForumApiClient.RewardItem item) {
        LinearLayout cell = new LinearLayout(this);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        // A right padding of 12 dp spaces the cells apart in the row.
        cell.setPadding(0, 0, dp(12), 0);
        ImageView avatarIv = new ImageView(this);
        cell.addView(avatarIv, new LinearLayout.LayoutParams(dp(36), dp(36)));
        GlideUtils.getInstance().showCircleImg(this, ForumUrlUtils.displayUrl(ForumAvatarUtils.displayAvatar(item.user)),
                avatarIv, R.drawable.forum_avatar_placeholder);
        TextView amountTv = new TextView(this);
        amountTv.setTextSize(11);
        amountTv.setTextColor(ContextCompat.getColor(this, R.color.forum_text_secondary));
        amountTv.setText(item.amount + " 金币");
        cell.addView(amountTv);
        // Passes userId 0, so the profile opens only when item.user has a positive id or a uid.
        cell.setOnClickListener(v -> openUser(item.user, 0));
        return cell;
    }

    private void loadComments(boolean refresh) {
        // Any load already in flight drops this call, a refresh included. finishLoadMore still
        // runs so that a pull-up gesture does not keep spinning.
        if (commentLoading) {
            binding.detailRefreshLayout.finishLoadMore();
            return;
        }
        commentLoading = true;
        // Uses the same paging as the rewards: page 1 for a refresh, otherwise commentPage + 1.
        int page = refresh ? 1 : commentPage + 1;
        ForumApiClient.getInstance().getComments(postId, page, ForumApiClient.PAGE_SIZE, new ForumApiClient.ResultCallback<List<ForumComment>>() {
            @Override
            public void onSuccess(List<ForumComment> list) {
                commentLoading = false;
                commentPage = page;
                if (refresh) {
                    // setData replaces the list, while addData appends to it.
                    commentAdapter.setData(list);
                } else {
                    commentAdapter.addData(list);
                }
                // A full page means another may follow.
                binding.detailRefreshLayout.setEnableLoadMore(list.size() >= ForumApiClient.PAGE_SIZE);
                binding.detailRefreshLayout.finishLoadMore();
                // The empty hint follows the adapter's whole content, not only this page.
                binding.emptyCommentTv.setVisibility(commentAdapter.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(String msg) {
                commentLoading = false;
                // On error the counter stays where it is and load-more keeps its earlier state, so
                // the next pull-up asks for the same page again.
                binding.detailRefreshLayout.finishLoadMore();
                binding.emptyCommentTv.setVisibility(commentAdapter.isEmpty() ? View.VISIBLE : View.GONE);
                toast(msg);
            }
        });
    }

    /**
     * parent is the top-level comment the reply goes under and target the comment answered; both
     * null for a new comment on the post.
     */
    private void showCommentInput(@Nullable ForumComment parent, @Nullable ForumComment target) {
        if (currentPost == null || !ensureLogin()) {
            return;
        }
        // The reply label is null for a top-level comment. Otherwise it is the target's display
        // name, or a generic text when the target has no user object.
        String replyTo = target == null ? null : (target.user == null ? "该用户" : target.user.displayName());
        // Sends parent.id (0 at the top level) and target.userId (0 when not replying); after
        // success, afterCommentChange reloads the post and the comments.
        ForumCommentInputDialog.show(this, replyTo, content -> ForumApiClient.getInstance().addComment(postId, content,
                parent == null ? 0 : parent.id, target == null ? 0 : target.userId, afterCommentChange()));
    }

    /**
     * A comment added or removed changes the count and may unlock comment-only content, so the
     * post is reloaded along with the first comment page.
     */
    private ForumApiClient.ResultCallback<String> afterCommentChange() {
        // Both reloads start together, and the list reload goes through the in-flight check in
        // loadComments.
        return then(() -> {
            loadComments(true);
            loadPostDetail(false);
        });
    }

    private boolean canDeleteComment(ForumComment comment) {
        // A permission string containing 删除 allows deleting any comment. Otherwise only the
        // viewer's own comment can be deleted, matched by uid.
        if (!TextUtils.isEmpty(comment.permissions) && comment.permissions.contains("删除")) {
            return true;
        }
        return isCurrentUser(comment.userId);
    }

    /**
     * Deletes by the comment's own id; top-level comments and replies share this path.
     */
    private void confirmDeleteComment(ForumComment comment) {
        new AlertDialog.Builder(this)
                .setTitle("删除评论")
                .setMessage("确认删除这条评论吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", (dialog, which) ->
                        ForumApiClient.getInstance().deleteComment(comment.id, afterCommentChange()))
                .show();
    }

    private void likeComment(ForumComment comment) {
        if (!ensureLogin()) {
            return;
        }
        ForumApiClient.getInstance().likeComment(comment.id, new ForumApiClient.ResultCallback<String>() {
            @Override
            public void onSuccess(String msg) {
                // The reply carries no count, so the toggle is read from the wording.
                comment.likeCount = Math.max(0, comment.likeCount + (msg != null && msg.contains("取消") ? -1 : 1));
                // The whole list is redrawn, because this method does not track the row position
                // of the comment.
                commentAdapter.notifyDataSetChanged();
                toast(msg);
            }

            @Override
            public void onError(String msg) {
                toast(msg);
            }
        });
    }

    private void loadReplies(ForumComment parent, int page) {
        ForumApiClient.getInstance().getSubComments(parent.id, page, ForumApiClient.PAGE_SIZE, new ForumApiClient.ResultCallback<List<ForumComment>>() {
            @Override
            public void onSuccess(List<ForumComment> list) {
                // The page and a hasMore flag, which is true when the page came back full, go back
                // to the adapter under the parent's id.
                commentAdapter.updateSubReplies(parent.id, page, list, list.size() >= ForumApiClient.PAGE_SIZE);
            }

            @Override
            public void onError(String msg) {
                // Clears the loading state and keeps the page, so the next tap asks for it again.
                commentAdapter.updateSubReplies(parent.id, page - 1, null, true);
                toast(msg);
            }
        });
    }

    /**
     * Routes each adapter callback to the activity: replies open the input, likes and deletes go
     * to the API, and long presses choose between replying and deleting.
     */
    private final class CommentActions implements ForumCommentAdapter.CommentActionListener {
        @Override
        public void onReply(ForumComment comment) {
            // A reply to a top-level comment makes that comment both the parent and the target.
            showCommentInput(comment, comment);
        }

        @Override
        public void onReplyToSub(ForumComment parent, ForumComment reply) {
            showCommentInput(parent, reply);
        }

        @Override
        public void onLike(ForumComment comment) {
            likeComment(comment);
        }

        @Override
        public void onDelete(ForumComment comment) {
            confirmDeleteComment(comment);
        }

        @Override
        public void onDeleteSub(ForumComment parent, ForumComment reply) {
            // A reply is deleted by its own id, so the parent is not needed.
            confirmDeleteComment(reply);
        }

        @Override
        public void onUserClick(ForumComment comment) {
            openUser(comment.user, comment.userId);
        }

        @Override
        public void onCommentLongPress(ForumComment comment) {
            // A long press on a top-level comment follows the same rule, with the comment as its
            // own parent.
            onSubReplyLongPress(comment, comment);
        }

        /**
         * A long press deletes what the viewer may delete and otherwise replies.
         */
        @Override
        public void onSubReplyLongPress(ForumComment parent, ForumComment reply) {
            if (canDeleteComment(reply)) {
                confirmDeleteComment(reply);
            } else {
                showCommentInput(parent, reply);
            }
        }

        @Override
        public void onLoadMoreReplies(ForumComment parent, int page) {
            loadReplies(parent, page);
        }
    }

    /**
     * The like and favourite toggles: the reply's state and count win; without them the wording
     * decides the state.
     */
    private void toggleReaction(boolean like) {
        if (currentPost == null || !ensureLogin()) {
            return;
        }
        ForumApiClient.ResultCallback<ForumApiClient.ToggleResult> callback = new ForumApiClient.ResultCallback<ForumApiClient.ToggleResult>() {
            @Override
            public void onSuccess(ForumApiClient.ToggleResult result) {
                // A negative checked means the server sent no state. The wording then decides: a
                // message containing 取消 gives 0, and anything else gives 1.
                int checked = result.checked >= 0 ? result.checked : (result.msg != null && result.msg.contains("取消") ? 0 : 1);
                if (like) {
                    currentPost.isLiked = checked;
                    // A negative count keeps the local count unchanged, without adding or
                    // subtracting one.
                    currentPost.likeCount = result.count >= 0 ? result.count : currentPost.likeCount;
                } else {
                    currentPost.isFavorited = checked;
                    currentPost.favoriteCount = result.count >= 0 ? result.count : currentPost.favoriteCount;
                }
                // Repaints the colours and the labels from the updated post.
                bindActions(currentPost);
                toast(result.msg);
            }

            @Override
            public void onError(String msg) {
                toast(msg);
            }
        };
        // Both actions share one callback; the like flag only chooses the endpoint.
        if (like) {
            ForumApiClient.getInstance().likePost(postId, callback);
        } else {
            ForumApiClient.getInstance().favoritePost(postId, callback);
        }
    }

    private void bindActions(ForumPost post) {
        int active = ContextCompat.getColor(this, R.color.primary);
        int idle = ContextCompat.getColor(this, R.color.feed_stat_icon);
        binding.likeIconIv.setColorFilter(post.isLiked == 1 ? active : idle);
        // A zero count shows the action's name instead of a number.
        binding.likeCountTv.setText(post.likeCount > 0 ? String.valueOf(post.likeCount) : "点赞");
        binding.favoriteIconIv.setColorFilter(post.isFavorited == 1 ? active : idle);
        binding.favoriteCountTv.setText(post.favoriteCount > 0 ? String.valueOf(post.favoriteCount) : "收藏");
        binding.rewardCountTv.setText(post.rewardCount > 0 ? String.valueOf(post.rewardCount) : "打赏");
        // When rewards are disabled the button is dimmed to 40% but stays tappable, and
        // showRewardDialog then explains why.
        binding.rewardAction.setAlpha(post.rewardEnabled == 1 ? 1f : 0.4f);
    }

    private void showRewardDialog() {
        if (currentPost == null || !ensureLogin()) {
            return;
        }
        if (currentPost.rewardEnabled != 1) {
            toast("作者未开启打赏");
            return;
        }
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        DialogForumRewardBinding sheet = DialogForumRewardBinding.inflate(getLayoutInflater());
        dialog.setContentView(sheet.getRoot());
        // The four buttons pair with the amounts by index; for example, the third button sends 10.
        TextView[] options = {sheet.rewardOneTv, sheet.rewardFiveTv, sheet.rewardTenTv, sheet.rewardTwentyTv};
        int[] amounts = {1, 5, 10, 20};
        for (int i = 0; i < options.length; i++) {
            // Copied into a local variable so that each lambda captures its own amount, since the
            // loop index is not effectively final.
            int amount = amounts[i];
            options[i].setOnClickListener(v -> {
                dialog.dismiss();
                // The sheet closes first. On success the post reloads for its counts, and the
                // reward list starts again from page 1.
                ForumApiClient.getInstance().rewardPost(postId, amount, then(() -> {
                    loadPostDetail(false);
                    loadRewards(true);
                }));
            });
        }
        sheet.cancelTv.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * The sheet lists what the post's permissions allow (labels 编辑, 删除, 置顶, 热门, 加精, 全站置顶),
     * then 举报 for everyone.
     */
    private void showPostActions() {
        if (currentPost == null) {
            return;
        }
        // Held in a local so the sheet's actions work on this post, even if currentPost is
        // replaced while the sheet is open.
        ForumPost post = currentPost;
        // The permissions are split on ASCII or full-width commas, 、, | or whitespace. For
        // example, "编辑，删除 置顶" gives three entries, each matched exactly.
        List<String> perms = Arrays.asList((post.permissions == null ? "" : post.permissions).split("[,，、|\\s]+"));
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        DialogForumPostActionsBinding sheet = DialogForumPostActionsBinding.inflate(getLayoutInflater());
        dialog.setContentView(sheet.getRoot());
        if (perms.contains("编辑")) {
            addAction(sheet, dialog, "编辑帖子", () -> openEditor(post));
        }
        if (perms.contains("置顶")) {
            addAttrAction(sheet, dialog, post.isTop, "置顶", "is_top");
        }
        if (perms.contains("全站置顶")) {
            addAttrAction(sheet, dialog, post.isGlobalTop, "全站置顶", "is_global_top");
        }
        if (perms.contains("热门")) {
            addAttrAction(sheet, dialog, post.isHot, "热门", "is_hot");
        }
        if (perms.contains("加精")) {
            addAttrAction(sheet, dialog, post.isElite, "加精", "is_elite");
        }
        if (perms.contains("删除")) {
            addAction(sheet, dialog, "删除帖子", this::confirmDeletePost);
        }
        // Report is always offered, and its login check runs only when it is picked.
        addAction(sheet, dialog, "举报", this::showReportDialog);
        sheet.cancelTv.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * A set flag offers to clear it ("取消置顶"), a clear one to set it.
     */
    private void addAttrAction(DialogForumPostActionsBinding sheet, BottomSheetDialog dialog, int current, String label, String field) {
        // The new value is fixed when the sheet is built: a current flag of 1 sends 0, and any
        // other value sends 1.
        addAction(sheet, dialog, current == 1 ? "取消" + label : label, () -> ForumApiClient.getInstance()
                .setPostAttr(postId, field, current == 1 ? 0 : 1, reloadAfter()));
    }

    private void addAction(DialogForumPostActionsBinding sheet, BottomSheetDialog dialog, String label, Runnable action) {
        TextView item = new TextView(this);
        item.setText(label);
        item.setTextSize(16);
        item.setGravity(Gravity.CENTER);
        item.setTextColor(ContextCompat.getColor(this, R.color.forum_text_primary));
        // Each row dismisses the sheet before it runs its action, so any follow-up dialog appears
        // on its own.
        item.setOnClickListener(v -> {
            dialog.dismiss();
            action.run();
        });
        // Each row is 52 dp tall and fills the container's width; rows are added in call order.
        sheet.actionContainer.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(52)));
    }

    private void openEditor(ForumPost post) {
        // A missing circle is handled the same way as in bindCircle.
        ForumCircle circle = post.circle == null ? new ForumCircle() : post.circle;
        Intent intent = new Intent(this, ForumPostEditActivity.class);
        intent.putExtra(ForumPostEditActivity.EXTRA_MODE_EDIT, true);
        intent.putExtra(ForumPostEditActivity.EXTRA_POST_ID, post.id);
        intent.putExtra(ForumPostEditActivity.EXTRA_TITLE, post.title);
        intent.putExtra(ForumPostEditActivity.EXTRA_CONTENT, post.content);
        intent.putExtra(ForumPostEditActivity.EXTRA_IMAGES, post.images);
        intent.putExtra(ForumPostEditActivity.EXTRA_POST_PRICE, post.postPrice);
        intent.putExtra(ForumPostEditActivity.EXTRA_ATTACHMENT_PRICE, post.attachmentPrice);
        intent.putExtra(ForumPostEditActivity.EXTRA_COMMENT_VISIBLE, post.commentVisible);
        intent.putExtra(ForumPostEditActivity.EXTRA_REWARD_ENABLED, post.rewardEnabled);
        intent.putExtra(ForumPostEditActivity.EXTRA_VIDEO_URL, post.videoUrl);
        intent.putExtra(ForumPostEditActivity.EXTRA_VIDEO_COVER, post.videoCover);
        intent.putExtra(ForumPostEditActivity.EXTRA_ATTACHMENT_URL, post.attachmentUrl);
        intent.putExtra(ForumPostEditActivity.EXTRA_ATTACHMENT_NAME, post.attachmentName);
        intent.putExtra(ForumPostEditActivity.EXTRA_ATTACHMENT_SIZE, post.attachmentSize);
        // The circle id uses the same fallback as bindCircle.
        intent.putExtra(ForumPostEditActivity.EXTRA_CIRCLE_ID, circle.id > 0 ? circle.id : post.circleId);
        intent.putExtra(ForumPostEditActivity.EXTRA_CIRCLE_NAME, circle.name);
        intent.putExtra(ForumPostEditActivity.EXTRA_CIRCLE_DESC, circle.description);
        // The result comes back to onActivityResult under REQUEST_EDIT_POST.
        startActivityForResult(intent, REQUEST_EDIT_POST);
    }

    private void confirmDeletePost() {
        // After a successful delete the screen closes; a failure only shows the message.
        new AlertDialog.Builder(this)
                .setTitle("删除帖子")
                .setMessage("删除后不可恢复，确认删除吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", (dialog, which) -> ForumApiClient.getInstance().deletePost(postId, then(this::finish)))
                .show();
    }

    private void showReportDialog() {
        if (!ensureLogin()) {
            return;
        }
        EditText reasonEt = new EditText(this);
        reasonEt.setMinLines(3);
        reasonEt.setHint("请输入举报原因");
        reasonEt.setPadding(dp(14), dp(12), dp(14), dp(12));
        new AlertDialog.Builder(this)
                .setTitle("举报帖子")
                .setView(reasonEt)
                .setNegativeButton("取消", null)
                .setPositiveButton("提交", (dialog, which) -> {
                    // The reason is trimmed. A blank reason shows a prompt and sends nothing, and
                    // the dialog closes all the same.
                    String reason = reasonEt.getText() == null ? "" : reasonEt.getText().toString().trim();
                    if (TextUtils.isEmpty(reason)) {
                        toast("请输入举报原因");
                        return;
                    }
                    // then(null) only shows the server's message.
                    ForumApiClient.getInstance().reportPost(postId, reason, then(null));
                })
                .show();
    }

    private void sharePost() {
        if (currentPost == null || TextUtils.isEmpty(currentPost.shareUrl)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The text is the title on its own line, followed by the absolute share URL; a null title
        // sends only the URL.
        intent.putExtra(Intent.EXTRA_TEXT, (currentPost.title == null ? "" : currentPost.title + "\n")
                + ForumApiClient.getInstance().absoluteUrl(currentPost.shareUrl));
        startActivity(Intent.createChooser(intent, "分享帖子"));
    }

    private void toggleFollow() {
        if (currentPost == null || !ensureLogin()) {
            return;
        }
        // The requested state is the opposite of what the button currently shows.
        boolean target = !binding.followButton.isFollowed();
        ForumApiClient.getInstance().followUserWithResult(authorId(currentPost), new ForumApiClient.ResultCallback<ForumApiClient.FollowResult>() {
            @Override
            public void onSuccess(ForumApiClient.FollowResult result) {
                // ForumUserProfileActivity.resolveFollowed decides the shown state from the reply
                // and the requested target.
                boolean followed = ForumUserProfileActivity.resolveFollowed(result, target);
                // The post's user is updated too, so a later bindAuthor keeps the new state.
                // Without a user object only the button changes.
                if (currentPost.user != null) {
                    currentPost.user.isFollowed = followed ? 1 : 0;
                }
                binding.followButton.setFollowed(followed);
                toast(result.msg);
            }

            @Override
            public void onError(String msg) {
                toast(msg);
            }
        });
    }

    private void openAuthor() {
        // Opens the profile only when an author id is known.
        if (currentPost != null && authorId(currentPost) > 0) {
            ForumUserProfileActivity.start(this, currentPost);
        }
    }

    /**
     * A comment or reward row may carry only the user id; a bare user is built around it then.
     */
    private void openUser(@Nullable ForumUser user, int userId) {
        ForumUser target = user == null ? new ForumUser() : user;
        // The user object passed in is changed in place when its id is missing.
        if (target.id <= 0) {
            target.id = userId;
        }
        // A user with neither a positive id nor a uid cannot be opened, so the tap does nothing.
        if (target.id > 0 || !TextUtils.isEmpty(target.uid)) {
            ForumUserProfileActivity.start(this, target);
        }
    }

    private int authorId(ForumPost post) {
        // post.userId wins. Otherwise the embedded user's id is used, or 0 when neither exists.
        if (post.userId > 0) {
            return post.userId;
        }
        return post.user == null ? 0 : post.user.id;
    }

    private boolean isCurrentUser(int userId) {
        String uid = WKConfig.getInstance().getUid();
        // Compares as strings because the config uid is a string; for example, uid "42" matches
        // userId 42. A non-positive id never matches.
        return userId > 0 && !TextUtils.isEmpty(uid) && uid.equals(String.valueOf(userId));
    }

    private boolean ensureLogin() {
        // Logged in means WKConfig holds a non-empty uid. Otherwise the user sees a prompt and the
        // method returns false.
        if (!TextUtils.isEmpty(WKConfig.getInstance().getUid())) {
            return true;
        }
        toast("请先登录");
        return false;
    }

    private void toast(String message) {
        // Null or empty messages are skipped, so callers can pass server text without checking it
        // first.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel. For example, 12 dp at density 2.75 gives 33.0 + 0.5, which
        // truncates to 33.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
