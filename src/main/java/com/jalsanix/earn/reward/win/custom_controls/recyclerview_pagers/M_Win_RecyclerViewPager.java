/*
 * Turns a RecyclerView into a banner pager. It uses a horizontal LinearLayoutManager, a
 * PagerSnapHelper that settles on one page per swipe, M_Win_Indicator drawn as an item decoration,
 * and M_Win_PagerAdapter bound to sliderItems. The adapter holds this same list, so callers edit
 * sliderItems in place and then call refreshSlider.
 */
package com.jalsanix.earn.reward.win.custom_controls.recyclerview_pagers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsanix.earn.reward.win.async.models.M_Win_SliderItem;

import java.util.ArrayList;

/**
 * Banner slider: a horizontal RecyclerView over M_Win_PagerAdapter that snaps page by page and draws page dots.
 */
public class M_Win_RecyclerViewPager extends RecyclerView {

    /**
     * final, so the list stays the one the adapter holds; replace its contents, never the field.
     */
    public final ArrayList<M_Win_SliderItem> sliderItems = new ArrayList<>();
    public final M_Win_PagerAdapter pagerAdapter = new M_Win_PagerAdapter();

    public M_Win_RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(this);
        // The page dots are drawn by this decoration over the list, not by a separate view.
        addItemDecoration(new M_Win_Indicator());
        pagerAdapter.items = sliderItems;
        pagerAdapter.context = context;
        setAdapter(pagerAdapter);
    }

    /**
     * Shows the current contents of sliderItems.
     */
    public void refreshSlider() {
        pagerAdapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // The listener is wrapped so it also gets the item's view from the layout manager.
        // findViewByPosition gives null when that position is not laid out.
        pagerAdapter.itemClickListener = position -> listener.onItemClick(position, getLayoutManager().findViewByPosition(position));
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View itemView);
    }
}
