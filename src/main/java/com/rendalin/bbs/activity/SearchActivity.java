/*
 * Searches posts and videos. The first submitted query builds two SearchFragment pages, one per
 * tab, and binds them to the ViewPager through TabLayoutMediator. Every later query is only posted
 * to LiveDataBus under Builds.Search, and the pages are not rebuilt. The keyboard's search action
 * and the search icon both run the same empty-text check and the same first-or-later branch.
 * initTitle must fill mTabs before the pager is attached, because tab titles are looked up by
 * position.
 */
package com.rendalin.bbs.activity;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.rendalin.base.adapter.HomePagerAdapter;
import com.rendalin.bbs.app.AppActivity;
import com.rendalin.bbs.constant.Builds;
import com.rendalin.bbs.databinding.ActivitySearchBinding;
import com.rendalin.bbs.fragment.SearchFragment;
import com.rendalin.bbs.utils.LiveDataBus;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends AppActivity<ActivitySearchBinding> {
    //viewpager的适配器
    private HomePagerAdapter homePagerAdapter;

    //tabs
    private final List<String> mTabs = new ArrayList<>();

    //fragment
    private List<Fragment> fragments;


    public static void start(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initActivity() {
        //设置沉侵式标题
        ImmersionBar.setTitleBar(this, binding.view);

        initTitle();
    }

    private void initViewPager() {
        //初始化适配器
        homePagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        //加载适配器
        binding.mViewPager.setAdapter(homePagerAdapter);
        //绑定tabView的数据位置
        new TabLayoutMediator(binding.mTabLayout, binding.mViewPager, (tab, position) -> {
            // The position comes from the ViewPager page, so mTabs needs an entry for every
            // fragment: index 0 is the posts tab and index 1 the videos tab.
            tab.setText(mTabs.get(position));
            // Passing null removes the tab's tooltip, so a long press shows no popup with the
            // title.
            tab.view.setTooltipText(null);
        }).attach();
    }

    /**
     * Creates one SearchFragment per tab for the same query, with 0 and 1 as the second argument
     * to match the tab order in mTabs. It also stores the list in the fragments field.
     */
    private List<Fragment> getFragments(String text) {
        fragments = new ArrayList<>();
        fragments.add(SearchFragment.start(text, 0));
        fragments.add(SearchFragment.start(text, 1));

        return fragments;
    }

    private void initTitle() {
        mTabs.add("帖子");
        mTabs.add("视频");
    }

    @Override
    protected void setEvents() {
        //软键盘的动作键  软键盘的回车键
        binding.mEtSearchview.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(getCurrentFocus());
                if (v.length() > 0) {
                    // A null adapter means no search has run yet; after the first search the pages
                    // exist and only the new text is sent.
                    if (homePagerAdapter == null) {
                        //获得fragments
                        fragments = getFragments(binding.mEtSearchview.getText().toString());
                        //初始化viewpager
                        initViewPager();
                    } else {
                        MutableLiveData<String> livedata = LiveDataBus.getInstance().with(Builds.Search, String.class);
                        livedata.setValue(binding.mEtSearchview.getText().toString());
                    }
                } else {
                    showInfo("搜索内容不能为空");
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
        });

        //按钮搜索
        binding.ivSearchView.setOnClickListener(v -> {
            hideKeyboard(getCurrentFocus());
            // Same rules as the keyboard action: empty text shows a message, the first query
            // builds the pages, and later queries go through the bus.
            if (binding.mEtSearchview.getText().toString().length() > 0) {
                if (homePagerAdapter == null) {
                    //获得fragments
                    fragments = getFragments(binding.mEtSearchview.getText().toString());
                    //初始化viewpager
                    initViewPager();
                } else {
                    MutableLiveData<String> livedata = LiveDataBus.getInstance().with(Builds.Search, String.class);
                    livedata.setValue(binding.mEtSearchview.getText().toString());
                }
            } else {
                showInfo("搜索内容不能为空");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Overwrites the Search value with an empty string, so the last query is no longer the
        // value held under this key.
        LiveDataBus.getInstance().with(Builds.Search, String.class).setValue("");
    }
}
