/*
 * Lists posts filtered by seven string criteria (userid, username, plateid, top, popular, status,
 * is_type), with paging and pull-to-refresh. start stores the criteria under keys of the same
 * names, and lazyLoad copies them into fields, shows loading and requests the first page. Every
 * later call (retry, load more, refresh) passes those same fields back. The view model reports
 * each of the three request kinds through its own success, empty and error LiveData. The observers
 * map these onto the StatusLayout and onto the list's load-more and refresh indicators.
 */
package com.rendalin.bbs.fragment;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.rendalin.bbs.R;
import com.rendalin.bbs.action.StatusAction;
import com.rendalin.bbs.activity.PlayVideoActivity;
import com.rendalin.bbs.activity.SubjectDetailsActivity;
import com.rendalin.bbs.adapter.ThemeAdapter;
import com.rendalin.bbs.app.AppFragment;
import com.rendalin.bbs.bean.ThemeBean;
import com.rendalin.bbs.constant.Constant;
import com.rendalin.bbs.databinding.FragmentThemeCategoryBinding;
import com.rendalin.bbs.viewmodel.SearchThemeViewModel;
import com.rendalin.bbs.widget.StatusLayout;

import java.util.List;

import me.jingbin.library.ByRecyclerView;
import me.jingbin.library.decoration.SpacesItemDecoration;

/**
 * 描述：ThemeFragment帖子分类详情
 */
public class ThemeCategoryFragment extends AppFragment<FragmentThemeCategoryBinding> implements StatusAction {
    private SearchThemeViewModel viewmodel;
    private ThemeAdapter mAdapter;
    /**
     * Filter values, assigned only in lazyLoad and reused unchanged by every request the fragment
     * makes.
     */
    private String userid, username, plateid, top, popular, status, is_type;

    /**
     * Each key written here must match the key read back in lazyLoad; null values are simply
     * passed through the bundle.
     */
    public static ThemeCategoryFragment start(String userid,
                                              String username,
                                              String plateid,
                                              String top,
                                              String popular,
                                              String status,
                                              String is_type) {
        ThemeCategoryFragment fragment = new ThemeCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userid", userid);
        bundle.putString("username", username);
        bundle.putString("plateid", plateid);
        bundle.putString("top", top);
        bundle.putString("popular", popular);
        bundle.putString("status", status);
        bundle.putString("is_type", is_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override protected void initViewModel() {
        viewmodel = new ViewModelProvider(this).get(SearchThemeViewModel.class);
    }

    @Override protected void lazyLoad() {
        // Loading is shown before the request, so the status layout covers the list until one of
        // the first-page observers fires.
        showLoading();

        userid = getArguments().getString("userid");
        username = getArguments().getString("username");
        plateid = getArguments().getString("plateid");
        top = getArguments().getString("top");
        popular = getArguments().getString("popular");
        status = getArguments().getString("status");
        is_type = getArguments().getString("is_type");
        // Starts the first-page request; its outcome arrives through ThemeList, ThemeEmpty or
        // ThemeError.
        viewmodel.getTheme(userid, username, plateid, top, popular, status, is_type);

        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(context, 1).setNoShowDivider(1, 1)
                .setParam(R.color.grey, 10, 0, 0);
        binding.mRecyclerView.addItemDecoration(itemDecoration);
        //设置加载更多布局的底部高度
        binding.mRecyclerView.setLoadingMoreBottomHeight(50);
        //不满一屏时不触发加载更多
        binding.mRecyclerView.setNotFullScreenNoLoadMore();
    }

    @Override protected void setEvents() {

        //主题ViewModel
        viewmodel.ThemeList.observe(this, new Observer<List<ThemeBean.Data>>() {
            @Override public void onChanged(List<ThemeBean.Data> data) {
                //初始化Adapter
                mAdapter = new ThemeAdapter(context, data);
                binding.mRecyclerView.setAdapter(mAdapter);
                showComplete();
            }
        });
        viewmodel.ThemeEmpty.observe(this, new Observer<Boolean>() {
            @Override public void onChanged(Boolean aBoolean) {
                // An empty first page shows the empty view and leaves mAdapter unset.
                showEmpty();
            }
        });
        viewmodel.ThemeError.observe(this, new Observer<Boolean>() {
            @Override public void onChanged(Boolean aBoolean) {
                // Retry shows loading again and repeats the first-page request with the same
                // filters.
                showError(new StatusLayout.OnRetryListener() {
                    @Override public void onRetry(StatusLayout layout) {
                        showLoading();
                        viewmodel.getTheme(userid, username, plateid, top, popular, status, is_type);
                    }
                });
            }
        });

        viewmodel.addThemeList.observe(this, new Observer<List<ThemeBean.Data>>() {
            @Override public void onChanged(List<ThemeBean.Data> data) {
                // Appends the next page to the existing items and marks the load finished, so
                // reaching the bottom can trigger the next page.
                mAdapter.addData(data);
                binding.mRecyclerView.loadMoreComplete();
            }
        });
        viewmodel.addThemeEmpty.observe(this, new Observer<Boolean>() {
            @Override public void onChanged(Boolean aBoolean) {
                // loadMoreEnd marks that there are no further pages, so the list stops requesting
                // more.
                binding.mRecyclerView.loadMoreEnd();
            }
        });
        viewmodel.addThemeError.observe(this, new Observer<Boolean>() {
            @Override public void onChanged(Boolean aBoolean) {
                // A failed page load only changes the load-more footer; items already shown stay
                // in place.
                binding.mRecyclerView.loadMoreFail();
            }
        });

        viewmodel.RefreshThemeList.observe(this, new Observer<List<ThemeBean.Data>>() {
            @Override public void onChanged(List<ThemeBean.Data> data) {
                // Replaces the whole list with the refreshed first page while keeping the same
                // adapter.
                mAdapter.setNewData(data);
            }
        });
        // A refresh that finds nothing shows the empty view and stops the pull-to-refresh indicator.
        viewmodel.RefreshThemeEmpty.observe(this, new Observer<Boolean>() {
            @Override public void onChanged(Boolean aBoolean) {
                showEmpty();
                binding.mRecyclerView.setRefreshing(false);
            }
        });
        viewmodel.RefreshThemeError.observe(this, new Observer<Boolean>() {
            @Override public void onChanged(Boolean aBoolean) {
                // Uses the text-only form of showError, so no retry listener is attached here,
                // unlike the first-page error.
                showError("网络错误");
                binding.mRecyclerView.setRefreshing(false);
            }
        });

        binding.mRecyclerView.setOnLoadMoreListener(new ByRecyclerView.OnLoadMoreListener() {
            @Override public void onLoadMore() {
                // Sends the same filters as the first page; which page comes next is left to the
                // view model.
                viewmodel.addTheme(userid, username, plateid, top, popular, status, is_type);
            }
        });

        // 条目点击
        binding.mRecyclerView.setOnItemClickListener((v, position) -> {
            ThemeBean.Data bean = mAdapter.getItemData(position);
            // Items of view type 3 open in the video player; all other items open the post's
            // detail page.
            if (mAdapter.getItemViewType(position) == 3) {
                //视频跳转
                PlayVideoActivity.start(context,""+bean.getId(),Constant.HTTP+bean.getVideoUrl());
            } else {
                //文字跳转
                SubjectDetailsActivity.start(context, "" + bean.getId());
            }
        });

        //下拉刷新
        binding.mRecyclerView.setOnRefreshListener(new ByRecyclerView.OnRefreshListener() {
            @Override public void onRefresh() {
                // Refresh reloads from the first page with the same filters; its results arrive
                // through the three RefreshTheme observers.
                viewmodel.RefreshTheme(userid, username, plateid, top, popular, status, is_type);
            }
        });

    }

    // 创建StatusLayout
    @Override public StatusLayout getStatusLayout() {
        // The loading, empty and error views of StatusAction are drawn into this layout.
        return binding.loadview;
    }

}
