/*
 * Signs outgoing GET and POST requests. Caller parameters are merged with fixed common ones (v,
 * appid, plat, ver), the keys are sorted and joined as key=value with &, an app key is appended,
 * and the lowercase MD5 hex becomes sign. GET carries the result as query parameters, and form and
 * JSON POSTs carry it as added body fields. A POST with no, empty or unparseable body becomes a
 * form of only the common fields and sign. Multipart bodies and other methods pass through
 * unsigned. A URL starting with either of two prefixes switches to the alternate key and appid.
 */
package com.lorrevan.ubm.net.interceptor

import com.blankj.utilcode.util.EncryptUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.HashMap
import java.util.Locale

class SignParamsInterceptor : Interceptor {

    /**
     * Signs with no caller parameters, so the form holds just the common fields and sign.
     */
    private fun buildFormRequestWithoutParams(httpUrl: HttpUrl): FormBody {
        return signFormPostRequestWithParams(httpUrl, HashMap())
    }

    /**
     * Duplicate query names keep the last value, and names without a value are signed as empty.
     * setQueryParameter then replaces any same-named parameter already present, such as v or sign.
     */
    private fun signGetRequest(httpUrl: HttpUrl): String {
        val oldParams = HashMap<String, String>()
        for (i in 0 until httpUrl.querySize) {
            oldParams[httpUrl.queryParameterName(i)] = httpUrl.queryParameterValue(i) ?: ""
        }
        val extraParams: HashMap<String, String> = getFormExtraParams(httpUrl, oldParams)
        val builder = httpUrl.newBuilder()
        for ((key, value) in extraParams) {
            builder.setQueryParameter(key, value)
        }
        return builder.build().toString()
    }

    private fun signFormPostRequest(httpUrl: HttpUrl, formBody: FormBody): FormBody {
        val oldParams = HashMap<String, String>()
        for (i in 0 until formBody.size) {
            // This field is dropped from both the signature and the rebuilt form.
            if (formBody.name(i) != "android_hcz_request_type") {
                oldParams[formBody.name(i)] = formBody.value(i)
            }
        }
        return signFormPostRequestWithParams(httpUrl, oldParams)
    }

    private fun signFormPostRequestWithParams(httpUrl: HttpUrl, oldParams: HashMap<String, String>): FormBody {
        val extraParams = getFormExtraParams(httpUrl, oldParams)
        val builder = FormBody.Builder()
        // Field order follows HashMap iteration rather than the original body; the sign is
        // unaffected because keys are sorted when it is computed.
        for ((key, value) in oldParams) {
            builder.add(key, value)
        }
        for ((key, value) in extraParams) {
            builder.add(key, value)
        }
        return builder.build()
    }

    private fun getFormExtraParams(httpUrl: HttpUrl, oldParams: HashMap<String, String>): HashMap<String, String> {
        // Copying keeps oldParams unchanged. signFormPostRequestWithParams writes oldParams into
        // the form after this call, so adding the common fields to it would duplicate them.
        val requestParams = HashMap<String, String>(oldParams)

        //生成sign
        var ak = "YOUR_APP_KEY"
        var appid = "YOUR_APP_ID"
        val url = httpUrl.toString()
        if (url.startsWith("https://wxb") || url.startsWith("https://act")) {
            ak = "YOUR_ACT_APP_KEY"
            appid = "YOUR_ACT_APP_ID"
        }
        val allParamsWithCommon = HashMap<String, String>().apply {
            this["v"] = "1.0.0"
            this["appid"] = appid
            this["plat"] = "2"
            this["ver"] = "1"
        }
        // Common parameters overwrite caller parameters of the same name in the signed string.
        requestParams.putAll(allParamsWithCommon)

        val keys = ArrayList(requestParams.keys)
        keys.sort()

        val builder = StringBuilder()
        for (key in keys) {
            var value = requestParams[key]
            if (value != null) {
                try {
                    value = URLEncoder.encode(value, "UTF-8")
                    // Turns form encoding into RFC 3986 style: "a b*~" encodes to "a+b*%7E" and
                    // leaves here as "a%20b%2A~".
                    value = value.replace("*", "%2A").replace("+", "%20").replace("%7E", "~")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }
            builder.append("&").append(key).append("=").append(value ?: "")
        }
        // Dropping the leading & is safe because the common keys are always present. The key
        // follows with no separator: a=1&appid=…&b=2&plat=2&v=1.0.0&ver=1, then the key.
        val needSignStr = builder.substring(1).plus(ak)

        val sign = EncryptUtils.encryptMD5ToString(needSignStr).lowercase(Locale.ROOT)
        // Only the common fields and sign are returned; callers add the original parameters
        // themselves.
        allParamsWithCommon["sign"] = sign
        return allParamsWithCommon
    }

    /**
     * Mutates the parsed object: the marker field is removed, and addProperty overwrites any
     * caller-sent v, appid, plat or ver before signing.
     */
    private fun buildJsonRequestBody(httpUrl: HttpUrl, bodyJson: JsonObject): RequestBody {
        //不需要再传回服务端
        if (bodyJson.has("android_hcz_request_type")) {
            bodyJson.remove("android_hcz_request_type")
        }
        val url = httpUrl.toString()
        addCommonParams(url, bodyJson)
        val ak = if (url.startsWith("https://wxb") || url.startsWith("https://act")) {
            "YOUR_ACT_APP_KEY"
        } else {
            "YOUR_APP_KEY"
        }
        bodyJson.addProperty("sign", genJsonSign(bodyJson, ak))
        return Gson().toJson(bodyJson).toRequestBody("application/json".toMediaTypeOrNull())
    }

    private fun addCommonParams(url: String, body: JsonObject) {
        body.addProperty("v", "1.0.0")
        body.addProperty(
            "appid",
            if (url.startsWith("https://wxb") || url.startsWith("https://act")) "YOUR_ACT_APP_ID" else "YOUR_APP_ID"
        )
        body.addProperty("plat", "2")
        body.addProperty("ver", "1")
    }

    private fun genJsonSign(body: JsonObject, appKey: String): String {
        val keys = body.keySet().sorted()
        var params = ""
        for (key in keys) {
            // Only top-level primitives are signed, and they are used raw, without the URL
            // encoding of the form path. Objects, arrays and JSON nulls are skipped, so {"a":"q
            // r","b":{}} signs a=q r&appid=…
            if (body[key] != null && body[key] is JsonPrimitive) {
                params += "&$key=${body[key].asString}"
            }
        }
        val needSignStr = params.substring(1).plus(appKey)
        return EncryptUtils.encryptMD5ToString(needSignStr).lowercase()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val httpMethod: String = request.method
        val httpUrl = request.url
        if (httpMethod.equals("get", ignoreCase = true)) {
            val signedUrl = signGetRequest(httpUrl)
            request = request.newBuilder()
                .url(signedUrl).get().build()
        } else if (httpMethod.equals("post", ignoreCase = true)) {
            val requestBody = request.body
            if (requestBody is FormBody) {
                val formBody = signFormPostRequest(httpUrl, requestBody)
                request = request.newBuilder().post(formBody).build()
            } else if (requestBody is MultipartBody) {
                // multipart请求不签名
            } else if (requestBody != null) {
                val buffer = Buffer()
                requestBody.writeTo(buffer)
                val bodyJsonStr = buffer.readUtf8()
                if (bodyJsonStr.isEmpty()) {
                    request =
                        request.newBuilder().post(buildFormRequestWithoutParams(httpUrl)).build()
                } else {
                    try {
                        // A non-object body makes fromJson throw, and a literal null fails the
                        // non-null parameter; the catch then sends a form of only the common
                        // fields and sign.
                        val bodyJson = Gson().fromJson(bodyJsonStr, JsonObject::class.java)
                        request = request.newBuilder()
                            .post(buildJsonRequestBody(httpUrl, bodyJson)).build()
                    } catch (e: Exception) {
                        request = request.newBuilder().post(buildFormRequestWithoutParams(httpUrl))
                            .build()
                    }
                }

            } else {
                request =
                    request.newBuilder().post(buildFormRequestWithoutParams(httpUrl)).build()
            }
        }
        return chain.proceed(request)
    }
}
