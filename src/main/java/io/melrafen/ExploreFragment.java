/*
 * Fetches the offer wall's tasks once each time the view is created, then fills a horizontal
 * trending list and a vertical list of more tasks. The request body is built from the hosting
 * activity's intent extras. The reply's currency icon URL is saved in the preference file named by
 * the app id, where the completed screen reads it. Each list gets its own TaskItemClickListener,
 * built from this fragment, that list and the icon URL. A failed request changes nothing, so both
 * shimmers keep running.
 */
package io.melrafen;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.melrafen.adapters.MoreTaskAdapter;
import io.melrafen.adapters.TrendingTaskAdapter;
import io.melrafen.api.RetrofitInstance;
import io.melrafen.model.PendingFetchBody;
import io.melrafen.model.TaskList;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the trending and more tasks that the offer wall has for the user; a row opens its details. The currency
 * icon of the list is kept in the app id's preferences for the other screens.
 */
public class ExploreFragment extends Fragment {
    public RecyclerView trendingList, moreTaskList;
    public ShimmerFrameLayout trendingShimmer, moreTaskShimmer;
    public String userId, accountId, appId, gaId;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.melrafen_frg__explore, container, false);
        trendingShimmer = view.findViewById(R.id.trendingOfferShimmer);
        moreTaskShimmer = view.findViewById(R.id.moreTaskShimmer);
        trendingList = view.findViewById(R.id.rvTrendingList);
        moreTaskList = view.findViewById(R.id.rvMoreTaskList);
        trendingShimmer.startShimmer();
        moreTaskShimmer.startShimmer();
        appId = requireActivity().getIntent().getStringExtra("appId");
        userId = requireActivity().getIntent().getStringExtra("userId");
        gaId = requireActivity().getIntent().getStringExtra("gaId");
        accountId = requireActivity().getIntent().getStringExtra("accountId");
        // The request is sent from onCreateView rather than onResume, so it repeats only when the
        // view is recreated.
        try {
            // If appId or accountId is null or not a number, this throws and the catch below
            // swallows it. No request is sent and both shimmers keep running.
            PendingFetchBody body = new PendingFetchBody(Integer.parseInt(appId), Integer.parseInt(accountId), userId, gaId);
            RetrofitInstance.getApiServices(getContext()).fetchTasks(body).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    if (response.isSuccessful() && response.body() != null && isAdded()) {
                        show(response.body());
                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    public void show(JsonObject tasks) {
        // The reply must have a string currencyIcon and the arrays trending and more. If any of
        // them is missing, this throws before any list is shown.
        String coinsUrl = tasks.get("currencyIcon").getAsString();
        // The icon URL is stored so that other screens reading this app id's preferences load the
        // same icon.
        requireActivity().getSharedPreferences(appId, Context.MODE_PRIVATE).edit().putString("currencyIcon", coinsUrl).apply();
        ArrayList<TaskList> trending = list(tasks, "trending");
        ArrayList<TaskList> more = list(tasks, "more");

        TrendingTaskAdapter trendingAdapter = new TrendingTaskAdapter(requireActivity(), trending);
        // Each listener is given the same list object its adapter was built with.
        trendingAdapter.clickListener = new TaskItemClickListener(this, trending, coinsUrl);
        trendingList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        trendingList.setAdapter(trendingAdapter);
        MoreTaskAdapter moreAdapter = new MoreTaskAdapter(requireActivity(), more);
        moreAdapter.clickListener = new TaskItemClickListener(this, more, coinsUrl);
        moreTaskList.setLayoutManager(new LinearLayoutManager(getActivity()));
        moreTaskList.setAdapter(moreAdapter);

        // The shimmers stop only after both adapters are set. An empty array still ends the
        // loading state and shows an empty list, since this screen has no empty image.
        for (ShimmerFrameLayout shimmer : new ShimmerFrameLayout[]{trendingShimmer, moreTaskShimmer}) {
            shimmer.stopShimmer();
            shimmer.setVisibility(View.GONE);
        }
        trendingList.setVisibility(View.VISIBLE);
        moreTaskList.setVisibility(View.VISIBLE);
    }

    /**
     * Each element of the named array becomes a TaskList in server order, and an empty array gives
     * an empty list.
     */
    private static ArrayList<TaskList> list(JsonObject tasks, String name) {
        ArrayList<TaskList> list = new ArrayList<>();
        for (JsonElement element : tasks.getAsJsonArray(name)) {
            list.add(new Gson().fromJson(element, TaskList.class));
        }
        return list;
    }
}
