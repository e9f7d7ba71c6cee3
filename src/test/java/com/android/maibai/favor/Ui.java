package com.android.maibai.favor;

import com.android.maibai.TestServer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;

/** Waiting for server replies: they come on an io thread, then through the main looper. */
public final class Ui {

    private static int phones;

    /** A phone number no other test has used (the server keeps its users while the tests run). */
    public static String newPhone() {
        return String.format("139%08d", (System.nanoTime() / 1000 + ++phones) % 100000000);
    }

    /**
     * What a new process starts with, for state that lives in statics across tests: the event bus
     * (screens of earlier tests are still subscribed to it), and ButterKnife's click switch (a click
     * turns clicks off until a runnable on the main looper turns them on again).
     */
    public static void freshProcess() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clicks the view and runs what the click posted. */
    public static void click(android.view.View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            sleep(10);
        }
    }

    /** Runs the action, waits for the server to answer the method once more and for the reply to be handled. */
    public static void answered(String method, Runnable action) {
        int before = count(method);
        action.run();
        until(() -> count(method) > before);
        settle();
    }

    /** Lets replies already answered reach the main looper and be handled. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    public static int count(String method) {
        return (int) TestServer.server().log().stream().filter(l -> l.startsWith("POST /api/" + method + " ")).count();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
