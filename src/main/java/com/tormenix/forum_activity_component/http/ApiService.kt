/*
 * Declares the three calls of the vote/PK component service over Retrofit and exposes one client
 * for them. Each call is a suspend function that sends app_id and session_id as query parameters.
 * The publish and update calls send the component as a JSON body through Gson and read back a
 * BaseData carrying the vote id.
 */
package com.tormenix.forum_activity_component.http

import com.core.network.BaseTask
import com.tormenix.forum_activity_component.data.BaseData
import com.tormenix.forum_activity_component.data.BaseResult
import com.tormenix.forum_activity_component.data.ForumActivityComponentDetailData
import com.tormenix.forum_activity_component.data.ForumVoteDefaultData
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The activity-component (vote/PK) service. */
interface ApiService {
    /**
     * Returns the default template in data.vote.
     */
    @GET("activity_component/vote/get_default")
    suspend fun getVoteDefault(@Query("app_id") appId: String, @Query("session_id") sessionId: String): BaseResult<ForumVoteDefaultData>

    @POST("activity_component/vote/publish")
    suspend fun publishComponent(@Query("app_id") appId: String, @Query("session_id") sessionId: String,
                                 @Body publishData: ForumActivityComponentDetailData): BaseData

    /**
     * componentId fills the {componentId} path segment.
     */
    @POST("activity_component/vote/update/{componentId}")
    suspend fun updateComponent(@Path("componentId") componentId: String, @Query("app_id") appId: String,
                                @Query("session_id") sessionId: String, @Body updateData: ForumActivityComponentDetailData): BaseData
}

/**
 * Caches the client together with the base URL it was built for.
 */
private var service: Pair<String, ApiService>? = null

/** The service at the app's base URL (built again when that URL changes). */
val apiService: ApiService
    get() = BaseTask.getBaseUrl().let { url ->
        service?.takeIf { it.first == url }?.second ?: Retrofit.Builder().baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(ApiService::class.java).also { service = url to it }
    }
