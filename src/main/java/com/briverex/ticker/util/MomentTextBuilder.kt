/*
 * Builds styled countdown or count-up text for a Moment: an optional name, a direction label, then
 * each shown period field with its unit, every part in its own absolute text size. Setters chain
 * and only store options. setMoment must be called before any build method, because it sets the
 * reference time from the moment's target. Before building, advancePeriod rolls a past repeating
 * moment forward to its next occurrence, writes the new date into it and, when persistUpdates is
 * on, saves it. An expired moment with no cycle and an expiry action is deleted instead.
 * buildPeriod then measures from that reference time to the pause time or now.
 */
package com.briverex.ticker.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.SparseArray
import androidx.annotation.StringRes
import com.nlf.calendar.Lunar
import com.briverex.ticker.MyApplication
import com.briverex.ticker.R
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.dao.MomentManager
import com.briverex.ticker.util.helpers.getTargetDateTime
import com.briverex.ticker.util.helpers.toJodaDate
import com.briverex.ticker.util.helpers.toLunar
import com.briverex.ticker.util.helpers.toLunarDateTime
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.ceil
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.DurationFieldType
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.joda.time.Months
import org.joda.time.MutablePeriod
import org.joda.time.PeriodType
import org.joda.time.Seconds
import org.joda.time.Weeks
import org.joda.time.Years

class MomentTextBuilder(val context: Context) {
    /**
     * Set only through setMoment; reading it earlier throws because it is lateinit.
     */
    private lateinit var moment: Moment
    private var timeBold: Boolean = false
    private var prefixSize: Int = 14
    /**
     * Keys into unitLabels, one per period unit plus a today entry.
     */
    private val todayKey = -1
    private val yearKey = 0
    private val monthKey = 1
    private val weekKey = 2
    private val dayKey = 3
    private val hourKey = 4
    private val minuteKey = 5
    private val secondKey = 6
    /**
     * All sizes go to AbsoluteSizeSpan with dip set to true, so they are density-independent
     * pixels.
     */
    val defaultSize = 14
    private var timeSize = defaultSize
    private var timeUnitSize = defaultSize
    private var nameSize = defaultSize
    private val unitLabels = SparseArray<String>()
    private val resources: Resources = context.resources
    private var showName: Boolean = false
    private var showPrefix: Boolean = true
    private var appendDayUnit = true
    /**
     * The moment's target date and time. updateReferenceTime replaces it whenever the moment is
     * set or moved to its next occurrence.
     */
    private var referenceTime: DateTime = DateTime()
    /**
     * When false, advancing a repeating moment changes it only in memory.
     */
    private var persistUpdates: Boolean = true
    private var useShortUnits = false
    /**
     * When on, buildText keeps only the day-or-larger units if any is nonzero, otherwise only the
     * largest nonzero of hours, minutes and seconds.
     */
    private var simplifyPeriod = !MyApplication.isInitialized
    private var maxUnits = Int.MAX_VALUE
    private var template: String? = null
    private var prefixTemplate: String? = null
    private var suffixTemplate: String? = null

    init {
        unitLabels.put(todayKey, context.getString(R.string.count_unit_today))
        unitLabels.put(yearKey, context.getString(R.string.count_unit_year))
        unitLabels.put(monthKey, context.getString(R.string.count_unit_month))
        unitLabels.put(weekKey, context.getString(R.string.count_unit_week))
        unitLabels.put(dayKey, context.getString(R.string.count_unit_day))
        unitLabels.put(hourKey, context.getString(R.string.count_unit_hours))
        unitLabels.put(minuteKey, context.getString(R.string.count_unit_minute))
        unitLabels.put(secondKey, context.getString(R.string.count_unit_second))
    }

    /**
     * Only true swaps in the short labels; the long ones are loaded in init.
     */
    fun setShortUnitLabels(use: Boolean): MomentTextBuilder {
        useShortUnits = use
        if (useShortUnits) {
            unitLabels.put(todayKey, context.getString(R.string.count_short_unit_today))
            unitLabels.put(yearKey, context.getString(R.string.count_short_unit_year))
            unitLabels.put(monthKey, context.getString(R.string.count_short_unit_month))
            unitLabels.put(weekKey, context.getString(R.string.count_short_unit_week))
            unitLabels.put(dayKey, context.getString(R.string.count_short_unit_day))
            unitLabels.put(hourKey, context.getString(R.string.count_short_unit_hours))
            unitLabels.put(minuteKey, context.getString(R.string.count_short_unit_minute))
            unitLabels.put(secondKey, context.getString(R.string.count_short_unit_second))
        }
        return this
    }

    private fun updateReferenceTime() {
        referenceTime = moment.getTargetDateTime()
    }

    fun setTemplate(template: String): MomentTextBuilder {
        this.template = template
        return this
    }

    fun setShowName(showName: Boolean): MomentTextBuilder {
        this.showName = showName
        return this
    }

    fun setPersistUpdates(persistUpdates: Boolean): MomentTextBuilder {
        this.persistUpdates = persistUpdates
        return this
    }

    fun setAppendDayUnit(appendDayUnit: Boolean): MomentTextBuilder {
        this.appendDayUnit = appendDayUnit
        return this
    }

    fun setSimplifyPeriod(simplifyDouble: Boolean): MomentTextBuilder {
        simplifyPeriod = simplifyDouble
        return this
    }

    /**
     * Also resets referenceTime from the moment, so this must come before any build call.
     */
    fun setMoment(moment: Moment): MomentTextBuilder {
        this.moment = moment
        updateReferenceTime()
        return this
    }

    fun setNameSize(nameSize: Int): MomentTextBuilder {
        this.nameSize = nameSize
        return this
    }

    fun setPrefixSize(prefixSize: Int): MomentTextBuilder {
        this.prefixSize = prefixSize
        return this
    }

    fun setShowPrefix(showPrefix: Boolean): MomentTextBuilder {
        this.showPrefix = showPrefix
        return this
    }

    fun setTemplateRes(@StringRes templateRes: Int): MomentTextBuilder {
        val template = resources.getString(templateRes)
        setTemplate(template)
        return this
    }

    fun setPrefixTemplateRes(@StringRes templateRes: Int): MomentTextBuilder {
        val template = resources.getString(templateRes)
        return setPrefixTemplate(template)
    }

    fun setPrefixTemplate(template: String): MomentTextBuilder {
        this.prefixTemplate = template
        return this
    }

    fun setTimeBold(bold: Boolean): MomentTextBuilder {
        timeBold = bold
        return this
    }

    fun setTimeSize(size: Int): MomentTextBuilder {
        timeSize = size
        return this
    }

    fun setTimeUnitSize(unitSize: Int): MomentTextBuilder {
        timeUnitSize = unitSize
        return this
    }

    fun setSuffixTemplateRes(@StringRes templateRes: Int): MomentTextBuilder {
        val template = resources.getString(templateRes)
        return setSuffixTemplate(template)
    }

    fun setSuffixTemplate(template: String): MomentTextBuilder {
        this.suffixTemplate = template
        return this
    }

    /**
     * A paused moment is measured up to its pause time, so its count stops changing while paused.
     */
    private val pauseOrNow: DateTime
        get() = moment.pauseAt ?: DateTime.now()

    /**
     * With expandByDefault true the earlier time always goes first, so the fields are positive.
     * With false and a past reference, they come out negative. The moment's countdown format
     * decides which units the span is split into.
     */
    fun buildPeriod(expandByDefault: Boolean = true): MutablePeriod {
        val endTime = pauseOrNow
        val periodType = moment.countdownFormat.toPeriodType()
        return if (endTime > referenceTime && expandByDefault) {
            MutablePeriod(referenceTime, endTime, periodType)
        } else {
            MutablePeriod(endTime, referenceTime, periodType)
        }
    }

    /**
     * Returns the whole-day gap from the pause time or now to referenceTime, positive when the
     * reference is ahead. For a repeating moment whose reference has passed, it first moves the
     * target date forward and reloads referenceTime. It then recurses while the new reference is
     * still past and returns the gap of the final pass.
     */
    private fun advancePeriod(): Int {
        val endTime = pauseOrNow
        var dayGap = Days.daysBetween(endTime, referenceTime).days
        // Days.daysBetween truncates, so a reference less than 24 hours away gives 0. When isToday
        // is false for it, this turns the 0 into 1 or -1 by the sign of the seconds between the
        // two times.
        if (dayGap == 0 && !referenceTime.isToday()) {
            dayGap = if (Seconds.secondsBetween(endTime, referenceTime).seconds > 0) 1 else -1
        }
        // Cycle codes: 0 none, -1 weekly, -2 monthly, -3 yearly, positive values every N days
        val cycle = moment.periodType
        if (cycle != 0) {
            if (isReferencePast && isRepeating) {
                val normalized = referenceTime.toLocalDate()
                // Units to add, at least 1. For a 10-day cycle 23 days past: 23 > 10, so ceil(2.3)
                // = 3 cycles, or 30 days. At 7 days past it is one cycle, 10 days.
                val steps: Int = when (cycle) {
                    -3 -> Years.yearsBetween(referenceTime, endTime).years.coerceAtLeast(1)
                    -2 -> Months.monthsBetween(referenceTime, endTime).months.coerceAtLeast(1)
                    -1 -> Weeks.weeksBetween(referenceTime, endTime).weeks.coerceAtLeast(1)
                    else -> {
                        var d = abs(Days.daysBetween(referenceTime, endTime).days)
                        if (d > cycle) {
                            d = ceil(d.toDouble() / cycle).toInt() * cycle
                        } else {
                            d = cycle
                        }
                        d.coerceAtLeast(1)
                    }
                }
                val oldDate = moment.targetDate
                // Lunar-calendar date. The step is applied to its lunar year, month or day, then
                // converted back to a solar date.
                if (moment.dateType == 1) {
                    var lunar = oldDate.toLunar()
                    val year = lunar.year
                    val month = lunar.month
                    val day = lunar.day
                    lunar = when (cycle) {
                        -3 -> {
                            val today = LocalDate.now()
                            val nowLunar = endTime.toLunarDateTime().lunar
                            val thisYear = LunarUtils.checkLunar(nowLunar.year, month, day, true)
                                .solar.toJodaDate().isAfter(today)
                            if (thisYear) {
                                Lunar(nowLunar.year, month, day)
                            } else {
                                Lunar(nowLunar.year + 1, month, day)
                            }
                        }

                        -1 -> lunar.next(7)
                        -2 -> LunarUtils.checkLunar(year, month + steps, day, true)
                        else -> if (cycle > 0) lunar.next(steps) else lunar
                    }
                    moment.solarDate = lunar.solar.toJodaDate()
                } else {
                    // Shifts from the old reference date rather than from today, so the day of
                    // month or weekday is kept. For example, weekly with 3 weeks elapsed adds 21
                    // days.
                    moment.solarDate = when (cycle) {
                        -3 -> normalized.plusYears(steps)
                        -2 -> normalized.plusMonths(steps)
                        -1 -> normalized.plusDays(steps * 7)
                        else -> if (cycle > 0) normalized.plusDays(steps) else normalized
                    }
                }
                // The update time is always stamped. With persistUpdates the moment is also
                // flagged and saved through MomentManager.
                moment.updateAt = DateTime()
                if (persistUpdates) {
                    moment.needUpdate = true
                    MomentManager.saveMoment(moment)
                }
                // Reloads the reference from the new date; the recursive call advances again if it
                // is still past.
                updateReferenceTime()
                val nextDayGap = advancePeriod()
                // A negative gap from the second pass triggers one more pass.
                if (nextDayGap < 0) {
                    return advancePeriod()
                }
                return nextDayGap
            }
        } else if (moment.expiryAction != 0 && referenceTime.isBeforeNow) {
            // A moment with no cycle whose reference is before now and whose expiry action is set
            // gets deleted. The third argument is true only for action 1, and the day gap is still
            // returned.
            MomentManager.deleteMoment(
                context,
                moment,
                moment.expiryAction == 1,
            )
        }
        return dayGap
    }

    /**
     * True when any day-or-larger field is nonzero; fields the period type lacks read as 0.
     */
    private fun hasAnyUnit(period: MutablePeriod): Boolean {
        return period.years != 0 || period.months != 0 || period.weeks != 0 || period.days != 0
    }

    // Rounds a remaining part of a day up to a whole day
    private fun normalizeSmallPeriod(period: MutablePeriod) {
        // Only positive hours or minutes count: 2 days 5 hours becomes 3 days, while 2 days 30
        // seconds stays 2 days.
        if (period.hours > 0 || period.minutes > 0) {
            period.addDays(1)
        }
    }

    /**
     * Birthdays and anniversaries repeat only when anniversaryMode is 1; every other type repeats
     * when its cycle code is nonzero.
     */
    private val isRepeating: Boolean
        get() = (moment.type in arrayOf(MomentType.BIRTHDAY, MomentType.ANNIVERSARY))
            .let { if (it) moment.anniversaryMode == 1 else moment.periodType != 0 }

    /**
     * With no time of day the target counts as passed only after 23:59:59 on its date, so the
     * whole target day is still current. This reads targetDate, not referenceTime.
     */
    val isReferencePast: Boolean
        get() {
            if (moment.time == null) {
                val endOfDay = LocalTime(23, 59, 59)
                return moment.targetDate.toDateTime(endOfDay).isBefore(pauseOrNow)
            }
            return referenceTime.isBefore(pauseOrNow)
        }

    /**
     * Appends, in order, the name, the direction label, then number and unit pairs, each with its
     * own size span. Each call returns a new builder.
     */
    fun buildText(): SpannableStringBuilder {
        // Built after advancePeriod() runs, so the numbers and directionLabel both read the
        // possibly advanced reference time.
        advancePeriod()
        val period = buildPeriod()
        val text = SpannableStringBuilder()
        if (showName) {
            val size = AbsoluteSizeSpan(nameSize, true)
            val name = "${moment.name}${context.getString(R.string.comma)}"
            text.append(name, size, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (showPrefix) {
            val size = AbsoluteSizeSpan(prefixSize, true)
            val str = directionLabel
            text.append(str, size, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val types = period.fieldTypes
        var displayed = 0
        // For example, 0 days 5 hours 20 minutes keeps 5 hours. 1 day 5 hours becomes 1 day, or 2
        // days in compactMode, where the leftover hours round up before being cleared.
        if (simplifyPeriod) {
            if (compactMode && hasAnyUnit(period)) {
                if (period.isSupported(DurationFieldType.days()))
                    normalizeSmallPeriod(period)
            }
            if (hasAnyUnit(period)) {
                period.setHours(0)
                period.setMinutes(0)
                period.setSeconds(0)
            } else if (period.hours != 0) {
                period.setMinutes(0)
                period.setSeconds(0)
            } else if (period.minutes != 0) {
                period.setSeconds(0)
            }
        }
        types.forEachIndexed { index, type ->
            val tmp1 = period.get(type).absoluteValue
            // A field is shown when nonzero. The last field is also shown when nothing has been
            // shown yet, so an all-zero period prints a single 0 with its unit.
            if (index == types.size - 1 && displayed == 0 || tmp1 != 0) {
                val text2 = tmp1.toString()
                val size = AbsoluteSizeSpan(timeSize, true)
                text.append(text2, size, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Bold covers only the digits just appended, not the unit.
                if (timeBold) {
                    val boldSpan = StyleSpan(Typeface.BOLD)
                    text.setSpan(
                        boldSpan,
                        text.length - text2.length,
                        text.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
                displayed++
                if (appendDayUnit) {
                    // Field types outside these seven get an empty unit.
                    val unit = when (type) {
                        DurationFieldType.years() -> unitLabels[yearKey]
                        DurationFieldType.months() -> unitLabels[monthKey]
                        DurationFieldType.weeks() -> unitLabels[weekKey]
                        DurationFieldType.days() -> unitLabels[dayKey]
                        DurationFieldType.hours() -> unitLabels[hourKey]
                        DurationFieldType.minutes() -> unitLabels[minuteKey]
                        DurationFieldType.seconds() -> unitLabels[secondKey]
                        else -> ""
                    }
                    text.append(
                        unit,
                        AbsoluteSizeSpan(timeUnitSize, true),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
            }
        }
        return text
    }

    /**
     * Whole days from now to the stored referenceTime, without advancing it; negative when the
     * reference is past. The day-time type keeps days from folding into weeks or months. In
     * compactMode, leftover hours or minutes round up: 2 days 3 hours gives 3.
     */
    fun countRemainingDays(): Int {
        val period = MutablePeriod(DateTime.now(), referenceTime, PeriodType.dayTime())
        if (compactMode) {
            normalizeSmallPeriod(period)
        }
        return period.days
    }

    /**
     * Advances first, so the caller gets the current occurrence and, with persistUpdates, one that
     * is already saved.
     */
    fun getMoment(): Moment {
        advancePeriod()
        return moment
    }

    /**
     * Chooses by referenceTime against now, not the pause time. A past reference gets the since
     * label, 1 to 29 whole days ahead gets the only label, and anything else, including under one
     * day ahead, gets the until label.
     */
    val directionLabel: String
        get() = if (referenceTime.isBeforeNow)
            context.getString(R.string.count_since_only)
        else {
            val daysRemaining = Days.daysBetween(referenceTime, DateTime.now()).days.absoluteValue
            if (daysRemaining in 1..29)
                context.getString(R.string.only)
            else
                context.getString(R.string.count_until_only)
        }

    /**
     * compactMode is shared by every builder, so setting it changes all later builds and day
     * counts.
     */
    companion object {
        var compactMode = false
        val fieldTypes = arrayListOf(
            DurationFieldType.years(),
            DurationFieldType.months(),
            DurationFieldType.weeks(),
            DurationFieldType.days(),
            DurationFieldType.hours(),
            DurationFieldType.minutes(),
            DurationFieldType.seconds(),
        )
    }
}
