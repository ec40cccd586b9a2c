/*
 * An OkHttp interceptor that reads each response body as JSON without consuming it. It reports a
 * nonzero "code" to the listener and returns the response unchanged. An IOException from the chain
 * becomes a listener failure and a built 201 response with a JSON Result body, so the caller gets
 * a body to parse instead of an exception.
 */
package com.briverex.ticker.api.interceptor

import com.briverex.ticker.api.Api
import com.briverex.ticker.api.result.ResultError
import com.briverex.ticker.api.utils.GsonUtil
import com.google.gson.JsonParser
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.IOException
import java.net.UnknownHostException
import java.nio.charset.StandardCharsets

class ApiResultInterceptor(val listener: Api.FailureListener? = null) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response: Response
        return try {
            response = chain.proceed(request)
            val body = response.body!!
            val source = body.source()
            val contentType = body.contentType()
            val charset = contentType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8

            // Buffers the whole body, and the clone lets this copy be read while the original body
            // stays readable further down the chain.
            source.request(java.lang.Long.MAX_VALUE)
            val buffer = source.buffer.clone()
            val jsonString = buffer.readString(charset)
            // A body that is not a JSON object, or has no integer "code", is returned as is.
            val jsonObject = runCatching { JsonParser.parseString(jsonString).asJsonObject }.getOrNull()
                ?: return response
            val code = runCatching { jsonObject.get("code").asInt }.getOrNull() ?: return response
            // For example, {"code":401,"message":"x"} reaches the listener as ResultError code 401
            // with message "x", and the response still passes on.
            if (code != 0) {
                val result = ResultError().apply {
                    message = runCatching { jsonObject.getAsJsonPrimitive("message").asString }.getOrNull()
                    this.code = code
                }
                listener?.onFailure(result)
            }
            response
        } catch (e: IOException) {
            val errorResult = ResultError().apply {
                message = e.message
                // 1001 is used for any IO failure except an unknown host, which gets
                // ResultError.UNKNOWN_HOST instead.
                this.code = 1001
            }
            if (e is UnknownHostException) {
                errorResult.code = ResultError.UNKNOWN_HOST
            }
            listener?.onFailure(errorResult)
            val result =
                com.briverex.ticker.api.result.Result<Any>().apply {
                    this.code = 1001
                    this.message = e.message
                }
            // The built Result keeps code 1001 even for an unknown host.
            Response.Builder().code(201)
                .request(request)
                .protocol(Protocol.HTTP_2)
                .message(result.message ?: "")
                .body(
                    GsonUtil.getGson().toJson(result)
                        .toResponseBody(Api.JSON)
                )
                .build()
        }
    }
}
