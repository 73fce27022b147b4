/*
 * Declares the backend's endpoints for Retrofit. Each method is a suspend function, so callers run
 * it in a coroutine and either get the parsed body or see an exception. GET methods put their
 * arguments in the query string or the path, while the @FormUrlEncoded POST methods send them as
 * form fields. Many write actions reply only with a GeneralResponse. The service comes from
 * ApiClient, whose init must run before getInstance, since create reads its lateinit Retrofit.
 */
package api

import android.content.Context
import client.ApiClient
import com.obdadex.carplates.network.responses.GeneralResponse
import com.obdadex.carplates.network.responses.RecentSearchesResponse
import com.obdadex.carplates.network.responses.SectionsResponse
import com.obdadex.carplates.network.responses.SummaryResponse
import com.obdadex.carplates.network.responses.UaPhoneResponse
import com.obdadex.carplates.network.responses.UaPhotoResponse
import com.obdadex.carplates.network.responses.UserPurchasesResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The backend REST API. Each request carries the UUID, country and user token (ApiClient).
 */
interface ApiService {
    @FormUrlEncoded
    @POST("tags")
    suspend fun addTag(@Field("input") input: String, @Field("type") type: Int, @Field("name") name: String?, @Field("source") source: String): GeneralResponse

    @GET("info")
    suspend fun requestInfo(@Query("plate") plate: String): GeneralResponse

    @GET("sections")
    suspend fun loadSections(@Query("locales") locales: String): SectionsResponse

    @GET("summary/regcert")
    suspend fun loadRegCertSummary(@Query("series") series: String, @Query("number") number: String): SummaryResponse

    /**
     * paid goes into the query string as the text true or false.
     */
    @GET("summary")
    suspend fun loadSummary(@Query("input") input: String, @Query("paid") paid: Boolean): SummaryResponse

    /**
     * country becomes a path segment, which Retrofit URL-encodes by default.
     */
    @GET("trending/{country}")
    suspend fun loadTrending(@Path("country") country: String): RecentSearchesResponse

    @GET("phone")
    suspend fun loadUaPhone(@Query("number") number: String): UaPhoneResponse

    /**
     * The token is sent as a path segment rather than a query parameter.
     */
    @GET("photos/{token}")
    suspend fun loadUaPhoto(@Path("token") token: String): UaPhotoResponse

    @GET("favorites")
    suspend fun loadFavorites(): RecentSearchesResponse

    @GET("purchases")
    suspend fun loadUserPurchases(): UserPurchasesResponse

    @GET("wanted/{country}")
    suspend fun loadWanted(@Path("country") country: String): RecentSearchesResponse

    @FormUrlEncoded
    @POST("favorite")
    suspend fun setFavorite(@Field("plate") plate: String, @Field("favorite") favorite: Boolean): GeneralResponse

    @FormUrlEncoded
    @POST("comment")
    suspend fun saveComment(@Field("plate") plate: String, @Field("comment") comment: String): GeneralResponse

    @FormUrlEncoded
    @POST("report")
    suspend fun submitReport(@Field("type") type: String, @Field("data") data: String, @Field("contact") contact: String, @Field("note") note: String): GeneralResponse

    @FormUrlEncoded
    @POST("insurance")
    suspend fun sendInsurance(@Field("md") md: String, @Field("plate") plate: String): GeneralResponse

    @FormUrlEncoded
    @POST("purchases/verify")
    suspend fun sendPairAlt(@Field("token") token: String, @Field("products") products: String): GeneralResponse

    @FormUrlEncoded
    @POST("account/delete")
    suspend fun deleteAccount(@Field("email") email: String): GeneralResponse

    companion object {
        @JvmStatic
        fun getInstance(context: Context): ApiService = ApiClient.create(ApiService::class.java)
    }
}
