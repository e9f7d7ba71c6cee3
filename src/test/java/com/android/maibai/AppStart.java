/*
 * Runs the app under Robolectric as a walkthrough and prints what the user would see rather than
 * asserting anything. The splash guide is advanced on the main looper until its last page, its
 * start button is clicked, and the MainActivity intent that click produced is built and shown.
 * print and texts dump the non-empty texts of every visible view, depth first.
 */
package com.android.maibai;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app in its host: the launcher activity, then the main screen after the guide's
 * start button, against the stubs server started in-process. Prints the texts of each screen's
 * visible views. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        // The stub server is started, and its address set, before any activity is built.
        TestServer.server();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print("Guide", splash);
        // Seven seconds of main-looper time is the same wait AppStartTest uses to reach the page
        // that shows the start button.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        print("Guide, last page", splash);

        splash.findViewById(R.id.btn_startMainPage).performClick();
        // The intent the click started is used to build MainActivity, so any extras it carries
        // reach the main screen.
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        print("Main screen", main);
    }

    static void print(String title, Activity activity) {
        StringBuilder out = new StringBuilder("== " + title + " (" + activity.getClass().getSimpleName() + ")\n");
        texts(activity.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    static void texts(View view, StringBuilder out) {
        // An invisible view hides its whole subtree, so none of its children are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their labels are printed; views with empty text are
        // skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }
}
