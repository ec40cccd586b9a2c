/*
 * Sets a "token" header carrying Api.getAccessToken() on every request, replacing any existing
 * header of that name, and sends it on with the same method and body.
 */
package com.briverex.ticker.api.interceptor

import com.briverex.ticker.api.Api
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class TokenInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()
        val accessToken: String = Api.getAccessToken()
        requestBuilder.header("token", accessToken)
        requestBuilder.method(request.method, request.body)
        return chain.proceed(requestBuilder.build())
    }
}
