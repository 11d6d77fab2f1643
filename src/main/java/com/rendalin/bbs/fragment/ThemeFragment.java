/*
 * Lists posts of one type string, with paging and pull-to-refresh. lazyLoad reads the type, shows
 * loading and requests the first page. ThemeBean then carries each first-page or refreshed result,
 * AddThemeBean each further page, and NetWordState the failures of both. Refresh reuses the
 * first-page request, and the adapter is created on the first non-empty result and updated in
 * place after that.
 */
package com.rendalin.bbs.fragment;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.rendalin.bbs.R;
import com.rendalin.bbs.action.StatusAction;
import com.rendalin.bbs.activity.PlayVideoActivity;
import com.rendalin.bbs.activity.SubjectDetailsActivity;
import com.rendalin.bbs.adapter.ThemeAdapter;
import com.rendalin.bbs.app.AppFragment;
import com.rendalin.bbs.bean.ThemeBean;
import com.rendalin.bbs.constant.Constant;
import com.rendalin.bbs.databinding.FragmentHomeBinding;
import com.rendalin.bbs.utils.NetWordEnum;
import com.rendalin.bbs.viewmodel.ThemeViewModel;
import com.rendalin.bbs.widget.StatusLayout;

import me.jingbin.library.decoration.SpacesItemDecoration;

/**
 * 描述：论坛帖子类型fragment
 */
public class ThemeFragment extends AppFragment<FragmentHomeBinding> implements StatusAction {

    private ThemeViewModel viewmodel;
    private ThemeAdapter mAdapter;
    /**
     * Post type from the "type" argument, set in lazyLoad and reused by every load, refresh and
     * retry.
     */
    private String type;

    public static ThemeFragment start(String type) {
        ThemeFragment fragment = new ThemeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override protected void initViewModel() {
        viewmodel = new ViewModelProvider(this).get(ThemeViewModel.class);
    }

    @Override protected void lazyLoad() {
        type = getArguments().getString("type");
        showLoading();
        viewmodel.getPostList(type);
        //配置RecyclerView
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(context, 1).setNoShowDivider(1, 1)
                .setParam(R.color.grey, 10, 0, 0);
        binding.mRecyclerView.addItemDecoration(itemDecoration);
        //设置加载更多布局的底部高度
        binding.mRecyclerView.setLoadingMoreBottomHeight(50);
        //不满一屏时不触发加载更多
        binding.mRecyclerView.setNotFullScreenNoLoadMore();
    }

    @Override protected void setEvents() {

        // Refresh calls the same getPostList as the first load, so its result also lands in the
        // ThemeBean observer below.
        binding.mRecyclerView.setOnRefreshListener(() -> {
            viewmodel.getPostList(type);
        });
        binding.mRecyclerView.setOnLoadMoreListener(() -> {
            viewmodel.addPostList(type);
        });
        binding.mRecyclerView.setOnItemClickListener((view, i) -> {
            ThemeBean.Data bean = mAdapter.getItemData(i);
            if (mAdapter.getItemViewType(i) == 3) {
                //视频跳转
                PlayVideoActivity.start(context,""+bean.getId(),Constant.HTTP+bean.getVideoUrl());
            } else {
                //文字跳转
                SubjectDetailsActivity.start(context, "" + bean.getId());
            }});

        viewmodel.ThemeBean.observe(this, bean -> {
            // A null result, or one whose getMsg() is 0, is treated as empty and shows the empty
            // view.
            if (bean == null || bean.getMsg() == 0) {
                //数据为空
                showEmpty();
            } else {
                // The first non-empty result creates the adapter; later ones, such as refreshes,
                // replace its data through setNewData.
                if (mAdapter==null){
                    mAdapter = new ThemeAdapter(getActivity(), bean.getData());
                    binding.mRecyclerView.setAdapter(mAdapter);
                    showComplete();
                }else{
                    mAdapter.setNewData(bean.getData());
                    showComplete();
                }
            }
        });
        viewmodel.AddThemeBean.observe(this, bean -> {
            // An empty page ends paging; otherwise the page is appended and the footer is reset
            // for the next load.
            if (bean.getData().isEmpty() || bean.getData().size() == 0) {
                binding.mRecyclerView.loadMoreEnd();
            } else {
                mAdapter.addData(bean.getData());
                binding.mRecyclerView.loadMoreComplete();
            }
        });
        //网络错误
        viewmodel.NetWordState.observe(this, state -> {
            if (state == NetWordEnum.NetWord_Error) {
                // 网络错误
                showError(v -> {
                    showLoading();
                    viewmodel.getPostList(type);
                });
            } else if (state == NetWordEnum.NETWORD_ADD_ERROR) {
                // A failed page load only marks the load-more footer as failed, leaving the list
                // already shown intact.
                binding.mRecyclerView.loadMoreFail();
            }
        });
    }

    // 创建StatusLayout
    @Override public StatusLayout getStatusLayout() {
        return binding.loadview;
    }

}
