/*
 * Shows DTH offers and plans for one subscriber, using a JSON string passed in the launching
 * intent's "response" extra. onCreate reads the first element of the jresponse array to fill the
 * operator and number header. It then passes the same raw string, the "DTH" label and two tab
 * titles to TabPagerAdapter, whose pages the ViewPager shows under a linked TabLayout.
 */
package com.cloud.sirimultirecharge;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import app.recharge.TabPagerAdapter;

import org.json.JSONArray;
import org.json.JSONObject;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class DTHPlanActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public TextView operatorNameView;
    public TextView numberView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dthplan);

        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(R.mipmap.ic_launcher);

        setTitle(getResources().getString(R.string.app_name) + " | Offers & Plans");
        Bundle extras = getIntent().getExtras();
        final String response = extras.getString("response");
        operatorNameView = (TextView) findViewById(R.id.textView_DTHPlan_OperatorNameV);
        numberView = (TextView) findViewById(R.id.textView_DTHPlan_NumberV);

        // Both tab titles are added before any parsing, so if the JSON fails to parse the pager
        // still gets both tabs and only the header stays unfilled.
        final ArrayList<String> tabs = new ArrayList<>();
        try {
            tabs.add("BEST OFFER");
            tabs.add("CUSTOMER INFO");

            JSONObject jsonObject = new JSONObject(response);

            JSONArray jsonArray = jsonObject.getJSONArray("jresponse");

            // Only index 0 is read. For example, {"jresponse":[{"tel":"...","operator":"..."}]}
            // fills both header fields, while an empty array throws and leaves them unset.
            JSONObject jobject = jsonArray.getJSONObject(0);

            String number = jobject.getString("tel");
            String operator = jobject.getString("operator");

            operatorNameView.setText(operator);
            numberView.setText(number);
        } catch (Exception exception) {
        }
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), "DTH", response, tabs);
        viewPager.setAdapter(adapter);


        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Called after setAdapter, so the tab strip is built from the pager's adapter and stays in
        // step with swipes.
        tabLayout.setupWithViewPager(viewPager);
    }
}
