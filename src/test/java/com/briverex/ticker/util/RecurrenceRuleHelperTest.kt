/*
 * Checks the next occurrence of a monthly rule and that rule text survives parsing.
 */
package com.briverex.ticker.util

import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

/** Repeat rules of moments: the next occurrence is the first one after now. */
class RecurrenceRuleHelperTest {

    @Test
    fun monthlyRuleGivesTheNextFifteenthAfterToday() {
        val today = LocalDate.now()
        // The expected date depends on today. On the 15th itself the answer is next month's 15th,
        // because the next occurrence must come after today.
        val expected = if (today.dayOfMonth < 15) today.withDayOfMonth(15) else today.plusMonths(1).withDayOfMonth(15)
        assertEquals(expected, RecurrenceRuleHelper.nextOccurrence(RecurrenceRuleHelper.monthlyRule(15), LocalDate(2020, 1, 15)))
    }

    @Test
    fun ruleTextSurvivesParsing() {
        // toRuleString can return null, which !! turns into a failure.
        val text = RecurrenceRuleHelper.toRuleString(RecurrenceRuleHelper.yearlyRule(3, 15))!!
        assertEquals(text, RecurrenceRuleHelper.toRuleString(RecurrenceRuleHelper.parseRule(text)))
        assertEquals(true, text.contains("FREQ=YEARLY"))
    }
}
