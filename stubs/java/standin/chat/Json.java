/*
 * The stand-in for the chat app's server (not served here): the JSON objects of the forum API (user, profile, circle,
 * member, post, comment, notice, decoration) as one viewer sees them, under the first key of each alias list the
 * forum client reads.
 */
package standin.chat;

import static standin.chat.ChatServer.m;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Json {
    private Json() {
    }

    static String avatar(Store.User u) {
        return u.avatar.isEmpty() ? "/v1/users/" + u.id + "/avatar" : u.avatar;
    }

    static int flag(boolean b) {
        return b ? 1 : 0;
    }

    static int fans(Store st, Store.User u) {
        int n = 0;
        for (Store.User other : st.users.values()) {
            if (other.following.containsKey(u.id)) n++;
        }
        return n;
    }

    static Map<String, Object> user(Store st, Store.User u, Store.User viewer) {
        int posts = 0;
        for (Store.Post p : st.posts.values()) {
            if (p.userId == u.id && !p.deleted && p.status == Store.NORMAL) posts++;
        }
        Map<String, Object> j = m("id", u.id, "uid", String.valueOf(u.id), "username", u.username, "nickname", u.name,
                "avatar", avatar(u), "follow_count", u.following.size(), "fans_count", fans(st, u), "post_count", posts,
                "is_followed", flag(viewer != null && viewer.following.containsKey(u.id)),
                "is_self", flag(viewer != null && viewer.id == u.id));
        Map<String, Object> current = m();
        for (Integer id : st.owned(u).keySet()) {
            Store.Decoration d = st.decorations.get(id);
            if (id.equals(u.equipped.get(d.type))) current.put(d.type, decoration(st, d, u));
        }
        if (!current.isEmpty()) j.put("current_decoration", current);
        return j;
    }

    /** The profile page: the user plus received likes and favourites, comments, join time; coins for oneself. */
    static Map<String, Object> profile(Store st, Store.User u, Store.User viewer) {
        Map<String, Object> j = user(st, u, viewer);
        int likes = 0, favorites = 0, comments = 0;
        for (Store.Post p : st.posts.values()) {
            if (p.userId == u.id && !p.deleted) {
                likes += p.likes.size();
                favorites += p.favorites.size();
            }
        }
        for (Store.Comment c : st.comments.values()) {
            if (c.userId == u.id && !c.deleted) comments++;
        }
        j.put("reply_count", comments);
        j.put("like_count", likes);
        j.put("favorite_count", favorites);
        j.put("join_time", Store.time(u.created));
        if (viewer != null && viewer.id == u.id) j.put("coin_balance", u.coins);
        return j;
    }

    static Map<String, Object> decoration(Store st, Store.Decoration d, Store.User owner) {
        Map<String, Object> j = m("id", d.id, "type", d.type, "name", d.name, "image", "/v1/decorations/" + d.id + ".png",
                "color", d.color, "price", d.price, "validity_days", d.validityDays);
        if (owner != null) {
            Long until = st.owned(owner).get(d.id);
            j.put("is_owned", flag(until != null));
            j.put("is_equipped", flag(Integer.valueOf(d.id).equals(owner.equipped.get(d.type))));
            if (until != null) {
                j.put("expire_time", until / 1000);
                j.put("expire_text", until == 0 ? "永久有效" : Store.time(until) + " 到期");
            }
        }
        return j;
    }

    static Map<String, Object> circle(Store st, Store.Circle c, Store.User viewer) {
        int threads = 0, replies = 0;
        for (Store.Post p : st.posts.values()) {
            if (p.circleId == c.id && !p.deleted && p.status == Store.NORMAL) {
                threads++;
                replies += st.replyCount(p);
            }
        }
        Store.Member mine = viewer == null ? null : c.members.get(viewer.id);
        Map<String, Object> j = m("id", c.id, "user_id", c.ownerId, "name", c.name, "icon", c.icon, "image", c.image,
                "description", c.description, "intro", c.intro, "notice", c.notice, "rules", c.rules,
                "thread_count", threads, "reply_count", replies, "member_count", c.members.size(),
                "is_joined", flag(mine != null), "is_owner", flag(viewer != null && viewer.id == c.ownerId),
                "is_admin", flag(mine != null && mine.admin), "need_audit", flag(c.audit),
                "createtime", Store.time(c.created));
        for (int k = 0; k < Store.PERMS.length; k++) j.put(Store.PERMS[k], st.perm(c, viewer, k));
        j.put("owner", user(st, st.users.get(c.ownerId), viewer));
        return j;
    }

    static Map<String, Object> member(Store st, Store.Circle c, Store.Member mem, Store.User viewer) {
        Store.User u = st.users.get(mem.userId);
        Map<String, Object> j = user(st, u, viewer);
        boolean owner = c.ownerId == u.id;
        j.put("is_owner", flag(owner));
        j.put("is_admin", flag(mem.admin));
        for (int k = 0; k < Store.PERMS.length; k++) j.put(Store.PERMS[k], st.perm(c, u, k));
        j.put("join_time", Store.time(mem.joined));
        j.put("role", owner ? "圈主" : mem.admin ? "管理员" : "成员");
        return j;
    }

    /**
     * A post as the viewer may see it: a paid post's content, pictures and video are withheld until it is unlocked
     * (a comment-to-view post's until the viewer commented), a paid attachment's URL until it is unlocked.
     */
    static Map<String, Object> post(Store st, Store.Post p, Store.User viewer) {
        boolean paid = st.paidOpen(p, viewer), commented = st.commentOpen(p, viewer), open = paid && commented;
        boolean attachment = st.attachmentOpen(p, viewer), author = viewer != null && viewer.id == p.userId;
        Store.Circle c = st.circles.get(p.circleId);
        int rewards = 0;
        List<Integer> rewarders = new ArrayList<>();
        for (Store.Reward r : st.rewards) {
            if (r.postId != p.id) continue;
            rewards++;
            if (!rewarders.contains(r.userId)) rewarders.add(r.userId);
        }
        Map<String, Object> j = m("id", p.id, "circle_id", p.circleId, "user_id", p.userId, "title", p.title,
                "content", open ? p.content : "", "images", open ? p.images : "",
                "video_url", open ? p.videoUrl : "", "video_cover", open ? p.videoCover : "",
                "attachment_url", attachment ? p.attachmentUrl : "", "attachment_name", p.attachmentName,
                "attachment_size", p.attachmentSize, "post_price", price(p.postPrice),
                "attachment_price", price(p.attachmentPrice), "paid_type", flag(p.postPrice > 0), "money_type", 0,
                "is_unlocked", flag(paid), "paid_unlocked", flag(paid), "comment_unlocked", flag(commented),
                "attachment_unlocked", flag(attachment), "comment_visible", p.commentVisible,
                "reward_enabled", p.rewardEnabled, "is_top", p.isTop, "is_global_top", p.isGlobalTop,
                "is_hot", p.isHot, "is_elite", p.isElite, "reply_count", st.replyCount(p), "view_count", p.views,
                "like_count", p.likes.size(), "favorite_count", p.favorites.size(), "reward_count", rewards,
                "reward_user_count", rewarders.size(), "is_liked", flag(viewer != null && p.likes.contains(viewer.id)),
                "is_favorited", flag(viewer != null && p.favorites.contains(viewer.id)),
                "is_followed", flag(viewer != null && viewer.following.containsKey(p.userId)),
                "status", p.status, "reason", p.reason,
                "createtime", Store.time(p.created), "updatetime", Store.time(p.updated),
                "can_delete", flag(author || st.perm(c, viewer, Store.P_DELETE) == 1),
                "can_edit", flag(author || st.perm(c, viewer, Store.P_EDIT) == 1),
                "can_top", st.perm(c, viewer, Store.P_TOP), "can_hot", st.perm(c, viewer, Store.P_HOT),
                "can_elite", st.perm(c, viewer, Store.P_ELITE), "can_global_top", 0);
        j.put("user", user(st, st.users.get(p.userId), viewer));
        j.put("circle", circle(st, c, viewer));
        return j;
    }

    static List<Object> posts(Store st, List<Store.Post> list, Store.User viewer) {
        List<Object> out = new ArrayList<>();
        for (Store.Post p : list) out.add(post(st, p, viewer));
        return out;
    }

    private static String price(int coins) {
        return coins > 0 ? String.valueOf(coins) : "";
    }

    /** Own comments, and any on one's post or in a circle one may delete in. */
    static boolean canDelete(Store st, Store.Comment c, Store.User viewer) {
        Store.Post p = st.posts.get(c.postId);
        return viewer != null && (c.userId == viewer.id || p.userId == viewer.id
                || st.perm(st.circles.get(p.circleId), viewer, Store.P_DELETE) == 1);
    }

    static Map<String, Object> comment(Store st, Store.Comment c, Store.User viewer, boolean withReplies) {
        Store.Post p = st.posts.get(c.postId);
        Map<String, Object> author = user(st, st.users.get(c.userId), viewer);
        author.put("is_author", flag(c.userId == p.userId));
        Map<String, Object> j = m("id", c.id, "pid", c.pid, "thread_id", c.postId, "user_id", c.userId,
                "content", c.content, "createtime", Store.time(c.created), "like_count", c.likes.size(),
                "is_liked", flag(viewer != null && c.likes.contains(viewer.id)),
                "can_delete", flag(canDelete(st, c, viewer)), "user", author);
        Store.User to = st.users.get(c.replyUserId);
        if (to != null) {
            j.put("reply_user_id", to.id);
            j.put("reply_user", user(st, to, viewer));
            j.put("reply_user_nickname", to.name);
        }
        if (withReplies) {
            List<Store.Comment> replies = st.replies(c);
            List<Object> first = new ArrayList<>();
            for (Store.Comment r : replies.subList(0, Math.min(3, replies.size()))) first.add(comment(st, r, viewer, false));
            j.put("reply_count", replies.size());
            j.put("replies", first);
        }
        return j;
    }

    static Map<String, Object> notice(Store st, Store.Notice n) {
        Store.User actor = st.users.get(n.actorId);
        Store.Post p = st.posts.get(n.threadId);
        Store.Circle c = st.circles.get(n.circleId);
        String category = "audit".equals(n.key) ? ("audit_pending".equals(n.action) ? "待处理" : "审核通知")
                : "admin".equals(n.key) ? "管理通知" : "income".equals(n.key) ? "收益通知"
                : "system".equals(n.key) ? "系统通知" : "互动通知";
        return m("id", n.id, "notify_id", n.id, "type", n.key, "category", category, "action", n.action,
                "title", n.title, "summary", n.summary, "content", n.summary, "thread_id", n.threadId,
                "circle_id", n.circleId, "comment_id", n.commentId, "actor_user_id", n.actorId,
                "actor", actor == null ? null : actor.name, "actor_uid", actor == null ? null : String.valueOf(actor.id),
                "actor_avatar", actor == null ? null : avatar(actor), "circle_name", c == null ? null : c.name,
                "thread_title", p == null ? null : p.title, "reason", n.reason, "amount", n.amount,
                "comment_content", n.commentContent, "is_read", flag(n.read), "createtime", Store.time(n.created));
    }
}
