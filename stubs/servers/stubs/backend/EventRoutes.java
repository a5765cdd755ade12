// Stand-in for the app's backend (see Backend): device events (photos and clips), snapshots,
// abnormal reminders by day, and the message centre.
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubs.backend.Json.error;
import static stubs.backend.Json.obj;
import static stubs.backend.Json.ok;

/**
 * Serves device-event and message-centre API calls from the shared Store: register binds each API
 * name to a handler, and report records an event the device sends, with its photo, clip and
 * thumbnail files, the address, speed and direction from the device's positions, and a flag for
 * whether it answers a recent capture command; it then posts a message to every member of the
 * device. The event handlers take the device's events that are not deleted, newest first, and
 * filter them by type, channel, day or capture flag before cutting a page with page. Deleting
 * events only sets their deleted flag. The message handlers filter one user's messages, count
 * unread ones, mark them read or remove them, and throw an error code when nothing matches.
 */
final class EventRoutes {

    /** Event types that mean a vibration or alarm while parked; the other alarms are driving warnings. */
    static boolean isParkingType(int type) {
        return type == 102 || type == 105;
    }

    private final Backend backend;
    private final Store store;

    EventRoutes(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
    }

    void register(Backend.Router r) {
        r.api("GetDeviceEventList", this::deviceEventList);
        r.api("DeviceEvent", this::deleteEvents);
        r.api("Car_DelEvent", this::deleteEvents);
        r.api("DeleteObjectEvent", this::deleteEvents);
        r.api("Car_DeviceEventDel", this::deleteEvents);
        r.api("GetObjectEventCalendar", this::eventCalendar);
        r.api("GetObjectEventList", this::eventList);
        r.api("GetEventImageList", this::eventImages);
        r.api("GetEventImg", this::eventImages);
        r.api("GetEventVideo", this::eventVideos);
        r.api("GetSnapShotList", this::snapshots);
        r.api("MessageList", this::messageList);
        r.api("Unread", this::unread);
        r.api("ReadMessage", this::read);
        r.api("DeleteMessage", this::deleteMessages);
    }

    // ======================= reported by the device =======================

    int report(Store.Device d, int type, int channel, long time, double lat, double lon, int photos, boolean video, String title) {
        Store.Event e = new Store.Event();
        e.id = store.nextEventId++;
        e.objectId = d.objectId;
        e.type = type;
        e.channel = channel;
        e.time = time;
        e.lat = lat;
        e.lon = lon;
        for (Store.Position p : d.positions) {
            if (Math.abs(p.time - time) < 60000 && !p.address.isEmpty()) {
                e.address = p.address;
            }
            if (p.time <= time) {
                e.speed = p.speed;
                e.direct = p.direct;
            }
        }
        String label = d.imei + "-" + e.id;
        for (int i = 0; i < photos; i++) {
            e.images.add(backend.baseUrl() + store.putFile("event", "jpg", "image/jpeg", Media.jpeg(label + "-" + i)));
        }
        if (video) {
            e.videoUrl = backend.baseUrl() + store.putFile("event", "mp4", "video/mp4", Media.mp4(label));
        }
        if (video || photos > 0) {
            e.thumbUrl = backend.baseUrl() + store.putFile("event", "jpg", "image/jpeg", Media.jpeg(label + "-thumb"));
        }
        e.capture = answersCapture(d, channel, photos > 0 ? "ImageCmd" : "VideoCmd", time);
        e.title = title != null && !title.isEmpty() ? title
                : e.capture ? (photos > 0 ? "图片抓拍" : "视频抓拍")
                : isParkingType(type) ? "停车震动" : "行车预警";
        d.events.add(e);
        // 4 photo, 5 clip; a vibration while parked is 6 (photo) or 8 (clip)
        int lableType = isParkingType(type) ? (photos > 0 ? 6 : 8) : (photos > 0 ? 4 : 5);
        for (int member : d.members) {
            Store.Message m = store.message(member, d.objectId, 4, lableType, e.title, d.name + " " + e.title);
            m.detailId = String.valueOf(e.id);
            m.imageUrl = photos > 0 ? e.images.get(0) : e.thumbUrl == null ? "" : e.thumbUrl;
            m.time = time;
        }
        return e.id;
    }

    /** An event answers a capture command of the same kind and channel sent within the 10 minutes before it. */
    private boolean answersCapture(Store.Device d, int channel, String kind, long time) {
        for (int i = store.commands.size() - 1; i >= 0; i--) {
            DeviceCommand c = store.commands.get(i);
            if (c.objectId == d.objectId && c.kind.equals(kind)
                    && String.valueOf(channel).equals(c.field("channel").isEmpty() ? "0" : c.field("channel"))
                    && time - c.time < 600000L && time - c.time > -60000L) {
                for (Store.Event e : d.events) {
                    if (e.capture && e.time >= c.time && e.channel == channel && (kind.equals("ImageCmd") == !e.images.isEmpty())) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    // ======================= JSON shapes =======================

    private JsonObject pos(Store.Event e) {
        return obj("gpstime", Store.fmt(e.time), "lat", e.lat, "lng", e.lon, "direct", e.direct, "speed", e.speed);
    }

    /** SnapShotBean / SnapShotListBean / EventlistBean item; key_image_url only for photos. */
    JsonObject eventJson(Store.Event e) {
        JsonObject o = obj("eventid", e.id, "objectid", e.objectId, "deviceid", e.objectId, "event_type", e.type,
                "event_time", Store.fmt(e.time), "pos", pos(e), "key_video_url", e.videoUrl,
                "key_video_path", e.videoUrl == null ? null : path(e.videoUrl), "key_thum_url", e.thumbUrl,
                "ori_video_path", e.videoUrl == null ? null : path(e.videoUrl), "serialNumber", String.valueOf(e.id),
                "city", e.address, "isLoved", 0);
        if (!e.images.isEmpty()) {
            o.add("key_image_url", Json.arr(e.images));
        }
        if (e.videoUrl != null) {
            o.add("rel_video_path", Json.arr(Collections.singletonList(path(e.videoUrl))));
        }
        return o;
    }

    private String path(String url) {
        return url.startsWith(backend.baseUrl()) ? url.substring(backend.baseUrl().length()) : url;
    }

    private List<Store.Event> live(Store.Device d) {
        List<Store.Event> out = new ArrayList<>();
        for (Store.Event e : d.events) {
            if (!e.deleted) {
                out.add(e);
            }
        }
        out.sort((a, b) -> Long.compare(b.time, a.time));
        return out;
    }

    private static <T> List<T> page(List<T> list, int pageNum, int pageSize) {
        int size = Math.max(1, pageSize);
        int from = Math.min(list.size(), (Math.max(1, pageNum) - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private Store.Device device(Req r) {
        Store.Device d = store.device(r.any("objectID", "objectid", "deviceid"));
        if (d == null) {
            d = store.deviceByImei(r.str("imei"));
        }
        if (d == null) {
            throw error(30002, "设备不存在");
        }
        return d;
    }

    private static Set<Integer> types(String csv) {
        Set<Integer> out = new LinkedHashSet<>();
        for (String part : csv.split(",")) {
            try {
                out.add(Integer.parseInt(part.trim()));
            } catch (NumberFormatException ignored) {
                // skip
            }
        }
        return out;
    }

    // ======================= events =======================

    /** By eventID: that one event; by objectID: the device's events of the given types and channel. */
    private Object deviceEventList(Req r) {
        if (r.has("eventID")) {
            Store.Event e = store.event(r.integer("eventID", 0));
            if (e == null) {
                throw error(1, "查无数据");
            }
            return ok(obj("eventlist", Collections.singletonList(eventJson(e))));
        }
        Store.Device d = device(r);
        Set<Integer> types = types(r.str("eventType"));
        int channel = r.integer("channel", -1);
        List<JsonObject> out = new ArrayList<>();
        for (Store.Event e : live(d)) {
            if ((types.isEmpty() || types.contains(e.type)) && (channel < 0 || e.channel == channel)) {
                out.add(eventJson(e));
            }
        }
        return ok(obj("eventlist", page(out, r.integer("pageNum", 1), r.integer("pageSize", 20))));
    }

    private Object deleteEvents(Req r) {
        List<String> ids = new ArrayList<>();
        ids.addAll(r.ids("eventIDList"));
        ids.addAll(r.ids("eventid"));
        if (ids.isEmpty()) {
            throw error(105, "你还没有选择要删除的对象哦！");
        }
        int deleted = 0;
        for (String id : ids) {
            Store.Event e;
            try {
                e = store.event(Integer.parseInt(id));
            } catch (NumberFormatException ex) {
                e = null;
            }
            if (e != null) {
                e.deleted = true;
                deleted++;
            }
        }
        if (deleted == 0) {
            throw error(1, "事件不存在");
        }
        return ok(String.valueOf(deleted), "删除成功");
    }

    private boolean matchesClass(Store.Event e, int typeid) {
        if (e.capture) {
            return false;
        }
        return typeid == 0 || (typeid == 1 && !isParkingType(e.type)) || (typeid == 2 && isParkingType(e.type));
    }

    /** The days of a month ("yyyy-MM") with abnormal events. */
    private Object eventCalendar(Req r) {
        Store.Device d = device(r);
        String month = r.str("month");
        // the app sends the event class (0 all, 1 driving, 2 parked) in the userid field
        int typeid = r.integer("userid", 0);
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Store.Event e : live(d)) {
            if (Store.month(e.time).equals(month) && matchesClass(e, typeid)) {
                String day = Store.day(e.time);
                Integer n = counts.get(day);
                counts.put(day, n == null ? 1 : n + 1);
            }
        }
        List<String> days = new ArrayList<>(counts.keySet());
        Collections.sort(days);
        List<JsonObject> out = new ArrayList<>();
        for (String day : days) {
            out.add(obj("eventCount", counts.get(day), "eventDate", day, "date", day, "event_count", counts.get(day),
                    "is_enable", true));
        }
        return ok(out);
    }

    /** Abnormal events of one day: typeid 0 all, 1 driving warnings, 2 vibration while parked. */
    private Object eventList(Req r) {
        Store.Device d = device(r);
        int typeid = r.integer("typeid", 0);
        long day = Store.parseTime(r.str("querydate"));
        long from = Store.dayStart(day < 0 ? System.currentTimeMillis() : day);
        List<JsonObject> out = new ArrayList<>();
        for (Store.Event e : live(d)) {
            if (e.time >= from && e.time < from + 86400000L && matchesClass(e, typeid)) {
                boolean image = !e.images.isEmpty() && e.videoUrl == null;
                out.add(obj("objectid", e.objectId, "vedioid", e.id, "eventtypeid", e.type,
                        "eventclassify", isParkingType(e.type) ? "震动报警" : "行车预警", "eventType", e.title,
                        "mediaType", image ? "image" : "video", "eventtime", Store.fmt(e.time),
                        "createtime", Store.fmt(e.time), "gpstime", Store.fmt(e.time),
                        "imageurl", e.images.isEmpty() ? "" : e.images.get(0), "thumurl", DeviceRoutes.nz(e.thumbUrl),
                        "vediourl", DeviceRoutes.nz(e.videoUrl), "lng", e.lon, "lat", e.lat, "speed", e.speed,
                        "direct", e.direct, "address", e.address));
            }
        }
        List<JsonObject> items = page(out, r.integer("pageNum", 1), r.integer("pageSize", 20));
        if (items.isEmpty()) {
            throw error(1, "查无数据");
        }
        return ok(items);
    }

    /** EventImageBean: the device's photo events, by types (GetEventImageList) or channel (GetEventImg). */
    private Object eventImages(Req r) {
        Store.Device d = device(r);
        Set<Integer> types = types(r.str("eventTypes"));
        String channel = r.str("channel").trim();
        List<JsonObject> out = new ArrayList<>();
        for (Store.Event e : live(d)) {
            if (e.images.isEmpty()) {
                continue;
            }
            if (!types.isEmpty() && !types.contains(e.type)) {
                continue;
            }
            if (!channel.isEmpty() && !channel.equals(String.valueOf(e.channel))) {
                continue;
            }
            out.add(obj("EventID", e.id, "ObjectID", e.objectId, "Lng", e.lon, "Lat", e.lat, "Speed", e.speed,
                    "Direct", e.direct, "CreateTime", Store.fmt(e.time), "GPSTime", Store.fmt(e.time),
                    "KeyImageUrl", e.images.get(0), "KeyThumUrl", DeviceRoutes.nz(e.thumbUrl),
                    "KeyVideoUrl", DeviceRoutes.nz(e.videoUrl), "EventType", String.valueOf(e.type)));
        }
        int pIndex = Math.max(1, r.integer("pIndex", 1));
        List<JsonObject> items = page(out, pIndex, r.integer("pSize", 20));
        if (items.isEmpty()) {
            throw error(2, "暂无数据"); // no photos on this page: the app reads error 2 as an empty page
        }
        return ok(obj("ImgList", items, "PIndex", pIndex, "Total", out.size()));
    }

    /** EventVideoBean: the device's clip events of a channel (type 0 all, else that event type). */
    private Object eventVideos(Req r) {
        Store.Device d = device(r);
        int type = r.integer("type", 0);
        String channel = r.str("channel").trim();
        List<JsonObject> out = new ArrayList<>();
        for (Store.Event e : live(d)) {
            if (e.videoUrl != null && (type == 0 || e.type == type)
                    && (channel.isEmpty() || channel.equals(String.valueOf(e.channel)))) {
                out.add(eventJson(e));
            }
        }
        int pIndex = Math.max(1, r.integer("pIndex", 1));
        int pSize = r.integer("pSize", 20);
        return ok(obj("eventlist", page(out, pIndex, pSize), "offset", (pIndex - 1) * pSize, "count", out.size()));
    }

    /** The photos and clips the device took in answer to capture commands (cloud album). */
    private Object snapshots(Req r) {
        Store.Device d = device(r);
        int channel = r.integer("channel", -1);
        List<JsonObject> out = new ArrayList<>();
        for (Store.Event e : live(d)) {
            if (e.capture && (channel < 0 || e.channel == channel)) {
                out.add(eventJson(e));
            }
        }
        return ok(obj("eventlist", page(out, r.integer("pageNum", 1), r.integer("pageSize", 20))));
    }

    // ======================= messages =======================

    private List<Store.Message> messagesOf(int userId) {
        List<Store.Message> out = new ArrayList<>();
        for (Store.Message m : store.messages) {
            if (m.userId == userId) {
                out.add(m);
            }
        }
        out.sort((a, b) -> Long.compare(b.time, a.time));
        return out;
    }

    /** By kind (messageType) and, for vehicle messages, label types ("4", "6,8"...); error 1 when the page is empty. */
    private Object messageList(Req r) {
        int userId = r.integer("userID", 0);
        int messageType = r.integer("messageType", 0);
        Set<Integer> labels = types(r.str("lableType"));
        List<JsonObject> out = new ArrayList<>();
        for (Store.Message m : messagesOf(userId)) {
            if ((messageType == 0 || m.messageType == messageType) && (labels.isEmpty() || labels.contains(m.lableType))) {
                out.add(obj("objectID", String.valueOf(m.objectId), "detailID", m.detailId, "recID", String.valueOf(m.id),
                        "messageTitle", m.title, "eventDesc", m.desc, "messageType", m.messageType,
                        "lableType", m.lableType, "messageUrl", m.url, "appendImageUrl", m.imageUrl,
                        "createTime", Store.fmt(m.time), "isRead", m.read ? 1 : 0));
            }
        }
        List<JsonObject> items = page(out, r.integer("pageNum", 1), r.integer("pageSize", 10));
        if (items.isEmpty()) {
            throw error(1, "查无数据");
        }
        return ok(obj("total", out.size(), "recordList", items));
    }

    /** Unread counts per kind; error 1 when nothing is unread. */
    private Object unread(Req r) {
        int userId = r.integer("userID", 0);
        Set<Integer> kinds = types(r.str("messageType"));
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (Store.Message m : messagesOf(userId)) {
            if (!m.read && (kinds.isEmpty() || kinds.contains(m.messageType))) {
                Integer n = counts.get(m.messageType);
                counts.put(m.messageType, n == null ? 1 : n + 1);
            }
        }
        if (counts.isEmpty()) {
            throw error(1, "查无数据");
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
            out.add(obj("unread", e.getValue(), "messageType", e.getKey()));
        }
        return ok(out);
    }

    /** recID "" marks all of the kind read (messageType 0: every kind). */
    private Object read(Req r) {
        int userId = r.integer("userID", 0);
        int messageType = r.integer("messageType", 0);
        Set<Integer> ids = types(r.str("recID"));
        int n = 0;
        for (Store.Message m : messagesOf(userId)) {
            boolean hit = ids.isEmpty() ? (messageType == 0 || m.messageType == messageType) : ids.contains(m.id);
            if (hit && !m.read) {
                m.read = true;
                n++;
            }
        }
        return ok(String.valueOf(n), "已读");
    }

    private Object deleteMessages(Req r) {
        int userId = r.integer("userID", 0);
        Set<Integer> ids = types(r.str("recID"));
        if (ids.isEmpty()) {
            throw error(105, "你还没有选择要删除的对象哦！");
        }
        int n = 0;
        for (Store.Message m : messagesOf(userId)) {
            if (ids.contains(m.id)) {
                store.messages.remove(m);
                n++;
            }
        }
        if (n == 0) {
            throw error(1, "删除失败");
        }
        return ok(String.valueOf(n), "删除成功");
    }
}
