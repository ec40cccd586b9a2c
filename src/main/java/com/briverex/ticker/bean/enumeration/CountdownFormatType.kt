/*
 * Lists eight countdown and count-up display layouts, each with a numeric id. Each layout converts
 * to a Joda-Time PeriodType without milliseconds, is stored by ObjectBox as its id, and can be
 * cycled through or looked up by id, with YDHms as the fallback.
 */
package com.briverex.ticker.bean.enumeration

import io.objectbox.converter.PropertyConverter
import org.joda.time.PeriodType

/**
 * 倒计时、正计时显示格式
 */
enum class CountdownFormatType constructor(
    val id: Int
) {
    YDHms(0), // 1年零6天123:59:59
    DHms(1), // 365天123:59:59表示
    YMDHms(2), // 1年1月6天123:59:59
    YWDHms(3), // 1年1周零6天123:59:59
    YMWDHms(4), // 1年1月1周零6天123:59:59
    Hms(5), // 123:59:59
    ms(6),
    s(7), // 表示总的秒
    ;

    /**
     * Chooses the Joda fields that a period is split into, so the largest field kept absorbs the
     * rest. For example, Hms lets hours run past 24, ms lets minutes run past 59, and s puts the
     * whole span into seconds.
     */
    fun toPeriodType(): PeriodType {
        return when (this) {
            YDHms -> {
                PeriodType.yearDayTime().withMillisRemoved()
            }
            DHms -> {
                PeriodType.dayTime().withMillisRemoved()
            }
            YMDHms -> {
                PeriodType.yearMonthDayTime().withMillisRemoved()
            }
            YWDHms -> {
                PeriodType.yearWeekDayTime().withMillisRemoved()
            }
            YMWDHms -> {
                PeriodType.standard().withMillisRemoved()
            }
            Hms -> {
                PeriodType.time().withMillisRemoved()
            }
            ms -> {
                PeriodType.time().withHoursRemoved().withMillisRemoved()
            }
            s -> {
                PeriodType.seconds().withMillisRemoved()
            }
        }

    }

    class CountdownFormatTypeConverter : PropertyConverter<CountdownFormatType, Int> {
        override fun convertToDatabaseValue(entityProperty: CountdownFormatType?): Int {
            // A null layout is stored as YDHms's id 0, so the column never holds null.
            return entityProperty?.id ?: YDHms.id
        }

        override fun convertToEntityProperty(databaseValue: Int?): CountdownFormatType {
            databaseValue ?: return YDHms
            // Null or unmatched ids, for example 9, read back as YDHms.
            return values().firstOrNull { it.id == databaseValue } ?: YDHms
        }
    }

    companion object {
        fun nextType(type: CountdownFormatType, includeHMS: Boolean): CountdownFormatType {
            // Steps to the next id modulo 8, so s (7) wraps round to YDHms (0).
            val next = valueOf((type.id + 1) % 8)
            return if (!includeHMS) {
                when (next) {
                    // Without the HMS layouts, recursion skips Hms, ms and s: from YMWDHms (4) it
                    // passes through 5, 6 and 7 and ends at YDHms (0).
                    Hms, ms, s -> nextType(next, includeHMS)
                    else -> next
                }
            } else {
                next
            }
        }

        /**
         * Maps ids back to entries by hand; any id outside 1..7, including negatives, yields
         * YDHms.
         */
        fun valueOf(type: Int): CountdownFormatType {
            return when (type) {
                1 -> DHms
                2 -> YMDHms
                3 -> YWDHms
                4 -> YMWDHms
                5 -> Hms
                6 -> ms
                7 -> s
                else -> YDHms
            }
        }

        fun intValueOf(countdownFormatType: CountdownFormatType): Int {
            return when (countdownFormatType) {
                YDHms -> 1
                DHms -> 2
                YWDHms -> 3
                YMWDHms -> 4
                Hms -> 5
                ms -> 6
                s -> 7
                else -> 0
            }
        }
    }
}
