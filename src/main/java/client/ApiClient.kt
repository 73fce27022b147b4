package client

import android.content.Context
import api.CountryPreference
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.obdadex.carplates.R
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the HTTP client. The base URL is the api_base_url setting; every request carries the
 * install's UUID, the country and, when signed in, the user's ID token.
 */
object ApiClient {
    private lateinit var retrofit: Retrofit

    @JvmStatic
    fun init(context: Context) {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                    .header("UUID", CountryPreference.uuid)
                    .header("Country", CountryPreference.country)
                FirebaseAuth.getInstance().currentUser?.let { user ->
                    request.header("Authorization", "Bearer " + Tasks.await(user.getIdToken(false)).token)
                }
                chain.proceed(request.build())
            }
            .build()
        retrofit = Retrofit.Builder()
            .baseUrl(context.getString(R.string.api_base_url))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun <T> create(service: Class<T>): T = retrofit.create(service)
}
