package app.recharge;

import androidx.fragment.app.q_2;

import java.util.ArrayList;

public class TabPagerAdapter extends pagers.FragmentPagerBase {
    public ArrayList<String> titles = new ArrayList<>();
    public String pageName = "";
    public String pageType = "";

    @Override
    public int getCount() {
        return this.titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position must be between 0 and size minus 1, otherwise get() throws
        // IndexOutOfBoundsException.
        return this.titles.get(position);
    }

    public TabPagerAdapter(q_2 fragmentManager, String pageType, String pageName, ArrayList<String> titles) {
        super(fragmentManager);
        // The given list replaces the initial empty one and is stored as is. A null list would
        // make getCount throw.
        this.titles = titles;
        this.pageType = pageType;
        this.pageName = pageName;
    }
}
