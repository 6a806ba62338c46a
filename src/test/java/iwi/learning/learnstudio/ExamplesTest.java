/*
 * Drives the Examples tab of MainActivityTabbed under Robolectric and checks each example screen
 * it opens. Every test reaches a screen the same way: tap finds the list row by its exact text and
 * clicks it, and open hands the captured intent to Launch.start, which builds the activity that
 * the intent names. The checks then read the screen's example_layout, whose first child is the
 * widget being shown, along with the toasts, notifications and started intents that Robolectric
 * records during the test.
 */
package iwi.learning.learnstudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExamplesTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets its own main screen,
     * already taken through setup() to the resumed state.
     */
    private MainActivityTabbed main = Robolectric.buildActivity(MainActivityTabbed.class, new Intent()).setup().get();

    /** Taps the row of the Examples tab that shows this text and returns the intent it starts. */
    private Intent tap(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) main.findViewById(R.id.Example_List);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing null as convertView builds a new row on each call; the row is never attached
            // to the list, yet it holds the text view that the match needs.
            View row = list.getAdapter().getView(i, null, list);
            if (text.equals(((TextView) row.findViewById(R.id.example_text)).getText().toString())) {
                // The position doubles as the item id. getNextStartedActivity removes the intent
                // it returns, and it gives null when the click started nothing, as happens for a
                // header row.
                list.performItemClick(row, i, i);
                return shadowOf(main).getNextStartedActivity();
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * A header row yields a null intent, which Launch.start cannot use, so only example rows may
     * be opened.
     */
    private Activity open(String example) throws Exception {
        return Launch.start(tap(example));
    }

    /**
     * Gives the text of the latest toast shown in this test, so a click that shows no toast leaves
     * an earlier toast's text here.
     */
    private String toastAfterClick(View view) {
        view.performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private ViewGroup exampleArea(Activity page) {
        return (ViewGroup) page.findViewById(R.id.example_layout);
    }

    @Test
    public void examplesTabListsHeadersAndExamplesAndOpensAnExample() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) main.findViewById(R.id.Example_List);
        assertEquals(26, list.getAdapter().getCount());
        // Headers look different from examples: bold text on a colorPrimary background, and the
        // background must be a ColorDrawable or the cast fails.
        View header = list.getAdapter().getView(0, null, list);
        TextView headerText = (TextView) header.findViewById(R.id.example_text);
        assertEquals("Basics", headerText.getText().toString());
        assertEquals(Typeface.BOLD, headerText.getTypeface().getStyle());
        assertEquals(main.getResources().getColor(R.color.colorPrimary), ((ColorDrawable) header.getBackground()).getColor());
        View aSwitch = list.getAdapter().getView(12, null, list);
        assertEquals("Switch", ((TextView) aSwitch.findViewById(R.id.example_text)).getText().toString());
        // getCreatedFromResId tells which drawable resource the image came from, here the aswitch
        // picture for the Switch row at position 12.
        assertEquals(R.drawable.aswitch, shadowOf(((ImageView) aSwitch.findViewById(R.id.example_image)).getDrawable()).getCreatedFromResId());

        // Widgets is a header, so clicking it starts no activity and tap returns null.
        assertNull(tap("Widgets"));
        Intent intent = tap("Simple Toast");
        // Every example opens ExampleTabbed; its first tab is titled with the example's name and
        // its second with the code string.
        assertEquals(ExampleTabbed.class.getName(), intent.getComponent().getClassName());
        TabLayout tabs = (TabLayout) Launch.start(intent).findViewById(R.id.tabs);
        assertEquals("Simple Toast", tabs.getTabAt(0).getText().toString());
        assertEquals(main.getString(R.string.code), tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void examplePageShowsItsRowsAndDeveloperLinkAndCountsAsSeen() throws Exception {
        Activity page = open("TextView");

        ListView rows = (ListView) page.findViewById(R.id.single_example_listview);
        String[] elements = page.getResources().getStringArray(R.array.TextView_elements);
        // The rows are the TextView_elements array plus one: position 0 holds the header title in
        // col_2, and the last position, elements.length, holds the developer-resource button.
        assertEquals(elements.length + 1, rows.getAdapter().getCount());
        TextView title = (TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.col_2);
        assertEquals(page.getString(R.string.TextView_header), title.getText().toString());
        View row = rows.getAdapter().getView(2, null, rows);
        assertEquals("android:text", ((TextView) row.findViewById(R.id.col_1)).getText().toString());
        assertEquals("The text that the view shows", ((TextView) row.findViewById(R.id.col_2)).getText().toString());

        rows.getAdapter().getView(elements.length, null, rows).findViewById(R.id.developer_resource_button).performClick();
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(page.getString(R.string.TextView_button), browser.getDataString());
        // Opening an example stores 1 under its name in the LearnAndroidStudio preferences, which
        // are the same keys MainScreenTest writes to set progress.
        assertEquals(1, page.getSharedPreferences("LearnAndroidStudio", Context.MODE_PRIVATE).getInt("TextView", 0));
    }

    @Test
    public void widgetAndIntentExamplesReact() throws Exception {
        // Clicking the first widget of each of these five examples shows the toast "This is a"
        // followed by the example's name.
        for (String name : new String[] {"TextView", "EditText", "Button", "CheckBox", "Simple Toast"}) {
            assertEquals("This is a " + name, toastAfterClick(exampleArea(open(name)).getChildAt(0)));
        }
        assertEquals("This is a EditText", ((EditText) exampleArea(open("EditText")).getChildAt(0)).getHint().toString());
        ((RatingBar) exampleArea(open("RatingBar")).getChildAt(0)).setRating(3.5f);
        // Changing the rating shows the new value as a toast in float form, so 3.5f gives 3.5.
        assertEquals("3.5", ShadowToast.getTextOfLatestToast());
        SeekBar seekBar = (SeekBar) exampleArea(open("SeekBar")).getChildAt(0);
        seekBar.setProgress(40);
        // Setting progress does not make a drag, so the test ends one itself by calling the
        // listener's onStopTrackingTouch; the toast then shows the progress, 40.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals("40", ShadowToast.getTextOfLatestToast());
        ((Switch) exampleArea(open("Switch")).getChildAt(0)).setChecked(true);
        assertEquals("true", ShadowToast.getTextOfLatestToast());

        Activity page = open("New Activity");
        exampleArea(page).getChildAt(0).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        // The New Activity button starts the activity class named example, and Launch.start shows
        // that this screen can be built.
        assertEquals(example.class.getName(), next.getComponent().getClassName());
        assertNotNull(Launch.start(next));
        page = open("Browser Intent");
        exampleArea(page).getChildAt(0).performClick();
        // These two buttons start implicit intents, which name no component, so the test checks
        // only their action and does not open them with Launch.start.
        assertEquals(Intent.ACTION_VIEW, shadowOf(page).getNextStartedActivity().getAction());
        page = open("Settings Intent");
        exampleArea(page).getChildAt(0).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());

        assertEquals(View.GONE, exampleArea(open("Java")).getVisibility());
        for (String name : new String[] {"Overview", "xml", "Manifest"}) {
            assertEquals(0, exampleArea(open(name)).getChildCount());
        }
    }

    @Test
    public void toastAndNotificationExamplesShow() throws Exception {
        // The toasts already shown in this test serve as a baseline, so only the new ones are
        // counted.
        int toasts = ShadowToast.shownToastCount();
        exampleArea(open("Toast Positioning")).getChildAt(0).performClick();
        // One click shows six toasts; the first of the six, at index size - 6, is placed at the
        // top, and the last reads NORMAL.
        assertEquals(toasts + 6, ShadowToast.shownToastCount());
        List<Toast> shown = shadowOf(main.getApplication()).getShownToasts();
        assertEquals(Gravity.TOP, shown.get(shown.size() - 6).getGravity());
        assertEquals("NORMAL", ShadowToast.getTextOfLatestToast());

        exampleArea(open("Custom Toast")).getChildAt(0).performClick();
        View custom = ShadowToast.getLatestToast().getView();
        assertEquals("This is a Custom Toast", ((TextView) custom.findViewById(R.id.text)).getText().toString());
        // A view that already had a parent could not be added to the toast's window, so the
        // inflated layout must stand on its own.
        assertNull(custom.getParent());

        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        String[][] styles = {{"Simple Notification", null}, {"InboxStyle Notification", "InboxStyle"},
                {"BigTextStyle Notification", "BigTextStyle"}, {"BigPictureStyle Notification", "BigPictureStyle"}};
        for (String[] style : styles) {
            exampleArea(open(style[0])).getChildAt(0).performClick();
            // Every example posts with id 0 and no tag, so each one replaces the one before, and
            // getNotification(0) sees the latest.
            Notification posted = shadowOf(manager).getNotification(0);
            assertEquals("This is a " + style[0], posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            // EXTRA_TEMPLATE holds the style's class name, so endsWith accepts it whatever its
            // package is; a notification without a style has no template at all.
            String template = posted.extras.getString(Notification.EXTRA_TEMPLATE);
            assertTrue(style[0], style[1] == null ? template == null : template.endsWith(style[1]));
        }
    }

    @Test
    public void codeTabShowsSnippetsAndHidesMissingOnes() throws Exception {
        Activity page = open("TextView");
        assertEquals(page.getString(R.string._xml), ((TextView) page.findViewById(R.id.xml_code_header)).getText().toString());
        assertEquals(page.getString(R.string._java), ((TextView) page.findViewById(R.id.java_code_header)).getText().toString());
        // Each line is shown as its number, two spaces and the line's text, the way
        // CodeView.setCode builds it.
        assertTrue(((TextView) page.findViewById(R.id.xml_code_view)).getText().toString().startsWith("1  <TextView\n2      android:id="));
        assertTrue(((TextView) page.findViewById(R.id.java_code_view)).getText().toString().startsWith("1  TextView textView"));

        page = open("Browser Intent");
        assertEquals(View.GONE, page.findViewById(R.id.xml_code_header).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.java_code_header).getVisibility());

        page = open("Overview");
        assertEquals(page.getString(R.string.no_code_to_display), ((TextView) page.findViewById(R.id.xml_code_header)).getText().toString());
    }
}
