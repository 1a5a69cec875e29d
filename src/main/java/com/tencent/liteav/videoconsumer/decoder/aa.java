/*
 * Wraps a t instance and a SurfaceTexture in a Runnable whose run passes both, unchanged, to
 * t.access$7200. The static factory a is the only way to build one.
 */
package com.tencent.liteav.videoconsumer.decoder;

import android.graphics.SurfaceTexture;

final class aa implements Runnable {
    private final t target;
    private final SurfaceTexture texture;

    private aa(final t target, final SurfaceTexture texture) {
        this.target = target;
        this.texture = texture;
    }

    public static Runnable a(final t target, final SurfaceTexture texture) {
        return new aa(target, texture);
    }

    @Override public final void run() {
        t.access$7200(this.target, this.texture);
    }
}
