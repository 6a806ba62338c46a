/*
 * Starts the app from its launcher intent through Launch.fromLauncher and checks that it settles
 * on MainActivityTabbed with its three tabs in order.
 */
package iwi.learning.learnstudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherEndsOnMainScreenWithProgressTabSelected() throws Exception {
        Activity screen = Launch.fromLauncher();

        assertTrue(screen instanceof MainActivityTabbed);
        TabLayout tabs = (TabLayout) screen.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        // Tab positions count from zero, so 1 is the middle tab, the one titled improvement.
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(screen.getString(R.string.section), tabs.getTabAt(0).getText());
        assertEquals(screen.getString(R.string.improvement), tabs.getTabAt(1).getText());
        assertEquals(screen.getString(R.string.example), tabs.getTabAt(2).getText());
    }
}
