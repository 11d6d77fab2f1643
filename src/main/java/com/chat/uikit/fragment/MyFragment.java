/*
 * Builds the profile tab from a view binding. It shows the name from locally stored user info
 * first, then fills the card from the forum profile fetched on every resume and every
 * pull-to-refresh. Each row tap opens a forum or settings screen. The binding is the shared state:
 * it exists only between onCreateView and onDestroyView, so the asynchronous profile callback
 * checks it before touching any view.
 */
package com.chat.uikit.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.base.config.WKConfig;
import com.chat.base.entity.UserInfoEntity;
import com.chat.forum.activity.ForumBrowseHistoryActivity;
import com.chat.forum.activity.ForumCoinRechargeActivity;
import com.chat.forum.activity.ForumDecorationMallActivity;
import com.chat.forum.activity.ForumDownloadedAttachmentsActivity;
import com.chat.forum.activity.ForumMyFavoritesActivity;
import com.chat.forum.activity.ForumMyFollowersActivity;
import com.chat.forum.activity.ForumMyFollowingActivity;
import com.chat.forum.activity.ForumMyPostsActivity;
import com.chat.forum.activity.ForumUserProfileActivity;
import com.chat.forum.model.ForumUserProfile;
import com.chat.forum.net.ForumApiClient;
import com.chat.forum.utils.ForumAvatarUtils;
import com.chat.uikit.R;
import com.chat.uikit.databinding.FragMyLayoutBinding;
import com.chat.uikit.setting.SettingActivity;

import java.util.Arrays;

/**
 * The "my" tab: the profile card with the counts of the user's forum profile (loaded each time the
 * page shows, and on a pull), the rows of the user's own forum screens, and a list of the rest.
 */
public class MyFragment extends Fragment {

    /**
     * Parallel to MENU_TARGETS: list row i shows MENU_TITLES[i] and opens MENU_TARGETS[i], e.g.
     * position 1 shows my_downloads and opens the downloaded-attachments screen, so both arrays
     * must keep the same length and order.
     */
    private static final Integer[] MENU_TITLES = {R.string.my_setting, R.string.my_downloads};
    private static final Class<?>[] MENU_TARGETS = {SettingActivity.class, ForumDownloadedAttachmentsActivity.class};

    /**
     * Null whenever no view exists: set in onCreateView and cleared in onDestroyView, which is
     * what the profile callback tests.
     */
    private FragMyLayoutBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated before initView and initListener, which both read it; not attached here because
        // the fragment framework adds the returned root to the container itself.
        binding = FragMyLayoutBinding.inflate(inflater, container, false);
        initView();
        initListener();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the card picks up changes made on other
        // screens when the user comes back.
        loadProfile();
    }

    @Override
    public void onDestroyView() {
        // Dropped so the fragment holds no views after they are destroyed; a profile reply
        // arriving later sees null and stops.
        binding = null;
        super.onDestroyView();
    }

    private void initView() {
        UserInfoEntity userInfo = WKConfig.getInstance().getUserInfo();
        if (userInfo != null) {
            // Shows the locally known name at once; loadProfile later replaces it with the forum
            // nickname.
            binding.nameTv.setText(userInfo.name);
        }
        // Only pull-to-refresh is used here; its listener is set in initListener.
        binding.refreshLayout.setEnableLoadMore(false);
        BaseQuickAdapter<Integer, BaseViewHolder> menuAdapter = new BaseQuickAdapter<Integer, BaseViewHolder>(
                R.layout.item_mine_menu, Arrays.asList(MENU_TITLES)) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, Integer title) {
                // The item is a string resource id, so setText resolves it to text rather than
                // printing the number.
                holder.setText(R.id.titleTv, title);
            }
        };
        menuAdapter.setOnItemClickListener((adapter, view, position) -> open(MENU_TARGETS[position]));
        binding.recyclerView.setAdapter(menuAdapter);
    }

    private void initListener() {
        // The card opens the current user's own forum profile; posts and following are each
        // reachable from two rows that open the same screen.
        binding.profileCard.setOnClickListener(v -> ForumUserProfileActivity.startCurrent(requireContext()));
        binding.myPostsLayout.setOnClickListener(v -> open(ForumMyPostsActivity.class));
        binding.contentPostsLayout.setOnClickListener(v -> open(ForumMyPostsActivity.class));
        binding.myFansLayout.setOnClickListener(v -> open(ForumMyFollowersActivity.class));
        binding.myFollowingLayout.setOnClickListener(v -> open(ForumMyFollowingActivity.class));
        binding.contentFollowingLayout.setOnClickListener(v -> open(ForumMyFollowingActivity.class));
        // Tapping the coin count opens the decoration mall, while the separate recharge row opens
        // coin recharge.
        binding.myCoinsLayout.setOnClickListener(v -> ForumDecorationMallActivity.start(requireContext()));
        binding.coinRechargeLayout.setOnClickListener(v -> ForumCoinRechargeActivity.start(requireContext()));
        binding.contentFavoritesLayout.setOnClickListener(v -> open(ForumMyFavoritesActivity.class));
        binding.contentHistoryLayout.setOnClickListener(v -> open(ForumBrowseHistoryActivity.class));
        // A pull re-runs the same load as onResume; the callback ends the refresh on success and
        // on error.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> loadProfile());
    }

    private void open(Class<?> activity) {
        startActivity(new Intent(requireContext(), activity));
    }

    /**
     * The user is looked up by the uid as the username, as the forum's own lookups of the current
     * user do.
     */
    private void loadProfile() {
        // The uid stored in WKConfig identifies the user; the reply may come after the view is
        // gone, so each callback branch starts from the binding check.
        ForumApiClient.getInstance().getUserProfile(0, WKConfig.getInstance().getUid(), new ForumApiClient.ResultCallback<ForumUserProfile>() {
            @Override
            public void onSuccess(ForumUserProfile profile) {
                if (binding == null) {
                    return;
                }
                // Stopped before the null-profile check so the spinner ends even when the reply
                // carries no profile.
                binding.refreshLayout.finishRefresh();
                if (profile == null) {
                    return;
                }
                ForumAvatarUtils.bindAvatar(binding.avatarView, profile, 64);
                binding.nameTv.setText(profile.nickname);
                // An empty bio leaves the text already in bioTv untouched.
                if (!TextUtils.isEmpty(profile.bio)) {
                    binding.bioTv.setText(profile.bio);
                }
                // Counts are shown raw, e.g. 1200 shows as 1200 with no shortening.
                binding.postCountTv.setText(String.valueOf(profile.postCount));
                binding.fansCountTv.setText(String.valueOf(profile.fansCount));
                binding.followCountTv.setText(String.valueOf(profile.followCount));
                binding.coinCountTv.setText(String.valueOf(profile.coinBalance));
            }

            @Override
            public void onError(String msg) {
                if (binding != null) {
                    // Passing false reports the refresh as failed rather than successful; with no
                    // view there is nothing to stop.
                    binding.refreshLayout.finishRefresh(false);
                }
            }
        });
    }
}
