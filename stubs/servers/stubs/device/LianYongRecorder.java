// Stand-in for the dash camera (see Dashcam): the recorder with the numeric command API (the app's
// LianYongRecorderApi, base http://192.168.1.254). Commands arrive as /?custom=1&cmd=N[&par=P|&str=S]
// and are answered in XML the way the app's parsers read it (converted with XmlToJson, then Gson
// into wifibean.lianyongWifiBean.*): <Function><Cmd>N</Cmd><Status>0</Status>...</Function>
// (0 = done), repeated <Cmd>/<Status> pairs for the status of all settings (3014), <LIST><Item>...
// for the video sizes (3030) and menu (3031), <LIST><ALLFile><File><NAME/><FPATH/>... for the file
// list (3015). The clips themselves are served at /CARDV/MOVIE/<name>. State lives in memory.
package stubs.device;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class LianYongRecorder {

    public static final String MOVIE_PATH = "/CARDV/MOVIE/";

    // command codes
    public static final int CMD_RECORD = 2001;
    public static final int CMD_VIDEO_SIZE = 2002;
    public static final int CMD_LOOP_LENGTH = 2003;
    public static final int CMD_AUDIO = 2007;
    public static final int CMD_GSENSOR = 2011;
    public static final int CMD_STOP_STREAM = 2015;
    public static final int CMD_MODE = 3001;
    public static final int CMD_WIFI_PASSWORD = 3004;
    public static final int CMD_FORMAT = 3010;
    public static final int CMD_FACTORY_RESET = 3011;
    public static final int CMD_VERSION = 3012;
    public static final int CMD_ALL_STATUS = 3014;
    public static final int CMD_FILE_LIST = 3015;
    public static final int CMD_HEARTBEAT = 3016;
    public static final int CMD_RECONNECT_WIFI = 3018;
    public static final int CMD_VIDEO_SIZES = 3030;
    public static final int CMD_MENU = 3031;

    /** Video sizes the recorder offers: index, name, size, frame rate. */
    private static final String[][] SIZES = {
            {"11", "1080P30", "1920*1080", "30"},
            {"15", "720P30", "1280*720", "30"},
    };

    /** One clip in the movie folder. */
    public static final class Clip {
        final String name;
        final String time;
        final int seconds;
        final long timeCode;
        private byte[] data;

        Clip(String name, String time, int seconds, long timeCode) {
            this.name = name;
            this.time = time;
            this.seconds = seconds;
            this.timeCode = timeCode;
        }

        public String name() {
            return name;
        }

        /** End of the clip, "yyyy/MM/dd HH:mm:ss". */
        public String time() {
            return time;
        }

        synchronized byte[] data() {
            if (data == null) {
                data = Placeholders.mp4(seconds);
            }
            return data;
        }
    }

    private final Http.Server server;
    private final Map<Integer, Integer> defaults = new LinkedHashMap<>();
    private final Map<Integer, Integer> values = new LinkedHashMap<>();
    private final List<Clip> clips = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private String version = "LY_V2.1.0_20240101";
    private String wifiSsid = "LY_CARDV_5B1E";
    private String wifiPassword = "12345678";
    private boolean streaming;

    LianYongRecorder(String host, int port) {
        defaults.put(CMD_MODE, 1);
        defaults.put(CMD_RECORD, 1);
        defaults.put(CMD_VIDEO_SIZE, 11);
        defaults.put(CMD_LOOP_LENGTH, 1);
        defaults.put(CMD_AUDIO, 1);
        defaults.put(CMD_GSENSOR, 2);
        values.putAll(defaults);

        addClip("2024-01-15 08:30:00", 60);
        addClip("2024-01-15 08:31:00", 60);
        addClip("2024-01-15 08:32:00", 60);

        server = new Http.Server(host, port, "dashcam-lianyong", this::handle);
    }

    void start() throws IOException {
        server.start();
    }

    void stop() {
        server.stop();
    }

    // ---------------------------------------------------------------- for tests and the launcher

    /** http://host:port, what the app takes as the recorder's address. */
    public String baseUrl() {
        return "http://" + server.host() + ":" + server.port();
    }

    public int port() {
        return server.port();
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

    /** Current value of a setting command (2001, 2002, 2003, 2007, 2011, 3001); null if none. */
    public synchronized Integer value(int cmd) {
        return values.get(cmd);
    }

    public synchronized String wifiPassword() {
        return wifiPassword;
    }

    public synchronized String wifiSsid() {
        return wifiSsid;
    }

    public synchronized String version() {
        return version;
    }

    public synchronized void setVersion(String version) {
        this.version = version;
    }

    /** True between "start recording with live view" (2001/1) and "stop stream" (2015). */
    public synchronized boolean isStreaming() {
        return streaming;
    }

    /** Adds a clip that started at "yyyy-MM-dd HH:mm:ss"; returns its name. */
    public synchronized String addClip(String start, int seconds) {
        Date begin = CgiRecorder.parse(start);
        String name = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(begin) + "_001F.MP4";
        String end = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
                .format(new Date(begin.getTime() + seconds * 1000L));
        clips.add(new Clip(name, end, seconds, begin.getTime() / 1000L));
        return name;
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
        if (path.startsWith(MOVIE_PATH)) {
            Clip clip;
            synchronized (this) {
                clip = find(path.substring(MOVIE_PATH.length()));
            }
            if (clip == null) {
                Http.send(ex, 404, Http.TEXT, "404 Not Found");
            } else {
                Http.send(ex, 200, Http.MP4, clip.data());
            }
            return;
        }
        Map<String, List<String>> q = Http.query(ex);
        int cmd = Http.intOf(Http.first(q, "cmd"), -1);
        if (!"/".equals(path) || cmd < 0) {
            Http.send(ex, 404, Http.TEXT, "404 Not Found");
            return;
        }
        Http.send(ex, 200, Http.XML, command(cmd, Http.first(q, "par"), Http.first(q, "str")));
    }

    private synchronized String command(int cmd, String par, String str) {
        int p = Http.intOf(par, Integer.MIN_VALUE);
        switch (cmd) {
            case CMD_HEARTBEAT:
            case CMD_RECONNECT_WIFI:
                return status(cmd, 0);
            case CMD_MODE:
                return setValue(cmd, p, 0, 2);
            case CMD_RECORD:
                String r = setValue(cmd, p, 0, 1);
                if (p == 1) {
                    streaming = true;
                }
                return r;
            case CMD_STOP_STREAM:
                streaming = false;
                return status(cmd, 0);
            case CMD_VIDEO_SIZE:
                for (String[] size : SIZES) {
                    if (String.valueOf(p).equals(size[0])) {
                        values.put(cmd, p);
                        return status(cmd, 0);
                    }
                }
                return status(cmd, -1);
            case CMD_LOOP_LENGTH:
                return setValue(cmd, p, 1, 3);
            case CMD_AUDIO:
                return setValue(cmd, p, 0, 1);
            case CMD_GSENSOR:
                return setValue(cmd, p, 0, 3);
            case CMD_FORMAT:
                clips.clear();
                return status(cmd, 0);
            case CMD_FACTORY_RESET:
                values.clear();
                values.putAll(defaults);
                return status(cmd, 0);
            case CMD_WIFI_PASSWORD:
                if (str == null || str.isEmpty()) {
                    return status(cmd, -1);
                }
                wifiPassword = str;
                return status(cmd, 0);
            case CMD_VERSION:
                return "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<Function>\n<Cmd>" + cmd
                        + "</Cmd>\n<Status>0</Status>\n<String>" + Http.esc(version) + "</String>\n</Function>\n";
            case CMD_ALL_STATUS:
                return allStatus();
            case CMD_FILE_LIST:
                return fileList();
            case CMD_VIDEO_SIZES:
                return videoSizes();
            case CMD_MENU:
                return menu();
            default:
                return status(cmd, -256);
        }
    }

    private String setValue(int cmd, int p, int min, int max) {
        if (p < min || p > max) {
            return status(cmd, -1);
        }
        values.put(cmd, p);
        return status(cmd, 0);
    }

    private static String status(int cmd, int status) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<Function>\n<Cmd>" + cmd + "</Cmd>\n<Status>"
                + status + "</Status>\n</Function>\n";
    }

    /** Parallel Cmd / Status elements, one pair per setting. */
    private String allStatus() {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<Function>\n");
        for (Map.Entry<Integer, Integer> e : values.entrySet()) {
            sb.append("<Cmd>").append(e.getKey()).append("</Cmd>\n");
            sb.append("<Status>").append(e.getValue()).append("</Status>\n");
        }
        return sb.append("</Function>\n").toString();
    }

    private String fileList() {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<LIST>\n");
        for (Clip c : sortedClips()) {
            sb.append("<ALLFile><File>\n")
                    .append("<NAME>").append(Http.esc(c.name)).append("</NAME>\n")
                    .append("<FPATH>A:\\CARDV\\MOVIE\\").append(Http.esc(c.name)).append("</FPATH>\n")
                    .append("<SIZE>").append(c.data().length).append("</SIZE>\n")
                    .append("<TIMECODE>").append(c.timeCode).append("</TIMECODE>\n")
                    .append("<TIME>").append(c.time).append("</TIME>\n")
                    .append("<ATTR>32</ATTR>\n")
                    .append("</File></ALLFile>\n");
        }
        return sb.append("</LIST>\n").toString();
    }

    private static String videoSizes() {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<LIST>\n");
        for (String[] size : SIZES) {
            sb.append("<Item>\n")
                    .append("<Name>").append(size[1]).append("</Name>\n")
                    .append("<Index>").append(size[0]).append("</Index>\n")
                    .append("<Size>").append(size[2]).append("</Size>\n")
                    .append("<FrameRate>").append(size[3]).append("</FrameRate>\n")
                    .append("<Type>1</Type>\n")
                    .append("</Item>\n");
        }
        return sb.append("</LIST>\n").toString();
    }

    private static String menu() {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<LIST>\n");
        String[] sizeIds = new String[SIZES.length];
        String[] sizeNames = new String[SIZES.length];
        for (int i = 0; i < SIZES.length; i++) {
            sizeIds[i] = SIZES[i][0];
            sizeNames[i] = SIZES[i][1];
        }
        menuItem(sb, CMD_VIDEO_SIZE, "MOVIE_SIZE", sizeIds, sizeNames);
        menuItem(sb, CMD_LOOP_LENGTH, "CYCLIC_REC", new String[]{"1", "2", "3"}, new String[]{"1MIN", "3MIN", "5MIN"});
        menuItem(sb, CMD_AUDIO, "MOVIE_AUDIO", new String[]{"0", "1"}, new String[]{"OFF", "ON"});
        menuItem(sb, CMD_GSENSOR, "GSENSOR", new String[]{"0", "1", "2", "3"}, new String[]{"OFF", "LOW", "MED", "HIGH"});
        return sb.append("</LIST>\n").toString();
    }

    private static void menuItem(StringBuilder sb, int cmd, String name, String[] ids, String[] labels) {
        sb.append("<Item>\n<Cmd>").append(cmd).append("</Cmd>\n<Name>").append(name).append("</Name>\n<MenuList>\n");
        for (int i = 0; i < ids.length; i++) {
            sb.append("<Option><Id>").append(ids[i]).append("</Id><Index>").append(labels[i]).append("</Index></Option>\n");
        }
        sb.append("</MenuList>\n</Item>\n");
    }

    private List<Clip> sortedClips() {
        List<Clip> list = new ArrayList<>(clips);
        Collections.sort(list, Comparator.comparingLong(c -> c.timeCode));
        return list;
    }

    private Clip find(String name) {
        for (Clip c : clips) {
            if (c.name.equals(name)) {
                return c;
            }
        }
        return null;
    }
}
