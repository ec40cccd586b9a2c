package com.briverex.ticker.util.sort

import com.briverex.ticker.bean.Moment
import com.briverex.ticker.util.helpers.getTargetDateTime
import com.briverex.ticker.util.helpers.unixSeconds

import java.util.Comparator

class MomentAscComparator : Comparator<Moment> {
    override fun compare(o1: Moment?, o2: Moment?): Int {
        if (o1 == null || o2 == null) {
            return 0
        }
        val start1 = o1.getTargetDateTime()
        val start2 = o2.getTargetDateTime()
        val isAfter1 = start1.isAfterNow
        val isAfter2 = start2.isAfterNow
        // When both targets are still ahead, the earlier target comes first; when both are false, the later
        // one does. If they differ, the one still ahead comes first. Targets 100 and 160, both true,
        // give -60.
        return if (isAfter1 && isAfter2) {
            ((start1.unixSeconds) - (start2.unixSeconds)).toInt()
        } else if (!isAfter1 && !isAfter2) {
            -((start1.unixSeconds) - (start2.unixSeconds)).toInt()
        } else if (isAfter1 && !isAfter2) {
            -1
        } else {
            1
        }
    }
}
