package com.briverex.ticker.dao

/**
 * The moment service under the dao package: the same class as [com.briverex.ticker.db.MomentService].
 */
typealias MomentService = com.briverex.ticker.db.MomentService
