/*
 * Loads one post by the id in its arguments and shows the author's avatar, nickname, time and
 * content. If the view model reports a post-state error, it shows the error and closes the host
 * screen.
 */
package com.rendalin.bbs.fragment.play;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.rendalin.bbs.app.AppFragment;
import com.rendalin.bbs.bean.SubjectDetailsBean;
import com.rendalin.bbs.databinding.FragmentVideoInfoBinding;
import com.rendalin.bbs.viewmodel.SubjectDetailsViewModel;

public class VideoInfoFragment extends AppFragment<FragmentVideoInfoBinding> {

    private SubjectDetailsViewModel remodel;
    private String id;

    public static VideoInfoFragment start(String postid) {
        VideoInfoFragment fragment = new VideoInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", postid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViewModel() {
        // Created with new rather than through ViewModelProvider, so this instance belongs only to
        // this fragment object.
        remodel = new SubjectDetailsViewModel();
    }

    @Override
    protected void lazyLoad() {
        id = getArguments().getString("id");
        // Only starts the request; the views are filled in later by the SubjectDetailsLiveData
        // observer.
        remodel.getData(id);

    }

    @Override
    protected void setEvents() {

        remodel.SubjectDetailsLiveData.observe(this, new Observer<SubjectDetailsBean.Data>() {
            @Override
            public void onChanged(SubjectDetailsBean.Data data) {
                // Glide loads the avatar asynchronously and crops it to a circle.
                Glide.with(context).load(data.getUsertx()).circleCrop().into(binding.ivAvatar);
                binding.commentItemUserName.setText(data.getNickname());
                binding.commentItemTime.setText(data.getCreatetime());
                binding.commentItemContent.setText(data.getContent());
            }
        });

        remodel.帖子状态异常.observe(this, s -> {
            showError(s);
            // Closes the activity that hosts this fragment, so the screen does not stay open after
            // the error.
            context.finish();
        });

    }

    @Override
    protected boolean isStatusBarDarkFont() {
        // Inverts the base class status bar font setting.
        return !super.isStatusBarDarkFont();
    }
}
