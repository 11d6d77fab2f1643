/*
 * Runs as an unbound background service that checks for new messages about every ten seconds while
 * the user is logged in. A thread started in onCreate calls getMessagesize, which posts to the
 * message-list API and parses the reply into a NoticeBean. When the count is positive,
 * System_notification posts one notification per message, plays a sound when the count is first
 * seen or grows, and publishes the count on LiveDataBus. onDestroy interrupts the thread to stop
 * polling.
 */
package com.rendalin.bbs.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.blankj.molihuan.utilcode.util.NotificationUtils;
import com.blankj.molihuan.utilcode.util.Utils;
import com.rendalin.base.utils.MediaPlayerUtils;
import com.rendalin.bbs.R;
import com.rendalin.bbs.activity.NoticeActivity;
import com.rendalin.bbs.bean.NoticeBean;
import com.rendalin.bbs.constant.Builds;
import com.rendalin.bbs.constant.Constant;
import com.rendalin.bbs.utils.LiveDataBus;
import com.rendalin.bbs.utils.UserInfo;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class NoticeService extends Service {
    private Thread mThread;
    /**
     * Message count that last played the sound; 0 means none yet. For counts of 3, 3, 5 and 2, the
     * sound plays on the first 3 and on 5, and the value stays 5 after 2.
     */
    private int mMagSize = 0;
    private boolean mPlayMusic = false;
    private MediaPlayerUtils mMediaPlayerUtils;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // One player is created per service instance, loaded with the msg.mp3 asset and reused for
        // every alert.
        mMediaPlayerUtils = new MediaPlayerUtils();
        mMediaPlayerUtils.setAssetsName(this, "msg.mp3");
        // The loop ends when the thread is interrupted. Any other exception is logged and
        // polling continues.
        mThread = new Thread(() -> {
            while (true) {
                try {
                    if (UserInfo.getInstance().isLogin()) {
                        // The request is asynchronous, so the loop does not wait for the reply
                        // before it sleeps.
                        getMessagesize();
                    } else {
                        Log.d("NoticeService", "你已经退出登陆");
                    }
                    // An interrupt that arrives while a request is starting leaves the flag set,
                    // so this sleep throws at once and the loop ends.
                    Thread.sleep(10000L);
                } catch (InterruptedException e) {
                    break;
                } catch (Exception e) {
                    Log.d("NoticeService", "e");
                }
            }

        });
        mThread.start();
    }

    @Override
    public void onDestroy() {
        // Interrupting the thread makes the sleep throw InterruptedException, which breaks the
        // polling loop.
        mThread.interrupt();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    public void getMessagesize() {
        OkGo.<String>post(Constant.HTTP + "/api/getmessagelist")
                .params("appid", Constant.APPID)
                .params("userid", UserInfo.getInstance().getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("NoticeService", response.body());
                        Gson gson = GsonFactory.getSingletonGson();
                        // msg in the reply is the message count, and data holds the messages
                        // themselves.
                        NoticeBean bean = gson.fromJson(response.body(), NoticeBean.class);
                        // A count of zero skips notifications and also leaves the LiveDataBus
                        // count unpublished.
                        if (bean.getMsg() > 0) {
                            System_notification(bean);
                        }
                    }
                });
    }

    public void System_notification(NoticeBean bean) {
        if (NotificationUtils.areNotificationsEnabled() && UserInfo.getInstance().getNoticeState()) {
            // Reads data entries 0 to msg-1, so the list must hold at least msg items.
            // Notification ids repeat per index, so each poll replaces the earlier notifications
            // with ids 0, 1, 2 and so on.
            for (int i = 0; i < bean.getMsg(); i++) {
                final String title = bean.getData().get(i).getTitle();
                final String content = bean.getData().get(i).getContent();
                NotificationUtils.notify(i, new Utils.Consumer<NotificationCompat.Builder>() {
                    @Override
                    public void accept(NotificationCompat.Builder builder) {
                        Send_notification(builder, title, content);
                    }
                });
            }
            // The sound plays only on the first positive count or when the count rises above the
            // stored one, and only if the user has enabled notification sound.
            if (mMagSize == 0) {
                if (UserInfo.getInstance().getNoticeMusicState()) {
                    mMediaPlayerUtils.start();
                }
                mMagSize = bean.getMsg();
            } else if (bean.getMsg() > mMagSize) {
                if (UserInfo.getInstance().getNoticeMusicState()) {
                    mMediaPlayerUtils.start();
                }
                mMagSize = bean.getMsg();
            }

        } else {
            Log.d("NoticeService", "系统通知已关闭");
        }

        // Published even when notifications are disabled, so observers of Builds.sMessageSize
        // still get the current count.
        LiveDataBus.getInstance().with(Builds.sMessageSize, int.class).setValue(bean.getMsg());

    }


    public void Send_notification(NotificationCompat.Builder builder, String title, String content) {
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setWhen(System.currentTimeMillis());
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));
        Intent nofityIntent = new Intent(this, NoticeActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT means all these notifications share one
        // PendingIntent that opens NoticeActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, nofityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        builder.build();
    }


}
