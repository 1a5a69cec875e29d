/*
 * Checks that the task built by CaptureSessionTask.create runs only once the main looper is idled,
 * and that it then hands the same request and session objects to the callback.
 */
package com.tencent.liteav.videoproducer.capture.session;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CaptureSessionTaskTest {
    @Test
    public void thePostedTaskHandsTheRequestAndSessionToItsCallback() throws Exception {
        CaptureSessionCallback owner = new CaptureSessionCallback();
        // CaptureRequest has no public constructor, so one is made through reflection.
        CaptureRequest request = ReflectionHelpers.callConstructor(CaptureRequest.class);
        java.lang.reflect.Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        // CameraCaptureSession is abstract; allocateInstance makes an object of the platform
        // implementation without running any constructor, which is enough because only its
        // identity is checked.
        CameraCaptureSession session = (CameraCaptureSession) ((sun.misc.Unsafe) unsafe.get(null))
                .allocateInstance(Class.forName("android.hardware.camera2.impl.CameraCaptureSessionImpl"));
        new Handler(Looper.getMainLooper()).post(CaptureSessionTask.create(owner, request, session));
        assertNull(owner.completedRequest);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(request, owner.completedRequest);
        assertSame(session, owner.session);
    }
}
