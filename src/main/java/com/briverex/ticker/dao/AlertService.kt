package com.briverex.ticker.dao

import com.briverex.ticker.bean.Alert

/**
 * Alerts as the sync workers read them.
 */
object AlertService {

    /** Every stored alert, whatever its moment's state. */
    @JvmStatic
    fun findAll(): List<Alert> = AlertDao.all
}
