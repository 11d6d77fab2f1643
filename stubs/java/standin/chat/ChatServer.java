/*
 * The stand-in for the chat app's server (not served here): the base API (log-in, register, password reset, QQ
 * log-in, app config, chat backgrounds, uploads; CHAT_BASE_API.md) and the forum API (/api/forum/*,
 * /api/user/getProfileDetail), on the JDK's HTTP server at 127.0.0.1, state in memory. Every answer comes from what
 * earlier requests stored; operator data (circles, banners, decorations, recharge cards, chat backgrounds, app
 * config, circle audit) is set by a test's own calls to the public methods below.
 */
package standin.chat;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import standin.Request;

public final class ChatServer {
    interface Handler {
        Object handle(Req r);
    }

    static final class Route {
        final boolean forum, login;
        final Handler h;

        Route(boolean forum, boolean login, Handler h) {
            this.forum = forum;
            this.login = login;
            this.h = h;
        }
    }

    /** A handler's answer with its own msg. */
    static final class Ok {
        final String msg;
        final Object data;

        Ok(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    /** A refused request: HTTP code and the reason shown to the user. */
    static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class Req {
        final String path, base;
        final Request q;
        Store.User me;

        Req(String path, String base, Request q) {
            this.path = path;
            this.base = base;
            this.q = q;
        }

        String s(String key) {
            String v = q.get(key);
            return v == null ? "" : v.trim();
        }

        int i(String key) {
            try {
                return Integer.parseInt(s(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        int page() {
            return Math.max(1, i("page"));
        }

        int size() {
            int n = i("pagesize");
            return n <= 0 ? 10 : Math.min(n, 200);
        }
    }

    static Refused no(String msg) {
        return new Refused(400, msg);
    }

    static Ok ok(String msg, Object data) {
        return new Ok(msg, data);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) {
            if (kv[k + 1] != null) map.put((String) kv[k], kv[k + 1]);
        }
        return map;
    }

    static <T> List<T> page(List<T> all, Req r) {
        int from = (r.page() - 1) * r.size();
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + r.size())));
    }

    final Store st = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http = Request.server("chat-standin");

    private ChatServer() {
        BaseApi.register(this);
        ForumPosts.register(this);
        ForumCircles.register(this);
        ForumAccount.register(this);
    }

    void base(String path, boolean login, Handler h) {
        routes.put(path, new Route(false, login, h));
    }

    void forum(String name, Handler h) {
        routes.put(name.startsWith("/") ? name : "/api/forum/" + name, new Route(true, true, h));
    }

    // ---- operator API (a test's own calls) ----

    /** Starts a new, empty server on 127.0.0.1 at an ephemeral port. */
    public static ChatServer start() {
        ChatServer s = new ChatServer();
        s.http.createContext("/", s::exchange);
        s.http.start();
        return s;
    }

    /** scheme://host:port, no trailing slash (the app's api_base_url). */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        ((ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** The last verification code sent to this e-mail (register or password reset), or null. */
    public String lastCode(String email) {
        synchronized (st) {
            return st.outbox.get(email);
        }
    }

    public int createCircle(String ownerUsername, String name, String description) {
        synchronized (st) {
            Store.User owner = st.userByName(ownerUsername);
            if (owner == null) throw new IllegalArgumentException("no user " + ownerUsername);
            Store.Circle c = new Store.Circle();
            c.id = st.next();
            c.ownerId = owner.id;
            c.name = name;
            c.description = description == null ? "" : description;
            Store.Member m = new Store.Member();
            m.userId = owner.id;
            c.members.put(owner.id, m);
            st.circles.put(c.id, c);
            return c.id;
        }
    }

    /** Whether new posts of the circle wait for audit (those of its owner and auditing admins do not). */
    public void setCircleAudit(int circleId, boolean on) {
        synchronized (st) {
            st.circles.get(circleId).audit = on;
        }
    }

    public int addBanner(String title, String image, String linkUrl, int threadId, int circleId) {
        synchronized (st) {
            int id = st.next();
            st.banners.add(m("id", id, "title", title, "image", image, "link_url", linkUrl,
                    "thread_id", threadId, "circle_id", circleId));
            return id;
        }
    }

    /** type: title, badge, avatar_frame or profile_bg; color #RRGGBB; validityDays <= 0: never expires. */
    public int addDecoration(String type, String name, String color, int price, int validityDays) {
        synchronized (st) {
            Store.Decoration d = new Store.Decoration();
            d.id = st.next();
            d.type = type;
            d.name = name;
            d.color = color;
            d.price = price;
            d.validityDays = validityDays;
            st.decorations.put(d.id, d);
            return d.id;
        }
    }

    /** A card code worth `coins`, redeemable once through rechargecard. */
    public void createRechargeCard(String code, int coins) {
        synchronized (st) {
            st.cards.put(code, new int[]{coins, 0});
        }
    }

    public void addChatBackground(String url, String cover, boolean isSvg, List<String> lightColors, List<String> darkColors) {
        synchronized (st) {
            st.chatBackgrounds.add(m("url", url, "cover", cover, "is_svg", isSvg ? 1 : 0, "is_blurred", 0,
                    "is_deleted", 0, "gradient_angle", 0,
                    "light_colors", lightColors == null ? Collections.emptyList() : lightColors,
                    "dark_colors", darkColors == null ? Collections.emptyList() : darkColors));
        }
    }

    public void setCanModifyApiUrl(boolean on) {
        synchronized (st) {
            st.canModifyApiUrl = on;
        }
    }

    /** Makes every token of the user stale (its next request that needs a log-in answers 401). */
    public void revokeTokens(String username) {
        synchronized (st) {
            Store.User u = st.userByName(username);
            if (u == null) return;
            for (String t : u.tokens) st.tokens.remove(t);
            u.tokens.clear();
        }
    }

    /** Pins a post to the home page's site-wide top section (no forum user has that right). */
    public void setGlobalTop(int postId, boolean on) {
        synchronized (st) {
            st.posts.get(postId).isGlobalTop = on ? 1 : 0;
        }
    }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) throws IOException {
        int code = 200;
        Object out;
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            Req r = new Req(ex.getRequestURI().getPath(), host == null ? url() : "http://" + host, new Request(ex));
            synchronized (st) {
                r.me = auth(ex.getRequestHeaders().getFirst("token"), ex.getRequestHeaders().getFirst("uid"));
                if ("GET".equals(ex.getRequestMethod()) || "HEAD".equals(ex.getRequestMethod())) {
                    out = BaseApi.serve(st, r);
                    if (out == null) throw new Refused(404, "文件不存在");
                } else {
                    out = call(r);
                }
            }
        } catch (Refused e) {
            code = e.code;
            out = m("code", e.code, "msg", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            out = m("code", 500, "msg", "服务器内部错误");
        }
        if (out instanceof Request.Upload) {
            Request.send(ex, code, ((Request.Upload) out).type, ((Request.Upload) out).data);
        } else {
            Request.sendJson(ex, code, out);
        }
    }

    private Map<String, Object> call(Req r) {
        Route route = routes.get(r.path);
        if (route == null && r.path.startsWith(BaseApi.UPLOAD)) route = routes.get(BaseApi.UPLOAD);
        if (route == null) throw new Refused(404, "接口不存在");
        if (route.login && r.me == null) throw new Refused(401, "请先登录");
        Object answer = route.h.handle(r);
        String msg = "成功";
        if (answer instanceof Ok) {
            msg = ((Ok) answer).msg;
            answer = ((Ok) answer).data;
        }
        return m(route.forum ? "status" : "code", 200, "msg", msg, "data", answer == null ? m() : answer);
    }

    /** The user of a valid token whose uid header (when sent) matches; null otherwise. */
    private Store.User auth(String token, String uid) {
        Integer id = token == null ? null : st.tokens.get(token);
        if (id == null || uid != null && !uid.isEmpty() && !uid.equals(String.valueOf(id))) return null;
        return st.users.get(id);
    }
}
