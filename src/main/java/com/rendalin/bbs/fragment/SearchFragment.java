/*
 * Searches posts by text and type and shows the results with the loading, empty and error states
 * of a StatusLayout. start stores the text and type in the arguments, and lazyLoad reads them,
 * shows loading and starts the search. The observers in setEvents then switch states as the view
 * model reports success, empty or network error. Pull-to-refresh and any non-empty text posted on
 * the LiveDataBus channel Builds.Search rerun the query; once an adapter exists, the list is
 * replaced in place.
 */
package com.rendalin.bbs.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.rendalin.bbs.R;
import com.rendalin.bbs.action.StatusAction;
import com.rendalin.bbs.activity.PlayVideoActivity;
import com.rendalin.bbs.activity.SubjectDetailsActivity;
import com.rendalin.bbs.adapter.ThemeAdapter;
import com.rendalin.bbs.app.AppFragment;
import com.rendalin.bbs.bean.ThemeBean;
import com.rendalin.bbs.constant.Builds;
import com.rendalin.bbs.constant.Constant;
import com.rendalin.bbs.databinding.FragmentSearchBinding;
import com.rendalin.bbs.utils.LiveDataBus;
import com.rendalin.bbs.viewmodel.SearchViewModel;
import com.rendalin.bbs.widget.StatusLayout;

import java.util.List;

import me.jingbin.library.ByRecyclerView;
import me.jingbin.library.decoration.SpacesItemDecoration;

/**
 * 描述：搜索Fragment
 */
public class SearchFragment extends AppFragment<FragmentSearchBinding> implements StatusAction {
    private SearchViewModel viewModel;
    private ThemeAdapter mAdapter;
    /**
     * Current search text; it starts as the "key" argument and is overwritten by each non-empty
     * text from the bus.
     */
    private String SearchText;
    private MutableLiveData<String> livedata;
    /**
     * Search type from the "type" argument, passed unchanged to every search and refresh.
     */
    private int type;

    /**
     * The bundle keys "key" and "type" must match the ones read back in lazyLoad.
     */
    public static Fragment start(String SearchText,int type) {
        SearchFragment fragment = new SearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", SearchText);
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override protected void initViewModel() {
        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
    }

    @Override protected void lazyLoad() {
        showLoading();
        SearchText = getArguments().getString("key");
        type = getArguments().getInt("type");
        viewModel.搜索帖子(SearchText,type);
        // Uses the same divider setup as the other post lists: grey with a size parameter of 10.
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(context, 1).setNoShowDivider(1, 1)
                .setParam(R.color.grey, 10, 0, 0);
        binding.mRecyclerView.addItemDecoration(itemDecoration);
    }

    @Override protected void setEvents() {
        viewModel.搜索成功数据.observe(this, (Observer<List<ThemeBean.Data>>) data -> {
            // The first result set creates the adapter; results from refreshes arrive through
            // 刷新成功数据 and go through setNewData instead.
            mAdapter = new ThemeAdapter(context, data);
            binding.mRecyclerView.setAdapter(mAdapter);
            showComplete();
        });

        viewModel.搜索数据为空.observe(this, new Observer<Boolean>() {
            @Override public void onChanged(Boolean aBoolean) {
                showEmpty();
            }
        });

        viewModel.搜索网络错误.observe(this, new Observer<Boolean>() {
            @Override public void onChanged(Boolean aBoolean) {
                // Retry shows loading again and repeats the search with the current text and type.
                showError(new StatusLayout.OnRetryListener() {
                    @Override public void onRetry(StatusLayout layout) {
                        showLoading();
                        viewModel.搜索帖子(SearchText,type);
                    }
                });
            }
        });

        viewModel.刷新成功数据.observe(this, new Observer<List<ThemeBean.Data>>() {
            @Override public void onChanged(List<ThemeBean.Data> data) {
                // Relies on mAdapter having been created by a 搜索成功数据 emission; a refresh swaps the
                // data but keeps the same adapter.
                mAdapter.setNewData(data);
                showComplete();
            }
        });

        // 条目点击
        binding.mRecyclerView.setOnItemClickListener((v, position) -> {
            // Items of view type 3 open as video, with the post's video URL prefixed by
            // Constant.HTTP; every other type opens the post's detail page.
            ThemeBean.Data bean = mAdapter.getItemData(position);
            if (mAdapter.getItemViewType(position) == 3) {
                //视频跳转
                PlayVideoActivity.start(context, "" + bean.getId(), Constant.HTTP + bean.getVideoUrl());
            } else {
                //文字跳转
                SubjectDetailsActivity.start(context, "" + bean.getId());
            }
        });

        //下拉刷新
        binding.mRecyclerView.setOnRefreshListener(new ByRecyclerView.OnRefreshListener() {
            @Override public void onRefresh() {
                // Uses the current SearchText, so after a bus update a pull-to-refresh searches
                // the new text.
                viewModel.刷新帖子(SearchText,type);
            }
        });

        livedata = LiveDataBus.getInstance().with(Builds.Search,String.class);
        // Empty or null texts from the bus are ignored and leave the current search as it is.
        livedata.observe(this, s -> {
            // The new text becomes SearchText, so retry and pull-to-refresh search it too.
            if (TextUtils.isEmpty(s)) return;
            SearchText = s;
            // Before any adapter exists, a full search runs, and its result creates the adapter.
            // Once the adapter exists, a refresh runs so that 刷新成功数据 replaces the list in place.
            if (mAdapter==null){
                showLoading();
                viewModel.搜索帖子(s,type);
            }
            if (mAdapter!=null){
                showLoading();
                viewModel.刷新帖子(s,type);
            }
        });

    }

    // 创建StatusLayout
    @Override public StatusLayout getStatusLayout() {
        // StatusAction draws its loading, empty and error views into this layout.
        return binding.loadview;
    }
}
