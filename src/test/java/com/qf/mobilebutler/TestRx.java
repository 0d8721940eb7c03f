package com.qf.mobilebutler;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

/**
 * Test helper: RxJava's timers run on a clock that the test moves on, 50 ms a step, running the
 * main looper after each step so that observeOn(mainThread) work and the next timers follow.
 */
public class TestRx {
    private static TestScheduler scheduler;

    /**
     * Call before the screen starts; RxJavaPlugins.reset() undoes it.
     */
    public static void install() {
        scheduler = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> scheduler);
    }

    public static void advance(long millis, Runnable eachStep) {
        for (long t = 0; t < millis; t += 50) {
            scheduler.advanceTimeBy(50, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            eachStep.run();
        }
    }

    public static void advance(long millis) {
        advance(millis, () -> { });
    }
}
