/*
 * The "mine" page: a user header with avatar, nickname and signature, plus rows for ranking,
 * feedback and settings. When logged in it loads the user's profile through MineViewModel, and a
 * code 200 reply fills the header. A non-200 reply or a network-error state shows an error view
 * whose retry reloads. Login success reloads the header, and logout resets it to the default
 * avatar and prompts. onResume reloads once whenever UserInfo's refresh flag is set.
 */
package com.rendalin.bbs.fragment;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.rendalin.bbs.R;
import com.rendalin.bbs.action.StatusAction;
import com.rendalin.bbs.activity.BrowserActivity;
import com.rendalin.bbs.activity.LoginActivity;
import com.rendalin.bbs.activity.PersonalDataActivity;
import com.rendalin.bbs.activity.RanKingActivity;
import com.rendalin.bbs.activity.SettingActivity;
import com.rendalin.bbs.app.AppFragment;
import com.rendalin.bbs.constant.Builds;
import com.rendalin.bbs.databinding.FragmentMineBinding;
import com.rendalin.bbs.utils.LiveDataBus;
import com.rendalin.bbs.utils.NetWordEnum;
import com.rendalin.bbs.utils.UserInfo;
import com.rendalin.bbs.viewmodel.MineViewModel;
import com.rendalin.bbs.widget.StatusLayout;

/**
 * 我的 Fragment
 */


public class MineFragment extends AppFragment<FragmentMineBinding> implements StatusAction {
    private MineViewModel remodel;


    @Override
    protected void initViewModel() {
        remodel = new ViewModelProvider(this).get(MineViewModel.class);
    }

    @Override
    protected void lazyLoad() {
        // Nothing is requested when logged out, so the header keeps whatever the layout shows.
        if (isLogin()) {
            showLoading();
            remodel.getUserInfo(UserInfo.getInstance().getId());
        }
    }

    @Override
    protected void setEvents() {
        binding.mUserInfo.setOnClickListener(view -> {
            // Tapping the header opens login when logged out, or the personal data page when
            // logged in.
            if (!isLogin()) {
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
            } else {
                PersonalDataActivity.start(context);
            }
        });

        //登陆后刷新
        LiveDataBus.getInstance().with(Builds.LoginSucceeded, Boolean.class)
                .observe(this, string -> {
                    showLoading();
                    remodel.getUserInfo(UserInfo.getInstance().getId());
                });

        //退出登陆后刷新
        LiveDataBus.getInstance().with(Builds.OutLogin, Boolean.class)
                .observe(this, string -> {
                    // showLoading followed directly by showComplete means the status layout ends
                    // in the complete state while the header is reset.
                    showLoading();
                    Glide.with(this).load(R.mipmap.ic_launcher)
                            .circleCrop().into(binding.mAvatarView);
                    binding.textNickName.setText("点我登录");
                    binding.textSignature.setText("登录更精彩");
                    showComplete();
                });


        remodel.getUserInfoLiveData().observe(this, bean -> {
            // Only code 200 fills the header and ends loading; other codes show the error view
            // with a retry.
            if (bean.getCode() == 200) {
                Glide.with(this).load(bean.getData().getUsertx())
                        .circleCrop().into(binding.mAvatarView);
                binding.textNickName.setText(bean.getData().getNickname());
                // A null or empty signature falls back to the placeholder text.
                if (bean.getData().getSignature() != null && !TextUtils.isEmpty(bean.getData().getSignature())) {
                    binding.textSignature.setText(bean.getData().getSignature());
                } else {
                    binding.textSignature.setText("这个人很懒没有留下签名");
                }
                showComplete();
            } else {
                showError(layout -> {
                    showLoading();
                    remodel.getUserInfo(UserInfo.getInstance().getId());
                });
            }
        });

        remodel.getNetWordState().observe(this, state -> {
            // A network failure shows the same error view with a retry, independently of the
            // reply-code check above.
            if (state == NetWordEnum.NetWord_Error) {
                showError(layout -> {
                    showLoading();
                    remodel.getUserInfo(UserInfo.getInstance().getId());
                });
            }
        });

        binding.sbSettingRanking.setOnClickListener(v -> startActivity(RanKingActivity.class));
        // Opens the feedback page in BrowserActivity.
        binding.sbSettingFeedback.setOnClickListener(v -> BrowserActivity.start(context,"https://support.qq.com/embed/phone/YOUR_PRODUCT_ID"));
        binding.sbSettingView.setOnClickListener(v -> startActivity(SettingActivity.class));

    }

    @Override
    public StatusLayout getStatusLayout() {
        return binding.loadview;
    }

    @Override
    public void onResume() {
        super.onResume();
       // The flag is cleared right after the request starts, so later resumes do not reload until
       // it is set again. No loading view is shown for this reload.
       if(UserInfo.getInstance().getIsRefreshData()){
           remodel.getUserInfo(UserInfo.getInstance().getId());
           UserInfo.getInstance().setIsRefreshData(false);
       }

    }
}
