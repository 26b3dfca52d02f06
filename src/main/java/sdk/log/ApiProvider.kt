/*
 * Builds the token API from RetrofitClient's Retrofit the first time it is used.
 */
package sdk.log

object ApiProvider {
    val tokenApi: SlsTokenApi by lazy {
        RetrofitClient.retrofit.create(SlsTokenApi::class.java)
    }
}
