// Stand-in for the dash camera (see Dashcam): the 4G device as the phone sees it on the device's own
// hotspot. Its local HTTP answers /localfile/getindex (page of recordings), /localfile/modify (lock,
// unlock, delete) and /localfile/play (start/stop pushing a file) in the backend's JSON envelope
// {"error":0,"reason":"","result":{"indexs":[...]}} that the app parses; it serves the recordings and
// their thumbnails, and a small router page at "/". Its TCP command channel (the app's port 6132)
// speaks the app's framing (cartools.wifilive): one message-id byte, a 4-byte big-endian body length,
// the body. It answers "request IMEI" (id 1) with its IMEI (id 1), takes the phone brand (id 6),
// stream start/stop (id 2, body 1/2) and camera front/back (id 3, body 1/2; answers id 5 "camera
// failed" when the camera is missing), and sends a heartbeat (id 4, empty body) every few seconds.
// The RTSP stream itself is not served. State lives in memory.
package stubs.device;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Keeps recordings, settings and channel state in one object that the HTTP handler, each TCP
 * connection's thread and the test accessors share under its lock. start opens both ports and stop
 * closes both, and setReachable uses that same pair. startTcp does nothing while a server socket
 * exists. It stores the bound port, so a later restart binds the port first chosen when 0 was
 * asked. Each accepted connection runs serve on a pooled thread, with its own heartbeat task on a
 * shared scheduler that is cancelled when the connection ends. stopTcp closes every client, shuts
 * down both executors and clears the streaming flag.
 */
public final class HotspotDevice {

    public static final String GET_INDEX = "/localfile/getindex";
    public static final String MODIFY = "/localfile/modify";
    public static final String PLAY = "/localfile/play";
    public static final String FILE_PREFIX = "/localfile/file";
    public static final String THUMB_PREFIX = "/localfile/thumb";

    // TCP message ids (as the app's ProtocolDefine numbers them)
    public static final int MSG_IMEI = 1;
    public static final int MSG_STREAM = 2;
    public static final int MSG_CAMERA = 3;
    public static final int MSG_HEART = 4;
    public static final int MSG_CAMERA_FAIL = 5;
    public static final int MSG_PHONE_BRAND = 6;

    /** modify optFlag values: delete (the app's delete sends 0), lock, unlock. */
    public static final int OPT_DELETE = 0;
    public static final int OPT_LOCK = 1;
    public static final int OPT_UNLOCK = 2;

    /** getindex lockType values: ordinary files, locked files, all. */
    public static final int LIST_UNLOCKED = 0;
    public static final int LIST_LOCKED = 1;
    public static final int LIST_ALL = 2;

    /** One recording on the device's card. */
    public static final class Recording {
        final String name;
        final String path;
        final int channel;
        final Date begin;
        final int seconds;
        boolean locked;
        private byte[] data;

        Recording(String name, String path, int channel, Date begin, int seconds, boolean locked) {
            this.name = name;
            this.path = path;
            this.channel = channel;
            this.begin = begin;
            this.seconds = seconds;
            this.locked = locked;
        }

        public String name() {
            return name;
        }

        /** Device path, e.g. "/sdcard/DVR/0/2024-01-15_08-30-00.mp4". */
        public String path() {
            return path;
        }

        /** 0 front (车前), 1 inside (车内). */
        public int channel() {
            return channel;
        }

        public boolean isLocked() {
            return locked;
        }

        synchronized byte[] data() {
            if (data == null) {
                data = Placeholders.mp4(seconds);
            }
            return data;
        }
    }

    private final Http.Server http;
    private final String host;
    private final List<Recording> recordings = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private String imei = "861234567890123";
    private String hotspotName = "DVR-4G-567890";
    private String hotspotPassword = "12345678";
    private int cameraCount = 2;
    private long heartbeatMillis = 3000;
    private boolean tcpSilent;

    // TCP state
    private int tcpPort;
    private ServerSocket tcpServer;
    private ExecutorService tcpThreads;
    private Thread acceptThread;
    private ScheduledExecutorService heartbeats;
    private final List<Socket> clients = new ArrayList<>();
    private boolean streaming;
    private int camera = 1;
    private String phoneBrand;
    private int imeiRequests;
    private String playingPath;

    HotspotDevice(String host, int httpPort, int tcpPort) {
        this.host = host;
        this.tcpPort = tcpPort;
        addRecording(0, "2024-01-15 08:30:00", 60, false);
        addRecording(0, "2024-01-15 08:31:00", 60, true);
        addRecording(0, "2024-01-15 08:32:00", 60, false);
        addRecording(1, "2024-01-15 08:30:00", 60, false);
        addRecording(1, "2024-01-15 08:31:00", 60, true);
        addRecording(0, "2024-01-14 18:00:00", 60, false);
        http = new Http.Server(host, httpPort, "dashcam-4g-http", this::handle);
    }

    synchronized void start() throws IOException {
        http.start();
        startTcp();
    }

    synchronized void stop() {
        http.stop();
        stopTcp();
    }

    // ---------------------------------------------------------------- for tests and the launcher

    /** The device's address on its hotspot (VehicleBean.wifiHotPotLocalIP). */
    public String ip() {
        return host;
    }

    /** VehicleBean.localHttpPort. */
    public int httpPort() {
        return http.port();
    }

    /** The TCP command channel (the app's 6132). */
    public synchronized int tcpPort() {
        return tcpPort;
    }

    public String baseUrl() {
        return "http://" + host + ":" + http.port();
    }

    /** Off: both the HTTP and TCP ports refuse connections (phone not on the hotspot). */
    public synchronized void setReachable(boolean reachable) throws IOException {
        if (reachable) {
            start();
        } else {
            stop();
        }
    }

    public boolean isReachable() {
        return http.isRunning();
    }

    public synchronized String imei() {
        return imei;
    }

    public synchronized void setImei(String imei) {
        this.imei = imei;
    }

    /** SSID of the device's hotspot (VehicleBean.hotspotName). */
    public synchronized String hotspotName() {
        return hotspotName;
    }

    public synchronized void setHotspotName(String name) {
        hotspotName = name;
    }

    public synchronized String hotspotPassword() {
        return hotspotPassword;
    }

    /** True after the app sent "start stream" (id 2, body 1) and until "stop stream". */
    public synchronized boolean isStreaming() {
        return streaming;
    }

    /** 1 front, 2 back, as last switched by the app. */
    public synchronized int camera() {
        return camera;
    }

    /** The brand the app sent (id 6), or null. */
    public synchronized String phoneBrand() {
        return phoneBrand;
    }

    public synchronized int imeiRequests() {
        return imeiRequests;
    }

    /** Path the app asked the device to push (/localfile/play optFlag 1), null once stopped. */
    public synchronized String playingPath() {
        return playingPath;
    }

    /** Adds a recording that started at "yyyy-MM-dd HH:mm:ss"; returns its path. */
    public synchronized String addRecording(int channel, String start, int seconds, boolean locked) {
        Date begin = CgiRecorder.parse(start);
        String name = new java.text.SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(begin) + ".mp4";
        String path = "/sdcard/DVR/" + channel + "/" + name;
        recordings.add(new Recording(name, path, channel, begin, seconds, locked));
        return path;
    }

    public synchronized boolean isLocked(String path) {
        Recording r = find(path);
        return r != null && r.locked;
    }

    /** Paths of a channel's recordings (-1: every channel), newest first. */
    public synchronized List<String> recordingPaths(int channel) {
        List<String> out = new ArrayList<>();
        for (Recording r : select(channel, LIST_ALL)) {
            out.add(r.path);
        }
        return out;
    }

    /** Every HTTP request seen, as "path?query" (decoded), oldest first. */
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
        Map<String, List<String>> q = Http.query(ex);
        String self = "http://" + hostHeader(ex);
        if (GET_INDEX.equals(path)) {
            Http.send(ex, 200, Http.JSON, index(self, Http.intOf(Http.first(q, "channel"), -1),
                    Http.intOf(Http.first(q, "pageNum"), 1), Http.intOf(Http.first(q, "pageSize"), 10),
                    Http.intOf(Http.first(q, "lockType"), LIST_ALL)));
        } else if (MODIFY.equals(path)) {
            Http.send(ex, 200, Http.JSON, modify(Http.first(q, "filePath"), Http.first(q, "fileName"),
                    Http.intOf(Http.first(q, "optFlag"), -1)));
        } else if (PLAY.equals(path)) {
            Http.send(ex, 200, Http.JSON, play(Http.first(q, "filePath"), Http.intOf(Http.first(q, "optFlag"), -1)));
        } else if (path.startsWith(FILE_PREFIX + "/")) {
            Recording r;
            synchronized (this) {
                r = find(path.substring(FILE_PREFIX.length()));
            }
            if (r == null) {
                Http.send(ex, 404, Http.JSON, envelope(1, "文件不存在", null));
            } else {
                Http.send(ex, 200, Http.MP4, r.data());
            }
        } else if (path.startsWith(THUMB_PREFIX + "/") && path.endsWith(".jpg")) {
            Recording r;
            synchronized (this) {
                r = find(path.substring(THUMB_PREFIX.length(), path.length() - ".jpg".length()));
            }
            if (r == null) {
                Http.send(ex, 404, Http.JSON, envelope(1, "文件不存在", null));
            } else {
                Http.send(ex, 200, Http.JPEG, Placeholders.jpeg(r.path, 160, 90));
            }
        } else if ("/".equals(path)) {
            Http.send(ex, 200, Http.HTML, routerPage());
        } else {
            Http.send(ex, 404, Http.TEXT, "404 Not Found");
        }
    }

    private static String hostHeader(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Host");
        if (h == null || h.isEmpty()) {
            InetSocketAddress local = ex.getLocalAddress();
            h = local.getHostString() + ":" + local.getPort();
        }
        return h;
    }

    private synchronized String index(String self, int channel, int pageNum, int pageSize, int lockType) {
        List<Recording> list = select(channel, lockType);
        int from = Math.max(0, (pageNum - 1) * pageSize);
        StringBuilder sb = new StringBuilder("{\"indexs\":[");
        java.text.SimpleDateFormat fmt = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        for (int i = from; i < list.size() && i < from + pageSize; i++) {
            Recording r = list.get(i);
            String end = fmt.format(new Date(r.begin.getTime() + r.seconds * 1000L));
            if (i > from) {
                sb.append(',');
            }
            sb.append('{')
                    .append("\"fileFormat\":\"mp4\",")
                    .append("\"localFileName\":").append(Http.str(r.name)).append(',')
                    .append("\"localFilePath\":").append(Http.str(r.path)).append(',')
                    .append("\"fileSize\":").append(r.data().length).append(',')
                    .append("\"beginTime\":").append(Http.str(fmt.format(r.begin))).append(',')
                    .append("\"endTime\":").append(Http.str(end)).append(',')
                    .append("\"fileModifyTime\":").append(Http.str(end)).append(',')
                    .append("\"liveUrl\":").append(Http.str(self + FILE_PREFIX + r.path)).append(',')
                    .append("\"thumbUrl\":").append(Http.str(self + THUMB_PREFIX + r.path + ".jpg")).append(',')
                    .append("\"duration\":").append(r.seconds).append(',')
                    .append("\"eventType\":").append(r.locked ? 1 : 0).append(',')
                    .append("\"playMode\":0")
                    .append('}');
        }
        sb.append("]}");
        return envelope(0, "", sb.toString());
    }

    private synchronized String modify(String path, String name, int optFlag) {
        Recording r = path != null ? find(path) : null;
        if (r == null && name != null) {
            for (Recording each : recordings) {
                if (each.name.equals(name)) {
                    r = each;
                    break;
                }
            }
        }
        if (r == null) {
            return envelope(1, "文件不存在", null);
        }
        switch (optFlag) {
            case OPT_DELETE:
                recordings.remove(r);
                break;
            case OPT_LOCK:
                r.locked = true;
                break;
            case OPT_UNLOCK:
                r.locked = false;
                break;
            default:
                return envelope(2, "参数错误", null);
        }
        return envelope(0, "", null);
    }

    private synchronized String play(String path, int optFlag) {
        if (optFlag == 0) {
            playingPath = null;
            return envelope(0, "", null);
        }
        if (optFlag != 1) {
            return envelope(2, "参数错误", null);
        }
        if (path == null || find(path) == null) {
            return envelope(1, "文件不存在", null);
        }
        playingPath = path;
        return envelope(0, "", null);
    }

    private synchronized String routerPage() {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>WLAN</title></head><body>"
                + "<h3>WLAN</h3><p>SSID: " + Http.esc(hotspotName) + "</p><p>IMEI: " + Http.esc(imei)
                + "</p></body></html>";
    }

    private static String envelope(int error, String reason, String resultJson) {
        return "{\"error\":" + error + ",\"reason\":" + Http.str(reason)
                + (resultJson == null ? "" : ",\"result\":" + resultJson) + "}";
    }

    /** channel -1: all; newest first. */
    private List<Recording> select(int channel, int lockType) {
        List<Recording> list = new ArrayList<>();
        for (Recording r : recordings) {
            if (channel >= 0 && r.channel != channel) {
                continue;
            }
            if (lockType == LIST_LOCKED && !r.locked || lockType == LIST_UNLOCKED && r.locked) {
                continue;
            }
            list.add(r);
        }
        Collections.sort(list, Comparator.comparing((Recording r) -> r.begin).reversed());
        return list;
    }

    private Recording find(String path) {
        for (Recording r : recordings) {
            if (r.path.equals(path)) {
                return r;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- TCP command channel

    private void startTcp() throws IOException {
        if (tcpServer != null) {
            return;
        }
        ServerSocket ss = new ServerSocket();
        ss.setReuseAddress(true);
        ss.bind(new InetSocketAddress(InetAddress.getByName(host), tcpPort));
        tcpPort = ss.getLocalPort();
        tcpServer = ss;
        final ExecutorService threads = Executors.newCachedThreadPool(Http.daemon("dashcam-4g-tcp"));
        tcpThreads = threads;
        heartbeats = Executors.newSingleThreadScheduledExecutor(Http.daemon("dashcam-4g-heartbeat"));
        acceptThread = new Thread(() -> {
            while (!ss.isClosed()) {
                Socket s;
                try {
                    s = ss.accept();
                } catch (IOException e) {
                    return;
                }
                synchronized (clients) {
                    if (ss.isClosed()) {
                        closeQuietly(s);
                        return;
                    }
                    clients.add(s);
                }
                try {
                    s.setTcpNoDelay(true);
                    threads.execute(() -> serve(s));
                } catch (IOException | RuntimeException e) {
                    closeQuietly(s);
                }
            }
        }, "dashcam-4g-accept");
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    /** Closes the port and waits until it no longer takes connections. */
    private void stopTcp() {
        if (tcpServer == null) {
            return;
        }
        synchronized (clients) {
            try {
                tcpServer.close();
            } catch (IOException ignored) {
            }
            for (Socket s : clients) {
                closeQuietly(s);
            }
            clients.clear();
        }
        try {
            acceptThread.join(2000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        heartbeats.shutdownNow();
        tcpThreads.shutdownNow();
        tcpServer = null;
        acceptThread = null;
        streaming = false;
    }

    private void serve(Socket s) {
        long period;
        synchronized (this) {
            period = heartbeatMillis;
        }
        java.util.concurrent.ScheduledFuture<?> beat = null;
        try {
            OutputStream out = s.getOutputStream();
            synchronized (this) {
                if (!tcpSilent && heartbeats != null) {
                    beat = heartbeats.scheduleAtFixedRate(() -> {
                        try {
                            write(out, MSG_HEART, new byte[0]);
                        } catch (IOException e) {
                            closeQuietly(s);
                        }
                    }, period, period, TimeUnit.MILLISECONDS);
                }
            }
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                int id = in.read();
                if (id < 0) {
                    break;
                }
                int len = in.readInt();
                if (len < 0 || len > 1 << 16) {
                    break;
                }
                byte[] body = new byte[len];
                in.readFully(body);
                byte[] reply = onMessage(id, body);
                if (reply != null) {
                    synchronized (out) {
                        out.write(reply);
                        out.flush();
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            // the app closed the channel, or the device went off the network
        } finally {
            if (beat != null) {
                beat.cancel(false);
            }
            closeQuietly(s);
            synchronized (clients) {
                clients.remove(s);
            }
        }
    }

    /** The reply frame, or null. */
    private synchronized byte[] onMessage(int id, byte[] body) {
        if (tcpSilent) {
            return null;
        }
        int value = body.length > 0 ? body[0] & 0xff : -1;
        switch (id) {
            case MSG_IMEI:
                imeiRequests++;
                return frame(MSG_IMEI, imei == null ? new byte[0] : imei.getBytes(StandardCharsets.US_ASCII));
            case MSG_PHONE_BRAND:
                phoneBrand = new String(body, StandardCharsets.UTF_8);
                return null;
            case MSG_STREAM:
                if (value == 1) {
                    streaming = true;
                } else if (value == 2) {
                    streaming = false;
                }
                return null;
            case MSG_CAMERA:
                if (value < 1 || value > cameraCount) {
                    return frame(MSG_CAMERA_FAIL, new byte[0]);
                }
                camera = value;
                return null;
            default:
                return null;
        }
    }

    private static void write(OutputStream out, int id, byte[] body) throws IOException {
        byte[] f = frame(id, body);
        synchronized (out) {
            out.write(f);
            out.flush();
        }
    }

    /** [id][length, 4 bytes big-endian][body]. */
    static byte[] frame(int id, byte[] body) {
        ByteArrayOutputStream b = new ByteArrayOutputStream(5 + body.length);
        b.write(id);
        b.write((body.length >>> 24) & 0xff);
        b.write((body.length >>> 16) & 0xff);
        b.write((body.length >>> 8) & 0xff);
        b.write(body.length & 0xff);
        b.write(body, 0, body.length);
        return b.toByteArray();
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}
