/*
 * Single suspending DELETE on users whose wrapped payload type is left open as Any.
 */
package com.briverex.ticker.api.service

import com.briverex.ticker.api.result.Result
import retrofit2.http.DELETE

interface UserApi {
    @DELETE("users")
    suspend fun deleteAccount(): Result<Any>
}
