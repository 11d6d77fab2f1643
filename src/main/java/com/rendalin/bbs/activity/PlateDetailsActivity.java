/*
 * Shows one board picked by the id passed in the start intent: its icon, name, post count and
 * moderators, a horizontal list of featured threads, and four tabbed thread lists. initActivity
 * reads the id, starts the detail and featured-thread queries, then builds four
 * ThemeCategoryFragment pages in a ViewPager2 linked to the TabLayout. setEvents fills the header
 * and lists as view model results arrive. Tapping a featured thread opens the video player or the
 * thread page. The title bar's right button offers posting only to logged-in users.
 */
package com.rendalin.bbs.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.rendalin.base.adapter.HomePagerAdapter;
import com.rendalin.bbs.adapter.ModeratorListAdapter;
import com.rendalin.bbs.adapter.TopThemeAdapter;
import com.rendalin.bbs.app.AppActivity;
import com.rendalin.bbs.bean.ThemeBean;
import com.rendalin.bbs.constant.Constant;
import com.rendalin.bbs.databinding.ActivityPlateDetailsBinding;
import com.rendalin.bbs.fragment.ThemeCategoryFragment;
import com.rendalin.bbs.viewmodel.PlateDetailsViewModel;
import com.rendalin.bbs.viewmodel.SearchThemeViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import me.jingbin.library.ByRecyclerView;

/**
 *  描述： 板块详情页面
 */
public class PlateDetailsActivity extends AppActivity<ActivityPlateDetailsBinding> {

    /**
     * Board id read from the "id" extra; the detail query, the featured-thread query and all four
     * fragments use it.
     */
    private String INTENT_KEY_ID;
    private PlateDetailsViewModel viewModel;

    private SearchThemeViewModel searchThemeViewModel;
    /**顶部主题列表适配器*/
    private TopThemeAdapter topThemeAdapter;


    /**启动PlateDetailsActivity 用户板块Id*/
    public static void start(Context context, String id) {
        Intent intent = new Intent(context,PlateDetailsActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    @Override
    protected void initViewModel() {
        viewModel = new ViewModelProvider(this).get(PlateDetailsViewModel.class);
        searchThemeViewModel = new ViewModelProvider(this).get(SearchThemeViewModel.class);
    }


    @Override
    protected void initActivity() {
        INTENT_KEY_ID = getIntent().getStringExtra("id");
        viewModel.getPlateDetails(INTENT_KEY_ID);
        //查询板块精华列表
        searchThemeViewModel.getTheme(null,null,INTENT_KEY_ID,"1",
                null,"1",null);

        //使用了 Viewpager2 进行滑动切换内容
        List<String> titles = new ArrayList<>();
        // Tab text is taken by position in onConfigureTab, so this list and the fragment list must
        // keep the same length and order.
        titles.add("最新");titles.add("图文");titles.add("视频");
        titles.add("热门");
        //顶部的tablayout + fragment
        List<Fragment> fragments = new ArrayList<>();
        // The four pages differ only in top, popular and is_type. Their order must follow the
        // titles above.
        fragments.add(ThemeCategoryFragment.start(null,null, INTENT_KEY_ID,
                "0","0","1",null));
        fragments.add(ThemeCategoryFragment.start(null,null, INTENT_KEY_ID,
                "0","0","1","0"));
        fragments.add(ThemeCategoryFragment.start(null,null,INTENT_KEY_ID,
                "0","0","1","1"));
        fragments.add(ThemeCategoryFragment.start(null,null,INTENT_KEY_ID,
                "0","1","1",null));
        HomePagerAdapter homePagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        binding.mViewPager.setAdapter(homePagerAdapter);
        //这里将TabLayout和ViewPager2进行关联
        TabLayoutMediator tabLayout = new TabLayoutMediator(binding.mTabLayout, binding.mViewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setText(titles.get(position));
            }
        });
        // attach() creates the tabs from the pager's adapter and keeps them in step with swipes;
        // without it the TabLayout stays empty.
        tabLayout.attach();
    }

    @Override
    protected void setEvents() {
       viewModel.plateDetailBean.observe(this,plateDetailsBean -> {
           Glide.with((Context) context).load(plateDetailsBean.getPlateicon()).into(binding.ivPlateIcon);
           binding.tvPlateName.setText(plateDetailsBean.getPlatename());
           // The post count from the bean is appended to a fixed label, e.g. 12 gives "帖子数：12".
           binding.tvPlatePostnum.setText("帖子数：" + plateDetailsBean.getPostnum());
       });

       //设置版主的信息
       viewModel.Moderator.observe(this,admininfoBeans -> {
           // Each update builds a new ModeratorListAdapter, replacing the previous list.
           binding.rvModeratorView.setAdapter(new ModeratorListAdapter(admininfoBeans));
       });

        searchThemeViewModel.ThemeList.observe(this, new Observer<List<ThemeBean.Data>>() {
            @Override
            public void onChanged(List<ThemeBean.Data> data) {
                // Each new list replaces the adapter, and the click listener below always reads
                // from whichever adapter is current.
                topThemeAdapter = new TopThemeAdapter(data);
                binding.rvTopThemeview.setAdapter(topThemeAdapter);
            }
        });
        //recyclerview 点击事件
           binding.rvTopThemeview.setOnItemClickListener(new ByRecyclerView.OnItemClickListener() {
               @Override
               public void onClick(View v, int position) {
                   // Example: a thread with is_type 1 and id 25 opens the player with "25" and the
                   // video URL prefixed by Constant.HTTP, while one with is_type 0 opens
                   // SubjectDetailsActivity with "25".
                   ThemeBean.Data bean = topThemeAdapter.getItemData(position);
                   //视频帖子: is_type 不为 0 (ThemeAdapter 的条目类型 3)
                   if (bean.getIsType() != 0) {
                       PlayVideoActivity.start(context, bean.getId() + "", Constant.HTTP + bean.getVideoUrl());
                   } else {
                       SubjectDetailsActivity.start(context, bean.getId() + "");
                   }
               }
           });
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        // The base handling runs first; isLogin then chooses between the post menu and the login
        // prompt.
        super.onRightClick(titleBar);
        //点击打开菜单
        if (isLogin()){
            //已经登入了
            showMenu();
        }else {
            //去登录
            showLoginDialog();
        }
    }

    /***
     * 显示发帖菜单
     */
    public void showMenu(){
        new XPopup.Builder(context)
                .asBottomList(null,
                        new String[]{"图文帖子","视频帖子"},
                        (position, text) -> {
                            // The position follows the string array, 0 for image-text and 1 for
                            // video, so the array order and these branches must change together.
                            if (position==0) {
                                //说明点击了图文帖子   启动发帖页面
                                PostThemeActivity.start(context);
                            } else if (position==1) {
                                //去发表视屏页面
                                PostVideoActivity.start(context);
                            }
                        }
                )
                .show();
    }
}
