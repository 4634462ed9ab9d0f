package app.device;

import android.hardware.camera2.CameraManager;

import androidx.annotation.NonNull;

/**
 * Records camera availability into a CameraSupportCollector's shared results map. TRUE marks a
 * camera as unavailable and FALSE as available. Each callback also releases the collector's
 * semaphore once, so a waiting thread can count the reports.
 */
public final class CameraAvailabilityListener extends CameraManager.AvailabilityCallback {
    @NonNull
    public final CameraSupportCollector monitor;

    public CameraAvailabilityListener(@NonNull CameraSupportCollector monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void onCameraAvailable(@NonNull String cameraId) {
        super.onCameraAvailable(cameraId);
        // A later callback for the same id overwrites the earlier entry, so the map holds only the
        // latest state per camera.
        monitor.results.put(cameraId, Boolean.FALSE);
        monitor.semaphore.release();
    }

    @Override
    public final void onCameraUnavailable(@NonNull String cameraId) {
        super.onCameraUnavailable(cameraId);
        monitor.results.put(cameraId, Boolean.TRUE);
        monitor.semaphore.release();
    }
}
