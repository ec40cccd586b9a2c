package com.briverex.ticker.db;

import com.briverex.ticker.bean.Moment;
import com.briverex.ticker.bean.Moment_;

import f.b.a.c_2;

import java.util.List;

public class MomentService {

    public static List<Moment> getMoments() {
        return DBBox.INSTANCE.getMomentBox().L()
                .r1(Moment_.deleteAt)
                .r1(Moment_.archivedAt)
                .Q1(Moment_.createAt)
                .j()
                .w();
    }

    public static Moment get(String uuid) {
        return DBBox.INSTANCE.getMomentBox().L()
                .d0(Moment_.uuid, uuid)
                .j().A();
    }

    /**
     * Removes the moment outright. Rows kept with deleteAt or archivedAt set are left out of the
     * lists below instead.
     */
    public static void remove(Moment moment) {
        DBBox.INSTANCE.getMomentBox().T(moment);
    }

    /**
     * Put a moment
     */
    public static long put(Moment moment) {
        // The update time is set first so the stored row carries it and ordering by updateAt
        // reflects this save.
        moment.setUpdateAt(new c_2());
        return DBBox.INSTANCE.getMomentBox().G(moment);
    }

    /**
     * 统计需要展示到快捷方式列表的moment
     */
    public static long countShowShortcutMoments() {
        // Unlike countShowNotificationMoments, no deleteAt or archivedAt condition is applied
        // here.
        return DBBox.INSTANCE.getMomentBox().L()
                .p0(Moment_.showShortcut, true)
                .Q1(Moment_.updateAt)
                .j().b();
    }

    /**
     * 统计需要常驻通知的moment
     */
    public static long countShowNotificationMoments() {
        return DBBox.INSTANCE.getMomentBox().L()
                .r1(Moment_.deleteAt)
                .r1(Moment_.archivedAt)
                .p0(Moment_.showNotification, true)
                .Q1(Moment_.updateAt)
                .j().b();
    }
}
