/*
 * The stand-in for the chat app's server (not served here): the forum's people and accounts: profiles, user search,
 * follows and follow lists, notices (lists, counts per category, read marks), coins by recharge card, and the
 * decoration mall (buy, equip, take off).
 */
package standin.chat;

import static standin.chat.ChatServer.m;
import static standin.chat.ChatServer.no;
import static standin.chat.ChatServer.ok;
import static standin.chat.ChatServer.page;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class ForumAccount {
    /** The notice centre's category keys; "all" counts every unread notice. */
    private static final String[] KEYS = {"comment", "like", "favorite", "follow", "audit", "admin", "income", "system"};

    private ForumAccount() {
    }

    static void register(ChatServer s) {
        Store st = s.st;
        s.forum("/api/user/getProfileDetail", r -> {
            Store.User u = st.users.get(r.i("user_id"));
            if (u == null) u = st.users.get(r.i("username"));
            if (u == null) u = st.userByName(r.s("username"));
            if (u == null) throw no("用户不存在");
            return Json.profile(st, u, r.me);
        });
        s.forum("searchusers", r -> {
            String key = r.s("keyword").toLowerCase();
            List<Store.User> found = new ArrayList<>();
            for (Store.User u : st.users.values()) {
                if (!key.isEmpty() && (u.username + "\n" + u.name).toLowerCase().contains(key)) found.add(u);
            }
            return users(st, page(found, r), r.me);
        });
        s.forum("follow", r -> {
            int id = r.i("fillowed_user_id") > 0 ? r.i("fillowed_user_id") : r.i("followed_user_id");
            Store.User target = st.users.get(id);
            if (target == null) throw no("用户不存在");
            if (target.id == r.me.id) throw no("不能关注自己");
            boolean on = r.me.following.remove(id) == null;
            if (on) {
                r.me.following.put(id, st.next());
                st.notice(id, r.me, "follow", "follow", "关注了你", r.me.name + "关注了你");
            }
            return ok(on ? "关注成功" : "取消关注成功", m("is_followed", Json.flag(on), "followed_user_id", id,
                    "fans_count", Json.fans(st, target), "follow_count", target.following.size()));
        });
        s.forum("myfollowings", r -> {
            List<Store.User> list = new ArrayList<>();
            for (Integer id : r.me.following.keySet()) list.add(st.users.get(id));
            list.sort(Comparator.comparingInt(u -> -r.me.following.get(u.id)));
            return users(st, page(list, r), r.me);
        });
        s.forum("myfollowers", r -> {
            List<Store.User> list = new ArrayList<>();
            for (Store.User u : st.users.values()) {
                if (u.following.containsKey(r.me.id)) list.add(u);
            }
            list.sort(Comparator.comparingInt(u -> -u.following.get(r.me.id)));
            return users(st, page(list, r), r.me);
        });
        s.forum("notifies", r -> {
            String key = r.s("category").isEmpty() ? r.s("type") : r.s("category");
            List<Object> list = new ArrayList<>();
            for (Store.Notice n : mine(st, r.me)) {
                if (key.isEmpty() || key.equals(n.key)) list.add(Json.notice(st, n));
            }
            Map<String, Object> counts = counts(st, r.me);
            return m("list", page(list, r), "unread", counts.get("all"), "category_counts", counts);
        });
        s.forum("notifysummary", r -> {
            Map<String, Object> counts = counts(st, r.me);
            int comments = 0, replies = 0;
            List<Object> latest = new ArrayList<>();
            for (Store.Notice n : mine(st, r.me)) {
                if (!n.read && "comment".equals(n.action)) comments++;
                if (!n.read && "reply".equals(n.action)) replies++;
                if (latest.size() < r.i("latest_limit")) latest.add(Json.notice(st, n));
            }
            return m("unread_total", counts.get("all"), "like_count", counts.get("like"), "comment_count", comments,
                    "reply_count", replies, "favorite_count", counts.get("favorite"), "fans_count", counts.get("follow"),
                    "system_count", counts.get("system"), "audit_count", counts.get("audit"),
                    "category_counts", counts, "latest_items", latest);
        });
        s.forum("readnotify", r -> {
            int id = r.i("id");
            boolean found = false;
            for (Store.Notice n : mine(st, r.me)) {
                if (id == 0 || n.id == id) {
                    n.read = true;
                    found = true;
                }
            }
            if (id != 0 && !found) throw no("通知不存在");
            return ok(id == 0 ? "全部已读" : "已读", m("unread", counts(st, r.me).get("all")));
        });
        s.forum("rechargecard", r -> {
            if (r.s("card_no").isEmpty()) throw no("请输入卡密");
            int[] card = st.cards.get(r.s("card_no"));
            if (card == null) throw no("卡密无效");
            if (card[1] != 0) throw no("该卡密已被使用");
            card[1] = r.me.id;
            r.me.coins += card[0];
            return ok("充值成功", m("amount", card[0], "balance", r.me.coins));
        });
        s.forum("decorationlist", r -> {
            List<Object> list = new ArrayList<>();
            for (Store.Decoration d : st.decorations.values()) {
                if (r.s("type").isEmpty() || r.s("type").equals(d.type)) list.add(Json.decoration(st, d, r.me));
            }
            return m("coin_balance", r.me.coins, "list", list);
        });
        s.forum("buydecoration", r -> {
            Store.Decoration d = decoration(st, r);
            if (st.owned(r.me).containsKey(d.id)) throw no("你已拥有该装扮，可直接使用");
            ForumPosts.pay(st, r.me, 0, Math.max(0, d.price));
            r.me.owned.put(d.id, d.validityDays > 0 ? System.currentTimeMillis() + d.validityDays * 86400000L : 0L);
            r.me.equipped.put(d.type, d.id);
            return ok("购买成功", m("coin_balance", r.me.coins, "item", Json.decoration(st, d, r.me)));
        });
        s.forum("equipdecoration", r -> {
            Store.Decoration d = decoration(st, r);
            if (!st.owned(r.me).containsKey(d.id)) {
                if (d.price > 0) throw no("请先购买该装扮");
                r.me.owned.put(d.id, 0L);
            }
            r.me.equipped.put(d.type, d.id);
            return ok("已使用", m("coin_balance", r.me.coins, "item", Json.decoration(st, d, r.me)));
        });
        s.forum("unequipdecoration", r -> {
            st.owned(r.me);
            Integer id = r.me.equipped.remove(r.s("type"));
            if (id == null) throw no("当前没有使用该类装扮");
            return ok("已取消使用", m("coin_balance", r.me.coins, "item", Json.decoration(st, st.decorations.get(id), r.me)));
        });
    }

    private static List<Object> users(Store st, List<Store.User> list, Store.User me) {
        List<Object> out = new ArrayList<>();
        for (Store.User u : list) out.add(Json.user(st, u, me));
        return out;
    }

    /** The user's notices, newest first. */
    private static List<Store.Notice> mine(Store st, Store.User me) {
        List<Store.Notice> out = new ArrayList<>();
        for (Store.Notice n : st.notices) {
            if (n.userId == me.id) out.add(0, n);
        }
        return out;
    }

    /** Unread notices per category key, and under "all" in total. */
    private static Map<String, Object> counts(Store st, Store.User me) {
        Map<String, Object> counts = m("all", 0);
        for (String key : KEYS) counts.put(key, 0);
        for (Store.Notice n : mine(st, me)) {
            if (n.read) continue;
            counts.put("all", (Integer) counts.get("all") + 1);
            counts.put(n.key, (Integer) counts.get(n.key) + 1);
        }
        return counts;
    }

    private static Store.Decoration decoration(Store st, ChatServer.Req r) {
        Store.Decoration d = st.decorations.get(r.i("decoration_id"));
        if (d == null) throw no("装扮不存在");
        return d;
    }
}
