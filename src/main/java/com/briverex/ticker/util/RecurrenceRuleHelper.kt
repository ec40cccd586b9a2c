/*
 * Builds, parses and formats iCalendar RRULE recurrence rules with the biweekly library, and finds
 * a rule's next occurrence. Each builder wraps a Recurrence in a RecurrenceRule. parseRule and
 * toRuleString both fix the iCalendar version at 2.0, so text written by one can be read back by
 * the other. nextOccurrence expands a rule from a start date in the device's default time zone and
 * then skips forward to the current time.
 */
package com.briverex.ticker.util

import androidx.annotation.IntRange

import biweekly.ICalVersion
import biweekly.io.ParseContext
import biweekly.io.TimezoneInfo
import biweekly.io.WriteContext
import biweekly.io.scribe.property.ICalPropertyScribe
import biweekly.io.scribe.property.RecurrenceRuleScribe
import biweekly.parameter.ICalParameters
import biweekly.property.RecurrenceRule
import biweekly.util.DayOfWeek
import biweekly.util.Frequency
import biweekly.util.Recurrence

import org.joda.time.DateTime
import org.joda.time.LocalDate

import java.util.TimeZone

object RecurrenceRuleHelper {
    /**
     * 计算下一个后续事件，如果没有了就是null
     */
    fun nextOccurrence(rule: RecurrenceRule, date: LocalDate): LocalDate? {
        // date.toDate() is midnight of that date in the default zone, so the series is anchored at
        // the start of that day.
        val iCalObjectList=rule.getDateIterator(date.toDate(), TimeZone.getDefault())
        if(iCalObjectList.hasNext()) {
            // An empty series returns null below; otherwise occurrences before now are skipped, so
            // a daily rule from the 1st checked on the 10th never yields a day before the 10th.
            iCalObjectList.advanceTo(DateTime.now().toDate())
            // The series ended before now, for example through COUNT or UNTIL.
            if(!iCalObjectList.hasNext()) return null
            val next = iCalObjectList.next()
            // The Date is converted back to a calendar date in the default zone, dropping the
            // time.
            return LocalDate(next.time)
        }
        return null
    }

    /**
     * Exceptions from parseRule on invalid text pass through to the caller.
     */
    fun nextOccurrenceFromString(rule:String,date:LocalDate)= nextOccurrence(parseRule(rule),date)

    /**
     * 创建基本日规则
     * @param interval 间隔天数，默认为1
     */
    fun dailyRule(interval: Int = 1): RecurrenceRule {
        val freq = Recurrence.Builder(Frequency.DAILY)
        // An interval of 2 makes the rule repeat on every other day.
        freq.interval(interval)
        return RecurrenceRule(freq.build())
    }

    /**
     * 创建基本周规则
     * @param dayOfWeek 星期几
     * @param interval 间隔周数，默认为1
     */
    fun weeklyRule(dayOfWeek: DayOfWeek, interval: Int = 1): RecurrenceRule {
        val freq = Recurrence.Builder(Frequency.WEEKLY)
        // Repeats on that weekday, once every interval weeks.
        freq.byDay(dayOfWeek)
        freq.interval(interval)
        return RecurrenceRule(freq.build())
    }

    /**
     * 创建基本月规则
     * @param dayOfMonth 月中的第几天
     */
    fun monthlyRule(@IntRange(from = 1, to = 31) dayOfMonth: Int): RecurrenceRule {
        val freq = Recurrence.Builder(Frequency.MONTHLY)
        // Under RFC 5545, months lacking the given day are skipped, so 31 matches only months that
        // have a 31st.
        freq.byMonthDay(dayOfMonth)
        return RecurrenceRule(freq.build())
    }

    /**
     * 创建基本年规则
     * @param month 月份
     * @param dayOfMonth 月中的第几天
     */
    fun yearlyRule(
        @IntRange(from = 1, to = 12) month: Int,
        @IntRange(from = 1, to = 31) dayOfMonth: Int
    ): RecurrenceRule {
        val freq = Recurrence.Builder(Frequency.YEARLY)
        freq.byMonth(month)
        // Combined with byMonth, this gives one date per year, such as month 2 and day 29, which
        // occurs only in leap years.
        freq.byMonthDay(dayOfMonth)
        return RecurrenceRule(freq.build())
    }

    /**
     * 从整数创建DayOfWeek
     * @param dayOfWeek 整数表示的星期几 (1-7)
     */
    fun DayOfWeek.dayOfWeekFromInt(@IntRange(from = 1, to = 7) dayOfWeek: Int): DayOfWeek {
        // 1 is Monday and 6 is Saturday; 7 and any other value, such as 0 or 8, map to Sunday.
        return when (dayOfWeek) {
            1 -> DayOfWeek.MONDAY
            2 -> DayOfWeek.TUESDAY
            3 -> DayOfWeek.WEDNESDAY
            4 -> DayOfWeek.THURSDAY
            5 -> DayOfWeek.FRIDAY
            6 -> DayOfWeek.SATURDAY
            else -> DayOfWeek.SUNDAY
        }
    }
    /**
     * 从for rfc 文本中解析规则
     */
    fun parseRule(value:String):RecurrenceRule{
       val parser:ICalPropertyScribe<RecurrenceRule> = RecurrenceRuleScribe()
        val context=ParseContext()
        context.version = ICalVersion.V2_0
       // Only the property value text (such as FREQ=WEEKLY;BYDAY=MO) is parsed, with no data type
       // and empty parameters.
       val rule=parser.parseText(value,null,ICalParameters(),context)
        // Throws if the parser returns null or a value that is not a RecurrenceRule.
        return rule as RecurrenceRule
    }

    /**
     * 为所需版本生成字符串值
     */
    fun toRuleString(rule:RecurrenceRule):String?{
        // Writes value text such as FREQ=DAILY;INTERVAL=2 without the property name, the same form
        // that parseRule reads.
        return RecurrenceRuleScribe().writeText(rule,WriteContext(ICalVersion.V2_0,TimezoneInfo(),null))
    }

    /**
     * Extension方法用于将规则转换为字符串
     */
    fun RecurrenceRule.formatRule(): String? {
        return toRuleString(this)
    }
}
