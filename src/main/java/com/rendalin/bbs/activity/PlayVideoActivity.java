/*
 * Plays a thread's video at the top of the screen, with two tabs below it, info and comments, both
 * built for the thread id from the intent. initActivity gives the VideoView the URL and a standard
 * controller and starts playback. The lifecycle overrides then resume, pause and release that same
 * player, and back presses go to the player first.
 */
package com.rendalin.bbs.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.rendalin.base.adapter.HomePagerAdapter;
import com.rendalin.bbs.app.AppActivity;
import com.rendalin.bbs.databinding.ActivityPlayVideoBinding;
import com.rendalin.bbs.fragment.play.VideoCommentFragment;
import com.rendalin.bbs.fragment.play.VideoInfoFragment;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;

public class PlayVideoActivity extends AppActivity<ActivityPlayVideoBinding> {
    //视频地址
    public static final String INTENT_KEY_URL = "inten_key_url";
    public static final String INTENT_KEY_ID = "intetnt_key_id";
    /**
     * Set in initActivity; each lifecycle override checks it for null before use.
     */
    private VideoView mVideoView;

    /**
     * @param url 视屏URL
     * @param id  主题帖子cid
     */
    public static void start(Context context, String id, String url) {
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra(INTENT_KEY_URL, url);
        intent.putExtra(INTENT_KEY_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initActivity() {
        String url = getIntent().getStringExtra(INTENT_KEY_URL);
        String id = getIntent().getStringExtra(INTENT_KEY_ID);
        mVideoView = binding.mVideoView;
        /***设置视频地址*/
        mVideoView.setUrl(url);
        StandardVideoController controller = new StandardVideoController(context);
        controller.addDefaultControlComponent("", false);
        mVideoView.setVideoController(controller);
        // Playback starts at once; later calls to onResume resume this same view.
        mVideoView.start();

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(VideoInfoFragment.start(id));
        fragments.add(VideoCommentFragment.start(id));
        //设置适配器
        HomePagerAdapter adapter = new HomePagerAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        binding.mViewPager.setAdapter(adapter);
        // An offscreen limit equal to the page count (2) keeps both fragments alive, so switching
        // tabs does not recreate them.
        binding.mViewPager.setOffscreenPageLimit(fragments.size());

        // Positions other than 0 and 1 get no text; with two fragments neither occurs.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(binding.mTabLayout, binding.mViewPager, (tab, pager) -> {
            if (pager == 0) {
                tab.setText("简介");
            } else if (pager == 1) {
                tab.setText("评论");
            }
        });
        tabLayoutMediator.attach();
    }


    @Override
    protected void setEvents() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView!=null){
            mVideoView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView!=null){
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView!=null){
            mVideoView.release();

        }
    }

    @Override
    public void onBackPressed() {
        // A true return means the player handled the back press itself, so the activity stays
        // open.
        if (mVideoView != null && mVideoView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Inverts the base class choice, so this screen uses the opposite status bar font colour to
     * the default.
     */
    @Override
    protected boolean isStatusBarDarkFont() {
        //返回 false - 表示白色，true - 表示黑色
        return !super.isStatusBarDarkFont();
    }
}
