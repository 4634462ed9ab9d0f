/*
 * Decides whether some cameras are available while others are not. It registers the shared
 * CameraAvailabilityListener on a dedicated handler thread and blocks on a semaphore. The answer
 * comes from the results map that the listener shares with this class: it is true only when the
 * map holds both a true and a false value.
 */
package app.device;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.Serializable;
import java.util.concurrent.Semaphore;

import zone.bi.mobile.fingerprint.api.ProbeType;
import zone.bi.mobile.fingerprint.api.serialize.model.ProbeResult;

/**
 * Kameraların bir kısmı kullanılabilir, bir kısmı kullanımdaysa true döndürür.
 */
public final class CameraSupportCollector extends BaseCollector2 {
    public final CameraManager cameraManager;
    public final ProbeResult results;
    public final CameraAvailabilityListener callback;
    public Semaphore semaphore;

    public CameraSupportCollector(Context context) {
        super(ProbeType.CameraUse);
        results = new ProbeResult();
        callback = new CameraAvailabilityListener(this);
        this.cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    @Override
    public final Serializable loadData() {
        try {
            int cameraCount = cameraManager.getCameraIdList().length;
            // Starting at 1 - cameraCount permits makes acquire wait for cameraCount releases.
            // With 3 cameras it starts at -2, and three releases bring it to 1. With no cameras it
            // starts at 1, and acquire returns at once.
            semaphore = new Semaphore(1 - cameraCount, true);
            HandlerThread thread = new HandlerThread("some");
            thread.start();
            Handler handler = new Handler(thread.getLooper());
            cameraManager.registerAvailabilityCallback(callback, handler);
            try {
                semaphore.acquire();
            } finally {
                // Unregistering and quitting the looper in finally stops callbacks and ends the
                // thread even when acquire is interrupted.
                cameraManager.unregisterAvailabilityCallback(callback);
                thread.getLooper().quit();
            }
        } catch (Throwable ignored) {
        }
        // Failures above are swallowed, so the answer uses whatever results already holds. An
        // empty map, or one holding only false, gives false.
        return !results.containsValue(true) ? false : results.containsValue(false);
    }
}
