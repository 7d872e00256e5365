/*
 * Keeps the tracked tasks in memory on one shared instance and stores them as a Gson JSON array
 * under one preferences key. save writes the whole list and load replaces it. load therefore has
 * to run before any add, or tasks added earlier are wiped and lost from the next save.
 */
package offers.sdk.core.lib.util.task;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import offerwall.sdk.internal.core.data.local.LocalData;

/** The offer apps the user was sent to open or install, with how long they are to be used, kept on the device. */
public final class TaskTracker {
    public static final TaskTracker INSTANCE = new TaskTracker();

    /**
     * Both add methods append without checking for duplicates, so the same package can be tracked
     * more than once.
     */
    public final List<Task> tasks = new ArrayList<>();

    public void addLaunchTask(String appKey, String packageName, int duration, String clickId, long offerId, long taskId, int step) {
        // The kind is "launch" here and "install" in addInstallTask; nothing else tells the two
        // apart.
        tasks.add(new Task("launch", appKey, packageName, duration, clickId, offerId, taskId, step));
    }

    public void addInstallTask(String appKey, String packageName, int duration, String clickId, long offerId, long taskId, int step) {
        tasks.add(new Task("install", appKey, packageName, duration, clickId, offerId, taskId, step));
    }

    public static synchronized void save() {
        LocalData.prefs().edit().putString("tracked_tasks", new Gson().toJson(INSTANCE.tasks)).apply();
    }

    public synchronized void load() {
        tasks.clear();
        String json = LocalData.prefs().getString("tracked_tasks", null);
        if (json != null) {
            tasks.addAll(new Gson().<List<Task>>fromJson(json, new TypeToken<List<Task>>() { }.getType()));
        }
    }

    public static class Task {
        public final String kind;
        public final String appKey;
        public final String packageName;
        public final int duration;
        public final String clickId;
        public final long offerId;
        public final long taskId;
        public final int step;
        /**
         * Set when a task is created; a task restored by load takes the stored value from the JSON
         * instead.
         */
        public final long since = System.currentTimeMillis();

        Task(String kind, String appKey, String packageName, int duration, String clickId, long offerId, long taskId, int step) {
            this.kind = kind;
            this.appKey = appKey;
            this.packageName = packageName;
            this.duration = duration;
            this.clickId = clickId;
            this.offerId = offerId;
            this.taskId = taskId;
            this.step = step;
        }
    }
}
