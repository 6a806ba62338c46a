/*
 * Builds each examples list row from the shared example_list_header layout and styles it as a
 * header or an item according to its identifier field. Every call inflates a fresh view and
 * ignores convertView, so header styling never carries over to a recycled item row.
 */
package iwi.learning.learnstudio;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ExampleListAdapter extends ArrayAdapter<ExampleList> {

    public ExampleListAdapter(Context context, ArrayList<ExampleList> rows) {
        super(context, R.layout.example_list_header, rows);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ExampleList currentList = getItem(position);
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // Only the exact string header selects header styling; any other identifier, such as item,
        // takes the image branch.
        if(currentList.identifier.equals("header")){
            convertView = inflater.inflate(R.layout.example_list_header, parent, false);

            ImageView image = (ImageView) convertView.findViewById(R.id.example_image);
            TextView text = (TextView) convertView.findViewById(R.id.example_text);

            text.setText(currentList.name);
            text.setTypeface(null, Typeface.BOLD);
            // Header rows get the primary colour background, bold white text and no image.
            convertView.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
            text.setTextColor(getContext().getResources().getColor(R.color.white));

        }else{ // item
            convertView = inflater.inflate(R.layout.example_list_header, parent, false);

            ImageView image = (ImageView) convertView.findViewById(R.id.example_image);
            TextView text = (TextView) convertView.findViewById(R.id.example_text);

            image.setImageResource(currentList.resID);
            text.setText(currentList.name);
        }

        return convertView;
    }
}
