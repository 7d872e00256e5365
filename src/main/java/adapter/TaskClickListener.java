/*
 * A click listener shared by two task list adapters. The type code picks which adapter class the
 * stored reference is cast to, and a click forwards the row position to that adapter's own click
 * listener when one is set.
 */
package adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.melrafen.adapters.MoreTaskAdapter;
import io.melrafen.adapters.TrendingTaskAdapter;
import io.melrafen.model.TaskList;

public final class TaskClickListener implements View.OnClickListener {
    public final int type;
    public final RecyclerView.Adapter adapter;
    /**
     * Fixed when the listener is built, so a click reports the position the row had at bind time.
     */
    public final int position;
    public final TaskList taskList;

    public TaskClickListener(RecyclerView.Adapter adapter, TaskList taskList, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.taskList = taskList;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 expects a MoreTaskAdapter and any other value a TrendingTaskAdapter; a mismatch
        // throws ClassCastException at click time. A null listener makes the click do nothing.
        switch (type) {
            case 0:
                MoreTaskAdapter moreTaskAdapter = (MoreTaskAdapter) adapter;
                if (moreTaskAdapter.clickListener != null) {
                    moreTaskAdapter.clickListener.onItemClick(position);
                    return;
                }
                return;
            default:
                TrendingTaskAdapter trendingTaskAdapter = (TrendingTaskAdapter) adapter;
                if (trendingTaskAdapter.clickListener != null) {
                    trendingTaskAdapter.clickListener.onTrendingTaskClick(position);
                    return;
                }
                return;
        }
    }
}
