// Stand-in for the app's backend (see Backend): what a run puts into it before the app starts.
package stubs.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The starting state a caller gives {@link Backend#start(Seed)}: accounts, devices (with the
 * vehicle they are fitted in, their owner and members), paid service packages, and the catalogues
 * the real services hold (car brands, app and firmware releases, community banners, share topics,
 * oil-card goods, WeChat accounts that can sign in). Nothing is there unless the caller puts it.
 */
public final class Seed {

    final List<String[]> users = new ArrayList<>();
    final List<Device> devices = new ArrayList<>();
    final List<Object[]> packages = new ArrayList<>();
    final List<String[]> brands = new ArrayList<>();
    final List<String[]> series = new ArrayList<>();
    final List<String[]> types = new ArrayList<>();
    final List<Object[]> appReleases = new ArrayList<>();
    final List<Object[]> firmware = new ArrayList<>();
    final List<String[]> banners = new ArrayList<>();
    final List<String[]> destinations = new ArrayList<>();
    final List<String> topics = new ArrayList<>();
    final List<Object[]> oilGoods = new ArrayList<>();
    final List<Object[]> wechat = new ArrayList<>();

    public static Seed empty() {
        return new Seed();
    }

    /** An account that can sign in with this phone number and password (plain text). */
    public Seed user(String phone, String password) {
        return user(phone, password, phone);
    }

    public Seed user(String phone, String password, String nickname) {
        users.add(new String[]{phone, password, nickname});
        return this;
    }

    /** A device the backend knows by its IMEI; configure it on the returned object. */
    public Device device(String imei) {
        Device d = new Device(this, imei);
        devices.add(d);
        return d;
    }

    /**
     * A paid service package for a device: kind "cloud" (continuous cloud recording), "event"
     * (event cloud storage, needed for remote capture) or "live" (remote live view). Negative days
     * give a package that has already expired.
     */
    public Seed paidPackage(String imei, String kind, int days) {
        packages.add(new Object[]{imei, kind, days});
        return this;
    }

    /** A car brand of the brand service; code is 3 characters. */
    public Seed brand(String code, String name) {
        brands.add(new String[]{code, name});
        return this;
    }

    /** A series of a brand; code is the brand code plus 3 characters. */
    public Seed series(String brandCode, String code, String name) {
        series.add(new String[]{brandCode, code, name});
        return this;
    }

    /** A type of a series; code is the series code plus 3 characters (the app's "vehcode"). */
    public Seed type(String seriesCode, String code, String name) {
        types.add(new String[]{seriesCode, code, name});
        return this;
    }

    /** A release the update server offers to apps of this app key below this version code. */
    public Seed appRelease(String appKey, int versionCode, String versionName, String content) {
        appReleases.add(new Object[]{appKey, versionCode, versionName, content});
        return this;
    }

    /** A firmware release for devices of this model (mdtTypeId). */
    public Seed firmware(int mdtTypeId, String version, String notes) {
        firmware.add(new Object[]{mdtTypeId, version, notes});
        return this;
    }

    /** A banner of the community home page. */
    public Seed tourBanner(String title, String adurl, String desc) {
        banners.add(new String[]{title, adurl, desc});
        return this;
    }

    /** A destination of the community home page. */
    public Seed tourDestination(String title, String adurl, String desc) {
        destinations.add(new String[]{title, adurl, desc});
        return this;
    }

    /** A topic offered when sharing a video to the square. */
    public Seed topic(String topic) {
        topics.add(topic);
        return this;
    }

    /** An oil-card recharge package. */
    public Seed oilGoods(String name, double nowprice, double totalprice) {
        oilGoods.add(new Object[]{name, nowprice, totalprice});
        return this;
    }

    /** A WeChat account; the first one is signed in to WeChat on the phone and authorises the app. */
    public Seed wechat(String unionid, String nickname, int sex) {
        wechat.add(new Object[]{unionid, nickname, sex});
        return this;
    }

    /** A device of the seed. */
    public static final class Device {
        private final Seed seed;
        final String imei;
        String sim = "";
        String iccid = "";
        String name;
        String deviceType = "";
        int mdtTypeId;
        String mdtName = "";
        String functions = "";
        int deviceForm;
        String firmware = "";
        String firmwareCode = "";
        int ssvid;
        int transType;
        final List<Object[]> cameras = new ArrayList<>();
        boolean cloudRecorder;
        boolean eventCloudStorage;
        int status;
        String hotspotIp = "";
        int httpPort;
        int rtspPort;
        String hotspotName = "";
        String hotspotPass = "";
        String ownerPhone;
        String plate = "";
        String vehcode = "";
        final List<String> members = new ArrayList<>();
        final Map<String, String> params = new LinkedHashMap<>();
        String settingsMenu;
        String cardText = "";
        String cardSurplus = "";

        Device(Seed seed, String imei) {
            this.seed = seed;
            this.imei = imei;
        }

        /** Back to the seed. */
        public Seed seed() {
            return seed;
        }

        public Device sim(String sim, String iccid) {
            this.sim = sim;
            this.iccid = iccid;
            return this;
        }

        public Device name(String name) {
            this.name = name;
            return this;
        }

        /**
         * The model: its id (mdtTypeId), name, hardware type and the functions the app offers for
         * it, comma separated (photo_shot, video_shot, shot_list, remote_live, device_setting...).
         */
        public Device model(int mdtTypeId, String mdtName, String deviceType, String functions) {
            this.mdtTypeId = mdtTypeId;
            this.mdtName = mdtName;
            this.deviceType = deviceType;
            this.functions = functions;
            return this;
        }

        /** 64 is a Wi-Fi-only recorder; others are 4G devices. */
        public Device form(int deviceForm) {
            this.deviceForm = deviceForm;
            return this;
        }

        public Device firmware(String version, String code) {
            this.firmware = version;
            this.firmwareCode = code;
            return this;
        }

        /** The live-stream id; 0 means the device has no remote live view. */
        public Device ssvid(int ssvid) {
            this.ssvid = ssvid;
            return this;
        }

        public Device transType(int transType) {
            this.transType = transType;
            return this;
        }

        public Device camera(int channel, int type, String name) {
            cameras.add(new Object[]{channel, type, name});
            return this;
        }

        public Device cloudRecorder(boolean on) {
            this.cloudRecorder = on;
            return this;
        }

        public Device eventCloudStorage(boolean on) {
            this.eventCloudStorage = on;
            return this;
        }

        /** 0 offline, 1 online, 2 sleeping. */
        public Device status(int status) {
            this.status = status;
            return this;
        }

        /** The device's own hotspot, as the app reaches it over Wi-Fi. */
        public Device hotspot(String name, String password, String ip, int httpPort, int rtspPort) {
            this.hotspotName = name;
            this.hotspotPass = password;
            this.hotspotIp = ip;
            this.httpPort = httpPort;
            this.rtspPort = rtspPort;
            return this;
        }

        /** Bound to this (seeded) user as its administrator, fitted in a car with this plate and vehcode. */
        public Device ownedBy(String phone, String plate, String vehcode) {
            this.ownerPhone = phone;
            this.plate = plate;
            this.vehcode = vehcode;
            return this;
        }

        /** Also bound to this (seeded) user, not as administrator. */
        public Device member(String phone) {
            members.add(phone);
            return this;
        }

        /** A device parameter (what ParamCmd reads and sets). */
        public Device param(String name, String value) {
            params.put(name, value);
            return this;
        }

        /**
         * The device's settings menu as the JSON array ParamCmd lists ([{"typeName":..,
         * "setList":[{"uiType","setTitle","interactionType","cmdType","settingName","range"}]}]);
         * each row's value is filled from the parameters.
         */
        public Device settingsMenu(String json) {
            this.settingsMenu = json;
            return this;
        }

        /** The SIM data card's state as the balance query returns it. */
        public Device card(String text, String surplus) {
            this.cardText = text;
            this.cardSurplus = surplus;
            return this;
        }
    }
}
