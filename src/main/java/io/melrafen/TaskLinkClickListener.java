/*
 * Opens a task's click-tracking page in the owning activity's web view. On each click it builds a
 * URL from the activity's base address plus the stored user, task, advertising, app, account and
 * device identifiers, shows the loading dialog and loads the page. Every click repeats the same
 * query, because the listener only keeps the values given to its constructor.
 */
package io.melrafen;

import android.view.View;

import io.melrafen.api.RetrofitInstance;

public final class TaskLinkClickListener implements View.OnClickListener {
    public final TaskDetailsActivity activity;
    public final String userId;
    public final String taskId;
    public final String gaid;
    public final String appId;
    public final String accountId;
    public final String deviceId;

    public TaskLinkClickListener(TaskDetailsActivity activity, String userId, String taskId, String gaid, String appId,
                                 String accountId, String deviceId) {
        this.activity = activity;
        this.userId = userId;
        this.taskId = taskId;
        this.gaid = gaid;
        this.appId = appId;
        this.accountId = accountId;
        this.deviceId = deviceId;
    }

    @Override
    public final void onClick(View v) {

        // Values are appended exactly as stored, with nothing added between them, so a null field
        // shows up in the query as the text "null".
        String url = RetrofitInstance.baseUrl(activity) + "click?userId=" + userId + "&taskId=" + taskId + "&gaid=" +
                gaid + "&appId=" + appId + "&accountId=" + accountId + "&deviceId=" + deviceId;
        activity.loadingDialog.show();
        // A fresh MyBrowser client from the activity is installed before the load, so it receives
        // this page's navigation callbacks.
        activity.webView.setWebViewClient(activity.new MyBrowser());
        // History and cache (disk too, since the argument is true) are cleared first, so the new
        // page is not served from an earlier cache and Back cannot return to earlier pages.
        activity.webView.clearHistory();
        activity.webView.clearCache(true);
        activity.webView.loadUrl(url);

    }
}
