package com.briverex.ticker.service.core.annotation

/**
 * Marks a String that names the account system the app signs in with (e.g. "WECHAT").
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
annotation class AccountType
