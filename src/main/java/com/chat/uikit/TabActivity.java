package com.chat.uikit;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.config.WKConfig;
import com.chat.forum.fragment.ForumDiscoverFragment;
import com.chat.forum.fragment.ForumHomeFragment;
import com.chat.login.ui.ThirdLoginActivity;
import com.chat.uikit.databinding.ActTabMainBinding;
import com.chat.uikit.fragment.MyFragment;

/**
 * The chat app's launcher: logged out, the log-in screen instead; logged in, the bottom bar switches
 * the pager between the forum's home, discover and the "my" page.
 */
public class TabActivity extends WKBaseActivity<ActTabMainBinding> {

    @Override
    protected ActTabMainBinding getViewBinding() {
        return ActTabMainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        if (TextUtils.isEmpty(WKConfig.getInstance().getToken())) {
            startActivity(new Intent(this, ThirdLoginActivity.class));
            finish();
            return;
        }
        // Pages change through the bar only (the home page's banner swipes sideways itself).
        wkVBinding.vp.setUserInputEnabled(false);
        wkVBinding.vp.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                if (position == 0) {
                    return new ForumHomeFragment();
                }
                return position == 1 ? new ForumDiscoverFragment() : new MyFragment();
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        wkVBinding.mBottomBarLayout.setViewPager(wkVBinding.vp);
    }
}
