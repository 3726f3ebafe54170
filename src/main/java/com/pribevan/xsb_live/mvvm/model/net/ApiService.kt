/*
 * Declares the live room's HTTP endpoints as Retrofit calls and builds one shared instance when
 * first asked. Gson decodes each reply into the method's declared return type. The activity hands
 * these calls to Network, which enqueues them. The companion caches the built service with the
 * base URL it was made for, and an interceptor adds BaseTask.commonHeaders to every request sent
 * through it.
 */
package com.pribevan.xsb_live.mvvm.model.net

import android.os.Handler
import android.os.Looper
import com.core.network.BaseTask
import com.pribevan.xsb_core_net.basebean.RT
import com.pribevan.xsb_live.mvvm.model.bean.CommentContent
import com.pribevan.xsb_live.mvvm.model.bean.LiveComment
import com.pribevan.xsb_live.mvvm.model.bean.LiveRoomBean
import com.pribevan.xsb_live.mvvm.model.bean.LiveTask
import com.pribevan.xsb_live.mvvm.model.bean.LoginByClientBean
import com.pribevan.xsb_live.mvvm.model.bean.NewsDetailResponse
import com.pribevan.xsb_uploader_video.response.UploadTokenResponse
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The live room's service, at the app's base URL with the app's headers (its session). */
interface ApiService {
    @POST("live/client/login")
    fun loginByClient(): Call<RT<LoginByClientBean>>

    @FormUrlEncoded
    @POST("live/room/join")
    fun joinRoom(@Field("liveId") liveId: String, @Field("token") token: String?): Call<RT<Int>>

    /**
     * The same holds for queries: a null token adds no token parameter.
     */
    @GET("live/room/detail")
    fun getLiveDetail(@Query("liveId") liveId: String, @Query("token") token: String?): Call<RT<LiveRoomBean>>

    /** "0" not booked, "1" booked, "2" no booking (the live has begun). */
    @GET("live/appoint/status")
    fun getAppointStatus(@Query("liveId") liveId: String): Call<RT<String>>

    /**
     * status is the booking wanted: the activity sends 1 to book and 0 to cancel.
     */
    @FormUrlEncoded
    @POST("live/appoint")
    fun appoint(@Field("liveId") liveId: String, @Field("status") status: Int): Call<RT<Any>>

    @GET("live/comment/list")
    fun getComments(@Query("liveId") liveId: String): Call<RT<List<LiveComment>>>

    @POST("live/comment/submit")
    fun submitDetailComment(@Body content: CommentContent): Call<RT<Any>>

    /**
     * count is the activity's like-click counter at the moment of sending, and the reply's data is
     * read back as the room's new like total.
     */
    @FormUrlEncoded
    @POST("live/like")
    fun submitLike(@Field("liveId") liveId: String, @Field("count") count: Int): Call<RT<Int>>

    @GET("live/task/list")
    fun getTasks(@Query("liveId") liveId: String): Call<RT<List<LiveTask>>>

    /**
     * The Gson converter sends the map as a JSON body.
     */
    @POST("live/share/task")
    fun getDetailShareTask(@Body params: Map<String, String?>): Call<RT<Any>>

    @GET("article/detail")
    fun getNewsArticleDetail(@Query("id") id: String): Call<RT<NewsDetailResponse>>

    /**
     * read_time is in whole seconds, as sendReadTime divides elapsed milliseconds by 1000.
     */
    @GET("article/read_time")
    fun uploadReadTime(@Query("id") id: String, @Query("mlf_id") mlfId: String?, @Query("is_live") isLive: Boolean,
                       @Query("read_time") seconds: Long): Call<RT<Any>>

    @POST("tss/uploadToken")
    fun getUploadToken(): Call<RT<UploadTokenResponse>>

    companion object {
        // Holds the last base URL with the service built for it. A call under a different URL
        // builds a new service and replaces the pair.
        private var service: Pair<String, ApiService>? = null

        /** Built again when the base URL changes; replies come back on the main thread. */
        val api: ApiService
            get() = BaseTask.getBaseUrl().let { url ->
                service?.takeIf { it.first == url }?.second ?: Retrofit.Builder().baseUrl(url)
                    .client(OkHttpClient.Builder().addInterceptor { chain ->
                        chain.proceed(chain.request().newBuilder().apply {
                            // header replaces any value already set under the same name, so the
                            // common headers win over headers the request already carries.
                            BaseTask.commonHeaders.forEach { (k, v) -> header(k, v) }
                        }.build())
                    }.build())
                    .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                    .addConverterFactory(GsonConverterFactory.create()).build()
                    .create(ApiService::class.java).also { service = url to it }
            }
    }
}
