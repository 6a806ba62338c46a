/*
 * Shows the examples list tab. Each entry of the examples_list string array is split into a label
 * and a row kind, paired with a drawable looked up from the label, and added to an
 * ExampleListAdapter. Tapping a row whose entry is of kind item first notifies the host through
 * OnExamplesSelectedListener, then starts ExampleTabbed with the label as the name extra. onAttach
 * must run first so that mListener is set, and onCreateView reads the array before showExamples
 * fills the adapter.
 */
package iwi.learning.learnstudio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExampleActivity extends Fragment {

    /**
     * Raw entries in label,kind form, read once in onCreateView and used by both the click check
     * and showExamples.
     */
    String[] examples_list;
    ExampleListAdapter adapter;
    ArrayList<ExampleList> fullarray;

    OnExamplesSelectedListener mListener;

    public interface OnExamplesSelectedListener {
        public void OnExamplesSelected(String name);
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement the listener; any other host fails here with a
            // message naming it.
            mListener = (OnExamplesSelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnExamplesSelectedListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_example, container, false);
        examples_list = getResources().getStringArray(R.array.examples_list);

        final ListView examples_listView = (ListView) rootView.findViewById(R.id.Example_List);
        fullarray = new ArrayList<ExampleList>();
        adapter = new ExampleListAdapter(getActivity(), fullarray);

        examples_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView name_TextView = (TextView) view.findViewById(R.id.example_text);
                // The label is read back from the row view rather than from the adapter item, so
                // it is the shown text, which is parts[0] of the entry.
                String name = name_TextView.getText().toString();

                List<String> list = Arrays.asList(examples_list);
                // Rebuilding label,item and matching it against the raw entries lets only item
                // rows open an example; a header row's entry ends in another kind, finds no match,
                // and the tap does nothing.
                boolean listContainsElement = list.contains(name + ",item");

                if (listContainsElement == true) {
                    mListener.OnExamplesSelected(name);

                    Intent intent = new Intent(getActivity(), ExampleTabbed.class);
                    intent.putExtra("name", name);
                    startActivity(intent);
                }
            }
        });

        examples_listView.setAdapter(adapter);
        showExamples();
        return rootView;
    }


    private void showExamples() {
        int resID;
        String name;
        String[] parts;

        for (int i = 0; i < examples_list.length; i++) {

            parts = examples_list[i].split(",", 0);

            name = parts[0];
            // Turns the label into a drawable name: spaces become underscores, two labels are
            // remapped, and the result is lowercased, so a label Text View maps to text_view.
            name = name.replace(" ", "_");

            if (name.equals("Switch")) {
                name = "aswitch";
            } else if (name.equals("Overview")) {
                name = "ic_launcher";
            }

            name = name.toLowerCase();

            // getIdentifier yields 0 when no drawable has that name, and the row is still added
            // with that id.
            resID = getResources().getIdentifier(name, "drawable", getActivity().getPackageName());
            // parts[1] is the row kind the adapter branches on and parts[0] is the shown label, so
            // every entry needs at least one comma.
            ExampleList new_list = new ExampleList(parts[1], parts[0], resID);

            adapter.add(new_list);
        }
    }
}
