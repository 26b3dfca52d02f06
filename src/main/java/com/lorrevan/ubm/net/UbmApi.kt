/*
 * Retrofit description of the UBM backend, plus a lazily built, process-wide instance. Each method
 * is a suspend function returning a NetworkResponse, so HTTP and connection failures come back as
 * values rather than exceptions. The upload endpoints declare GenericError as their error type and
 * the history and detail endpoints declare ErrorResult, though the call adapter parses every error
 * body as ErrorResult. Changing baseUrl drops the cached instance, so the next getInstance call
 * builds a fresh client against the new URL.
 */
package com.lorrevan.ubm.net

import com.lorrevan.ubm.data.model.FileModel
import com.lorrevan.ubm.data.model.OssPolicy
import com.lorrevan.ubm.data.model.TripInfo
import com.lorrevan.ubm.data.model.UnMergedTrip
import com.lorrevan.ubm.data.upload.body.ErrorResult
import com.lorrevan.ubm.data.upload.body.FinishedFilesBody
import com.lorrevan.ubm.data.upload.body.GenericError
import com.lorrevan.ubm.data.upload.body.OssNotifyBody
import com.lorrevan.ubm.data.upload.body.OssRequestBody
import com.lorrevan.ubm.data.upload.body.ResponseResult
import com.lorrevan.ubm.data.upload.body.TripMergeBody
import com.lorrevan.ubm.data.upload.body.UnMergedTripsBody
import com.lorrevan.ubm.data.upload.body.UserBody
import com.lorrevan.ubm.net.calladapter.NetworkResponse
import com.lorrevan.ubm.net.calladapter.NetworkResponseAdapterFactory
import com.lorrevan.ubm.net.convertor.CommonConverterFactory
import com.lorrevan.ubm.net.interceptor.HttpLogSlsInterceptor
import com.lorrevan.ubm.net.interceptor.JwtCommonInterceptor
import com.lorrevan.ubm.net.interceptor.SignParamsInterceptor
import com.lorrevan.ubm.net.interceptor.TokenRefreshAuthenticator
import com.lorrevan.ubm.net.interceptor.UnauthorizedCodeParserInterceptor
import com.lorrevan.ubm.ui.tripdetails.models.EventDesc
import com.lorrevan.ubm.ui.tripdetails.models.TripResultEntity
import com.lorrevan.ubm.ui.tripdetails.models.TripResultRequest
import com.lorrevan.ubm.ui.tripdetails.models.TripSafeFactorRequest
import com.lorrevan.ubm.ui.tripdetails.models.UbmTripMarkerRequest
import com.lorrevan.ubm.ui.triphistory.body.UbmHistoryRequest
import com.lorrevan.ubm.ui.triphistory.body.UbmHistoryStatisticsRequest
import com.lorrevan.ubm.ui.triphistory.models.TripHistoryEntity
import com.lorrevan.ubm.ui.triphistory.models.TripStatisticEntity
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

/**
 * The backend: every call is a POST of a string map and answers {code, msg, data}. The OSS upload
 * goes to the host the policy names.
 */
interface UbmApi {

    @POST("ubm/getTripId")
    suspend fun getTripId(@Body body: UserBody): NetworkResponse<ResponseResult<TripInfo>, GenericError>

    @POST("ubm/unMergedTrips")
    suspend fun unMergedTrips(@Body body: UnMergedTripsBody): NetworkResponse<ResponseResult<List<UnMergedTrip>>, GenericError>

    @POST("ubm/finishedFiles")
    suspend fun finishedFiles(@Body body: FinishedFilesBody): NetworkResponse<ResponseResult<FileModel>, GenericError>

    @POST("ubm/getOssPolicy")
    suspend fun getOssPolicy(@Body requestBody: OssRequestBody): NetworkResponse<ResponseResult<OssPolicy>, GenericError>

    @Multipart
    @POST
    suspend fun ossUpload(
        @Url host: String,
        @Part key: MultipartBody.Part,
        @Part policy: MultipartBody.Part,
        @Part accessId: MultipartBody.Part,
        @Part successActionStatus: MultipartBody.Part,
        @Part signature: MultipartBody.Part,
        @Part md5: MultipartBody.Part,
        @Part callback: MultipartBody.Part,
        @Part file: MultipartBody.Part
    ): NetworkResponse<ResponseResult<Any>, GenericError>

    @POST("ubm/uploadNotify")
    suspend fun uploadNotify(@Body body: OssNotifyBody): NetworkResponse<ResponseResult<Any>, GenericError>

    @POST("ubm/tripMerge")
    suspend fun tripMerge(@Body body: TripMergeBody): NetworkResponse<ResponseResult<Any>, GenericError>

    /**
     * From here on the declared error type is ErrorResult; since the adapter parses every error
     * body as ErrorResult, both groups of methods get the same class at runtime.
     */
    @POST("ubm/getUbmTripHistoryByType")
    suspend fun getUbmTripHistoryByType(@Body request: UbmHistoryRequest): NetworkResponse<ResponseResult<List<TripHistoryEntity>>, ErrorResult>

    @POST("ubm/getUbmTripStaticTop")
    suspend fun getUbmTripStaticTop(@Body request: UbmHistoryStatisticsRequest): NetworkResponse<ResponseResult<TripStatisticEntity>, ErrorResult>

    @POST("ubm/getSafeDesc")
    suspend fun getSafeDescRemote(@Body request: TripSafeFactorRequest): NetworkResponse<ResponseResult<EventDesc>, ErrorResult>

    @POST("ubm/getTripResult")
    suspend fun getTripResultRemote(@Body request: TripResultRequest): NetworkResponse<ResponseResult<TripResultEntity>, ErrorResult>

    /**
     * The marker data arrives as a plain string inside the data field.
     */
    @POST("ubm/getUbmTripMarker")
    suspend fun getUbmTripMarker(@Body request: UbmTripMarkerRequest): NetworkResponse<ResponseResult<String>, ErrorResult>

    companion object {
        /** The backend's base URL, ending in "/": a setting the host makes before it enables the SDK. */
        @Volatile
        var baseUrl: String = ""
            set(value) {
                field = value
                // Dropping the cached instance makes the next getInstance build against the new
                // URL; a caller already holding the old instance keeps using the old one.
                instance = null
            }

        @Volatile
        private var instance: UbmApi? = null

        // Double-checked locking: the volatile read skips the lock once an instance exists, and
        // the second check inside the lock stops two threads from each building one.
        fun getInstance(): UbmApi {
            return instance ?: synchronized(this) {
                instance ?: create(baseUrl).also { instance = it }
            }
        }

        // Application interceptors run in the order they are added: JwtCommonInterceptor, then
        // SignParamsInterceptor, then HttpLogSlsInterceptor, each seeing the request the previous
        // one passed on.
        private fun create(url: String): UbmApi {
            // The 401 that UnauthorizedCodeParserInterceptor makes of a 403 must be in place before
            // the authenticator looks at the response, so it is a network interceptor.
            val client = OkHttpClient.Builder()
                .addInterceptor(JwtCommonInterceptor())
                .addInterceptor(SignParamsInterceptor())
                .addInterceptor(HttpLogSlsInterceptor())
                .addNetworkInterceptor(UnauthorizedCodeParserInterceptor())
                .authenticator(TokenRefreshAuthenticator())
                .build()
            // The base URL must parse as an HTTP URL and end in "/", or the builder throws;
            // relative paths such as "ubm/getTripId" are resolved against it.
            return Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(CommonConverterFactory.create())
                .addCallAdapterFactory(NetworkResponseAdapterFactory())
                .build()
                .create(UbmApi::class.java)
        }
    }
}
