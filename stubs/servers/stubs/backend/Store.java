// Stand-in for the app's backend (see Backend): the state it keeps in memory while it runs.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Everything the server knows: accounts, devices and their vehicles, members, invites,
 * messages, events, positions, recordings, fences, packages, the square, uploaded files and the
 * catalogues a seed supplies. All access goes through the one lock (the store itself).
 */
final class Store {

    static final long SMS_TTL_MS_DEFAULT = 5 * 60 * 1000L;

    final Random random = new SecureRandom();
    long smsTtlMs = SMS_TTL_MS_DEFAULT;

    int nextUserId = 1001;
    int nextObjectId = 100001;
    int nextEventId = 500001;
    int nextMessageId = 1;
    int nextCode = 1;
    int nextFenceId = 1;
    int nextVideoId = 1;
    int nextCommentId = 1;
    int nextPackageId = 1;
    int nextPlayId = 1;
    int nextTaskId = 1;
    int nextOrderId = 1;
    int nextFileId = 1;

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Sms> sms = new LinkedHashMap<>();
    final Map<String, String> emailCodes = new LinkedHashMap<>();
    final Map<Integer, Device> devices = new LinkedHashMap<>();
    final List<Invite> invites = new ArrayList<>();
    final List<Apply> applies = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final List<Fence> fences = new ArrayList<>();
    final List<Package> packages = new ArrayList<>();
    final Map<Integer, SquareVideo> videos = new LinkedHashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final Map<String, StoredFile> files = new LinkedHashMap<>();
    final List<AppRelease> appReleases = new ArrayList<>();
    final List<JsonObject> appStatusReports = new ArrayList<>();
    final List<FirmwareRelease> firmwareReleases = new ArrayList<>();
    final List<Brand> brands = new ArrayList<>();
    final List<JsonObject> tourBanners = new ArrayList<>();
    final List<JsonObject> tourDestinations = new ArrayList<>();
    final List<String> topics = new ArrayList<>();
    final List<OilGoods> oilGoods = new ArrayList<>();
    final List<JsonObject> oilOrders = new ArrayList<>();
    final List<JsonObject> feedbacks = new ArrayList<>();
    final List<JsonObject> peccancyReports = new ArrayList<>();
    final Map<String, WxAccount> wxCodes = new LinkedHashMap<>();
    final Map<String, WxAccount> wxTokens = new LinkedHashMap<>();
    final Map<String, Long> uploadTokens = new LinkedHashMap<>();
    final Map<String, RemotePlay> remotePlays = new LinkedHashMap<>();
    final List<UploadTask> uploadTasks = new ArrayList<>();
    final List<DeviceCommand> commands = new ArrayList<>();

    // ======================= models =======================

    static final class User {
        int id;
        String phone = "";
        /** MD5 (lower-case hex) of the password, as the app sends it; "" until one is set. */
        String pwd = "";
        String userCode = "";
        String name = "";
        String avatar = "";
        int sex;
        String city = "";
        String introduction = "";
        String unionid = "";
        int logintype;
        String email = "";
        String deviceToken = "";
        String jpushAlias = "";
        String jpushTag = "";
        boolean jpushRegistered;
        long createdAt;
        final Set<Integer> follows = new LinkedHashSet<>();
        final Set<Integer> collects = new LinkedHashSet<>();
    }

    static final class Sms {
        String phone;
        String code;
        int model;
        long issuedAt;
        boolean used;
    }

    static final class Camera {
        int channel;
        int type;
        String name;
    }

    static final class Device {
        int objectId;
        String imei = "";
        String sim = "";
        String iccid = "";
        String name = "";
        String deviceType = "";
        int mdtTypeId;
        String mdtName = "";
        int deviceForm;
        String firmware = "";
        String firmwareCode = "";
        String functions = "";
        int ssvid;
        int transType;
        final List<Camera> cameras = new ArrayList<>();
        int cloudRecorder;
        int eventCloudStorage;
        /** 0 offline, 1 online, 2 sleeping. */
        int status;
        int localHttpPort;
        int localRtspPort;
        String hotspotIp = "";
        String hotspotName = "";
        String hotspotPass = "";
        int wifiProtocolType;
        boolean test;
        // the vehicle it is fitted in
        String plate = "";
        String vehcode = "";
        String frame = "";
        String engine = "";
        String buyDate = "";
        String city = "";
        Integer adminId;
        final Set<Integer> members = new LinkedHashSet<>();
        final Map<String, String> params = new LinkedHashMap<>();
        JsonArray settingsMenu = new JsonArray();
        final List<Position> positions = new ArrayList<>();
        final List<Stop> stops = new ArrayList<>();
        final List<Recording> cloudRecordings = new ArrayList<>();
        final List<Recording> deviceRecordings = new ArrayList<>();
        final List<Event> events = new ArrayList<>();
        String cardText = "";
        String cardSurplus = "";
        /** Live sessions: channel of each viewer key. */
        final Map<String, Integer> liveViewers = new LinkedHashMap<>();
        long createdAt;
    }

    static final class Position {
        long time;
        double lat;
        double lon;
        int speed;
        int direct;
        /** true for a GPS fix, false for a base-station fix. */
        boolean gps = true;
        String address = "";
    }

    static final class Stop {
        int id;
        long start;
        long end;
        double lat;
        double lon;
        double mileage;
        String address = "";
    }

    static final class Recording {
        int channel;
        long start;
        long end;
        String url;
        String thumbUrl;
    }

    static final class Event {
        int id;
        int objectId;
        int type;
        int channel;
        long time;
        double lat;
        double lon;
        int speed;
        int direct;
        String address = "";
        /** What the device calls it (急减速, 停车震动...). */
        String title = "";
        final List<String> images = new ArrayList<>();
        String videoUrl;
        String thumbUrl;
        /** Made in answer to a photo or video capture command. */
        boolean capture;
        boolean deleted;
    }

    static final class Invite {
        String code;
        int objectId;
        int fromUserId;
        /** 0 by phone number, 1 by QR code. */
        int source;
        String mobile = "";
        /** 0 waiting, 1 accepted, 2 refused. */
        int state;
        Integer toUserId;
        long time;
        boolean deleted;
    }

    static final class Apply {
        String code;
        int objectId;
        int userId;
        int source;
        /** 0 waiting, 1 approved, 2 refused. */
        int state;
        long time;
    }

    static final class Message {
        int id;
        int userId;
        int objectId;
        /** 1 activity, 2 service, 3 system, 4 vehicle. */
        int messageType;
        int lableType;
        String title = "";
        String desc = "";
        String url = "";
        String imageUrl = "";
        String detailId = "";
        long time;
        boolean read;
    }

    static final class Fence {
        int id;
        int userId;
        int objectId;
        int holdId;
        String name = "";
        String alarmType = "2";
        String radius = "";
        String address = "";
        String lat = "";
        String lon = "";
        /** 0 switched on (bound to the vehicle), 1 off. */
        int isRemove = 1;
    }

    static final class Package {
        int id;
        int objectId;
        /** "cloud" (continuous cloud recording), "event" (event cloud storage) or "live". */
        String kind;
        String title = "";
        String subtitle = "";
        String desc = "";
        long buyTime;
        long effectTime;
        long expiredTime;
        int periodDays;
        int totalMileage;
        int usedMileage;
        int totalPlayDuration;
    }

    static final class SquareVideo {
        int id;
        int userId;
        String url = "";
        String thumb = "";
        String desc = "";
        long shootTime;
        long createTime;
        long updateTime;
        double lat;
        double lon;
        final Set<Integer> lovedBy = new LinkedHashSet<>();
        final List<Integer> reports = new ArrayList<>();
        int views;
        boolean deleted;
    }

    static final class Comment {
        int id;
        int videoId;
        int userId;
        String text = "";
        long time;
        int replyCommentId;
        int replyUserId;
    }

    static final class StoredFile {
        String contentType;
        byte[] data;
    }

    static final class AppRelease {
        String appKey;
        int versionCode;
        String versionName;
        String content = "";
        String path;
        String md5;
        int size;
        long createTime;
    }

    static final class FirmwareRelease {
        int mdtTypeId;
        String version;
        String notes = "";
    }

    static final class Brand {
        String code;
        String name;
        final List<Series> series = new ArrayList<>();
    }

    static final class Series {
        int id;
        String code;
        String name;
        final List<Type> types = new ArrayList<>();
    }

    static final class Type {
        int id;
        String code;
        String name;
    }

    static final class OilGoods {
        int id;
        String name;
        double nowprice;
        double totalprice;
    }

    static final class WxAccount {
        String openid;
        String unionid;
        String nickname;
        int sex;
        String headimgurl;
    }

    static final class RemotePlay {
        String playId;
        int objectId;
        int channel;
        int sourceType;
        int cloudType;
        long start;
        long lastBeat;
        boolean stopped;
    }

    static final class UploadTask {
        int id;
        int objectId;
        int channel;
        int type;
        long begin;
        long end;
        /** 0 waiting, 1 uploading, 2 done, 3 failed. */
        int status;
        long createTime;
    }

    // ======================= lookups =======================

    User user(int id) {
        return users.get(id);
    }

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    User userByCode(String userCode) {
        for (User u : users.values()) {
            if (u.userCode.equals(userCode)) {
                return u;
            }
        }
        return null;
    }

    User userByUnionid(String unionid) {
        if (unionid == null || unionid.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (unionid.equals(u.unionid)) {
                return u;
            }
        }
        return null;
    }

    /** A user given by id, user code or phone number, whichever the request carries. */
    User userByAny(String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        User u = userByCode(value);
        if (u == null) {
            u = userByPhone(value);
        }
        if (u == null) {
            try {
                u = users.get(Integer.parseInt(value.trim()));
            } catch (NumberFormatException ignored) {
                // not an id
            }
        }
        return u;
    }

    User newUser(String phone) {
        User u = new User();
        u.id = nextUserId++;
        u.phone = phone;
        u.userCode = "U" + u.id;
        u.name = phone;
        u.createdAt = System.currentTimeMillis();
        users.put(u.id, u);
        return u;
    }

    Device device(int objectId) {
        return devices.get(objectId);
    }

    Device device(String objectId) {
        try {
            return devices.get(Integer.parseInt(objectId.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    Device deviceByImei(String imei) {
        if (imei == null) {
            return null;
        }
        for (Device d : devices.values()) {
            if (d.imei.equalsIgnoreCase(imei.trim())) {
                return d;
            }
        }
        return null;
    }

    Device newDevice(String imei) {
        Device d = new Device();
        d.objectId = nextObjectId++;
        d.imei = imei;
        d.name = "设备" + (imei.length() > 6 ? imei.substring(imei.length() - 6) : imei);
        d.createdAt = System.currentTimeMillis();
        devices.put(d.objectId, d);
        return d;
    }

    List<Device> devicesOf(int userId) {
        List<Device> out = new ArrayList<>();
        for (Device d : devices.values()) {
            if (d.members.contains(userId)) {
                out.add(d);
            }
        }
        return out;
    }

    Event event(int id) {
        for (Device d : devices.values()) {
            for (Event e : d.events) {
                if (e.id == id && !e.deleted) {
                    return e;
                }
            }
        }
        return null;
    }

    String code(String prefix) {
        return prefix + (nextCode++) + Integer.toHexString(random.nextInt(0x10000));
    }

    // ======================= packages =======================

    /** 0 in force, 404 never bought, 504 expired. */
    int packageState(int objectId, String kind) {
        boolean any = false;
        long now = System.currentTimeMillis();
        for (Package p : packages) {
            if (p.objectId == objectId && p.kind.equals(kind)) {
                any = true;
                if (p.expiredTime > now) {
                    return 0;
                }
            }
        }
        return any ? 504 : 404;
    }

    // ======================= messages =======================

    Message message(int userId, int objectId, int messageType, int lableType, String title, String desc) {
        Message m = new Message();
        m.id = nextMessageId++;
        m.userId = userId;
        m.objectId = objectId;
        m.messageType = messageType;
        m.lableType = lableType;
        m.title = title;
        m.desc = desc;
        m.time = System.currentTimeMillis();
        messages.add(m);
        return m;
    }

    // ======================= files =======================

    String putFile(String dir, String ext, String contentType, byte[] data) {
        String path = "/media/" + dir + "/" + (nextFileId++) + "." + ext;
        StoredFile f = new StoredFile();
        f.contentType = contentType;
        f.data = data;
        files.put(path, f);
        return path;
    }

    // ======================= utilities =======================

    static String md5(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    static String fmt(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    static String month(long time) {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date(time));
    }

    /** Start of the day (local time) that holds the given instant. */
    static long dayStart(long time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(day(time)).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A time given as milliseconds, seconds, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm",
     * "yyyy-M-d" or "yyyy-MM"; -1 when empty or unreadable.
     */
    static long parseTime(String value) {
        if (value == null) {
            return -1;
        }
        String v = value.trim();
        if (v.isEmpty()) {
            return -1;
        }
        if (v.matches("\\d+")) {
            long n = Long.parseLong(v);
            return n < 100000000000L ? n * 1000L : n;
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd", "yyyy/MM/dd", "yyyy-MM"};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
                f.setLenient(true);
                Date d = f.parse(v);
                if (d != null) {
                    return d.getTime();
                }
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        return -1;
    }

    /** Distance in kilometres between two points. */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
