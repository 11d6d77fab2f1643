/*
 * Stand-in for the BBS's server (not served here): its state (users, sections, posts, comments, likes, follows,
 * messages, uploads, mailed codes) kept in memory, and the answer of every POST /api/<Name> the app sends, computed
 * from the requests before it. Success is {"code":200,"msg":...}; a refusal has another code and a Chinese msg.
 */
package standin.bbs;

import java.net.URLConnection;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;
import java.util.stream.Collectors;

import standin.Request;
import standin.Request.Upload;

final class Api {

    static final class User {
        int id;
        int money;
        int exp;
        String username;
        String password;
        String email;
        String nickname;
        String sex = "";
        String signature = "";
        String qq = "";
        String usertx = "";
        String userbg = "";
        String ip = "";
        String createTime;
        final Set<Integer> follows = new LinkedHashSet<>();
    }

    static final class Section {
        int id;
        String name;
        String icon;
        String desc;
        String createTime;
        final List<Integer> moderators = new ArrayList<>();
    }

    static final class Post {
        int id;
        int userid;
        int plateid;
        int appid;
        int isType;
        int top;
        int popular;
        int status = 1;
        int view;
        String title;
        String content;
        String picUrl = "";
        String videoUrl = "";
        String videoCover = "";
        String attachment = "";
        String ip;
        String createTime;
        String updateTime;
        final Set<Integer> likers = new LinkedHashSet<>();
    }

    static final class Comment {
        int id;
        int postid;
        int userid;
        int parentid;
        int appid;
        String content;
        String time;
    }

    static final class Message {
        int id;
        int userid;
        int type;
        int postid;
        int state;
        String title;
        String content;
        String time;
    }

    /** A refused request: answered with this code and msg. */
    static final class Refusal extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final String base;
    private final SecureRandom random = new SecureRandom();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Section> sections = new LinkedHashMap<>();
    final Map<Integer, Post> posts = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final Map<Integer, Message> messages = new LinkedHashMap<>();
    final Map<String, Upload> files = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new LinkedHashMap<>();
    private final Map<String, String> codes = new LinkedHashMap<>();
    /** Mails sent, oldest first: {to, code}. */
    final List<String[]> outbox = new ArrayList<>();
    int views;
    int updateVersion;
    String updateContent = "";
    String updateDownload = "";
    private int nextId;

    Api(String base) {
        this.base = base;
    }

    /** The answer to POST /api/name, or null when there is no such endpoint. */
    synchronized Map<String, Object> handle(String name, Request r) {
        try {
            return answer(name, r);
        } catch (Refusal e) {
            return obj("code", e.code, "msg", e.getMessage());
        }
    }

    private Map<String, Object> answer(String name, Request r) throws Refusal {
        switch (name) {
            case "addview":
                views++;
                return ok("访问已记录", obj("view", views));
            case "getUpdate":
                return ok("获取成功", obj("versioncode", updateVersion, "content", updateContent,
                        "download", updateDownload));
            case "sendRegcode":
                return sendRegcode(r);
            case "Register":
                return register(r);
            case "Login":
                return login(r);
            case "GetPasswordCode": {
                User u = userByName(r.get("username"));
                check(u != null, 404, "用户不存在");
                mail(u.email, "pwd");
                return ok("验证码已发送到注册邮箱");
            }
            case "GetPassword":
                return getPassword(r);
            case "UpdatePassword": {
                User u = auth(r, "id");
                check(u.password.equals(r.get("oldpwd")), 400, "原密码错误");
                check(r.has("newpwd"), 400, "新密码不能为空");
                u.password = r.get("newpwd");
                return ok("密码修改成功");
            }
            case "getUserInfo": {
                User u = users.get(r.num("id", 0));
                check(u != null, 404, "用户不存在");
                return ok("获取成功", userInfo(u));
            }
            case "UploadHead": {
                User u = auth(r, "id");
                check(!r.files("file").isEmpty(), 400, "请选择头像图片");
                u.usertx = abs(store(r.files("file").get(0)));
                return ok("头像上传成功");
            }
            case "updateuserInfo":
                return updateUserInfo(r);
            case "UserList":
                return ok("获取成功", users.values().stream()
                        .sorted(Comparator.comparingInt((User u) -> -u.money).thenComparingInt(u -> u.id))
                        .map(u -> obj("id", u.id, "username", u.username, "nickname", u.nickname,
                                "usertx", u.usertx, "money", u.money))
                        .collect(Collectors.toList()));
            case "listSection":
                return ok("获取成功", page(new ArrayList<>(sections.values()), r).stream()
                        .map(this::sectionJson).collect(Collectors.toList()));
            case "getSection": {
                Section s = sections.get(r.num("id", 0));
                check(s != null, 404, "板块不存在");
                Map<String, Object> data = sectionJson(s);
                data.put("admininfo", s.moderators.stream().map(users::get)
                        .map(u -> obj("id", u.id, "username", u.username, "nickname", u.nickname, "usertx", u.usertx))
                        .collect(Collectors.toList()));
                return ok("获取成功", data);
            }
            case "listPost":
                return postList(r, listFilter(r));
            case "followpostlist": {
                User u = users.get(r.num("userid", 0));
                check(u != null, 401, "请先登录");
                return postList(r, p -> u.follows.contains(p.userid));
            }
            case "getPost":
                return getPost(r);
            case "listComment":
                return listComment(r);
            case "comment":
                return comment(r);
            case "deleteComment": {
                User u = auth(r, "userid");
                Comment c = comments.get(r.num("id", 0));
                check(c != null, 404, "评论不存在");
                check(c.userid == u.id, 403, "只能删除自己的评论");
                comments.remove(c.id);
                return ok("删除成功");
            }
            case "thumbs":
                return thumbs(r);
            case "deletePost": {
                User u = auth(r, "userid");
                Post p = post(r.num("id", 0));
                check(p.userid == u.id, 403, "只能删除自己的帖子");
                posts.remove(p.id);
                comments.values().removeIf(c -> c.postid == p.id);
                return ok("删除成功");
            }
            case "followUsers": {
                User u = auth(r, "userid");
                User target = users.get(r.num("followedid", 0));
                check(target != null, 404, "用户不存在");
                check(target.id != u.id, 400, "不能关注自己");
                if (u.follows.remove(target.id)) {
                    return ok("取消关注成功");
                }
                u.follows.add(target.id);
                return ok("关注成功");
            }
            case "editpost":
                return editPost(r);
            case "post":
                return addPost(r);
            case "getmessagelist":
                return messageList(r);
            case "updatemsgstate": {
                User u = users.get(r.num("userid", 0));
                check(u != null && (!r.has("username") || u.username.equals(r.get("username"))), 401, "请先登录");
                messages.values().stream().filter(m -> m.userid == u.id).forEach(m -> m.state = 1);
                return ok("已全部标为已读");
            }
            case "getunreadMessage": {
                User u = users.get(r.num("userid", 0));
                check(u != null, 401, "请先登录");
                return ok("获取成功", obj("count",
                        messages.values().stream().filter(m -> m.userid == u.id && m.state == 0).count()));
            }
            default:
                return null;
        }
    }

    // ---- accounts

    private Map<String, Object> sendRegcode(Request r) throws Refusal {
        String email = r.get("useremail");
        check(email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"), 400, "邮箱格式不正确");
        check(userByEmail(email) == null, 400, "该邮箱已注册");
        mail(email, "reg");
        return ok("验证码已发送到邮箱");
    }

    private Map<String, Object> register(Request r) throws Refusal {
        String email = r.get("useremail");
        check(r.has("username") && r.has("password"), 400, "账号和密码不能为空");
        check(email != null && r.has("code") && r.get("code").equals(codes.get("reg:" + email)), 400, "验证码错误");
        check(userByName(r.get("username")) == null, 400, "用户名已存在");
        check(userByEmail(email) == null, 400, "该邮箱已注册");
        codes.remove("reg:" + email);
        User u = new User();
        u.id = ++nextId;
        u.username = r.get("username");
        u.nickname = u.username;
        u.password = r.get("password");
        u.email = email;
        u.ip = r.ip;
        u.createTime = now();
        users.put(u.id, u);
        return ok("注册成功");
    }

    private Map<String, Object> login(Request r) throws Refusal {
        User u = userByName(r.get("username"));
        check(u != null && u.password.equals(r.get("password")), 400, "账号或密码错误");
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) {
            token.append(String.format("%02x", x));
        }
        tokens.put(token.toString(), u.id);
        u.ip = r.ip;
        return ok("登录成功", obj("id", u.id, "ip", u.ip, "username", u.username, "usertoken", token.toString()));
    }

    private Map<String, Object> getPassword(Request r) throws Refusal {
        User u = userByName(r.get("username"));
        check(u != null, 404, "用户不存在");
        check(r.has("code") && r.get("code").equals(codes.get("pwd:" + u.email)), 400, "验证码错误");
        check(r.has("password"), 400, "新密码不能为空");
        codes.remove("pwd:" + u.email);
        u.password = r.get("password");
        return ok("密码重置成功");
    }

    private Map<String, Object> updateUserInfo(Request r) throws Refusal {
        User u = auth(r, "id");
        if (r.get("nickname") != null) {
            check(r.has("nickname"), 400, "昵称不能为空");
            u.nickname = r.get("nickname").trim();
        } else if (r.get("sex") != null) {
            check("男".equals(r.get("sex")) || "女".equals(r.get("sex")), 400, "性别只能是男或女");
            u.sex = r.get("sex");
        } else if (r.get("signature") != null) {
            u.signature = r.get("signature");
        } else if (r.get("qq") != null) {
            check(r.get("qq").matches("\\d*"), 400, "QQ号只能是数字");
            u.qq = r.get("qq");
        } else {
            throw new Refusal(400, "没有要修改的资料");
        }
        return ok("修改成功");
    }

    /** The user the request's usertoken belongs to; the user id and username sent with it must be that user's. */
    private User auth(Request r, String idParam) throws Refusal {
        Integer id = r.has("usertoken") ? tokens.get(r.get("usertoken")) : null;
        check(id != null, 401, "登录已失效，请重新登录");
        User u = users.get(id);
        check((!r.has(idParam) || r.get(idParam).trim().equals("" + u.id))
                && (!r.has("username") || r.get("username").equals(u.username)), 401, "身份验证失败，请重新登录");
        return u;
    }

    private void mail(String email, String purpose) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + email, code);
        outbox.add(new String[]{email, code});
    }

    User userByName(String name) {
        return users.values().stream().filter(u -> u.username.equals(name)).findFirst().orElse(null);
    }

    private User userByEmail(String email) {
        return users.values().stream().filter(u -> u.email.equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    private Map<String, Object> userInfo(User u) {
        return obj("id", u.id, "username", u.username, "nickname", u.nickname, "usertx", u.usertx,
                "userbg", u.userbg, "money", u.money, "exp", u.exp, "sex", u.sex, "signature", u.signature,
                "qq", u.qq, "useremail", u.email, "create_time", u.createTime);
    }

    // ---- sections and posts

    private Map<String, Object> sectionJson(Section s) {
        return obj("id", s.id, "platename", s.name, "creattime", s.createTime, "appid", 0,
                "postnum", posts.values().stream().filter(p -> p.plateid == s.id).count(), "plategg", "",
                "admin", s.moderators.stream().map(id -> users.get(id).username).collect(Collectors.joining(",")),
                "plateicon", s.icon, "plateontent", s.desc, "satus", 1);
    }

    private Predicate<Post> listFilter(Request r) {
        Predicate<Post> f = equal(r, "plateid", p -> p.plateid).and(equal(r, "userid", p -> p.userid))
                .and(equal(r, "top", p -> p.top)).and(equal(r, "popular", p -> p.popular))
                .and(equal(r, "status", p -> p.status)).and(equal(r, "is_type", p -> p.isType));
        if (r.has("username")) {
            String v = r.get("username");
            f = f.and(p -> users.get(p.userid).username.equals(v));
        }
        if (r.has("keyword")) {
            String v = r.get("keyword").trim().toLowerCase(Locale.ROOT);
            f = f.and(p -> (p.title + "\n" + p.content).toLowerCase(Locale.ROOT).contains(v));
        }
        return f;
    }

    /** A filter on an int field when the param was sent (non-empty), otherwise none. */
    private static Predicate<Post> equal(Request r, String param, ToIntFunction<Post> field) {
        int v = r.num(param, -1);
        return p -> !r.has(param) || field.applyAsInt(p) == v;
    }

    /** ThemeBean: msg is the int count of all matching posts, data the page asked for, newest first. */
    private Map<String, Object> postList(Request r, Predicate<Post> filter) {
        List<Post> all = posts.values().stream().filter(filter).collect(Collectors.toList());
        Collections.reverse(all);
        return obj("code", 200, "msg", all.size(),
                "data", page(all, r).stream().map(this::postJson).collect(Collectors.toList()));
    }

    private Map<String, Object> postJson(Post p) {
        User u = users.get(p.userid);
        Section s = sections.get(p.plateid);
        return obj("id", p.id, "title", p.title, "content", p.content, "top", p.top, "popular", p.popular,
                "status", p.status, "userid", p.userid, "username", u.username, "nickname", u.nickname,
                "usertx", u.usertx, "usertitle", "", "appid", p.appid, "plateid", p.plateid,
                "platename", s == null ? "" : s.name, "createtime", p.createTime, "updatetime", p.updateTime,
                "ip", p.ip, "pic_url", p.picUrl, "view", p.view, "thumbs", p.likers.size(),
                "comment", comments.values().stream().filter(c -> c.postid == p.id).count(),
                "video_url", p.videoUrl, "is_type", p.isType, "video_cover", p.videoCover,
                "attachment", p.attachment);
    }

    private Post post(int id) throws Refusal {
        Post p = posts.get(id);
        check(p != null, 404, "帖子不存在或已删除");
        return p;
    }

    private Map<String, Object> getPost(Request r) throws Refusal {
        Post p = post(r.num("id", 0));
        User viewer = users.get(r.num("userid", 0));
        if (viewer != null && r.has("username") && !viewer.username.equals(r.get("username"))) {
            viewer = null;
        }
        p.view++;
        Map<String, Object> data = postJson(p);
        boolean follows = viewer != null && viewer.follows.contains(p.userid);
        boolean followed = viewer != null && users.get(p.userid).follows.contains(viewer.id);
        data.put("expand", "");
        data.put("is_thumbs", viewer != null && p.likers.contains(viewer.id) ? 1 : 0);
        // 0 = each follows the other, 2 = the viewer follows the author, 1 = the viewer does not follow
        data.put("followstate", follows ? (followed ? 0 : 2) : 1);
        data.put("posturl", base + "/post/" + p.id);
        return ok("获取成功", data);
    }

    private Map<String, Object> addPost(Request r) throws Refusal {
        User u = auth(r, "id");
        Section s = sections.get(r.num("plateid", 0));
        check(s != null, 400, "请选择板块");
        check(r.has("title"), 400, "请填写标题");
        check(r.has("content"), 400, "请填写内容");
        Post p = new Post();
        p.isType = r.num("type", 0) == 1 ? 1 : 0;
        if (p.isType == 1) {
            check(!r.files("file[]").isEmpty(), 400, "请上传视频");
            check(!r.files("video_cover[]").isEmpty(), 400, "请上传视频封面");
            p.videoUrl = store(r.files("file[]").get(0));
            p.videoCover = abs(store(r.files("video_cover[]").get(0)));
        } else {
            p.picUrl = pictures(r.files("file[]"));
        }
        if (!r.files("attachment[]").isEmpty()) {
            p.attachment = store(r.files("attachment[]").get(0));
        }
        p.id = ++nextId;
        p.userid = u.id;
        p.plateid = s.id;
        p.appid = r.num("appid", 0);
        p.title = r.get("title");
        p.content = r.get("content");
        p.ip = r.ip;
        p.createTime = now();
        p.updateTime = p.createTime;
        posts.put(p.id, p);
        return ok("发布成功");
    }

    /** editpost: title and content, and the pictures either kept, set from network_pictures, or replaced by file[]. */
    private Map<String, Object> editPost(Request r) throws Refusal {
        User u = auth(r, "userid");
        Post p = post(r.num("id", 0));
        check(p.userid == u.id, 403, "只能编辑自己的帖子");
        check(r.has("title"), 400, "请填写标题");
        check(r.has("content"), 400, "请填写内容");
        if (!r.files("file[]").isEmpty()) {
            p.picUrl = pictures(r.files("file[]"));
        } else if (r.get("network_pictures") != null) {
            p.picUrl = r.get("network_pictures").trim();
        }
        p.title = r.get("title");
        p.content = r.get("content");
        p.updateTime = now();
        return ok("修改成功");
    }

    private String pictures(List<Upload> list) {
        return list.stream().map(f -> abs(store(f))).collect(Collectors.joining(","));
    }

    private Map<String, Object> thumbs(Request r) throws Refusal {
        User u = auth(r, "userid");
        Post p = post(r.num("id", 0));
        if (p.likers.remove(u.id)) {
            return ok("取消点赞成功");
        }
        p.likers.add(u.id);
        if (p.userid != u.id) {
            message(p.userid, 1, p.id, "收到一个赞", u.nickname + " 赞了你的帖子《" + p.title + "》");
        }
        return ok("点赞成功");
    }

    // ---- comments

    private Map<String, Object> listComment(Request r) throws Refusal {
        Post p = post(r.num("postid", 0));
        List<Comment> list = comments.values().stream().filter(c -> c.postid == p.id).collect(Collectors.toList());
        if ("desc".equalsIgnoreCase(r.get("sortOrder"))) {
            Collections.reverse(list);
        }
        return ok("获取成功", page(list, r).stream().map(c -> {
            User u = users.get(c.userid);
            Comment parent = comments.get(c.parentid);
            return obj("id", c.id, "parentid", c.parentid, "postid", c.postid, "content", c.content,
                    "userid", c.userid, "time", c.time, "appid", c.appid, "username", u.username,
                    "nickname", u.nickname, "usertx", u.usertx, "usertitle", "", "posttitle", p.title,
                    "parentcontent", c.parentid == 0 ? "" : parent == null ? "该评论已删除" : parent.content,
                    "parentnickname", parent == null ? "" : users.get(parent.userid).nickname);
        }).collect(Collectors.toList()));
    }

    private Map<String, Object> comment(Request r) throws Refusal {
        User u = auth(r, "userid");
        Post p = post(r.num("postid", 0));
        check(r.has("content"), 400, "评论内容不能为空");
        Comment c = new Comment();
        c.parentid = r.num("parentid", 0);
        Comment parent = comments.get(c.parentid);
        check(c.parentid == 0 || parent != null && parent.postid == p.id, 404, "回复的评论不存在");
        c.id = ++nextId;
        c.postid = p.id;
        c.userid = u.id;
        c.appid = r.num("appid", 0);
        c.content = r.get("content");
        c.time = now();
        comments.put(c.id, c);
        if (p.userid != u.id) {
            message(p.userid, 2, p.id, "收到一条评论", u.nickname + " 评论了你的帖子《" + p.title + "》：" + c.content);
        }
        return ok("评论成功");
    }

    // ---- messages

    void message(int userid, int type, int postid, String title, String content) {
        Message m = new Message();
        m.id = ++nextId;
        m.userid = userid;
        m.type = type;
        m.postid = postid;
        m.title = title;
        m.content = content;
        m.time = now();
        messages.put(m.id, m);
    }

    /**
     * NoticeBean: msg is the int number of unread rows among those sent. The screen's form (with page, and a
     * usertoken) gets a page, newest first; the service's form (appid and userid only) gets every row, unread first.
     */
    private Map<String, Object> messageList(Request r) throws Refusal {
        boolean screen = r.has("page") || r.has("usertoken");
        User u = screen ? auth(r, "userid") : users.get(r.num("userid", 0));
        check(u != null, 401, "请先登录");
        int type = r.num("type", -1);
        List<Message> list = messages.values().stream()
                .filter(m -> m.userid == u.id && (!r.has("type") || m.type == type))
                .sorted(Comparator.comparingInt((Message m) -> screen ? 0 : m.state).thenComparingInt(m -> -m.id))
                .collect(Collectors.toList());
        if (screen) {
            list = page(list, r);
        }
        return obj("code", 200, "msg", list.stream().filter(m -> m.state == 0).count(),
                "data", list.stream().map(m -> obj("id", m.id, "userid", m.userid, "type", m.type, "title", m.title,
                        "content", m.content, "time", m.time, "state", m.state, "postid", m.postid))
                        .collect(Collectors.toList()));
    }

    // ---- uploads

    /** Keeps an uploaded file and returns its server-relative path, /files/<n>/<name>. */
    String store(Upload f) {
        String name = f.name.replaceAll("[^A-Za-z0-9._-]", "_");
        int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            String ext = name.substring(dot + 1).toLowerCase(Locale.ROOT);
            name = name.substring(0, dot + 1) + (ext.equals("jpeg") ? "jpg" : ext);
        }
        String type = f.type == null || f.type.startsWith("application/octet-stream")
                ? URLConnection.guessContentTypeFromName(name) : f.type;
        String path = "/files/" + (++nextId) + "/" + (name.isEmpty() ? "file" : name);
        files.put(path, new Upload(name, type == null ? "application/octet-stream" : type, f.data));
        return path;
    }

    /** An absolute URL for a path on this server; other values are kept as they are. */
    String abs(String path) {
        return path != null && path.startsWith("/") ? base + path : path == null ? "" : path;
    }

    // ---- helpers

    private static <T> List<T> page(List<T> list, Request r) {
        int limit = Math.max(1, r.num("limit", 10));
        int from = (Math.max(1, r.num("page", 1)) - 1) * limit;
        return from >= list.size() ? new ArrayList<T>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + limit)));
    }

    private static void check(boolean ok, int code, String msg) throws Refusal {
        if (!ok) {
            throw new Refusal(code, msg);
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static Map<String, Object> ok(String msg) {
        return obj("code", 200, "msg", msg);
    }

    private static Map<String, Object> ok(String msg, Object data) {
        return obj("code", 200, "msg", msg, "data", data);
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    int nextId() {
        return ++nextId;
    }
}
