package callback;

import androidx.fragment.app.Fragment;

import net.youmi.overseas.android.ui.adapter.TaskRecordAdapter;

/** A records list's click callback: the list fragment that owns the adapter opens the record's task. */
public class RecordClickCallback implements TaskRecordAdapter.RecordListener {
    public final Fragment owner;

    public RecordClickCallback(Fragment owner) {
        this.owner = owner;
    }
}
