package com.tencent.liteav.videoconsumer.decoder;

import android.graphics.SurfaceTexture;

/**
 * Stand-in for the LiteAV decoder that owns aa (the served SDK has no such class): it keeps the
 * SurfaceTexture whose frame became available and counts the frames.
 */
public class t {
    public SurfaceTexture frameTexture;
    public int frameCount;

    static void access$7200(t owner, SurfaceTexture texture) {
        owner.frameTexture = texture;
        owner.frameCount++;
    }
}
