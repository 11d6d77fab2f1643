/*
 * Turns one forum notice into at most one screen launch. openTarget tests the routes in a fixed
 * order and starts the first that applies, passing ids and names through intent extras. start adds
 * the new-task flag whenever the caller's context is not an Activity. No state is kept, so each
 * call reads only the notice it is given.
 */
package com.chat.forum.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.chat.forum.activity.ForumCircleAuditActivity;
import com.chat.forum.activity.ForumCircleDetailActivity;
import com.chat.forum.activity.ForumPostDetailActivity;
import com.chat.forum.activity.ForumUserProfileActivity;
import com.chat.forum.model.ForumNotice;
import com.chat.forum.model.ForumUser;

/**
 * Opens what a notice is about, in the order of ForumNotice.hasPrimaryRoute: a pending audit or
 * report opens the circle's audit list, a live post its detail, else the circle, else (for a new
 * follower) the follower's profile.
 */
public class ForumNoticeNavigator {

    /**
     * Only static helpers, so no instance is ever made.
     */
    private ForumNoticeNavigator() {
    }

    /**
     * False when the notice leads nowhere.
     */
    public static boolean openTarget(Context context, ForumNotice notice) {
        // With nothing to read or nothing to start from, no screen opens and the caller gets
        // false.
        if (context == null || notice == null) {
            return false;
        }
        // A positive circle id is required, so an audit notice with circleId 0 falls through to
        // the later checks, and may open a post instead.
        if ((notice.isAuditTarget() || notice.isReportTarget()) && notice.circleId > 0) {
            start(context, new Intent(context, ForumCircleAuditActivity.class)
                    .putExtra(ForumCircleAuditActivity.EXTRA_CIRCLE_ID, notice.circleId)
                    .putExtra(ForumCircleAuditActivity.EXTRA_CIRCLE_NAME, notice.circleName));
            return true;
        }
        // A dead-post notice skips the post detail even when threadId is set. For example, such a
        // notice with circleId 7 opens circle 7.
        if (!notice.isDeadPostNotice() && notice.threadId > 0) {
            start(context, new Intent(context, ForumPostDetailActivity.class).putExtra("post_id", notice.threadId));
            return true;
        }
        if (notice.circleId > 0) {
            start(context, new Intent(context, ForumCircleDetailActivity.class)
                    .putExtra(ForumCircleDetailActivity.EXTRA_CIRCLE_ID, notice.circleId)
                    .putExtra(ForumCircleDetailActivity.EXTRA_CIRCLE_NAME, notice.circleName));
            return true;
        }
        // This is reached only when no id-based route matched. The profile is built from the actor
        // fields alone.
        if (notice.actorUserId > 0 && "follow".equals(notice.action)) {
            ForumUser user = new ForumUser();
            user.id = notice.actorUserId;
            user.uid = notice.actorUid;
            user.nickname = notice.actor;
            user.avatar = notice.actorAvatar;
            ForumUserProfileActivity.start(context, user);
            return true;
        }
        return false;
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from an application or service context without
        // FLAG_ACTIVITY_NEW_TASK makes the platform throw, so the flag is added there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
