/*
 * Shows one forum user's profile and lets the viewer follow or unfollow that user. The static
 * starters build an intent carrying an id, a username and a nickname. onCreate reads these back,
 * sets up the outer list and the kept post fragment, then loadProfile fetches the profile into the
 * shared profile field. bindHeader draws that field into the header row, but only once both the
 * row and the data exist. Follow changes arrive from toggleFollow's reply or from the fragment's
 * listener; each edits profile in place and rebinds. Scrolling and sticking re-run updateTitleBar,
 * which restyles the top bar only when its collapsed state flips.
 */
package com.chat.forum.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.chat.base.config.WKConfig;
import com.chat.base.glide.GlideUtils;
import com.chat.forum.R;
import com.chat.forum.databinding.ActivityForumUserProfileBinding;
import com.chat.forum.databinding.ItemForumProfileStatBinding;
import com.chat.forum.databinding.ItemForumUserProfileHeaderBinding;
import com.chat.forum.databinding.ItemForumUserProfilePagesBinding;
import com.chat.forum.fragment.ForumUserProfilePostListFragment;
import com.chat.forum.model.ForumDecoration;
import com.chat.forum.model.ForumPost;
import com.chat.forum.model.ForumUser;
import com.chat.forum.model.ForumUserProfile;
import com.chat.forum.net.ForumApiClient;
import com.chat.forum.utils.ForumAvatarUtils;
import com.chat.forum.utils.ForumDecorationStyle;
import com.chat.forum.utils.ForumUrlUtils;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * A user's profile. The outer list has two rows: the header at position 0 and the tabbed post
 * page at position 1, which sticks below the top bar. The user is named by a positive id or, for
 * the current user, by the WK uid sent as the username; with neither the screen closes at once.
 */
public class ForumUserProfileActivity extends ForumBaseActivity {
    /**
     * Intent keys. EXTRA_USER_ID holds an int that is 0 when only a username is known;
     * EXTRA_NICKNAME only seeds the title until the profile loads.
     */
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_USERNAME = "username";
    public static final String EXTRA_NICKNAME = "nickname";

    private ActivityForumUserProfileBinding binding;
    /**
     * Set by ProfileAdapter when it creates row 0, so it is null until the list first lays out;
     * bindHeader returns early while it is null.
     */
    private ItemForumUserProfileHeaderBinding header;
    /**
     * Created once in initView; the ViewPager is handed this same instance and it receives every
     * later id and follow update.
     */
    private ForumUserProfilePostListFragment postFragment;
    /**
     * Null until the first successful load; follow results change its isFollowed and fansCount in
     * place rather than refetching.
     */
    private ForumUserProfile profile;
    /**
     * May change after load: a profile opened by username starts at 0 and takes the server's id.
     */
    private int userId;
    private String username;
    /**
     * Last style applied to the top bar; it starts false, so the bar keeps its layout look until
     * the first collapse.
     */
    private boolean headerCollapsed;

    public static void start(Context context, ForumPost post) {
        if (post == null) {
            return;
        }
        // Prefers the post's own userId, then the embedded user's id. For example userId 0 with
        // user.id 42 gives 42; with no user it gives 0, and then onCreate needs a username.
        int userId = post.userId > 0 ? post.userId : (post.user == null ? 0 : post.user.id);
        open(context, userId, post.user);
    }

    public static void start(Context context, ForumUser user) {
        if (user != null) {
            open(context, user.id, user);
        }
    }

    /**
     * The current user is looked up by the WK uid as the username, as the avatar frame lookup
     * does.
     */
    public static void startCurrent(Context context) {
        String uid = WKConfig.getInstance().getUid();
        if (context == null || TextUtils.isEmpty(uid)) {
            return;
        }
        context.startActivity(newIntent(context).putExtra(EXTRA_USERNAME, uid));
    }

    /**
     * With a null user only the id is sent, so id 0 and no user makes onCreate finish straight
     * away.
     */
    private static void open(Context context, int userId, @Nullable ForumUser user) {
        if (context == null) {
            return;
        }
        Intent intent = newIntent(context).putExtra(EXTRA_USER_ID, userId);
        if (user != null) {
            // An empty username falls back to the user's uid, which the profile lookup also
            // accepts as a username.
            intent.putExtra(EXTRA_USERNAME, TextUtils.isEmpty(user.username) ? user.uid : user.username);
            intent.putExtra(EXTRA_NICKNAME, user.displayName());
        }
        context.startActivity(intent);
    }

    private static Intent newIntent(Context context) {
        Intent intent = new Intent(context, ForumUserProfileActivity.class);
        // Starting from an application context needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * The reply's is_followed wins; without it the wording decides ("取消关注" before "关注"), and
     * then the state that was asked for.
     */
    static boolean resolveFollowed(ForumApiClient.FollowResult result, boolean requested) {
        // A negative isFollowed means the reply did not carry the field. "取消关注" is tested first
        // because it contains "关注". For example, -1 with "取消关注成功" gives false; -1 with "关注成功"
        // gives true; -1 with an empty message returns requested.
        if (result.isFollowed >= 0) {
            return result.isFollowed == 1;
        }
        String msg = result.msg == null ? "" : result.msg;
        if (msg.contains("取消关注")) {
            return false;
        }
        return msg.contains("关注") || requested;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityForumUserProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        userId = getIntent().getIntExtra(EXTRA_USER_ID, 0);
        username = getIntent().getStringExtra(EXTRA_USERNAME);
        if (userId <= 0 && TextUtils.isEmpty(username)) {
            finish();
            return;
        }
        initView();
        loadProfile();
    }

    private void initView() {
        binding.backIv.setOnClickListener(v -> finish());
        binding.moreIv.setVisibility(View.GONE);
        String nickname = getIntent().getStringExtra(EXTRA_NICKNAME);
        binding.topTitleTv.setText(nickname == null ? "" : nickname);

        // userId may still be 0 here; loadProfile passes the real id once the server answers.
        postFragment = ForumUserProfilePostListFragment.newInstance(userId);
        // The fragment reports follows made from its post list. Reports for other users are
        // ignored, and a negative fansCount means the count is unknown and the old one stays.
        postFragment.setOnFollowStateChangedListener((id, followed, fansCount) -> {
            if (profile == null || id != profile.id) {
                return;
            }
            profile.isFollowed = followed ? 1 : 0;
            if (fansCount >= 0) {
                profile.fansCount = fansCount;
            }
            bindHeader();
        });

        binding.profileRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.profileRecyclerView.setItemAnimator(null);
        binding.profileRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        binding.profileRecyclerView.setAdapter(new ProfileAdapter());
        binding.profileRecyclerView.setRefreshEnabled(true);
        // The outer list always has two rows, so it never pages; paging happens inside the post
        // fragment.
        binding.profileRecyclerView.setLoadMoreEnabled(false);
        binding.profileRecyclerView.setOnRefreshListener(this::refresh);
        binding.profileRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                updateTitleBar();
            }
        });
        binding.profileRecyclerView.setStickyListener(stuck -> updateTitleBar());
        // The pages row pins just below the top bar, whose height is known only after layout.
        binding.topBar.post(() -> {
            binding.profileRecyclerView.setStickyHeight(binding.topBar.getHeight());
            updateTitleBar();
        });
    }

    private void refresh() {
        loadProfile();
        // The spinner stops only when the fragment's reload ends; the profile request runs
        // alongside without affecting it.
        postFragment.refreshFromParent(() -> binding.profileRecyclerView.setRefreshing(false));
    }

    private void loadProfile() {
        // Sends both keys. The first call may carry id 0 and a username; later calls use the id
        // learned from the reply.
        ForumApiClient.getInstance().getUserProfile(userId, username, new ForumApiClient.ResultCallback<ForumUserProfile>() {
            @Override
            public void onSuccess(ForumUserProfile data) {
                profile = data;
                // A profile opened by uid learns its forum id here, and the post page follows it.
                if (data.id > 0 && data.id != userId) {
                    userId = data.id;
                    postFragment.setUserId(userId);
                }
                // Sent on every success so the fragment can recognise this user's identity in its
                // posts.
                postFragment.setProfileIdentity(data.id, data.uid, data.username, data.shortNo);
                binding.topTitleTv.setText(displayName(data));
                bindHeader();
            }

            @Override
            public void onError(String msg) {
                // On failure the previous profile, if any, stays on screen unchanged.
                Toast.makeText(ForumUserProfileActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void bindHeader() {
        // Whichever comes last, the header row's creation (through onBindViewHolder) or the load
        // reply, draws the header.
        if (header == null || profile == null) {
            return;
        }
        ForumUserProfile p = profile;
        GlideUtils.getInstance().showCenterCropImg(this, ForumUrlUtils.displayUrl(p.profileBg), header.coverIv, R.drawable.forum_image_placeholder);
        ForumAvatarUtils.bindAvatar(header.avatarView, p, 76f);
        ForumDecoration frame = p.avatarFrameDecoration;
        // The frame is drawn only when the decoration has a name or image and the profile has a
        // uid; an unparsable frame colour falls back to the primary action colour.
        if (hasDecoration(frame) && !TextUtils.isEmpty(p.uid)) {
            header.avatarView.showAvatarFrame(ForumApiClient.getInstance().absoluteUrl(frame.image),
                    ForumDecorationStyle.parseColor(frame.color, ContextCompat.getColor(this, R.color.forum_action_primary_text)));
        }
        header.nicknameTv.setText(displayName(p));
        bindDecoration(header.titleDecorationLine, header.titleDecorationIv, header.titleDecorationTv, p.titleDecoration);
        bindDecoration(header.badgeDecorationLine, header.badgeDecorationIv, header.badgeDecorationTv, p.badgeDecoration);
        bindTag(header.roleTagTv, p.role);
        // Digits-only levels get a prefix: "5" becomes "Lv.5", while "VIP" stays as is and an
        // empty level hides the tag.
        bindTag(header.levelTagTv, TextUtils.isEmpty(p.level) || !TextUtils.isDigitsOnly(p.level) ? p.level : "Lv." + p.level);
        // Whitespace-only bios count as empty and show the placeholder text.
        header.bioTv.setText(TextUtils.isEmpty(p.bio) || p.bio.trim().isEmpty() ? "这个人很懒，还没有写简介" : p.bio);
        bindStat(header.followStat, "关注", p.followCount);
        bindStat(header.fansStat, "粉丝", p.fansCount);
        bindStat(header.postStat, "帖子", p.postCount);
        // One's own profile has nothing to follow; the row holds only the follow action here.
        boolean canFollow = p.id > 0 && !isSelf(p);
        header.actionRow.setVisibility(canFollow ? View.VISIBLE : View.GONE);
        // The message action is always hidden on this screen.
        header.messageActionTv.setVisibility(View.GONE);
        header.followActionTv.setText(p.isFollowed == 1 ? "已关注" : "关注");
        header.followActionTv.setSelected(p.isFollowed == 1);
    }

    private void toggleFollow() {
        // Following needs a loaded profile with a positive forum id.
        if (profile == null || profile.id <= 0) {
            return;
        }
        // A viewer without a uid is treated as logged out and no request is sent.
        if (TextUtils.isEmpty(WKConfig.getInstance().getUid())) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        // Captures the current object so the reply updates the profile the request was made for.
        ForumUserProfile target = profile;
        // Asks for the opposite of the current state: isFollowed 0 requests a follow, 1 an
        // unfollow.
        boolean requested = target.isFollowed != 1;
        ForumApiClient.getInstance().followUserWithResult(target.id, new ForumApiClient.ResultCallback<ForumApiClient.FollowResult>() {
            @Override
            public void onSuccess(ForumApiClient.FollowResult result) {
                boolean followed = resolveFollowed(result, requested);
                target.isFollowed = followed ? 1 : 0;
                if (result.fansCount >= 0) {
                    target.fansCount = result.fansCount;
                }
                // Keeps the post list's follow buttons for this user in step with the header.
                postFragment.updateFollowState(target.id, followed);
                bindHeader();
                Toast.makeText(ForumUserProfileActivity.this, result.msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String msg) {
                Toast.makeText(ForumUserProfileActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private boolean isSelf(ForumUserProfile p) {
        String uid = WKConfig.getInstance().getUid();
        // Self when the server flags it, or when the viewer's uid equals the profile's uid or its
        // id as text; uid "42" matches id 42.
        return p.isSelf == 1 || (!TextUtils.isEmpty(uid) && (uid.equals(p.uid) || uid.equals(String.valueOf(p.id))));
    }

    private static String displayName(ForumUserProfile p) {
        if (!TextUtils.isEmpty(p.nickname)) {
            return p.nickname;
        }
        return TextUtils.isEmpty(p.username) ? "未命名用户" : p.username;
    }

    private static boolean hasDecoration(@Nullable ForumDecoration decoration) {
        // A decoration with neither a name nor an image is treated as absent and its line is
        // hidden.
        return decoration != null && (!TextUtils.isEmpty(decoration.name) || !TextUtils.isEmpty(decoration.image));
    }

    /**
     * A title decoration is a text chip; any other shows its picture beside its name.
     */
    private void bindDecoration(View line, ImageView imageView, TextView textView, @Nullable ForumDecoration decoration) {
        line.setVisibility(hasDecoration(decoration) ? View.VISIBLE : View.GONE);
        if (!hasDecoration(decoration)) {
            return;
        }
        // Title decorations never show a picture, even when they have one; others show it only
        // when an image is set.
        boolean picture = !ForumDecorationStyle.isTitle(decoration) && !TextUtils.isEmpty(decoration.image);
        imageView.setVisibility(picture ? View.VISIBLE : View.GONE);
        if (picture) {
            GlideUtils.getInstance().showImg(this, ForumApiClient.getInstance().absoluteUrl(decoration.image), imageView);
        }
        textView.setVisibility(TextUtils.isEmpty(decoration.name) ? View.GONE : View.VISIBLE);
        textView.setText(decoration.name);
        ForumDecorationStyle.applyTextChip(textView, decoration);
    }

    private static void bindTag(TextView tagTv, @Nullable String text) {
        tagTv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        tagTv.setText(text);
    }

    private static void bindStat(ItemForumProfileStatBinding stat, String label, int value) {
        stat.labelTv.setText(label);
        // Negative counts are shown as 0; for example -1 displays "0".
        stat.valueTv.setText(String.valueOf(Math.max(0, value)));
    }

    /**
     * The bar turns solid and shows the name once the pages row reaches it; before that it is
     * transparent over the cover.
     */
    private void updateTitleBar() {
        // When the pages row's top is positive, the bar collapses once that top reaches the sticky
        // height. Otherwise the scroll offset decides, with 150 dp as the threshold.
        int pagerTop = binding.profileRecyclerView.getChildPagerTop();
        boolean collapsed = pagerTop > 0
                ? pagerTop <= binding.profileRecyclerView.getCurrentStickyHeight()
                : binding.profileRecyclerView.computeVerticalScrollOffset() >= dp(150);
        // Skipping unchanged states avoids re-setting colours and drawables on every scroll event.
        if (collapsed == headerCollapsed) {
            return;
        }
        headerCollapsed = collapsed;
        binding.topBar.setBackgroundColor(ContextCompat.getColor(this, collapsed ? R.color.forum_surface : android.R.color.transparent));
        binding.topTitleTv.setVisibility(collapsed ? View.VISIBLE : View.INVISIBLE);
        binding.backIv.setBackgroundResource(collapsed ? R.drawable.forum_profile_icon_bg : R.drawable.forum_profile_dark_icon_bg);
        binding.backIv.setColorFilter(ContextCompat.getColor(this, collapsed ? R.color.forum_text_primary : R.color.white));
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: at density 2.75, 150 dp gives 412.5 + 0.5 = 413 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private final class ProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_PAGES = 1;

        @Override
        public int getItemViewType(int position) {
            // Only position 0 is the header; any other position, which here means 1, is the pages
            // row.
            return position == 0 ? TYPE_HEADER : TYPE_PAGES;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_PAGES) {
                ItemForumUserProfilePagesBinding pages = ItemForumUserProfilePagesBinding.inflate(inflater, parent, false);
                // The pager is set up once, when the pages holder is created, and needs no
                // per-bind work.
                setUpPages(pages);
                return new RecyclerView.ViewHolder(pages.getRoot()) {
                };
            }
            // The header field points at the newest header holder; its follow button goes through
            // toggleFollow.
            header = ItemForumUserProfileHeaderBinding.inflate(inflater, parent, false);
            header.followActionTv.setOnClickListener(v -> toggleFollow());
            return new RecyclerView.ViewHolder(header.getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (position == 0) {
                // Rebinding the header redraws from profile, which may still be null; in that case
                // bindHeader does nothing.
                bindHeader();
            }
        }

        @Override
        public int getItemCount() {
            // Fixed at two rows: the header and the pages row.
            return 2;
        }

        /**
         * One page, the user's posts; the fragment instance is the one the activity keeps.
         */
        private void setUpPages(ItemForumUserProfilePagesBinding pages) {
            // The activity hosts the pages. createFragment returns the kept instance, so the
            // listener and ids set in this activity reach the page that is shown.
            pages.viewPager.setAdapter(new FragmentStateAdapter(ForumUserProfileActivity.this) {
                @NonNull
                @Override
                public Fragment createFragment(int position) {
                    return postFragment;
                }

                @Override
                public int getItemCount() {
                    return 1;
                }
            });
            // Attached after the pager's adapter is set, so its single tab gets its title.
            new TabLayoutMediator(pages.tabLayout, pages.viewPager, (tab, position) -> tab.setText("帖子")).attach();
            pages.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(ForumUserProfileActivity.this, R.color.forum_action_primary_text));
            pages.tabLayout.setTabTextColors(ContextCompat.getColor(ForumUserProfileActivity.this, R.color.forum_text_secondary),
                    ContextCompat.getColor(ForumUserProfileActivity.this, R.color.forum_action_primary_text));
        }
    }
}
