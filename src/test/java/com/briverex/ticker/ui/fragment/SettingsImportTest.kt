/*
 * Robolectric tests drive SettingsFragment, hosted in CommonFragmentActivity, through its calendar
 * and birthday import rows. The real calendar and contacts providers are registered in setUp.
 * Helpers seed those providers with calendars, events and contacts, tap preferences by
 * string-resource key, and pick rows in the latest AlertDialog. Each of these steps idles the main
 * looper so that the dialogs and posted work appear. Results are read back through
 * MomentRepository, DBBox, CalendarManager and the latest toast.
 */
package com.briverex.ticker.ui.fragment

import android.Manifest
import android.app.Application
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.CalendarContract
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Event
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import com.android.providers.calendar.CalendarProvider
import com.blankj.utilcode.util.Utils
import com.android.providers.contacts.ContactsProvider
import com.briverex.ticker.MyApplication
import com.briverex.ticker.ObjectBoxTestSupport
import com.briverex.ticker.R
import com.briverex.ticker.activity.CommonFragmentActivity
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.bean.CalendarEvent
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.dao.CalendarEventDao
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.db.DBBox
import com.briverex.ticker.util.CalendarManager
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The settings screen's imports, with the system calendar and contacts as the in-memory providers:
 * events of a system calendar become moments, the app's calendar can be removed, and contacts'
 * birthdays become birthday moments. Tests that save moments need ObjectBox's store: they
 * open it where the screen first reaches it, so the steps before run everywhere.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsImportTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Inserts through this resolver reach the providers that setUp registers, and so do the
     * screen's own queries.
     */
    private val resolver = app.contentResolver

    /** The start's part for this screen: utilcode's provider on a phone, then MyApplication.onCreate. */
    @Before
    fun setUp() {
        Utils.init(app)
        MyApplication.sp = app.getSharedPreferences("countdown", Context.MODE_PRIVATE)
        // Registering under the platform authorities routes every CalendarContract and
        // ContactsContract URI to these providers. This must happen before any helper inserts.
        Robolectric.setupContentProvider(CalendarProvider::class.java, CalendarContract.AUTHORITY)
        Robolectric.setupContentProvider(ContactsProvider::class.java, ContactsContract.AUTHORITY)
        // With these permissions granted, the imports read directly instead of asking. The
        // permission test later denies READ_CONTACTS again.
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CONTACTS
        )
    }

    /**
     * Runs every task queued on the main looper, including dialog shows and fragment transactions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun openSettings(): SettingsFragment {
        // single() below fails unless the screen that this extra selects holds exactly one
        // SettingsFragment.
        val intent = Intent(app, CommonFragmentActivity::class.java).putExtra(CommonFragmentActivity.TYPE_EXTRA_KEY, 3)
        val screen = Robolectric.buildActivity(CommonFragmentActivity::class.java, intent).setup().get()
        // Lets the fragment transactions started during setup finish before the fragment list is
        // read.
        idle()
        return screen.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
    }

    private fun tap(settings: SettingsFragment, key: Int) {
        // The key comes from a string resource. The !! fails if the fragment has no preference
        // under it.
        settings.findPreference<Preference>(settings.getString(key))!!.performClick()
        idle()
    }

    /** Taps row [index] of the latest dialog's list. */
    private fun pick(index: Int) {
        val list = latestDialog().listView
        // performItemClick needs a row view, so one is built from the adapter with no view to
        // reuse. The row's id is its index.
        list.performItemClick(list.adapter.getView(index, null, list), index, index.toLong())
        idle()
    }

    /**
     * NAME and display name are both set to name. The new calendar's id is parsed from the URI
     * that the insert returns.
     */
    private fun calendar(name: String): Long = ContentUris.parseId(resolver.insert(CalendarContract.Calendars.CONTENT_URI, ContentValues().apply {
        put(CalendarContract.Calendars.NAME, name)
        put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, name)
    })!!)

    /**
     * Omitted location and description are put as nulls.
     */
    private fun event(calendarId: Long, title: String, start: DateTime, location: String? = null, description: String? = null) {
        resolver.insert(CalendarContract.Events.CONTENT_URI, ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, title)
            put(CalendarContract.Events.DTSTART, start.millis)
            put(CalendarContract.Events.EVENT_LOCATION, location)
            put(CalendarContract.Events.DESCRIPTION, description)
        })
    }

    /**
     * One raw contact, then two Data rows tied to it by RAW_CONTACT_ID: the name in DATA1 of a
     * StructuredName row, and the birthday string, stored as given, in DATA1 of a birthday Event
     * row.
     */
    private fun contact(name: String, birthday: String) {
        val raw = ContentUris.parseId(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues())!!)
        resolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, raw)
            put(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
            put(ContactsContract.Data.DATA1, name)
        })
        resolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, raw)
            put(ContactsContract.Data.MIMETYPE, Event.CONTENT_ITEM_TYPE)
            put(Event.TYPE, Event.TYPE_BIRTHDAY)
            put(ContactsContract.Data.DATA1, birthday)
        })
    }

    /** Import events from a system calendar: the picked future events become moments, their description the note. */
    @Test
    fun pickedCalendarEventsBecomeMoments() {
        // Three days ahead keeps the event in the future. The fixed 09:30:00.000 makes the time
        // comparison at 321 exact.
        val start = DateTime.now().plusDays(3).withTime(9, 30, 0, 0)
        event(calendar("Work"), "Launch", start, description = "bring cake")
        val settings = openSettings()
        tap(settings, R.string.key_import_from_calendar)
        // The first pick chooses the calendar, which opens its event list. The second pick ticks
        // the first event.
        pick(0)
        pick(0)
        ObjectBoxTestSupport.openStore()
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        val moment = MomentRepository.findActive().single()
        assertEquals("Launch", moment.name)
        assertEquals("bring cake", moment.note)
        // The start's date and time are checked separately, against solarDate and time.
        assertEquals(start.toLocalDate(), moment.solarDate)
        assertEquals(start.toLocalTime(), moment.time)
        // The toast carries the count of imported events, here 1.
        assertEquals(app.getString(R.string.events_imported, 1), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aFreeUserImportsNoMoreThanFiveMoments() {
        val work = calendar("Work")
        event(work, "Launch", DateTime.now().plusDays(3))
        event(work, "Review", DateTime.now().plusDays(4))
        val settings = openSettings()
        tap(settings, R.string.key_import_from_calendar)
        pick(0)
        pick(0)
        // Both events are ticked. The calendar row is picked first, as before.
        pick(1)
        ObjectBoxTestSupport.openStore()
        // Four moments already saved plus the two picked makes six, which is over the limit of
        // five that the test name states.
        MomentRepository.putMoments((1..4).map { Moment().apply { name = "m$it"; solarDate = LocalDate.now().plusDays(it) } })
        // Kept so the check at 345 can see this same dialog shown again.
        val picker = latestDialog()
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        // Still four, so neither picked event was saved.
        assertEquals(4, MomentRepository.countActive())
        // Cancelling the premium tip brings the event picker back, to pick fewer.
        latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(picker.isShowing)
    }

    /** Remove the app calendar: the app's own calendar goes, with the record of its events. */
    @Test
    fun removingTheAppCalendarKeepsTheOthers() {
        calendar("Work")
        // Called for the app's own calendar it leaves in the provider. The removal below must take
        // that calendar and keep Work.
        CalendarManager.getDefaultCalendarId(app)
        val settings = openSettings()
        tap(settings, R.string.key_calendar)
        ObjectBoxTestSupport.openStore()
        // A stored event record, so the count at 361 shows that the removal also clears these
        // records.
        CalendarEventDao.put(CalendarEvent().apply { eventId = 7L })
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        // Only Work is left in the provider.
        assertEquals(listOf("Work"), CalendarManager.getCalendars(app).map { it.name })
        assertEquals(0, DBBox.calendarEventBox.count())
    }

    @Test
    fun withoutACalendarNothingIsOffered() {
        // No calendar was inserted, so the tap ends in a toast instead of a list.
        tap(openSettings(), R.string.key_import_from_calendar)
        assertEquals(app.getString(R.string.no_calendars_found), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun onlyTheCalendarsFutureEventsAreOfferedOnceByTitle() {
        val work = calendar("Work")
        // Old is in the past, so it is dropped.
        event(work, "Old", DateTime.now().minusDays(1))
        // Trip appears on day 2 and again on day 9 but is offered once. Trip is listed before Exam
        // (day 5).
        event(work, "Trip", DateTime.now().plusDays(2), "Station")
        event(work, "Trip", DateTime.now().plusDays(9))
        event(work, "Exam", DateTime.now().plusDays(5))
        // Dinner is in a second calendar, which the single pick below does not choose.
        event(calendar("Home"), "Dinner", DateTime.now().plusDays(1))
        tap(openSettings(), R.string.key_import_from_calendar)
        pick(0)

        val offered = latestDialog().listView.adapter
        assertEquals(2, offered.count)
        assertTrue(offered.getItem(0).toString().startsWith("Trip("))
        assertTrue(offered.getItem(1).toString().startsWith("Exam("))
    }

    /** Import birthdays from contacts: each birthday read becomes a birthday moment. */
    @Test
    fun contactsBirthdaysBecomeBirthdayMoments() {
        contact("Ann", "1990-05-17")
        contact("Bob", "19851203")
        tap(openSettings(), R.string.key_import_birthday)
        // Both contacts are offered before anything is saved.
        assertEquals(2, latestDialog().listView.adapter.count)
        ObjectBoxTestSupport.openStore()
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        // Sorted by name so the checks do not depend on the order the store returns.
        val birthdays = MomentRepository.findAll().sortedBy { it.name }
        assertEquals(listOf("Ann's birthday", "Bob's birthday"), birthdays.map { it.name })
        assertEquals(listOf(LocalDate(1990, 5, 17), LocalDate(1985, 12, 3)), birthdays.map { it.sourceSolarDate })
        // Every imported moment has the BIRTHDAY type and the image from url_birthday_image.
        assertTrue(birthdays.all { it.type == MomentType.BIRTHDAY && it.image == app.getString(R.string.url_birthday_image) })
    }

    /** "convert to lunar": a birthday on the 31st, which no lunar month has, is offered as it was. */
    @Test
    fun aBirthdayOnThe31stIsOfferedWhenTheOthersTurnLunar() {
        contact("Ann", "1990-05-17")
        contact("Dan", "1992-03-31")
        tap(openSettings(), R.string.key_import_birthday)
        // The neutral button is the "convert to lunar" choice named in the doc comment above.
        latestDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        idle()

        // After conversion both rows are still offered, the 31 March one included.
        assertEquals(2, latestDialog().listView.adapter.count)
    }

    @Test
    fun birthdaysWithoutAYearAreNotRead() {
        // Contacts store a birthday without its year as --MM-dd.
        contact("Carl", "--05-17")
        // With no birthday read, the tap shows a toast instead of a list.
        tap(openSettings(), R.string.key_import_birthday)
        // utilcode's toast carries its text in its own view.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)
        assertEquals(app.getString(R.string.empty_birthday_contact), toast.text.toString())
    }

    /** Without the contacts permission the import asks for it in utilcode's activity, which must be declared. */
    @Test
    fun theImportAsksForTheContactsPermission() {
        // Undoes the grant made in setUp for this permission only.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS)
        // With this set, Robolectric throws on starting an activity that the manifest does not
        // declare, so the check below also proves the declaration.
        shadowOf(app).checkActivities(true)
        tap(openSettings(), R.string.key_import_birthday)
        // The permission request goes through utilcode's activity.
        assertEquals("com.blankj.utilcode.util.UtilsTransActivity", shadowOf(app).nextStartedActivity.component!!.className)
    }
}
