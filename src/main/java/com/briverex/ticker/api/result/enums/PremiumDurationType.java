/*
 * Turns each premium plan length into a Joda period, for example QUARTER into three months and
 * HALF_YEAR into six.
 */
package com.briverex.ticker.api.result.enums;

import org.joda.time.Months;
import org.joda.time.ReadablePeriod;
import org.joda.time.Years;

public enum PremiumDurationType {
    PERMANENT, YEARLY, MONTHLY, THREE_YEAR, FIVE_YEAR, QUARTER, HALF_YEAR;

    public ReadablePeriod toPeriod() {
        switch (this) {
            case YEARLY:
                return Years.ONE;
            case MONTHLY:
                return Months.ONE;
            case PERMANENT:
                // PERMANENT has no open-ended period, so it is given a fixed sixty years.
                return Years.years(60);
            case HALF_YEAR:
                return Months.months(6);
            case THREE_YEAR:
                return Years.THREE;
            case FIVE_YEAR:
                return Years.years(5);
            case QUARTER:
                return Months.months(3);
            // Every constant has a case above, so this branch only satisfies the compiler's need
            // for a return or throw.
            default:
                throw new IllegalStateException("Unexpected value: " + this);
        }
    }
}
