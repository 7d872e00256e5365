/*
 * Loads the user's completed tasks from the offer wall server each time the fragment resumes, then
 * shows the coin and task totals with a list, or the empty image. The ids come from the hosting
 * activity's intent extras. The currency icon URL comes from the preference file named by the app
 * id, which the explore screen fills. onCreateView must bind the views before onResume sends its
 * request. Both callbacks check isAdded, so a reply that arrives after the fragment is detached
 * touches no view.
 */
package io.melrafen;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.melrafen.adapters.CompleteTaskAdapter;
import io.melrafen.api.RetrofitInstance;
import io.melrafen.model.FetchModel;
import io.melrafen.model.PendingFetchBody;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the user's completed tasks with their earned coin and task totals, or the empty image.
 */
public class CompletedFragment extends Fragment {
    public RecyclerView completedTaskList;
    public TextView earnedCoinsText, completedTasksText;
    public String accountId, appId, userId, gaId;
    public ShimmerFrameLayout shimmerLayout;
    public AppCompatImageView noItemImage, currencyIconView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.melrafen_frg_completed, container, false);
        shimmerLayout = view.findViewById(R.id.completedShimmer);
        completedTaskList = view.findViewById(R.id.rvCompletedTask);
        earnedCoinsText = view.findViewById(R.id.tvCompletedEarnedCoins);
        completedTasksText = view.findViewById(R.id.tvTaskCompleted);
        noItemImage = view.findViewById(R.id.ivNoItemCompleted);
        currencyIconView = view.findViewById(R.id.adjumpcurrencyicon);
        shimmerLayout.startShimmer();
        // appId and accountId must be decimal strings, since onResume parses them. If either extra
        // is null or not a number, the catch there swallows the exception, no request is sent and
        // the shimmer keeps running.
        appId = requireActivity().getIntent().getStringExtra("appId");
        userId = requireActivity().getIntent().getStringExtra("userId");
        gaId = requireActivity().getIntent().getStringExtra("gaId");
        accountId = requireActivity().getIntent().getStringExtra("accountId");
        // The URL stays empty until the explore screen has saved one under this app id, and until
        // then the icon view keeps its layout default.
        String iconUrl = requireActivity().getSharedPreferences(appId, Context.MODE_PRIVATE).getString("currencyIcon", "");
        if (!iconUrl.isEmpty()) {
            Glide.with(this).load(iconUrl).into(currencyIconView);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so coming back to the screen fetches the tasks again and
        // rebuilds the list.
        try {
            PendingFetchBody body = new PendingFetchBody(Integer.parseInt(appId), Integer.parseInt(accountId), userId, gaId);
            RetrofitInstance.getApiServices(getContext()).fetchCompleted(body).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    // A reply with an unsuccessful status does nothing here, so the shimmer keeps
                    // running; only show and onFailure stop it.
                    if (response.isSuccessful() && response.body() != null && isAdded()) {
                        show(response.body());
                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    if (isAdded()) {
                        shimmerLayout.stopShimmer();
                        shimmerLayout.setVisibility(View.GONE);
                        completedTaskList.setVisibility(View.GONE);
                        noItemImage.setVisibility(View.VISIBLE);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show(JsonObject completed) {
        // The reply must carry the integers coinsEarned and tasksCompleted and an array named
        // data. If any of them is missing, this throws before the shimmer stops.
        earnedCoinsText.setText(String.valueOf(completed.get("coinsEarned").getAsInt()));
        completedTasksText.setText(String.valueOf(completed.get("tasksCompleted").getAsInt()));
        List<FetchModel> fetches = new ArrayList<>();
        // Each element of data becomes one FetchModel in server order, so three elements give
        // three rows.
        for (JsonElement element : completed.getAsJsonArray("data")) {
            fetches.add(new Gson().fromJson(element, FetchModel.class));
        }
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        // An empty data array hides the list and shows the empty image. No adapter is set in that
        // case, so any adapter from an earlier load stays attached to the hidden list.
        completedTaskList.setVisibility(fetches.isEmpty() ? View.GONE : View.VISIBLE);
        noItemImage.setVisibility(fetches.isEmpty() ? View.VISIBLE : View.GONE);
        if (!fetches.isEmpty()) {
            completedTaskList.setLayoutManager(new LinearLayoutManager(getActivity()));
            // prefsName is the app id, which is the same preference file that holds the currency
            // icon.
            CompleteTaskAdapter adapter = new CompleteTaskAdapter();
            adapter.context = getActivity();
            adapter.items = fetches;
            adapter.prefsName = appId;
            completedTaskList.setAdapter(adapter);
        }
    }
}
