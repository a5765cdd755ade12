// Stand-in for the dash camera, which can't be had here: a plain device on 127.0.0.1 that answers
// what the app sends to a camera over Wi-Fi, the way the app's own parsers read it. It is three
// devices, each with its own port and in-memory state (settings, files; a change stays, a deleted
// file is gone, a lock sticks):
//  - CgiRecorder: the Wi-Fi-only recorder at the phone's gateway (libnet RecorderApi /
//    DeviceDataRepository, wifiapi ApiClient): /cgi-bin/Config.cgi get/set/del/dir, files, thumbs;
//  - LianYongRecorder: the recorder with numeric commands (libnet LianYongRecorderApi, base
//    http://192.168.1.254): /?custom=1&cmd=..., XML replies, clips under /CARDV/MOVIE/;
//  - HotspotDevice: the 4G device on its own hotspot: local HTTP /localfile/getindex|modify|play
//    (cartools ApiClient, DeviceViewModel), recordings, a router page, and the TCP command channel
//    (the app's port 6132, cartools.wifilive framing).
// Photos are small JPEGs drawn in code, videos a minimal MP4 container. Live streams (RTSP) are not
// served: the player stand-in reports playing.
package stubs.device;

import java.io.IOException;

/**
 * Entry point for tests and the start command:
 * <pre>
 *   Dashcam cam = Dashcam.start();      // all three devices, free ports on 127.0.0.1
 *   cam.applySystemProperties();        // before the app's classes read them (HttpMethods, NetworkUrls)
 *   cam.recorder().setting("Camera.Menu.VideoRes"); cam.hotspot().setImei(vehicleImei); ...
 *   cam.stop();
 * </pre>
 */
public final class Dashcam {

    public static final String HOST = "127.0.0.1";

    /** wifiapi NetworkUrls.SCHUWIFITUPIAN: the recorder's full CGI URL. */
    public static final String PROP_RECORDER_CGI = "cartools.recorder.cgi";
    /** libnet HttpMethods: base URL of the numeric-command recorder (default http://192.168.1.254). */
    public static final String PROP_LIANYONG_HOST = "cartools.recorder.host";
    /**
     * The phone's Wi-Fi gateway as host[:port] (MGBaseLibrary NetworkUtils.getGatewayIp), so the
     * recorder's CGI reaches this stand-in.
     */
    public static final String PROP_GATEWAY = "cartools.wifi.gateway";
    /** The 4G device's TCP command port (WiFiLiveActivity mPort, 6132). */
    public static final String PROP_DEVICE_TCP_PORT = "cartools.device.tcp.port";
    /** The device router page (NewSnapshotFragment, http://192.168.0.1). */
    public static final String PROP_ROUTER_URL = "cartools.device.router";
    /** The 4G device's address when its vehicle names none (WiFiLiveActivity HOST, 192.168.43.1). */
    public static final String PROP_DEVICE_HOST = "cartools.device.host";

    private final CgiRecorder recorder;
    private final LianYongRecorder lianYong;
    private final HotspotDevice hotspot;

    private Dashcam(int cgiPort, int lianYongPort, int hotspotHttpPort, int tcpPort) {
        recorder = new CgiRecorder(HOST, cgiPort);
        lianYong = new LianYongRecorder(HOST, lianYongPort);
        hotspot = new HotspotDevice(HOST, hotspotHttpPort, tcpPort);
    }

    /** Starts all three devices on free ports of 127.0.0.1. */
    public static Dashcam start() throws IOException {
        return start(0, 0, 0, 0);
    }

    /** Starts on the given ports (0: any free port). */
    public static Dashcam start(int cgiPort, int lianYongPort, int hotspotHttpPort, int tcpPort) throws IOException {
        Dashcam cam = new Dashcam(cgiPort, lianYongPort, hotspotHttpPort, tcpPort);
        try {
            cam.recorder.start();
            cam.lianYong.start();
            cam.hotspot.start();
        } catch (IOException e) {
            cam.stop();
            throw e;
        }
        return cam;
    }

    public void stop() {
        recorder.stop();
        lianYong.stop();
        hotspot.stop();
    }

    /** The Wi-Fi-only recorder at the gateway. */
    public CgiRecorder recorder() {
        return recorder;
    }

    /** The numeric-command recorder. */
    public LianYongRecorder lianYong() {
        return lianYong;
    }

    /** The 4G device on its hotspot. */
    public HotspotDevice hotspot() {
        return hotspot;
    }

    /** host:port the app should take as its Wi-Fi gateway when joined to the recorder. */
    public String gatewayHost() {
        return recorder.hostAndPort();
    }

    public String recorderCgiUrl() {
        return recorder.cgiUrl();
    }

    public String lianYongBaseUrl() {
        return lianYong.baseUrl();
    }

    /** VehicleBean.wifiHotPotLocalIP for the 4G device. */
    public String hotspotIp() {
        return hotspot.ip();
    }

    /** VehicleBean.localHttpPort for the 4G device. */
    public int hotspotHttpPort() {
        return hotspot.httpPort();
    }

    public int hotspotTcpPort() {
        return hotspot.tcpPort();
    }

    public String routerUrl() {
        return hotspot.baseUrl();
    }

    /**
     * Points the app's device addresses at this stand-in. Call before the app's classes that read
     * them are loaded (libnet HttpMethods and wifiapi NetworkUrls read them once, into static
     * fields). The gateway ({@link #PROP_GATEWAY}) is not set here: it is the recorder only while
     * the phone is on the recorder's Wi-Fi, which a run sets when it joins that network.
     */
    public void applySystemProperties() {
        System.setProperty(PROP_RECORDER_CGI, recorderCgiUrl());
        System.setProperty(PROP_LIANYONG_HOST, lianYongBaseUrl());
        System.setProperty(PROP_DEVICE_TCP_PORT, String.valueOf(hotspotTcpPort()));
        System.setProperty(PROP_ROUTER_URL, routerUrl());
        System.setProperty(PROP_DEVICE_HOST, hotspotIp());
    }

    /** Runs the stand-in alone until killed; prints its addresses. */
    public static void main(String[] args) throws Exception {
        int[] ports = new int[4];
        for (int i = 0; i < args.length && i < 4; i++) {
            ports[i] = Integer.parseInt(args[i]);
        }
        Dashcam cam = start(ports[0], ports[1], ports[2], ports[3]);
        System.out.println(PROP_RECORDER_CGI + "=" + cam.recorderCgiUrl());
        System.out.println(PROP_LIANYONG_HOST + "=" + cam.lianYongBaseUrl());
        System.out.println(PROP_GATEWAY + "=" + cam.gatewayHost());
        System.out.println(PROP_DEVICE_TCP_PORT + "=" + cam.hotspotTcpPort());
        System.out.println(PROP_ROUTER_URL + "=" + cam.routerUrl());
        System.out.println("hotspot ip=" + cam.hotspotIp() + " httpPort=" + cam.hotspotHttpPort()
                + " imei=" + cam.hotspot().imei() + " ssid=" + cam.hotspot().hotspotName());
        Thread.currentThread().join();
    }
}
