// Stand-in for the app's backend (see Backend): one command the app sent to a device through the backend.
package stubs.backend;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A command the backend accepted for a device: a photo or video capture, a parameter change, a
 * live stream start, a remote playback or an upload task. The backend records every command in
 * the order it came and hands it to the {@link DeviceHook}, if one is set.
 */
public final class DeviceCommand {

    /** "ImageCmd", "VideoCmd", "ParamCmd", "Live", "RemotePlay", "StopRemotePlay", "AddDeviceTask". */
    public final String kind;
    public final String imei;
    public final int objectId;
    /** The user who sent it (0 when the request named none). */
    public final int userId;
    public final long time;
    /** The command's own fields as the app sent them (channel, paramType, paramValue, data...). */
    public final Map<String, String> fields;

    DeviceCommand(String kind, String imei, int objectId, int userId, Map<String, String> fields) {
        this.kind = kind;
        this.imei = imei;
        this.objectId = objectId;
        this.userId = userId;
        this.time = System.currentTimeMillis();
        this.fields = Collections.unmodifiableMap(new LinkedHashMap<>(fields));
    }

    public String field(String name) {
        String v = fields.get(name);
        return v == null ? "" : v;
    }

    @Override
    public String toString() {
        return kind + "(" + imei + ", user " + userId + ", " + fields + ")";
    }
}
