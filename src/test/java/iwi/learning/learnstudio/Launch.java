/*
 * Builds activities for the tests. start creates whichever Activity an intent's component names
 * and then drains the main looper. fromLauncher uses start on the launch intent, then waits for
 * the intent that the splash starts and opens it too. comeBack replays pause and resume.
 */
package iwi.learning.learnstudio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Starts the app as its launcher does and follows the screen that the splash opens. */
final class Launch {

    static Activity fromLauncher() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity splash = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        Intent next = null;
        // Polls every 100 ms in real time for up to 5000 ms; if nothing starts in that time, next
        // stays null and start fails on it.
        for (int waited = 0; next == null && waited < 5000; waited += 100) {
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        return start(next);
    }

    static Activity start(Intent intent) throws Exception {
        // The intent must name an explicit component; asSubclass throws a ClassCastException for a
        // class that is not an Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Leaves a screen and comes back to it, then lets its delayed updates and animations finish. */
    static void comeBack(ActivityController<?> controller) {
        controller.pause().resume();
        // Six seconds of Robolectric time let every task posted with a delay of up to 6000 ms run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }
}
