/*
 * Fills the sections tab list from the sections_list string array, splitting each comma-separated
 * entry into a SectionList for SectionListAdapter. show_sections runs only after onCreateView has
 * read the array and built the adapter it adds to.
 */
package iwi.learning.learnstudio;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

public class SectionActivity extends Fragment implements View.OnClickListener {

    SectionListAdapter adapter;
    String[] section_list;
    ArrayList<SectionList> fullarray;

    @SuppressLint("ResourceType")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_section, container, false);
        section_list = getResources().getStringArray(R.array.sections_list);
        final ListView section_listView = (ListView) rootView.findViewById(R.id.Section_List);
        fullarray = new ArrayList<SectionList>();
        adapter = new SectionListAdapter(getActivity(), fullarray);

        section_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        section_listView.setAdapter(adapter);
        show_sections();
        return rootView;
    }

    public void show_sections() {

        String[] parts;

        for (int i = 0; i < section_list.length; i++) {

            // An entry with five or more fields gives a header and four button strings. With fewer
            // fields, the parts[2] to parts[4] lookup throws and the catch keeps only the first
            // two, with nulls for the rest. Entries still need at least two fields, or the catch
            // itself throws.
            parts = section_list[i].split(",", 0);
            try {
                SectionList new_list = new SectionList(parts[0], parts[1], parts[2], parts[3], parts[4]);
                adapter.add(new_list);
            } catch (Exception e) {
                SectionList new_list = new SectionList(parts[0], parts[1], null, null, null);
                adapter.add(new_list);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(getActivity(), "to", Toast.LENGTH_SHORT).show();
    }
}
