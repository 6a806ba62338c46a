/*
 * Draws the progress tab: two pairs of rings, percentage texts, descriptions and award icons for
 * completed sections and examples. During onCreateView the fragment registers an
 * OnExamplesSelectedAnswerer with MainActivityTabbed, and the activity later calls it with counts,
 * percentages and maxima. The callback reveals the hidden views, writes the texts, animates a full
 * grey ring under each partial blue ring, and picks the award icons. Award taps read the shown
 * percentage text back into a toast, so their message depends on the callback having run.
 */
package iwi.learning.learnstudio;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

public class ImprovementActivity extends Fragment {

    View rootView;
    TextView progressBar_Example_Text, progressBar_Section_Text, progressBar_Section_Description, progressBar_Example_Description;
    /**
     * The Big bars serve as full background rings and the plain bars show the percentage; all four
     * keep their layout visibility until the callback makes them visible.
     */
    ProgressBar progressBar_Section, progressBar_Example, progressBar_Section_Big, progressBar_Example_Big;
    ImageView section_award, example_award;

    /**
     * Called by the host activity; the parameters come as done count, percentage and maximum,
     * first for examples and then for sections.
     */
    public interface OnExamplesSelectedAnswerer {
        public void onExamplesSelectedAnswerer(int examples, int examples_percentage, int exampleMax, int sections, int sections_percentage, int sectionMax);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_improvement, container, false);

        progressBar_Section_Text = (TextView) rootView.findViewById(R.id.progressBar_Section_Text);
        progressBar_Example_Text = (TextView) rootView.findViewById(R.id.progressBar_Example_Text);
        progressBar_Section_Description = (TextView) rootView.findViewById(R.id.progressBar_Section_Description);
        progressBar_Example_Description = (TextView) rootView.findViewById(R.id.progressBar_Example_Description);
        progressBar_Section_Big = (ProgressBar) rootView.findViewById(R.id.progressBar_Section_Big);
        progressBar_Example_Big = (ProgressBar) rootView.findViewById(R.id.progressBar_Example_Big);
        progressBar_Section = (ProgressBar) rootView.findViewById(R.id.progressBar_Section);
        progressBar_Example = (ProgressBar) rootView.findViewById(R.id.progressBar_Example);

        example_award = (ImageView) rootView.findViewById(R.id.examples_award);
        example_award.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The percentage text, for example 60 %, produces the toast Congratulations 60 %
                // of the Examples, followed by a second line.
                String name_string = progressBar_Example_Text.getText().toString();
                String show_dialog = "Congratulations" + " " + name_string + " " + "of the Examples" + "\n" + "Keep on with your progress";
                Toast.makeText(getActivity(), show_dialog, Toast.LENGTH_SHORT).show();
            }
        });

        section_award = (ImageView) rootView.findViewById(R.id.sections_award);
        section_award.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name_string = progressBar_Section_Text.getText().toString();
                String show_dialog = "Congratulations" + " " + name_string + " " + "of the Sections" + "\n" + "Keep on with your progress";
                Toast.makeText(getActivity(), show_dialog, Toast.LENGTH_SHORT).show();
            }
        });

        getActivity().getSharedPreferences("LearnAndroidStudio", Context.MODE_PRIVATE).getInt("Section 1", 0);

        ((MainActivityTabbed) getActivity()).onExamplesSelectedAnswerer(new OnExamplesSelectedAnswerer() {
            // The host must be MainActivityTabbed; each registration replaces the earlier
            // callback, so only the newest view receives progress.
            @Override
            public void onExamplesSelectedAnswerer(int examples, int examples_percentage, int exampleMax, int sections, int sections_percentage, int sectionMax) {
                progressBar_Section_Big.setVisibility(View.VISIBLE);
                progressBar_Example_Big.setVisibility(View.VISIBLE);
                progressBar_Example.setVisibility(View.VISIBLE);
                progressBar_Section.setVisibility(View.VISIBLE);
                progressBar_Section_Text.setText(sections_percentage + " %");
                progressBar_Section_Text.setVisibility(View.VISIBLE);
                progressBar_Example_Text.setText(examples_percentage + " %");
                progressBar_Example_Text.setVisibility(View.VISIBLE);
                // Each description joins a string resource with a done/max line, for example 3/5
                // for sections.
                progressBar_Section_Description.setText(getResources().getString(R.string.progressBar_Section_Description) + "\n" + sections + "/" + sectionMax);
                progressBar_Section_Description.setVisibility(View.VISIBLE);
                progressBar_Example_Description.setText(getResources().getString(R.string.progressBar_Example_Description) + "\n" + examples + "/" + exampleMax);
                progressBar_Example_Description.setVisibility(View.VISIBLE);
                // Grey rings fill from 0 to 100 in half a second while blue rings rise to their
                // percentage over five seconds, so the grey background is complete long before the
                // blue arc settles.
                show_grey_circle(progressBar_Section_Big);
                show_grey_circle(progressBar_Example_Big);
                draw_blue_circle(sections_percentage, progressBar_Section);
                draw_blue_circle(examples_percentage, progressBar_Example);
                draw_awards(sections_percentage, examples_percentage);
            }
        });
        return rootView;
    }

    /**
     * Chooses award icons by percentage: exactly 100 gives green, 50 to 99 gives grey, and below
     * 50 leaves the icon unchanged. For example, sections 60 and examples 33 show only a grey
     * section award.
     */
    private void draw_awards(int sections_percentage, int examples_percentage) {
        if (sections_percentage == 100) {
            section_award.setVisibility(View.VISIBLE);
            section_award.setImageResource(R.drawable.award_green);
        } else if (sections_percentage >= 50) {
            section_award.setVisibility(View.VISIBLE);
            section_award.setImageResource(R.drawable.award_grey);
        }

        if (examples_percentage == 100) {
            example_award.setVisibility(View.VISIBLE);
            example_award.setImageResource(R.drawable.award_green);
        } else if (examples_percentage >= 50) {
            example_award.setVisibility(View.VISIBLE);
            example_award.setImageResource(R.drawable.award_grey);
        }
    }


    private void draw_blue_circle(int percentage, ProgressBar progressBar) {
        // Animates progress from 0 up to the given percentage, slowing toward the end; every
        // callback restarts it from 0.
        ObjectAnimator anim = ObjectAnimator.ofInt(progressBar, "progress", 0, percentage);
        anim.setDuration(5000);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.start();
    }

    private void show_grey_circle(ProgressBar progressBar) {
        ObjectAnimator anim = ObjectAnimator.ofInt(progressBar, "progress", 0, 100);
        anim.setDuration(500);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.start();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
