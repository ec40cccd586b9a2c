package com.briverex.ticker.api.result;

import com.briverex.ticker.api.result.enums.DateType;
import com.briverex.ticker.api.result.enums.MomentType;

/**
 * A moment the server offers to everyone (holidays, public days), found by the search screen. It
 * has a month and day, and a year only when it happened once; dateType says whether they are
 * lunar.
 */
public class PublicMoment {
    private String name;
    private String note;
    private String image;
    private int periodType;
    private MomentType momentType;
    private DateType dateType = DateType.SOLAR;
    private Integer year;
    private int month;
    private int dayOfMonth;

    public DateType getDateType() {
        return dateType;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public String getImage() {
        return image;
    }

    public MomentType getMomentType() {
        return momentType;
    }

    public int getMonth() {
        return month;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public int getPeriodType() {
        return periodType;
    }

    public Integer getYear() {
        return year;
    }
}
