/*
 * Task-click listener for the unfinished-task adapter that only holds the OffersDialog, whose
 * activity TaskClickListener uses to open task details.
 */
package offerwall.sdk.core.internal.dialog;

import net.youmi.overseas.android.ui.adapter.UnfinishedTaskAdapter;

public class AdapterCallback implements UnfinishedTaskAdapter.OnTaskClickListener {
    public final OffersDialog dialog;

    public AdapterCallback(OffersDialog dialog) {
        this.dialog = dialog;
    }
}
