/*
 * Shows the user's pending tasks and pending coin totals fetched from a server. onCreateView binds
 * the views, starts the shimmer placeholder, reads appId, userId, gaId and accountId from the host
 * activity's intent, and loads a currency icon whose URL is stored in preferences named by appId.
 * Each onResume first leaves the screen if a VPN is connected or the device is rooted; otherwise
 * it builds a PendingFetchBody and passes the Retrofit call to enqueue. The callback in enqueue
 * writes the totals into the text views and replaces the shimmer with either the task list or the
 * no-item image.
 */
package io.melrafen;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.melrafen.adapters.PendingTaskAdapter;
import io.melrafen.api.APIServices;
import io.melrafen.api.RetrofitInstance;
import io.melrafen.model.FetchModel;
import io.melrafen.model.PendingFetchBody;
import io.melrafen.utils.RootChecker;
import io.melrafen.utils.VpnCheckerUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PendingFragment extends Fragment {
    public RecyclerView pendingTaskList;
    public TextView earnedCoinsText, ongoingTasksText;
    /**
     * Raw intent extras. appId and accountId must hold decimal integers because onResume parses
     * them, and appId also names the preferences file used here and by the adapter.
     */
    public String accountId,appId,userId,gaId;
    public ShimmerFrameLayout shimmerLayout;
    public AppCompatImageView noItemImage, currencyIconView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.melrafen_frg_pending, container, false);
        shimmerLayout = view.findViewById(R.id.pendingTaskShimmer);
        pendingTaskList = view.findViewById(R.id.rvPendingTaskList);
        earnedCoinsText = view.findViewById(R.id.tvEarnedCoinsPending);
        ongoingTasksText = view.findViewById(R.id.tvOngoingTaskPending);
        noItemImage = view.findViewById(R.id.ivNoItemPending);
        currencyIconView = view.findViewById(R.id.adjumpcurrencyicon);
        shimmerLayout.startShimmer();
        // The extras are read again each time the view is created, and a missing extra leaves its
        // field null.
        appId = requireActivity().getIntent().getStringExtra("appId");
        userId = requireActivity().getIntent().getStringExtra("userId");
        gaId = requireActivity().getIntent().getStringExtra("gaId");
        accountId = requireActivity().getIntent().getStringExtra("accountId");

        SharedPreferences prefs = getActivity().getSharedPreferences(appId, Context.MODE_PRIVATE);
        String iconUrl = prefs.getString("currencyIcon", "");
        // With the empty default no image is loaded, so the icon view keeps whatever the layout
        // gives it.
        if (iconUrl != null && !iconUrl.isEmpty()) {
            Glide.with(getActivity())
                    .load(iconUrl)
                    .into(currencyIconView);
        }
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        if (!isResumed()) return;
        // The VPN and root checks run on every resume, so the screen can be left at any later
        // return to it, not only on first entry.
        if (VpnCheckerUtil.isVpnConnected(requireContext())) {
            Toast.makeText(requireContext(), getString(R.string.vpn_connected_msg), Toast.LENGTH_SHORT).show();
            // Posting the back press to the view's queue makes it run after onResume has returned
            // rather than in the middle of the lifecycle callback.
            requireView().post(requireActivity().getOnBackPressedDispatcher()::onBackPressed);
            return;
        }
        if (RootChecker.isRooted()) {
            Toast.makeText(requireContext(), getString(R.string.rooted_device_message), Toast.LENGTH_SHORT).show();
            requireView().post(requireActivity().getOnBackPressedDispatcher()::onBackPressed);
            return;
        }

        // A parse failure, such as an appId of "abc" throwing NumberFormatException, is caught and
        // printed; no request is sent and the shimmer keeps running.
        try{
            Executor executor = Executors.newCachedThreadPool();
            APIServices api = RetrofitInstance.getApiServices(getContext());
            int app = Integer.parseInt(appId);
            int account = Integer.parseInt(accountId);
            PendingFetchBody taskObject = new PendingFetchBody(app, account, userId, gaId);
            Call<JsonObject> call = api.fetchPending(taskObject);
            // enqueue returns at once, and the reply is handled later in the callback below.
            executor.execute(() -> enqueue(PendingFragment.this, call));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Static, with the fragment passed in, so the callback reaches the views only through the
     * given instance.
     */
    public static void enqueue(PendingFragment fragment, Call<JsonObject> call){
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // A non-successful status or a null body changes nothing, so the shimmer stays on
                // screen.
                if (response.isSuccessful()) {
                    JsonObject jsonResponse = response.body();
                    if (jsonResponse != null) {
                        // Both keys must be present and numeric. For example,
                        // {"coinsPending":120,"tasksPending":3,"data":[]} shows "120" and "3" and
                        // then the no-item image.
                        int coinsEarned = jsonResponse.get("coinsPending").getAsInt();
                        int totalTasks = jsonResponse.get("tasksPending").getAsInt();
                        fragment.earnedCoinsText.setText(String.valueOf(coinsEarned));
                        fragment.ongoingTasksText.setText(String.valueOf(totalTasks));
                        // Each element of the data array is mapped to a FetchModel by Gson, which
                        // matches JSON keys to field names.
                        JsonArray data = jsonResponse.getAsJsonArray("data");
                        List<FetchModel> fetches = new ArrayList<>();
                        for (JsonElement element : data) {
                            fetches.add(new Gson().fromJson(element, FetchModel.class));
                        }
                        // This check covers only the visibility and adapter changes; the two
                        // totals above are already set by this point.
                        if (fragment.isAdded()) {
                            if (fetches.isEmpty()) {
                                fragment.shimmerLayout.stopShimmer();
                                fragment.shimmerLayout.setVisibility(View.GONE);
                                fragment.pendingTaskList.setVisibility(View.GONE);
                                fragment.noItemImage.setVisibility(View.VISIBLE);
                            } else {
                                fragment.noItemImage.setVisibility(View.GONE);
                                fragment.shimmerLayout.stopShimmer();
                                fragment.shimmerLayout.setVisibility(View.GONE);
                                fragment.pendingTaskList.setVisibility(View.VISIBLE);
                                // The layout manager and adapter are replaced on each successful
                                // reply, so the list is rebuilt on every resume.
                                fragment.pendingTaskList.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.VERTICAL, false));
                                fragment.pendingTaskList.setHasFixedSize(true);

                                PendingTaskAdapter adapter = new PendingTaskAdapter();

                                adapter.context = fragment.getActivity();
                                adapter.items = fetches;
                                // The adapter is given the same preferences file name that
                                // onCreateView read the currency icon from.
                                adapter.prefsName = fragment.appId;

                                fragment.pendingTaskList.setAdapter(adapter);
                            }
                        }

                    }
                }
            }
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // With no reply the loading ends on the no-item image, as for an empty list.
                if (fragment.isAdded()) {
                    // The shimmer is stopped as well as hidden, which matches the empty-list
                    // branch above.
                    fragment.shimmerLayout.stopShimmer();
                    fragment.shimmerLayout.setVisibility(View.GONE);
                    fragment.pendingTaskList.setVisibility(View.GONE);
                    fragment.noItemImage.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
