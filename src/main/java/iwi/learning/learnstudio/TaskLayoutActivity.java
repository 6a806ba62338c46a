/*
 * Shows one exercise screen, chosen by the "section" string extra of the starting Intent. The
 * section name is lowercased and its spaces become underscores, and that prefix forms the resource
 * names for a description string, an example drawable and a hint string. The hint button opens a
 * dialog with the hint. The done button asks for confirmation and then stores completion as the
 * int 1 under the section name in the "LearnAndroidStudio" shared preferences.
 */
package iwi.learning.learnstudio;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class TaskLayoutActivity extends AppCompatActivity {

    TextView task_header;
    TextView task_description;
    ImageView task_example;
    Button task_hint;
    Button task_done;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_layout);

        // select right task
        Intent intent = getIntent();
        // The Intent must carry extras with a "section" string, since both are dereferenced
        // without checks.
        Bundle extras = intent.getExtras();
        // get the selected section_number
        final String section_task = extras.getString("section");

        task_header = (TextView) findViewById(R.id.task_header);
        task_header.setText(section_task);
        // convert section_task to lower case and replace " " by "_"
        final String section_prefix = section_task.toLowerCase().replace(" ", "_");

        String description_id = section_prefix + "_description";
        task_description = (TextView) findViewById(R.id.task_description);
        // If no "task_1.2_description" string exists, getIdentifier returns 0 and getString
        // throws. The catch then leaves the layout's own description text in place.
        try {
            int resID_description = getResources().getIdentifier(description_id, "string", getPackageName());
            task_description.setText(getResources().getString(resID_description));
        } catch (Exception e) {
            // do it without
        }

        task_example = (ImageView) findViewById(R.id.task_example);
        try {
            // Only the drawable name also replaces dots, so "task_1.2" becomes "task_1_2". The
            // string names above and below keep their dots.
            String task_drawable = section_prefix.replace(".", "_");
            int resID_image = getResources().getIdentifier(task_drawable, "drawable", getPackageName());
            task_example.setImageResource(resID_image);
        } catch (Exception e) { // if something goes wrong, just do it without the image
            // do it without
        }

        String hint = section_prefix + "_hint";
        // The id is resolved once here, but the hint text is read only when the button is pressed.
        int resID_hint = getResources().getIdentifier(hint, "string", getPackageName());
        task_hint = (Button) findViewById(R.id.task_hint);
        task_hint.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                AlertDialog.Builder hintbox = new AlertDialog.Builder(TaskLayoutActivity.this);

                String hint_text = getResources().getString(resID_hint);

                hintbox.setTitle("Hint: " + section_task)
                        .setMessage(hint_text)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                             // The empty listener still gives the dialog an OK button, and
                             // pressing it just closes the dialog.
                             @Override
                            public void onClick(DialogInterface hintbox, int i) {}
                        })
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .show();
            }
        });

        task_done = (Button) findViewById(R.id.task_done);
        task_done.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                new AlertDialog.Builder(TaskLayoutActivity.this)
                        .setTitle(R.string.done_question)
                        .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // write done into shared preference
                                SharedPreferences preferences = getSharedPreferences("LearnAndroidStudio", Context.MODE_PRIVATE);
                                // Completion is written only if the section is not already marked
                                // 1, so confirming again writes nothing and shows no toast.
                                if(preferences.getInt(section_task, 0) != 1){
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.putInt(section_task, 1);
                                    // commit writes synchronously on the UI thread before the
                                    // toast is shown.
                                    editor.commit();
                                    // confirm choice by toast
                                    Toast.makeText(TaskLayoutActivity.this, getResources().getString(R.string.Congratulations), Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // do nothing
                            }})
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .show();
            }
        });

    }
}
