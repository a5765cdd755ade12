// Stand-in for the app's backend (see Backend): the update server, the car-brand service, the
// violation report's upload token and (Qiniu form) upload, feedback, oil-card orders, H5 pages,
// media files, and the catalogues a seed supplies.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static stubs.backend.Json.error;
import static stubs.backend.Json.obj;
import static stubs.backend.Json.ok;

final class ServiceRoutes {

    private final Backend backend;
    private final Store store;
    final List<Store.WxAccount> wechatAccounts = new ArrayList<>();

    ServiceRoutes(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
    }

    void register(Backend.Router r) {
        r.path("/check_newversion", this::checkVersion);
        r.path("/check_app_newversion", this::checkVersion);
        r.path("/download_status_upload", req -> statusReport(req, "download"));
        r.path("/upgrade_status_upload", req -> statusReport(req, "upgrade"));
        r.path("/api/v1/Vehicle/Brand", this::brands);
        r.path("/api/v1/Vehicle/Series", this::series);
        r.path("/api/v1/Vehicle/Type", this::types);
        r.api("GetUploadToken", this::uploadToken);
        r.api("UploadPeccancy", this::uploadPeccancy);
        r.path("/v2/query", this::qiniuZone);
        r.api("Feedback", this::feedback);
        r.api("OilPriceList", req -> ok(obj("oilPriceList", oilGoods())));
        r.api("SubmitOrder", this::submitOrder);
    }

    // ======================= seed =======================

    void applySeed(Seed seed) {
        for (String[] b : seed.brands) {
            Store.Brand brand = new Store.Brand();
            brand.code = b[0];
            brand.name = b[1];
            store.brands.add(brand);
        }
        int id = 1;
        for (String[] s : seed.series) {
            Store.Series series = new Store.Series();
            series.id = id++;
            series.code = s[1];
            series.name = s[2];
            brand(s[0]).series.add(series);
        }
        for (String[] t : seed.types) {
            Store.Type type = new Store.Type();
            type.id = id++;
            type.code = t[1];
            type.name = t[2];
            seriesByCode(t[0]).types.add(type);
        }
        long now = System.currentTimeMillis();
        for (Object[] a : seed.appReleases) {
            Store.AppRelease rel = new Store.AppRelease();
            rel.appKey = (String) a[0];
            rel.versionCode = (Integer) a[1];
            rel.versionName = (String) a[2];
            rel.content = (String) a[3];
            byte[] apk = apk(rel);
            rel.md5 = Store.md5(apk);
            rel.size = apk.length;
            rel.createTime = now;
            rel.path = "/media/app/" + rel.appKey + "-" + rel.versionCode + ".apk";
            Store.StoredFile f = new Store.StoredFile();
            f.contentType = "application/vnd.android.package-archive";
            f.data = apk;
            store.files.put(rel.path, f);
            store.appReleases.add(rel);
        }
        for (Object[] f : seed.firmware) {
            Store.FirmwareRelease rel = new Store.FirmwareRelease();
            rel.mdtTypeId = (Integer) f[0];
            rel.version = (String) f[1];
            rel.notes = (String) f[2];
            store.firmwareReleases.add(rel);
        }
        int adid = 1;
        for (String[] b : seed.banners) {
            store.tourBanners.add(tour(adid++, b, now));
        }
        for (String[] b : seed.destinations) {
            store.tourDestinations.add(tour(adid++, b, now));
        }
        store.topics.addAll(seed.topics);
        for (Object[] g : seed.oilGoods) {
            Store.OilGoods goods = new Store.OilGoods();
            goods.id = store.oilGoods.size() + 1;
            goods.name = (String) g[0];
            goods.nowprice = (Double) g[1];
            goods.totalprice = (Double) g[2];
            store.oilGoods.add(goods);
        }
        for (Object[] w : seed.wechat) {
            Store.WxAccount a = new Store.WxAccount();
            a.unionid = (String) w[0];
            // The openid is derived from an MD5 of the unionid, so the same seeded unionid always
            // gives the same openid. WeChat itself issues openids per app, and they are not
            // derived from the unionid.
            a.openid = "o" + Store.md5(a.unionid).substring(0, 16);
            a.nickname = (String) w[1];
            a.sex = (Integer) w[2];
            a.headimgurl = backend.baseUrl() + store.putFile("wechat", "jpg", "image/jpeg", Media.jpeg(a.unionid));
            wechatAccounts.add(a);
        }
    }

    private JsonObject tour(int adid, String[] b, long now) {
        String image = backend.baseUrl() + store.putFile("tour", "jpg", "image/jpeg", Media.jpeg(b[0]));
        return obj("adid", adid, "title", b[0], "createtime", Store.fmt(now), "adimage", image, "adurl", b[1], "desc", b[2]);
    }

    private Store.Brand brand(String code) {
        for (Store.Brand b : store.brands) {
            if (b.code.equals(code)) {
                return b;
            }
        }
        throw new IllegalArgumentException("seed the brand " + code + " first");
    }

    private Store.Series seriesByCode(String code) {
        for (Store.Brand b : store.brands) {
            for (Store.Series s : b.series) {
                if (s.code.equals(code)) {
                    return s;
                }
            }
        }
        throw new IllegalArgumentException("seed the series " + code + " first");
    }

    /** A placeholder package: a zip naming the release. */
    private static byte[] apk(Store.AppRelease rel) {
        // The package is a zip holding only release.txt. Unlike a real APK, it has no manifest or
        // code, so Android's package installer will not install it. Its MD5 and size still match
        // the bytes stored at rel.path.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("release.txt"));
            zip.write((rel.appKey + " " + rel.versionName + " (" + rel.versionCode + ")\n" + rel.content)
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ======================= update server =======================

    /** The newest release of the app key above the caller's version code (VersionInfo); error 1 when none. */
    private Object checkVersion(Req r) {
        String appKey = r.str("appkey").trim();
        if (appKey.isEmpty() || r.str("deviceid").trim().isEmpty()) {
            throw error(2, "参数错误");
        }
        int current = r.integer("versioncode", 0);
        Store.AppRelease best = null;
        for (Store.AppRelease rel : store.appReleases) {
            if (rel.appKey.equals(appKey) && rel.versionCode > current && (best == null || rel.versionCode > best.versionCode)) {
                best = rel;
            }
        }
        if (best == null) {
            throw error(1, "已是最新版本");
        }
        return ok(obj("version_name", best.versionName, "version_code", String.valueOf(best.versionCode),
                "download_url", backend.baseUrl() + best.path, "md5", best.md5, "size", String.valueOf(best.size),
                "create_time", Store.fmt(best.createTime), "content", best.content), "有新版本");
    }

    private Object statusReport(Req r, String kind) {
        if (r.str("appkey").trim().isEmpty()) {
            throw error(2, "参数错误");
        }
        store.appStatusReports.add(obj("kind", kind, "deviceid", r.str("deviceid"), "appkey", r.str("appkey"),
                "versioncode", r.str("versioncode"), "status", r.str("status"), "time", Store.fmt(System.currentTimeMillis())));
        return ok(null, "上传成功");
    }

    // ======================= brand service (plain arrays) =======================

    private Object brands(Req r) {
        JsonArray out = new JsonArray();
        for (Store.Brand b : store.brands) {
            out.add(obj("NameCN", b.name, "Code", b.code));
        }
        return out;
    }

    private Object series(Req r) {
        JsonArray out = new JsonArray();
        for (Store.Brand b : store.brands) {
            if (b.code.equals(r.str("brand"))) {
                for (Store.Series s : b.series) {
                    out.add(obj("Name", s.name, "Code", s.code, "ID", s.id));
                }
            }
        }
        return out;
    }

    private Object types(Req r) {
        JsonArray out = new JsonArray();
        for (Store.Brand b : store.brands) {
            for (Store.Series s : b.series) {
                if (s.code.equals(r.str("series"))) {
                    for (Store.Type t : s.types) {
                        out.add(obj("Name", t.name, "Code", t.code, "ID", t.id));
                    }
                }
            }
        }
        return out;
    }

    // ======================= violation report upload =======================

    private static final String BUCKET = "peccancy";

    /** A Qiniu-style upload token (accessKey:sign:base64(putPolicy)) valid for an hour. */
    private Object uploadToken(Req r) {
        if (store.user(r.integer("userid", 0)) == null) {
            throw error(40004, "用户不存在");
        }
        // The token always expires one hour after it is issued, whereas with Qiniu the party that
        // signs the token chooses the deadline in its put policy.
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        String policy = Base64.getUrlEncoder().encodeToString(
                ("{\"scope\":\"" + BUCKET + "\",\"deadline\":" + deadline + "}").getBytes(StandardCharsets.UTF_8));
        // The middle part is URL-safe Base64 of an MD5 hex of the policy plus a random number.
        // With Qiniu, that part is an HMAC-SHA1 of the encoded policy under a secret key. Here the
        // token is checked only by looking it up in store.uploadTokens, and qiniuUpload answers
        // 401 to any token missing from that map.
        String token = "stubak:" + Base64.getUrlEncoder().encodeToString(
                Store.md5(policy + store.random.nextLong()).getBytes(StandardCharsets.UTF_8)) + ":" + policy;
        store.uploadTokens.put(token, deadline * 1000);
        return ok(obj("dealtime", deadline, "baseurl", backend.baseUrl() + "/media/" + BUCKET, "buckname", BUCKET,
                "token", token));
    }

    /** Qiniu's form upload (POST / with token, key and file); the file is then served under baseurl/key. */
    private Object qiniuUpload(Req r) {
        Long deadline = store.uploadTokens.get(r.str("token"));
        if (deadline == null) {
            return new Backend.Reply(401, "application/json", "{\"error\":\"bad token\"}".getBytes(StandardCharsets.UTF_8));
        }
        if (deadline < System.currentTimeMillis()) {
            return new Backend.Reply(401, "application/json", "{\"error\":\"expired token\"}".getBytes(StandardCharsets.UTF_8));
        }
        byte[] data = r.files.get("file");
        if (data == null) {
            return new Backend.Reply(400, "application/json", "{\"error\":\"file is empty\"}".getBytes(StandardCharsets.UTF_8));
        }
        String hash = Store.md5(data);
        String key = r.str("key").isEmpty() ? hash : r.str("key");
        Store.StoredFile f = new Store.StoredFile();
        f.contentType = guessType(key, r.str("file.filename"));
        f.data = data;
        store.files.put("/media/" + BUCKET + "/" + key, f);
        return obj("key", key, "hash", hash);
    }

    /** Qiniu's zone query: every upload host is this server. */
    private Object qiniuZone(Req r) {
        String host = "127.0.0.1:" + backend.port();
        JsonObject tag = obj("main", java.util.Collections.singletonList(host), "backup", new ArrayList<>());
        return obj("ttl", 86400, "io", obj("src", obj("main", java.util.Collections.singletonList(host))),
                "up", obj("acc", tag, "old_acc", tag, "src", tag, "old_src", tag));
    }

    private Object uploadPeccancy(Req r) {
        JsonObject body = r.json;
        if (body == null) {
            throw error(105, "参数错误");
        }
        if (store.user(r.integer("userID", 0)) == null) {
            throw error(40004, "用户不存在");
        }
        if (r.str("plateNumber").trim().isEmpty()) {
            throw error(105, "请输入车牌号码");
        }
        if (r.str("peccancyAddress").trim().isEmpty()) {
            throw error(105, "请选择违章路段");
        }
        List<String> images = r.all("image");
        if (images.isEmpty()) {
            throw error(105, "请上传违章图片");
        }
        for (String url : images) {
            if (url.startsWith(backend.baseUrl()) && !store.files.containsKey(url.substring(backend.baseUrl().length()))) {
                throw error(105, "图片上传失败");
            }
        }
        JsonObject report = body.deepCopy();
        report.addProperty("id", store.peccancyReports.size() + 1);
        report.addProperty("receivedAt", Store.fmt(System.currentTimeMillis()));
        store.peccancyReports.add(report);
        return ok(null, "举报成功");
    }

    // ======================= feedback, oil =======================

    private Object feedback(Req r) {
        JsonObject body = r.json;
        JsonObject fb = body == null ? null : body.getAsJsonObject("feedback");
        String content = fb == null || !fb.has("content") || fb.get("content").isJsonNull() ? "" : fb.get("content").getAsString();
        if (content.trim().isEmpty()) {
            throw error(105, "反馈内容不能为空");
        }
        JsonObject saved = body.deepCopy();
        JsonArray urls = new JsonArray();
        if (fb.has("images") && fb.get("images").isJsonArray()) {
            for (JsonElement img : fb.getAsJsonArray("images")) {
                if (img.isJsonObject() && img.getAsJsonObject().has("img")) {
                    try {
                        byte[] data = Base64.getMimeDecoder().decode(img.getAsJsonObject().get("img").getAsString());
                        urls.add(backend.baseUrl() + store.putFile("feedback", "jpg", "image/jpeg", data));
                    } catch (IllegalArgumentException e) {
                        throw error(106, "图片数据错误");
                    }
                }
            }
        }
        saved.getAsJsonObject("feedback").remove("images");
        saved.getAsJsonObject("feedback").add("imageUrls", urls);
        saved.addProperty("receivedAt", Store.fmt(System.currentTimeMillis()));
        store.feedbacks.add(saved);
        return ok(null, "感谢您的反馈");
    }

    private List<JsonObject> oilGoods() {
        List<JsonObject> out = new ArrayList<>();
        for (Store.OilGoods g : store.oilGoods) {
            out.add(obj("id", g.id, "name", g.name, "nowprice", g.nowprice, "totalprice", g.totalprice));
        }
        return out;
    }

    /** Creates an unpaid WeChat Pay order for the goods; the answer is what the app hands to WeChat's PayReq. */
    private Object submitOrder(Req r) {
        if (store.user(r.integer("userid", 0)) == null) {
            throw error(40004, "用户不存在");
        }
        List<String> goods = r.all("goods");
        if (goods.isEmpty()) {
            throw error(105, "请选择充值金额");
        }
        // The prepay id is made here from the store's order counter and a random number. In WeChat
        // Pay, the merchant's server gets the prepay id from WeChat's unified-order call.
        String prepayid = "wx" + (store.nextOrderId++) + Long.toHexString(store.random.nextLong());
        String noncestr = Long.toHexString(store.random.nextLong());
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        JsonObject order = obj("prepayid", prepayid, "userid", r.integer("userid", 0), "objectid", r.str("objectid"),
                "goods", Json.arr(goods), "paytype", r.integer("paytype", 2), "paid", false,
                "time", Store.fmt(System.currentTimeMillis()));
        store.oilOrders.add(order);
        // appid and partnerid are fixed strings, and sign is an upper-case MD5 of only prepayid,
        // noncestr and timestamp. WeChat Pay's sign covers all the pay parameters, sorted by name,
        // together with the merchant's API key, so these values match WeChat's format but not its
        // signature.
        return ok(obj("appid", "stub-wechat-app", "partnerid", "stub-partner", "prepayid", prepayid,
                "package", "Sign=WXPay", "noncestr", noncestr, "timestamp", timestamp,
                "sign", Store.md5(prepayid + noncestr + timestamp).toUpperCase(Locale.ROOT)), "下单成功");
    }

    // ======================= files and pages =======================

    private static String guessType(String... names) {
        for (String n : names) {
            String lower = n == null ? "" : n.toLowerCase(Locale.ROOT);
            if (lower.endsWith(".png")) {
                return "image/png";
            }
            if (lower.endsWith(".mp4")) {
                return "video/mp4";
            }
            if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
                return "image/jpeg";
            }
        }
        return "image/jpeg";
    }

    /** What no route names: Qiniu's upload, stored media, brand pictures, H5 pages, else 404. */
    Object fallback(Req r) {
        String path = r.path;
        String lower = path.toLowerCase(Locale.ROOT);
        if ("POST".equals(r.method) && ("/".equals(path) || lower.startsWith("/qiniu"))) {
            return qiniuUpload(r);
        }
        Store.StoredFile f = store.files.get(path);
        if (f != null) {
            return new Backend.Reply(200, f.contentType, f.data);
        }
        if (lower.startsWith("/media/brand/") && lower.endsWith(".png")) {
            return new Backend.Reply(200, "image/png", Media.png(path));
        }
        if (lower.endsWith(".html") || lower.endsWith(".htm") || lower.endsWith(".aspx") || lower.contains("/h5/")) {
            return new Backend.Reply(200, "text/html; charset=utf-8", Media.page(path, r.query));
        }
        return new Backend.Reply(404, "application/json; charset=utf-8",
                Json.GSON.toJson(Json.fail(404, "not found: " + path)).getBytes(StandardCharsets.UTF_8));
    }

    // ======================= state dump =======================

    JsonObject dump() {
        JsonArray users = new JsonArray();
        for (Store.User u : store.users.values()) {
            users.add(obj("userid", u.id, "phone", u.phone, "userCode", u.userCode, "name", u.name, "avatar", u.avatar,
                    "sex", u.sex, "city", u.city, "introduction", u.introduction, "unionid", u.unionid,
                    "hasPassword", !u.pwd.isEmpty(), "jpushRegistered", u.jpushRegistered,
                    "follows", Json.arr(u.follows), "collects", Json.arr(u.collects)));
        }
        JsonArray devices = new JsonArray();
        for (Store.Device d : store.devices.values()) {
            List<String> members = new ArrayList<>();
            for (int id : d.members) {
                members.add(store.user(id).phone);
            }
            devices.add(obj("objectId", d.objectId, "imei", d.imei, "name", d.name, "plate", d.plate,
                    "vehcode", d.vehcode, "frame", d.frame, "engine", d.engine, "buyDate", d.buyDate,
                    "admin", d.adminId == null ? "" : store.user(d.adminId).phone, "members", members,
                    "status", d.status, "firmware", d.firmware, "params", d.params,
                    "positions", d.positions.size(), "events", d.events.size(),
                    "cloudRecordings", d.cloudRecordings.size(), "deviceRecordings", d.deviceRecordings.size()));
        }
        JsonArray invites = new JsonArray();
        for (Store.Invite i : store.invites) {
            invites.add(obj("code", i.code, "objectId", i.objectId, "from", store.user(i.fromUserId).phone,
                    "source", i.source, "mobile", i.mobile, "state", i.state, "deleted", i.deleted));
        }
        JsonArray applies = new JsonArray();
        for (Store.Apply a : store.applies) {
            applies.add(obj("code", a.code, "objectId", a.objectId, "user", store.user(a.userId).phone, "state", a.state));
        }
        JsonArray messages = new JsonArray();
        for (Store.Message m : store.messages) {
            Store.User u = store.user(m.userId);
            messages.add(obj("recID", m.id, "user", u == null ? "" : u.phone, "objectId", m.objectId,
                    "messageType", m.messageType, "lableType", m.lableType, "title", m.title, "desc", m.desc,
                    "detailID", m.detailId, "read", m.read));
        }
        JsonArray fences = new JsonArray();
        for (Store.Fence fc : store.fences) {
            fences.add(obj("fenceId", fc.id, "objectId", fc.objectId, "name", fc.name, "radius", fc.radius,
                    "alarmType", fc.alarmType, "isRemove", fc.isRemove));
        }
        JsonArray videos = new JsonArray();
        for (Store.SquareVideo v : store.videos.values()) {
            videos.add(obj("id", v.id, "userid", v.userId, "url", v.url, "desc", v.desc, "loved", v.lovedBy.size(),
                    "views", v.views, "reports", v.reports.size(), "deleted", v.deleted));
        }
        JsonArray comments = new JsonArray();
        for (Store.Comment c : store.comments) {
            comments.add(obj("id", c.id, "videoId", c.videoId, "userid", c.userId, "text", c.text,
                    "replycommentid", c.replyCommentId));
        }
        JsonArray tasks = new JsonArray();
        for (Store.UploadTask t : store.uploadTasks) {
            tasks.add(obj("taskId", t.id, "objectId", t.objectId, "channel", t.channel, "status", t.status,
                    "begin", Store.fmt(t.begin), "end", Store.fmt(t.end)));
        }
        JsonArray commands = new JsonArray();
        for (DeviceCommand c : store.commands) {
            commands.add(obj("kind", c.kind, "imei", c.imei, "userId", c.userId, "fields", c.fields));
        }
        return obj("users", users, "devices", devices, "invites", invites, "applies", applies, "messages", messages,
                "fences", fences, "videos", videos, "comments", comments, "uploadTasks", tasks, "commands", commands,
                "feedbacks", Json.arr(store.feedbacks), "peccancyReports", Json.arr(store.peccancyReports),
                "oilOrders", Json.arr(store.oilOrders), "appStatusReports", Json.arr(store.appStatusReports));
    }
}
