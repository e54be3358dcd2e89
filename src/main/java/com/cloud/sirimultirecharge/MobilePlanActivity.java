/*
 * Shows offers and plans for one number, using a JSON response string and a circle name taken from
 * the launching intent. It fills three header fields from the response and builds tab titles for a
 * ViewPager. The same raw response, the type MOBILE and those titles go to TabPagerAdapter, which
 * supplies the pages. The TabLayout then mirrors the pager's tabs.
 */
package com.cloud.sirimultirecharge;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Iterator;

import app.recharge.TabPagerAdapter;

import org.json.JSONArray;
import org.json.JSONObject;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class MobilePlanActivity  extends AppCompatActivity  {
    public TextView operatorNameView;
    public TextView circleNameView;
    public TextView numberView;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobileplan);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(R.mipmap.ic_launcher);
        setTitle(getResources().getString(R.string.app_name) + " | Offers & Plans");

        Bundle extras = getIntent().getExtras();
        final String response = extras.getString("response");
        final String circleName = extras.getString("circlename");

        operatorNameView = (TextView) findViewById(R.id.textView_MobilePlan_OperatorNameV);
        circleNameView = (TextView) findViewById(R.id.textView_MobilePlan_CircleNameV);
        numberView = (TextView) findViewById(R.id.textView_MobilePlan_NumberV);

        ArrayList < String > tabTitle = new ArrayList < String > ();

        try {
            // The expected shape is a jresponse array. Element 0 holds tel and operator, and
            // element 1 holds a records object. Each key of records becomes one tab after the
            // fixed BEST OFFER tab, in the order keys() yields them. For example, keys FULLTT and
            // TOPUP give BEST OFFER, FULLTT, TOPUP.
            JSONObject rootObj = new JSONObject(response);
            JSONArray jResponse = rootObj.getJSONArray("jresponse");
            JSONObject operator = jResponse.getJSONObject(0);
            String tel = operator.getString("tel");
            String operatorName = operator.getString("operator");

            operatorNameView.setText(operatorName);
            circleNameView.setText(circleName);
            numberView.setText(tel);
            tabTitle.add("BEST OFFER");
            JSONObject planobj = jResponse.getJSONObject(1);
            JSONObject planrecords = planobj.getJSONObject("records");
            Iterator < String > ir = planrecords.keys();
            while (ir.hasNext()) {
                tabTitle.add(ir.next());
            }
        } catch (Exception ex) {

        }

        // This runs even when parsing failed, so the adapter receives whatever titles were
        // collected. That is none if element 0 was missing, and only BEST OFFER if element 1 was
        // missing.
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        final TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), "MOBILE", response, tabTitle);
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }
}
