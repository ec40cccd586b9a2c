/*
 * One section-list row, either a titled header or an entry holding a moment (null by default).
 */
package com.briverex.ticker.ui.adapter

import com.chad.library.adapter.base.entity.SectionEntity
import com.briverex.ticker.bean.Moment

class MomentSection(
    override val isHeader: Boolean,
    val sortOrder: Int,
    val title: String,
    val isYear: Boolean,
    val moment: Moment? = null
) : SectionEntity
