/*
 * Pages two fixed history fragments, earned points at position 0 and invited users at position 1,
 * under tab titles taken from the raw titles list. The titles list, whose size sets the page
 * count, and both fragment fields are public and must be set after construction, before the pager
 * asks for pages.
 */
package com.jalsanix.earn.reward.win.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalsanix.earn.reward.win.fragments.M_Win_InviteAndEarnPointHistoryFragment;
import com.jalsanix.earn.reward.win.fragments.M_Win_InviteAndUserUserHistoryFragment;

import java.util.ArrayList;

public class M_Win_InviteHistoryTabAdapter extends FragmentPagerAdapter {

    public ArrayList titles;
    public M_Win_InviteAndEarnPointHistoryFragment earnPointFragment;
    public M_Win_InviteAndUserUserHistoryFragment userHistoryFragment;

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return earnPointFragment;
        } else if(position==1) {
            return userHistoryFragment;
        }
        // Any position other than 0 or 1 returns null, so the page count matches the pages only
        // when titles holds two entries.
        return null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Each title element is cast to CharSequence, so titles must contain strings or other
        // CharSequence values.
        return (CharSequence) titles.get(position);
    }

    public M_Win_InviteHistoryTabAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }
}
