/*
 * Two suspending Retrofit GETs, one at moments and one at moments/public, each returning its
 * payload inside the shared Result wrapper.
 */
package com.briverex.ticker.api.service

import com.briverex.ticker.api.result.PublicMoment
import com.briverex.ticker.api.result.Result
import com.briverex.ticker.api.result.WebMoment
import retrofit2.http.GET

interface MomentApi {
    @GET("moments")
    suspend fun getMoments(): Result<WebMoment>

    @GET("moments/public")
    suspend fun getPublicMoments(): Result<PublicMoment>
}
