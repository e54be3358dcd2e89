package app.recharge;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter {
    public ArrayList<String> titles = new ArrayList<>();
    public String pageName = "";
    public String pageType = "";

    @Override
    public int getCount() {
        return this.titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        // pageName carries the plan JSON that the caller hands in
        Bundle args = new Bundle();
        args.putInt("pos", position);
        args.putString("operatortype", this.pageType);
        args.putString("data", this.pageName);
        args.putString("title", this.titles.get(position));
        ReportFragment fragment = new ReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position must be between 0 and size minus 1, otherwise get() throws
        // IndexOutOfBoundsException.
        return this.titles.get(position);
    }

    public TabPagerAdapter(FragmentManager fragmentManager, String pageType, String pageName, ArrayList<String> titles) {
        super(fragmentManager);
        // The given list replaces the initial empty one and is stored as is. A null list would
        // make getCount throw.
        this.titles = titles;
        this.pageType = pageType;
        this.pageName = pageName;
    }
}
