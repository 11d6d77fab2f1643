/*
 * Builds the home screen with three tab pages. When the view model is set up,
 * MainViewModel.addView is called and an update check is sent to the server through XUpdate. When
 * the activity is set up, the notice service is started only for a logged-in user. Then the home,
 * plate and personal-center fragments go into a ViewPager2, and TabLayoutMediator gives each tab
 * its text and icon by position.
 */
package com.rendalin.bbs;

import android.content.Intent;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.rendalin.base.adapter.HomePagerAdapter;
import com.rendalin.bbs.app.AppActivity;
import com.rendalin.bbs.bean.BaseUpdateBean;
import com.rendalin.bbs.constant.Constant;
import com.rendalin.bbs.databinding.ActivityMainBinding;
import com.rendalin.bbs.fragment.CoordinateFragmemt;
import com.rendalin.bbs.fragment.MineFragment;
import com.rendalin.bbs.fragment.PlateFragment;
import com.rendalin.bbs.service.NoticeService;
import com.rendalin.bbs.viewmodel.MainViewModel;
import com.google.android.material.tabs.TabLayoutMediator;
import com.xuexiang.xupdate.XUpdate;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppActivity<ActivityMainBinding> {

    @Override
    protected void initViewModel() {
        MainViewModel viewmodel = new ViewModelProvider(this).get(MainViewModel.class);
        viewmodel.addView();
        UpdateApp();
    }

    @Override
    protected void initActivity() {

         if (isLogin()){//服务仅在用户已经登录状态下才开启
            Intent intent = new Intent();
            intent.setClass(context, NoticeService.class);
            startService(intent);
         }

        List<Fragment> fragments=new ArrayList<>();
        fragments.add(new CoordinateFragmemt());//首页
        fragments.add(new PlateFragment());//板块
        fragments.add(new MineFragment());//个人中心

        // The order of fragments here fixes the positions 0, 1 and 2 that the tab mediator below
        // matches on.
        binding.mViewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager(),getLifecycle(),fragments));
        // Swiping is off, so pages change only when a tab is tapped.
        binding.mViewPager.setUserInputEnabled(false);
        // With three pages and a limit of three, all pages are kept alive rather than rebuilt when
        // the user leaves them.
        binding.mViewPager.setOffscreenPageLimit(fragments.size());
        // autoRefresh and smoothScroll are both false, so tapping a tab jumps straight to its page
        // with no scroll animation.
        new TabLayoutMediator(binding.mTabLayout,binding.mViewPager,false,false, (tab, position) -> {
            if (position==0){
                tab.setText("首页");
                tab.setIcon(R.drawable.ic_main_home);
            }else if (position==1){
                tab.setText("板块");
                tab.setIcon(R.drawable.ic_main_fenlei);
            }else if (position==2){
                tab.setText("我的");
                tab.setIcon(R.drawable.ic_main_mine);
            }
            // Clearing the tooltip stops a long press on a tab from popping up its label.
            tab.view.setTooltipText(null);
        }).attach();
    }

    @Override
    protected void setEvents() {

    }

    /**
     * 软件更新
     */
    public void UpdateApp(){
        XUpdate.newBuild(this)
                .updateUrl(Constant.HTTP+"/api/getUpdate")
                .updateParser(new BaseUpdateBean())
                .promptThemeColor(ContextCompat.getColor(this,com.rendalin.base.R.color.red))
                .update();
    }
}
