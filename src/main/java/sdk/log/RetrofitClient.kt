package sdk.log

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    /** The log-token service's base URL, ending in "/": a setting the host makes. */
    var baseUrl: String = ""

    /**
     * One client built on first access and shared by every API created from it.
     */
    val retrofit: Retrofit by lazy {
        val okHttpClient = OkHttpClient.Builder()
        val logging = HttpLoggingInterceptor()
        // request and response lines only, so tokens and keys stay out of the log
        logging.level = HttpLoggingInterceptor.Level.BASIC
        val client = okHttpClient
            .addInterceptor(logging)
            .build()
        // Retrofit needs the base URL to end in a slash; Gson parses the JSON bodies.
        Retrofit.Builder()
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
            .build()
    }
}
