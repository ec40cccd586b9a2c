/*
 * Two suspending Retrofit calls on the same moments/ics path, one GET and one POST, each returning
 * a wrapped string.
 */
package com.briverex.ticker.api.service

import com.briverex.ticker.api.result.Result
import retrofit2.http.GET
import retrofit2.http.POST

interface ICalendarTokenApi {
    @GET("moments/ics")
    suspend fun getToken(): Result<String>

    @POST("moments/ics")
    suspend fun refreshToken(): Result<String>
}
