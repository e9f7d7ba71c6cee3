package com.android.maibai;

import android.app.Activity;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;

/** Waiting for server replies (they come on an io thread, then through the main looper), and clicks. */
public final class Ui {

    private static int phones;

    /** A phone number no other test has used (the server keeps its users while the tests run). */
    public static String newPhone() {
        return String.format("139%08d", (System.nanoTime() / 1000 + ++phones) % 100000000);
    }

    /**
     * What a new process starts with, for state that lives in statics across tests: the event bus
     * (screens of earlier tests are still subscribed to it), and ButterKnife's click switch.
     */
    public static void freshProcess() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        enableClicks();
    }

    /**
     * ButterKnife's click debouncing: a click turns bound clicks off until a runnable posted to the
     * main looper turns them on again; a test that ends before it runs would leave the next tests' clicks ignored.
     */
    public static void enableClicks() {
        try {
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clicks the view (ButterKnife's clicks re-armed first) and runs what the click posted. */
    public static void click(View view) {
        enableClicks();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Idles the main looper until the condition holds, for up to 5 s. */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("state not reached in 5 s");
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

    /**
     * Lets replies still on their way arrive and be handled (RadioGroup.check reports a choice twice,
     * so a list may be asked for twice): idles the main looper for 300 ms.
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            sleep(10);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
    }

    /** How many times the server was asked for the method. */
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
