/*
 * Stand-in for the BBS's server (not served here): a small working replacement on the JDK's HTTP server, state in
 * memory, listening on 127.0.0.1. It answers POST /api/<Name> (see Api) and serves back by GET what was uploaded
 * (/files/...) and a post's share page (/post/<id>). It starts empty: users and posts come through the API; what no
 * client call can create (sections, moderators, flags, money, system notices, the offered update) is set
 * by the operator through the methods below.
 */
package standin.bbs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import standin.Request;

public final class BbsServer {
    private final HttpServer http = Request.server("bbs-standin");
    private final Api api = new Api(url());

    private BbsServer() {
        http.createContext("/api/", this::serveApi);
        http.createContext("/files/", this::serveFile);
        http.createContext("/post/", this::servePost);
        http.start();
    }

    /** Starts a server on an ephemeral port of 127.0.0.1. */
    public static BbsServer start() {
        return new BbsServer();
    }

    /** The base URL, e.g. http://127.0.0.1:40123 (no trailing slash), for Constant.HTTP. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        ((ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** The last code mailed to this address (by sendRegcode or GetPasswordCode), or null. */
    public String lastMailCode(String email) {
        synchronized (api) {
            for (int i = api.outbox.size() - 1; i >= 0; i--) {
                if (api.outbox.get(i)[0].equalsIgnoreCase(email)) {
                    return api.outbox.get(i)[1];
                }
            }
            return null;
        }
    }

    /** Adds a section; iconUrl is absolute, or a path on this server. Returns its id. */
    public int addSection(String name, String iconUrl, String desc) {
        synchronized (api) {
            Api.Section s = new Api.Section();
            s.id = api.nextId();
            s.name = name;
            s.icon = api.abs(iconUrl);
            s.desc = desc;
            s.createTime = Api.now();
            api.sections.put(s.id, s);
            return s.id;
        }
    }

    public void addModerator(int sectionId, String username) {
        synchronized (api) {
            need(api.sections.get(sectionId), "section " + sectionId).moderators.add(user(username).id);
        }
    }

    public void setTop(int postId, boolean top) {
        synchronized (api) {
            need(api.posts.get(postId), "post " + postId).top = top ? 1 : 0;
        }
    }

    public void setPopular(int postId, boolean popular) {
        synchronized (api) {
            need(api.posts.get(postId), "post " + postId).popular = popular ? 1 : 0;
        }
    }

    /** A user's wealth, the order of the ranking (UserList). */
    public void setMoney(String username, int money) {
        synchronized (api) {
            user(username).money = money;
        }
    }

    /** A notice of a type no client call creates (0 系统, 3 签到, 4 购买, 5 卡密), unread, for this user. */
    public void addNotice(String username, int type, String title, String content) {
        synchronized (api) {
            api.message(user(username).id, type, 0, title, content);
        }
    }

    /** What /api/getUpdate reports from now on; downloadPath is absolute, or a path on this server. */
    public void offerUpdate(int versionCode, String content, String downloadPath) {
        synchronized (api) {
            api.updateVersion = versionCode;
            api.updateContent = content;
            api.updateDownload = api.abs(downloadPath);
        }
    }

    /** How many times /api/addview was called. */
    public int viewCount() {
        synchronized (api) {
            return api.views;
        }
    }

    private Api.User user(String username) {
        return need(api.userByName(username), "user " + username);
    }

    private static <T> T need(T found, String what) {
        if (found == null) {
            throw new IllegalArgumentException("no " + what);
        }
        return found;
    }

    private void serveApi(HttpExchange ex) throws IOException {
        try {
            Map<String, Object> out = api.handle(ex.getRequestURI().getPath().substring("/api/".length()),
                    new Request(ex));
            Request.sendJson(ex, out == null ? 404 : 200, out == null ? Api.obj("code", 404, "msg", "接口不存在") : out);
        } catch (RuntimeException e) {
            e.printStackTrace();
            Request.sendJson(ex, 500, Api.obj("code", 500, "msg", "服务器错误"));
        }
    }

    private void serveFile(HttpExchange ex) throws IOException {
        Request.Upload f;
        synchronized (api) {
            f = api.files.get(ex.getRequestURI().getPath());
        }
        if (f == null) {
            send(ex, 404, "text/plain; charset=utf-8", "文件不存在");
        } else {
            Request.send(ex, 200, f.type, f.data);
        }
    }

    private void servePost(HttpExchange ex) throws IOException {
        Api.Post p;
        synchronized (api) {
            p = api.posts.get(parseId(ex.getRequestURI().getPath().substring("/post/".length())));
        }
        send(ex, p == null ? 404 : 200, "text/plain; charset=utf-8",
                p == null ? "帖子不存在或已删除" : p.title + "\n\n" + p.content);
    }

    private static int parseId(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        Request.send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }
}
