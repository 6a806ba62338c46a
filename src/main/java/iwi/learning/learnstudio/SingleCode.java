/*
 * Shows an example's XML and Java snippets in two code views, reading them from string resources
 * whose names are built from the fragment's "name" argument. onCreateView derives the two resource
 * names and reads them, leaving null for any that is missing. It then hands both to fill_layout,
 * which fills or hides each header.
 */
package iwi.learning.learnstudio;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.github.kbiakov.codeview.CodeView;
import io.github.kbiakov.codeview.classifier.CodeProcessor;

/**
 * Shows the XML and Java snippets for one example, looked up by name among the string resources.
 */
public class SingleCode extends Fragment
{
    TextView java_code_header_Tv,xml_code_header_Tv;
    CodeView java_code_view,xml_code_view;

    @SuppressLint("ResourceType")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_single_code, container, false);
        xml_code_header_Tv = (TextView) view.findViewById(R.id.xml_code_header);
        java_code_header_Tv = (TextView) view.findViewById(R.id.java_code_header);
        xml_code_view = (CodeView) view.findViewById(R.id.xml_code_view);
        java_code_view = (CodeView) view.findViewById(R.id.java_code_view);

        String example_name = getArguments().getString("name");
        String xml_code_suffix = "_xml_code";
        String java_code_suffix = "_java_code";
        // Spaces become underscores to form a resource name; for example, "Custom Toast" gives
        // Custom_Toast_xml_code and Custom_Toast_java_code.
        example_name = example_name.replace(" ","_");

        String xml_code_name = example_name + xml_code_suffix;
        String java_code_name = example_name + java_code_suffix;

        // getIdentifier returns 0 when no string has that name.
        int xml_resource_id = getResources().getIdentifier(xml_code_name, "string", getActivity().getPackageName());
        int java_resource_id = getResources().getIdentifier(java_code_name, "string", getActivity().getPackageName());

        String xml_code = null , java_code = null;

        try
        {
            // Looking up id 0 throws, so the empty catch leaves the snippet null, which marks it
            // as missing.
            xml_code = getString(xml_resource_id);
        }
        catch (Exception e){}

        try
        {
            java_code = getString(java_resource_id);
        }
        catch (Exception e){}

        fill_layout(getString(R.string._xml),xml_code,getString(R.string._java),java_code);

        return view;
    }

    public void fill_layout(String Xml_code_header,String xml_code,String Java_code_header,String java_code)
    {

        // The no-code message is shown, in the XML header slot, only when both snippets are
        // missing.
        if(xml_code==null && java_code==null)
        {
            xml_code_header_Tv.setText(R.string.no_code_to_display);
        }
        else
        {
            // Each snippet is set in its own try block, so an exception from one hides only that
            // snippet's header and the other is still attempted.
            try
            {
                CodeProcessor.init(getActivity());
                java_code_view.setCode(java_code,"java");
                java_code_header_Tv.setText(Java_code_header);
            } catch (Exception e){
                java_code_header_Tv.setVisibility(View.GONE);
            }

            try
            {
                CodeProcessor.init(getActivity());
                xml_code_view.setCode(xml_code,"xml");
                xml_code_header_Tv.setText(Xml_code_header);
            } catch (Exception e){
                xml_code_header_Tv.setVisibility(View.GONE);
            }
        }

    }
}
