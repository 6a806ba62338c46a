/*
 * Shows one chosen example in two swipeable tabs: the example itself and its code. The name extra
 * from the starting intent is kept in a field that is read for the first tab's title and for the
 * arguments of both tab fragments, so it is set before the pager adapter is attached. The adapter
 * returns empty page titles, and onCreate overwrites them with real tab texts once the tabs exist.
 */
package iwi.learning.learnstudio;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

public class ExampleTabbed extends AppCompatActivity {

    private ExamplesPagerAdapter mExamplesPagerAdapter;
    private ViewPager mViewPager;
    String name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tabbed);

        Intent intent_content = getIntent();
        name = intent_content.getStringExtra("name");

        mExamplesPagerAdapter = new ExamplesPagerAdapter(getSupportFragmentManager());

        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mExamplesPagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Tabs exist only after setupWithViewPager runs, so getTabAt must come after it or it
        // would return null.
        tabLayout.setupWithViewPager(mViewPager);

        tabLayout.getTabAt(0).setText(name);
        tabLayout.getTabAt(1).setText(R.string.code);
        mViewPager.setCurrentItem(0);
    }

    class ExamplesPagerAdapter extends FragmentPagerAdapter {

        public ExamplesPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    Bundle name_single = new Bundle();
                    name_single.putString("name", name);

                    SingleExample example = new SingleExample();
                    example.setArguments(name_single);

                    return example;
                case 1:
                    Bundle code_single = new Bundle();
                    code_single.putString("name", name);

                    SingleCode code = new SingleCode();
                    code.setArguments(code_single);

                    return code;
                // Not reached while getCount returns 2, because the pager only asks for positions
                // below that count.
                default:
                    return new SingleExample();
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0: return "";
                case 1: return "";
            }
            return null;
        }
    }

}
