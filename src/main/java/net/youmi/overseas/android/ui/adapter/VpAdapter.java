/*
 * Serves a caller-supplied list of fragments to a ViewPager, one page per element, in list order.
 */
package net.youmi.overseas.android.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class VpAdapter extends FragmentPagerAdapter {

    /**
     * Must be assigned before the adapter is attached, because getCount and getItem read it
     * directly.
     */
    public List fragments;

    public VpAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return (Fragment)this.fragments.get(position);
    }
}
