/*
 * Runs the app's launch path outside the test suite. main chooses the graphics mode, runs the
 * nested Launch class through JUnitCore, prints any failure traces and exits with 0 or 1. Launch
 * starts StandInServer and writes its config into the app's address.json. It then builds the
 * launcher activity and follows each activity the current one starts, up to five hops. Finally it
 * prints the class reached and draws that activity's decor view into a PNG at the show.out path.
 * An empty show.out skips the drawing.
 */
package com.brinelia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.brinelia.server.StandInServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way its host does: starts the stand-in server and points the app's private
 * address.json at it, launches the manifest's launcher activity under Robolectric, follows the
 * activities it starts, prints the one reached and writes a PNG of its screen.
 * Run with `mvn -q test-compile exec:exec@show` (not a test: surefire runs only *Test classes).
 */
public class ShowApp {

    public static void main(String[] args) {
        String arch = System.getProperty("os.arch");
        // Native graphics are switched on only for Linux on amd64 or x86_64; everywhere else
        // show.out is set to empty, which later skips the PNG.
        boolean png = System.getProperty("os.name").startsWith("Linux") && (arch.equals("amd64") || arch.equals("x86_64"));
        if (png) System.setProperty("robolectric.graphicsMode", "NATIVE");
        else System.setProperty("show.out", "");
        Result result = JUnitCore.runClasses(Launch.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // System.exit ends the JVM even if other threads are still running, and passes the run's
        // outcome on as the exit code.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            String qualifiers = System.getProperty("show.qualifiers", "");
            // When show.qualifiers is given, it sets Robolectric's resource qualifiers before the
            // application is fetched.
            if (!qualifiers.isEmpty()) RuntimeEnvironment.setQualifiers(qualifiers);
            android.app.Application app = RuntimeEnvironment.getApplication();
            // The server is started with port 0 and its origin is printed, so the output shows the
            // address actually in use.
            StandInServer server = new StandInServer(0).start();
            System.out.println("stand-in server on " + server.origin());
            // Mode 0 is MODE_PRIVATE. The file is written before the first activity is built, so
            // the server's addresses are already in place when the app starts.
            try (FileOutputStream config = app.openFileOutput("address.json", 0)) {
                config.write(server.config().getBytes("UTF-8"));
            }
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = start(intent);
            // Each hop idles the main looper for four seconds so timed redirects can fire. The
            // loop stops early when nothing new was started, and after five hops at most.
            for (int hops = 0; hops < 5; hops++) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next == null) break;
                System.out.println("started: " + next.getComponent().getClassName());
                activity = start(next);
            }
            System.out.println("reached: " + activity.getClass().getName());
            String out = System.getProperty("show.out", "");
            if (out.isEmpty()) {
                System.out.println("no PNG made: Robolectric's native graphics ship for Linux x86_64 only");
                return;
            }
            try {
                View root = activity.getWindow().getDecorView();
                // The bitmap takes its size from the laid-out decor view; any failure while
                // drawing or writing is caught and printed instead of failing the run.
                Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bmp));
                try (FileOutputStream png = new FileOutputStream(out)) {
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, png);
                }
                System.out.println("screen: " + out);
            } catch (Throwable e) {
                System.out.println("no PNG made (" + e + ")");
            }
        }

        @SuppressWarnings("unchecked")
        private Activity start(Intent intent) throws Exception {
            // The activity class is loaded from the name in the intent's component, so any
            // activity the app starts can be followed.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            return controller.setup().get();
        }
    }
}
