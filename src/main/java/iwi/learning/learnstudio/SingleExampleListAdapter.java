/*
 * Builds one list row per SingleExampleList item and picks one of three layouts from the item's
 * two strings. When col_1 is "developer_resource", the row is a button that opens a web address.
 * When col_2 is "header", the row is a large header whose text comes from the string resource
 * named by col_1. Any other item is a plain two-column code row. Rows are never reused: every call
 * inflates a fresh layout and discards convertView.
 */
package iwi.learning.learnstudio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class SingleExampleListAdapter extends ArrayAdapter<SingleExampleList> {

    public SingleExampleListAdapter(Context context, ArrayList<SingleExampleList> rows) {
        super(context, R.layout.single_example_list_item, rows);
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        SingleExampleList row = getItem(position);

        // A new view is inflated for every row
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Java or XML code
        if (row.col_1.equals("developer_resource")) {
            // This branch wins over the header test below, so a row with col_1
            // "developer_resource" is never treated as a header, whatever col_2 holds.
            convertView = inflater.inflate(R.layout.single_example_developer_resource, parent, false);
            // Button and url address
            final String buttonName = row.col_2 + "_button";
            // For example, col_2 "intents" resolves the string resource named "intents_button".
            // Only its id is looked up here; the string itself is read when the button is clicked.
            final int resID_button = getContext().getResources().getIdentifier(buttonName, "string", getContext().getPackageName());
            Button button = (Button) convertView.findViewById(R.id.developer_resource_button);
            button.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // Open url address with button
                    Intent url = new Intent(Intent.ACTION_VIEW, Uri.parse(getContext().getString(resID_button)));
                    // ACTION_VIEW with a parsed URI lets the system pick an app that can show the
                    // address, such as a browser.
                    getContext().startActivity(url);
                }
            });
        }
        // header row
        else if (row.col_2.equals("header")) {
            convertView = inflater.inflate(R.layout.single_example_list_item, parent, false);
            TextView col_1 = (TextView) convertView.findViewById(R.id.col_1);
            // The first column is hidden so that only the header text in col_2 is visible.
            col_1.setVisibility(View.GONE);
            // In header rows col_1 holds a resource name rather than display text, for example
            // "java_header", and it is resolved to the localized string.
            int resID_row = getContext().getResources().getIdentifier(row.col_1, "string", getContext().getPackageName());
            String text = getContext().getResources().getString(resID_row);
            TextView col_2 = (TextView) convertView.findViewById(R.id.col_2);
            // The size is given in scaled pixels, because TextView.setTextSize with one argument
            // uses sp.
            col_2.setTextSize(24);
            // Only the two language headers are bold; other headers just get the larger size.
            if (row.col_1.equals("xml_header") || row.col_1.equals("java_header")) {
                // make headers "Java" and "XML" bold
                col_2.setTypeface(col_2.getTypeface(), Typeface.BOLD);
            }
            col_2.setText(text);
        } else {
            // code example rows
            convertView = inflater.inflate(R.layout.single_example_list_item, parent, false);
            TextView col_1 = (TextView) convertView.findViewById(R.id.col_1);
            // Code rows show both strings as stored, with no resource lookup.
            col_1.setText(row.col_1);
            TextView col_2 = (TextView) convertView.findViewById(R.id.col_2);
            col_2.setText(row.col_2);
        }

        // Return the completed view
        return convertView;
    }
}
