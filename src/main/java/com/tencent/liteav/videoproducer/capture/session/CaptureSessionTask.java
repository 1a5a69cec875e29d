/*
 * Packages a capture request and camera session as a Runnable; when it runs, both are passed with
 * the owning callback to a static method on CaptureSessionCallback.
 */
package com.tencent.liteav.videoproducer.capture.session;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

final class CaptureSessionTask implements Runnable {
    /**
     * All three references are fixed at construction and passed unchanged when run.
     */
    private final CaptureSessionCallback owner;
    private final CaptureRequest captureRequest;
    private final CameraCaptureSession cameraSession;

    private CaptureSessionTask(CaptureSessionCallback owner, CaptureRequest captureRequest, CameraCaptureSession cameraSession) {
        this.owner = owner;
        this.captureRequest = captureRequest;
        this.cameraSession = cameraSession;
    }

    /**
     * The constructor is private, so this factory is the only way to build the task.
     */
    public static Runnable create(CaptureSessionCallback owner, CaptureRequest captureRequest, CameraCaptureSession cameraSession) {
        return new CaptureSessionTask(owner, captureRequest, cameraSession);
    }

    @Override
    public final void run() {
        // Hands the request and session back to the owning callback
        CaptureSessionCallback.access$6700(this.owner, this.captureRequest, this.cameraSession);
    }
}
