// Stand-in for the app's backend (see Backend): one parsed request.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A request with its query string, form fields, JSON body fields and multipart fields merged into
 * one parameter map. Names are matched without regard to case, because the app's two HTTP layers
 * spell the same field differently (objectID / objectId / objectid).
 */
final class Req {

    final String method;
    final String path;
    final String host;
    /** The raw query string, or "". */
    final String query;
    final Map<String, String> headers = new LinkedHashMap<>();
    final byte[] body;
    /** The body when it is a JSON object, else null. */
    final JsonObject json;
    /** Multipart file parts by field name. */
    final Map<String, byte[]> files = new LinkedHashMap<>();

    private final Map<String, List<String>> params = new LinkedHashMap<>();

    Req(HttpExchange exchange) throws IOException {
        method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
        String rawPath = exchange.getRequestURI().getRawPath();
        path = rawPath == null || rawPath.isEmpty() ? "/" : decode(rawPath.replace("+", "%2B"));
        String h = exchange.getRequestHeaders().getFirst("Host");
        host = h == null ? "" : h;
        for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet()) {
            if (!e.getValue().isEmpty()) {
                headers.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue().get(0));
            }
        }
        String rawQuery = exchange.getRequestURI().getRawQuery();
        query = rawQuery == null ? "" : decode(rawQuery);
        parseForm(rawQuery);
        body = readAll(exchange.getRequestBody());
        String type = header("content-type").toLowerCase(Locale.ROOT);
        JsonObject parsed = null;
        if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (type.contains("multipart/form-data")) {
                parseMultipart(type);
            } else if (text.startsWith("{")) {
                try {
                    JsonElement element = JsonParser.parseString(text);
                    if (element.isJsonObject()) {
                        parsed = element.getAsJsonObject();
                        for (Map.Entry<String, JsonElement> e : parsed.entrySet()) {
                            addJson(e.getKey(), e.getValue());
                        }
                    }
                } catch (RuntimeException ignored) {
                    // not JSON after all
                }
            } else if (type.contains("x-www-form-urlencoded") || text.contains("=")) {
                parseForm(text);
            }
        }
        json = parsed;
    }

    String header(String name) {
        String v = headers.get(name.toLowerCase(Locale.ROOT));
        return v == null ? "" : v;
    }

    boolean has(String name) {
        List<String> values = params.get(name.toLowerCase(Locale.ROOT));
        return values != null && !values.isEmpty();
    }

    String str(String name) {
        return str(name, "");
    }

    String str(String name, String def) {
        List<String> values = params.get(name.toLowerCase(Locale.ROOT));
        if (values == null || values.isEmpty() || values.get(0) == null) {
            return def;
        }
        return values.get(0);
    }

    /** The first of several names that is present. */
    String any(String... names) {
        for (String name : names) {
            if (has(name)) {
                return str(name);
            }
        }
        return "";
    }

    List<String> all(String name) {
        List<String> values = params.get(name.toLowerCase(Locale.ROOT));
        return values == null ? Collections.<String>emptyList() : values;
    }

    int integer(String name, int def) {
        String v = str(name, "").trim();
        if (v.isEmpty()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    double dbl(String name, double def) {
        String v = str(name, "").trim();
        if (v.isEmpty()) {
            return def;
        }
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Ids given either as repeated fields or as one comma separated value. */
    List<String> ids(String name) {
        List<String> out = new ArrayList<>();
        for (String v : all(name)) {
            for (String part : v.replace("[", "").replace("]", "").split(",")) {
                if (!part.trim().isEmpty()) {
                    out.add(part.trim());
                }
            }
        }
        return out;
    }

    private void add(String name, String value) {
        String key = name.toLowerCase(Locale.ROOT);
        List<String> values = params.get(key);
        if (values == null) {
            values = new ArrayList<>();
            params.put(key, values);
        }
        values.add(value);
    }

    private void addJson(String name, JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return;
        }
        if (value.isJsonPrimitive()) {
            add(name, value.getAsString());
        } else if (value.isJsonArray()) {
            JsonArray array = value.getAsJsonArray();
            for (JsonElement item : array) {
                add(name, item.isJsonPrimitive() ? item.getAsString() : item.toString());
            }
        } else {
            add(name, value.toString());
        }
    }

    private void parseForm(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            add(decode(name), decode(value));
        }
    }

    private void parseMultipart(String contentType) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = contentType.substring(b + 9).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) {
            boundary = boundary.substring(0, semi);
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String partHeaders = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // CRLF before the delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = attribute(partHeaders, "name");
            String fileName = attribute(partHeaders, "filename");
            if (name != null) {
                if (fileName != null) {
                    files.put(name, data);
                    add(name + ".filename", fileName);
                } else {
                    add(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String attr) {
        String key = attr + "=\"";
        int i = headers.indexOf("; " + key);
        if (i < 0) {
            i = headers.indexOf(";" + key);
            if (i < 0) {
                return null;
            }
            i += 1;
        } else {
            i += 2;
        }
        int start = i + key.length();
        int end = headers.indexOf('"', start);
        return end < 0 ? null : headers.substring(start, end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
