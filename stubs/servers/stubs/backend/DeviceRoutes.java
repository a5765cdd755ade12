// Stand-in for the app's backend (see Backend): vehicles and devices, members, invites and
// applications, device status and commands, positions, tracks, stops, trips and fences.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.backend.Json.error;
import static stubs.backend.Json.obj;
import static stubs.backend.Json.ok;

final class DeviceRoutes {

    private final Backend backend;
    private final Store store;

    DeviceRoutes(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
    }

    void register(Backend.Router r) {
        r.api("device", this::verifyImei);
        r.api("vehicleinfo", this::vehicleInfo);
        r.api("AddVehicle", this::addVehicle);
        r.api("DelVehicle", this::deleteVehicle);
        r.api("Vehicle", this::vehicleList);
        r.api("member", this::member);
        r.api("vehiclebrand", this::vehicleBrand);
        r.api("RegisterDevice", this::registerDevice);
        r.api("CheckDeviceUpdate", this::checkDeviceUpdate);
        r.api("GetDeviceStatus", this::deviceStatus);
        r.api("GetDeviceAppInfo", this::deviceAppInfo);
        r.api("AppFunState", this::appFunState);
        r.api("DeviceDetailInfo", this::rename);
        r.api("DeviceCardQuery", this::cardQuery);
        r.api("CheckTerminal", this::checkTerminal);
        r.api("GetTerminalDetail", this::terminalDetail);
        r.api("ParamCmd", this::paramCmd);
        r.api("ImageCmd", req -> capture(req, "ImageCmd"));
        r.api("VideoCmd", req -> capture(req, "VideoCmd"));
        r.api("GetSSVIDInfo", this::ssvidInfo);
        r.api("GetLiveStreamInfo", this::liveStreamInfo);
        r.api("BindObject/GetBindUserList", this::bindUserList);
        r.api("BindObject/GetApplyOrInviteLsit", this::applyOrInviteList);
        r.api("BindObject/SendInvite", this::sendInvite);
        r.api("BindObject/SendApply", this::sendApply);
        r.api("BindObject/AuditApply", this::auditApply);
        r.api("BindObject/ConfirmInvite", this::confirmInvite);
        r.api("BindObject/UpdateInviteTime", this::updateInviteTime);
        r.api("BindObject/DeleteInvite", this::deleteInvite);
        r.api("BindObject/GetInviteList", this::inviteList);
        r.api("BindObject/UnBindUser", this::unbindUser);
        r.api("BindObject/GetInviteQr", this::inviteQr);
        r.api("Car_CancelBind", this::cancelBind);
        r.api("GetObjectTracks", this::objectTracks);
        r.api("HistoryTracks", this::historyTracks);
        r.api("GetTimeRange", this::timeRange);
        r.api("objectstopdetail", this::stops);
        r.api("TravelList/TravelListGetTravelDetail", this::travelDetail);
        r.api("GetObjectTravelToday", this::today);
        r.api("GetObjectEventToday", this::today);
        r.api("TripEventDetailsInfo", this::tripDetails);
        r.api("DrivingAnalysis", this::drivingAnalysis);
        r.api("Fence", this::fenceList);
        r.api("AddFence", this::addFence);
        r.api("UpdateFence", this::updateFence);
        r.api("DelFence", this::deleteFence);
        r.api("BindFence", req -> switchFence(req, 0));
        r.api("RemoveObjectFence", req -> switchFence(req, 1));
        r.api("GeocoderV3", this::geocoder);
    }

    // ======================= helpers =======================

    Store.Device deviceOf(Req r) {
        Store.Device d = null;
        String objectId = r.any("objectID", "objectid", "deviceid");
        if (!objectId.isEmpty()) {
            d = store.device(objectId);
        }
        if (d == null) {
            String imei = r.any("imei", "imei3", "imei4");
            if (!imei.isEmpty()) {
                d = store.deviceByImei(imei);
            }
        }
        if (d == null) {
            throw error(30002, "设备不存在");
        }
        return d;
    }

    private Store.User userOf(Req r, String... names) {
        for (String name : names) {
            Store.User u = store.userByAny(r.str(name));
            if (u != null) {
                return u;
            }
        }
        throw error(40004, "用户不存在");
    }

    private Store.Type type(String code) {
        for (Store.Brand b : store.brands) {
            for (Store.Series s : b.series) {
                for (Store.Type t : s.types) {
                    if (t.code.equals(code)) {
                        return t;
                    }
                }
            }
        }
        return null;
    }

    private Store.Brand brandOf(String vehcode) {
        for (Store.Brand b : store.brands) {
            if (vehcode != null && vehcode.startsWith(b.code)) {
                return b;
            }
        }
        return null;
    }

    private Store.Series seriesOf(String vehcode) {
        Store.Brand b = brandOf(vehcode);
        if (b != null) {
            for (Store.Series s : b.series) {
                if (vehcode.startsWith(s.code)) {
                    return s;
                }
            }
        }
        return null;
    }

    private String logo(Store.Brand b) {
        return b == null ? "" : backend.baseUrl() + "/media/brand/" + b.code + ".png";
    }

    JsonObject vehicleJson(Store.Device d, int userId) {
        Store.Brand brand = brandOf(d.vehcode);
        Store.Series series = seriesOf(d.vehcode);
        Store.Type type = type(d.vehcode);
        List<JsonObject> cameras = new ArrayList<>();
        for (Store.Camera c : d.cameras) {
            cameras.add(obj("channel", c.channel, "type", c.type, "name", c.name));
        }
        return obj("objectID", String.valueOf(d.objectId), "objectName", d.name, "vehicleNum", d.plate,
                "deviceSIM", d.sim, "deviceIMEI", d.imei, "brandID", brand == null ? "" : brand.code,
                "brandName", brand == null ? "" : brand.name, "logoURL", logo(brand),
                "seriesName", series == null ? "" : series.name, "typeName", type == null ? "" : type.name,
                "typeCode", d.vehcode, "buyDate", d.buyDate, "fdjh", d.engine, "cjh", d.frame,
                "state", String.valueOf(d.status), "isTest", d.test ? "1" : "0", "ssvid", d.ssvid,
                "transType", d.transType, "isAdmin", d.adminId != null && d.adminId == userId,
                "localHttpPort", d.localHttpPort, "localRtspPort", d.localRtspPort,
                "wifiHotPotLocalIP", d.hotspotIp, "hotspotName", d.hotspotName, "hotspotPass", d.hotspotPass,
                "cameraInfo", cameras, "isCloudRecorder", d.cloudRecorder,
                "isEventCloudStorage", d.eventCloudStorage, "device_form", d.deviceForm,
                "apk_version", d.firmware, "device_type", d.deviceType, "iccid", d.iccid,
                "wifi_protocol_type", d.wifiProtocolType);
    }

    private void requireMember(Store.Device d, int userId) {
        if (userId != 0 && !d.members.contains(userId)) {
            throw error(30004, "您未绑定该设备");
        }
    }

    private void requireAdmin(Store.Device d, Store.User u) {
        if (d.adminId == null || d.adminId != u.id) {
            throw error(30005, "您不是设备管理员");
        }
    }

    private void notify(int userId, Store.Device d, int lableType, String title, String desc) {
        if (store.user(userId) != null) {
            Store.Message m = store.message(userId, d.objectId, 3, lableType, title, desc);
            m.detailId = String.valueOf(d.objectId);
        }
    }

    // ======================= vehicles =======================

    /** Who may bind this IMEI: the caller is its administrator when it has none yet or already is. */
    private Object verifyImei(Req r) {
        Store.Device d = store.deviceByImei(r.str("imei").trim());
        if (d == null) {
            throw error(30002, "设备不存在，请检查IMEI号");
        }
        int uid = r.integer("uid", 0);
        Store.User admin = d.adminId == null ? null : store.user(d.adminId);
        boolean isAdmin = admin == null || admin.id == uid;
        return ok(obj("imei", d.imei, "canstate", 1, "simstate", d.sim.isEmpty() ? 0 : 1, "objectid", d.objectId,
                "canid", d.mdtTypeId, "binds", d.members.size(), "operationstate", 1, "testflag", d.test ? 1 : 0,
                "objectName", d.name, "vehicleName", d.plate, "sim", d.sim, "isAdmin", isAdmin,
                "userName", admin == null ? "" : admin.phone));
    }

    private Object vehicleInfo(Req r) {
        Store.Device d = null;
        int objectId = r.integer("objectid", 0);
        if (objectId != 0) {
            d = store.device(objectId);
        }
        if (d == null) {
            d = store.deviceByImei(r.str("imei"));
        }
        if (d == null) {
            throw error(30002, "设备不存在");
        }
        Store.User admin = d.adminId == null ? null : store.user(d.adminId);
        return ok(obj("iccid", d.iccid, "action", 0, "uid", r.integer("uid", 0), "objectid", d.objectId,
                "holdid", d.adminId == null ? 0 : d.adminId, "imei", d.imei, "vehcode", d.vehcode, "cityname", d.city,
                "vehname", d.plate, "vehshell", d.frame, "veheng", d.engine, "drivecode", "", "vehregcode", "",
                "vehsos", "", "vehsim", d.sim, "buytime", d.buyDate, "objectname", d.name,
                "parentuser", admin == null ? "" : admin.phone, "mdtname", d.mdtName,
                "bindUser", d.members.size(), "bindVehicleid", d.objectId, "vehicleId", d.objectId,
                "isInstall", true, "DeviceState", d.status, "BindMsg", admin == null ? "未绑定" : "已绑定",
                "MDTTypeStatus", d.mdtTypeId, "appType", 0));
    }

    /**
     * Binds the device to the caller as administrator when it has none, or changes the vehicle's
     * data when the caller already administers it.
     */
    private Object addVehicle(Req r) {
        Store.User user = userOf(r, "uid", "userCode");
        Store.Device d = null;
        int objectId = r.integer("objectid", 0);
        if (objectId != 0) {
            d = store.device(objectId);
        }
        if (d == null) {
            d = store.deviceByImei(r.str("imei"));
        }
        if (d == null || (!r.str("imei").isEmpty() && !d.imei.equalsIgnoreCase(r.str("imei").trim()))) {
            throw error(30002, "设备不存在");
        }
        if (d.adminId != null && d.adminId != user.id) {
            throw error(30003, "该设备已有管理员，请向管理员申请绑定");
        }
        boolean added = d.adminId == null;
        d.adminId = user.id;
        d.members.add(user.id);
        if (r.has("vehcode")) {
            d.vehcode = r.str("vehcode");
        }
        if (r.has("vehname")) {
            d.plate = r.str("vehname");
        }
        if (r.has("vehshell")) {
            d.frame = r.str("vehshell");
        }
        if (r.has("vehengine")) {
            d.engine = r.str("vehengine");
        }
        if (r.has("vehtext")) {
            d.buyDate = r.str("vehtext");
        }
        if (!r.str("vehsim").isEmpty()) {
            d.sim = r.str("vehsim");
        }
        return ok(String.valueOf(d.objectId), added ? "添加成功" : "修改成功");
    }

    /** The caller leaves the device; when the administrator leaves, every member is unbound. */
    private Object deleteVehicle(Req r) {
        Store.User user = userOf(r, "userId", "loginUserCode");
        Store.Device d = store.device(r.str("objectId"));
        if (d == null) {
            throw error(30002, "设备不存在");
        }
        requireMember(d, user.id);
        if (d.adminId != null && d.adminId == user.id) {
            for (int member : new ArrayList<>(d.members)) {
                if (member != user.id) {
                    notify(member, d, 613, "设备解绑", "管理员已解除设备" + d.name + "的绑定");
                }
            }
            d.members.clear();
            d.adminId = null;
            for (Store.Invite i : store.invites) {
                if (i.objectId == d.objectId) {
                    i.deleted = true;
                }
            }
        } else {
            d.members.remove(user.id);
        }
        return ok(null, "删除成功");
    }

    private Object vehicleList(Req r) {
        Store.User user = userOf(r, "userId", "uid");
        List<Store.Device> list = store.devicesOf(user.id);
        if (list.isEmpty()) {
            throw error(30018, "暂无设备");
        }
        int page = Math.max(1, r.integer("p", 1));
        int size = Math.max(1, r.integer("psize", 100));
        List<JsonObject> out = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
            out.add(vehicleJson(list.get(i), user.id));
        }
        return ok(out);
    }

    /** The device's administrator (libbase MemberListBean). */
    private Object member(Req r) {
        Store.Device d = deviceOf(r);
        if (d.adminId == null) {
            throw error(1, "查无数据");
        }
        return ok(memberJson(d, store.user(d.adminId)));
    }

    private JsonObject memberJson(Store.Device d, Store.User u) {
        return obj("userName", u.phone, "userCode", u.userCode, "nickName", u.name, "avatar", u.avatar,
                "isAdmin", d.adminId != null && d.adminId == u.id);
    }

    private Object vehicleBrand(Req r) {
        String code = r.str("typecode").trim();
        Store.Type type = type(code);
        if (type == null) {
            throw error(1, "查无数据");
        }
        Store.Brand brand = brandOf(code);
        Store.Series series = seriesOf(code);
        return ok(obj("vehbrand", brand.name, "vehseries", series.name, "vehtype", type.name, "vehlog", logo(brand),
                "vehbrandCode", brand.code,
                "vehseriesBodyImage", backend.baseUrl() + "/media/brand/" + series.code + ".png"));
    }

    /** A Wi-Fi recorder registers itself (by its UUID) the first time the app sees it online. */
    private Object registerDevice(Req r) {
        String imei = r.str("imei").trim();
        if (imei.isEmpty()) {
            throw error(105, "设备UUID不能为空");
        }
        Store.Device d = store.deviceByImei(imei);
        if (d == null) {
            d = store.newDevice(imei);
            d.deviceForm = 64;
            d.status = 1;
            // a Wi-Fi recorder films the road ahead with its one camera
            Store.Camera front = new Store.Camera();
            front.name = "车前";
            d.cameras.add(front);
        }
        if (r.has("device_type")) {
            d.deviceType = r.str("device_type");
        }
        if (r.has("iccid")) {
            d.iccid = r.str("iccid");
        }
        if (r.has("apk_version")) {
            d.firmware = r.str("apk_version");
        }
        if (r.has("hotpot_name")) {
            d.hotspotName = r.str("hotpot_name");
        }
        if (r.has("hotpot_password")) {
            d.hotspotPass = r.str("hotpot_password");
        }
        if (r.has("hotpot_ip")) {
            d.hotspotIp = r.str("hotpot_ip");
        }
        if (r.has("hotpot_port")) {
            d.localHttpPort = r.integer("hotpot_port", d.localHttpPort);
        }
        return ok(obj("object_id", d.objectId, "imei", d.imei), "注册成功");
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("[^0-9A-Za-z]+");
        String[] y = b.split("[^0-9A-Za-z]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0";
            String q = i < y.length ? y[i] : "0";
            int c;
            if (p.matches("\\d+") && q.matches("\\d+")) {
                c = Long.compare(Long.parseLong(p), Long.parseLong(q));
            } else {
                c = p.compareTo(q);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private Object checkDeviceUpdate(Req r) {
        Store.Device d = deviceOf(r);
        Store.FirmwareRelease newest = null;
        for (Store.FirmwareRelease f : store.firmwareReleases) {
            if (f.mdtTypeId == d.mdtTypeId && compareVersions(f.version, d.firmware) > 0
                    && (newest == null || compareVersions(f.version, newest.version) > 0)) {
                newest = f;
            }
        }
        return ok(obj("new_version_exist", newest == null ? 0 : 1, "current_version", d.firmware,
                "new_version", newest == null ? d.firmware : newest.version,
                "version_update_content", newest == null ? "" : newest.notes));
    }

    private Object deviceStatus(Req r) {
        Store.Device d = deviceOf(r);
        return ok(obj("TransType", d.transType, "IsLink", d.status == 0 ? 0 : 1, "Status", d.status));
    }

    private Object deviceAppInfo(Req r) {
        Store.Device d = deviceOf(r);
        return ok(obj("appVersion", d.firmware, "firmwareCode", d.firmwareCode, "mdtTypeID", d.mdtTypeId,
                "mdtName", d.mdtName));
    }

    /** The functions of a model (from the devices of that model the backend knows). */
    private Object appFunState(Req r) {
        int model = r.integer("mdtTypeID", -1);
        String version = r.str("appVersion");
        Store.Device match = null;
        for (Store.Device d : store.devices.values()) {
            if (d.mdtTypeId == model && !d.functions.isEmpty()) {
                if (match == null || d.firmware.equals(version)) {
                    match = d;
                }
            }
        }
        if (match == null) {
            throw error(1, "查无数据");
        }
        return ok(obj("version", version, "mdtType", match.mdtName, "mdtTypeId", model, "funName", match.functions));
    }

    private Object rename(Req r) {
        Store.Device d = deviceOf(r);
        requireMember(d, r.integer("userID", 0));
        String name = r.str("objectName").trim();
        if (name.isEmpty()) {
            throw error(105, "设备名称不能为空");
        }
        d.name = name;
        return ok(name, "修改成功");
    }

    private Store.Device byIccid(String iccid) {
        for (Store.Device d : store.devices.values()) {
            if (!iccid.isEmpty() && d.iccid.equals(iccid)) {
                return d;
            }
        }
        return null;
    }

    private Object cardQuery(Req r) {
        Store.Device d = byIccid(r.str("iccid").trim());
        if (d == null || d.cardText.isEmpty()) {
            throw error(1, "暂不支持该流量卡查询");
        }
        return ok(obj("text", d.cardText, "surplus", d.cardSurplus));
    }

    private Object checkTerminal(Req r) {
        Store.Device d = byIccid(r.str("iccid").trim());
        if (d == null) {
            d = store.deviceByImei(r.str("imei"));
        }
        if (d == null || d.cardText.isEmpty()) {
            throw error(1, "查无数据");
        }
        return ok(obj("card_type", 1));
    }

    private Object terminalDetail(Req r) {
        Store.Device d = byIccid(r.str("iccid").trim());
        if (d == null) {
            d = store.deviceByImei(r.str("imei"));
        }
        if (d == null || d.cardText.isEmpty()) {
            throw error(1, "查无数据");
        }
        return ok(obj("iccid", d.iccid, "text", d.cardText, "surplus", d.cardSurplus));
    }

    // ======================= commands =======================

    private static String paramKey(String settingName, String cmdType) {
        return settingName != null && !settingName.isEmpty() ? settingName : "cmdType:" + cmdType;
    }

    /**
     * GET ?imei3: the settings menu with the current values; GET ?imei4: every parameter;
     * GET ?userID&imei&paramType&paramValue and POST {userID, imei, data=Base64 JSON
     * {"cmdType","data"}}: a parameter change sent to the device.
     */
    private Object paramCmd(Req r) {
        if (r.has("imei3") && !"POST".equals(r.method)) {
            Store.Device d = deviceOf(r);
            JsonArray groups = new JsonArray();
            for (JsonElement g : d.settingsMenu) {
                JsonObject group = g.getAsJsonObject().deepCopy();
                if (group.has("setList")) {
                    for (JsonElement row : group.getAsJsonArray("setList")) {
                        JsonObject item = row.getAsJsonObject();
                        String key = paramKey(str(item, "settingName"), str(item, "cmdType"));
                        String value = d.params.get(key);
                        if (value != null) {
                            item.addProperty("value", value);
                        }
                    }
                }
                groups.add(group);
            }
            return ok(groups);
        }
        if (r.has("imei4") && !"POST".equals(r.method)) {
            Store.Device d = deviceOf(r);
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, String> e : d.params.entrySet()) {
                out.add(obj("paramType", e.getKey(), "paramValue", e.getValue()));
            }
            return ok(out);
        }
        Store.Device d = deviceOf(r);
        int userId = r.integer("userID", 0);
        requireMember(d, userId);
        if (d.status != 1) {
            throw error(30010, "设备不在线，无法设置");
        }
        Map<String, String> fields = new LinkedHashMap<>();
        if (r.has("data")) {
            String decoded;
            try {
                decoded = new String(Base64.getMimeDecoder().decode(r.str("data").trim()), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                decoded = r.str("data");
            }
            JsonObject cmd;
            try {
                cmd = JsonParser.parseString(decoded).getAsJsonObject();
            } catch (RuntimeException e) {
                throw error(105, "指令格式错误");
            }
            String cmdType = str(cmd, "cmdType");
            String value = str(cmd, "data");
            fields.put("cmdType", cmdType);
            fields.put("data", value);
            String settingName = "";
            for (JsonElement g : d.settingsMenu) {
                JsonObject group = g.getAsJsonObject();
                if (group.has("setList")) {
                    for (JsonElement row : group.getAsJsonArray("setList")) {
                        if (cmdType.equals(str(row.getAsJsonObject(), "cmdType"))) {
                            settingName = str(row.getAsJsonObject(), "settingName");
                        }
                    }
                }
            }
            fields.put("settingName", settingName);
            d.params.put(paramKey(settingName, cmdType), value);
        } else {
            String name = r.str("paramType");
            String value = r.str("paramValue");
            if (name.isEmpty()) {
                throw error(105, "参数不能为空");
            }
            fields.put("paramType", name);
            fields.put("paramValue", value);
            d.params.put(name, value);
        }
        backend.command("ParamCmd", d, userId, fields);
        return ok(null, "指令发送成功");
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Photo / video capture: needs the device online and an event cloud-storage package in force. */
    private Object capture(Req r, String kind) {
        Store.Device d = deviceOf(r);
        int userId = r.integer("userID", 0);
        requireMember(d, userId);
        if (d.status != 1) {
            throw error(30010, "设备不在线，请稍后重试");
        }
        int state = store.packageState(d.objectId, "event");
        if (state != 0) {
            throw error(state, state == 504 ? "云存储服务已过期" : "未开通云存储服务");
        }
        Map<String, String> fields = new LinkedHashMap<>();
        for (String name : new String[]{"channel", "SIM", "imgMax", "imgCount", "photoInterval", "videoMax"}) {
            if (r.has(name)) {
                fields.put(name, r.str(name));
            }
        }
        backend.command(kind, d, userId, fields);
        return ok(null, "指令发送成功");
    }

    /** Status 1 with the stream address once the device is online; 2 (wait) while it sleeps. */
    private Object ssvidInfo(Req r) {
        Store.Device d = deviceOf(r);
        if (d.ssvid == 0 || (r.has("ssvid") && r.integer("ssvid", 0) != d.ssvid)) {
            throw error(30011, "该设备无法进行远程实景");
        }
        int channel = r.integer("channel", 0);
        String viewer = r.header("x-forwarded-for").isEmpty() ? "app" : r.header("x-forwarded-for");
        if (d.status == 0) {
            d.liveViewers.remove(viewer);
            return ok(obj("status", 0, "waitTime", 0, "rtmp", "", "MDTTypeID", d.mdtTypeId));
        }
        if (d.status == 2) {
            return ok(obj("status", 2, "waitTime", 3, "rtmp", "", "MDTTypeID", d.mdtTypeId));
        }
        Integer before = d.liveViewers.put(viewer, channel);
        if (before == null || before != channel) {
            Map<String, String> fields = new LinkedHashMap<>();
            fields.put("channel", String.valueOf(channel));
            fields.put("preChannel", r.str("preChannel"));
            backend.command("Live", d, 0, fields);
        }
        String rtmp = "rtmp://127.0.0.1:" + backend.port() + "/live/" + d.imei + "_" + channel;
        return ok(obj("status", 1, "waitTime", 0, "rtmp", rtmp, "MDTTypeID", d.mdtTypeId));
    }

    private Object liveStreamInfo(Req r) {
        Store.Device d = deviceOf(r);
        int channel = r.integer("channel", 0);
        int total = 0;
        for (int c : d.liveViewers.values()) {
            if (c == channel) {
                total++;
            }
        }
        return ok(obj("total", total));
    }

    // ======================= members =======================

    private Object bindUserList(Req r) {
        Store.Device d = deviceOf(r);
        List<JsonObject> out = new ArrayList<>();
        for (int id : d.members) {
            out.add(memberJson(d, store.user(id)));
        }
        return ok(out);
    }

    private JsonObject recordJson(int type, int state, String code, Store.User u, String phone) {
        return obj("type", type, "state", state, "recordCode", code, "userCode", u == null ? "" : u.userCode,
                "nickName", u == null ? phone : u.name, "userName", u == null ? phone : u.phone,
                "avatar", u == null ? "" : u.avatar);
    }

    private Object applyOrInviteList(Req r) {
        Store.Device d = deviceOf(r);
        List<JsonObject> invites = new ArrayList<>();
        for (Store.Invite i : store.invites) {
            if (i.objectId == d.objectId && !i.deleted && i.source == 0) {
                Store.User to = i.toUserId != null ? store.user(i.toUserId) : store.userByPhone(i.mobile);
                invites.add(recordJson(0, i.state, i.code, to, i.mobile));
            }
        }
        List<JsonObject> applies = new ArrayList<>();
        for (Store.Apply a : store.applies) {
            if (a.objectId == d.objectId) {
                applies.add(recordJson(1, a.state, a.code, store.user(a.userId), ""));
            }
        }
        return ok(obj("inviteList", invites, "applyList", applies));
    }

    /** source 0: invitations to phone numbers; source 1: one invitation anyone can scan. */
    private Object sendInvite(Req r) {
        Store.User from = userOf(r, "userCode");
        Store.Device d = deviceOf(r);
        requireAdmin(d, from);
        int source = r.integer("source", 0);
        long now = System.currentTimeMillis();
        if (source == 1) {
            Store.Invite invite = new Store.Invite();
            invite.code = store.code("I");
            invite.objectId = d.objectId;
            invite.fromUserId = from.id;
            invite.source = 1;
            invite.time = now;
            store.invites.add(invite);
            return ok(invite.code, "邀请已生成");
        }
        List<String> mobiles = r.ids("mobileList");
        if (mobiles.isEmpty()) {
            throw error(105, "尚未添加任何手机号码");
        }
        List<String> codes = new ArrayList<>();
        for (String mobile : mobiles) {
            if (!AccountRoutes.validPhone(mobile)) {
                throw error(103, "请输入正确的手机号码");
            }
            Store.User to = store.userByPhone(mobile);
            if (to != null && d.members.contains(to.id)) {
                throw error(30006, mobile + "已绑定该设备");
            }
        }
        for (String mobile : mobiles) {
            Store.User to = store.userByPhone(mobile);
            Store.Invite invite = new Store.Invite();
            invite.code = store.code("I");
            invite.objectId = d.objectId;
            invite.fromUserId = from.id;
            invite.source = 0;
            invite.mobile = mobile;
            invite.toUserId = to == null ? null : to.id;
            invite.time = now;
            store.invites.add(invite);
            codes.add(invite.code);
            if (to != null) {
                Store.Message m = store.message(to.id, d.objectId, 3, 610, "好友分享邀请",
                        "您的好友【" + from.name + "】邀请您查看TA的设备");
                m.detailId = invite.code;
            }
        }
        return ok(String.join(",", codes), "邀请已发送");
    }

    private Object sendApply(Req r) {
        Store.User user = userOf(r, "userCode");
        Store.Device d = deviceOf(r);
        if (d.members.contains(user.id)) {
            throw error(30006, "您已绑定该设备");
        }
        if (d.adminId == null) {
            throw error(30007, "该设备尚无管理员，请直接绑定");
        }
        for (Store.Apply a : store.applies) {
            if (a.objectId == d.objectId && a.userId == user.id && a.state == 0) {
                return ok(a.code, "已将申请发送给管理员");
            }
        }
        Store.Apply apply = new Store.Apply();
        apply.code = store.code("A");
        apply.objectId = d.objectId;
        apply.userId = user.id;
        apply.source = r.integer("source", 0);
        apply.time = System.currentTimeMillis();
        store.applies.add(apply);
        Store.Message m = store.message(d.adminId, d.objectId, 3, 611, "设备绑定申请",
                "用户【" + user.name + "】申请绑定您的设备" + d.name);
        m.detailId = apply.code;
        return ok(apply.code, "已将申请发送给管理员");
    }

    /** state 1 approves, 2 refuses; only the device's administrator may answer. */
    private Object auditApply(Req r) {
        Store.User admin = userOf(r, "userCode");
        String code = r.str("applyCode");
        Store.Apply apply = null;
        for (Store.Apply a : store.applies) {
            if (a.code.equals(code)) {
                apply = a;
            }
        }
        if (apply == null) {
            throw error(30008, "申请不存在");
        }
        Store.Device d = store.device(apply.objectId);
        requireAdmin(d, admin);
        if (apply.state != 0) {
            throw error(30009, "该申请已处理");
        }
        int state = r.integer("state", 0);
        if (state != 1 && state != 2) {
            throw error(105, "参数错误");
        }
        apply.state = state;
        if (state == 1) {
            d.members.add(apply.userId);
            notify(apply.userId, d, 615, "绑定成功", "管理员已同意您绑定设备" + d.name);
        } else {
            notify(apply.userId, d, 613, "绑定失败", "管理员拒绝了您绑定设备" + d.name + "的申请");
        }
        return ok(null, state == 1 ? "已同意" : "已拒绝");
    }

    /** state 1 accepts, 2 refuses an invitation (a QR invitation is valid for 24 hours). */
    private Object confirmInvite(Req r) {
        Store.User user = userOf(r, "userCode");
        Store.Invite invite = invite(r.str("inviteCode"));
        int state = r.integer("state", 0);
        if (state != 1 && state != 2) {
            throw error(105, "参数错误");
        }
        if (invite.source == 0) {
            if (!invite.mobile.equals(user.phone) && (invite.toUserId == null || invite.toUserId != user.id)) {
                throw error(30008, "邀请不存在");
            }
            if (invite.state != 0) {
                throw error(30009, "该邀请已处理");
            }
            invite.state = state;
            invite.toUserId = user.id;
        } else if (System.currentTimeMillis() - invite.time > 24 * 3600 * 1000L) {
            throw error(30012, "二维码已过期，请让管理员刷新");
        }
        Store.Device d = store.device(invite.objectId);
        if (state == 2) {
            notify(invite.fromUserId, d, 613, "邀请被拒绝", "【" + user.name + "】拒绝了您的设备分享邀请");
            return ok("refused", "已拒绝");
        }
        if (d.members.contains(user.id)) {
            throw error(30006, "您已绑定该设备");
        }
        d.members.add(user.id);
        notify(invite.fromUserId, d, 612, "邀请已接受", "【" + user.name + "】已接受您的设备分享邀请");
        return ok(String.valueOf(d.objectId), "绑定成功");
    }

    private Store.Invite invite(String code) {
        for (Store.Invite i : store.invites) {
            if (i.code.equals(code) && !i.deleted) {
                return i;
            }
        }
        throw error(30008, "邀请不存在");
    }

    private Object updateInviteTime(Req r) {
        Store.Invite invite = invite(r.str("code"));
        invite.time = System.currentTimeMillis();
        return ok(null, "已刷新");
    }

    private Object deleteInvite(Req r) {
        Store.Invite invite = invite(r.str("inviteCode"));
        invite.deleted = true;
        return ok(null, "已取消邀请");
    }

    /** The invitations waiting for the caller's answer. */
    private Object inviteList(Req r) {
        Store.User user = userOf(r, "userCode");
        List<JsonObject> out = new ArrayList<>();
        for (Store.Invite i : store.invites) {
            boolean mine = i.source == 0 && (i.mobile.equals(user.phone) || (i.toUserId != null && i.toUserId == user.id));
            if (mine && i.state == 0 && !i.deleted) {
                Store.User from = store.user(i.fromUserId);
                out.add(obj("userName", from == null ? "" : from.name, "recordCode", i.code,
                        "objectID", String.valueOf(i.objectId)));
            }
        }
        int page = Math.max(1, r.integer("pageIndex", 1));
        int size = 20;
        List<JsonObject> pageItems = out.subList(Math.min(out.size(), (page - 1) * size), Math.min(out.size(), page * size));
        return ok(new ArrayList<>(pageItems));
    }

    /**
     * Removes a member: of the two user codes sent, one is the device's administrator (the one
     * acting) and the other the member; a member may also remove itself.
     */
    private Object unbindUser(Req r) {
        Store.Device d = deviceOf(r);
        Store.User a = store.userByAny(r.str("loginUserCode"));
        Store.User b = store.userByAny(r.str("bindUser"));
        if (a == null || b == null) {
            throw error(40004, "用户不存在");
        }
        Store.User target;
        if (a == b) {
            target = a;
        } else if (d.adminId != null && d.adminId == b.id) {
            target = a;
        } else if (d.adminId != null && d.adminId == a.id) {
            target = b;
        } else {
            throw error(30005, "您不是设备管理员");
        }
        if (!d.members.contains(target.id)) {
            throw error(30004, "该用户未绑定设备");
        }
        if (d.adminId != null && d.adminId == target.id) {
            throw error(30013, "不能解绑管理员");
        }
        d.members.remove(target.id);
        notify(target.id, d, 613, "设备解绑", "您已被解除设备" + d.name + "的绑定");
        return ok(null, "解除绑定成功");
    }

    private Object cancelBind(Req r) {
        Store.Device d = deviceOf(r);
        Store.User u = store.userByAny(r.str("loginUserCode"));
        if (u == null || !d.members.contains(u.id)) {
            throw error(30004, "您未绑定该设备");
        }
        if (d.adminId != null && d.adminId == u.id) {
            throw error(30013, "管理员请删除设备");
        }
        d.members.remove(u.id);
        return ok(null, "解除绑定成功");
    }

    /**
     * The invitation's QR picture: the invitation link with its code (last, as the app's scanner
     * takes all after "inviteCode="); type 0 the one shown, 1 the larger one saved for sharing.
     */
    private Object inviteQr(Req r) {
        Store.Invite invite = invite(r.str("inviteCode"));
        String link = backend.baseUrl() + "/ui/deviceAccess/QRCodeInvitation.html?inviteCode=" + invite.code;
        return new Backend.Reply(200, "image/png", Media.qr(link, r.integer("type", 0) == 1 ? 600 : 300));
    }

    // ======================= positions =======================

    private Store.Position last(Store.Device d) {
        return d.positions.isEmpty() ? null : d.positions.get(d.positions.size() - 1);
    }

    private Object objectTracks(Req r) {
        Store.Device d = deviceOf(r);
        Store.Position p = last(d);
        if (p == null) {
            throw error(1, "暂无定位数据");
        }
        Store.Position gps = null;
        Store.Position bs = null;
        for (Store.Position q : d.positions) {
            if (q.gps) {
                gps = q;
            } else {
                bs = q;
            }
        }
        if (bs == null) {
            bs = p; // no base-station fix: its fields carry the last position, which the app reads with lat/lon
        }
        Store.Event key = null;
        for (Store.Event e : d.events) {
            if (!e.deleted) {
                key = e;
            }
        }
        long dayStart = Store.dayStart(System.currentTimeMillis());
        double dayKm = 0;
        double totalKm = 0;
        Store.Position prev = null;
        for (Store.Position q : d.positions) {
            if (prev != null) {
                double km = Store.km(prev.lat, prev.lon, q.lat, q.lon);
                totalKm += km;
                if (q.time >= dayStart) {
                    dayKm += km;
                }
            }
            prev = q;
        }
        boolean moving = p.speed > 0;
        long since = p.time;
        for (int i = d.positions.size() - 1; i >= 0; i--) {
            if ((d.positions.get(i).speed > 0) != moving) {
                break;
            }
            since = d.positions.get(i).time;
        }
        Store.Event alarm = null; // the last parked alarm since the car stopped
        for (Store.Event e : d.events) {
            if (!moving && !e.deleted && EventRoutes.isParkingType(e.type) && e.time >= since) {
                alarm = e;
            }
        }
        JsonObject o = obj("keyVideoUrl", key == null ? "" : nz(key.videoUrl), "keyThumUrl", key == null ? "" : nz(key.thumbUrl),
                "keyImageUrl", key == null || key.images.isEmpty() ? "" : key.images.get(0),
                "objectId", d.objectId, "holdId", d.adminId == null ? d.objectId : d.adminId,
                "holdName", d.adminId == null ? "" : store.user(d.adminId).name, "objectName", d.name,
                "objectType", d.mdtName, "sim", d.sim, "imei", d.imei, "transType", String.valueOf(d.transType),
                "gpsTime", Store.fmt(p.time), "rcvTime", Store.fmt(p.time), "lon", String.valueOf(p.lon),
                "lat", String.valueOf(p.lat), "gpsTime2", gps == null ? "" : Store.fmt(gps.time),
                "gpsLon", gps == null ? "" : String.valueOf(gps.lon), "gpsLat", gps == null ? "" : String.valueOf(gps.lat),
                "bsTime", bs == null ? "" : Store.fmt(bs.time), "bsLon", bs == null ? "" : String.valueOf(bs.lon),
                "bsLat", bs == null ? "" : String.valueOf(bs.lat), "speed", String.valueOf(p.speed),
                "direct", String.valueOf(p.direct), "mileage", String.format("%.1f", totalKm),
                "dayMileage", String.format("%.1f", dayKm), "gpsFlag", p.gps ? "30" : "00",
                "gpsLocatinAddr", gps == null ? "" : gps.address, "lbsLocatinAddr", bs == null ? "" : bs.address,
                "statusDes", d.status == 1 ? "在线" : d.status == 2 ? "休眠" : "离线", "isAlarm", alarm == null ? "0" : "1",
                "alarmDesc", alarm == null ? "" : alarm.title, "carstate", moving ? "1" : "0", "isstopState", moving ? "0" : "1",
                "runOrStopDeffTime", String.valueOf((System.currentTimeMillis() - since) / 60000),
                "MDTTypeStatus", d.status, "Posmode", p.gps ? "GPS" : "LBS",
                "startTime", Store.fmt(since), "stopTime", moving ? "" : Store.fmt(p.time),
                "MDTStatus", obj("objectId", d.objectId, "sim", d.sim, "acc", moving ? "1" : "0",
                        "gpsSignal", p.gps ? "1" : "0", "gsmSignal", d.status == 0 ? "0" : "1"));
        return ok(o);
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    private List<Store.Position> between(Store.Device d, long from, long to) {
        List<Store.Position> out = new ArrayList<>();
        for (Store.Position p : d.positions) {
            if ((from < 0 || p.time >= from) && (to < 0 || p.time <= to)) {
                out.add(p);
            }
        }
        return out;
    }

    private Object historyTracks(Req r) {
        Store.Device d = deviceOf(r);
        long from = Store.parseTime(r.str("stime"));
        long to = Store.parseTime(r.str("etime"));
        List<JsonObject> out = new ArrayList<>();
        for (Store.Position p : between(d, from, to)) {
            out.add(obj("lat", p.lat, "lon", p.lon, "direct", p.direct, "gpsTime", Store.fmt(p.time)));
        }
        return ok(out);
    }

    private Object timeRange(Req r) {
        Store.Device d = deviceOf(r);
        long day = Store.parseTime(r.str("timerange"));
        long from = day < 0 ? -1 : Store.dayStart(day);
        List<Store.Position> list = between(d, from, from < 0 ? -1 : from + 86400000L - 1);
        if (list.isEmpty()) {
            throw error(1, "查无数据");
        }
        return ok(obj("startTime", Store.fmt(list.get(0).time), "endTime", Store.fmt(list.get(list.size() - 1).time)));
    }

    private Object stops(Req r) {
        Store.Device d = deviceOf(r);
        long day = Store.parseTime(r.str("theday"));
        long from = Store.dayStart(day < 0 ? System.currentTimeMillis() : day);
        List<JsonObject> out = new ArrayList<>();
        Store.Stop prev = null;
        for (Store.Stop s : d.stops) {
            if (s.start >= from && s.start < from + 86400000L) {
                double run = 0;
                for (int i = 1; i < d.positions.size(); i++) {
                    Store.Position a = d.positions.get(i - 1);
                    Store.Position b = d.positions.get(i);
                    if (a.time >= (prev == null ? from : prev.end) && b.time <= s.start) {
                        run += Store.km(a.lat, a.lon, b.lat, b.lon);
                    }
                }
                out.add(obj("Objectid", d.objectId, "STime", Store.fmt(s.start), "ETime", Store.fmt(s.end),
                        "Lon", s.lon, "Lat", s.lat, "MinuteSpan", (double) ((s.end - s.start) / 60000),
                        "CurMileage", Math.round(run * 10) / 10.0, "RunMileage", Math.round(run * 10) / 10.0,
                        "Address", s.address, "lastStopTimes", prev == null ? "" : Store.fmt(prev.end),
                        "stopID", String.valueOf(s.id)));
                prev = s;
            }
        }
        return ok(out);
    }

    /** Today's trip figures, the event counts and the event-storage package state (EventBean). */
    private Object today(Req r) {
        Store.Device d = deviceOf(r);
        long from = Store.dayStart(System.currentTimeMillis());
        List<Store.Position> list = between(d, from, -1);
        double km = 0;
        int max = 0;
        long sum = 0;
        int moving = 0;
        long driven = 0;
        for (int i = 0; i < list.size(); i++) {
            Store.Position p = list.get(i);
            if (i > 0) {
                km += Store.km(list.get(i - 1).lat, list.get(i - 1).lon, p.lat, p.lon);
                // only the time from a moving fix to the next one is driving time
                driven += list.get(i - 1).speed > 0 ? p.time - list.get(i - 1).time : 0;
            }
            max = Math.max(max, p.speed);
            sum += p.speed;
            moving += p.speed > 0 ? 1 : 0;
        }
        int travel = 0;
        int stop = 0;
        for (Store.Event e : d.events) {
            if (!e.deleted && !e.capture && e.time >= from) {
                if (EventRoutes.isParkingType(e.type)) {
                    stop++;
                } else {
                    travel++;
                }
            }
        }
        return ok(obj("travelMile", String.format("%.1f", km), "maxSpeed", String.valueOf(max),
                "period", String.format("%.1f", driven / 3600000.0), "avgSpeed", String.valueOf(moving == 0 ? 0 : sum / moving),
                "travelAlarmCount", travel, "stopAlarmCount", stop,
                "packageState", store.packageState(d.objectId, "event")));
    }

    /** The latest day's trip with its scores (TravelDetailBean). */
    private Object travelDetail(Req r) {
        Store.Device d = deviceOf(r);
        Store.Position lastFix = last(d);
        if (lastFix == null) {
            throw error(1, "查无数据");
        }
        long from = Store.dayStart(lastFix.time);
        List<Store.Position> list = between(d, from, from + 86400000L - 1);
        double km = 0;
        int max = 0;
        long sum = 0;
        int high = 0;
        int idle = 0;
        for (int i = 0; i < list.size(); i++) {
            Store.Position p = list.get(i);
            if (i > 0) {
                km += Store.km(list.get(i - 1).lat, list.get(i - 1).lon, p.lat, p.lon);
            }
            max = Math.max(max, p.speed);
            sum += p.speed;
            if (p.speed > 120) {
                high++;
            }
            if (p.speed == 0) {
                idle++;
            }
        }
        int harsh = harshEvents(d, from, from + 86400000L);
        int score = Math.max(0, 100 - 5 * harsh - 2 * high);
        Store.Position first = list.get(0);
        return ok(obj("StartTime", Store.fmt(first.time), "StopTime", Store.fmt(lastFix.time),
                "StartPos", first.address, "StopPos", lastFix.address, "Mileage", Math.round(km * 10) / 10.0,
                "Fatigue", 0, "AvgSpeed", (int) (sum / list.size()), "Decelerate", harsh, "ObjectID", d.objectId,
                "Score", score, "Duration", (int) ((lastFix.time - first.time) / 60000), "HighSpeed", high,
                "Accelerate", 0, "SharpTurn", 0, "Idling", idle,
                "TravelScore", obj("AvgSpeedScore", 100, "CelerateScore", Math.max(0, 100 - 5 * harsh),
                        "DecelerateScore", Math.max(0, 100 - 5 * harsh), "SharpTurnScore", 100,
                        "IdlingScore", 100, "FatigueScore", 100, "TotalScore", score)));
    }

    private int harshEvents(Store.Device d, long from, long to) {
        int n = 0;
        for (Store.Event e : d.events) {
            if (!e.deleted && !e.capture && !EventRoutes.isParkingType(e.type) && e.time >= from && e.time < to) {
                n++;
            }
        }
        return n;
    }

    private Object tripDetails(Req r) {
        Store.Device d = deviceOf(r);
        long from = Store.parseTime(r.str("stime"));
        long to = Store.parseTime(r.str("etime"));
        List<JsonObject> points = new ArrayList<>();
        for (Store.Position p : between(d, from, to)) {
            points.add(obj("lat", p.lat, "lon", p.lon, "speed", p.speed, "direct", p.direct, "gpsTime", Store.fmt(p.time)));
        }
        return ok(obj("objectId", d.objectId, "tracks", points));
    }

    /**
     * Per day, the user's score and rank among every user whose vehicles drove that day. The
     * score is 100 less 5 for each driving alarm and 2 for each fix above 120 km/h.
     */
    private Object drivingAnalysis(Req r) {
        Store.User me = userOf(r, "userid");
        Map<String, Map<Integer, Double>> byDay = new LinkedHashMap<>();
        for (Store.Device d : store.devices.values()) {
            for (Store.Position p : d.positions) {
                String day = Store.day(p.time);
                Map<Integer, Double> scores = byDay.get(day);
                if (scores == null) {
                    scores = new LinkedHashMap<>();
                    byDay.put(day, scores);
                }
                long from = Store.dayStart(p.time);
                int high = 0;
                for (Store.Position q : between(d, from, from + 86400000L - 1)) {
                    if (q.speed > 120) {
                        high++;
                    }
                }
                double score = Math.max(0, 100 - 5 * harshEvents(d, from, from + 86400000L) - 2 * high);
                for (int member : d.members) {
                    Double old = scores.get(member);
                    scores.put(member, old == null ? score : Math.min(old, score));
                }
            }
        }
        List<JsonObject> result = new ArrayList<>();
        List<String> days = new ArrayList<>(byDay.keySet());
        Collections.sort(days, Collections.reverseOrder());
        for (String day : days) {
            Map<Integer, Double> scores = byDay.get(day);
            if (!scores.containsKey(me.id)) {
                continue;
            }
            List<Map.Entry<Integer, Double>> ranked = new ArrayList<>(scores.entrySet());
            ranked.sort((x, y) -> Double.compare(y.getValue(), x.getValue()));
            List<JsonObject> detail = new ArrayList<>();
            int myRank = 0;
            for (int i = 0; i < ranked.size(); i++) {
                Store.User u = store.user(ranked.get(i).getKey());
                detail.add(obj("rank", i + 1, "score", ranked.get(i).getValue(), "userAvatar", u.avatar,
                        "userID", u.id, "userName", u.name));
                if (u.id == me.id) {
                    myRank = i + 1;
                }
            }
            result.add(obj("curDate", day, "rank", myRank, "score", scores.get(me.id), "rankDetail", detail));
        }
        JsonObject reply = ok(result);
        return reply;
    }

    // ======================= fences =======================

    private JsonObject fenceJson(Store.Fence f) {
        return obj("fenceId", f.id, "fenceName", f.name, "alarmType", f.alarmType, "radius", f.radius,
                "address", f.address, "fenceLat", f.lat, "fenceLon", f.lon, "holdId", f.holdId, "userId", f.userId,
                "isRemove", f.isRemove);
    }

    private Object fenceList(Req r) {
        int objectId = r.integer("objectId", 0);
        List<JsonObject> out = new ArrayList<>();
        for (Store.Fence f : store.fences) {
            if (f.objectId == objectId) {
                out.add(fenceJson(f));
            }
        }
        return ok(out);
    }

    private Store.Fence fence(Req r) {
        int id = r.integer("fenceId", 0);
        for (Store.Fence f : store.fences) {
            if (f.id == id) {
                return f;
            }
        }
        throw error(1, "围栏不存在");
    }

    private void fillFence(Store.Fence f, Req r) {
        String name = r.str("fenceName").trim();
        if (name.isEmpty()) {
            throw error(105, "请填写围栏的名字");
        }
        f.name = name;
        f.radius = r.str("radius");
        f.lat = r.str("fenceLat");
        f.lon = r.str("fenceLon");
        f.address = r.str("address");
        f.alarmType = r.str("alarmType", f.alarmType);
        f.holdId = r.integer("holdId", f.holdId);
    }

    private Object addFence(Req r) {
        Store.Device d = deviceOf(r);
        Store.Fence f = new Store.Fence();
        fillFence(f, r);
        f.id = store.nextFenceId++;
        f.objectId = d.objectId;
        f.userId = r.integer("userid", 0);
        store.fences.add(f);
        return ok(f.id, "添加成功");
    }

    private Object updateFence(Req r) {
        Store.Fence f = fence(r);
        fillFence(f, r);
        return ok("updated", "修改成功");
    }

    private Object deleteFence(Req r) {
        Store.Fence f = fence(r);
        store.fences.remove(f);
        return ok("deleted", "删除成功");
    }

    /** 0 binds the fence to the vehicle (alarms on), 1 removes it (off). */
    private Object switchFence(Req r, int isRemove) {
        Store.Fence f = fence(r);
        if (r.has("objectId") && r.integer("objectId", 0) != f.objectId) {
            throw error(30002, "设备不存在");
        }
        f.isRemove = isRemove;
        if (r.has("alarmType")) {
            f.alarmType = r.str("alarmType");
        }
        return ok(isRemove == 0 ? "bound" : "removed", isRemove == 0 ? "开启成功" : "关闭成功");
    }

    /** The address of the nearest place the backend has an address for (within 500 m), else the coordinates. */
    private Object geocoder(Req r) {
        double lat = r.dbl("lat", 0);
        double lon = r.dbl("lng", 0);
        String best = null;
        double bestKm = 0.5;
        for (Store.Device d : store.devices.values()) {
            for (Store.Position p : d.positions) {
                if (!p.address.isEmpty() && Store.km(lat, lon, p.lat, p.lon) < bestKm) {
                    bestKm = Store.km(lat, lon, p.lat, p.lon);
                    best = p.address;
                }
            }
            for (Store.Stop s : d.stops) {
                if (!s.address.isEmpty() && Store.km(lat, lon, s.lat, s.lon) < bestKm) {
                    bestKm = Store.km(lat, lon, s.lat, s.lon);
                    best = s.address;
                }
            }
            for (Store.Event e : d.events) {
                if (!e.address.isEmpty() && Store.km(lat, lon, e.lat, e.lon) < bestKm) {
                    bestKm = Store.km(lat, lon, e.lat, e.lon);
                    best = e.address;
                }
            }
        }
        return Backend.Reply.text(best != null ? best : String.format("%.6f,%.6f", lat, lon));
    }
}
