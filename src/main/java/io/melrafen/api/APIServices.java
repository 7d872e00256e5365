package io.melrafen.api;

import com.google.gson.JsonObject;

import io.melrafen.model.PendingFetchBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The offer wall's API: the task list, and a user's pending and completed tasks.
 */
public interface APIServices {
    @POST("tasks")
    Call<JsonObject> fetchTasks(@Body PendingFetchBody body);

    @POST("pending")
    Call<JsonObject> fetchPending(@Body PendingFetchBody body);

    @POST("completed")
    Call<JsonObject> fetchCompleted(@Body PendingFetchBody body);
}
