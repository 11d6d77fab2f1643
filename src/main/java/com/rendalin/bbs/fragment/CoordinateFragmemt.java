/*
 * The sections tab screen: a title bar with search, an unread-message badge and a new-post button
 * above four tabbed pages. lazyLoad builds the pager and, for a logged-in user, asks the view
 * model for the unread count. setEvents wires the clicks and the LiveDataBus channels. The count
 * flows from MessageSize into the sMessageSize channel and from there to the badge, so any other
 * publisher on that channel also updates the badge. A successful login starts NoticeService, and
 * logout or the clear channel hides the badge.
 */
package com.rendalin.bbs.fragment;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.rendalin.base.adapter.HomePagerAdapter;
import com.rendalin.bbs.activity.NoticeActivity;
import com.rendalin.bbs.activity.PostThemeActivity;
import com.rendalin.bbs.activity.PostVideoActivity;
import com.rendalin.bbs.activity.SearchActivity;
import com.rendalin.bbs.app.AppFragment;
import com.rendalin.bbs.constant.Builds;
import com.rendalin.bbs.databinding.LayoutCoordinateFragmemtBinding;
import com.rendalin.bbs.service.NoticeService;
import com.rendalin.bbs.utils.LiveDataBus;
import com.rendalin.bbs.viewmodel.CoordinateViewModel;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * “版块” Fragment
 */


public class CoordinateFragmemt extends AppFragment<LayoutCoordinateFragmemtBinding> {
    private CoordinateViewModel viewmodel;


    @Override
    protected void initViewModel() {
        viewmodel = new ViewModelProvider(this).get(CoordinateViewModel.class);
    }


    @Override
    protected void lazyLoad() {
        // The pager is built here rather than at view creation, so the child pages are created on
        // first lazy load.
        setView();
        //未读消息个数
        if (isLogin()) {
            viewmodel.getMessageSize();
        }
    }

    @Override
    protected void setEvents() {
        // Posting requires login. Otherwise the login dialog is shown instead of the post-type
        // menu.
        binding.addPostView.setOnClickListener(v -> {
                if (isLogin()) {
                    showMenu();
                } else {
                    showLoginDialog();
                }
        });

        //点击消息
        binding.ivMessageView.setOnClickListener(v -> {
            clickMessage();
        });

        //搜索
        binding.searchview.setOnClickListener(v -> SearchActivity.start(context));

        //登陆成功通知
        LiveDataBus.getInstance().with(Builds.LoginSucceeded, Boolean.class).observe(this, state -> {
            Intent intent = new Intent();
            intent.setClass(context, NoticeService.class);
            context.startService(intent);
        });

        //退出登陆
        LiveDataBus.getInstance().with(Builds.OutLogin, Boolean.class).observe(this, state -> {
            binding.ivMessageView.hiddenBadge();
        });

        //清空未读消息
        LiveDataBus.getInstance().with(Builds.ClaerMessageSize, Boolean.class).observe(this, aBoolean -> {
            // The observer acts only on true and then resets the channel to false. The reset's own
            // delivery does nothing, and a later clear must post true again.
            if(aBoolean){
                binding.ivMessageView.hiddenBadge();
                LiveDataBus.getInstance().with(Builds.ClaerMessageSize, Boolean.class).setValue(false);
            }
        });

        //未读消息个数, shown by the observer below
        viewmodel.MessageSize.observe(this, bean -> {
            // A non-200 reply leaves the badge as it was.
            if (bean.getCode() == 200) {
                LiveDataBus.getInstance().with(Builds.sMessageSize, int.class).setValue(bean.getData().getCount());
            }
        });

        //消息个数展示
        LiveDataBus.getInstance().with(Builds.sMessageSize, int.class).observe(this, size -> {
            // A count of 0 hides the badge; any other count is shown as text, for example 5 shows
            // "5".
            if(size==0){
                binding.ivMessageView.hiddenBadge();
            }else{
                binding.ivMessageView.showTextBadge(""+size);
            }

        });


    }

    //发帖弹窗
    public void showMenu() {
        new XPopup.Builder(context)
                .asBottomList(null, new String[]{"图文帖子", "视频帖子"},
                        (position, v) -> {
                            // Position 0 opens the image-and-text post editor, and position 1
                            // opens the video post editor.
                            if(position==0){
                                PostThemeActivity.start(context);
                            }else if(position==1){
                                PostVideoActivity.start(context);
                            }
                        })
                .show();
    }

    //点击消息
    public void clickMessage(){
        if(isLogin()){
            NoticeActivity.start(context);
        }else{
            showLoginDialog();
        }
    }

    public void setView() {
        //初始 StatusBar
        ImmersionBar.setTitleBar(this, binding.getRoot());

        //初始化ViewPager2, TabLayout
        List<Fragment> fragments = new ArrayList<>();
        // The page order here must match the tab titles assigned by index in the mediator below.
        fragments.add(new FollowFragment());
        fragments.add(ThemeFragment.start(""));
        fragments.add(ThemeFragment.start("0"));
        fragments.add(ThemeFragment.start("1"));

        HomePagerAdapter mAdapter = new HomePagerAdapter(getChildFragmentManager(), getLifecycle(), fragments);
        binding.mViewPager.setAdapter(mAdapter);
        // The offscreen limit equals the page count, so all four pages stay alive once created.
        binding.mViewPager.setOffscreenPageLimit(fragments.size());
        // The screen opens on index 1, titled 最新, without a scroll animation.
        binding.mViewPager.setCurrentItem(1, false);
        new TabLayoutMediator(binding.mTabLayout, binding.mViewPager, (tab, pager) -> {
            if (pager == 0) {
                tab.setText("关注");
            } else if (pager == 1) {
                tab.setText("最新");
            } else if (pager == 2) {
                tab.setText("图文");
            } else if (pager == 3) {
                tab.setText("视频");
            }
            // Clears each tab's tooltip text.
            tab.view.setTooltipText(null);

        }).attach();

    }

    @Override
    protected boolean isStatusBarDarkFont() {
        //是否使用深色状态下的模式
        return !super.isStatusBarDarkFont();
    }


}
