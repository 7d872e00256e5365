/*
 * Sets up a smaller banner pager the same way as M_Win_RecyclerViewPager but without the dot
 * decoration, over M_Win_PagerAdapterSmall. The adapter shares the sliderItems list, so callers
 * fill or clear it and then call refreshSlider. Click listeners are passed to the adapter as
 * given, with no view lookup.
 */
package com.jalsanix.earn.reward.win.custom_controls.recyclerview_pagers;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsanix.earn.reward.win.async.models.M_Win_SliderItem;

import java.util.ArrayList;

/**
 * Small banner slider of the task list screen: a horizontal RecyclerView over M_Win_PagerAdapterSmall that snaps
 * page by page.
 */
public class M_Win_RecyclerViewPagerSmall extends RecyclerView {

    public final ArrayList<M_Win_SliderItem> sliderItems = new ArrayList<>();
    public final M_Win_PagerAdapterSmall pagerAdapter = new M_Win_PagerAdapterSmall();

    public M_Win_RecyclerViewPagerSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(this);
        // The adapter gets the list itself, not a copy, which is why edits to sliderItems show
        // after a refresh.
        pagerAdapter.items = sliderItems;
        pagerAdapter.context = context;
        setAdapter(pagerAdapter);
    }

    /**
     * Counts sliderItems directly, so it reflects edits even before refreshSlider has run.
     */
    public int getListSize() {
        return sliderItems.size();
    }

    /**
     * Shows the current contents of sliderItems.
     */
    public void refreshSlider() {
        pagerAdapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(M_Win_PagerAdapterSmall.OnItemClickListener listener) {
        pagerAdapter.itemClickListener = listener;
    }
}
