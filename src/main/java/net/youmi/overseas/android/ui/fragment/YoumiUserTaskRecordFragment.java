/*
 * Puts two record list pages in a ViewPager, status 1 at index 0 and status 2 at index 1, and
 * keeps the two header tabs in step with it. Tapping a tab moves the pager, and any page change, a
 * swipe included, marks only the matching tab selected.
 */
package net.youmi.overseas.android.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;

import net.youmi.overseas.android.R;
import net.youmi.overseas.android.base.YoumiBaseFragment;
import net.youmi.overseas.android.ui.adapter.VpAdapter;

/** The records tab: the user's ongoing and rewarded task records, one page each. */
public class YoumiUserTaskRecordFragment extends YoumiBaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_youmi_user_task_record;
    }

    @Override
    public void initView(View view) {
        ViewPager pager = view.findViewById(R.id.vp_record);
        TextView ongoing = view.findViewById(R.id.tv_record_ongoing);
        TextView rewarded = view.findViewById(R.id.tv_record_rewarded);
        VpAdapter adapter = new VpAdapter(getChildFragmentManager());
        // Page order matters: index 0 and 1 must match the tab click handlers and the position
        // checks in onPageSelected below.
        adapter.fragments = Arrays.asList(YoumiUserTaskRecordListFragment.newInstance(1), YoumiUserTaskRecordListFragment.newInstance(2));
        pager.setAdapter(adapter);
        // The pager starts on page 0 and onPageSelected does not fire for that first page, so the
        // first tab is selected by hand.
        ongoing.setSelected(true);
        ongoing.setOnClickListener(v -> pager.setCurrentItem(0));
        rewarded.setOnClickListener(v -> pager.setCurrentItem(1));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ongoing.setSelected(position == 0);
                rewarded.setSelected(position == 1);
            }
        });
    }

    @Override
    public void initData() {
    }
}
