/*
 * The stand-in for the chat app's server (not served here): the forum's posts (feeds, circle lists, search, detail
 * with browse history, write, edit, delete, attributes), comments, likes, favourites, reports, paid unlocks and
 * rewards, with the notices these cause.
 */
package standin.chat;

import static standin.chat.ChatServer.m;
import static standin.chat.ChatServer.no;
import static standin.chat.ChatServer.ok;
import static standin.chat.ChatServer.page;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class ForumPosts {
    private ForumPosts() {
    }

    static void register(ChatServer s) {
        Store st = s.st;
        Comparator<Store.Post> latest = (a, b) -> b.id - a.id;
        Comparator<Store.Post> hot = Comparator.comparingInt((Store.Post p) -> -score(st, p)).thenComparing(latest);
        Comparator<Store.Post> recommend = Comparator.comparingInt((Store.Post p) -> -(p.isElite + p.isHot))
                .thenComparing(hot);
        Comparator<Store.Post> pinned = Comparator.comparingInt((Store.Post p) -> -p.isTop).thenComparing(latest);

        s.forum("home", r -> {
            Store.Circle c = st.circles.get(r.i("circle_id"));
            List<Store.Post> feed = "circle".equals(r.s("order")) && c != null ? listed(st, p -> p.circleId == c.id, latest)
                    : listed(st, p -> true, "recommend".equals(r.s("order")) ? recommend : latest);
            List<Object> banners = new ArrayList<>();
            for (Map<String, Object> b : st.banners) {
                Map<String, Object> banner = m();
                banner.putAll(b);
                Store.Circle bc = st.circles.get((Integer) b.get("circle_id"));
                if (bc != null) banner.put("circle_name", bc.name);
                banners.add(banner);
            }
            int unread = 0;
            for (Store.Notice n : st.notices) {
                if (n.userId == r.me.id && !n.read) unread++;
            }
            return m("banners", banners, "posts", Json.posts(st, page(feed, r), r.me),
                    "global_top_posts", Json.posts(st, listed(st, p -> p.isGlobalTop == 1, latest), r.me),
                    "circles", ForumCircles.recommended(st, r.me), "overview", m("unread_notify", unread));
        });
        s.forum("recommend", r -> Json.posts(st, page(listed(st, p -> true, recommend), r), r.me));
        s.forum("latest", r -> Json.posts(st, page(listed(st, p -> true, latest), r), r.me));
        s.forum("discover", r -> m("circles", ForumCircles.recommended(st, r.me).subList(0, Math.min(4, st.circles.size())),
                "hot_posts", Json.posts(st, page(listed(st, p -> p.isHot == 1, hot), r), r.me),
                "elite_posts", Json.posts(st, page(listed(st, p -> p.isElite == 1, latest), r), r.me),
                "video_posts", Json.posts(st, page(listed(st, p -> !p.videoUrl.isEmpty(), latest), r), r.me),
                "paid_posts", Json.posts(st, page(listed(st, ForumPosts::paid, latest), r), r.me)));
        s.forum("getpostlist", r -> {
            int circle = r.i("circle_id");
            Predicate<Store.Post> filter = p -> (circle <= 0 || p.circleId == circle)
                    && (!"1".equals(r.s("is_top")) || p.isTop == 1) && (!"1".equals(r.s("is_hot")) || p.isHot == 1)
                    && (!"1".equals(r.s("is_elite")) || p.isElite == 1)
                    && (!"1".equals(r.s("has_video")) || !p.videoUrl.isEmpty()) && (!"1".equals(r.s("is_paid")) || paid(p));
            String order = r.s("order");
            Comparator<Store.Post> by = "hot".equals(order) ? hot : "top".equals(order) ? pinned
                    : "latest".equals(order) || "elite".equals(order) || "createtime_desc".equals(r.s("sort")) ? latest
                    : recommend;
            return Json.posts(st, page(listed(st, filter, by), r), r.me);
        });
        s.forum("search", r -> {
            String key = r.s("keyword").toLowerCase();
            if (key.isEmpty()) return new ArrayList<>();
            return Json.posts(st, page(listed(st, p -> (p.title + "\n" + p.content).toLowerCase().contains(key), latest), r), r.me);
        });
        s.forum("userposts", r -> Json.posts(st, page(listed(st, p -> p.userId == r.i("user_id"), latest), r), r.me));
        s.forum("myposts", r -> {
            List<Store.Post> mine = new ArrayList<>();
            for (Store.Post p : st.posts.values()) {
                if (p.userId == r.me.id && !p.deleted) mine.add(p);
            }
            mine.sort(latest);
            return Json.posts(st, page(mine, r), r.me);
        });
        s.forum("myfavorites", r -> Json.posts(st, page(newestFirst(st, r.me.favorites, r.me), r), r.me));
        s.forum("history", r -> Json.posts(st, page(newestFirst(st, r.me.history, r.me), r), r.me));
        s.forum("getpostdetail", r -> {
            Store.Post p = visible(st, r.i("id"), r.me);
            p.views++;
            r.me.history.remove(p.id);
            r.me.history.add(p.id);
            return Json.post(st, p, r.me);
        });
        s.forum("addpost", r -> {
            Store.Circle c = st.circles.get(r.i("circle_id"));
            if (c == null) throw no("请选择圈子");
            Store.Post p = new Store.Post();
            p.userId = r.me.id;
            p.circleId = c.id;
            fill(r, p);
            p.id = st.next();
            st.posts.put(p.id, p);
            return ok(audit(st, p, r.me) ? "发布成功，等待审核" : "发布成功", m("id", p.id, "status", p.status));
        });
        s.forum("editpost", r -> {
            Store.Post p = visible(st, r.i("id"), r.me);
            if (p.userId != r.me.id && st.perm(st.circles.get(p.circleId), r.me, Store.P_EDIT) == 0) throw no("没有编辑权限");
            fill(r, p);
            p.updated = System.currentTimeMillis();
            return ok(audit(st, p, r.me) ? "修改成功，等待审核" : "修改成功", m("id", p.id, "status", p.status));
        });
        s.forum("deletepost", r -> {
            Store.Post p = visible(st, r.i("id"), r.me);
            if (p.userId != r.me.id && st.perm(st.circles.get(p.circleId), r.me, Store.P_DELETE) == 0) throw no("没有删除权限");
            return remove(st, p, r.me);
        });
        s.forum("setpostattr", r -> {
            Store.Post p = visible(st, r.i("id"), r.me);
            String field = r.s("field").replaceFirst("^is_", "");
            int perm = "top".equals(field) ? Store.P_TOP : "hot".equals(field) ? Store.P_HOT
                    : "elite".equals(field) ? Store.P_ELITE : -1;
            if (perm < 0 && !"global_top".equals(field)) throw no("不支持的属性");
            if (perm < 0 || st.perm(st.circles.get(p.circleId), r.me, perm) == 0) throw no("没有权限");
            int value = r.i("value") > 0 ? 1 : 0;
            if (perm == Store.P_TOP) p.isTop = value;
            if (perm == Store.P_HOT) p.isHot = value;
            if (perm == Store.P_ELITE) p.isElite = value;
            return ok("设置成功", m("field", "is_" + field, "value", value));
        });
        s.forum("like", r -> {
            Store.Post p = visible(st, r.i("thread_id"), r.me);
            boolean on = p.likes.add(r.me.id);
            if (!on) p.likes.remove(r.me.id);
            else st.postNotice(p.userId, r.me, "like", "like_post", "赞了你的帖子", r.me.name + "赞了你的帖子《" + p.title + "》", p);
            return ok(on ? "点赞成功" : "取消点赞成功", m("like", Json.flag(on), "like_count", p.likes.size()));
        });
        s.forum("favorite", r -> {
            Store.Post p = visible(st, r.i("thread_id"), r.me);
            boolean on = p.favorites.add(r.me.id);
            r.me.favorites.remove(p.id);
            if (on) {
                r.me.favorites.add(p.id);
                st.postNotice(p.userId, r.me, "favorite", "favorite", "收藏了你的帖子", r.me.name + "收藏了你的帖子《" + p.title + "》", p);
            } else {
                p.favorites.remove(r.me.id);
            }
            return ok(on ? "收藏成功" : "取消收藏成功", m("favorite", Json.flag(on), "favorite_count", p.favorites.size()));
        });
        s.forum("getcomments", r -> {
            Store.Post p = visible(st, r.i("thread_id"), r.me);
            List<Object> out = new ArrayList<>();
            for (Store.Comment c : page(topComments(st, p), r)) out.add(Json.comment(st, c, r.me, true));
            return out;
        });
        s.forum("getsubcomments", r -> {
            Store.Comment parent = st.comment(r.i("pid"));
            if (parent == null) throw no("评论不存在");
            List<Object> out = new ArrayList<>();
            for (Store.Comment c : page(st.replies(parent), r)) out.add(Json.comment(st, c, r.me, false));
            return out;
        });
        s.forum("addcomment", r -> {
            Store.Post p = visible(st, r.i("thread_id"), r.me);
            if (r.s("content").isEmpty()) throw no("请输入评论内容");
            Store.Comment c = new Store.Comment();
            c.postId = p.id;
            c.userId = r.me.id;
            c.content = r.s("content");
            Store.Comment parent = r.i("pid") > 0 ? st.comment(r.i("pid")) : null;
            if (r.i("pid") > 0 && (parent == null || parent.postId != p.id)) throw no("评论不存在");
            if (parent != null) {
                c.pid = parent.pid > 0 ? parent.pid : parent.id;
                c.replyUserId = st.users.containsKey(r.i("reply_user_id")) ? r.i("reply_user_id") : parent.userId;
            }
            c.id = st.next();
            st.comments.put(c.id, c);
            Store.Notice n = parent == null
                    ? st.postNotice(p.userId, r.me, "comment", "comment", "评论了你的帖子", "评论了你的帖子《" + p.title + "》：" + c.content, p)
                    : st.postNotice(c.replyUserId, r.me, "comment", "reply", "回复了你的评论", "回复了你的评论：" + c.content, p);
            n.commentId = c.id;
            n.commentContent = c.content;
            return ok("评论成功", Json.comment(st, c, r.me, parent == null));
        });
        s.forum("likecomment", r -> {
            Store.Comment c = st.comment(r.i("comment_id"));
            if (c == null) throw no("评论不存在");
            boolean on = c.likes.add(r.me.id);
            if (!on) {
                c.likes.remove(r.me.id);
            } else {
                Store.Post p = st.posts.get(c.postId);
                st.postNotice(c.userId, r.me, "like", "like_comment", "赞了你的评论", r.me.name + "赞了你的评论：" + c.content, p).commentId = c.id;
            }
            return ok(on ? "点赞成功" : "取消点赞成功", m("like", Json.flag(on), "like_count", c.likes.size()));
        });
        s.forum("deletecomment", r -> {
            Store.Comment c = st.comment(r.i("id"));
            if (c == null) throw no("评论不存在");
            if (!Json.canDelete(st, c, r.me)) throw no("没有删除权限");
            c.deleted = true;
            for (Store.Comment reply : st.replies(c)) reply.deleted = true;
            return ok("删除成功", m());
        });
        s.forum("report", r -> {
            if (!"thread".equals(r.s("type")) || st.post(r.i("target_id")) == null) throw no("举报对象不存在");
            if (r.s("reason").isEmpty()) throw no("请填写举报原因");
            st.reports.add(m("id", st.next(), "user_id", r.me.id, "type", r.s("type"), "target_id", r.i("target_id"),
                    "reason", r.s("reason"), "createtime", Store.time(System.currentTimeMillis())));
            return ok("举报成功", m());
        });
        s.forum("unlockpost", r -> unlock(st, r, false));
        s.forum("unlockattachment", r -> unlock(st, r, true));
        s.forum("reward", r -> {
            Store.Post p = visible(st, r.i("thread_id"), r.me);
            int amount = r.i("amount");
            coinsOnly(r);
            if (amount <= 0) throw no("打赏金额不正确");
            if (p.userId == r.me.id) throw no("不能打赏自己的帖子");
            if (p.rewardEnabled == 0) throw no("该帖子未开启打赏");
            pay(st, r.me, p.userId, amount);
            Store.Reward w = new Store.Reward();
            w.id = st.next();
            w.postId = p.id;
            w.userId = r.me.id;
            w.amount = amount;
            st.rewards.add(w);
            st.postNotice(p.userId, r.me, "income", "reward", "有人打赏了你的帖子",
                    r.me.name + "打赏了你的帖子《" + p.title + "》，金币入账 " + amount, p).amount = String.valueOf(amount);
            return ok("打赏成功", m("balance", r.me.coins));
        });
        s.forum("rewardlist", r -> {
            Store.Post p = visible(st, r.i("thread_id"), r.me);
            List<Object> rows = new ArrayList<>();
            for (Store.Reward w : st.rewards) {
                if (w.postId == p.id) {
                    rows.add(0, m("id", w.id, "amount", w.amount, "createtime", Store.time(w.created),
                            "user", Json.user(st, st.users.get(w.userId), r.me)));
                }
            }
            return page(rows, r);
        });
    }

    /** Deletes the post; its author is told when someone else did it. */
    static Object remove(Store st, Store.Post p, Store.User me) {
        p.deleted = true;
        st.postNotice(p.userId, me, "audit", "delete_post", "帖子被删除", "你的帖子《" + p.title + "》被管理员删除", p);
        return ok("删除成功", m());
    }

    static int score(Store st, Store.Post p) {
        return p.likes.size() * 3 + st.replyCount(p) * 2 + p.favorites.size() * 2 + p.views;
    }

    private static boolean paid(Store.Post p) {
        return p.postPrice > 0 || p.attachmentPrice > 0;
    }

    /** Posts shown in public lists: not deleted, not waiting for or refused in audit. */
    static List<Store.Post> listed(Store st, Predicate<Store.Post> filter, Comparator<Store.Post> order) {
        List<Store.Post> out = new ArrayList<>();
        for (Store.Post p : st.posts.values()) {
            if (!p.deleted && p.status == Store.NORMAL && filter.test(p)) out.add(p);
        }
        out.sort(order);
        return out;
    }

    private static List<Store.Post> newestFirst(Store st, Iterable<Integer> ids, Store.User me) {
        List<Store.Post> out = new ArrayList<>();
        for (Integer id : ids) {
            Store.Post p = st.posts.get(id);
            if (st.canSee(p, me)) out.add(p);
        }
        Collections.reverse(out);
        return out;
    }

    static Store.Post visible(Store st, int id, Store.User me) {
        Store.Post p = st.posts.get(id);
        if (!st.canSee(p, me)) throw no("帖子不存在或已被删除");
        return p;
    }

    private static List<Store.Comment> topComments(Store st, Store.Post p) {
        List<Store.Comment> out = new ArrayList<>();
        for (Store.Comment c : st.comments.values()) {
            if (!c.deleted && c.postId == p.id && c.pid == 0) out.add(0, c);
        }
        return out;
    }

    /** The fields addpost and editpost share. */
    private static void fill(ChatServer.Req r, Store.Post p) {
        if (r.s("title").isEmpty()) throw no("请输入标题");
        if (r.s("content").isEmpty()) throw no("请输入内容");
        coinsOnly(r);
        int price = price(r, "post_price"), attachmentPrice = price(r, "attachment_price");
        if (attachmentPrice > 0 && r.s("attachment_url").isEmpty()) throw no("付费附件需要先上传附件");
        p.title = r.s("title");
        p.content = r.s("content");
        p.images = r.s("images");
        p.videoUrl = r.s("video_url");
        p.videoCover = r.s("video_cover");
        p.attachmentUrl = r.s("attachment_url");
        p.attachmentName = r.s("attachment_name");
        try {
            p.attachmentSize = Math.max(0, Long.parseLong(r.s("attachment_size")));
        } catch (NumberFormatException e) {
            p.attachmentSize = 0;
        }
        p.postPrice = price;
        p.attachmentPrice = attachmentPrice;
        p.commentVisible = r.i("comment_visible") > 0 ? 1 : 0;
        p.rewardEnabled = "0".equals(r.s("reward_enabled")) ? 0 : 1;
    }

    private static int price(ChatServer.Req r, String key) {
        if (r.s(key).isEmpty()) return 0;
        int n = r.i(key);
        if (n <= 0) throw no("价格必须是正整数");
        return n;
    }

    private static void coinsOnly(ChatServer.Req r) {
        if (!r.s("money_type").isEmpty() && !"0".equals(r.s("money_type"))) throw no("只支持金币支付");
    }

    /**
     * In a circle that requires audit, a post by anyone who may not audit there waits (again, after an edit); those
     * who may audit get a notice. True when the post waits.
     */
    private static boolean audit(Store st, Store.Post p, Store.User me) {
        Store.Circle c = st.circles.get(p.circleId);
        p.status = c.audit && st.perm(c, me, Store.P_AUDIT) == 0 ? Store.PENDING : Store.NORMAL;
        if (p.status == Store.NORMAL) return false;
        for (Store.Member mem : c.members.values()) {
            if (st.perm(c, st.users.get(mem.userId), Store.P_AUDIT) == 1) {
                st.postNotice(mem.userId, me, "audit", "audit_pending", "新帖子待审核",
                        me.name + "在圈子《" + c.name + "》发布的帖子《" + p.title + "》待审核", p);
            }
        }
        return true;
    }

    /** Moves coins from the payer to the earner, or refuses when the payer has too few. */
    static void pay(Store st, Store.User payer, int earnerId, int amount) {
        if (payer.coins < amount) throw no("金币不足，请先充值");
        payer.coins -= amount;
        Store.User earner = st.users.get(earnerId);
        if (earner != null) earner.coins += amount;
    }

    private static Object unlock(Store st, ChatServer.Req r, boolean attachment) {
        Store.Post p = visible(st, r.i("thread_id"), r.me);
        coinsOnly(r);
        int price = attachment ? p.attachmentPrice : p.postPrice;
        if (price <= 0) throw no(attachment ? "该附件无需解锁" : "该帖子无需解锁");
        if (attachment ? st.attachmentOpen(p, r.me) : st.paidOpen(p, r.me)) {
            return ok("已解锁", m("balance", r.me.coins));
        }
        pay(st, r.me, p.userId, price);
        (attachment ? p.attachmentUnlocked : p.unlocked).add(r.me.id);
        String what = attachment ? "购买了你的帖子附件《" : "购买了你的付费帖子《";
        st.postNotice(p.userId, r.me, "income", attachment ? "purchase_attachment" : "purchase_post",
                attachment ? "有人购买了你的附件" : "有人购买了你的付费帖子",
                r.me.name + what + p.title + "》，金币入账 " + price, p).amount = String.valueOf(price);
        return ok("解锁成功", m("balance", r.me.coins));
    }
}
