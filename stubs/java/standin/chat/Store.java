/*
 * The stand-in for the chat app's server (not served here): its state, held in memory. Nothing is seeded: users,
 * posts, comments, notices and coins come from requests; circles, banners, decorations, recharge cards and chat
 * backgrounds from the operator's calls (ChatServer).
 */
package standin.chat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.Request;

final class Store {
    /** Indexes into Member.perms, in the order of the setadmin form fields. */
    static final int P_AUDIT = 0, P_DELETE = 1, P_EDIT = 2, P_TOP = 3, P_HOT = 4, P_ELITE = 5;
    static final String[] PERMS = {"can_audit", "can_delete", "can_edit", "can_top", "can_hot", "can_elite"};
    /** Post.status */
    static final int PENDING = 0, NORMAL = 1, REJECTED = 2;

    static final class User {
        int id;
        String username, email, password, name, avatar = "", qqOpenid;
        int coins;
        long created = System.currentTimeMillis();
        final Set<String> tokens = new LinkedHashSet<>();
        /** Followed user id -> sequence number of the follow (orders the follow lists). */
        final Map<Integer, Integer> following = new HashMap<>();
        /** Post ids in the order they were favourited / last viewed. */
        final Set<Integer> favorites = new LinkedHashSet<>();
        final Set<Integer> history = new LinkedHashSet<>();
        /** Decoration id -> expiry in ms (0 = never). */
        final Map<Integer, Long> owned = new HashMap<>();
        /** Decoration type -> equipped decoration id. */
        final Map<String, Integer> equipped = new HashMap<>();
    }

    static final class Member {
        int userId;
        long joined = System.currentTimeMillis();
        boolean admin;
        int[] perms = new int[6];
    }

    static final class Circle {
        int id, ownerId;
        String name, description, intro = "", notice = "", rules = "", icon = "", image = "";
        boolean audit;
        long created = System.currentTimeMillis();
        final Map<Integer, Member> members = new LinkedHashMap<>();
    }

    static final class Post {
        int id, userId, circleId, status = NORMAL, commentVisible, rewardEnabled = 1, views;
        int postPrice, attachmentPrice, isTop, isHot, isElite, isGlobalTop;
        String title, content, images, videoUrl, videoCover, attachmentUrl, attachmentName, reason = "";
        long attachmentSize, created = System.currentTimeMillis(), updated = created;
        boolean deleted;
        final Set<Integer> likes = new LinkedHashSet<>(), favorites = new LinkedHashSet<>();
        final Set<Integer> unlocked = new LinkedHashSet<>(), attachmentUnlocked = new LinkedHashSet<>();
    }

    static final class Comment {
        int id, postId, pid, userId, replyUserId;
        String content;
        long created = System.currentTimeMillis();
        boolean deleted;
        final Set<Integer> likes = new LinkedHashSet<>();
    }

    static final class Notice {
        int id, userId, threadId, circleId, commentId, actorId;
        String key, action, title, summary, reason = "", amount = "", commentContent = "";
        boolean read;
        long created = System.currentTimeMillis();
    }

    static final class Reward {
        int id, postId, userId, amount;
        long created = System.currentTimeMillis();
    }

    static final class Decoration {
        int id, price, validityDays;
        String type, name, color;
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<Integer, Circle> circles = new LinkedHashMap<>();
    final Map<Integer, Post> posts = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final List<Notice> notices = new ArrayList<>();
    final List<Reward> rewards = new ArrayList<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    final Map<Integer, Decoration> decorations = new LinkedHashMap<>();
    final List<Map<String, Object>> banners = new ArrayList<>();
    final List<Map<String, Object>> chatBackgrounds = new ArrayList<>();
    /** Card code -> {coins, user id that used it (0 = unused)}. */
    final Map<String, int[]> cards = new HashMap<>();
    /** Served path -> file; upload slot number -> served path it will fill. */
    final Map<String, Request.Upload> files = new HashMap<>();
    final Map<Integer, String> uploadSlots = new HashMap<>();
    /** e-mail -> last code sent; "purpose:e-mail" -> code still valid. */
    final Map<String, String> outbox = new HashMap<>(), codes = new HashMap<>();
    boolean canModifyApiUrl;
    private int seq;

    int next() {
        return ++seq;
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
    }

    User userByName(String username) {
        for (User u : users.values()) {
            if (u.username.equals(username)) return u;
        }
        return null;
    }

    Post post(int id) {
        Post p = posts.get(id);
        return p == null || p.deleted ? null : p;
    }

    Comment comment(int id) {
        Comment c = comments.get(id);
        return c == null || c.deleted ? null : c;
    }

    /** One of the six permissions of u in circle c: the owner has all, an admin those granted. */
    int perm(Circle c, User u, int p) {
        if (c == null || u == null) return 0;
        if (c.ownerId == u.id) return 1;
        Member m = c.members.get(u.id);
        return m != null && m.admin ? m.perms[p] : 0;
    }

    /** Posts pending audit or rejected are seen by their author and by those who may audit the circle. */
    boolean canSee(Post p, User u) {
        if (p == null || p.deleted) return false;
        if (p.status == NORMAL) return true;
        return u != null && (u.id == p.userId || perm(circles.get(p.circleId), u, P_AUDIT) == 1);
    }

    boolean paidOpen(Post p, User u) {
        return p.postPrice <= 0 || u != null && (u.id == p.userId || p.unlocked.contains(u.id));
    }

    /** A post with comment_visible=1 shows its content to those who commented on it. */
    boolean commentOpen(Post p, User u) {
        if (p.commentVisible == 0 || u != null && u.id == p.userId) return true;
        if (u == null) return false;
        for (Comment c : comments.values()) {
            if (!c.deleted && c.postId == p.id && c.userId == u.id) return true;
        }
        return false;
    }

    boolean attachmentOpen(Post p, User u) {
        if (u != null && u.id == p.userId) return true;
        if (p.attachmentPrice > 0) return u != null && p.attachmentUnlocked.contains(u.id);
        return paidOpen(p, u) && commentOpen(p, u);
    }

    List<Comment> replies(Comment top) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (!c.deleted && c.pid == top.id) out.add(c);
        }
        return out;
    }

    int replyCount(Post p) {
        int n = 0;
        for (Comment c : comments.values()) {
            if (!c.deleted && c.postId == p.id) n++;
        }
        return n;
    }

    /** Live decoration ids of u (expired ones are dropped, and unequipped). */
    Map<Integer, Long> owned(User u) {
        long now = System.currentTimeMillis();
        for (Integer id : new ArrayList<>(u.owned.keySet())) {
            long until = u.owned.get(id);
            if (until > 0 && until < now) {
                u.owned.remove(id);
                u.equipped.values().remove(id);
            }
        }
        return u.owned;
    }

    /**
     * Files a notice for user `to` about what `actor` did; nothing is filed for one's own act. key is the notice
     * centre's category key (comment, like, favorite, follow, audit, admin, income, system).
     */
    Notice notice(int to, User actor, String key, String action, String title, String summary) {
        Notice n = new Notice();
        n.userId = to;
        n.actorId = actor == null ? 0 : actor.id;
        n.key = key;
        n.action = action;
        n.title = title;
        n.summary = summary;
        if (users.containsKey(to) && (actor == null || actor.id != to)) {
            n.id = next();
            notices.add(n);
        }
        return n;
    }

    Notice postNotice(int to, User actor, String key, String action, String title, String summary, Post p) {
        Notice n = notice(to, actor, key, action, title, summary);
        n.threadId = p.id;
        n.circleId = p.circleId;
        return n;
    }
}
