/*
 * Serves a ViewPager from two public lists the owning screen fills in order: getItem and getCount
 * read fragments, and getPageTitle reads titles at the same index.
 */
package app.logging;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a ViewPager: the screen fills fragments and their tab titles, in order.
 */
public class ContestPagerAdapter extends FragmentPagerAdapter {

    public final List<BaseFragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public ContestPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public BaseFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A title list shorter than the fragment list gives an empty title, e.g. three fragments
        // and two titles give "" at position 2.
        return position < titles.size() ? titles.get(position) : "";
    }
}
