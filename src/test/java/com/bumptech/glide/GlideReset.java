package com.bumptech.glide;

/** Glide keeps one static instance; tests that bind rows drop it so the next test starts clean. */
public final class GlideReset {
    public static void tearDown() {
        Glide.tearDown();
    }
}
