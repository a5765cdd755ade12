// Stand-in for the app's backend (see Backend): where the device stand-in plugs in.
package stubs.backend;

/**
 * Receives each command the backend accepts for a device (see {@link DeviceCommand}). The device
 * stand-in implements it and answers through {@link Backend}'s device methods (reportEvent,
 * reportPosition, setDeviceStatus, setDeviceParam...), which change what the backend later
 * returns. Called on the server's request thread, after the command is recorded and while the
 * backend holds its state lock: call the Backend methods directly (they may be called from here),
 * but do not wait here for another HTTP request to this backend.
 */
public interface DeviceHook {

    void onCommand(DeviceCommand command);
}
