/*
 * The stand-in for the chat app's server (not served here): the base API of CHAT_BASE_API.md (register with an
 * e-mailed code, log-in, password reset, QQ log-in, app config, chat backgrounds, upload URL and upload) and the GETs
 * of served files: uploads, users' avatars (a solid placeholder PNG until one is uploaded) and decoration images.
 */
package standin.chat;

import static standin.chat.ChatServer.m;
import static standin.chat.ChatServer.no;
import static standin.chat.ChatServer.ok;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import standin.Request;

final class BaseApi {
    static final String UPLOAD = "/v1/file/upload/";
    private static final Random RANDOM = new Random();
    /** Placeholder colours, one per user id modulo their count; each keeps white text readable. */
    private static final int[] COLOURS = {0x3F6FD8, 0xD8573F, 0x2E9E5B, 0x8E44AD, 0xC7831A, 0x16808C};

    private BaseApi() {
    }

    static void register(ChatServer s) {
        Store st = s.st;
        s.base("/v1/user/registercode", false, r -> {
            String email = r.s("email");
            if (!email.contains("@")) throw no("邮箱格式不正确");
            send(st, "register:" + email, email);
            return m();
        });
        s.base("/v1/user/register", false, r -> {
            String email = r.s("email"), username = r.s("username"), password = r.s("password");
            if (username.isEmpty()) throw no("请输入用户名");
            if (password.isEmpty()) throw no("请输入密码");
            String code = st.codes.get("register:" + email);
            if (code == null || !code.equals(r.s("code"))) throw no("验证码错误");
            if (st.userByName(username) != null) throw no("用户名已被占用");
            for (Store.User u : st.users.values()) {
                if (email.equals(u.email)) throw no("该邮箱已注册");
            }
            st.codes.remove("register:" + email);
            Store.User u = newUser(st, username, username);
            u.email = email;
            u.password = password;
            return ok("注册成功", userInfo(u));
        });
        s.base("/v1/user/login", false, r -> {
            Store.User u = st.userByName(r.s("username"));
            if (u == null || u.password == null || !u.password.equals(r.s("password"))) throw no("用户名或密码错误");
            return ok("登录成功", logIn(st, u));
        });
        s.base("/v1/user/resetcode", false, r -> {
            Store.User u = st.userByName(r.s("username"));
            if (u == null) throw no("用户不存在");
            if (u.email == null) throw no("该账号未绑定邮箱");
            send(st, "reset:" + u.username, u.email);
            return m();
        });
        s.base("/v1/user/resetpwd", false, r -> {
            Store.User u = st.userByName(r.s("username"));
            String code = u == null ? null : st.codes.get("reset:" + u.username);
            if (code == null || !code.equals(r.s("code"))) throw no("验证码错误");
            if (r.s("password").isEmpty()) throw no("请输入新密码");
            st.codes.remove("reset:" + u.username);
            u.password = r.s("password");
            return ok("密码已重置", m());
        });
        s.base("/v1/user/qqlogin", false, r -> {
            String openid = r.s("openid");
            if (openid.isEmpty() || r.s("access_token").isEmpty()) throw no("QQ登录失败");
            Store.User user = null;
            for (Store.User u : st.users.values()) {
                if (openid.equals(u.qqOpenid)) user = u;
            }
            if (user == null) {
                String name = "qq_" + openid;
                user = newUser(st, st.userByName(name) == null ? name : name + "_" + st.next(),
                        r.s("nickname").isEmpty() ? "QQ用户" : r.s("nickname"));
                user.qqOpenid = openid;
                user.avatar = r.s("avatar");
            }
            return ok("登录成功", logIn(st, user));
        });
        s.base("/v1/common/appconfig", false, r -> m("can_modify_api_url", st.canModifyApiUrl ? 1 : 0));
        s.base("/v1/common/chatbg", false, r -> st.chatBackgrounds);
        s.base("/v1/file/uploadurl", true, r -> {
            String name = r.s("path").replaceAll(".*[/\\\\]", "").replaceAll("[^\\p{L}\\p{N}._-]", "_");
            int slot = st.next();
            String served = "avatar".equals(r.s("type")) ? "/v1/users/" + r.me.id + "/avatar"
                    : "/v1/file/f/" + slot + "/" + (name.isEmpty() ? "file" : name);
            st.uploadSlots.put(slot, served);
            return m("upload_url", r.base + UPLOAD + slot, "file_url", served);
        });
        s.base(UPLOAD, true, r -> {
            String served;
            try {
                served = st.uploadSlots.remove(Integer.parseInt(r.path.substring(UPLOAD.length())));
            } catch (NumberFormatException e) {
                served = null;
            }
            if (served == null) throw no("上传地址无效");
            if (r.q.files("file").isEmpty()) throw no("没有收到文件");
            Request.Upload f = r.q.files("file").get(0);
            String type = f.type == null || f.type.startsWith("application/octet-stream") ? guessType(f.name) : f.type;
            if (served.endsWith("/avatar")) r.me.avatar = "";
            st.files.put(served, new Request.Upload(f.name, type, f.data));
            return ok("上传成功", m("path", served));
        });
    }

    private static void send(Store st, String purpose, String email) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        st.codes.put(purpose, code);
        st.outbox.put(email, code);
    }

    private static Store.User newUser(Store st, String username, String name) {
        Store.User u = new Store.User();
        u.id = st.next();
        u.username = username;
        u.name = name;
        st.users.put(u.id, u);
        return u;
    }

    private static Object userInfo(Store.User u) {
        return m("uid", String.valueOf(u.id), "username", u.username, "name", u.name, "avatar", Json.avatar(u));
    }

    private static Object logIn(Store st, Store.User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(token, u.id);
        u.tokens.add(token);
        return m("uid", String.valueOf(u.id), "token", token, "username", u.username, "name", u.name,
                "avatar", Json.avatar(u));
    }

    /** The file a GET asks for, or null. A paid attachment is served only to those who may open it. */
    static Request.Upload serve(Store st, ChatServer.Req r) {
        String path = r.path;
        Matcher avatar = Pattern.compile("/v1/users/(\\d+)/avatar").matcher(path);
        if (avatar.matches()) {
            int id = Integer.parseInt(avatar.group(1));
            if (!st.users.containsKey(id)) return null;
            Request.Upload f = st.files.get(path);
            return f != null ? f : png(COLOURS[id % COLOURS.length]);
        }
        Matcher deco = Pattern.compile("/v1/decorations/(\\d+)\\.png").matcher(path);
        if (deco.matches()) {
            Store.Decoration d = st.decorations.get(Integer.parseInt(deco.group(1)));
            if (d == null) return null;
            int rgb = COLOURS[d.id % COLOURS.length];
            if (d.color != null && d.color.matches("#[0-9A-Fa-f]{6}")) rgb = Integer.parseInt(d.color.substring(1), 16);
            return png(rgb);
        }
        Request.Upload f = st.files.get(path);
        if (f == null) return null;
        for (Store.Post p : st.posts.values()) {
            String url = p.attachmentUrl == null ? "" : p.attachmentUrl.replaceFirst("^https?://[^/]+", "");
            if (!p.deleted && url.equals(path) && !st.attachmentOpen(p, r.me)) {
                throw new ChatServer.Refused(403, "请先解锁附件");
            }
        }
        return f;
    }

    private static String guessType(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "mp4": return "video/mp4";
            case "pdf": return "application/pdf";
            case "txt": return "text/plain; charset=utf-8";
            default: return "application/octet-stream";
        }
    }

    /** A 48x48 PNG of one colour. */
    static Request.Upload png(int rgb) {
        int w = 48;
        byte[] raw = new byte[w * (1 + 3 * w)];
        for (int y = 0; y < w; y++) {
            for (int x = 0; x < w; x++) {
                int at = y * (1 + 3 * w) + 1 + 3 * x;
                raw[at] = (byte) (rgb >> 16);
                raw[at + 1] = (byte) (rgb >> 8);
                raw[at + 2] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) idat.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return new Request.Upload("", "image/png", out.toByteArray());
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] head = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(head);
        crc.update(data);
        writeInt(out, data.length);
        out.write(head, 0, 4);
        out.write(data, 0, data.length);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
