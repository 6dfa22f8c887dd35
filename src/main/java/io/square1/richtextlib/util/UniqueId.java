package io.square1.richtextlib.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out the type numbers of the rich text spans: each call gives a number no earlier call gave.
 */
public final class UniqueId {
    private static final AtomicInteger lastType = new AtomicInteger();

    private UniqueId() {
    }

    public static int getType() {
        return lastType.incrementAndGet();
    }
}
