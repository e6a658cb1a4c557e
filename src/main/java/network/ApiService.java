package network;

import com.google.gson.JsonObject;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's server API. Every answer is {code, data}.
 */
public interface ApiService {
    /**
     * data.status 1 lets the app run.
     */
    @GET("api/status")
    Observable<JsonObject> getStatus();

    /**
     * data.ad_switch of the given config.
     */
    @GET("api/config")
    Observable<JsonObject> getConfig(@Query("id") String id);

    /**
     * data: {is_enforce, version, content, download_url}, or null when there is nothing newer.
     */
    @GET("api/version")
    Observable<JsonObject> getVersionInfo();

    /**
     * data: the feedback sent so far, newest first.
     */
    @GET("api/feedback")
    Observable<JsonObject> getFeedbackList();

    @FormUrlEncoded
    @POST("api/feedback")
    Observable<JsonObject> sendFeedback(@Field("content") String content);
}
