/*
 * Holds a date either as Gregorian fields or, for type 1, as traditional Chinese calendar fields
 * with a leap-month flag, and mirrors those fields in one packed int that drives equality and
 * hashing. Every constructor and setter goes through updateValue, which clamps type-1 input and
 * recomputes the packed value. setValue goes the other way, unpacking an int through parseValue
 * and then into updateValue. toString spells out type 1 in Chinese month and day names; any other
 * type is converted through toDateTime and printed with Joda's medium date format. Instances are
 * mutable.
 */
package com.briverex.ticker.api.result;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

import java.util.Calendar;

/**
 * <p>Description  : 联合日期，中国的历法和国际通用的历法。</>
 */
@Deprecated
public class UnionDate implements Comparable<UnionDate> {
    /**
     * Indexed by monthOfYear - 1 in toString, so its twelve entries cover months 1 to 12.
     */
    public static final String[] CHINESE_MONTH = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String NUMBER = "0123456789";
    private static final String[] CHINESE_NUMBER = {"〇", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] CHINESE_MONTH_NUMBER =
            {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};
    /**
     * Only type 1 gets special handling here. It is stored as the last decimal digit of value, so
     * it must stay within 0–9 to survive a round trip through parseValue.
     */
    private int type = 0;
    private int value;
    private int year;
    private int monthOfYear;
    private int dayOfMonth;
    private boolean isLeap;
    /**
     * Layout of the packed value: leap flag in the billions, then year times 100000, month times
     * 1000, day times 10, and type in the units. For example, 2024, month 3, day 15, type 0, not
     * leap gives 202400000 + 3000 + 150 + 0 = 202403150. Month and day each get two digits.
     */
    private final int LEAP_OFFSET = 1000000000;
    private final int YEAR_OFFSET = 100000;
    private final int MONTH_OFFSET = 1000;
    private final int DAY_OFFSET = 10;

    /**
     * Unpacks a value in the same layout that getValue returns. For example, 202403150 becomes
     * 2024-03-15 with type 0.
     */
    public UnionDate(int value) {
        setValue(value);
    }

    /**
     * Today's date in the default time zone, as type 0.
     */
    public UnionDate() {
        DateTime timeNow = new DateTime();
        updateValue(timeNow.getYear(), timeNow.getMonthOfYear(), timeNow.getDayOfMonth(), 0);
    }

    /**
     * The four-argument updateValue keeps the current isLeap, which is still false during
     * construction, so dates built this way are never leap.
     */
    public UnionDate(int year, int monthOfYear, int dayOfMonth, int type) {
        updateValue(year, monthOfYear, dayOfMonth, type);
    }

    public UnionDate(int year, int monthOfYear, int dayOfMonth) {
        this.year = year;
        this.monthOfYear = monthOfYear;
        this.dayOfMonth = dayOfMonth;
        updateValue(year, monthOfYear, dayOfMonth, 0);
    }

    public UnionDate(int year, int monthOfYear, int dayOfMonth, int type, boolean isLeap) {
        updateValue(year, monthOfYear, dayOfMonth, type, isLeap);
    }

    /**
     * Only 1 sets the leap flag; any other int clears it.
     */
    public UnionDate(int year, int monthOfYear, int dayOfMonth, int type, int isLeap) {
        updateValue(year, monthOfYear, dayOfMonth, type, isLeap == 1);
    }

    public UnionDate(DateTime dateTime) {
        this(dateTime, 0);
    }

    public UnionDate(DateTime dateTime, int type) {
        updateValue(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth(), type);
    }


    /**
     * 获取农历日的中文描述，例如输入：1 -> “初一”;
     *
     * @param day 1 -> 30
     * @return 初一-三十。
     */
    public static String getChinaDayString(int day) {
        // Days above 30 give an empty string. Otherwise the tens digit picks the prefix and the
        // units digit the numeral, so 21 becomes d[2] plus CHINESE_NUMBER[1], giving 廿一, and 15
        // becomes 十五.
        if (day > 30) {
            return "";
        }
        // Exact multiples of ten are spelled out here because the prefix-plus-numeral rule below
        // has no form for them.
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        String[] d = {"初", "十", "廿", "三"};
        int i = day % 10;
        if (i == 0) {
            i = 9;
        }
        return d[day / 10] + CHINESE_NUMBER[i];
    }

    private String monthToChinaFormat(int month) {
        return CHINESE_MONTH_NUMBER[(month - 1) % CHINESE_MONTH_NUMBER.length];
    }

    private String numberToChinaFormat(int number) {
        return numberToChinaFormat(String.valueOf(number));
    }

    private String numberToChinaFormat(String number) {
        StringBuilder stringBuilder = new StringBuilder();
        char[] chars = number.toCharArray();
        for (char c : chars) {
            stringBuilder.append(CHINESE_NUMBER[NUMBER.indexOf(c)]);
        }
        return stringBuilder.toString();
    }

    private void parseValue() {
        int value = this.value;
        // A quotient of exactly 1 by LEAP_OFFSET means the leap digit was set.
        boolean isLunar = value / LEAP_OFFSET == 1;
        value = value % LEAP_OFFSET;
        int year, month, day, type;
        // Fields come off the most significant end by alternating division and remainder. Tracing
        // 202403150: year 2024, remainder 3150, month 3, remainder 150, day 15, type 0. The result
        // goes back through updateValue, so a type-1 value is clamped again and value may be
        // rewritten.
        year = value / YEAR_OFFSET;
        value = value % YEAR_OFFSET;
        month = value / MONTH_OFFSET;
        value = value % MONTH_OFFSET;
        day = value / DAY_OFFSET;
        value = value % DAY_OFFSET;
        type = value;
        updateValue(year, month, day, type, isLunar);
    }

    private void updateValue(int year, int monthOfYear, int dayOfMonth, int type) {
        updateValue(year, monthOfYear, dayOfMonth, type, this.isLeap);
    }

    private void updateValue(int year, int monthOfYear, int dayOfMonth, int type, boolean isLeap) {
        // Type-1 years are clamped to 1900–2099 and days to at most 30 before storing. For
        // example, (2150, 5, 31, 1) is stored and packed as 2099-05-30. Other types are stored as
        // given.
        if (type == 1) {
            if (year > 2099) {
                year = 2099;
            }
            if (year < 1900) {
                year = 1900;
            }
            if (dayOfMonth > 30) {
                dayOfMonth = 30;
            }
        }

        this.dayOfMonth = dayOfMonth;
        this.monthOfYear = monthOfYear;
        this.year = year;
        this.type = type;
        this.isLeap = isLeap;
        // Recomputed on every change so that equals and hashCode always see the current fields.
        this.value = (isLeap ? LEAP_OFFSET : 0) + year * YEAR_OFFSET
                + monthOfYear * MONTH_OFFSET + dayOfMonth * DAY_OFFSET + type;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Compares packed values, so year, month, day, type and leap flag must all match. The same
        // numbers with type 0 and with type 1 are not equal.
        if (!(obj instanceof UnionDate)) {
            return false;
        }

        return getValue() == ((UnionDate) obj).getValue();
    }

    @Override
    public int hashCode() {
        // The packed value changes whenever a setter runs, so an instance changed while inside a
        // hashed collection can no longer be found there.
        return getValue();
    }

    @Override
    public int compareTo(@NonNull UnionDate o) {
        return 0;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public int getMonthOfYear() {
        return monthOfYear;
    }

    public int getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    public int getYear() {
        return year;
    }

    public boolean isLeap() {
        return isLeap;
    }

    /**
     * Each setter goes through updateValue, so type-1 clamping and the packed value are reapplied.
     */
    public void setDayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
        updateValue(year, monthOfYear, dayOfMonth, type);
    }

    public void setLeap(boolean leap) {
        updateValue(year, monthOfYear, dayOfMonth, type, leap);
    }

    public void setMonthOfYear(int monthOfYear) {
        this.monthOfYear = monthOfYear;
        updateValue(year, monthOfYear, dayOfMonth, type);
    }

    public void setType(int type) {
        this.type = type;
        updateValue(year, monthOfYear, dayOfMonth, type);
    }

    public void setValue(int value) {
        this.value = value;
        parseValue();
    }

    public void setYear(int year) {
        this.year = year;
        updateValue(year, monthOfYear, dayOfMonth, type);
    }

    public DateTime toDateTime() {
        int year = getYear();
        int monthOfYear = getMonthOfYear();
        int dayOfMonth = getDayOfMonth();
        Calendar instance = Calendar.getInstance();
        // Reads the fields as Gregorian regardless of type or leap flag. Calendar is lenient by
        // default, so out-of-range parts roll over: 2023, month 2, day 30 becomes March 2, 2023.
        // Only the date is kept, and the time becomes the start of that day in the default zone.
        instance.set(year, monthOfYear - 1, dayOfMonth);
        LocalDate date = new LocalDate(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH) + 1,
                instance.get(Calendar.DATE));
        return date.toDateTimeAtStartOfDay();
    }

    @Override
    public String toString() {
        // With type 1 and the leap flag set, 2023, month 2, day 5 prints as 2023年闰二月初五.
        // monthOfYear must be 1–12 here, or indexing CHINESE_MONTH throws.
        if (type == 1) {
            StringBuilder result = new StringBuilder(year + "年");
            if (isLeap) {
                result.append("闰");
            }
            result.append(CHINESE_MONTH[monthOfYear - 1]).append("月").append(getChinaDayString(dayOfMonth));
            return result.toString();
        }
        return DateTimeFormat.mediumDate().print(toDateTime());
    }
}
