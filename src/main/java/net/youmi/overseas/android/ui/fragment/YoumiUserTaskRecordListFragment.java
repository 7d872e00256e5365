/*
 * Shows one status's records with paging. initData makes the presenter and asks for page 1, and
 * the presenter answers through the view callbacks, which replace the list on page 1 and append
 * otherwise. A swipe reloads page 1, and scrolling onto the last item while the footer shows asks
 * for the next page.
 */
package net.youmi.overseas.android.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.youmi.overseas.android.R;
import net.youmi.overseas.android.base.YoumiBaseActivity;
import net.youmi.overseas.android.base.YoumiBaseFragment;
import net.youmi.overseas.android.mvp.model.TaskRecordEntity;
import net.youmi.overseas.android.ui.adapter.TaskRecordAdapter;

import callback.RecordClickCallback;

import offerwall.sdk.internal.core.mvp.presenter.TaskRecordPresenter;
import offerwall.sdk.internal.core.mvp.view.TaskRecordListView;

/** The user's task records of one status ("status": 1 ongoing, 2 rewarded), in pages of 20; a record opens its task. */
public class YoumiUserTaskRecordListFragment extends YoumiBaseFragment implements TaskRecordListView {
    /**
     * The adapter holds this same list, so the callbacks change it in place and then notify.
     */
    public final ArrayList<TaskRecordEntity> records = new ArrayList<>();
    public TaskRecordPresenter presenter;
    public TaskRecordAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public TextView emptyView;
    public int status;
    public int pageNum = 1;

    /**
     * The status travels in the arguments bundle, so it is kept when the fragment is recreated;
     * initData reads it back.
     */
    public static YoumiUserTaskRecordListFragment newInstance(int status) {
        YoumiUserTaskRecordListFragment fragment = new YoumiUserTaskRecordListFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("status", status);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_youmi_user_task_record_list;
    }

    @Override
    public void initView(View view) {
        refreshLayout = view.findViewById(R.id.swipeRefresh);
        emptyView = view.findViewById(R.id.tv_record_empty);
        RecyclerView list = view.findViewById(R.id.rv_record);
        adapter = new TaskRecordAdapter();
        adapter.context = requireContext();
        adapter.records = records;
        adapter.listener = new RecordClickCallback(this);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        // Resets pageNum to 1 before the request, so the reply clears the old records.
        refreshLayout.setOnRefreshListener(() -> presenter.loadTaskRecords(pageNum = 1, status));
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Loads more only when scrolling has stopped, the footer is on (the last page was
                // full) and the last adapter position is visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter.hasFooter && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    // Increments first, so the success callback sees a page above 1 and appends.
                    presenter.loadTaskRecords(++pageNum, status);
                }
            }
        });
    }

    @Override
    public void initData() {
        status = requireArguments().getInt("status");
        presenter = new TaskRecordPresenter();
        presenter.view = this;
        presenter.loadTaskRecords(pageNum, status);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showTaskRecordListSuccess(List<TaskRecordEntity> page) {
        refreshLayout.setRefreshing(false);
        if (pageNum == 1) {
            records.clear();
        }
        records.addAll(page);
        // A full page of 20 keeps the footer and scroll loading on; a shorter page, even an empty
        // one, ends paging. For example, pages of 20 then 5 give 25 records and no footer.
        adapter.hasFooter = page.size() == 20;
        adapter.notifyDataSetChanged();
        // The empty text shows only when nothing has loaded at all, not when a later page is
        // empty.
        emptyView.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showTaskRecordListError(int code) {
        refreshLayout.setRefreshing(false);
        // Turning the footer off also stops scroll-triggered loads until a refresh brings back a
        // full page.
        adapter.hasFooter = false;
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNetErrDialog() {
        refreshLayout.setRefreshing(false);
        ((YoumiBaseActivity) requireActivity()).showNetErrDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.clear();
    }
}
