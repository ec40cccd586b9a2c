/*
 * Keeps an app-owned local calendar in the system Calendar provider and mirrors Moment records
 * into it as events. getDefaultCalendarId looks that calendar up by the app name and creates it on
 * first use, and the insert, update and default query paths all run through that id.
 * buildEventValues turns a Moment into the ContentValues that both insertEvent and updateEvent
 * write, while deletion works on event ids stored through CalendarEventService. Each method closes
 * the provider cursors it opens, and only insertEvent checks the write permission itself.
 */
package com.briverex.ticker.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.provider.CalendarContract
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.briverex.ticker.R
import com.briverex.ticker.bean.CalendarEvent
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.bean.SimpleCalendar
import com.briverex.ticker.bean.SimpleCalendarEvent
import com.briverex.ticker.db.CalendarEventService
import com.briverex.ticker.service.core.CoreActions.ThemeColors
import com.briverex.ticker.util.helpers.formatDate
import com.briverex.ticker.util.helpers.getTargetDateTime
import org.joda.time.DateTime
import org.joda.time.base.BaseDateTime
import java.util.TimeZone
import kotlin.jvm.JvmOverloads

object CalendarManager {

    // calendar manager constants
    val projection =
        arrayOf(
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.ACCOUNT_NAME,
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
            CalendarContract.Calendars.OWNER_ACCOUNT
        )
    /**
     * Positions in projection: 0 is _ID and 2 is CALENDAR_DISPLAY_NAME, so reordering that array
     * changes what getCalendars reads.
     */
    private const val ID_INDEX: Int = 0
    private const val NAME_INDEX: Int = 2

    /**
     * Matches on Calendars.NAME, not the display name, and takes the first matching row's _ID; a
     * null or empty cursor leaves -1, which getDefaultCalendarId uses to decide to create the
     * calendar.
     */
    private fun findCalendarId(context: Context, name: String): Int {
        var calendarId: Int = -1
        val cursor = context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            arrayOf(CalendarContract.Calendars.NAME, CalendarContract.Calendars._ID),
            "${CalendarContract.Calendars.NAME} = ?", arrayOf(name), null
        )
        cursor?.run {
            if (moveToNext()) {
                calendarId = getInt(getColumnIndex(CalendarContract.Calendars._ID))
            }
            close()
        }
        return calendarId
    }

    /**
     * A null cursor counts as zero rows, so it returns false.
     */
    private fun calendarExists(context: Context, calendarId: Int): Boolean {
        val cursor = context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            projection,
            "${CalendarContract.Calendars._ID} = ?",
            arrayOf(calendarId.toString()), null
        )

        return (cursor?.run {
            var num: Int = count
            close()
            num
        } ?: 0) > 0
    }

    /**
     * Looks the calendar up by name and deletes it by _ID; an id of zero or below, including the
     * -1 not-found result, makes this a no-op.
     */
    fun deleteCalendar(context: Context, calendarName: String = getAppName(context)) {
        val calendarId = findCalendarId(context, calendarName)
        if (calendarId <= 0) return
        context.contentResolver.delete(
            CalendarContract.Calendars.CONTENT_URI,
            "${CalendarContract.Calendars._ID} = ?", arrayOf(calendarId.toString())
        )
    }

    /**
     * The new calendar is local and visible, uses the device's current time zone and root access,
     * has sync turned off, and uses calendarName as its name, account name, display name and
     * owner.
     */
    fun createCalendar(context: Context, calendarName: String = getAppName(context)): Int {
        val timezone = TimeZone.getDefault()
        val values = ContentValues().apply {
            put(CalendarContract.Calendars.NAME, calendarName)
            put(CalendarContract.Calendars.ACCOUNT_NAME, calendarName)
            put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, calendarName)
            put(CalendarContract.Calendars.VISIBLE, 1)
            put(CalendarContract.Calendars.CALENDAR_COLOR, ThemeColors.PRIMARY_COLOR)
            put(
                CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
                CalendarContract.Calendars.CAL_ACCESS_ROOT
            )
            put(CalendarContract.Calendars.SYNC_EVENTS, 0)
            put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timezone.id)
            put(CalendarContract.Calendars.OWNER_ACCOUNT, calendarName)
            put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)
        }

        // Calendars are written as a sync adapter, so the provider needs the sync-adapter flag
        // together with the matching account name and type as query parameters.
        var uri = CalendarContract.Calendars.CONTENT_URI
        uri = uri.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, calendarName)
            .appendQueryParameter(
                CalendarContract.Calendars.ACCOUNT_TYPE,
                CalendarContract.ACCOUNT_TYPE_LOCAL
            )
            .build()

        val result = context.contentResolver.insert(uri, values)

        // The new row id is the last path segment of the returned URI; a null result gives -1.
        return result?.run { ContentUris.parseId(this).toInt() } ?: -1
    }

    @SuppressLint("MissingPermission")
    fun getCalendarCount(context: Context): Int =
        context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            projection,
            null, null, null
        )?.run {
            // This return leaves getCalendarCount directly with the row count; a null cursor falls
            // through to 0.
            val num = count
            close()
            return num
        } ?: 0

    @SuppressLint("MissingPermission")
    fun getCalendars(context: Context): List<SimpleCalendar> {
        val cals: MutableList<SimpleCalendar> = mutableListOf()
        val cursor: Cursor? =
            context.contentResolver.query(
                CalendarContract.Calendars.CONTENT_URI,
                projection, null, null, null
            )

        // A null cursor makes the comparison false, so the loop is skipped and an empty list is
        // returned.
        while (cursor?.moveToNext() == true) {
            val calId: Int = cursor.getInt(ID_INDEX)
            val calName: String = cursor.getString(NAME_INDEX)
            cals.add(SimpleCalendar(calId, calName))
        }
        cursor?.close()
        return cals
    }

    /**
     * Returns events of one calendar whose start is after the current time. An event whose title is
     * already collected is skipped, so the first row wins.
     */
    @JvmOverloads
    fun queryEvents(
        context: Context,
        calendarId: Int = getDefaultCalendarId(context)
    ): List<SimpleCalendarEvent> {
        // Only events whose start is strictly later than this instant, in epoch milliseconds, are
        // selected.
        val now: BaseDateTime = DateTime()
        val list: MutableList<SimpleCalendarEvent> = mutableListOf()
        val contentResolver = context.contentResolver
        val uri = Uri.parse(
            "content://com.android.calendar/events"
        )
        val cursor = contentResolver.query(
            uri,
            arrayOf("calendar_id", "title", "description", "dtstart", "eventLocation"),
            "dtstart > ? and calendar_id = ?",
            arrayOf(now.millis.toString(), calendarId.toString()),
            null
        ) ?: return list

        // Rows are read by position in the projection above: 1 is title, 2 description, 3 dtstart
        // and 4 eventLocation. After moveToFirst the loop runs exactly count times, and the count
        // check keeps an empty cursor from being read.
        cursor.moveToFirst()
        val count: Int = cursor.count
        if (count > 0) {
            var i = 0
            do {
                i++
                val title = cursor.getString(1)
                val event = SimpleCalendarEvent(title)
                // 排除重复日历事件
                if (list.none { it.name == event.name }) {
                    // dtstart comes back as a string and is parsed as epoch milliseconds.
                    val startTime: DateTime = DateTime(cursor.getString(3).toLong())
                    val description = cursor.getString(2)
                    val eventLocation = cursor.getString(4)
                    // With both parts present, the note is the description, a newline, then the
                    // location label and location. With only one part, that part appears alone
                    // with no newline, and with neither the note is an empty string.
                    val stringBuilder = StringBuilder()
                    if (!TextUtils.isEmpty(description)) {
                        stringBuilder.append(description)
                    }
                    if (!TextUtils.isEmpty(eventLocation)) {
                        if (!TextUtils.isEmpty(description)) {
                            stringBuilder.append("\n")
                        }
                        stringBuilder.append(context.getString(R.string.location))
                        stringBuilder.append(eventLocation)
                    }
                    event.note = stringBuilder.toString()
                    event.startTime = startTime
                    list.add(event)
                }
                cursor.moveToNext()
            } while (i < count)
        }
        cursor.close()
        return list
    }


    /**
     * The title comes from MomentTextBuilder with a simplified period and the name shown. The
     * description is the date label, a lunar marker when dateType is 1, the formatted date, and
     * the note on a new line when one is set.
     */
    private fun buildEventValues(context: Context, moment: Moment, calendarId: Int): ContentValues {
        val title: String =
            MomentTextBuilder(context).setMoment(moment).setSimplifyPeriod(
                true
            ).setShowName(true).buildText().toString()
        val stringBuilder = StringBuilder(context.getString(R.string.date))
        moment.run {
            // 1: lunar date
            if (dateType == 1) {
                stringBuilder.append("( " + context.getString(R.string.lunar_date) + ")")
            }
            stringBuilder.append(": " + formatDate())
            if (!TextUtils.isEmpty(moment.note)) {
                stringBuilder.append("\n" + context.getString(R.string.note) + ": " + note)
            }
            val description = stringBuilder.toString()
            val values = ContentValues()
            // A Moment with no time becomes an all-day event anchored at 09:00 on its solar date;
            // otherwise the start is the computed target date time.
            val startTime: BaseDateTime =
                if (this.time == null) {
                    values.put(CalendarContract.Events.ALL_DAY, "1")
                    solarDate.run {
                        DateTime(year, monthOfYear, dayOfMonth, 9, 0)
                    }
                } else {
                    getTargetDateTime()
                }
            // 以下是需要对日历事视修改的字段，其中，Events.CALENDAR_ID、Events.TITLE、Events.DTSTART、Events.DTEND或Events.DURATION还有Events.EVENT_TIMEZONE是必不可少的。
            values.put(CalendarContract.Events.TITLE, title)
            values.put(CalendarContract.Events.DTSTART, startTime.millis)
            // add 5m
            values.put(CalendarContract.Events.DURATION, "PT5M")
            values.put(CalendarContract.Events.CALENDAR_ID, calendarId)
            values.put(CalendarContract.Events.DESCRIPTION, description)
            // The event time zone is the device default at the time of the call, not one stored on
            // the Moment.
            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            values.put(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_FREE)
            values.put(CalendarContract.Events.EVENT_COLOR, ThemeColors.PRIMARY_COLOR)
            return values
        }
    }

    /**
     * Every stored CalendarEvent must carry an eventId, since the non-null assertion throws
     * otherwise. Only the provider rows are deleted here.
     */
    fun deleteAllEvents(context: Context) {
        for (item: CalendarEvent in CalendarEventService.getAll()) {
            deleteEvent(context, item.eventId!!)
        }
    }


    /**
     * Returns the number of provider rows deleted, or 0 when eventID is null.
     */
    fun deleteEvent(context: Context, eventID: Long?): Int {
        eventID?.run {
            val eventUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, this)
            val rows = context.contentResolver.delete(eventUri, null, null)
            return rows
        }
        return 0
    }

    /**
     * Rebuilds the values from moment.target and overwrites the provider row for event.eventId.
     * Returns the updated row count, or 0 when the moment or its target is null or the calendar id
     * is below 1.
     */
    fun updateEvent(context: Context, event: CalendarEvent): Int {
        event.moment?.run {
            target?.run {
                val calendarId = getDefaultCalendarId(context)
                if (calendarId < 1) return 0
                val values = buildEventValues(context, this, calendarId)
                val updateUri =
                    ContentUris.withAppendedId(
                        CalendarContract.Events.CONTENT_URI,
                        event.eventId!!
                    )
                val rows: Int = context.contentResolver.update(updateUri, values, null, null)
                return rows
            }
        }
        return 0
    }

    /**
     * Returns the new event id parsed from the returned URI. Returns null when moment is null,
     * WRITE_CALENDAR is not granted, the insert gives no URI, or the URI has an empty last
     * segment.
     */
    fun insertEvent(context: Context, moment: Moment?): Long? {
        moment ?: return null
        if (!hasWritePermission(context)) return null
        val calendarId = getDefaultCalendarId(context)
        val values = buildEventValues(context, moment, calendarId)
        val resolver = context.contentResolver
        val uri: Uri? = resolver.insert(CalendarContract.Events.CONTENT_URI, values)
        return uri?.run {
            val eventID = lastPathSegment
            if (TextUtils.isEmpty(eventID)) null
            else eventID!!.toLong()
        }
    }

    /**
     * Creates the calendar only when lookup returns -1, so a failed creation also returns -1.
     */
    fun getDefaultCalendarId(context: Context): Int {
        val name: String = getAppName(context)
        val id = findCalendarId(context, name)
        return if (id != -1) id
        else createCalendar(context, name)
    }


    fun hasReadPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_CALENDAR
        ) == PackageManager.PERMISSION_GRANTED

    fun hasWritePermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.WRITE_CALENDAR
        ) == PackageManager.PERMISSION_GRANTED

    fun getAppName(context: Context): String =
        context.getString(R.string.app_name)


}
