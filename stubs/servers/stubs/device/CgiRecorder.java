// Stand-in for the dash camera (see Dashcam): the Wi-Fi-only recorder that the phone reaches at its
// Wi-Fi gateway. It answers the recorder's CGI (/cgi-bin/Config.cgi?action=get|set|del|dir&property=
// ...&value=...) the way the app reads it: "0\nOK\n" followed by key=value lines (get), "0\nOK\n"
// (set, del), or an XML file list <Folder><file><name/><format/><size/><attr/><time/></file>...
// (dir); it serves the files themselves at http://host<name> and their thumbnails at
// http://host/thumb<name>. Settings and files live in memory.
package stubs.device;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Keeps the recorder's settings and files in memory and serves them to the app, with each test or
 * launcher accessor reading the same state the handler changes. Each request is logged under the
 * object's lock. A CGI request is then dispatched by its action to synchronized get, set, del or
 * dir, which all use the settings map and the files list. Settings start as a copy of the defaults
 * and go back to them on a factory reset. A file's body is built on first use and kept in its
 * RecFile, while a thumbnail is drawn again for each request.
 */
public final class CgiRecorder {

    public static final String CGI_PATH = "/cgi-bin/Config.cgi";
    public static final String THUMB_PREFIX = "/thumb";

    /** The folders the recorder lists: loop recordings, event (locked) clips, photos. */
    public static final String NORMAL = "Normal";
    public static final String EVENT = "Event";
    public static final String PHOTO = "Photo";

    private static final String OK = "0\nOK\n";
    private static final String ERROR = "-1\nERROR\n";

    /** One file on the recorder's card. */
    public static final class RecFile {
        final String folder;
        final String path;
        final String format;
        final String time;
        final int seconds;
        private byte[] data;

        RecFile(String folder, String path, String format, String time, int seconds) {
            this.folder = folder;
            this.path = path;
            this.format = format;
            this.time = time;
            this.seconds = seconds;
        }

        /** Device path, e.g. "/SD/Normal/F/20240115_083000_F.MP4" (what the app puts after http://host). */
        public String path() {
            return path;
        }

        public String folder() {
            return folder;
        }

        /** "yyyy-MM-dd HH:mm:ss": end of a clip, moment of a photo. */
        public String time() {
            return time;
        }

        synchronized byte[] data() {
            if (data == null) {
                data = "jpeg".equals(format) ? Placeholders.jpeg(path, 320, 180) : Placeholders.mp4(seconds);
            }
            return data;
        }
    }

    private final Http.Server server;
    private final Map<String, String> defaults = new LinkedHashMap<>();
    private final Map<String, String> settings = new LinkedHashMap<>();
    private final List<RecFile> files = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();

    CgiRecorder(String host, int port) {
        defaults.put("Camera.Menu.DeviceType", "WIFI_DVR");
        defaults.put("Camera.Menu.FWVersion", "V1.0.2$20240101");
        defaults.put("Camera.Menu.UUID", "7C2A9E41D05B");
        defaults.put("Camera.Menu.VideoRes", "1080P30");
        defaults.put("Camera.Menu.VideoClipTime", "1MIN");
        defaults.put("Camera.Menu.GSensor", "LEVEL2");
        defaults.put("Camera.Menu.ParkingMonitor", "DISABLE");
        defaults.put("Camera.Menu.DeviceID", "DV-W1-000123");
        defaults.put("Camera.Menu.SoundRecord", "ON");
        defaults.put("Camera.Menu.PWD", "12345678");
        defaults.put("Camera.Preview.RTSP.av", "1");
        defaults.put("Camera.Preview.Source.1.Camid", "0");
        defaults.put("Net.WIFI_AP.SSID", "PrilalioCarDV");
        defaults.put("Net.WIFI_AP.CryptoKey", "12345678");
        settings.putAll(defaults);

        addFile(NORMAL, "2024-01-15 08:30:00", 60);
        addFile(NORMAL, "2024-01-15 08:31:00", 60);
        addFile(NORMAL, "2024-01-15 08:32:00", 60);
        addFile(EVENT, "2024-01-14 18:00:00", 30);
        addFile(EVENT, "2024-01-15 08:31:15", 30);
        addFile(PHOTO, "2024-01-14 17:59:00", 0);
        addFile(PHOTO, "2024-01-15 08:30:20", 0);
        addFile(PHOTO, "2024-01-15 08:31:40", 0);

        server = new Http.Server(host, port, "dashcam-cgi", this::handle);
    }

    void start() throws IOException {
        server.start();
    }

    void stop() {
        server.stop();
    }

    // ---------------------------------------------------------------- for tests and the launcher

    /** host:port as the app builds its URLs (http://&lt;gateway&gt;/cgi-bin/Config.cgi). */
    public String hostAndPort() {
        return server.host() + ":" + server.port();
    }

    public int port() {
        return server.port();
    }

    public String cgiUrl() {
        return "http://" + hostAndPort() + CGI_PATH;
    }

    /** Off: the recorder's address refuses connections (phone not on its Wi-Fi). */
    public void setReachable(boolean reachable) throws IOException {
        if (reachable) {
            server.start();
        } else {
            server.stop();
        }
    }

    public boolean isReachable() {
        return server.isRunning();
    }

    /** Current value, key compared ignoring case ("Camera.Menu.VideoRes"); null if unknown. */
    public synchronized String setting(String key) {
        String k = findKey(key);
        return k == null ? null : settings.get(k);
    }

    public synchronized Map<String, String> settings() {
        return new LinkedHashMap<>(settings);
    }

    /** Paths of the files in a folder (Normal, Event, Photo), newest first. */
    public synchronized List<String> filePaths(String folder) {
        List<String> out = new ArrayList<>();
        for (RecFile f : sorted(folder, "all", true)) {
            out.add(f.path);
        }
        return out;
    }

    public synchronized boolean hasFile(String path) {
        return find(path) != null;
    }

    /**
     * Adds a clip (Normal, Event; seconds &gt; 0) or a photo (Photo) that started at the given
     * "yyyy-MM-dd HH:mm:ss" time; returns its path.
     */
    public synchronized String addFile(String folder, String start, int seconds) {
        Date begin = parse(start);
        boolean photo = PHOTO.equalsIgnoreCase(folder);
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(begin);
        String path = "/SD/" + folder + "/F/" + stamp + (photo ? "_F.JPG" : "_F.MP4");
        Date shown = photo ? begin : new Date(begin.getTime() + seconds * 1000L);
        files.add(new RecFile(folder, path, photo ? "jpeg" : "mp4", format(shown), photo ? 0 : seconds));
        return path;
    }

    /** Every request seen, as "path?query" (decoded), oldest first. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getQuery();
        synchronized (this) {
            requests.add(query == null ? path : path + "?" + query);
        }
        if (CGI_PATH.equalsIgnoreCase(path)) {
            Map<String, List<String>> q = Http.query(ex);
            String action = Http.first(q, "action");
            if ("get".equalsIgnoreCase(action)) {
                Http.send(ex, 200, Http.TEXT, get(Http.first(q, "property")));
            } else if ("set".equalsIgnoreCase(action)) {
                Http.send(ex, 200, Http.TEXT, set(Http.all(q, "property"), Http.all(q, "value")));
            } else if ("del".equalsIgnoreCase(action)) {
                boolean gone = del(Http.first(q, "property"));
                Http.send(ex, gone ? 200 : 404, Http.TEXT, gone ? OK : ERROR);
            } else if ("dir".equalsIgnoreCase(action)) {
                Http.send(ex, 200, Http.XML, dir(Http.first(q, "property"), Http.first(q, "format"),
                        Http.first(q, "from"), Http.first(q, "count"), q.containsKey("backward")
                                && !"0".equals(Http.first(q, "backward")) && !"false".equalsIgnoreCase(Http.first(q, "backward"))));
            } else {
                Http.send(ex, 200, Http.TEXT, ERROR);
            }
            return;
        }
        RecFile thumbOf = null;
        RecFile file;
        synchronized (this) {
            file = find(path);
            if (file == null && path.startsWith(THUMB_PREFIX + "/")) {
                thumbOf = find(path.substring(THUMB_PREFIX.length()));
            }
        }
        if (file != null) {
            Http.send(ex, 200, "jpeg".equals(file.format) ? Http.JPEG : Http.MP4, file.data());
        } else if (thumbOf != null) {
            Http.send(ex, 200, Http.JPEG, Placeholders.jpeg(thumbOf.path, 160, 90));
        } else {
            Http.send(ex, 404, Http.TEXT, ERROR);
        }
    }

    /** One property, or all under a prefix ("Camera.Menu.*", "Net.WIFI_AP.*"). */
    private synchronized String get(String property) {
        if (property == null) {
            return ERROR;
        }
        StringBuilder sb = new StringBuilder(OK);
        if (property.endsWith("*")) {
            String prefix = property.substring(0, property.length() - 1).toLowerCase(Locale.US);
            for (Map.Entry<String, String> e : settings.entrySet()) {
                if (e.getKey().toLowerCase(Locale.US).startsWith(prefix)) {
                    sb.append(e.getKey()).append('=').append(e.getValue()).append('\n');
                }
            }
            return sb.toString();
        }
        String key = findKey(property);
        if (key == null) {
            return ERROR;
        }
        return sb.append(key).append('=').append(settings.get(key)).append('\n').toString();
    }

    /** property/value pairs in the order sent (setWIFI sends two pairs). */
    private synchronized String set(List<String> properties, List<String> values) {
        if (properties.isEmpty()) {
            return ERROR;
        }
        for (int i = 0; i < properties.size(); i++) {
            String property = properties.get(i);
            String value = i < values.size() ? values.get(i) : null;
            if (property == null) {
                return ERROR;
            }
            if ("FactoryReset".equalsIgnoreCase(property) || "Camera.Menu.FactoryReset".equalsIgnoreCase(property)) {
                settings.clear();
                settings.putAll(defaults);
            } else if ("SD0".equalsIgnoreCase(property) && "format".equalsIgnoreCase(value)) {
                files.clear();
            } else if ("Video".equalsIgnoreCase(property) && "capture".equalsIgnoreCase(value)) {
                addFile(PHOTO, format(new Date()), 0);
            } else if ("Camera.Menu.Reboot".equalsIgnoreCase(property)) {
                // restarts; settings and files stay
            } else {
                String key = findKey(property);
                if (key == null && property.indexOf('.') < 0) {
                    key = findKey("Camera.Menu." + property);
                }
                settings.put(key == null ? property : key, value == null ? "" : value);
                if ("Net.WIFI_AP.CryptoKey".equalsIgnoreCase(property) && value != null) {
                    settings.put("Camera.Menu.PWD", value);
                }
            }
        }
        return OK;
    }

    /** The app sends the path with every "/" as "$". */
    private synchronized boolean del(String property) {
        if (property == null) {
            return false;
        }
        RecFile f = find(property.replace('$', '/'));
        return f != null && files.remove(f);
    }

    private synchronized String dir(String folder, String format, String from, String count, boolean backward) {
        List<RecFile> list = sorted(folder, format, backward);
        int start = Math.max(0, Http.intOf(from, 0));
        int n = Http.intOf(count, list.size());
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        String root = folder == null || folder.isEmpty() ? "DCIM" : folder;
        sb.append('<').append(root).append(">\n");
        int shown = 0;
        for (int i = start; i < list.size() && shown < n; i++, shown++) {
            RecFile f = list.get(i);
            sb.append("<file>\n")
                    .append("<name>").append(Http.esc(f.path)).append("</name>\n")
                    .append("<format>").append(f.format).append("</format>\n")
                    .append("<size>").append(f.data().length).append("</size>\n")
                    .append("<attr>RW</attr>\n")
                    .append("<time>").append(f.time).append("</time>\n")
                    .append("</file>\n");
        }
        sb.append("<amount>").append(shown).append("</amount>\n");
        sb.append("</").append(root).append(">\n");
        return sb.toString();
    }

    private List<RecFile> sorted(String folder, String format, boolean newestFirst) {
        List<RecFile> list = new ArrayList<>();
        for (RecFile f : files) {
            if (folder != null && !f.folder.equalsIgnoreCase(folder)) {
                continue;
            }
            if (format != null && !"all".equalsIgnoreCase(format) && !f.format.equalsIgnoreCase(format)) {
                continue;
            }
            list.add(f);
        }
        Comparator<RecFile> byTime = Comparator.comparing(f -> f.time);
        Collections.sort(list, newestFirst ? byTime.reversed() : byTime);
        return list;
    }

    private RecFile find(String path) {
        for (RecFile f : files) {
            if (f.path.equals(path)) {
                return f;
            }
        }
        return null;
    }

    private String findKey(String key) {
        for (String k : settings.keySet()) {
            if (k.equalsIgnoreCase(key)) {
                return k;
            }
        }
        return null;
    }

    static Date parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time);
        } catch (ParseException e) {
            throw new IllegalArgumentException("time must be yyyy-MM-dd HH:mm:ss: " + time, e);
        }
    }

    static String format(Date time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(time);
    }
}
