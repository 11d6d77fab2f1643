/*
 * Notices screen with seven tabs. Each tab holds a NoticeFragment created with a type string, and
 * the title list and fragment list line up by index. The title bar's right button sends a request
 * to mark messages as read. On code 200 it shows success and posts ClaerMessageSize on LiveDataBus
 * so that observers elsewhere can update.
 */
package com.rendalin.bbs.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.rendalin.base.adapter.HomePagerAdapter;
import com.rendalin.bbs.app.AppActivity;
import com.rendalin.bbs.bean.JsonCallback;
import com.rendalin.bbs.constant.Builds;
import com.rendalin.bbs.constant.Constant;
import com.rendalin.bbs.databinding.ActivityNoticeBinding;
import com.rendalin.bbs.fragment.notice.NoticeFragment;
import com.rendalin.bbs.utils.GsonUtils;
import com.rendalin.bbs.utils.LiveDataBus;
import com.rendalin.bbs.utils.UserInfo;
import com.google.android.material.tabs.TabLayoutMediator;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends AppActivity<ActivityNoticeBinding> {

    public static void start( Context context){
        Intent intent=  new Intent(context,NoticeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initActivity() {

        List<String> titles=new ArrayList<>();
        titles.add("全部");
        titles.add("评论");
        titles.add("点赞");
        titles.add("签到");
        titles.add("购买");
        titles.add("卡密");
        titles.add("系统");

        List<Fragment> fragments=new ArrayList<>();
        // Index i of fragments pairs with index i of titles: 全部 with "null", 评论 with "2", 点赞 with
        // "1", 签到 with "3", 购买 with "4", 卡密 with "5" and 系统 with "0". Reordering one list without
        // the other mislabels the tabs.
        fragments.add(NoticeFragment.start("null"));
        fragments.add(NoticeFragment.start("2"));
        fragments.add(NoticeFragment.start("1"));
        fragments.add(NoticeFragment.start("3"));
        fragments.add(NoticeFragment.start("4"));
        fragments.add(NoticeFragment.start("5"));
        fragments.add(NoticeFragment.start("0"));

        HomePagerAdapter mAdapter = new HomePagerAdapter(getSupportFragmentManager(), getLifecycle(), fragments);// 给ViewPager2设置适配器
        binding.mViewPager.setAdapter(mAdapter);
        // With seven pages and a limit of seven, every notice page is kept alive once created.
        binding.mViewPager.setOffscreenPageLimit(fragments.size());

        // Each tab takes its text from titles at the same position, so both lists must stay the
        // same length as fragments.
        new TabLayoutMediator(binding.mTabLayout, binding.mViewPager, (tabs, position)
                ->tabs.setText(titles.get(position))).attach();
    }

    @Override
    protected void setEvents() {

    }

    /**
     * 清理消息
     * @param titleBar
     */
    @Override
    public void onRightClick(TitleBar titleBar) {
        super.onRightClick(titleBar);
        clearMessageSize();
    }

    /**
     * 清理消息数量
     */
    private void clearMessageSize( ){
        // The request identifies the user by the id from UserInfo.getInstance() and by the
        // username from the static UserInfo.info, along with the app id.
        OkGo.<String>post(Constant.HTTP+"/api/updatemsgstate")
                .params("appid" , Constant.APPID)
                .params("userid" , UserInfo.getInstance().getId())
                .params("username" , UserInfo.info.getUsername())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A parsed code other than 200 gives no feedback, and the bus event is
                        // sent only on success.
                        JsonCallback bean = GsonUtils.init().ParseJson(response.body() , JsonCallback.class);
                        if (bean.getCode()==200){
                            showSucces("清理成功");
                            LiveDataBus.getInstance().with(Builds.ClaerMessageSize,Boolean.class).setValue(true);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Only a failed request shows the network-error toast; a server-side
                        // refusal arrives in onSuccess.
                        super.onError(response);
                        toast("网络错误，清理失败");
                    }
                });
    }
}
