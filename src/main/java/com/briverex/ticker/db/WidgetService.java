/*
 * Static CRUD helpers around the Widget box from DBBox.INSTANCE, plus a list of widget ids and a
 * query for widgets whose type column holds MINI's or NORMAL's value. Unlike the moment and
 * calendar event services, put here sets no timestamp before saving.
 */
package com.briverex.ticker.db;

import com.briverex.ticker.bean.Widget;
import com.briverex.ticker.bean.Widget_;
import com.briverex.ticker.bean.enumeration.WidgetType;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description The service to CRUD [Widget]
 */
public class WidgetService {

    public static List<Widget> getAll() {
        return DBBox.INSTANCE.getWidgetBox().getAll();
    }

    public static List<Integer> getWidgetIds() {
        List<Widget> widgetList = getAll();
        final List<Integer> widgetIds = new ArrayList<>();
        for (Widget next : widgetList) {
            // Narrows each long id to int, so a null id throws NullPointerException and an id
            // above Integer.MAX_VALUE wraps.
            widgetIds.add(next.getId().intValue());
        }
        return widgetIds;
    }


    /**
     * Get the number of Widget
     */
    public static long count() {
        return DBBox.INSTANCE.getWidgetBox().count();
    }

    /**
     * Put a widget
     */
    public static long put(Widget widget) {
        return DBBox.INSTANCE.getWidgetBox().put(widget);
    }


    /**
     * Gets a Widget
     */
    public static Widget get(int id) {
        // The int id widens to long for Box.get, which returns null when no widget has it.
        return DBBox.INSTANCE.getWidgetBox().get(id);
    }


    /**
     * Delete by id.
     */
    public static void remove(long id) {
        DBBox.INSTANCE.getWidgetBox().remove(id);
    }

    /**
     * Delete
     */
    public static void remove(Widget widget) {
        DBBox.INSTANCE.getWidgetBox().remove(widget);
    }

    /**
     * 获取普通和迷你类型的widget
     */
    public static List<Widget> getNormalAndSmallWidgets() {
        // Ordinals 1 and 0 equal the ids WidgetConverter stores only because the constants are
        // declared in id order; reordering the enum would break this match.
        int[] WidgetTypes = new int[]{WidgetType.MINI.ordinal(), WidgetType.NORMAL.ordinal()};
        return DBBox.INSTANCE.getWidgetBox().query()
                .in(Widget_.type, WidgetTypes)
                .build().find();
    }
}
