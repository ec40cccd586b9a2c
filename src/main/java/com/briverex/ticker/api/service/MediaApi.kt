/*
 * Suspending Retrofit GET for one media item. Retrofit turns the type and ratio enums into query
 * strings with a registered string converter, or with toString() if none is registered.
 */
package com.briverex.ticker.api.service

import com.briverex.ticker.api.result.Media
import com.briverex.ticker.api.result.Result
import com.briverex.ticker.api.result.enums.MediaRatio
import com.briverex.ticker.api.result.enums.MediaType
import retrofit2.http.GET
import retrofit2.http.Query

interface MediaApi {
    @GET("media")
    suspend fun getMedia(@Query("type") type: MediaType, @Query("ratio") ratio: MediaRatio): Result<Media>
}
