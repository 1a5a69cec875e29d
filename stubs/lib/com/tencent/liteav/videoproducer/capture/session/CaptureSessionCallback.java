package com.tencent.liteav.videoproducer.capture.session;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

/**
 * Stand-in for the LiteAV camera capture callback that owns CaptureSessionTask (the served SDK has
 * no such class): it keeps the completed request and its session.
 */
public class CaptureSessionCallback {
    public CaptureRequest completedRequest;
    public CameraCaptureSession session;

    static void access$6700(CaptureSessionCallback owner, CaptureRequest request, CameraCaptureSession session) {
        owner.completedRequest = request;
        owner.session = session;
    }
}
