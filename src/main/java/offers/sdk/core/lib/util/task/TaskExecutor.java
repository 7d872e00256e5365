package offers.sdk.core.lib.util.task;

import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.concurrent.Executor;

import offers.sdk.core.lib.data.db.RecordStore;
import offerwall.sdk.internal.core.http.report.StatReporter;
import offerwall.sdk.internal.core.util.OfferWallUtils;

/** The offer wall's background work. */
public final class TaskExecutor {
    public static final TaskExecutor INSTANCE = new TaskExecutor();

    public final Executor executor = runnable -> Schedulers.io().scheduleDirect(runnable);

    /** After registration: the tasks tracked on this device. */
    public class PostRegisterTask implements Runnable {
        @Override
        public void run() {
            TaskTracker.INSTANCE.load();
        }
    }

    /** When the offer wall closes: keeps the tracked tasks. */
    public class ReleaseTask implements Runnable {
        @Override
        public void run() {
            TaskTracker.save();
        }
    }

    /** Reports an offer's app that was opened or is to be installed, and records that it was reported. */
    public static class ReportTask implements Runnable {
        public final transient String appKey;
        public final String packageName;
        public final long offerId;
        public final String clickId;
        public final long taskId;
        public final int step;

        public ReportTask(String appKey, String packageName, long offerId, String clickId, long taskId, int step) {
            this.appKey = appKey;
            this.packageName = packageName;
            this.offerId = offerId;
            this.clickId = clickId;
            this.taskId = taskId;
            this.step = step;
        }

        @Override
        public void run() {
            StatReporter.getInstance().report(appKey, this);
            RecordStore.save(appKey, packageName, OfferWallUtils.formatDate(new Date()));
        }
    }
}
