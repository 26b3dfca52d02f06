/*
 * Gson fills these fields from the token response using the capitalised JSON names given in
 * SerializedName, and code defaults to -1.
 */
package sdk.log

import com.google.gson.annotations.SerializedName

data class SLSToken(
    @SerializedName("StatusCode") val code: Int = -1,
    @SerializedName("AccessKeyId") val accessKey: String = "",
    @SerializedName("AccessKeySecret") val accessSecret: String = "",
    @SerializedName("SecurityToken") val token: String = "",
    @SerializedName("Expiration") val expiration: String = "",
)
