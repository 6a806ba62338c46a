/*
 * Backs a list of sections, building each row from one SectionList item: a header, a fixed first
 * button, and up to four more buttons labelled from the item's fields. Each button starts an
 * activity and passes a text from the item as an extra. The first button and buttons three to five
 * open TaskLayoutActivity with a "section" value, and the second opens PDFviewerActivity with a
 * "pdf" value. Whether the item's button3 is null decides between the five-button row and a
 * two-button row with the last three hidden.
 */
package iwi.learning.learnstudio;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class SectionListAdapter extends ArrayAdapter<SectionList>
{
    /**
     * Every row uses the activity_section_item layout, and the rows list becomes the adapter's
     * backing data.
     */
    public SectionListAdapter(Context context, ArrayList<SectionList> rows) {
        super(context, R.layout.activity_section_item, rows);
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The item is final so the click listeners below can read its fields when a button is
        // tapped. A null button3 is the only test for the shorter row; button4 and button5 are not
        // checked on their own.
        final SectionList list = getItem(position);
        if(list.button3!=null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // A fresh row is inflated on every call instead of reusing convertView, so buttons set
            // to GONE in the other branch can never carry over into this one.
            convertView = inflater.inflate(R.layout.activity_section_item, parent, false);

            TextView section_header = (TextView) convertView.findViewById(R.id.section_header);
            section_header.setText(list.header);

            Button button1 = (Button) convertView.findViewById(R.id.button1);
            button1.setText(R.string.task);
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent task_activity_intent = new Intent(getContext(), TaskLayoutActivity.class);
                    // The first button sends the section header itself as the section name, while
                    // buttons three to five send their own labels.
                    task_activity_intent.putExtra("section", list.header);
                    getContext().startActivity(task_activity_intent);
                }
            });

            Button button2 = (Button) convertView.findViewById(R.id.button2);
            button2.setText(list.button2);
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent pdf_activity_intent = new Intent(getContext(), PDFviewerActivity.class);
                    // The PDF viewer receives the header text as its "pdf" extra, not the button
                    // label; button2's label only changes what is shown.
                    pdf_activity_intent.putExtra("pdf", list.header);
                    getContext().startActivity(pdf_activity_intent);
                }
            });

            Button button3 = (Button) convertView.findViewById(R.id.button3);
            button3.setText(list.button3);
            button3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent task_activity_intent = new Intent(getContext(), TaskLayoutActivity.class);
                    task_activity_intent.putExtra("section", list.button3);
                    getContext().startActivity(task_activity_intent);
                }
            });

            Button button4 = (Button) convertView.findViewById(R.id.button4);
            button4.setText(list.button4);
            button4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent task_activity_intent = new Intent(getContext(), TaskLayoutActivity.class);
                    task_activity_intent.putExtra("section", list.button4);
                    getContext().startActivity(task_activity_intent);
                }
            });

            Button button5 = (Button) convertView.findViewById(R.id.button5);
            button5.setText(list.button5);
            button5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent task_activity_intent = new Intent(getContext(), TaskLayoutActivity.class);
                    task_activity_intent.putExtra("section", list.button5);
                    getContext().startActivity(task_activity_intent);
                }
            });

            return convertView;
        }
        else
        {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Same layout as the full row. The first two buttons behave exactly as above; only the
            // last three differ.
            convertView = inflater.inflate(R.layout.activity_section_item, parent, false);

            TextView section_header = (TextView) convertView.findViewById(R.id.section_header);
            section_header.setText(list.header);

            Button button1 = (Button) convertView.findViewById(R.id.button1);
            button1.setText(R.string.task);
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent task_activity_intent = new Intent(getContext(), TaskLayoutActivity.class);
                    task_activity_intent.putExtra("section", list.header);
                    getContext().startActivity(task_activity_intent);
                }
            });

            Button button2 = (Button) convertView.findViewById(R.id.button2);
            button2.setText(list.button2);
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent pdf_activity_intent = new Intent(getContext(), PDFviewerActivity.class);
                    pdf_activity_intent.putExtra("pdf", list.header);
                    getContext().startActivity(pdf_activity_intent);
                }
            });

            Button button3 = (Button) convertView.findViewById(R.id.button3);
            // GONE rather than INVISIBLE, so the hidden buttons take no space in the row.
            button3.setVisibility(View.GONE);

            Button button4 = (Button) convertView.findViewById(R.id.button4);
            button4.setVisibility(View.GONE);

            Button button5 = (Button) convertView.findViewById(R.id.button5);
            button5.setVisibility(View.GONE);

            return convertView;
        }
    }

}
