/*
 * The feed page of the 关注 tab. lazyLoad shows a login prompt to logged-out users; otherwise it
 * shows loading and asks FollowViewModel for the first page. Separate LiveData channels then
 * deliver the first list, an empty first result, a refreshed list, an empty refresh, an appended
 * page and the end of paging, and each channel updates the list or the status layout. Tapping an
 * item opens either the video player or the post details, depending on its view type.
 */
package com.rendalin.bbs.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.rendalin.bbs.R;
import com.rendalin.bbs.action.StatusAction;
import com.rendalin.bbs.activity.PlayVideoActivity;
import com.rendalin.bbs.activity.SubjectDetailsActivity;
import com.rendalin.bbs.adapter.ThemeAdapter;
import com.rendalin.bbs.app.AppFragment;
import com.rendalin.bbs.bean.ThemeBean;
import com.rendalin.bbs.constant.Constant;
import com.rendalin.bbs.databinding.FragmentFollowBinding;
import com.rendalin.bbs.viewmodel.FollowViewModel;
import com.rendalin.bbs.widget.StatusLayout;

import me.jingbin.library.decoration.SpacesItemDecoration;

/*
* 关注
* */
public class FollowFragment extends AppFragment<FragmentFollowBinding> implements StatusAction {

    private FollowViewModel viewModel;
    private ThemeAdapter mAdapter;


    @Override
    protected void initViewModel() {
        viewModel = new ViewModelProvider(this).get(FollowViewModel.class);
    }

    @Override
    protected void lazyLoad() {
        if (isLogin()) {
            showLoading();
            viewModel.getFollowData();
        }else{
            // Logged-out users get the empty icon with the login message and no retry, and no
            // request is made.
            showLayout(R.drawable.status_empty_ic, R.string.status_layout_login, null);
        }

        // The list styling is applied on every lazyLoad, whatever the login state.
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(context, 1)
                .setNoShowDivider(1, 1).setParam(R.color.grey, 10, 0, 0);
        binding.mRecyclerView.addItemDecoration(itemDecoration);
        binding.mRecyclerView.setLoadingMoreBottomHeight(50);
        binding.mRecyclerView.setNotFullScreenNoLoadMore();
    }

    @Override
    protected void setEvents() {
        // The adapter is created on the first delivery; a later one (a retry) replaces its list and
        // turns pull-to-refresh on again. Refreshed lists arrive through RefresFollowData.
        viewModel.FollowData.observe(this, data -> {
            // The adapter is created on the first delivery; later deliveries, such as retries,
            // only replace its data. Pull-to-refresh is enabled only after a list has arrived.
            if (mAdapter == null) {
                mAdapter = new ThemeAdapter(context, data);
                binding.mRecyclerView.setAdapter(mAdapter);
            } else {
                mAdapter.setNewData(data);
            }
            binding.mRecyclerView.setRefreshEnabled(true);
            showComplete();
        });

        viewModel.FollowNUll.observe(this, aBoolean -> {
            // An empty first result shows the follow-empty view; its retry reloads from the start.
            showLayout(R.drawable.status_empty_ic, R.string.status_layout_follow, new StatusLayout.OnRetryListener() {
                @Override
                public void onRetry(StatusLayout layout) {
                    showLoading();
                    viewModel.getFollowData();
                }
            });
        });

        // A refresh replaces the whole list; the result of load-more is handled separately below.
        viewModel.RefresFollowData.observe(this, data -> mAdapter.setNewData(data));
        viewModel.RefreshFollowNUll.observe(this, aBoolean -> {
            showLayout(R.drawable.status_empty_ic, R.string.status_layout_follow, new StatusLayout.OnRetryListener() {
                @Override
                public void onRetry(StatusLayout layout) {
                    // Retrying after an empty refresh turns pull-to-refresh off until the next
                    // FollowData delivery turns it back on.
                    binding.mRecyclerView.setRefreshEnabled(false);
                    showLoading();
                    viewModel.getFollowData();
                }
            });
        });

        viewModel.AddThemeData.observe(this, data -> {
            // A loaded page is appended and the load-more footer is reset so that it can fire
            // again.
            mAdapter.addData(data);
            binding.mRecyclerView.loadMoreComplete();
        });

        // An empty page marks the end, and no further load-more is triggered.
        viewModel.AddFollowNUll.observe(this, aBoolean -> binding.mRecyclerView.loadMoreEnd());

        binding.mRecyclerView.setOnItemClickListener((v, position) -> {
            ThemeBean.Data bean = mAdapter.getItemData(position);
            // View type 3 opens the video player with the relative video path prefixed by
            // Constant.HTTP. Every other type opens the post details. The numeric id is passed as
            // a string.
            if (mAdapter.getItemViewType(position) == 3) {
                PlayVideoActivity.start(context, bean.getId() + "", Constant.HTTP + bean.getVideoUrl());
            } else {
                SubjectDetailsActivity.start(context, bean.getId() + "");
            }
        });

        binding.mRecyclerView.setOnRefreshListener(() -> viewModel.RefreshFollowData());

        binding.mRecyclerView.setOnLoadMoreListener(() -> viewModel.AddFollowData());

    }

    @Override
    public StatusLayout getStatusLayout() {
        return binding.loadview;
    }
}
