/*
 * Launches the app's launcher activity under Robolectric with BackendServer on port 8089, then
 * follows at most five screens. For each screen, waitForNext runs the main looper until the screen
 * starts another activity. show then prints the screen's visible texts and writes a PNG, and the
 * started intent is built as the next activity. The walk ends early when a screen starts nothing
 * within the wait. The backend is stopped in a finally block, so a failing screen still releases
 * the port.
 */
package com.torravel.foreign;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

/**
 * Starts the app as Android would, with Robolectric as the host and the backend stand-in on this
 * machine: launches the launcher activity, lets the app run and open its next screens, and for
 * each screen prints its class and texts and saves a PNG to target/.
 * Run: mvn test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer backend = new BackendServer(8089);
        backend.start();
        try {
            // Built like the system's launch intent, with ACTION_MAIN and the launcher category.
            // The package name is the app's, which differs from the Java package of the activity.
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName("com.enerplex.plus", "com.torravel.foreign.main.view.activity.LauncherActivity");
            // setup() takes the activity through create, start and resume and makes its view
            // visible before the screen is watched.
            Activity activity = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
            for (int screen = 1; activity != null && screen <= 5; screen++) {
                Intent next = waitForNext(activity);
                // show runs even when next is null, so the last screen is still printed and saved
                // before the loop stops.
                show(activity, screen);
                activity = next == null ? null : Robolectric.buildActivity(activityClass(next), next).setup().get();
            }
        } finally {
            backend.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // Needs an intent with an explicit component. For an implicit intent getComponent()
        // returns null.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** Runs the app's main looper and timers for up to 10 s, until the screen starts another. */
    private static Intent waitForNext(Activity activity) throws InterruptedException {
        // Up to 100 rounds, each of 100 ms of looper time plus 100 ms of real sleep. The real
        // sleep gives background threads time to post their results to the main looper.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(100);
        }
        return null;
    }

    private static void show(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("screen " + screen + ": " + activity.getClass().getName() + texts);
        // A view that was never laid out has width or height 0, and createBitmap rejects zero
        // sizes, so each side is kept at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // Written relative to the working directory, for example screen-1-LauncherActivity.png for
        // the first screen.
        File out = new File("target", "screen-" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so texts inside
        // hidden containers are not printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }
}
