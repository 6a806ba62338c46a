/*
 * Runs the app from its launcher through Launch.fromLauncher and prints what the first screen
 * shows: its class and title, each tab with the selected one marked, and an alert dialog's title
 * and message if one is still showing. It asserts nothing, so it fails only when something throws.
 */
package iwi.learning.learnstudio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.design.widget.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The app's start (mvn test -Dtest=Start): launches it and prints what its first screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Activity screen = Launch.fromLauncher();
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " - " + screen.getTitle());
        TabLayout tabs = (TabLayout) screen.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab " + i + ": " + tabs.getTabAt(i).getText() + (tabs.getSelectedTabPosition() == i ? "  (selected)" : ""));
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // getLatestAlertDialog gives null when no alert was shown, hence the check.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " - " + shadowOf(dialog).getMessage());
        }
    }
}
