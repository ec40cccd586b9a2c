/*
 * Coordinates moment operations that touch more than the moment's own row, on top of
 * MomentRepository and AlertScheduler. Most methods hand straight to MomentRepository.
 * deleteMoment fans out: it clears the moment's notification, calendar event, overlay and flags,
 * then archives or soft-deletes it, repoints widgets and drops its alert. refreshAnniversaries
 * rebuilds anniversary and birthday moments whose solar date has passed and reschedules their
 * alerts.
 */
package com.briverex.ticker.dao

import android.content.Context

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.briverex.ticker.PreferenceDelegate
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.db.DBBox
import com.briverex.ticker.db.WidgetService
import com.briverex.ticker.ui.CountdownOverlayManager
import com.briverex.ticker.util.AnalyticsReporter
import com.briverex.ticker.util.CalendarManager
import com.briverex.ticker.util.MomentTextBuilder
import com.briverex.ticker.util.NotificationHelper

/**
 * Moment 统一管理入口
 * 协调 MomentRepository、AlertScheduler、CalendarManager 的操作顺序
 */
object MomentManager {

    fun saveMoment(moment: Moment) {
        MomentRepository.saveMoment(moment)
    }

    fun refreshAnniversaries() {
        // The query has no deleted or archived filter, so moments in those states are rebuilt too;
        // only ones whose solarDateTime is already past go through the builder and are
        // rescheduled.
        MomentRepository.findAnniversaryAndBirthdays().forEach {
            if (it.solarDateTime.isBeforeNow) {
                val moment = MomentTextBuilder(Utils.getApp())
                    .setMoment(it)
                    .getMoment()

                AlertScheduler.updateForMoment(moment)
            }
        }
    }

    fun clearAllMoments() {
        MomentRepository.clearMoments()
    }

    fun deleteMoment(
        context: Context,
        moment: Moment,
        archived: Boolean = false
    ) {
        LogUtils.i("删除计时：${moment.name}")

        val momentId = moment.id
        NotificationHelper.dismissMomentNotification(context, momentId)

        if (CalendarEventDao.exists(momentId)) {
            CalendarEventDao.findEventById(momentId)?.let { info ->
                CalendarManager.deleteEvent(context, info.eventId)
                CalendarEventDao.removeById(momentId)
            }
        }

        // Cleared before archive or softDelete, both of which save the moment, so the stored copy
        // no longer asks for a notification or shortcut.
        moment.showNotification = false
        moment.showShortcut = false

        val overlapEventId: Long by PreferenceDelegate("aeph7iGhi2ko", -1L)
        val oldId = overlapEventId

        // The overlay is stopped only when the id kept in preferences equals this moment's id; a
        // null id skips the check.
        momentId?.let {
            if (oldId == it) {
                CountdownOverlayManager.getOrCreateInstance().stopOverlay()
            }
        }

        moment.expiryAction = 0

        if (archived) {
            AnalyticsReporter.reportMomentArchived(context, moment)
            MomentRepository.archive(moment)
        } else {
            LabelDao.getByMomentId(momentId).forEach {
                it.moments.removeById(momentId)
                DBBox.labelBox.put(it)
                DBBox.labelBox.put(it)
            }
            MomentRepository.softDelete(moment)
        }

        // Runs after the moment is saved as archived or deleted, so findFirstActive cannot hand
        // the same moment back; if no active moment remains the widget gets a null target.
        WidgetService.getAll()
            .forEach { w ->
                w.moment.target?.let {
                    if (moment == it) {
                        w.moment.setTarget(MomentRepository.findFirstActive())
                        WidgetService.put(w)
                    }
                }
            }

        // The alert is removed last; a moment with no alert skips this step.
        AlertScheduler.findByMomentId(momentId)?.let { AlertDao.remove(it) }
    }

}
