/*
 * Enumerates widget kinds, each carrying a fixed integer id, and converts between kinds and ints
 * in three places: valueOf(int), intValueOf and the nested WidgetConverter used for ObjectBox
 * columns. As declared, each id equals its constant's ordinal, from NORMAL 0 to BLUR 7.
 */
package com.briverex.ticker.bean.enumeration;

import io.objectbox.converter.PropertyConverter;

/**
 * @Description 自定义widget类型
 */
public enum WidgetType {
    /**
     * 普通类型
     */
    NORMAL(0),
    /**
     * 迷你类型
     */
    MINI(1),
    /**
     * 列表类型。
     */
    LIST(2),
    /**
     * 图片类型。
     */
    IMAGE(3),
    /**
     * 刷新Widget。
     */
    REFRESH(4),
    /**
     * 轮播。
     */
    BANNER(5),
    /**
     * 实时刷新。
     */
    REAL_TIME(6),
    /**
     * 毛玻璃
     */
    BLUR(7);

    /**
     * The number WidgetConverter writes to and matches from the database.
     */
    final int id;

    WidgetType(int id) {
        this.id = id;
    }

    public static WidgetType valueOf(int value) {
        // REFRESH's id 4 has no case, so 4, like any unknown number, falls to default; this method
        // never returns REFRESH.
        switch (value) {
            case 0:
                return NORMAL;
            case 1:
                return MINI;
            case 2:
                return LIST;
            case 3:
            default:
                return IMAGE;
            case 5:
                return BANNER;
            case 6:
                return REAL_TIME;
            case 7:
                return BLUR;
        }
    }

    public static int intValueOf(WidgetType widgetType) {
        // REFRESH also reaches default and yields 3, not its id 4, and a null argument throws
        // NullPointerException at the switch.
        switch (widgetType) {
            case MINI:
                return 1;
            case NORMAL:
                return 0;
            case LIST:
                return 2;
            case IMAGE:
            default:
                return 3;
            case BANNER:
                return 5;
            case REAL_TIME:
                return 6;
            case BLUR:
                return 7;
        }
    }

    public static class WidgetConverter implements PropertyConverter<WidgetType, Integer> {

        /**
         * Matches on the id field rather than a switch, so 4 does map to REFRESH here, while null
         * or unmatched numbers give IMAGE.
         */
        @Override
        public WidgetType convertToEntityProperty(Integer databaseValue) {
            if (databaseValue == null) {
                return IMAGE;
            }
            for (WidgetType type : WidgetType.values()) {
                if (type.id == databaseValue) {
                    return type;
                }
            }
            return IMAGE;
        }

        @Override
        public Integer convertToDatabaseValue(WidgetType entityProperty) {
            // A null kind is stored as IMAGE's id, 3.
            return entityProperty == null ? IMAGE.id : entityProperty.id;
        }
    }
}
