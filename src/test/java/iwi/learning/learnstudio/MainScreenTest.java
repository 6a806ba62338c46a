/*
 * Checks MainActivityTabbed itself: the welcome dialog, the progress tab built from the
 * LearnAndroidStudio preferences, the evaluation prompt and the options menu. start keeps the
 * controller, so a test can write preferences and then call Launch.comeBack, whose new onResume
 * pass redraws the progress. Dialogs are found by their message among those Robolectric recorded,
 * and dialog button clicks are followed by idling the main looper so that the work they post can
 * run.
 */
package iwi.learning.learnstudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private ActivityController<MainActivityTabbed> controller;

    private MainActivityTabbed start(Intent intent) {
        // The controller is kept for Launch.comeBack; advancing six seconds runs the delayed work
        // posted during start.
        controller = Robolectric.buildActivity(MainActivityTabbed.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        return controller.get();
    }

    private AlertDialog shownDialog(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The message is a CharSequence and may be null, so String.valueOf turns it into text
            // before the comparison; only a dialog that is still showing counts.
            if (dialog.isShowing() && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
                return (AlertDialog) dialog;
            }
        }
        // Callers use the result right away, so a missing dialog ends the test with a
        // NullPointerException.
        return null;
    }

    private String text(MainActivityTabbed main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void firstStartWithNothingDoneShowsWelcome() {
        // Preferences start empty in each Robolectric test, so this is a first start with no
        // progress stored.
        MainActivityTabbed main = start(new Intent());

        AlertDialog welcome = shownDialog(main.getString(R.string.welcome_message));
        assertEquals(main.getString(R.string.welcome), shadowOf(welcome).getTitle());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.progressBar_Section_Text).getVisibility());
    }

    @Test
    public void progressTabShowsStoredProgressOnResumeWithAwards() {
        MainActivityTabbed main = start(new Intent());
        SharedPreferences share = main.getSharedPreferences("LearnAndroidStudio", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        for (int i = 1; i <= 5; i++) {
            editor.putInt("Section " + i, 1);
        }
        String[] examples = {"Overview", "Java", "xml", "Manifest", "TextView", "EditText", "Button", "CheckBox", "RatingBar", "SeekBar"};
        for (String example : examples) {
            editor.putInt(example, 1);
        }
        // commit writes synchronously, so the values are in place before comeBack resumes the
        // screen.
        editor.commit();

        Launch.comeBack(controller);

        assertEquals("100 %", text(main, R.id.progressBar_Section_Text));
        // Ten of 21 examples is 47.6 %, shown as 47, so the percentage is cut off rather than
        // rounded.
        assertEquals("47 %", text(main, R.id.progressBar_Example_Text));
        assertEquals(main.getString(R.string.progressBar_Section_Description) + "\n5/5", text(main, R.id.progressBar_Section_Description));
        assertEquals(main.getString(R.string.progressBar_Example_Description) + "\n10/21", text(main, R.id.progressBar_Example_Description));
        assertEquals(100, ((ProgressBar) main.findViewById(R.id.progressBar_Section)).getProgress());
        assertEquals(47, ((ProgressBar) main.findViewById(R.id.progressBar_Example)).getProgress());
        assertEquals(100, ((ProgressBar) main.findViewById(R.id.progressBar_Example_Big)).getProgress());
        ImageView sectionsAward = (ImageView) main.findViewById(R.id.sections_award);
        ImageView examplesAward = (ImageView) main.findViewById(R.id.examples_award);
        assertEquals(View.VISIBLE, sectionsAward.getVisibility());
        assertEquals(R.drawable.award_green, shadowOf(sectionsAward.getDrawable()).getCreatedFromResId());
        // At 47 % of the examples, no examples award is shown yet.
        assertEquals(View.INVISIBLE, examplesAward.getVisibility());

        sectionsAward.performClick();
        assertEquals("Congratulations 100 % of the Sections\nKeep on with your progress", ShadowToast.getTextOfLatestToast());

        // One more example makes 11/21, or 52.4 %, shown as 52, and the examples award then
        // appears with the grey image instead of the green one.
        share.edit().putInt("Switch", 1).commit();
        Launch.comeBack(controller);

        assertEquals("52 %", text(main, R.id.progressBar_Example_Text));
        assertEquals(View.VISIBLE, examplesAward.getVisibility());
        assertEquals(R.drawable.award_grey, shadowOf(examplesAward.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void evaluationPromptFromSplashExtraAndFromMenu() {
        // The evaluate extra set to true, as the splash passes it, opens the evaluation prompt at
        // start.
        MainActivityTabbed main = start(new Intent().putExtra("evaluate", true));

        AlertDialog prompt = shownDialog(main.getString(R.string.evaluate_text));
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A dialog button click reaches its listener through a handler message, so the looper is
        // idled before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(main.evaluate_url, browser.getDataString());

        assertTrue(shadowOf(main).clickMenuItem(R.id.evaluate));
        prompt = shownDialog(main.getString(R.string.evaluate_text));
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
        // The browser intent was removed when it was read, so null here means that the No answer
        // started nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void optionsMenuRatesAndShowsInfo() {
        MainActivityTabbed main = start(new Intent());

        assertTrue(shadowOf(main).clickMenuItem(R.id.rate));
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Rate opens a store page whose URL ends with this app's package id.
        assertTrue(store.getDataString().endsWith("details?id=iwi.learning.learnstudio"));

        assertTrue(shadowOf(main).clickMenuItem(R.id.info));
        AlertDialog info = shownDialog(main.getString(R.string.info_text));
        // The info dialog closes with a positive button labelled OK.
        assertEquals("OK", info.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }
}
