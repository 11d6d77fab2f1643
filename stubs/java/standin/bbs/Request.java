/*
 * Stand-in for the BBS's server (not served here): one request's parameters, read from the query string and from a
 * form-urlencoded or multipart/form-data body (repeated keys such as file[] keep every value).
 */
package standin.bbs;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Request {
    private static final Pattern NAME = Pattern.compile("(?i)(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i);\\s*filename=\"([^\"]*)\"");
    private static final byte[] HEAD_END = {'\r', '\n', '\r', '\n'};

    private final Map<String, List<String>> fields = new HashMap<>();
    private final Map<String, List<Api.Upload>> files = new HashMap<>();
    final String ip;

    Request(HttpExchange ex) throws IOException {
        ip = ex.getRemoteAddress().getAddress().getHostAddress();
        addForm(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) {
                addMultipart(body, m.group(1));
            }
        } else {
            addForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    /** The first value sent under this name, or null. */
    String get(String name) {
        List<String> v = fields.get(name);
        return v == null ? null : v.get(0);
    }

    /** Whether a non-blank value was sent under this name (OkGo leaves out null params; empty ones mean "none"). */
    boolean has(String name) {
        String v = get(name);
        return v != null && !v.trim().isEmpty();
    }

    int num(String name, int otherwise) {
        try {
            return has(name) ? Integer.parseInt(get(name).trim()) : otherwise;
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    List<Api.Upload> files(String name) {
        List<Api.Upload> v = files.get(name);
        return v == null ? Collections.<Api.Upload>emptyList() : v;
    }

    private void addForm(String form) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!key.isEmpty()) {
                fields.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }
    }

    private void addMultipart(byte[] b, String boundary) {
        byte[] first = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, first, 0);
        if (pos < 0) {
            return;
        }
        pos += first.length;
        // after each boundary: "--" ends the body, otherwise CRLF, the part's headers, a blank line, its bytes
        while (pos + 2 <= b.length && !(b[pos] == '-' && b[pos + 1] == '-')) {
            int headStart = pos + 2;
            int headEnd = indexOf(b, HEAD_END, headStart);
            int end = headEnd < 0 ? -1 : indexOf(b, next, headEnd + HEAD_END.length);
            if (end < 0) {
                return;
            }
            addPart(new String(b, headStart, headEnd - headStart, StandardCharsets.UTF_8),
                    Arrays.copyOfRange(b, headEnd + HEAD_END.length, end));
            pos = end + next.length;
        }
    }

    private void addPart(String head, byte[] data) {
        String name = null;
        String filename = null;
        String type = null;
        for (String line : head.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String header = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
            String value = line.substring(colon + 1).trim();
            if (header.equals("content-disposition")) {
                Matcher n = NAME.matcher(value);
                Matcher f = FILENAME.matcher(value);
                name = n.find() ? n.group(1) : null;
                filename = f.find() ? f.group(1) : null;
            } else if (header.equals("content-type")) {
                type = value;
            }
        }
        if (name == null) {
            return;
        }
        if (filename == null) {
            fields.computeIfAbsent(name, k -> new ArrayList<>()).add(new String(data, StandardCharsets.UTF_8));
        } else {
            files.computeIfAbsent(name, k -> new ArrayList<>()).add(new Api.Upload(filename, type, data));
        }
    }

    private static int indexOf(byte[] b, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (b[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
