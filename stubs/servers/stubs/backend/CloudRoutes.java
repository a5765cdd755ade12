// Stand-in for the app's backend (see Backend): the cloud recorder (calendar, index, time line,
// labels), remote playback of the device's card, upload tasks and the service packages.
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stubs.backend.Json.error;
import static stubs.backend.Json.obj;
import static stubs.backend.Json.ok;

/**
 * Answers the app's cloud-recorder, remote-playback, upload-task and service-package requests from
 * the in-memory Store, not from real recorded video. Every clip, event and package it lists comes
 * from Backend's seed or its report methods. Playing a recording hands back the URL of a
 * placeholder file. Card playback, stopping it and new upload tasks are only recorded as
 * DeviceCommand entries and passed to the DeviceHook if one is set. An upload task's status stays
 * at whatever the store gives it, since this class never updates it.
 */
final class CloudRoutes {

    private static final long DAY = 86400000L;

    private final Backend backend;
    private final Store store;

    CloudRoutes(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
    }

    void register(Backend.Router r) {
        r.api("cloudRecorder/getCalendar", this::calendar);
        r.api("cloudRecorder/getIndex", this::index);
        r.api("cloudRecorder/getTimeLine", this::timeLine);
        r.api("cloudstorage/getvideolable", this::labels);
        r.api("userPackageInfo", this::packages);
        r.api("remotePlay/getPlayUrl", this::play);
        r.api("remotePlay/heartBeat", this::heartBeat);
        r.api("remotePlay/stop", this::stop);
        r.api("GetDeviceTask", this::tasks);
        r.api("AddDeviceTask", this::addTask);
    }

    private Store.Device device(Req r) {
        Store.Device d = store.device(r.any("objectId", "objectid"));
        if (d == null) {
            throw error(30002, "设备不存在");
        }
        return d;
    }

    /** sourceType 1: the device's own card; otherwise the cloud recorder. */
    private static List<Store.Recording> source(Store.Device d, int sourceType) {
        return sourceType == 1 ? d.deviceRecordings : d.cloudRecordings;
    }

    /** channel -1 means every channel. */
    private static List<Store.Recording> within(List<Store.Recording> list, int channel, long from, long to) {
        List<Store.Recording> out = new ArrayList<>();
        for (Store.Recording rec : list) {
            if ((channel < 0 || rec.channel == channel) && rec.end >= from && rec.start <= to) {
                out.add(rec);
            }
        }
        out.sort((a, b) -> Long.compare(a.start, b.start));
        return out;
    }

    /** Days of the month ("yyyy-MM") with cloud recordings, their length and event counts. */
    private Object calendar(Req r) {
        Store.Device d = device(r);
        String month = r.str("month");
        Map<String, long[]> days = new TreeMap<>();
        for (Store.Recording rec : d.cloudRecordings) {
            if (Store.month(rec.start).equals(month)) {
                long[] v = days.get(Store.day(rec.start));
                if (v == null) {
                    v = new long[2];
                    days.put(Store.day(rec.start), v);
                }
                v[0] += rec.end - rec.start;
            }
        }
        for (Store.Event e : d.events) {
            long[] v = days.get(Store.day(e.time));
            if (!e.deleted && v != null) {
                v[1]++;
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, long[]> e : days.entrySet()) {
            out.add(obj("date", e.getKey(), "eventDate", e.getKey(), "is_enable", true,
                    "video_duration", (int) (e.getValue()[0] / 1000), "event_count", (int) e.getValue()[1],
                    "eventCount", (int) e.getValue()[1]));
        }
        return ok(out);
    }

    /** The clips between begin_time and end_time (milliseconds); error 103 when there are none. */
    private Object index(Req r) {
        Store.Device d = device(r);
        long from = Store.parseTime(r.str("begin_time"));
        long to = Store.parseTime(r.str("end_time"));
        int channel = r.integer("channel", -1);
        List<JsonObject> out = new ArrayList<>();
        for (Store.Recording rec : within(d.cloudRecordings, channel, from, to)) {
            out.add(obj("start_time", rec.start, "end_time", rec.end, "thumb_url", rec.thumbUrl,
                    "play_duration", rec.end - rec.start, "channle", rec.channel, "url", rec.url));
        }
        if (out.isEmpty()) {
            throw error(103, "查无数据");
        }
        return ok(obj("objectId", d.objectId, "imei", d.imei, "indexes", out));
    }

    /**
     * The recorded spans of one day: cur_date names it; otherwise sliding_type 1 moves to the next
     * day with recordings after end_time, 0 to the previous one before begin_time, and with
     * neither the latest day. Error 103 when there is no such day.
     */
    private Object timeLine(Req r) {
        Store.Device d = device(r);
        int sourceType = r.integer("sourceType", 2);
        int channel = r.integer("channel", -1);
        List<Store.Recording> all = within(source(d, sourceType), channel, Long.MIN_VALUE, Long.MAX_VALUE);
        long day;
        long begin = Store.parseTime(r.str("begin_time"));
        long end = Store.parseTime(r.str("end_time"));
        if (!r.str("cur_date").isEmpty()) {
            day = Store.dayStart(Store.parseTime(r.str("cur_date")));
        } else if (r.has("sliding_type") && (begin > 0 || end > 0)) {
            day = -1;
            if (r.integer("sliding_type", 0) == 1) {
                long after = Store.dayStart(Math.max(begin, end)) + DAY;
                for (Store.Recording rec : all) {
                    if (rec.end >= after) {
                        day = Store.dayStart(Math.max(rec.start, after));
                        break;
                    }
                }
            } else {
                long before = Store.dayStart(begin > 0 ? begin : end);
                for (int i = all.size() - 1; i >= 0; i--) {
                    if (all.get(i).start < before) {
                        day = Store.dayStart(Math.min(all.get(i).end, before - 1));
                        break;
                    }
                }
            }
        } else if (begin > 0 && end > begin) {
            // an explicit window (remote playback sends one, and reads the spans in whole seconds)
            JsonObject window = spans(d, all, begin, end, sourceType);
            if (window.getAsJsonArray("timeLines").size() == 0) {
                throw error(103, "查无数据");
            }
            window.getAsJsonArray("timeLines").forEach(line -> {
                JsonObject span = line.getAsJsonObject();
                span.addProperty("start", (span.get("start").getAsLong() + 999) / 1000);
                span.addProperty("end", span.get("end").getAsLong() / 1000);
            });
            return ok(window);
        } else {
            day = all.isEmpty() ? -1 : Store.dayStart(all.get(all.size() - 1).start);
        }
        if (day < 0) {
            throw error(103, "查无数据");
        }
        JsonObject bean = spans(d, all, day, day + DAY - 1, sourceType);
        if (bean.getAsJsonArray("timeLines").size() == 0) {
            throw error(103, "查无数据");
        }
        return ok(bean);
    }

    private JsonObject spans(Store.Device d, List<Store.Recording> all, long from, long to, int sourceType) {
        List<long[]> merged = new ArrayList<>();
        for (Store.Recording rec : all) {
            if (rec.end < from || rec.start > to) {
                continue;
            }
            long s = Math.max(rec.start, from);
            long e = Math.min(rec.end, to);
            if (!merged.isEmpty() && s <= merged.get(merged.size() - 1)[1] + 1000) {
                merged.get(merged.size() - 1)[1] = Math.max(merged.get(merged.size() - 1)[1], e);
            } else {
                merged.add(new long[]{s, e});
            }
        }
        List<JsonObject> lines = new ArrayList<>();
        for (long[] m : merged) {
            lines.add(obj("start", m[0], "end", m[1]));
        }
        return obj("timeLines", lines, "beginTime", from, "endTime", to, "cloudType", sourceType == 1 ? 0 : 1);
    }

    /** Labels (events) of the device between beginTime and endTime; "查无数据" when none. */
    private Object labels(Req r) {
        Store.Device d = store.device(r.any("objectID"));
        if (d == null) {
            throw error(30002, "设备不存在");
        }
        long from = Store.parseTime(r.str("beginTime"));
        long to = Store.parseTime(r.str("endTime"));
        int channel = r.integer("channel", -1);
        List<JsonObject> out = new ArrayList<>();
        for (Store.Event e : d.events) {
            if (!e.deleted && (from < 0 || e.time >= from) && (to < 0 || e.time <= to) && (channel < 0 || e.channel == channel)) {
                out.add(obj("startLat", e.lat, "startLon", e.lon, "lableType", EventRoutes.isParkingType(e.type) ? 2 : 1,
                        "lableSubType", e.type, "lableDesc", e.title, "startTime", Store.fmt(e.time)));
            }
        }
        if (out.isEmpty()) {
            throw error(1, "查无数据");
        }
        return ok(out);
    }

    private JsonObject packageJson(Store.Package p) {
        long now = System.currentTimeMillis();
        JsonObject o = obj("active_time", Store.fmt(p.effectTime), "buy_time", Store.fmt(p.buyTime),
                "package_desc", p.desc, "package_id", p.id, "package_subtitle", p.subtitle, "package_title", p.title,
                "package_type", "cloud".equals(p.kind) ? 1 : "event".equals(p.kind) ? 2 : 3,
                "effect_time", Store.fmt(p.effectTime), "expired_time", Store.fmt(p.expiredTime), "period", p.periodDays,
                "total_mileage", p.totalMileage, "total_play_duration", p.totalPlayDuration,
                "state", p.expiredTime > now ? 1 : 2, "used_mileage", p.usedMileage, "user_package_id", p.id);
        if ("cloud".equals(p.kind)) {
            o.add("cloud_recorder_package", obj("active_time", Store.fmt(p.effectTime),
                    "effect_time", Store.fmt(p.effectTime), "expired_time", Store.fmt(p.expiredTime),
                    "period", p.periodDays, "total_mileage", p.totalMileage,
                    "total_play_duration", p.totalPlayDuration, "used_mileage", p.usedMileage));
        }
        return o;
    }

    /** The device's packages; an empty list when none was bought (unpaid). */
    private Object packages(Req r) {
        Store.Device d = device(r);
        List<JsonObject> out = new ArrayList<>();
        for (Store.Package p : store.packages) {
            if (p.objectId == d.objectId) {
                out.add(packageJson(p));
            }
        }
        return ok(out);
    }

    /**
     * Remote playback from the given time: the device's card (sourceType 1, needs the device
     * online; a command to the device) or the cloud recorder (needs a cloud package in force).
     */
    private Object play(Req r) {
        Store.Device d = store.device(r.any("objectID"));
        if (d == null) {
            throw error(30002, "设备不存在");
        }
        int sourceType = r.integer("sourceType", 2);
        int channel = r.integer("channel", 0);
        long at = Store.parseTime(r.str("date"));
        if (sourceType == 1 && d.status != 1) {
            throw error(30010, "设备不在线，无法远程回放");
        }
        if (sourceType != 1) {
            int state = store.packageState(d.objectId, "cloud");
            if (state != 0) {
                throw error(state, state == 504 ? "云录像服务已过期" : "未开通云录像服务");
            }
        }
        Store.Recording hit = null;
        for (Store.Recording rec : source(d, sourceType)) {
            if (rec.channel == channel && rec.start <= at && rec.end >= at) {
                hit = rec;
            }
        }
        if (hit == null) {
            throw error(103, "该时间点没有录像");
        }
        Store.RemotePlay play = new Store.RemotePlay();
        play.playId = "P" + (store.nextPlayId++);
        play.objectId = d.objectId;
        play.channel = channel;
        play.sourceType = sourceType;
        play.cloudType = sourceType == 1 ? 0 : 1;
        play.start = at;
        play.lastBeat = System.currentTimeMillis();
        store.remotePlays.put(play.playId, play);
        if (sourceType == 1) {
            Map<String, String> fields = new LinkedHashMap<>();
            fields.put("channel", String.valueOf(channel));
            fields.put("playId", play.playId);
            fields.put("time", Store.fmt(at));
            backend.command("RemotePlay", d, 0, fields);
        }
        return ok(obj("playUrl", hit.url, "playId", play.playId, "cloudType", play.cloudType));
    }

    private Store.RemotePlay playOf(Req r) {
        Store.RemotePlay play = store.remotePlays.get(r.str("playId"));
        if (play == null || play.stopped) {
            throw error(1, "当前没有在播放");
        }
        return play;
    }

    private Object heartBeat(Req r) {
        playOf(r).lastBeat = System.currentTimeMillis();
        return ok(null);
    }

    private Object stop(Req r) {
        Store.RemotePlay play = playOf(r);
        play.stopped = true;
        if (play.sourceType == 1) {
            Map<String, String> fields = new LinkedHashMap<>();
            fields.put("channel", String.valueOf(play.channel));
            fields.put("playId", play.playId);
            backend.command("StopRemotePlay", store.device(play.objectId), 0, fields);
        }
        return ok(null, "已停止");
    }

    private JsonObject taskJson(Store.UploadTask t) {
        return obj("taskId", t.id, "objectID", t.objectId, "channel", t.channel, "type", t.type,
                "beginTime", Store.fmt(t.begin), "endTime", Store.fmt(t.end), "taskStatus", t.status,
                "createTime", Store.fmt(t.createTime));
    }

    private Object tasks(Req r) {
        Store.Device d = store.device(r.any("objectID"));
        if (d == null) {
            throw error(30002, "设备不存在");
        }
        int channel = r.integer("channel", -1);
        int type = r.integer("type", -1);
        int status = r.integer("taskStatus", -1);
        List<JsonObject> out = new ArrayList<>();
        for (Store.UploadTask t : store.uploadTasks) {
            if (t.objectId == d.objectId && (channel < 0 || t.channel == channel) && (type < 0 || t.type == type)
                    && (status < 0 || t.status == status)) {
                out.add(taskJson(t));
            }
        }
        return ok(out);
    }

    /** Asks the device to upload a span of its card to the cloud (a command to the device). */
    private Object addTask(Req r) {
        Store.Device d = store.device(r.any("objectID"));
        if (d == null) {
            throw error(30002, "设备不存在");
        }
        long begin = Store.parseTime(r.str("beginTime"));
        long end = Store.parseTime(r.str("endTime"));
        if (begin < 0 || end <= begin) {
            throw error(105, "时间段错误");
        }
        if (d.status != 1) {
            throw error(30010, "设备不在线");
        }
        Store.UploadTask t = new Store.UploadTask();
        t.id = store.nextTaskId++;
        t.objectId = d.objectId;
        t.channel = r.integer("channel", 0);
        t.type = r.integer("type", 0);
        t.begin = begin;
        t.end = end;
        t.createTime = System.currentTimeMillis();
        store.uploadTasks.add(t);
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("taskId", String.valueOf(t.id));
        fields.put("channel", String.valueOf(t.channel));
        fields.put("beginTime", Store.fmt(begin));
        fields.put("endTime", Store.fmt(end));
        backend.command("AddDeviceTask", d, 0, fields);
        return ok(null, "上传任务已创建");
    }
}
