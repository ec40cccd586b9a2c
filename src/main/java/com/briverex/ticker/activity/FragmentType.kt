/*
 * Marks Int fragment-type arguments; source retention drops it from compiled code.
 */
package com.briverex.ticker.activity

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class FragmentType
