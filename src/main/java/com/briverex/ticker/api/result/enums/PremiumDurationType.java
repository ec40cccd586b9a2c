package com.briverex.ticker.api.result.enums;

import f.b.a.Months;
import f.b.a.Years;
import f.b.a.o0;

public enum PremiumDurationType {
    PERMANENT, YEARLY, MONTHLY, THREE_YEAR, FIVE_YEAR, QUARTER, HALF_YEAR;

    /**
     * Maps each plan to a period. The default case throws, so a new constant without a case here
     * fails at runtime.
     */
    public o0 toPeriod() {
        switch (this) {
            case YEARLY:
                return Years.e;
            case MONTHLY:
                return Months.e;
            case PERMANENT:
                // PERMANENT has no open-ended period; it is expressed as 60 years.
                return Years.years(60);
            case HALF_YEAR:
                return Months.months(6);
            case THREE_YEAR:
                return Years.g;
            case FIVE_YEAR:
                return Years.years(5);
            case QUARTER:
                return Months.months(3);
            default:
                throw new IllegalStateException("Unexpected value: " + this);
        }
    }
}
