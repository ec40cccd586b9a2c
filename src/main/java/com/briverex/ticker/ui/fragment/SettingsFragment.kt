/*
 * Shows the app's settings screen from an XML preference resource and reacts to changes and clicks
 * on it. Once the activity exists, it looks up each preference by key, fills the list summaries
 * and registers itself as the change and click listener. onPreferenceChange, onPreferenceClick and
 * onPreferenceTreeClick then each dispatch by preference key. Changes update notifications,
 * language, night mode and day rounding, and record analytics events. Clicks open dialogs to
 * choose lock-screen moments, remove the app calendar, import contact birthdays or import calendar
 * events as moments, with calendar work gated by a permission request wrapped in
 * PermissionCallback.
 */
package com.briverex.ticker.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreference
import androidx.recyclerview.widget.RecyclerView
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.umeng.analytics.MobclickAgent
import com.briverex.ticker.R
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.bean.SimpleCalendarEvent
import com.briverex.ticker.dao.CalendarEventDao
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.service.core.session.SessionManager
import com.briverex.ticker.service.core.status.StatusCode
import com.briverex.ticker.service.worker.NotificationWorker
import com.briverex.ticker.ui.dialog.PremiumTipDialog
import com.briverex.ticker.util.AnalyticsReporter
import com.briverex.ticker.util.BatteryOptimizationHelper
import com.briverex.ticker.util.CalendarManager
import com.briverex.ticker.util.ContactBirthdayImporter
import com.briverex.ticker.util.LocaleManager
import com.briverex.ticker.util.MomentTextBuilder
import com.briverex.ticker.util.ReminderScheduler
import com.briverex.ticker.util.ShareIntentHelper
import com.briverex.ticker.util.helpers.assignUuid
import com.briverex.ticker.util.helpers.setDefaultNightMode
import com.briverex.ticker.util.toDisplayText
import org.greenrobot.eventbus.EventBus

class SettingsFragment : PreferenceFragmentCompat(),
    Preference.OnPreferenceChangeListener,
    Preference.OnPreferenceClickListener {

    /**
     * Default shared preferences, resolved lazily because the fragment has no context when it is
     * constructed; it holds the lock-screen reset flag that onPreferenceTreeClick reads and
     * writes.
     */
    private val prefs by lazy { PreferenceManager.getDefaultSharedPreferences(context) }
    /**
     * All the lateinit preferences below are assigned in onActivityCreated and must not be read
     * before it runs.
     */
    private lateinit var mCalendar: Preference
    private lateinit var mLockScreenMoments: Preference
    private lateinit var mImportBirthday: Preference
    private lateinit var mOpenAppDetailSettings: Preference
    private lateinit var mIgnoreBatteryOptimize: Preference
    private lateinit var mUiMode: ListPreference
    private lateinit var mLanguagePreference: ListPreference
    private lateinit var mRoundDaysUp: SwitchPreference
    private lateinit var mFoldNotification: SwitchPreference

    /**
     * Assigned when the event picker dialog is shown, and handed to PremiumTipDialog as the dialog
     * to go back to when the import limit is hit.
     */
    private lateinit var mSelectEventDialog: AlertDialog


    /**
     * Runs after onCreatePreferences has inflated the XML, so every key lookup below can find its
     * preference.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Turns off nested scrolling on the preference list so it takes no part in a parent's
        // nested scroll.
        ViewCompat.setNestedScrollingEnabled(
            requireView().findViewById<RecyclerView>(com.example.countdown.R.id.recycler_view),
            false
        )

        // Initialize Preference objects after the layout is created
        mCalendar = findPreference<Preference>(getString(R.string.key_calendar))!!
        // Each lookup uses !!, so a key missing from the preference XML throws here rather than
        // later.
        mLanguagePreference = findPreference<ListPreference>(getString(R.string.key_pref_languages))!!
        mUiMode = findPreference<ListPreference>(getString(R.string.key_pref_ui_mode))!!
        mRoundDaysUp = findPreference<SwitchPreference>(getString(R.string.key_round_days))!!
        mLockScreenMoments = findPreference<Preference>(getString(R.string.key_lock_screen_moments))!!
        mImportBirthday = findPreference<Preference>(getString(R.string.key_import_birthday))!!
        mOpenAppDetailSettings = findPreference<Preference>(getString(R.string.key_open_app_details_settings))!!
        mIgnoreBatteryOptimize = findPreference<Preference>(getString(R.string.key_ignore_battery_optimize))!!
        mFoldNotification = findPreference<SwitchPreference>(getString(R.string.key_fold_notification))!!

        // Shows the entry label of the stored value as the summary; the stored value must be one
        // of the entry values, because findIndexOfValue returns -1 otherwise and the array lookup
        // throws.
        mLanguagePreference.apply {
            this@SettingsFragment.mLanguagePreference.entries[findIndexOfValue(this@SettingsFragment.mLanguagePreference.value)].also { summary = it }
        }

        mUiMode.apply {
            this@SettingsFragment.mUiMode.entries[findIndexOfValue(this@SettingsFragment.mUiMode.value)].also { summary = it }
        }

        // Set up OnPreferenceChangeListener and OnPreferenceClickListener after onCreatePreferences()
        mLanguagePreference.onPreferenceChangeListener = this
        mRoundDaysUp.onPreferenceChangeListener = this
        mUiMode.onPreferenceChangeListener = this
        mFoldNotification.onPreferenceChangeListener = this
        mIgnoreBatteryOptimize.onPreferenceClickListener = this
        mCalendar.onPreferenceClickListener = this
        mImportBirthday.onPreferenceClickListener = this
        mOpenAppDetailSettings.onPreferenceClickListener = this
        // The battery optimization option is visible only on API 23 and newer.
        mIgnoreBatteryOptimize.isVisible = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        // Posts a StatusCode event on the default EventBus each time this setup finishes, after
        // every listener is attached.
        EventBus.getDefault().post(StatusCode(602))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are only logged; no request code is acted on here.
        LogUtils.d("requestCode-%d-resultCode-%d", requestCode, resultCode)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences)
    }

    /**
     * Returns true for every preference, so the new value is always accepted and persisted by the
     * preference library.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        val stringValue = newValue.toString()
        // A change to the fold-notification switch queues a one-time NotificationWorker with its
        // clear flag set to true, then reports the new switch state.
        if (preference == mFoldNotification) {
            val data = workDataOf(NotificationWorker.clearAction to true)
            val workManager = WorkManager.getInstance(requireContext())
            val request = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
                .setInputData(data).build()
            workManager.enqueue(request)
            AnalyticsReporter.reportNotificationFolded(requireContext(), newValue as Boolean)
        }
        if (preference is ListPreference) {
            val listPreference = preference
            LogUtils.d("OnPreferenceChangeListener:" + listPreference.key + "-" + listPreference.entry + "-" + newValue)
            // Language and UI mode changes apply the new value and then call
            // ShareIntentHelper.openMainActivity; the auto-notify key only records an analytics
            // event.
            if (listPreference.key == getString(R.string.key_pref_languages)) {
                LocaleManager.wrapWithLanguage(requireContext(), stringValue)
                ShareIntentHelper.openMainActivity(requireContext())
                MobclickAgent.onEvent(context, "CHANGE_LANGUAGE")
            } else if (listPreference.key == getString(R.string.key_pref_ui_mode)) {
                if (newValue is String) {
                    // The UI mode value is parsed as an integer night-mode setting, so a
                    // non-numeric value makes parseInt throw.
                    setDefaultNightMode(Integer.parseInt(newValue))
                    MobclickAgent.onEvent(context, "CHANGE_UI_MODE")
                    ShareIntentHelper.openMainActivity(requireContext())
                }
            } else if (listPreference.key == getString(R.string.key_auto_notify)) {
                MobclickAgent.onEvent(context, "CHANGE_AUTO_NOTIFY")
            }
            // The summary is looked up from the new value because, during this callback, entry
            // still reflects the old value that is not yet persisted.
            listPreference.apply {
                this.summary = entries[findIndexOfValue(stringValue)]
            }
        } else if (preference is SwitchPreference) {
            // mFoldNotification is also a SwitchPreference, so after the work above it reaches
            // this branch, where its key matches nothing and nothing more is done.
            if (preference.getKey().equals(getString(R.string.key_round_days))) {
                // The rounding choice is also written under a second preferences key and pushed
                // into MomentTextBuilder.compactMode, and the periodic refresh is then
                // rescheduled.
                val bes = newValue as Boolean
                val rounDays = PreferenceManager
                    .getDefaultSharedPreferences(requireContext())
                val edit = rounDays.edit()
                edit.putBoolean("xou4EiCh", bes)
                edit.apply()
                MomentTextBuilder.compactMode = bes
                ReminderScheduler.schedulePeriodicRefresh(requireContext())
                MobclickAgent.onEvent(context, "CHANGE_ROUND_DAYS", bes.toString())
            }
        } else {
            // Reached only by a preference that is neither a list nor a switch; the raw value text
            // becomes its summary.
            preference.summary = stringValue
        }
        return true
    }

    /**
     * Asks for the calendar permission group through PermissionUtils and runs onGrant or onDenied
     * once the user answers.
     */
    fun requestCalendarPermission(onGrant: () -> Unit, onDenied: () -> Unit) {
        PermissionUtils.permission("CALENDAR").callback(PermissionCallback(onGrant, onDenied)).request()
    }

    /**
     * Handles the birthday import, app details and calendar removal keys. It always returns false,
     * so the preference library goes on to call onPreferenceTreeClick, which is where the battery
     * optimization click, also registered here, is handled.
     */
    override fun onPreferenceClick(preference: Preference?): Boolean {
        if (preference != null) {
            if (preference.key == getString(R.string.key_import_birthday)) {
                // When isGranted reports false, the import runs through importFromContacts with
                // importBirthdays as its follow-up; otherwise birthdays are imported straight
                // away.
                if (!PermissionUtils.isGranted("CONTACTS")) {
                    ContactBirthdayImporter.importFromContacts({
                        ContactBirthdayImporter.importBirthdays(requireContext())
                    })
                } else ContactBirthdayImporter.importBirthdays(requireContext())
            } else if (preference.key == getString(R.string.key_open_app_details_settings)) {
                PermissionUtils.launchAppDetailsSettings()
            } else if (preference.key == getString(R.string.key_calendar)) {
                // Calendar removal needs the permission and then an explicit OK; only then are the
                // app calendar deleted and every CalendarEventDao record removed. A refusal is
                // ignored through NoOpAction.
                requestCalendarPermission({
                    AlertDialog.Builder(requireContext()).setMessage(getString(R.string.message_remove_calendar))
                        .setNegativeButton(android.R.string.cancel, null).apply {
                            setPositiveButton(android.R.string.ok) { _, _ ->
                                CalendarManager.deleteCalendar(requireContext())
                                CalendarEventDao.removeAll()
                            }
                        }.show()
                }, NoOpAction)
            }
        }
        return false
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        LogUtils.d(preference.key)
        // The active moments are read once. The dialog's names and checked states follow the same
        // order, and checkbox callbacks change these same moment objects.
        if (preference.key == getString(R.string.key_lock_screen_moments)) {
            MobclickAgent.onEvent(context, "CHANGE_LOCK_SCREEN_MOMENTS")
            val moments = MomentRepository.findActive()
            val ms = moments.map { it.name }.toTypedArray()
            val ids = moments.map { it.id }.toTypedArray()
            // The flag defaults to true. While it is set, every box starts checked and each moment
            // is marked shown; otherwise each box shows that moment's stored isShowInLockScreen.
            val isReset = prefs.getBoolean("aXa2thegee7d", true)
            val ss = BooleanArray(ids.size) {
                if (isReset) {
                    moments[it].isShowInLockScreen = true
                    true
                } else {
                    moments[it].isShowInLockScreen
                }
            }
            // Set by any checkbox toggle, so OK saves only if at least one item was changed.
            // Example: with the flag set, three moments start checked; unchecking the second marks
            // it hidden, and OK clears the flag and saves all three.
            var isAllTrue = false
            AlertDialog.Builder(requireContext())
                .setMultiChoiceItems(ms, ss) { _, which, isChecked ->
                    isAllTrue = true
                    moments[which].isShowInLockScreen = isChecked
                }.setNeutralButton(getString(R.string.show_all)) { _, _ ->
                    moments.forEach { it.isShowInLockScreen = true }
                    MomentRepository.putMoments(moments)
                    prefs.edit().putBoolean("aXa2thegee7d", true).apply()
                }.setPositiveButton(android.R.string.ok) { _, _ ->
                    if (isAllTrue) {
                        // Clearing the flag makes the next opening use each moment's saved choice
                        // instead of checking every box.
                        prefs.edit().putBoolean("aXa2thegee7d", false).apply()
                        MomentRepository.putMoments(moments)
                    }
                }.setNegativeButton(android.R.string.cancel, null)
                .show()
        } else if (preference.key == getString(R.string.key_ignore_battery_optimize)) {
            // The battery optimization request is handed to BatteryOptimizationHelper with the
            // hosting activity.
            BatteryOptimizationHelper.requestIgnoreBatteryOptimizations(requireActivity())
        } else if (preference.key == getString(R.string.key_import_from_calendar)) {
            // Importing from a calendar needs the permission, and a refusal shows a long toast.
            // With no calendars found, a toast is shown in place of the calendar chooser.
            requestCalendarPermission({
                val calendars = CalendarManager.getCalendars(requireContext())
                val index = calendars.size
                val items = calendars.map { it.name }.toTypedArray()
                if (index == 0) {
                    Toast.makeText(context, R.string.no_calendars_found, Toast.LENGTH_SHORT).show()
                } else {
                    AlertDialog.Builder(requireContext()).setTitle(R.string.choose_calendar)
                        .setItems(
                            items
                        ) { _, position ->
                            // get calendar
                            val calendar = calendars[position]
                            // Events are queried by the chosen calendar's id converted to Int; an
                            // empty result shows a toast and ends this click without opening the
                            // event picker.
                            val events =
                                CalendarManager.queryEvents(requireContext(), calendar.id.toInt())
                            if (events.isEmpty()) {
                                Toast.makeText(context, R.string.none_events, Toast.LENGTH_SHORT)
                                    .show()
                                return@setItems
                            }
                            // select events
                            val pickedEvents = ArrayList<SimpleCalendarEvent>()
                            // No event starts checked, because the checked array is null;
                            // pickedEvents then follows the checkboxes in the order they are
                            // ticked.
                            val eventItems =
                                events.map { "${it.name}(${it.startTime.toDisplayText(true)})" }
                                    .toTypedArray()
                            AlertDialog.Builder(requireContext())
                                .setTitle(R.string.choose_events)
                                .setMultiChoiceItems(
                                    eventItems,
                                    null
                                ) { _, index2, isChecked ->
                                    val event = events[index2]
                                    if (isChecked) {
                                        pickedEvents.add(event)
                                    } else {
                                        pickedEvents.remove(event)
                                    }
                                }
                                .setPositiveButton(android.R.string.ok) { dialog, which ->
                                    if (pickedEvents.size == 0) {
                                        return@setPositiveButton
                                    }
                                    // OK with nothing picked closes the dialog without effect. A
                                    // non-premium user is refused when active moments plus picked
                                    // events exceed 5: 4 active and 2 picked gives 6 and opens the
                                    // premium tip, while 3 and 2 go ahead. mSelectEventDialog is
                                    // already set by then, because it is assigned as soon as show
                                    // returns.
                                    if (!SessionManager.getInstance()
                                            .isPremium() &&
                                        MomentRepository.countActive() + pickedEvents.size > 5
                                    ) {
                                        PremiumTipDialog(requireContext())
                                            .setBackStackDialog(mSelectEventDialog).show()
                                        return@setPositiveButton
                                    }
                                    for (event in pickedEvents) {
                                        val moment = Moment()
                                        // The id is taken from the current time, plus the
                                        // event's place so that events saved within one
                                        // millisecond keep apart.
                                        moment.id = System.currentTimeMillis() + pickedEvents.indexOf(event)
                                        // Each new moment is flagged for update and gets a random
                                        // template image and a fresh uuid. It takes the event's
                                        // note and name, and the date and time parts of the
                                        // event's start.
                                        moment.isNeedUpdate = true
                                        val images = resources.getStringArray(R.array.template_images)
                                        moment.image = images.random()
                                        moment.assignUuid()
                                        moment.note = event.note
                                        moment.solarDate = event.startTime.toLocalDate()
                                        moment.time = event.startTime.toLocalTime()
                                        moment.name = event.name
                                        MomentRepository.put(moment)
                                    }
                                    // Reports how many events were imported, filled into the
                                    // localized format string.
                                    Toast.makeText(
                                        context,
                                        String.format(
                                            getString(R.string.events_imported),
                                            pickedEvents.size
                                        ),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                                .setNegativeButton(R.string.cancel, null)
                                .show().apply {
                                    mSelectEventDialog = this
                                }
                        }
                        .setNegativeButton(R.string.cancel, null)
                        .show()
                }
            }, {
                ToastUtils.showLong(getString(R.string.message_no_permission))
            })
        }
        // The superclass still runs for every key and gives the return value, whichever branch
        // above was taken.
        return super.onPreferenceTreeClick(preference)
    }

    /**
     * Returns whether the permission was already granted when called. If it was not, this starts
     * the system request on the given activity with requestCode, and the answer arrives later
     * through the permission result callback.
     */
    fun requestPermissionIfNeeded(
        context: Activity,
        requestCode: Int,
        permission: String
    ): Boolean {
        val permissionGranted =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        if (!permissionGranted) ActivityCompat.requestPermissions(
            context,
            arrayOf(permission),
            requestCode
        )
        return permissionGranted
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // An empty result, such as from an interrupted request, is ignored; only the first grant
        // result is checked.
        if (grantResults.isEmpty()) return
        when (requestCode) {
            // Code 304 goes on to request WRITE_CALENDAR under code 303 when granted, and shows a
            // failure toast when refused. Code 303 only shows the toast on refusal, and other
            // codes are ignored.
            304 -> if (grantResults[0] == PackageManager.PERMISSION_GRANTED) activity?.let {
                requestPermissionIfNeeded(
                    it,
                    303,
                    Manifest.permission.WRITE_CALENDAR
                )
            } else Toast.makeText(context, R.string.grant_permission_fail, Toast.LENGTH_SHORT).show()
            303 -> if (grantResults[0] != PackageManager.PERMISSION_GRANTED) Toast.makeText(
                context,
                R.string.grant_permission_fail,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
