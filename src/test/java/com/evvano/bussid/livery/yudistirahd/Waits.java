/*
 * Each round advances the main looper's clock by 100 ms, running whatever falls due, then tests
 * the condition; between rounds a 10 ms real sleep lets other threads progress.
 */
package com.evvano.bussid.livery.yudistirahd;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper, with its clock, until the condition holds (at most 10 s). */
final class Waits {
    static void until(BooleanSupplier condition) {
        // The deadline is wall-clock time, independent of the looper's clock.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
