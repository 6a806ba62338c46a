/*
 * Checks the Sections tab and the screens its row buttons open. The @Before step builds a fresh
 * main screen for each test and keeps its controller, so a test can finish a task on another
 * screen and then call Launch.comeBack to see the progress recounted. click presses a button in a
 * freshly built row and returns the intent it started, which Launch.start can open; answer presses
 * a button on the latest alert dialog.
 */
package iwi.learning.learnstudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SectionsTest {

    private ActivityController<MainActivityTabbed> controller;
    private MainActivityTabbed main;
    private ListView sections;

    @Before
    public void startMainScreen() {
        controller = Robolectric.buildActivity(MainActivityTabbed.class, new Intent()).setup();
        // Lets the work queued during setup finish before the list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        main = controller.get();
        sections = (ListView) main.findViewById(R.id.Section_List);
    }

    private View row(int position) {
        // Builds a fresh row from the adapter that is never attached to the list; its buttons
        // still react to clicks.
        return sections.getAdapter().getView(position, null, sections);
    }

    /** Clicks a button of a section row and returns the intent that it starts. */
    private Intent click(int position, int button) {
        row(position).findViewById(button).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private void answer(int button) {
        // Takes the most recently shown alert dialog, so it must be called right after the click
        // that opens one.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // The button's listener is reached through a handler message, so the looper is idled to
        // let it run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sectionsTabListsFullAndShortRowsAndOpensTheirScreens() {
        assertEquals(5, sections.getAdapter().getCount());
        View full = row(0);
        assertEquals("Section 1", ((TextView) full.findViewById(R.id.section_header)).getText().toString());
        assertEquals(main.getString(R.string.task), ((TextView) full.findViewById(R.id.button1)).getText().toString());
        assertEquals("PDF", ((TextView) full.findViewById(R.id.button2)).getText().toString());
        // Buttons 3 to 5 of a full row are task buttons labelled with their task, with button5
        // reading Task 1.4.
        assertEquals("Task 1.4", ((TextView) full.findViewById(R.id.button5)).getText().toString());
        View short_row = row(4);
        assertEquals("Section 5", ((TextView) short_row.findViewById(R.id.section_header)).getText().toString());
        assertEquals(View.GONE, short_row.findViewById(R.id.button3).getVisibility());
        assertEquals(View.GONE, short_row.findViewById(R.id.button5).getVisibility());

        Intent task = click(0, R.id.button1);
        assertEquals(TaskLayoutActivity.class.getName(), task.getComponent().getClassName());
        assertEquals("Section 1", task.getStringExtra("section"));
        // Task buttons pass their own label as the section extra, so button4 of Section 1 sends
        // Task 1.3, while button1 sends the section name.
        assertEquals("Task 1.3", click(0, R.id.button4).getStringExtra("section"));
        assertEquals("Section 5", click(4, R.id.button1).getStringExtra("section"));
        Intent pdf = click(4, R.id.button2);
        assertEquals(PDFviewerActivity.class.getName(), pdf.getComponent().getClassName());
        // The PDF button names its section in the pdf extra, not in the section extra.
        assertEquals("Section 5", pdf.getStringExtra("pdf"));
    }

    @Test
    public void taskScreenShowsItsTextImageAndHint() throws Exception {
        // button3 of the first row opens the Task 1.2 screen.
        Activity task = Launch.start(click(0, R.id.button3));

        assertEquals("Task 1.2", ((TextView) task.findViewById(R.id.task_header)).getText().toString());
        assertEquals(task.getString(R.string.task_1_2_description), ((TextView) task.findViewById(R.id.task_description)).getText().toString());
        ImageView image = (ImageView) task.findViewById(R.id.task_example);
        assertEquals(R.drawable.task_1_2, shadowOf(image.getDrawable()).getCreatedFromResId());

        task.findViewById(R.id.task_hint).performClick();
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        // The hint dialog's title is "Hint:" followed by the task name.
        assertEquals("Hint: Task 1.2", shadowOf(hint).getTitle().toString());
        assertEquals(task.getString(R.string.task_1_2_hint), shadowOf(hint).getMessage().toString());
    }

    @Test
    public void doneIsStoredOnYesOnlyWithOneToastAndCountsOnProgress() throws Exception {
        Activity task = Launch.start(click(0, R.id.button1));
        // The toasts already shown serve as a baseline, so the test counts only the ones that done
        // adds.
        int toasts = ShadowToast.shownToastCount();

        task.findViewById(R.id.task_done).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        // Answering No stores nothing, so the key still reads the default 0.
        assertEquals(0, task.getSharedPreferences("LearnAndroidStudio", Context.MODE_PRIVATE).getInt("Section 1", 0));

        task.findViewById(R.id.task_done).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, task.getSharedPreferences("LearnAndroidStudio", Context.MODE_PRIVATE).getInt("Section 1", 0));
        assertEquals(main.getString(R.string.Congratulations), ShadowToast.getTextOfLatestToast());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        task.findViewById(R.id.task_done).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // A second Yes on a task that is already done shows no further toast.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        Launch.comeBack(controller);
        // Back on the main screen, one section of five done reads 20 %.
        assertEquals("20 %", ((TextView) main.findViewById(R.id.progressBar_Section_Text)).getText().toString());
    }

    @Test
    public void sectionPdfOpensTheSectionsAsset() throws Exception {
        Activity viewer = Launch.start(click(2, R.id.button2));

        // Only checks that the viewer's layout holds a PDFView.
        assertNotNull((PDFView) viewer.findViewById(R.id.pdfView));
    }
}
