/*
 * Drives the app screen by screen: it starts the local bucket server, builds each activity from
 * the intent the last screen started, lets the main looper run for about two seconds, then prints
 * the visible view tree. The next screen is whatever activity the current one started; if it
 * started none, a tap on the button_get view is tried. The walk stops after four screens or when
 * nothing new starts, and the bucket server stays up until it ends.
 */
package com.evvano.bussid.livery.yudistirahd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start: Robolectric hosts the app. It serves the sample bucket on this machine, launches the
 * manifest's launcher activity, follows each activity that a screen starts (on the main feed, a
 * tap on the first card's button) and prints what each screen shows. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveryStart {

    @Test
    public void start() throws Exception {
        try (BucketServer bucket = new BucketServer(BucketServer.SAMPLE_BUCKET)) {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // At most four screens, so a chain of screens that keep starting activities still
            // ends; a null launch intent ends the walk before any screen.
            for (int screens = 0; intent != null && screens < 4; screens++) {
                Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                // setup() takes the activity through create, start, resume and visible before its
                // views are read.
                Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
                run(2000);
                System.out.println("\n=== " + screen.getSimpleName() + ": " + activity.getTitle());
                print(activity.getWindow().getDecorView(), "  ");
                // Pops the next intent recorded as started, so each one is followed only once.
                intent = shadowOf(app).getNextStartedActivity();
                View card = activity.findViewById(R.id.button_get);
                if (intent == null && card != null) {
                    System.out.println("--- tap: " + ((Button) card).getText());
                    card.performClick();
                    intent = shadowOf(app).getNextStartedActivity();
                }
            }
        }
    }

    /** Runs the main looper and its clock for about the given real time. */
    private static void run(long millis) throws InterruptedException {
        // Each pass advances the looper's clock by 100 ms and then sleeps 20 ms, so 2000 ms of
        // real time moves the looper clock up to about ten seconds ahead, which releases delayed
        // posts such as timers.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Walks the tree depth first. A hidden view is skipped together with its whole subtree, ad
     * views are named rather than read, and a RecyclerView's children get an extra "| " indent.
     */
    private static void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view.getClass().getName().contains(".ads.")) {
            System.out.println(indent + "(ad: " + view.getClass().getSimpleName() + ")");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String kind = view instanceof Button ? "[" + ((TextView) view).getText() + "]" : ((TextView) view).getText().toString();
            System.out.println(indent + kind);
        } else if (view instanceof RecyclerView) {
            System.out.println(indent + "list, " + ((RecyclerView) view).getAdapter().getItemCount() + " rows:");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            String inner = view instanceof RecyclerView ? indent + "  | " : indent;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), inner);
            }
        }
    }
}
