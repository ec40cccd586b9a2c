package com.briverex.ticker.util

import android.content.Context
import androidx.preference.PreferenceManager
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.util.sort.MomentAscComparator
import com.briverex.ticker.util.sort.MomentDescComparator

/** Preference holding the sort index that the list widget's sort button cycles through 0, 1, 2. */
private const val KEY_SORT = "cohhoRae6shi"

/**
 * Sorts moments in place by a sort index, the one named in R.array.sort:
 * 0 keeps the user's own order (position), 1 puts the nearest coming target first
 * ([MomentAscComparator]), 2 the farthest first ([MomentDescComparator]). Past moments follow
 * the coming ones in 1 and 2.
 */
fun MutableList<Moment>.sortMoments(sortType: Int) {
    when (sortType) {
        0 -> sortBy { it.position }
        1 -> sortWith(MomentAscComparator())
        2 -> sortWith(MomentDescComparator())
    }
}

/** Sorts moments in place by the sort index the user last chose (1 when none was chosen). */
fun sortMomentsByPreference(moments: MutableList<Moment>, context: Context) {
    moments.sortMoments(PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY_SORT, 1))
}
