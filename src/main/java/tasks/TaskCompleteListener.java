/*
 * Adapts a Play Services task completion into a static call that receives the stored deferred and
 * the finished task.
 */
package tasks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.pubscale.sdkone.offerwall.v0;

import kotlinx.coroutines.CompletableDeferred;

import net.youmi.overseas.android.ui.adapter.TaskRecordAdapter;

public final class TaskCompleteListener implements TaskRecordAdapter.RecordListener , OnCompleteListener  {

    /**
     * Stored as Object, so a wrong type only shows up as a ClassCastException when the task
     * completes.
     */
    public final Object deferred;

    public TaskCompleteListener(final Object deferred) {
        this.deferred = deferred;
    }

    @Override
    public void onComplete(@NonNull Task task) {
        v0.a((CompletableDeferred) deferred, task);
    }
}
