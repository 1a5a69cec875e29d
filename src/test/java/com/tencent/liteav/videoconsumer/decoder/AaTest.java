/*
 * Checks that the Runnable built by aa.a from an owner and a texture, once posted to the main
 * looper, runs there and leaves that same texture on the owner with a frame count of exactly one.
 */
package com.tencent.liteav.videoconsumer.decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AaTest {
    @Test
    public void thePostedRunnableHandsTheTextureToItsOwner() {
        t owner = new t();
        SurfaceTexture texture = new SurfaceTexture(0);
        new Handler(Looper.getMainLooper()).post(aa.a(owner, texture));
        assertEquals(0, owner.frameCount);
        // Robolectric holds posted work until the looper is idled, so nothing has run before this
        // point.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(texture, owner.frameTexture);
        assertEquals(1, owner.frameCount);
    }
}
