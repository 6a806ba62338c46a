/*
 * Builds the page for one example named by the fragment's "name" argument: a list of explanatory
 * rows read from resources, followed by a live widget demonstrating that example. onCreateView
 * fills the list through the adapter and then calls show_examples. show_examples records the
 * example as visited in shared preferences and adds the matching widget to example_layout. The
 * name is used in two forms: with spaces turned into underscores for resource lookups, and as
 * given for the preference key, the widget choice and the visible texts. Names missing from
 * show_examples' table still get their list rows but no widget.
 */
package iwi.learning.learnstudio;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Builds one example's page: a list of rows from resources, then a live example chosen by the
 * example's name.
 */
public class SingleExample extends Fragment implements View.OnClickListener
{
    /**
     * Resource names read from the example's _elements array, one per list row, in order.
     */
    String[] elements_list;
    /**
     * Adapter over fullarray; rows added through it are appended to that list.
     */
    SingleExampleListAdapter adapter;
    ArrayList<SingleExampleList> fullarray;
    /**
     * Root handed to the inflater when the custom toast view is built.
     */
    LinearLayout custom_toast_layout;
    /**
     * Container that the live widget is added to; it is hidden for the Java example.
     */
    RelativeLayout example_layout;

    @Nullable
    @Override

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_single_example, container, false);

        custom_toast_layout = (LinearLayout) view.findViewById(R.id.toast_layout_root);
        example_layout = (RelativeLayout) view.findViewById(R.id.example_layout);

        ListView example_listview = (ListView) view.findViewById(R.id.single_example_listview);
        fullarray = new ArrayList<SingleExampleList>();

        // The adapter is attached before any rows exist; each adapter.add below appends to
        // fullarray and the list view follows.
        adapter = new SingleExampleListAdapter(getActivity(),fullarray);
        example_listview.setAdapter(adapter);

        String example_name = getArguments().getString("name");
        // Underscored name for resource lookups; for example, "Simple Toast" becomes Simple_Toast,
        // and its rows then come from the Simple_Toast_elements array.
        String example_name_replaced = example_name.replace(" ","_");

        String elements_array_name = example_name_replaced + "_elements";
        int elements_array_id = getResources().getIdentifier(elements_array_name, "array",getActivity().getPackageName());
        // If no such array exists, the id is 0 and getStringArray throws, so every example opened
        // here needs an _elements array.
        elements_list= getResources().getStringArray(elements_array_id);

        // Rows keep the array's order, and the closing developer_resource row is added after the
        // loop.
        for(int i=0;i<elements_list.length;i++)
        {
            String element=elements_list[i];

            // Header markers become a row with col_2 "header". The example's own marker must use the
            // underscore form, for example Custom_Toast_header.
            if((element.equals("xml_header")) || (element.equals("java_header")) || (element.equals(example_name_replaced + "_header")))
            {
                SingleExampleList column = new SingleExampleList(element,"header");
                adapter.add(column);
            }
            else
            {
                // Any other element names a string resource that holds both columns of its row,
                // and that resource must exist.
                int id = getResources().getIdentifier(element, "string", getActivity().getPackageName());
                // With limit 0, trailing empty parts are dropped. "Name#Text" gives two columns
                // and any further #-separated parts are ignored. A value with no # followed by
                // text yields one part, so reading columns[1] throws.
                String[] columns = getResources().getString(id).split("#", 0);//Splits into strings separated by # symbol.

                String col_1, col_2;
                col_1 = columns[0];
                col_2 = columns[1];

                // The first column comes from the text before the first #, the second from the
                // text between the first and second #.
                SingleExampleList column = new SingleExampleList(col_1,col_2);
                adapter.add(column);
            }
        }

        // A final row always closes the list, with developer_resource in its first column and the
        // underscored name in its second.
        SingleExampleList column = new SingleExampleList("developer_resource",example_name_replaced);
        adapter.add(column);

        // The original name with spaces is passed on, because the widget table, the preference key
        // and the visible texts use that form.
        show_examples(example_name);

        return view;
    }

    @Override
    public void onClick(View view)
    {
    }

    /**
     * Marks the example as visited, then maps its name to a number and adds the matching live
     * widget to example_layout. Each widget gets a listener that reports the interaction, mostly
     * through a toast.
     */
    private void show_examples(final String example_name)
    {
        // Shared text for labels, hints, toasts and notification titles: the this_is_a string, a
        // space, then the name as given.
        final String content = getResources().getString(R.string.this_is_a) + " " + example_name ;
        // Each example name is a key in the LearnAndroidStudio preferences file, and a value of 1
        // means the example has been opened.
        SharedPreferences settings = getActivity().getSharedPreferences("LearnAndroidStudio", Context.MODE_PRIVATE);
        // The value is written only when it is not already 1, so repeat visits cause no write;
        // commit stores it synchronously before the widget is built.
        if(settings.getInt(example_name,0)!=1)
        {
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt(example_name, 1);
            editor.commit();
        }

        // -1 is kept for names not listed below, and no case of the second switch matches it, so
        // no widget is added for them.
        int example_id=-1;
        // Matching is exact and case-sensitive against the spaced name; for example, "New
        // Activity" maps to 11 but "new activity" maps to nothing.
        switch (example_name)
        {
            case "Overview":
                example_id=0;
                break;
            case "Java":
                example_id=1;
                break;
            case "xml":
                example_id=2;
                break;
            case "Manifest":
                example_id=3;
                break;
            case "TextView":
                example_id=4;
                break;
            case "EditText":
                example_id=5;
                break;
            case "Button":
                example_id=6;
                break;
            case "CheckBox":
                example_id=7;
                break;
            case "RatingBar":
                example_id=8;
                break;
            case "SeekBar":
                example_id=9;
                break;
            case "Switch":
                example_id=10;
                break;
            case "New Activity":
                example_id=11;
                break;
            case "Browser Intent":
                example_id=12;
                break;
            case "Settings Intent":
                example_id=13;
                break;
            case "Simple Toast":
                example_id=14;
                break;
            case "Toast Positioning":
                example_id=15;
                break;
            case "Custom Toast":
                example_id=16;
                break;
            case "Simple Notification":
                example_id=17;
                break;
            case "InboxStyle Notification":
                example_id=18;
                break;
            case "BigTextStyle Notification":
                example_id=19;
                break;
            case "BigPictureStyle Notification":
                example_id=20;
                break;
        }

        // Two steps keep the name table apart from the widget code; each number from 0 to 20 has
        // its own case below.
        switch (example_id) {

            // Overview, xml and Manifest add nothing, so example_layout stays empty but visible.
            case 0:
                //Overview
                break;

            // Java hides the whole example area, leaving only the list.
            case 1:
                //java
                example_layout.setVisibility(View.GONE);
                break;

            case 2:
                //xml
                break;

            case 3:
                //manifest
                break;

            // Each widget is created in code with the activity as context and added straight into
            // example_layout, with no layout params unless set.
            case 4:
                final TextView t = new TextView(getActivity());
                t.setText(content);
                example_layout.addView(t);

                // Tapping the text shows content as a short toast.
                t.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view){
                        Toast.makeText(getActivity(),content,Toast.LENGTH_SHORT).show();
                    }
                });
                break;

            case 5:
                // The hint shows content until text is typed, and TYPE_CLASS_TEXT asks for plain
                // text input.
                EditText e=new EditText(getActivity());
                e.setHint(content);
                example_layout.addView(e);
                e.setInputType(InputType.TYPE_CLASS_TEXT);

                e.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getActivity(),content,Toast.LENGTH_SHORT).show();
                    }
                });

                break;

            // A button labelled with content that echoes the same text in a toast when tapped.
            case 6:
                final Button B = new Button(getActivity());
                B.setText(content);
                example_layout.addView(B);

                B.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getActivity(),content,Toast.LENGTH_SHORT).show();
                    }
                });
                break;

            case 7:

                // The click listener reports taps only; the checked state itself is not shown.
                final CheckBox c=new CheckBox(getActivity());
                c.setText(content);
                example_layout.addView(c);

                c.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getActivity(),content,Toast.LENGTH_SHORT).show();
                    }
                });
                break;

            case 8:
                RatingBar r=new RatingBar(getActivity());
                example_layout.addView(r);
                // v is the new rating as a float, so the toast reads like "3.0" or "3.5". fromUser
                // is not checked, so changes not made by touch also raise a toast.
                r.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float v, boolean fromUser) {
                        Toast.makeText(getActivity(),v+"",Toast.LENGTH_SHORT).show();
                    }
                });
                break;

            case 9:
                SeekBar s=new SeekBar(getActivity());
                // MATCH_PARENT width makes the bar span the whole container.
                s.setLayoutParams( new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                example_layout.addView(s);
                s.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    // Progress is shown only when the finger lifts, for example "42" out of the
                    // default maximum of 100, so dragging does not raise a toast for each step.
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        Toast.makeText(getActivity(),seekBar.getProgress()+"",Toast.LENGTH_SHORT).show();
                    }
                });
                break;

            case 10:
                Switch sw = new Switch(getActivity());
                sw.setText(content);
                example_layout.addView(sw);
                // b is the new checked state, shown as "true" or "false".
                sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        Toast.makeText(getActivity(),b+"",Toast.LENGTH_SHORT).show();
                    }
                });
                break;

            // The button label comes from the open_new_activity string instead of content.
            case 11:
                final Button btn = new Button(getActivity());
                btn.setText(getResources().getString(R.string.open_new_activity));
                example_layout.addView(btn);

                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the example activity and passes a fixed string under the key
                        // "extra".
                        Intent intent = new Intent(getActivity(),example.class);
                        intent.putExtra("extra","extracontent");
                        startActivity(intent);
                    }
                });
                break;

            // A button labelled with content that hands a web address to the system.
            case 12:
                final Button btn_browse = new Button(getActivity());
                btn_browse.setText(content);
                example_layout.addView(btn_browse);

                btn_browse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ACTION_VIEW with a web address lets the system pick an app to open it;
                        // if no app can handle it, startActivity throws.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=iwi.learning.learnstudio&hl=en"));
                        startActivity(intent);
                    }
                });
                break;

            case 13:
                final Button settings_btn = new Button(getActivity());
                settings_btn.setText(content);
                example_layout.addView(settings_btn);

                settings_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ACTION_SETTINGS opens the system settings screen.
                        Intent intent =new Intent(Settings.ACTION_SETTINGS);
                        startActivity(intent);
                    }
                });
                break;

            // Same as the Button example, but here showing the toast is the point of the
            // demonstration.
            case 14:
                final Button toast = new Button(getActivity());
                toast.setText(content);
                example_layout.addView(toast);

                toast.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getActivity(),content,Toast.LENGTH_SHORT).show();
                    }
                });
                break;

            case 15:
                final Button position_toast = new Button(getActivity());
                // This example and the ones after it label their button with the bare name instead
                // of content.
                position_toast.setText(example_name);
                example_layout.addView(position_toast);

                position_toast.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // One click queues six toasts, each placed by a different gravity with
                        // zero offsets. The system shows them one after another, and the last
                        // keeps the default position.
                        Toast toast = Toast.makeText(getActivity(), "TOP", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.TOP, 0, 0);
                        toast.show();
                        toast = Toast.makeText(getActivity(), "LEFT", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.LEFT, 0, 0);
                        toast.show();
                        toast = Toast.makeText(getActivity(), "RIGHT", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.RIGHT, 0, 0);
                        toast.show();
                        toast = Toast.makeText(getActivity(), "BOTTOM", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.show();
                        toast = Toast.makeText(getActivity(), "CENTER", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        toast = Toast.makeText(getActivity(), "NORMAL", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                });
                break;

            case 16:
                final Button customtoastbtn = new Button(getActivity());
                customtoastbtn.setText(example_name);
                example_layout.addView(customtoastbtn);

                customtoastbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // inflate with a non-null root attaches the new views to
                        // custom_toast_layout and returns that root, so the lookups below search
                        // within it.
                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.activity_example_custom_toast,custom_toast_layout);

                        ImageView image = (ImageView) layout.findViewById(R.id.image);
                        image.setImageResource(R.drawable.ic_launcher);

                        TextView text = (TextView) layout.findViewById(R.id.text);
                        text.setText(content);

                        // A Toast built with new has no view of its own, so setView must come
                        // before show; that is why makeText is not used here.
                        Toast toast = new Toast(getActivity());
                        toast.setDuration(Toast.LENGTH_LONG);
                        toast.setView(layout);
                        toast.show();
                    }
                });
                break;

            // Four notification examples follow, each sharing the same tap target, auto-cancel and
            // notification id.
            case 17:
                final Button simple_notification_button = new Button(getActivity());
                simple_notification_button.setText(example_name);
                example_layout.addView(simple_notification_button);

                simple_notification_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Builds a basic notification whose title and text are both content.
                        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getActivity()).setSmallIcon(R.drawable.ic_launcher).setContentTitle(content).setContentText(content);
                        Intent intent = new Intent(getContext(),SplashActivity.class);
                        // Request code 0 and flags 0; tapping the notification opens
                        // SplashActivity.
                        PendingIntent contentIntent = PendingIntent.getActivity(getContext(),0,intent,0);
                        mBuilder.setContentIntent(contentIntent);
                        // Auto-cancel removes the notification once it is tapped.
                        mBuilder.setAutoCancel(true);

                        NotificationManager mNotificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                        // All four notification examples post under id 0, so each one replaces
                        // whichever of them is still showing.
                        mNotificationManager.notify(0, mBuilder.build());
                    }
                });
                break;

            case 18:
                final Button inbox_notification_button = new Button(getActivity());
                inbox_notification_button.setText(example_name);
                example_layout.addView(inbox_notification_button);

                inbox_notification_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
                        inboxStyle.setBigContentTitle(content);
                        inboxStyle.addLine("1");
                        inboxStyle.addLine("2");
                        inboxStyle.addLine("3");
                        inboxStyle.addLine("4");
                        inboxStyle.addLine("5");
                        inboxStyle.setSummaryText(example_name);

                        // Collapsed, it shows content as both title and text; the style only
                        // changes the expanded form.
                        NotificationCompat.Builder mBuilder =new NotificationCompat.Builder(getActivity()).setContentTitle(content).setContentText(content).setSmallIcon(R.drawable.ic_launcher).setStyle(inboxStyle);
                        Intent intent = new Intent(getContext(),SplashActivity.class);
                        PendingIntent resultPendingIntent = PendingIntent.getActivity(getContext(),0,intent,0);
                        mBuilder.setContentIntent(resultPendingIntent);
                        mBuilder.setAutoCancel(true);

                        NotificationManager mNotificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                        mNotificationManager.notify(0, mBuilder.build());
                    }
                });
                break;

            case 19:
                final Button bigtextstyle_notification_button = new Button(getActivity());
                bigtextstyle_notification_button.setText(example_name);
                example_layout.addView(bigtextstyle_notification_button);

                bigtextstyle_notification_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                        bigTextStyle.setBigContentTitle(content);
                        // The bigtext string is shown when expanded, in place of the one-line
                        // content text.
                        bigTextStyle.bigText(getResources().getString(R.string.bigtext));
                        bigTextStyle.setSummaryText(example_name);

                        NotificationCompat.Builder mBuilder =new NotificationCompat.Builder(getActivity()).setContentTitle(content).setContentText(content).setSmallIcon(R.drawable.ic_launcher).setStyle(bigTextStyle);
                        Intent intent = new Intent(getContext(),SplashActivity.class);
                        PendingIntent resultPendingIntent = PendingIntent.getActivity(getContext(),0,intent,0);
                        mBuilder.setContentIntent(resultPendingIntent);
                        mBuilder.setAutoCancel(true);

                        NotificationManager mNotificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                        mNotificationManager.notify(0, mBuilder.build());
                    }
                });
                break;

            case 20:
                // Like the previous two, but the expanded form shows a picture.
                final Button bigpicturestyle_notification_button = new Button(getActivity());
                bigpicturestyle_notification_button.setText(example_name);
                example_layout.addView(bigpicturestyle_notification_button);

                bigpicturestyle_notification_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                        bigPictureStyle.setBigContentTitle(content);
                        // The launcher drawable is decoded into a bitmap for the expanded picture.
                        bigPictureStyle.bigPicture(BitmapFactory.decodeResource(getResources(),R.drawable.ic_launcher));
                        bigPictureStyle.setSummaryText(example_name);

                        NotificationCompat.Builder mBuilder =new NotificationCompat.Builder(getActivity()).setContentTitle(content).setContentText(content).setSmallIcon(R.drawable.ic_launcher).setStyle(bigPictureStyle);
                        Intent intent = new Intent(getContext(),SplashActivity.class);
                        PendingIntent resultPendingIntent = PendingIntent.getActivity(getContext(),0,intent,0);
                        mBuilder.setContentIntent(resultPendingIntent);
                        mBuilder.setAutoCancel(true);

                        NotificationManager mNotificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                        mNotificationManager.notify(0, mBuilder.build());
                    }
                });
                break;

        }
    }
}
