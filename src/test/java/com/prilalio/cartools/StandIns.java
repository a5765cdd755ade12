package com.prilalio.cartools;

import java.io.IOException;

import stubs.backend.Backend;
import stubs.backend.Seed;
import stubs.device.Dashcam;

/**
 * Starts the backend and dash-camera stand-ins on 127.0.0.1 and points the app's address settings at them.
 * The app keeps its addresses in static fields, so the stand-ins keep their ports for the whole run and
 * {@link #fresh} starts them over with a new state at the same addresses. Shared by the tests and AppLauncher:
 * every test class calls it in a {@code @BeforeClass}, before the first app of the run reads the settings.
 */
public final class StandIns {
    private static Backend backend;
    private static Dashcam dashcam;

    private StandIns() {
    }

    /** Fresh stand-ins: the backend with the given state, the camera as it comes. Call before the app starts
     * (in a {@code @BeforeClass}, or before a screen is built). */
    public static synchronized Backend fresh(Seed seed) throws IOException {
        if (backend == null) {
            backend = Backend.start(seed);
            dashcam = Dashcam.start();
            backend.applySystemProperties();
            dashcam.applySystemProperties();
        } else {
            backend.stop();
            dashcam.stop();
            backend = Backend.start(seed, backend.port());
            dashcam = Dashcam.start(dashcam.recorder().port(), dashcam.lianYong().port(),
                    dashcam.hotspotHttpPort(), dashcam.hotspotTcpPort());
        }
        return backend;
    }

    public static synchronized Backend backend() {
        return backend;
    }

    public static synchronized Dashcam dashcam() {
        return dashcam;
    }
}
