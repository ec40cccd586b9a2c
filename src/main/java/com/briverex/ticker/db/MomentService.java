/*
 * Static queries and writes on the Moment box from DBBox.INSTANCE. The list and both counts keep
 * only moments whose deleteAt and archivedAt are both null, so deleted or archived moments drop
 * out of them while still stored. Lookup by uuid does not apply that filter, and put sets updateAt
 * to the current time before saving.
 */
package com.briverex.ticker.db;

import com.briverex.ticker.bean.Moment;
import com.briverex.ticker.bean.Moment_;

import org.joda.time.DateTime;

import java.util.List;

public class MomentService {

    public static List<Moment> getMoments() {
        // Newest created first.
        return DBBox.INSTANCE.getMomentBox().query()
                .isNull(Moment_.deleteAt)
                .isNull(Moment_.archivedAt)
                .orderDesc(Moment_.createAt)
                .build()
                .find();
    }

    public static Moment get(String uuid) {
        // findFirst returns null when no moment has this uuid, and only the first match when
        // several do.
        return DBBox.INSTANCE.getMomentBox().query()
                .equal(Moment_.uuid, uuid)
                .build().findFirst();
    }

    public static void remove(Moment moment) {
        // This removes the entity from the box entirely, whereas a moment with deleteAt set is
        // still stored and only skipped by the filtered queries.
        DBBox.INSTANCE.getMomentBox().remove(moment);
    }

    /**
     * Put a moment
     */
    public static long put(Moment moment) {
        moment.setUpdateAt(new DateTime());
        return DBBox.INSTANCE.getMomentBox().put(moment);
    }

    /**
     * 统计需要展示到快捷方式列表的moment
     */
    public static long countShowShortcutMoments() {
        // Like countShowNotificationMoments, deleted and archived moments are left out
        // here.
        return DBBox.INSTANCE.getMomentBox().query()
                .isNull(Moment_.deleteAt)
                .isNull(Moment_.archivedAt)
                .equal(Moment_.showShortcut, true)
                .orderDesc(Moment_.updateAt)
                .build().count();
    }

    /**
     * 统计需要常驻通知的moment
     */
    public static long countShowNotificationMoments() {
        return DBBox.INSTANCE.getMomentBox().query()
                .isNull(Moment_.deleteAt)
                .isNull(Moment_.archivedAt)
                .equal(Moment_.showNotification, true)
                .orderDesc(Moment_.updateAt)
                .build().count();
    }
}
