/*
 * Opens TaskDetailsActivity for a tapped task from either the trending adapter or the more-tasks
 * adapter. Both callbacks put the same extras into the intent: the task's events serialized to
 * JSON by Gson, its logo, name, reward, link and id, the shared coin icon URL, and the user,
 * account, app and advertising ids held by ExploreFragment. Gson writes model field names as JSON
 * keys, so the event model's fields must keep the names TaskDetailsActivity reads with org.json.
 */
package io.melrafen;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.safedk.android.utils.Logger;

import io.melrafen.adapters.MoreTaskAdapter;
import io.melrafen.adapters.TrendingTaskAdapter;
import io.melrafen.model.TaskList;

import java.util.ArrayList;
import java.util.List;

public final class TaskItemClickListener implements TrendingTaskAdapter.OnTrendingTaskClickListener , MoreTaskAdapter.OnMoreTaskClickListener {

    /**
     * Raw list that is cast to TaskList at each access; every element must be a TaskList, or the
     * cast throws on click.
     */
    public final List tasks;
    public final String coinsUrl;
    public final ExploreFragment exploreFragment;
    /**
     * Keeps a reference to the caller's list, so positions index whatever the list holds at click
     * time.
     */
    public TaskItemClickListener(ExploreFragment exploreFragment , ArrayList tasks , String coinsUrl){
        this.exploreFragment = exploreFragment;
        this.tasks = tasks;
        this.coinsUrl = coinsUrl;
    }

    @Override
    public final void onItemClick(int position) {
        // requireActivity throws if the fragment is no longer attached when the click arrives.
        Intent intent = new Intent(exploreFragment.requireActivity(), TaskDetailsActivity.class);
        // The adapter position must be within the list, or get throws before the intent is sent.
        intent.putExtra("events", new Gson().toJson(((TaskList) tasks.get(position)).events));
        intent.putExtra("coinsUrl" , coinsUrl);
        intent.putExtra("applicationLogoLink" ,  ((TaskList)tasks.get(position)).logoUrl);
        intent.putExtra("applicationName" , ((TaskList)tasks.get(position)).appName);
        // TaskDetailsActivity reads taskReward and taskId with getIntExtra, so unless these values
        // are ints it shows 0 for them.
        intent.putExtra("taskReward", ((TaskList) tasks.get(position)).rewardCoins);
        intent.putExtra("taskLink", ((TaskList) tasks.get(position)).taskLink);
        intent.putExtra("taskId", ((TaskList) tasks.get(position)).taskId);
        intent.putExtra("userId", exploreFragment.userId);
        intent.putExtra("accountId" , exploreFragment.accountId);
        intent.putExtra("appId" ,  exploreFragment.appId);
        intent.putExtra("gaId" , exploreFragment.gaId);
        loggedStartActivity(exploreFragment , intent);
    }

    @Override
    public final void onTrendingTaskClick(int position) {
        Intent intent = new Intent(exploreFragment.requireActivity(), TaskDetailsActivity.class);
        intent.putExtra("events", new Gson().toJson(((TaskList) tasks.get(position)).events));
        intent.putExtra("coinsUrl" , coinsUrl);
        intent.putExtra("applicationLogoLink" , ((TaskList)tasks.get(position)).logoUrl);
        intent.putExtra("applicationName" , ((TaskList)tasks.get(position)).appName);
        intent.putExtra("taskReward", ((TaskList) tasks.get(position)).rewardCoins);
        intent.putExtra("taskId", ((TaskList) tasks.get(position)).taskId);
        intent.putExtra("taskLink", ((TaskList) tasks.get(position)).taskLink);
        intent.putExtra("userId", exploreFragment.userId);
        intent.putExtra("accountId" , exploreFragment.accountId);
        intent.putExtra("appId" ,  exploreFragment.appId);
        intent.putExtra("gaId" , exploreFragment.gaId);
        loggedStartActivity(exploreFragment , intent);
    }

    /**
     * Logs the call, ignores a null intent, and starts the activity through the fragment.
     */
    public static void loggedStartActivity(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

}
