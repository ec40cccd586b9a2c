/*
 * Supplies the rows of a collection widget: the service returns a WidgetFactory, whose momentList
 * is filled by onDataSetChanged and then read by getCount and getViewAt. Each refresh clears the
 * list, then picks all active moments, the active moments of one type, or a label's moments
 * according to a stored preference, and sorts them by a second preference. Each row shows a
 * moment's name, note, date and formatted day text, and carries a click fill-in with the moment's
 * id.
 */
package com.briverex.ticker.widget

import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.preference.PreferenceManager
import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.R
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.dao.LabelDao
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.service.core.ThemeColors
import com.briverex.ticker.util.MomentTextBuilder
import com.briverex.ticker.util.helpers.formatTargetDate
import com.briverex.ticker.util.helpers.getTargetDateTime
import com.briverex.ticker.util.sortMoments

class ListWidgetService : RemoteViewsService() {
    override fun onBind(intent: Intent): IBinder? {
        return super.onBind(intent)
    }

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return WidgetFactory(applicationContext, intent)
    }

    /**
     * The intent is not kept; filter and sort come from the default shared preferences, so every
     * factory created here shows the same selection.
     */
    inner class WidgetFactory(val context: Context, intent: Intent) :
        RemoteViewsFactory {
        private var momentList: MutableList<Moment> = mutableListOf()
        override fun onCreate() {}

        override fun onDataSetChanged() {
            momentList.clear()
            val pref = PreferenceManager.getDefaultSharedPreferences(
                context
            )
            // When the filter key has never been written, the default -1 selects countdown
            // moments.
            val filterType = pref.getLong(
                "yooLieb0Weid",
                -1L
            )
            // Sort mode for sortMoments, 1 when unset.
            val sortType = pref.getInt(
                "cohhoRae6shi",
                1
            )
            // 0 selects all moments, -1 to -5 select a moment type, any other value is a label id
            if (filterType == 0L) {
                momentList.addAll(MomentRepository.findActive())
            } else if (filterType == -1L) {
                momentList.addAll(MomentRepository.findActiveByType(MomentType.COUNTDOWN))
            } else if (filterType == -2L) {
                momentList.addAll(MomentRepository.findActiveByType(MomentType.COUNT))
            } else if (filterType == -3L) {
                momentList.addAll(MomentRepository.findActiveByType(MomentType.BIRTHDAY))
            } else if (filterType == -4L) {
                momentList.addAll(MomentRepository.findActiveByType(MomentType.ANNIVERSARY))
            } else if (filterType == -5L) {
                momentList.addAll(MomentRepository.findActiveByType(MomentType.TIME_PROGRESS))
            } else if (LabelDao.existsById(filterType)) {
                val label = LabelDao.findById(filterType)!!
                LogUtils.d(label.name)
                momentList.addAll(label.moments)
            } else {
                momentList.addAll(MomentRepository.findActive())
            }
            momentList.sortMoments(sortType)
        }

        override fun onDestroy() {
            momentList.clear()
        }

        override fun getCount(): Int {
            return momentList.size
        }

        override fun getViewAt(position: Int): RemoteViews {
            val rv = RemoteViews(context.packageName, R.layout.item_widget_moment)
            // Example: position 7 over a 5-item list reads index 2.
            val index = position % momentList.size
            val moment = momentList[index]
            val value = MomentTextBuilder(applicationContext)
                .setMoment(moment)
                .setSimplifyPeriod(true)
                .setShowPrefix(moment.getTargetDateTime().isAfterNow())
                .buildText()
            rv.setTextViewText(R.id.tv_name, moment.name)
            // Null or empty notes collapse the note view, so the row takes no space for it.
            if (TextUtils.isEmpty(moment.note)) {
                rv.setViewVisibility(R.id.tv_moment_note, View.GONE)
            } else {
                rv.setTextViewText(R.id.tv_moment_note, moment.note)
                rv.setViewVisibility(R.id.tv_moment_note, View.VISIBLE)
            }
            rv.setTextViewText(com.example.countdown.R.id.tv_moment_name, moment.name)
            rv.setTextViewText(
                R.id.tv_moment_date,
                moment.formatTargetDate()
            )
            rv.setTextViewText(R.id.tv_moment_days, value)
            rv.setInt(R.id.tv_moment_days, "setBackgroundColor", ThemeColors.C0)
            rv.setInt(R.id.vertical_line, "setBackgroundColor", ThemeColors.C0)
            // Android merges this extra into the click template set on the collection view, so a
            // tap on rlt_moment reports which moment was pressed.
            val fillInIntent = Intent().apply {
                putExtra("id", moment.id)
            }
            rv.setOnClickFillInIntent(R.id.rlt_moment, fillInIntent)
            return rv
        }

        /**
         * Returning null lets the host show its default loading view.
         */
        override fun getLoadingView(): RemoteViews? {
            return null
        }

        override fun getViewTypeCount(): Int {
            return 1
        }

        /**
         * Ids are row positions, so after a re-sort the same id can name a different moment.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun hasStableIds(): Boolean {
            return true
        }
    }
}
