/*
 * Provides the screen that creates a new Moment or edits a stored one. The screen loads the moment
 * by the "id" extra, or starts a new one of the type named in the "type" extra, and binds it to
 * the layout. Every picker and dialog writes straight into that one shared moment object, and the
 * moment's property-changed callback then refreshes the date text, the icons and which option rows
 * are visible. Save checks the input, enforces the limit on active moments, stores the moment,
 * relinks its labels, replaces its alert and queues upload and reminder work before finishing. The
 * companion holds the two binding adapters the layout uses for the image and the period text.
 */
package com.briverex.ticker.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.Observable
import androidx.lifecycle.lifecycleScope
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.snackbar.Snackbar
import com.briverex.ticker.R
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.bean.Alert
import com.briverex.ticker.bean.Label
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.dao.AlertDao
import com.briverex.ticker.dao.AlertScheduler
import com.briverex.ticker.dao.LabelDao
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.databinding.ActivityAddBinding
import com.briverex.ticker.db.DBBox
import com.briverex.ticker.service.core.SessionManager
import com.briverex.ticker.service.core.status.StatusCode
import com.briverex.ticker.service.core.ThemeColors
import com.briverex.ticker.service.worker.sync.UploadScheduler
import com.briverex.ticker.ui.dialog.DateCalculatorDialog
import com.briverex.ticker.ui.dialog.PickerDialogs
import com.briverex.ticker.ui.dialog.TemplatePickerDialog
import com.briverex.ticker.ui.dialog.UnitPickerDialog
import com.briverex.ticker.ui.label.LabelEditDialog
import com.briverex.ticker.ui.label.TagPickerDialog
import com.briverex.ticker.util.AnalyticsReporter
import com.briverex.ticker.util.BatteryOptimizationHelper
import com.briverex.ticker.util.ShareIntentHelper
import com.briverex.ticker.util.GlideHelper
import com.briverex.ticker.util.MomentTextBuilder
import com.briverex.ticker.util.ReminderScheduler
import com.briverex.ticker.util.C
import com.briverex.ticker.util.AppFileUtils
import com.briverex.ticker.util.helpers.assignUuid
import com.briverex.ticker.util.helpers.formatDate
import com.briverex.ticker.util.helpers.formatDateWithWeek
import com.briverex.ticker.util.helpers.makeGone
import com.briverex.ticker.util.helpers.makeVisible
import com.briverex.ticker.util.startVectorAnimation
import com.yalantis.ucrop.UCrop
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.joda.time.Minutes
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the click listener for every option row, as the template picker's callback and as the
 * OnTimeSelectListener for the main date picker (onTimeSelect below).
 */
class AddActivity : TickerActivity(), View.OnClickListener,
        TemplatePickerDialog.TemplatePickedListener, OnTimeSelectListener {


    /**
     * Inflated in onCreate, so nothing that reads it, such as setAlert, may run before that.
     */
    private lateinit var binding: ActivityAddBinding

    /**
     * Created on first show. A chosen template comes back through onTemplatePicked on this
     * activity.
     */
    private val imagePickerDialog: TemplatePickerDialog by lazy {
        TemplatePickerDialog(this, this)
    }

    /**
     * Seeded once, from sourceSolarDate and dateType, when first shown. Because the property is
     * lazy, later changes to the moment do not re-seed it. Lunar mode starts enabled only when
     * dateType is 1, and the picked date arrives in onTimeSelect.
     */
    private val solarDatePicker: TimePickerView by lazy {
        val calendar = moment.sourceSolarDate.toDateTimeAtStartOfDay().toCalendar(Locale.getDefault())
        val enableLunar = moment.dateType == 1
        PickerDialogs.createLunarPicker(this, calendar, this, enableLunar)
    }

    private val startDatePicker: TimePickerView by lazy {
        val calendar = (moment.startDate ?: LocalDate()).toDateTimeAtStartOfDay().toCalendar(Locale.getDefault())
        // The start date is only shown after it is picked. The initial value falls back to today
        // when it is unset.
        val listener = OnTimeSelectListener { date, _ ->
            val solarDate = LocalDate(date.time)
            // Save rejects a TIME_PROGRESS moment while startDate is still null, so this
            // assignment is what lets such a moment be saved.
            moment.startDate = solarDate
            findViewById<TextView>(R.id.tv_start_time).makeVisible()
            findViewById<TextView>(R.id.tv_start_time).text = moment.startDate.formatDateWithWeek(true)
        }
        PickerDialogs.createLunarPicker(this, calendar, listener, isEnd = false)
    }

    /**
     * The tapped item index is stored as expiryAction as it stands. The same array is indexed by
     * expiryAction at 566 and 675, so the stored value must stay within the array's bounds.
     */
    private val expiredActionDialog: androidx.appcompat.app.AlertDialog by lazy {
        AlertDialog.Builder(this@AddActivity)
                .setItems(R.array.expired_actions) { _, which ->
                    moment.expiryAction = which
                }
                .create()
    }

    /**
     * The calculator result replaces both solarDate and sourceSolarDate and sets dateType, so it
     * becomes the new base date and not just the displayed one.
     */
    private val dateDialog: DateCalculatorDialog by lazy {
        DateCalculatorDialog(this)
                .setOnDatePickedListener(DateCalculatorDialog.OnDatePickedListener { solarDate, type ->
                    moment.solarDate = solarDate
                    moment.sourceSolarDate = solarDate
                    moment.dateType = type
                })
    }

    /**
     * The alert chosen on this screen, kept only in memory until Save. Null means no alert.
     * onCreate seeds it from the stored alert of the moment.
     */
    private var alert: Alert? = null

    /**
     * A null date from the picker clears moment.time. Otherwise only the hour and minute are kept,
     * so 14:35 on any day becomes LocalTime 14:35.
     */
    private val timePicker: TimePickerView by lazy {
        PickerDialogs.createTimePicker(this, OnTimeSelectListener { date, _ ->
            if (date == null) { // reset
                moment.time = null
            } else {
                val calendar = Calendar.getInstance()
                calendar.time = date
                moment.time = LocalTime(calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE])
            }
        })
    }

    /**
     * Used for a custom alert offset. The content string the dialog returns becomes the text shown
     * on the alert row.
     */
    private val durationDialog: UnitPickerDialog by lazy {
        UnitPickerDialog(this, object : UnitPickerDialog.OnDurationSelectedListener {

            override fun onDurationSelected(duration: Duration, content: String) {
                findViewById<ImageView>(R.id.icon_alarm).startVectorAnimation()
                setAlert(Alert(duration, content))
            }
        })
    }

    /**
     * Indices 0 to 2 have fixed meanings in alertSettingsDialog. The last entry is the text
     * setAlert shows when no alert is set.
     */
    private val alertTypes: Array<String> by lazy { resources.getStringArray(R.array.alert_type) }

    /**
     * Item 0 sets a zero duration and item 1 a 30-minute duration, each labelled with its own
     * array text. Item 2 defers to durationDialog, which calls setAlert only after a value is
     * picked. Any later index clears the alert. The alarm icon animates for every choice,
     * including item 2 before anything is picked.
     */
    private val alertSettingsDialog: androidx.appcompat.app.AlertDialog by lazy {
        AlertDialog.Builder(this@AddActivity)
                .setTitle(getString(R.string.alert_settings))
                .setItems(alertTypes) { _, which ->
                    when (which) {
                        0 -> setAlert(Alert(
                                Duration(0L),
                                alertTypes[which])
                        )
                        1 -> setAlert(Alert(
                                Minutes.minutes(30).toStandardDuration(),
                                alertTypes[which])
                        )
                        2 -> durationDialog.show()
                        else -> setAlert(null)
                    }
                    findViewById<ImageView>(R.id.icon_alarm).startVectorAnimation()
                }
                .setNegativeButton(getString(R.string.user_guide)) { _, _ ->
                    startActivity(Intent(Intent.ACTION_VIEW,
                            Uri.parse(getString(R.string.url_alert_guide))))
                }
                .setPositiveButton(android.R.string.cancel, null)
                .create()
    }

    /**
     * Set in onCreate from the stored moment or from the "type" extra. Only the TIME_PROGRESS
     * check in Save reads it.
     */
    private var momentType = MomentType.COUNTDOWN

    /**
     * The single moment every dialog mutates and the layout binds to. onCreate replaces it with
     * the stored one when editing, and Save may replace it with the result of MomentTextBuilder.
     */
    private var moment = Moment()
    /**
     * The current label selection. Only showLabels writes it, and Save copies it into
     * moment.labels.
     */
    private var labels: List<Label> = arrayListOf()

    /**
     * The initial list is whatever labels held on first access. The rows call updateLabels with
     * the stored labels before every show.
     */
    val labelPickerDialog: TagPickerDialog by lazy {
        TagPickerDialog(this@AddActivity, labels.toList(),
                object : TagPickerDialog.OnTagsSelectedListener {

                    override fun onTagsSelected(labels: List<Label>) {
                        showLabels(labels.toList())
                        findViewById<ImageView>(R.id.icon_add_tag).startVectorAnimation()
                        // showLabels has just assigned the new selection to this.labels, so each
                        // newly selected label is reported.
                        this@AddActivity.labels.forEach { AnalyticsReporter.reportLabelUsed(this@AddActivity, it) }
                    }
                })
    }

    /**
     * Builds the prefix string followed by the names joined with ", ". For example, Work and Home
     * give the prefix plus "Work, Home". An empty list hides the row. In both cases the list
     * becomes the current selection.
     */
    private fun showLabels(value: List<Label>) {
        if (value.isNotEmpty()) {
            val builder = StringBuilder(getString(R.string.selected_tags))
            value.forEachIndexed { index, label ->
                builder.append(label.name)
                if (index != value.size - 1) builder.append(", ")
            }
            findViewById<TextView>(R.id.tv_tags).text = builder
            findViewById<TextView>(R.id.tv_tags).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_tags).visibility = View.GONE
        }
        this.labels = value
    }

    /**
     * Updates the in-memory alert and the row text only. Nothing is stored until Save.
     */
    private fun setAlert(value: Alert?) {
        this.alert = value
        if (value == null) {
            binding.alertDescText.text = alertTypes.last()
        } else {
            binding.alertDescText.text = value.content
        }
    }

    private fun updateDateTimeText() {
        findViewById<TextView>(R.id.mTvDateTime).text = moment.formatDate(true)
    }

    /**
     * For example, with periodType 0, not an anniversary and a date in the past, both rows are
     * hidden. With periodType -1 and the same past date, only the alert row shows.
     */
    private fun refreshOptionVisibility() {
        val nextTime = moment.solarDate.toDateTime(moment.time)
        // The auto-delete row shows only for a one-off moment that is not an anniversary and only
        // when nextTime is after now. The alert row below shows in all of those cases and also for
        // repeating or anniversary moments.
        if (nextTime.isAfterNow && moment.periodType == 0 && !moment.isAnniversary) {
            findViewById<RelativeLayout>(R.id.rlt_auto_delete).makeVisible()
        } else {
            findViewById<RelativeLayout>(R.id.rlt_auto_delete).makeGone()
        }

        if (moment.isAnniversary ||
                moment.periodType != 0 ||
                nextTime.isAfterNow) {
            findViewById<ConstraintLayout>(R.id.layout_alert).makeVisible()
        } else {
            findViewById<ConstraintLayout>(R.id.layout_alert).makeGone()
        }
    }

    /**
     * Callback of solarDatePicker. A null date is ignored. The lunar flag is read from the
     * picker's state at the moment of selection, and setting solarDate triggers the property
     * callback that refreshes the text and the rows.
     */
    override fun onTimeSelect(date: Date?, v: View?) {
        if (date != null) {
            val solarDate = LocalDate(date.time)
            moment.dateType = if (solarDatePicker.isLunarCalendar) 1 else 0
            moment.sourceSolarDate = solarDate
            moment.solarDate = solarDate
        }
    }

    /**
     * The URL is stored as it stands. At Save, File(url) does not exist, so the URL is kept as the
     * image value.
     */
    override fun onTemplatePicked(url: String) {
        imagePickerDialog.dismiss()
        moment.image = url
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(statusCode: StatusCode) {

    }

    /**
     * Runs last in onCreate, after the type-specific setup and the first visibility pass.
     */
    override fun init() {
        findViewById<ConstraintLayout>(R.id.rlt_date).setOnLongClickListener {
            dateDialog.solarDate = moment.solarDate ?: LocalDate()
            dateDialog.dateType = moment.dateType
            dateDialog.display()
            // Returning true consumes the long press, so the normal click on rlt_date does not
            // also run when the finger lifts.
            true
        }

        // A new moment has no id until Save, so the date row shows the calculator hint in place of
        // a date.
        if (moment.id == null) {
            findViewById<TextView>(R.id.mTvDateTime).setText(R.string.long_press_use_date_calculator)
        } else {
            updateDateTimeText()
        }

        findViewById<ImageView>(R.id.mIconImage).startVectorAnimation()

        // Also seeds labels from the stored moment, so saving without opening the picker keeps the
        // existing labels.
        showLabels(moment.labels)

        // A repeating moment never offers auto-delete.
        if (moment.periodType != 0) {
            findViewById<RelativeLayout>(R.id.rlt_auto_delete).makeGone()
        }

    }

    /**
     * Result code is checked first. RESULT_OK is then split by request code, and a UCrop error is
     * handled whatever the request code was.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    802 -> {

                        if (intent == null)
                            return

                        // The target path is kept in imageFile so that the REQUEST_CROP branch
                        // reads the same file. The name comes from the current time in
                        // milliseconds inside the private pictures directory.
                        imageFile = File(getDir("pictures", Context.MODE_PRIVATE),
                                "${System.currentTimeMillis()}.jpg")

                        val uri = intent.data
                        if (uri == null) {
                            Toast.makeText(this@AddActivity, getString(R.string.unable_to_fetch_file), Toast.LENGTH_SHORT)
                                    .show()
                            return
                        }

                        var uCrop = UCrop.of(uri, Uri.fromFile(imageFile))
                                .withOptions(ShareIntentHelper.createCropOptions())
                        // Birthday images are cropped square at no more than 500 by 500 pixels.
                        // All other types use a 2000:1250 ratio capped at 2000 by 1250 pixels.
                        if (moment.type == MomentType.BIRTHDAY) {
                            uCrop = uCrop.withAspectRatio(1f, 1f)
                                    .withMaxResultSize(500, 500)
                        } else {
                            uCrop = uCrop.withAspectRatio(2000f, 1250f)
                                    .withMaxResultSize(2000, 1250)
                        }

                        uCrop.start(this@AddActivity)
                    }
                    // Only a successful crop assigns the image. A cancelled crop leaves the
                    // previous image in place.
                    UCrop.REQUEST_CROP -> {
                        moment.image = imageFile.path
                        findViewById<ImageView>(R.id.mIconImage).startVectorAnimation()
                    }
                }
            }
            UCrop.RESULT_ERROR -> {
                // Assumes UCrop always returns a non-null intent with an error result.
                AppFileUtils.handleCropError(this, intent!!)
            }
        }
    }

    /**
     * Holds an empty path until the 802 branch assigns a real file.
     */
    private var imageFile = File("")

    override fun onClick(view: View) {
        when (view.id) {
            R.id.mRippleImage -> {
                // The picker opens only when the permissions are already granted. Otherwise
                // checkPermissions is called with request code 1 and nothing else happens here.
                if (checkPermissions(this, 1, arrayOf<String>(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                    imagePickerDialog.show()
                }

            }
            R.id.rlt_date -> {
                KeyboardUtils.hideSoftInput(this@AddActivity)
                solarDatePicker.show()
            }

            R.id.layout_start_time -> {
                KeyboardUtils.hideSoftInput(this@AddActivity)
                startDatePicker.show()
            }


            R.id.rlt_period -> {

                // The list depends on whether the moment currently repeats. Item indices map as 0
                // to -1, 1 to -2, 2 to -3, 3 to a custom number of days and 4 to 0 (none), the
                // same mapping bindPeriodText reads back.
                val array = if (moment.periodType == 0) {
                    resources.getStringArray(R.array.period_cases)
                } else {
                    resources.getStringArray(R.array.period_cases_2)
                }

                AlertDialog.Builder(this@AddActivity)
                        .setTitle(R.string.period2)
                        .setItems(array) { _, which ->
                            when (which) {
                                0 -> moment.periodType = -1
                                1 -> moment.periodType = -2
                                2 -> moment.periodType = -3
                                3 -> {
                                    val inflater = layoutInflater
                                    val textEntryView = inflater
                                            .inflate(R.layout.dialog_input_cycle_type, null)
                                    val text = textEntryView.findViewById<EditText>(R.id.input_cycle_type_txt_day)
                                    androidx.appcompat.app.AlertDialog.Builder(this@AddActivity)
                                            .setTitle(R.string.period2)
                                            .setView(textEntryView)
                                            .setPositiveButton(android.R.string.ok) { _, _ ->
                                                val s = text.text.toString()
                                                if (TextUtils.isEmpty(s)) {
                                                    return@setPositiveButton
                                                }
                                                // For example, "7" stores periodType 7 and shows "7"
                                                // followed by the day string. "0" clears the period
                                                // and shows the none text.
                                                val p = s.toInt()
                                                if (p == 0) {
                                                    moment.periodType = 0
                                                    findViewById<TextView>(R.id.mTvPeriod).text =
                                                            getString(R.string.none)
                                                } else {
                                                    moment.periodType = p
                                                    findViewById<TextView>(R.id.mTvPeriod).text =
                                                            p.toString() + getString(R.string.day)
                                                }
                                                findViewById<ImageView>(R.id.mIconPeriod).startVectorAnimation()
                                            }
                                            .setNegativeButton(android.R.string.cancel, null)
                                            .show()
                                }
                                4 -> moment.periodType = 0
                            }
                            // Runs as soon as an item is tapped, so for item 3 it animates before
                            // the day count is entered.
                            findViewById<ImageView>(R.id.mIconPeriod).startVectorAnimation()
                        }
                        .show()
            }
            R.id.rlt_add_tag -> {
                // With no labels stored yet, the label editor opens first. The picker opens only
                // after the first label is saved.
                if (LabelDao.count() > 0) {
                    labelPickerDialog.updateLabels(LabelDao.getAll())
                    labelPickerDialog.show()
                } else {
                    LabelEditDialog(this@AddActivity).apply {
                        listener = object : LabelEditDialog.OnSaveListener {
                            override fun onSaved(label: Label) {
                                labelPickerDialog.updateLabels(LabelDao.getAll())
                                labelPickerDialog.show()
                            }
                        }
                        show()
                    }
                }
            }
            R.id.rlt_auto_delete -> expiredActionDialog.show()
            R.id.btn_back -> finish()
            // Runs the checks, the first store (new) or label unlinking (edit), the shared field
            // updates, the final store, alert replacement and background work, in that order.
            R.id.btn_save -> {

                if (momentType == MomentType.TIME_PROGRESS) {
                    if (moment.startDate == null) {
                        showToast(getString(R.string.please_pick_start_time))
                        return
                    }
                }

                val name = findViewById<EditText>(R.id.mTvName).text.toString().trim()
                if (name.isEmpty()) {
                    showToast(R.string.err_null_title)
                    return
                }

                val file = File(moment.image)
                var uri: String? = moment.image
                if (file.exists()) {
                    uri = Uri.fromFile(file).toString()
                }
                if (moment.id == null) {
                    // A non-premium user is stopped at five active moments. With five already
                    // stored, the sixth new moment shows the upgrade snackbar for 3500 ms and is
                    // not saved.
                    if (!SessionManager.getInstance().isPremium()
                            && MomentRepository.countActive() >= 5L) {

                        Snackbar.make(findViewById(android.R.id.content),
                                R.string.premium_moments_limited, 3500)
                                .setAction(R.string.upgrade) { startActivity(PremiumActivity::class.java) }
                                .show()
                        return
                    }

                    // A new moment's id is the current time in milliseconds.
                    moment.id = DateTime().millis

                    // A moment saved without an image gets a random entry from the template
                    // images.
                    if (TextUtils.isEmpty(moment.image) || uri == null) {
                        val templates = resources.getStringArray(R.array.template_images)
                        moment.image = templates.random()
                    } else {
                        moment.image = uri
                    }

                    // Counted before the new moment is stored, so with three active moments the
                    // new one gets position 3 and goes last.
                    moment.position = MomentRepository.countActive().toInt()
                    moment.assignUuid()

                    moment.createAt = DateTime()
                    DBBox.momentBox.put(moment)
                    AnalyticsReporter.reportMomentAdded(this@AddActivity, moment)

                    // Set after the first store. The later puts in this method save it.
                    moment.sourceSolarDate = moment.solarDate

                } else {

                    // A changed image resets imagePrimaryColor to -1, so the colour is not kept
                    // from the old image.
                    if (moment.image != uri) {
                        moment.image = uri
                        moment.imagePrimaryColor = -1
                    }

                    AnalyticsReporter.reportMomentEdited(this@AddActivity, moment)

                    // Removes this moment from every label that holds it. The current selection is
                    // linked back through moment.labels below.
                    val labels = LabelDao.getByMomentId(moment.id)
                    labels.forEach { label ->
                        label.moments.removeById(moment.id)
                        DBBox.labelBox.put(label)
                        DBBox.labelBox.put(label)
                    }
                }

                moment.updateAt = DateTime()
                moment.needUpdate = true
                // The selection is copied before moment.labels is cleared, so clearing cannot
                // empty the list being added.
                val selectedLabels = labels.toList()
                moment.labels.clear()
                moment.labels.addAll(selectedLabels)
                DBBox.momentBox.put(moment)

                // Only repeating or anniversary moments pass through MomentTextBuilder. The moment
                // it returns replaces the field and is stored again below.
                if (moment.isAnniversary || moment.periodType != 0) {
                    moment = MomentTextBuilder(this@AddActivity)
                            .setMoment(moment)
                            .getMoment()
                }
                DBBox.momentBox.put(moment)

                // The moment's old alert goes first. The chosen alert is linked to the stored moment
                // only after the moment has been saved, then scheduled. A null alert schedules nothing.
                AlertScheduler.findByMomentId(moment.id)?.let { AlertDao.remove(it) }
                if (alert != null) {
                    alert!!.moment.target = moment
                    AlertScheduler.schedule(alert!!)
                }

                // Reported even when alert is null.
                AnalyticsReporter.reportAlertSet(this@AddActivity, alert)

                // The upload work and the reminder refresh are queued before the screen closes.
                UploadScheduler(this@AddActivity).enqueueAll()
                ReminderScheduler.enqueueRefreshWorker(this@AddActivity)

                finish()
            }
            R.id.layout_alert -> {
                findViewById<ImageView>(R.id.icon_alarm).startVectorAnimation()
                // When the app is not exempt from battery optimization, a tip is shown and an
                // exemption request is made. The alert dialog is shown in either case.
                if (!BatteryOptimizationHelper.isIgnoringBatteryOptimizations2(this@AddActivity)) {
                    ToastUtils.showShort(getString(R.string.tip_ignoring_battery_optimizations))
                    BatteryOptimizationHelper.requestIgnoreBatteryOptimizations(this@AddActivity)
                }
                alertSettingsDialog.show()
            }
        }
    }

    // propertyId values are the data binding BR ids of the observed Moment fields
    private val onPropertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            when (propertyId) {
                // Refreshes the row visibility and the date text together.
                34 -> {
                    refreshOptionVisibility()
                    updateDateTimeText()
                }

                // Refreshes the date text and the rows, then opens the time picker seeded with the
                // current time or the stored one.
                32 -> {
                    findViewById<ImageView>(R.id.mIconDate).startVectorAnimation()
                    // When no time is set, the picker starts from LocalTime.now(). Only hour and minute are
                    // changed, and the rest of the calendar stays at the current instant.
                    val time = moment.time ?: LocalTime.now()
                    val calendar = Calendar.getInstance()
                    calendar.set(Calendar.HOUR_OF_DAY, time.hourOfDay)
                    updateDateTimeText()
                    refreshOptionVisibility()
                    calendar.set(Calendar.MINUTE, time.minuteOfHour)
                    timePicker.setDate(calendar)
                    timePicker.show()
                }

                // Only the row visibility changes in this case.
                26 -> {
                    refreshOptionVisibility()
                }

                // A non-zero expiryAction hides the period row, and zero shows it again. The row
                // text is then read from the same array the expiry dialog uses.
                10 -> {
                    if (moment.expiryAction != 0) {
                        findViewById<RelativeLayout>(R.id.rlt_period).makeGone()

                    } else {
                        findViewById<RelativeLayout>(R.id.rlt_period).makeVisible()
                    }

                    val actions = resources.getStringArray(R.array.expired_actions)
                    findViewById<TextView>(R.id.tv_expiry_action).text = actions[moment.expiryAction]
                    binding.autoDeleteImage.startVectorAnimation()
                }
                else -> {
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // exits when the app signature does not match the expected one
        lifecycleScope.launch(Dispatchers.IO) {
            val id = EncryptUtils.encryptMD5ToString(com.blankj.utilcode.util.AppUtils.getAppPackageName())
            val encodedId = Base64.encodeToString(id.toByteArray(), Base64.DEFAULT)
            if (C().s() != encodedId) {
                System.exit(0)
            }
        }


        binding = ActivityAddBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // -1 is the marker for "no id passed", which means a new moment.
        val momentId = intent.getLongExtra("id", -1L)
        if (momentId != -1L) {
            moment = DBBox.momentBox.get(momentId)
            momentType = moment.type
        } else {
            // A missing extra falls back to COUNTDOWN. A name with no matching MomentType makes
            // valueOf throw IllegalArgumentException.
            momentType = MomentType.valueOf(intent.getStringExtra("type")
                    ?: "COUNTDOWN")
            moment.type = momentType
        }

        // Bound before the callback is registered, so setting up the binding does not trigger the
        // callback.
        binding.moment = moment

        // Must run after the binding is set, because setAlert writes to binding.alertDescText. A
        // new moment passes a null id.
        setAlert(AlertDao.findByMomentId(moment.id))

        // Registered here and removed in onDestroy. From this point on, every field the picker
        // writes reaches onPropertyChangedCallback.
        moment.addOnPropertyChangedCallback(onPropertyChangedCallback)

        findViewById<ConstraintLayout>(R.id.rlt_date).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.mRippleImage).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlt_period).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlt_add_tag).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlt_auto_delete).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.layout_alert).setOnClickListener(this)
        findViewById<ImageView>(R.id.btn_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.btn_save).setOnClickListener(this)
        // Puts the cursor at the end of any existing name.
        findViewById<EditText>(R.id.mTvName)
                .setSelection(findViewById<EditText>(R.id.mTvName).text.toString().length)


        onEventMainThread(StatusCode(40, ThemeColors.C0))

        initSystemBar(this, 0)

        refreshOptionVisibility()

        // COUNT and TIME_PROGRESS force periodType 0. BIRTHDAY and ANNIVERSARY force -3, which
        // bindPeriodText shows as the third period entry. A null type is treated like COUNTDOWN.
        when (moment.type) {
            MomentType.COUNTDOWN, null -> {
                findViewById<RelativeLayout>(R.id.rlt_period).makeVisible()
                findViewById<RelativeLayout>(R.id.rlt_auto_delete).makeVisible()
                findViewById<ConstraintLayout>(R.id.layout_start_time).makeGone()
                findViewById<EditText>(R.id.mTvName).hint = getString(R.string.hint_input_name, getString(R.string.countdown))
            }
            MomentType.COUNT -> {
                moment.periodType = 0
                findViewById<RelativeLayout>(R.id.rlt_period).makeGone()
                findViewById<RelativeLayout>(R.id.rlt_auto_delete).makeGone()
                findViewById<ConstraintLayout>(R.id.layout_start_time).makeGone()
                findViewById<EditText>(R.id.mTvName).hint = getString(R.string.hint_input_name, getString(R.string.counting))
            }
            MomentType.BIRTHDAY -> {
                moment.periodType = -3
                findViewById<RelativeLayout>(R.id.rlt_auto_delete).makeGone()
                findViewById<RelativeLayout>(R.id.rlt_period).makeGone()
                findViewById<ConstraintLayout>(R.id.layout_start_time).makeGone()
                findViewById<EditText>(R.id.mTvName).hint = getString(R.string.hint_input_name, getString(R.string.birthday))
            }
            MomentType.ANNIVERSARY -> {
                moment.periodType = -3
                findViewById<RelativeLayout>(R.id.rlt_auto_delete).makeGone()
                findViewById<RelativeLayout>(R.id.rlt_period).makeGone()
                findViewById<ConstraintLayout>(R.id.layout_start_time).makeGone()
                findViewById<EditText>(R.id.mTvName).hint = getString(R.string.hint_input_name, getString(R.string.memorial_day))
            }
            MomentType.TIME_PROGRESS -> {
                moment.periodType = 0
                findViewById<RelativeLayout>(R.id.rlt_period).makeGone()
                findViewById<RelativeLayout>(R.id.rlt_auto_delete).makeGone()
                findViewById<ConstraintLayout>(R.id.layout_start_time).makeVisible()
                findViewById<EditText>(R.id.mTvName).hint = getString(R.string.hint_input_name, getString(R.string.time_progress))

                findViewById<ImageView>(R.id.mIconDate).setImageResource(R.drawable.ic_calendar_end)
                findViewById<TextView>(R.id.tv_label_date).text = getString(R.string.end_date)

                if (moment.startDate != null) {
                    findViewById<TextView>(R.id.tv_start_time).makeVisible()
                    findViewById<TextView>(R.id.tv_start_time).text = moment.startDate.formatDateWithWeek(true)
                }

            }
            else -> {
            }
        }


        // expiryAction must be a valid index into expired_actions, or this lookup fails.
        val expiredActionsArray = resources.getStringArray(R.array.expired_actions)
        findViewById<TextView>(R.id.tv_expiry_action).text = expiredActionsArray[moment.expiryAction]
        // Recomputed after the forced periodType values above, so the rows reflect each type's
        // forced period.
        refreshOptionVisibility()
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the callback registered in onCreate, so the moment no longer calls into this
        // activity.
        moment.removeOnPropertyChangedCallback(onPropertyChangedCallback)
    }

    companion object {

        @JvmStatic
        @BindingAdapter("loadAddImage")
        fun loadImage(view: ImageView, image: String) {
            // An empty value leaves the view as it is. Any other value (a file path, a file URI or
            // a URL) goes to Glide with a cross-fade.
            if (!TextUtils.isEmpty(image)) {
                GlideHelper.withView(view)
                        .load(image)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(view)
            }
        }

        @JvmStatic
        @BindingAdapter("momentPeriodText")
        fun bindPeriodText(view: TextView, periodType: Int) {
            val context = view.context
            val periods = context.resources
                    .getStringArray(R.array.period_cases_2)
            // Mirrors the period dialog's mapping in reverse. A positive day count such as 14
            // shows as "14" followed by the day string.
            when (periodType) {
                -3 -> view.text = periods[2]
                -2 -> view.text = periods[1]
                -1 -> view.text = periods[0]
                0 -> view.text = periods[4]
                else -> view.text = String.format("%d%s", periodType, context.getString(R.string.day))
            }
        }
    }
}
