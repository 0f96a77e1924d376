/*
 * Declares four Retrofit calls to the wristband backend, and each returns an RxJava Observable
 * that emits the parsed response. Three of them wrap the body in HttpResult, while the MAC binding
 * call returns a plain ApiResult.
 */
package wristapi

import com.torravel.foreign.base.HttpResult
import com.torravel.foreign.wrist.bean.OfflineUploadBean
import com.torravel.foreign.wrist.bean.OnWristBandListBean
import com.torravel.foreign.wrist.bean.WristVersionBean
import com.torravel.health.base.ApiResult
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** Wristband endpoints of the app backend. */
interface WristApiService {

    @GET("wristbands/firmware_version.json")
    fun getWristVersion(@Query("brand_name") brandName: String,
                        @Query("internal_model") internalModel: String,
                        @Query("version") version: Int): Observable<HttpResult<WristVersionBean>>

    /**
     * Retrofit omits a query parameter from the URL when its value is null, so preTime and
     * lastTime can each be left out.
     */
    @GET("wristbands/list.json")
    fun getWristData(@Query("user_id") userId: String,
                     @Query("pre_time") preTime: Long?,
                     @Query("last_time") lastTime: Long?): Observable<HttpResult<OnWristBandListBean>>

    @FormUrlEncoded
    @POST("wristbands/upload_offline.json")
    fun uploadOfflineData(@Field("user_id") userId: String,
                          @Field("data") data: String): Observable<HttpResult<OfflineUploadBean>>

    @FormUrlEncoded
    @POST("wristbands/bind_mac.json")
    fun submitWristMac(@Field("user_id") userId: String,
                       @Field("mac") mac: String): Observable<ApiResult>
}
