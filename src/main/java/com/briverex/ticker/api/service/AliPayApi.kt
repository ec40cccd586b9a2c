/*
 * Retrofit call that posts a plan id as a query parameter and suspends until the order response
 * arrives.
 */
package com.briverex.ticker.api.service

import com.briverex.ticker.api.result.AliResponse
import retrofit2.http.POST
import retrofit2.http.Query

interface AliPayApi {
    @POST("alipay/create")
    suspend fun createOrder(@Query("planId") planId: Int): AliResponse
}
