// Stand-in for the servers the app talks to and that cannot be had here: its own backend (the
// Retrofit ZNMLApi and DataRepository requests, the Volley ApiClient/NetworkUrls requests, file
// downloads, H5 pages and media), the update server of com.prilalio.sdk (CheckVersionUtil), the
// car-brand service of com.car.brand (Network/ObjectList), WeChat's OAuth endpoints
// (WeixinAuthUtils) and the upload token/upload of the violation report (Qiniu form upload).
// One small HTTP server on 127.0.0.1 with its state in memory; all hosts share it.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The entry point the tests and the start command use:
 * <pre>
 *   Backend backend = Backend.start(Seed.empty().user("13800000000", "secret1"));
 *   backend.applySystemProperties();   // before the app's classes read them
 *   ...
 *   backend.lastSmsCode("13800000000");
 *   backend.stop();
 * </pre>
 * Replies use the backend's envelope {"error","reason","result"}; wrong input gets the error
 * code the app checks for (104 wrong or expired SMS code, 200 wrong password, 2 number already
 * registered, 40004 number not registered, 30002 unknown IMEI, 30018 no vehicle, 404/504 no or
 * expired service package, 5001/5002/100/101 WeChat binding).
 */
public final class Backend {

    /** The Java system properties the app reads its hosts from. */
    public static final String[] HOST_PROPERTIES = {
            "cartools.server",
            "cartools.h5",
            "cartools.h5.report",
            "cartools.open.server",
            "cartools.weixin",
            "cartools.brand.server",
            "cartools.invite.server",
            "cartools.update.server",
            "cartools.qiniu.uc",
            "cartools.h5.search",
            "cartools.h5.push",
            "cartools.h5.licence",
    };

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A reply that is not JSON (a file, a page, plain text). */
    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply text(String text) {
            return new Reply(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Paths to handlers, matched without regard to case. */
    static final class Router {
        final Map<String, Handler> routes = new HashMap<>();

        /** A backend API under /znml/api/. */
        void api(String name, Handler h) {
            path("/znml/api/" + name, h);
        }

        void path(String path, Handler h) {
            routes.put(path.toLowerCase(Locale.ROOT), h);
        }
    }

    final Store store = new Store();
    private final HttpServer server;
    private final ExecutorService executor;
    private final Router router = new Router();
    private final List<String> requestLog = new ArrayList<>();
    final ServiceRoutes services;
    final EventRoutes events;
    private volatile DeviceHook hook;

    private Backend(Seed seed, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        new AccountRoutes(this).register(router);
        new DeviceRoutes(this).register(router);
        events = new EventRoutes(this);
        events.register(router);
        new CloudRoutes(this).register(router);
        new SquareRoutes(this).register(router);
        services = new ServiceRoutes(this);
        services.register(router);
        applySeed(seed == null ? Seed.empty() : seed);
    }

    /** Starts a server on 127.0.0.1 on a free port with the given starting state. */
    public static Backend start(Seed seed) throws IOException {
        return start(seed, 0);
    }

    /** The same on the given port (a fresh state at the address the app already keeps). */
    public static Backend start(Seed seed, int port) throws IOException {
        Backend backend = new Backend(seed, port);
        backend.server.start();
        return backend;
    }

    public static Backend start() throws IOException {
        return start(Seed.empty());
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:port, without a trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** Each host property of the app, pointed at this server. */
    public Map<String, String> systemProperties() {
        Map<String, String> props = new LinkedHashMap<>();
        for (String name : HOST_PROPERTIES) {
            props.put(name, baseUrl());
        }
        return props;
    }

    /**
     * Sets {@link #systemProperties()}, and any further host properties named, to this server;
     * must run before the app's classes read them (they keep them in static fields).
     */
    public void applySystemProperties(String... moreHostProperties) {
        Map<String, String> props = systemProperties();
        for (String name : moreHostProperties) {
            props.put(name, baseUrl());
        }
        for (Map.Entry<String, String> e : props.entrySet()) {
            System.setProperty(e.getKey(), e.getValue());
        }
    }

    // ======================= what a run reads =======================

    /** The last SMS code sent to this number, as the phone would receive it; null if none. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            Store.Sms sms = store.sms.get(phone);
            return sms == null ? null : sms.code;
        }
    }

    /** "METHOD /path" of every request so far, in order. */
    public List<String> requests() {
        synchronized (requestLog) {
            return new ArrayList<>(requestLog);
        }
    }

    /** Every device command so far, in order. */
    public List<DeviceCommand> commands() {
        synchronized (store) {
            return new ArrayList<>(store.commands);
        }
    }

    /** The whole state as JSON, for a run to inspect (accounts, devices, messages, ...). */
    public JsonObject state() {
        synchronized (store) {
            return services.dump();
        }
    }

    /** The user id of the account with this phone number, or 0. */
    public int userId(String phone) {
        synchronized (store) {
            Store.User u = store.userByPhone(phone);
            return u == null ? 0 : u.id;
        }
    }

    /** The object id the backend gave the device with this IMEI, or 0. */
    public int objectId(String imei) {
        synchronized (store) {
            Store.Device d = store.deviceByImei(imei);
            return d == null ? 0 : d.objectId;
        }
    }

    // ======================= the device side =======================

    /** Where device commands go (the device stand-in); null to only record them. */
    public void setDeviceHook(DeviceHook hook) {
        this.hook = hook;
    }

    DeviceCommand command(String kind, Store.Device d, int userId, Map<String, String> fields) {
        DeviceCommand c = new DeviceCommand(kind, d.imei, d.objectId, userId, fields);
        store.commands.add(c);
        DeviceHook h = hook;
        if (h != null) {
            h.onCommand(c);
        }
        return c;
    }

    /** 0 offline, 1 online, 2 sleeping. */
    public void setDeviceStatus(String imei, int status) {
        synchronized (store) {
            device(imei).status = status;
        }
    }

    /** A parameter value the device reports (what ParamCmd lists). */
    public void setDeviceParam(String imei, String name, String value) {
        synchronized (store) {
            device(imei).params.put(name, value);
        }
    }

    /** A position fix (WGS-84), time in milliseconds. */
    public void reportPosition(String imei, long time, double lat, double lon, int speed, int direct) {
        reportPosition(imei, time, lat, lon, speed, direct, true, "");
    }

    public void reportPosition(String imei, long time, double lat, double lon, int speed, int direct, boolean gps, String address) {
        synchronized (store) {
            Store.Position p = new Store.Position();
            p.time = time;
            p.lat = lat;
            p.lon = lon;
            p.speed = speed;
            p.direct = direct;
            p.gps = gps;
            p.address = address == null ? "" : address;
            Store.Device d = device(imei);
            List<Store.Position> list = d.positions;
            int i = list.size();
            while (i > 0 && list.get(i - 1).time > time) {
                i--;
            }
            list.add(i, p);
            if (i > 0 && i == list.size() - 1) {
                fenceAlarms(d, list.get(i - 1), p);
            }
        }
    }

    /** A fix that enters or leaves a fence switched on for the vehicle alarms its members (label 9). */
    private void fenceAlarms(Store.Device d, Store.Position before, Store.Position now) {
        for (Store.Fence f : store.fences) {
            if (f.objectId != d.objectId || f.isRemove != 0) {
                continue;
            }
            double lat;
            double lon;
            double radiusKm;
            try {
                lat = Double.parseDouble(f.lat);
                lon = Double.parseDouble(f.lon);
                radiusKm = Double.parseDouble(f.radius) / 1000.0;
            } catch (NumberFormatException e) {
                continue;
            }
            boolean wasIn = Store.km(before.lat, before.lon, lat, lon) <= radiusKm;
            boolean isIn = Store.km(now.lat, now.lon, lat, lon) <= radiusKm;
            boolean alarm = (!wasIn && isIn && !"1".equals(f.alarmType)) || (wasIn && !isIn && !"0".equals(f.alarmType));
            if (alarm) {
                String what = isIn ? "驶入" : "驶出";
                for (int member : d.members) {
                    Store.Message m = store.message(member, d.objectId, 4, 9, "围栏报警",
                            d.name + what + "围栏【" + f.name + "】");
                    m.time = now.time;
                    m.detailId = String.valueOf(f.id);
                    m.url = baseUrl() + "/znml/H5/wxpage/fence/fenceAlarm.html?fenceId=" + f.id + "&objectId=" + d.objectId;
                }
            }
        }
    }

    /** A stop (parking) of the vehicle. */
    public void reportStop(String imei, long start, long end, double lat, double lon, String address) {
        synchronized (store) {
            Store.Device d = device(imei);
            Store.Stop s = new Store.Stop();
            s.id = d.stops.size() + 1;
            s.start = start;
            s.end = end;
            s.lat = lat;
            s.lon = lon;
            s.address = address == null ? "" : address;
            d.stops.add(s);
        }
    }

    /**
     * An event the device uploads (an alarm, a vibration while parked, or the answer to a capture
     * command): its photos and clip become placeholder files the backend serves, and each member
     * of the device gets a vehicle message. Returns the event id.
     *
     * @param type    the device's event type code (e.g. 102/105 parking vibration, 103 capture)
     * @param title   what the device calls it, shown in the message
     */
    public int reportEvent(String imei, int type, int channel, long time, double lat, double lon,
                           int photos, boolean video, String title) {
        synchronized (store) {
            return events.report(device(imei), type, channel, time, lat, lon, photos, video, title);
        }
    }

    /** A clip the device uploaded to the cloud recorder (times in milliseconds). */
    public void reportCloudRecording(String imei, int channel, long start, long end) {
        synchronized (store) {
            Store.Device d = device(imei);
            d.cloudRecordings.add(recording(d, "cloud", channel, start, end));
        }
    }

    /** A recording on the device's own card (remote playback lists these). */
    public void reportDeviceRecording(String imei, int channel, long start, long end) {
        synchronized (store) {
            Store.Device d = device(imei);
            d.deviceRecordings.add(recording(d, "card", channel, start, end));
        }
    }

    private Store.Recording recording(Store.Device d, String dir, int channel, long start, long end) {
        Store.Recording rec = new Store.Recording();
        rec.channel = channel;
        rec.start = start;
        rec.end = end;
        String label = d.imei + "-" + channel + "-" + start;
        rec.url = baseUrl() + store.putFile(dir, "mp4", "video/mp4", Media.mp4(label));
        rec.thumbUrl = baseUrl() + store.putFile(dir, "jpg", "image/jpeg", Media.jpeg(label));
        return rec;
    }

    /** A message the operator sends to a user (1 activity, 2 service, 3 system, 4 vehicle). */
    public int sendMessage(String phone, int messageType, int lableType, String title, String desc, String url) {
        synchronized (store) {
            Store.User u = store.userByPhone(phone);
            if (u == null) {
                throw new IllegalArgumentException("no account " + phone);
            }
            Store.Message m = store.message(u.id, 0, messageType, lableType, title, desc);
            m.url = url == null ? "" : url;
            return m.id;
        }
    }

    Store.Device device(String imei) {
        Store.Device d = store.deviceByImei(imei);
        if (d == null) {
            throw new IllegalArgumentException("no device " + imei);
        }
        return d;
    }

    // ======================= seed =======================

    private void applySeed(Seed seed) {
        synchronized (store) {
            for (String[] u : seed.users) {
                Store.User user = store.newUser(u[0]);
                user.pwd = Store.md5(u[1]);
                user.name = u[2];
            }
            for (Seed.Device s : seed.devices) {
                Store.Device d = store.newDevice(s.imei);
                if (s.name != null) {
                    d.name = s.name;
                }
                d.sim = s.sim;
                d.iccid = s.iccid;
                d.deviceType = s.deviceType;
                d.mdtTypeId = s.mdtTypeId;
                d.mdtName = s.mdtName;
                d.functions = s.functions;
                d.deviceForm = s.deviceForm;
                d.firmware = s.firmware;
                d.firmwareCode = s.firmwareCode;
                d.ssvid = s.ssvid;
                d.transType = s.transType;
                for (Object[] c : s.cameras) {
                    Store.Camera camera = new Store.Camera();
                    camera.channel = (Integer) c[0];
                    camera.type = (Integer) c[1];
                    camera.name = (String) c[2];
                    d.cameras.add(camera);
                }
                d.cloudRecorder = s.cloudRecorder ? 1 : 0;
                d.eventCloudStorage = s.eventCloudStorage ? 1 : 0;
                d.status = s.status;
                d.hotspotIp = s.hotspotIp;
                d.localHttpPort = s.httpPort;
                d.localRtspPort = s.rtspPort;
                d.hotspotName = s.hotspotName;
                d.hotspotPass = s.hotspotPass;
                d.plate = s.plate;
                d.vehcode = s.vehcode;
                d.params.putAll(s.params);
                if (s.settingsMenu != null) {
                    d.settingsMenu = JsonParser.parseString(s.settingsMenu).getAsJsonArray();
                }
                d.cardText = s.cardText;
                d.cardSurplus = s.cardSurplus;
                if (s.ownerPhone != null) {
                    Store.User owner = seededUser(s.ownerPhone);
                    d.adminId = owner.id;
                    d.members.add(owner.id);
                }
                for (String phone : s.members) {
                    d.members.add(seededUser(phone).id);
                }
            }
            long now = System.currentTimeMillis();
            for (Object[] p : seed.packages) {
                Store.Device d = device((String) p[0]);
                int days = (Integer) p[2];
                Store.Package pkg = new Store.Package();
                pkg.id = store.nextPackageId++;
                pkg.objectId = d.objectId;
                pkg.kind = (String) p[1];
                pkg.periodDays = Math.abs(days);
                pkg.buyTime = days >= 0 ? now : now + days * 86400000L * 2;
                pkg.effectTime = days >= 0 ? now : now + days * 86400000L * 2;
                pkg.expiredTime = pkg.effectTime + Math.abs(days) * 86400000L;
                pkg.title = "cloud".equals(pkg.kind) ? "云录像" : "event".equals(pkg.kind) ? "事件云存储" : "远程直播";
                pkg.subtitle = pkg.periodDays + "天";
                pkg.desc = pkg.title + pkg.periodDays + "天";
                pkg.totalPlayDuration = "live".equals(pkg.kind) ? pkg.periodDays * 60 : 0;
                // a cloud recording package also carries a mileage allowance (metres): 100 km a day
                pkg.totalMileage = "cloud".equals(pkg.kind) ? pkg.periodDays * 100000 : 0;
                store.packages.add(pkg);
            }
            services.applySeed(seed);
        }
    }

    private Store.User seededUser(String phone) {
        Store.User u = store.userByPhone(phone);
        if (u == null) {
            throw new IllegalArgumentException("seed the user " + phone + " before the devices that name it");
        }
        return u;
    }

    // ======================= HTTP =======================

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Req req = new Req(exchange);
            synchronized (requestLog) {
                requestLog.add(req.method + " " + req.path);
            }
            Object result;
            Handler handler = router.routes.get(req.path.toLowerCase(Locale.ROOT));
            try {
                synchronized (store) {
                    result = handler != null ? handler.handle(req) : services.fallback(req);
                }
            } catch (Json.ApiError e) {
                result = Json.fail(e.code, e.getMessage());
            }
            if (result instanceof Reply) {
                Reply reply = (Reply) result;
                send(exchange, reply.status, reply.contentType, reply.body);
            } else {
                JsonElement json = result == null ? Json.ok(null) : Json.el(result);
                send(exchange, 200, "application/json; charset=utf-8",
                        Json.GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            byte[] body = Json.GSON.toJson(Json.fail(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
            send(exchange, 500, "application/json; charset=utf-8", body);
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        // a request id, as Qiniu's upload servers send; its SDK takes a reply without one for a stranger's
        exchange.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        boolean head = "HEAD".equalsIgnoreCase(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
