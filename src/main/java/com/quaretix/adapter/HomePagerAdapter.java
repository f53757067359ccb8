/*
 * Gives a view pager a fixed list of fragments by index, copying the given list when the adapter
 * is built.
 */
package com.quaretix.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomePagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();

    public HomePagerAdapter(FragmentManager fm, List<Fragment> fs) {
        super(fm);
        if(fragments.size() > 0){
            fragments.clear();
        }
        fragments.addAll(fs);
    }

    @Override
    public Fragment getItem(int position) {
        // The position must be below the number of fragments passed in.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
