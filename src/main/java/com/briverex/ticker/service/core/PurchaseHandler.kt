/*
 * Contract with methods to bind to an activity, buy a PremiumPlan through one, and destroy.
 */
package com.briverex.ticker.service.core

import androidx.appcompat.app.AppCompatActivity
import com.briverex.ticker.api.result.PremiumPlan

/**
 * 内购处理
 */
interface PurchaseHandler {
     fun purchase(plan: PremiumPlan, activity: AppCompatActivity)

     fun bind(activity: AppCompatActivity)

     fun destroy()
}
