/*
 * Shows a paged list of notices of one type and keeps it in step with a MessageViewModel. lazyLoad
 * reads the type and asks for the first page, and setEvents wires the view model's LiveData to the
 * list. The first-page observer creates the adapter. The refresh and load-more observers then
 * replace or append its data and tell the list whether more pages exist. Pull-to-refresh,
 * load-more and the error retry all call back into the view model with the same stored type. A
 * LiveDataBus event keyed by Builds.ClaerMessageSize also triggers a refresh.
 */
package com.rendalin.bbs.fragment.notice;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.rendalin.bbs.action.StatusAction;
import com.rendalin.bbs.activity.SubjectDetailsActivity;
import com.rendalin.bbs.adapter.SystemNoticeAdapter;
import com.rendalin.bbs.app.AppFragment;
import com.rendalin.bbs.bean.NoticeBean;
import com.rendalin.bbs.constant.Builds;
import com.rendalin.bbs.databinding.FragmentSystemNoticeBinding;
import com.rendalin.bbs.utils.LiveDataBus;
import com.rendalin.bbs.viewmodel.MessageViewModel;
import com.rendalin.bbs.widget.StatusLayout;

import me.jingbin.library.ByRecyclerView;

public class NoticeFragment extends AppFragment<FragmentSystemNoticeBinding> implements StatusAction {
    private MessageViewModel remodel;
    private SystemNoticeAdapter mAdapter;
    /**
     * Key under which start stores the notice type and lazyLoad reads it back.
     */
    private static final String INTENT_KEY_TYPE = "INTENT_KEY_TYPE";
    private String type;


    /**
     * Keeps the type in the arguments Bundle rather than a field, so the framework restores it
     * when it recreates the fragment.
     */
    public static Fragment start(String type) {
        Fragment fragment = new NoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViewModel() {
        // Scoped to this fragment, so each NoticeFragment instance, for example one per type, gets
        // its own MessageViewModel.
        remodel= new ViewModelProvider(this).get(MessageViewModel.class);
    }

    @Override
    protected void lazyLoad() {
        // The refresh, load-more, retry and bus listeners all read this field later, so it must be
        // set before any of them fires.
        type = getArguments().getString(INTENT_KEY_TYPE);
        showLoading();
        remodel.获取系统通知(type);
        binding.mRecyclerView.setNotFullScreenNoLoadMore();
    }

    @Override
    protected void setEvents() {
        /**
         * 初始化系统通知数据
         */
        remodel.系统通知数据.observe(this,data->{
            // Each first-page result builds a new adapter. The refresh, load-more and item-click
            // code all use mAdapter, so they depend on this having run at least once.
            mAdapter = new SystemNoticeAdapter(data);
            binding.mRecyclerView.setAdapter(mAdapter);
            showComplete();
        });
        /**
         * 异常结局
         */
        remodel.获取系统通知异常.observe(this,s->toast(s));
        /**
         * 网络错误，点击重试
         */
        remodel.获取系统通知网络错误.observe(this,s->showError(listener->remodel.获取系统通知(type)));
        /**
         * 视图为空
         */
        remodel.系统通知空数据.observe(this,s->showEmpty());
        /**
         * 刷新
         */
        remodel.刷新系统通知数据.observe(this,data->mAdapter.setNewData(data));
        /**
         * 有更多数据可以加载
         */
        remodel.增加更多数据.observe(this,data->{
            // loadMoreComplete runs after the append so the list leaves its loading-footer state
            // and can request the next page.
            mAdapter.addData(data);
            binding.mRecyclerView.loadMoreComplete();
        });
        /**
         * 没有更多数据了
         */
        remodel.没有更多数据.observe(this,aBoolean ->  binding.mRecyclerView.loadMoreEnd());

        /**
         * 加载更多时网络错误
         */
        remodel.增加更多数据网络错误.observe(this,aBoolean ->  binding.mRecyclerView.loadMoreFail());

        // Refresh and load-more pass the stored type, so they always page through the same kind of
        // notice that lazyLoad loaded.
        binding.mRecyclerView.setOnRefreshListener(()->{
            remodel.刷新系统通知(type);
        });
        binding.mRecyclerView.setOnLoadMoreListener(()->{
            remodel.增加更多通知数据(type);
        });

        binding.mRecyclerView.setOnItemClickListener(new ByRecyclerView.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                NoticeBean.Data bean=mAdapter.getItemData(position);
                // Only types 1 and 2 open a detail screen; any other type shows a toast instead.
                // The post id is turned into a string by concatenation, so 42 becomes "42".
                if (bean.getType()==1 || bean.getType()==2){
                    SubjectDetailsActivity.start(context,bean.getPostid()+"");
                }else {
                    toast("此消息不支持查看");
                }

            }
        });

        LiveDataBus.getInstance().with(Builds.ClaerMessageSize, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // The mAdapter check skips the refresh until the first page has built an adapter,
                // because the refresh observer calls setNewData on it.
                if (aBoolean&&mAdapter!=null){
                    remodel.刷新系统通知(type);
                }
            }
        });

    }

    @NonNull
    @Override
    public StatusLayout getStatusLayout() {
        // The layout handed to StatusAction for the loading, empty, error and complete states.
        return binding.loadview;
    }


}
