/*
 * Retrofit turns each method into an HTTP POST to its path, relative to the base URL
 * M_Win_ApiClient sets, with a form-url-encoded body. Every endpoint shares one signature and one
 * reply wrapper, so a caller builds the same three values for any of them and reads that
 * endpoint's data out of M_Win_ApiMainResponse. Calling a method only builds a Call; nothing is
 * sent until the caller executes or enqueues it, and enqueued callbacks come back on the main
 * thread through the executor M_Win_ApiClient installs.
 */
package com.jalsanix.earn.reward.win.network;

import com.jalsanix.earn.reward.win.async.models.M_Win_ApiMainResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The app's API. Every call sends the user's token, a random number and the request JSON, encrypted.
 */
public interface ApiInterface {
    @FormUrlEncoded
    @POST("login")
    Call<M_Win_ApiMainResponse> login(@Header("Token") String token, @Header("Secret") String random, @Field("details") String details);

    /**
     * No endpoint declares a reply type of its own. The path decides what the server puts in the
     * wrapper, and the calling screen reads that out.
     */
    @FormUrlEncoded
    @POST("getHomeData")
    Call<M_Win_ApiMainResponse> getHomeData(@Header("Token") String token, @Header("Secret") String random, @Field("details") String details);

    /**
     * Reads are posted like writes, with no GET anywhere, because every request carries its data
     * in the same form field.
     */
    @FormUrlEncoded
    @POST("getPointBalance")
    Call<M_Win_ApiMainResponse> getPointBalance(@Header("Token") String token, @Header("Secret") String random, @Field("details") String details);

    /**
     * saveSocialTask, saveDailyCheckin, saveGiveAway and saveWatchVideo differ from the reads only
     * by path; what is being recorded travels inside details.
     */
    @FormUrlEncoded
    @POST("saveSocialTask")
    Call<M_Win_ApiMainResponse> saveSocialTask(@Header("Token") String token, @Header("Secret") String random, @Field("details") String details);

    @FormUrlEncoded
    @POST("getTasksOfferList")
    Call<M_Win_ApiMainResponse> getTasksOfferList(@Header("Token") String token, @Header("Secret") String random, @Field("details") String details);

    @FormUrlEncoded
    @POST("getDailyCheckin")
    Call<M_Win_ApiMainResponse> getDailyCheckin(@Header("Token") String token, @Header("Secret") String random, @Field("details") String details);

    @FormUrlEncoded
    @POST("saveDailyCheckin")
    Call<M_Win_ApiMainResponse> saveDailyCheckin(@Header("Token") String token, @Header("Secret") String random, @Field("details") String details);

    @FormUrlEncoded
    @POST("getDailyRewards")
    Call<M_Win_ApiMainResponse> getDailyRewards(@Header("Token") String token, @Header("Secret") String random, @Field("details") String details);

    @FormUrlEncoded
    @POST("getEarnWithFun")
    Call<M_Win_ApiMainResponse> getEarnWithFun(@Header("Token") String token, @Header("Secret") String random, @Field("details") String details);

    @FormUrlEncoded
    @POST("getTaskDetails")
    Call<M_Win_ApiMainResponse> getTaskDetails(@Header("Token") String token, @Header("Secret") String random, @Field("details") String details);

    @FormUrlEncoded
    @POST("getTaskHistory")
    Call<M_Win_ApiMainResponse> getTaskHistory(@Header("Token") String token, @Header("Secret") String random, @Field("details") String details);

    @FormUrlEncoded
    @POST("getQAData")
    Call<M_Win_ApiMainResponse> getQAData(@Header("Token") String token, @Header("Secret") String random, @Field("details") String details);

    @FormUrlEncoded
    @POST("getTicketDetails")
    Call<M_Win_ApiMainResponse> getTicketDetails(@Header("Token") String token, @Header("Secret") String random, @Field("details") String details);

    @FormUrlEncoded
    @POST("getInviteAndEarnData")
    Call<M_Win_ApiMainResponse> getInviteAndEarnData(@Header("Token") String token, @Header("Secret") String random, @Field("details") String details);

    @FormUrlEncoded
    @POST("getLeaderboard")
    Call<M_Win_ApiMainResponse> getLeaderboard(@Header("Token") String token, @Header("Secret") String random, @Field("details") String details);

    /**
     * getWithdrawalType and getWithdrawalSubType share one signature, so which option a sub-type
     * request is about can only travel in details or the headers, not in the path.
     */
    @FormUrlEncoded
    @POST("getWithdrawalType")
    Call<M_Win_ApiMainResponse> getWithdrawalType(@Header("Token") String token, @Header("Secret") String random, @Field("details") String details);

    @FormUrlEncoded
    @POST("getWithdrawalSubType")
    Call<M_Win_ApiMainResponse> getWithdrawalSubType(@Header("Token") String token, @Header("Secret") String random, @Field("details") String details);

    @FormUrlEncoded
    @POST("withdrawPoints")
    Call<M_Win_ApiMainResponse> withdrawPoints(@Header("Token") String token, @Header("Secret") String random, @Field("details") String details);

    @FormUrlEncoded
    @POST("getPointHistory")
    Call<M_Win_ApiMainResponse> getPointHistory(@Header("Token") String token, @Header("Secret") String random, @Field("details") String details);

    @FormUrlEncoded
    @POST("validateUpiId")
    Call<M_Win_ApiMainResponse> validateUpiId(@Header("Token") String token, @Header("Secret") String random, @Field("details") String details);

    /**
     * validateUpiId, scanAndPay, getPaymentStatus and paymentDetails are separate endpoints, so
     * each step of a payment is its own round trip with its own reply.
     */
    @FormUrlEncoded
    @POST("scanAndPay")
    Call<M_Win_ApiMainResponse> scanAndPay(@Header("Token") String token, @Header("Secret") String random, @Field("details") String details);

    @FormUrlEncoded
    @POST("getPaymentStatus")
    Call<M_Win_ApiMainResponse> getPaymentStatus(@Header("Token") String token, @Header("Secret") String random, @Field("details") String details);

    @FormUrlEncoded
    @POST("paymentDetails")
    Call<M_Win_ApiMainResponse> paymentDetails(@Header("Token") String token, @Header("Secret") String random, @Field("details") String details);

    @FormUrlEncoded
    @POST("saveGiveAway")
    Call<M_Win_ApiMainResponse> saveGiveAway(@Header("Token") String token, @Header("Secret") String random, @Field("details") String details);

    @FormUrlEncoded
    @POST("saveWatchVideo")
    Call<M_Win_ApiMainResponse> saveWatchVideo(@Header("Token") String token, @Header("Secret") String random, @Field("details") String details);
}
