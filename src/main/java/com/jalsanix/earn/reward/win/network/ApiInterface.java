package com.jalsanix.earn.reward.win.network;

import com.jalsanix.earn.reward.win.async.models.M_Win_ApiMainResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The app's API. Every call sends the user's token, a random number and the request JSON, plain or encrypted.
 */
public interface ApiInterface {
    @FormUrlEncoded
    @POST("login")
    Call<M_Win_ApiMainResponse> login(@Header("Token") String token, @Header("Secret") String random, @Field("details") String details);

    @FormUrlEncoded
    @POST("getHomeData")
    Call<M_Win_ApiMainResponse> getHomeData(@Header("Token") String token, @Header("Secret") String random, @Field("details") String details);

    @FormUrlEncoded
    @POST("getPointBalance")
    Call<M_Win_ApiMainResponse> getPointBalance(@Header("Token") String token, @Header("Secret") String random, @Field("details") String details);

    @FormUrlEncoded
    @POST("saveSocialTask")
    Call<M_Win_ApiMainResponse> saveSocialTask(@Header("Token") String token, @Header("Secret") String random, @Field("details") String details);

    @FormUrlEncoded
    @POST("getTasksOfferList")
    Call<M_Win_ApiMainResponse> getTasksOfferList(@Header("Token") String token, @Header("Secret") String random, @Field("details") String details);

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
