/*
 * Declares the server endpoints for Retrofit. Each call returns an Observable of ApiResponse that
 * wraps the endpoint's data type, or Object where no specific type is declared. All but
 * reportError post form fields from a map; reportError posts an ErrorRecordEntity as the request
 * body.
 */
package offerwall.sdk.internal.core.http;

import java.util.Map;

import io.reactivex.Observable;

import net.youmi.overseas.android.mvp.model.ConfigEntity;
import net.youmi.overseas.android.mvp.model.ErrorRecordEntity;
import net.youmi.overseas.android.mvp.model.GetAdSuccessEntity;
import net.youmi.overseas.android.mvp.model.LocalStepEntity;
import net.youmi.overseas.android.mvp.model.SdkRegisterEntity;
import net.youmi.overseas.android.mvp.model.TaskDetailEntity;
import net.youmi.overseas.android.mvp.model.TaskListEntity;
import net.youmi.overseas.android.mvp.model.TaskRecordListEntity;
import net.youmi.overseas.android.mvp.model.TranslateEntity;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The offer wall's server API: signed form fields in (OfferWallUtils.buildParams), ApiResponse out. */
public interface ApiService {
    /**
     * The registration call; its reply data is a SdkRegisterEntity.
     */
    @FormUrlEncoded
    @POST("v1/sdk_register")
    Observable<ApiResponse<SdkRegisterEntity>> reportDeviceInfo(@FieldMap Map<String, String> params);

    /**
     * Posts to locale_setup, not to config; getConfig below is the call for v1/config.
     */
    @FormUrlEncoded
    @POST("v1/locale_setup")
    Observable<ApiResponse<LocalStepEntity>> getAppConfig(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/config")
    Observable<ApiResponse<ConfigEntity>> getConfig(@FieldMap Map<String, String> params);

    /**
     * Returns a TranslateEntity, the type that the translation cache holds.
     */
    @FormUrlEncoded
    @POST("v1/lang")
    Observable<ApiResponse<TranslateEntity>> getTranslate(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/yy")
    Observable<ApiResponse<Object>> getSdkConfig(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/p")
    Observable<ApiResponse<Object>> uploadPackages(@FieldMap Map<String, String> params);

    /**
     * Popup offers use the same TaskListEntity as the main offers list below.
     */
    @FormUrlEncoded
    @POST("v1/popup_ads")
    Observable<ApiResponse<TaskListEntity>> getDefaultOffers(@FieldMap Map<String, String> params);

    /**
     * Despite its general name, this posts to the popup no-reminder path.
     */
    @FormUrlEncoded
    @POST("v1/popup_ads/no_reminder")
    Observable<ApiResponse<Object>> submit(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/ads")
    Observable<ApiResponse<TaskListEntity>> getOffers(@FieldMap Map<String, String> params);

    /**
     * Named for an order, but it posts to ads/detail and returns a TaskDetailEntity.
     */
    @FormUrlEncoded
    @POST("v1/ads/detail")
    Observable<ApiResponse<TaskDetailEntity>> getOrderDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/ads/steps/start")
    Observable<ApiResponse<Object>> getOrderStep(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/ad/success")
    Observable<ApiResponse<GetAdSuccessEntity>> getAdSuccess(@FieldMap Map<String, String> params);

    /**
     * Returns the TaskRecordListEntity for the record list screens.
     */
    @FormUrlEncoded
    @POST("v1/task_records")
    Observable<ApiResponse<TaskRecordListEntity>> getTaskRecords(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/dev/snap")
    Observable<ApiResponse<Object>> reportSensors(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/check")
    Observable<ApiResponse<Object>> reportCheckResult(@FieldMap Map<String, String> params);

    /**
     * The endpoint to which StatReporter posts its JSON-encoded events.
     */
    @FormUrlEncoded
    @POST("v1/stat")
    Observable<ApiResponse<Object>> reportStat(@FieldMap Map<String, String> params);

    /**
     * No FormUrlEncoded here: the entity is serialized by the converter that Retrofit was built
     * with.
     */
    @POST("v1/error")
    Observable<ApiResponse<Object>> reportError(@Body ErrorRecordEntity error);
}
