/*
 * Callback that receives either the list of premium plans or an error code and message.
 */
package com.briverex.ticker.service.core.plan

import com.briverex.ticker.api.result.PremiumPlan

interface PlansListener {
    fun onSuccess(premiumPlan: List<PremiumPlan>)
    fun onError(code: Int, message: String)
}
