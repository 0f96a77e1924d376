package com.torravel.foreign;

import org.junit.Assert;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The one wait the tests share for the app's background work (backend calls on RxJava's io
 * threads, database writes, broadcasts): runs the main looper until the condition the test then
 * asserts holds. It returns as soon as it holds; the cap is for a loaded machine only.
 */
public final class TestWaits {
    /** How long a condition may take before the test fails for it. */
    public static final long CAP_MILLIS = 60_000;

    private TestWaits() {
    }

    /** Runs the main looper until done holds (CAP_MILLIS at most), then asserts it. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + CAP_MILLIS;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        Assert.assertTrue("waited " + CAP_MILLIS / 1000 + " s for the app's background work", done.getAsBoolean());
    }
}
