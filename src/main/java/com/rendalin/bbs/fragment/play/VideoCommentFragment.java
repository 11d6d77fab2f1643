/*
 * Shows the comments of one item whose id arrives in the fragment arguments, and lets a logged-in
 * user add one. lazyLoad shows a loading state and asks SubjectDetailsViewModel for the comments.
 * The observers then show an empty view, attach the list, report a deleted item, or offer a retry
 * on network error. The submit button opens a CommentInputDialog, which reports back through
 * CommentSuccess or CommentError. CommentSuccess reloads the comment list.
 */
package com.rendalin.bbs.fragment.play;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.rendalin.bbs.action.StatusAction;
import com.rendalin.bbs.adapter.CommentAdapter;
import com.rendalin.bbs.app.AppFragment;
import com.rendalin.bbs.databinding.FragmentVideoCommentBinding;
import com.rendalin.bbs.dialog.CommentInputDialog;
import com.rendalin.bbs.utils.NetWordEnum;
import com.rendalin.bbs.viewmodel.SubjectDetailsViewModel;
import com.rendalin.bbs.widget.StatusLayout;
import com.lxj.xpopup.XPopup;

public class VideoCommentFragment extends AppFragment<FragmentVideoCommentBinding> implements StatusAction, CommentInputDialog.CallBack {

    private SubjectDetailsViewModel viewModel;
    private CommentAdapter mAdapter;
    private String id;

    public static VideoCommentFragment start(String id) {
        VideoCommentFragment fragment = new VideoCommentFragment();
        Bundle bundle = new Bundle();
        // The "id" key is read back in lazyLoad and again in the network-error retry.
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initViewModel() {
        // Scoped to this fragment, so the comment data is not shared with other fragments through
        // this provider.
        viewModel = new ViewModelProvider(this).get(SubjectDetailsViewModel.class);
    }

    @Override
    protected void lazyLoad() {
        showLoading();
        // id must be set here before the submit button is tapped, because the dialog is created
        // with it.
        id = getArguments().getString("id");
        viewModel.getComment(id);
    }

    @Override
    protected void setEvents() {
        viewModel.CommentLiveData.observe(this, data -> {
            // An empty list shows the empty state and returns early, leaving any existing adapter
            // untouched.
            if (data.isEmpty()) {
                showEmpty();
                return;
            }
            // Reuses the adapter built from the first non-empty list. CommentSuccess clears it so
            // that the next load builds a fresh one.
            if (mAdapter == null) {
                mAdapter = new CommentAdapter(data);
            }
            binding.mRecyclerView.setAdapter(mAdapter);
            showComplete();
        });
        viewModel.帖子状态异常.observe(this, s -> {
            showInfo("影视被删除了");
            // showComplete follows the message so the loading state set in lazyLoad does not stay
            // on screen.
            showComplete();
        });
        viewModel.NetWordState.observe(this, new Observer<NetWordEnum>() {
            @Override
            public void onChanged(NetWordEnum netWordEnum) {
                // Only NetWord_Error is handled; every other state is ignored. The retry reads the
                // id from the arguments again and repeats the loading step.
                if (netWordEnum.equals(NetWordEnum.NetWord_Error)) {
                    showError(listener -> {
                        //重新加载数据
                        showLoading();
                        id = getArguments().getString("id");
                        viewModel.getComment(id);
                    });
                }
            }
        });
        binding.tvFishPondSubmitComment.setOnClickListener(v -> {
            // Login is checked on every tap. The dialog receives the item id and this fragment as
            // its callback.
            if (isLogin()) {
                new XPopup.Builder(context).asCustom(new CommentInputDialog(context, id, this)).show();
            } else {
                showLoginDialog();
            }
        });
    }

    @Override
    public void CommentSuccess() {
        showSucces("评论成功");
        // A new adapter is built from the reloaded list, so the new comment shows.
        mAdapter = null;
        viewModel.getComment(id);
    }

    @Override
    public void CommentError() {
        // Only a message is shown; the list and adapter stay as they were.
        showError("评论失败,请检查网络");
    }

    @NonNull
    @Override
    public StatusLayout getStatusLayout() {
        return binding.loadview;
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        // Inverts the base class setting for this screen.
        return !super.isStatusBarDarkFont();
    }
}
