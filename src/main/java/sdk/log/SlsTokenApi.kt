/*
 * Makes one suspending GET to /sls/token, and the leading slash discards any path in the base URL.
 */
package sdk.log

import retrofit2.http.GET
import retrofit2.http.Headers

interface SlsTokenApi {
    @Headers("sec-ops-token:YOUR_OPS_TOKEN")
    @GET("/sls/token")
    suspend fun fetchToken(): SLSToken?
}
