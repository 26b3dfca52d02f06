package sdk.log

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    /**
     * One client built on first access and shared by every API created from it.
     */
    val retrofit: Retrofit = run {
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
            .baseUrl("https://sls.ops.example/")
            .build()
    }
}
