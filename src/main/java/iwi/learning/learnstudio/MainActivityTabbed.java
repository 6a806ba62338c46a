/*
 * Hosts the three main tabs (sections, progress and examples), opens on progress, and computes
 * learning progress from preferences. UpdateExamples runs in onCreate and again in every onResume.
 * It counts sections and examples marked 1 in the LearnAndroidStudio preferences, turns the counts
 * into percentages, and hands them to show_the_texts. That method later calls the callback
 * ImprovementActivity registered through onExamplesSelectedAnswerer. The latest counts are saved
 * to the same preferences, so later runs push only when something changed, apart from one first
 * push. The options menu offers a rating page, an info dialog and the evaluation dialog.
 */
package iwi.learning.learnstudio;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public class MainActivityTabbed extends AppCompatActivity implements ExampleActivity.OnExamplesSelectedListener {

    private SectionsPagerAdapter mSectionsPagerAdapter;
    String evaluate_url = "https://survey.example/online.php?p=applikation";
    private Menu menu;
    private ViewPager mViewPager;
    String[] examples_list;
    ImprovementActivity.OnExamplesSelectedAnswerer onExamplesSelectedAnswerer;
    /**
     * Kept as double so the percentage divisions are done in floating point; with ints, 7 / 21
     * would give 0 before the * 100.
     */
    double number_of_examples = 21;
    double number_of_sections = 5;
    SharedPreferences share;
    /**
     * Stays true until the first delayed run that finds no change; that run pushes once and then
     * clears the flag.
     */
    boolean firststart = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tabbed);

        Intent intent_content = getIntent();
        // An evaluate extra of true opens the evaluation dialog at launch, before the tabs are
        // built.
        boolean evaluate_dialog = intent_content.getBooleanExtra("evaluate", false);

        if (evaluate_dialog) {
            evaluate_dialog();
        }

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);

        tabLayout.getTabAt(0).setText(R.string.section);
        tabLayout.getTabAt(1).setText(R.string.improvement);
        tabLayout.getTabAt(2).setText(R.string.example);

        // Position 1 is the progress tab, so the app opens there.
        mViewPager.setCurrentItem(1);

        UpdateExamples();

    }

    /**
     * Called by ImprovementActivity from onCreateView; show_the_texts uses whichever callback was
     * stored last.
     */
    public void onExamplesSelectedAnswerer(ImprovementActivity.OnExamplesSelectedAnswerer onExamplesSelectedAnswerer) {
        this.onExamplesSelectedAnswerer = onExamplesSelectedAnswerer;
    }

    @Override
    protected void onResume() {
        super.onResume();
        UpdateExamples();
    }

    private void UpdateExamples() {

        examples_list = getResources().getStringArray(R.array.examples_list);

        share = getSharedPreferences("LearnAndroidStudio", MODE_PRIVATE);

        int sections = calculate_section_value();
        int sections_percentage = calculate_percentages_section(sections);
        int examples = calculate_example_value();
        int example_percentages = calculate_percentages(examples);

        show_the_texts(examples, example_percentages, (int) number_of_examples, sections, sections_percentage, (int) number_of_sections);
    }

    private int calculate_percentages_section(int sections) {
        // For example, 3 sections gives 3 / 5.0 * 100 = 60; the cast truncates any fraction.
        return (int) (sections / number_of_sections * 100);
    }

    private int calculate_section_value() {
        int sections = 0;
        // Checks the keys Section 0 through Section 5, because i runs up to and including
        // number_of_sections, and counts each key whose stored value is exactly 1.
        for (int i = 0; i <= number_of_sections; i++) {
            if (share.getInt("Section " + i, 0) == 1) {
                sections = sections + 1;
            }
        }
        return sections;
    }

    private int calculate_percentages(int example_value) {
        // For example, 7 examples gives 7 / 21.0 * 100 = 33.33, which is truncated to 33.
        return (int) (example_value / number_of_examples * 100);
    }

    private int calculate_example_value() {

        String[] parts;
        int examples = 0;

        for (int i = 0; i < examples_list.length; i++) {
            parts = examples_list[i].split(",", 0);
            String name = parts[0];
            // The key is the entry's label with underscores turned into spaces; entries of every
            // kind are checked, and only a stored 1 counts.
            name = name.replace("_", " ");
            if (share.getInt(name, 0) == 1) {
                examples = examples + 1;
            }
        }
        return examples;
    }

    private void show_the_texts(final int examples_value, final int examples_percentage, final int examples_max, final int section_value, final int sections_percentage, final int sections_max) {

        // The update is posted to run after the current lifecycle work, 100 ms later, or straight
        // away when both counts are 0.
        int delay = 100;
        if (section_value == 0 && examples_value == 0) {
            delay = 0;
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int stored_example_value = share.getInt("example_value", 0);
                int stored_section_value = share.getInt("section_value", 0);

                // Compares with the counts saved by the previous run, so the rings animate only
                // when progress changed, for example a stored 6 examples against a new 7.
                if (stored_example_value != examples_value || stored_section_value != section_value) {// changes
                    onExamplesSelectedAnswerer.onExamplesSelectedAnswerer(examples_value, examples_percentage, examples_max, section_value, sections_percentage, sections_max);
                } else if (firststart) {
                    firststart = false;
                    // If the callback throws, for example because no fragment has registered one,
                    // a welcome dialog is shown instead of the rings.
                    try {
                        onExamplesSelectedAnswerer.onExamplesSelectedAnswerer(examples_value, examples_percentage, examples_max, section_value, sections_percentage, sections_max);
                    } catch (Exception e) {
                        new AlertDialog.Builder(MainActivityTabbed.this)
                                .setTitle(R.string.welcome)
                                .setMessage(R.string.welcome_message)
                                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .show();
                    }
                }

                // The new counts are saved after either branch, so the next run compares against
                // them.
                SharedPreferences.Editor editor = share.edit();

                editor.putInt("example_value", examples_value);
                editor.commit();

                editor.putInt("section_value", section_value);
                editor.commit();
            }
        }, delay);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu options_menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu, options_menu);
        menu = options_menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        switch (id) {
            case R.id.rate:
                Intent intent_rating = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=iwi.learning.learnstudio"));
                startActivity(intent_rating);
                return true;
            case R.id.info:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.info_text);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                builder.show();
                return true;
            case R.id.evaluate:
                evaluate_dialog();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void evaluate_dialog() {
        // Yes opens evaluate_url in an app that can view it; No only closes the dialog.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(R.string.evaluate_text);
        alert.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(evaluate_url));
                startActivity(intent);
            }
        });
        alert.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        alert.show();
    }

    @Override
    public void OnExamplesSelected(String name) {
    }

    class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the sections tab, 1 is the progress tab, and every other position (in
            // practice 2) is the examples tab.
            switch (position) {
                case 0:
                    return new SectionActivity();
                case 1:
                    return new ImprovementActivity();
                default:
                    return new ExampleActivity();
            }
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
