package com.briverex.ticker.dao

/**
 * The moment data access under its older name: the same object as [MomentRepository].
 */
typealias MomentDao = MomentRepository
