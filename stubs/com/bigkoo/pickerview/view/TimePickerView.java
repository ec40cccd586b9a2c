/*
 * Shows the platform's date and time pickers in an alert dialog, not the library's wheel views.
 * Its lunar check box only adds a Chinese-calendar label for the chosen day. In the library, lunar
 * mode switches the wheels themselves to lunar dates.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview; no registry serves it).
 * It is a dialog with the platform's date and time pickers for the fields its builder asked for;
 * OK hands the chosen date to the listener. For a date it also offers lunar mode: a check box that
 * shows the chosen day in the Chinese calendar (from the served lunar library), and that
 * {@link #isLunarCalendar()} reports.
 */
public class TimePickerView {
    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4;

    private final TimePickerBuilder builder;
    private Calendar date;
    private boolean lunarCalendar;
    private AlertDialog dialog;
    private DatePicker datePicker;
    private TimePicker timePicker;
    private CheckBox lunarBox;
    private TextView lunarText;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        this.date = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        this.lunarCalendar = builder.lunarCalendar;
    }

    public void show() {
        if (dialog == null) dialog = createDialog();
        loadDate();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** The date the pickers start on when next shown. */
    public void setDate(Calendar date) {
        this.date = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        if (dialog != null) loadDate();
    }

    public boolean isLunarCalendar() {
        return lunarCalendar;
    }

    public void setLunarCalendar(boolean lunar) {
        this.lunarCalendar = lunar;
        if (lunarBox != null) lunarBox.setChecked(lunar);
    }

    /** Hands the chosen date to the listener, as OK does. */
    public void returnData() {
        builder.listener.onTimeSelect(chosen().getTime(), datePicker != null ? datePicker : timePicker);
    }

    private boolean shows(int field) {
        return builder.type.length > field && builder.type[field];
    }

    private AlertDialog createDialog() {
        LinearLayout layout = new LinearLayout(builder.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        if (shows(YEAR) || shows(MONTH) || shows(DAY)) {
            datePicker = new DatePicker(builder.context);
            if (builder.startDate != null) datePicker.setMinDate(builder.startDate.getTimeInMillis());
            if (builder.endDate != null) datePicker.setMaxDate(builder.endDate.getTimeInMillis());
            datePicker.setOnDateChangedListener((view, year, month, day) -> showLunar());
            layout.addView(datePicker);
            lunarBox = new CheckBox(builder.context);
            lunarBox.setText("农历");
            lunarBox.setOnCheckedChangeListener((button, checked) -> {
                lunarCalendar = checked;
                showLunar();
            });
            layout.addView(lunarBox);
            lunarText = new TextView(builder.context);
            layout.addView(lunarText);
        }
        // The seconds flag in the builder's type is never read, so seconds are neither shown nor
        // picked, unlike the library. Either the hour or the minute flag alone brings up the whole
        // time picker.
        if (shows(HOUR) || shows(MINUTE)) {
            timePicker = new TimePicker(builder.context);
            timePicker.setIs24HourView(true);
            layout.addView(timePicker);
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(builder.context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (d, which) -> returnData())
                .setNegativeButton(android.R.string.cancel, null);
        if (builder.titleText != null) dialogBuilder.setTitle(builder.titleText);
        return dialogBuilder.create();
    }

    private void loadDate() {
        if (datePicker != null) {
            datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
            lunarBox.setChecked(lunarCalendar);
            showLunar();
        }
        if (timePicker != null) {
            timePicker.setHour(date.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(date.get(Calendar.MINUTE));
        }
    }

    private void showLunar() {
        if (lunarText == null) return;
        if (!lunarCalendar) {
            lunarText.setVisibility(View.GONE);
            return;
        }
        Calendar day = chosen();
        Lunar lunar = Solar.fromYmd(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)).getLunar();
        lunarText.setText(lunar.getYearInChinese() + "年" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese());
        lunarText.setVisibility(View.VISIBLE);
    }

    private Calendar chosen() {
        Calendar result = (Calendar) date.clone();
        if (datePicker != null) result.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        if (timePicker != null) {
            result.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
            result.set(Calendar.MINUTE, timePicker.getMinute());
        }
        return result;
    }
}
