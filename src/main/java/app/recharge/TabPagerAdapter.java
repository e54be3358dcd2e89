/*
 * Pager adapter that makes one page per title. Each page is a new report fragment, given its
 * position, the operator type, the whole plan response text and its title as arguments.
 */
package app.recharge;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter {
    public ArrayList<String> titles = new ArrayList<>();
    public String planResponse = "";
    public String operatorType = "";

    @Override
    public int getCount() {
        // The page count follows the titles list; e.g. titles ["Full", "Topup"] give two pages,
        // and position 1 gets the title "Topup".
        return this.titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putInt("pos", position);
        args.putString("operatortype", this.operatorType);
        args.putString("data", this.planResponse);
        args.putString("title", this.titles.get(position));
        ReportFragment fragment = new ReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }

    public TabPagerAdapter(FragmentManager fragmentManager, String operatorType, String planResponse, ArrayList<String> titles) {
        super(fragmentManager);
        // Replaces the default empty list and strings with the caller's values.
        this.titles = titles;
        this.operatorType = operatorType;
        this.planResponse = planResponse;
    }
}
