/*
 * The stand-in for the chat app's server (not served here): the forum's circles (lists, search, detail, join and
 * leave), their management by the owner (edit, members, admins with six permissions, transfer) and the audit of
 * pending posts by the owner or admins allowed to audit, with the notices these cause.
 */
package standin.chat;

import static standin.chat.ChatServer.m;
import static standin.chat.ChatServer.no;
import static standin.chat.ChatServer.ok;
import static standin.chat.ChatServer.page;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class ForumCircles {
    private ForumCircles() {
    }

    /** All circles, the most joined (then the most posted in) first. */
    static List<Object> recommended(Store st, Store.User me) {
        List<Store.Circle> all = new ArrayList<>(st.circles.values());
        all.sort(Comparator.comparingInt((Store.Circle c) -> -c.members.size())
                .thenComparingInt(c -> -ForumPosts.listed(st, p -> p.circleId == c.id, (a, b) -> 0).size()));
        return circles(st, all, me);
    }

    private static List<Object> circles(Store st, List<Store.Circle> list, Store.User me) {
        List<Object> out = new ArrayList<>();
        for (Store.Circle c : list) out.add(Json.circle(st, c, me));
        return out;
    }

    static Store.Circle circle(Store st, int id) {
        Store.Circle c = st.circles.get(id);
        if (c == null) throw no("圈子不存在");
        return c;
    }

    static void register(ChatServer s) {
        Store st = s.st;
        s.forum("recommendcircles", r -> recommended(st, r.me));
        s.forum("circles", r -> circles(st, page(new ArrayList<>(st.circles.values()), r), r.me));
        s.forum("searchcircles", r -> {
            String key = r.s("keyword").toLowerCase();
            List<Store.Circle> found = new ArrayList<>();
            for (Store.Circle c : st.circles.values()) {
                if (!key.isEmpty() && (c.name + "\n" + c.description + "\n" + c.intro).toLowerCase().contains(key)) found.add(c);
            }
            return circles(st, page(found, r), r.me);
        });
        s.forum("circledetail", r -> Json.circle(st, circle(st, r.i("id")), r.me));
        s.forum("join", r -> {
            Store.Circle c = circle(st, r.i("id"));
            if (c.members.containsKey(r.me.id)) throw no("你已经加入了该圈子");
            Store.Member mem = new Store.Member();
            mem.userId = r.me.id;
            c.members.put(r.me.id, mem);
            return ok("加入成功", m("is_joined", 1, "member_count", c.members.size()));
        });
        s.forum("leave", r -> {
            Store.Circle c = circle(st, r.i("id"));
            if (c.ownerId == r.me.id) throw no("圈主不能退出圈子");
            if (c.members.remove(r.me.id) == null) throw no("你还没有加入该圈子");
            return ok("已退出圈子", m("is_joined", 0, "member_count", c.members.size()));
        });
        s.forum("editcircle", r -> {
            Store.Circle c = owned(st, r.i("id"), r.me);
            if (r.s("name").isEmpty()) throw no("圈子名称不能为空");
            c.name = r.s("name");
            c.description = r.s("description");
            c.intro = r.s("intro");
            c.notice = r.s("notice");
            c.rules = r.s("rules");
            c.icon = r.s("icon");
            c.image = r.s("image");
            return ok("保存成功", Json.circle(st, c, r.me));
        });
        s.forum("circlemembers", r -> {
            Store.Circle c = circle(st, r.i("id"));
            String key = (r.s("keyword").isEmpty() ? r.s("search").isEmpty() ? r.s("q") : r.s("search") : r.s("keyword")).toLowerCase();
            List<Store.Member> found = new ArrayList<>();
            for (Store.Member mem : c.members.values()) {
                Store.User u = st.users.get(mem.userId);
                if ((u.username + "\n" + u.name).toLowerCase().contains(key)) found.add(mem);
            }
            found.sort(Comparator.comparingInt((Store.Member mem) -> mem.userId == c.ownerId ? 0 : mem.admin ? 1 : 2));
            List<Object> out = new ArrayList<>();
            for (Store.Member mem : page(found, r)) out.add(Json.member(st, c, mem, r.me));
            return out;
        });
        s.forum("setadmin", r -> {
            Store.Circle c = owned(st, r.i("circle_id"), r.me);
            Store.Member mem = member(c, r.i("user_id"));
            String where = "圈子《" + c.name + "》";
            if ("set".equals(r.s("action"))) {
                boolean was = mem.admin;
                mem.admin = true;
                for (int k = 0; k < Store.PERMS.length; k++) mem.perms[k] = r.i(Store.PERMS[k]) > 0 ? 1 : 0;
                st.notice(mem.userId, r.me, "admin", was ? "admin_update" : "admin_set", was ? "管理员权限变更" : "被设为圈子管理员",
                        was ? "你在" + where + "的管理员权限已变更" : "你被设为" + where + "的管理员").circleId = c.id;
                return ok("设置成功", Json.member(st, c, mem, r.me));
            }
            if (!"remove".equals(r.s("action"))) throw no("操作无效");
            if (!mem.admin) throw no("该用户不是管理员");
            mem.admin = false;
            mem.perms = new int[Store.PERMS.length];
            st.notice(mem.userId, r.me, "admin", "admin_remove", "管理员权限已取消", "你在" + where + "的管理员权限已取消").circleId = c.id;
            return ok("已取消管理员", Json.member(st, c, mem, r.me));
        });
        s.forum("transferowner", r -> {
            Store.Circle c = owned(st, r.i("circle_id"), r.me);
            Store.Member mem = member(c, r.i("user_id"));
            c.ownerId = mem.userId;
            mem.admin = false;
            mem.perms = new int[Store.PERMS.length];
            st.notice(mem.userId, r.me, "admin", "owner_transfer", "圈主转让", "圈子《" + c.name + "》的圈主已转让给你").circleId = c.id;
            return ok("转让成功", Json.circle(st, c, r.me));
        });
        s.forum("auditlist", r -> {
            int only = r.i("circle_id");
            if (only > 0 && st.perm(circle(st, only), r.me, Store.P_AUDIT) == 0) throw no("没有审核权限");
            List<Store.Post> pending = new ArrayList<>();
            for (Store.Post p : st.posts.values()) {
                if (!p.deleted && p.status == Store.PENDING && (only <= 0 || p.circleId == only)
                        && st.perm(st.circles.get(p.circleId), r.me, Store.P_AUDIT) == 1) pending.add(p);
            }
            return Json.posts(st, page(pending, r), r.me);
        });
        s.forum("auditpost", r -> {
            Store.Post p = st.post(r.i("id"));
            if (p == null || p.status != Store.PENDING) throw no("该帖子不在待审核状态");
            if (st.perm(st.circles.get(p.circleId), r.me, Store.P_AUDIT) == 0) throw no("没有审核权限");
            if ("pass".equals(r.s("action"))) {
                p.status = Store.NORMAL;
                st.postNotice(p.userId, r.me, "audit", "audit_pass", "帖子通过审核", "你的帖子《" + p.title + "》已通过审核", p);
                return ok("审核通过", m());
            }
            if (!"reject".equals(r.s("action"))) throw no("操作无效");
            p.status = Store.REJECTED;
            p.reason = r.s("reason");
            st.postNotice(p.userId, r.me, "audit", "audit_reject", "帖子被拒绝",
                    "你的帖子《" + p.title + "》未通过审核，原因：" + p.reason, p).reason = p.reason;
            return ok("已拒绝", m());
        });
        s.forum("admindeletepost", r -> {
            Store.Post p = st.post(r.i("id") > 0 ? r.i("id") : r.i("postId"));
            if (p == null) throw no("帖子不存在或已被删除");
            Store.Circle c = st.circles.get(p.circleId);
            if (st.perm(c, r.me, Store.P_DELETE) == 0 && (p.status != Store.PENDING || st.perm(c, r.me, Store.P_AUDIT) == 0)) {
                throw no("没有删除权限");
            }
            return ForumPosts.remove(st, p, r.me);
        });
    }

    private static Store.Circle owned(Store st, int id, Store.User me) {
        Store.Circle c = circle(st, id);
        if (c.ownerId != me.id) throw no("只有圈主可以管理圈子");
        return c;
    }

    private static Store.Member member(Store.Circle c, int userId) {
        Store.Member mem = c.members.get(userId);
        if (mem == null) throw no("该用户不是圈子成员");
        if (userId == c.ownerId) throw no("不能对圈主操作");
        return mem;
    }
}
