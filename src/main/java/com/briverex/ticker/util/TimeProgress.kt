package com.briverex.ticker.util

import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.LocalDate

/**
 * Time progress utility - calculates the remaining ratio of the current period for progress bars
 */
object TimeProgress {
    /**
     * Seconds in a standard 24-hour day, so a measure of 21600 gives 0.25.
     */
    val secondsPerDay: Double = 86400.0
    /**
     * 604800.0, the divisor for the weekly ratio.
     */
    val secondsPerWeek: Double = 7 * secondsPerDay

    /**
     * Calculate remaining ratios for given granularities
     * @param granularities List of granularity types:
     *   - 0: DAY - Daily progress
     *   - 1: WEEK - Weekly progress
     *   - 2: MONTH - Monthly progress
     *   - 3: YEAR - Yearly progress
     * @param remain not used by the calculation
     * @return Map of granularity -> ratio of the period still remaining (0.0 to 1.0)
     */
    fun elapsedRatios(granularities: List<Int>, remain: Boolean = true): HashMap<Int, Double> {
        // Holds a key only for each recognised granularity that was requested. Unknown values are
        // skipped, and a repeated value just overwrites the same entry.
        val result = hashMapOf<Int, Double>()
        // Read once, so every granularity in one call is measured against the same instant.
        val now = DateTime.now()
        for (granularity in granularities) {
            when (granularity) {
                0 -> {
                    // Daily progress
                    val today = LocalDate().plusDays(1)
                    // Measured from now to the end point, so the ratio shrinks as the day passes
                    // instead of growing.
                    val elapsedRange = Duration(now, today.toDateTimeAtStartOfDay()).toStandardSeconds()
                    val dayRange = Duration(today.minusDays(1).toDateTimeAtStartOfDay(), today.toDateTimeAtStartOfDay()).toStandardSeconds()
                    val ratio = elapsedRange.seconds.toDouble() / dayRange.seconds
                    result[0] = ratio
                }
                1 -> {
                    // Weekly progress
                    val weekdayOfToday = now.dayOfWeek
                    val firstDayOfWeek = 7
                    // With firstDayOfWeek fixed at 7, weekday 3 gives an offset of 5 and weekday 7
                    // gives 1.
                    val nextWeekDate = now.plusDays(firstDayOfWeek - weekdayOfToday + 1).toLocalDate()
                    val elapsedRange = Duration(now, nextWeekDate.toDateTimeAtStartOfDay()).toStandardSeconds()
                    val ratio = elapsedRange.seconds / secondsPerWeek
                    result[1] = ratio
                }
                2 -> {
                    // Monthly progress
                    val firstDayOfMonth = DateTime(now.getYear(), now.getMonthOfYear(), 1, 0, 0)
                    val firstDayOfNextMonth = firstDayOfMonth.plusMonths(1)
                    val range = Duration(firstDayOfMonth, firstDayOfNextMonth)
                    val elapsedRange = Duration(now, firstDayOfNextMonth)
                    val ratio = elapsedRange.toStandardSeconds().seconds.toDouble() / range.toStandardSeconds().seconds
                    result[2] = ratio
                }
                3 -> {
                    // Yearly progress
                    val firstDayOfYear = DateTime(now.getYear(), 1, 1, 0, 0)
                    val firstDayOfNextYear = firstDayOfYear.plusYears(1)
                    val range = Duration(firstDayOfYear, firstDayOfNextYear)
                    val elapsedRange = Duration(now, firstDayOfNextYear)
                    // Dividing by the length of this particular year, rather than a constant,
                    // handles years of different lengths.
                    val ratio = elapsedRange.toStandardSeconds().seconds.toDouble() / range.toStandardSeconds().seconds
                    result[3] = ratio
                }
            }
        }
        return result
    }
}
