/*
 * Shows a searchable, date-grouped list that merges active and archived moments from the local
 * repository with public moments fetched from MomentApi. The three source lists stay separate, and
 * filterMoments rebuilds the shared items list from them after every text change, filter toggle,
 * refresh or item action, then sorts it and notifies the adapter. Tapping a row branches on the
 * moment: public entries (empty uuid) can be cloned into local storage, archived ones restored or
 * deleted, and active ones opened. For non-premium sessions, cloning and restoring stop once five
 * moments are active.
 */
package com.briverex.ticker.activity

import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.briverex.ticker.R
import com.briverex.ticker.api.result.enums.DateType
import com.briverex.ticker.api.service.MomentApi
import com.briverex.ticker.bean.CountdownFormat
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.dao.MomentManager
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.service.core.CoreHolder
import com.briverex.ticker.ui.adapter.SearchResultAdapter
import com.briverex.ticker.ui.adapter.MomentSection
import com.briverex.ticker.ui.dialog.PremiumTipDialog
import com.briverex.ticker.util.AnalyticsReporter
import com.briverex.ticker.util.C
import com.briverex.ticker.util.helpers.assignUuid
import com.briverex.ticker.util.helpers.toJodaDate
import com.nlf.calendar.Lunar
import org.joda.time.DateTime
import org.joda.time.DateTimeFieldType
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormatterBuilder
import org.koin.java.KoinJavaComponent
import kotlinx.android.synthetic.main.activity_search.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchActivity : TickerActivity(), View.OnClickListener {

    /**
     * Adapter backing list of header and moment rows; it is cleared and refilled in place by
     * filterMoments, so the lazily built adapter always sees the same instance.
     */
    private val items = mutableListOf<MomentSection>()
    private val localMoments = mutableListOf<Moment>()
    private val archivedMoments = mutableListOf<Moment>()
    private val publicMoments = mutableListOf<Moment>()

    private var localFilterIndex = 0
    private var includeLocal = true

    private val archivedFilterIndex = 1
    private var includeArchived = true

    private val publicFilterIndex = 2
    private var includePublic = true

    private val adapter by lazy { SearchResultAdapter(items) }
    private val momentApi: MomentApi by KoinJavaComponent.inject(MomentApi::class.java)
    private var refreshJob: Job? = null

    /**
     * Built once on first tap, so the initial checks come from the flags at that moment;
     * afterwards the same dialog instance keeps its own checked state in step with the flags.
     */
    private val filterDialog by lazy {
        val selectedIndexes = booleanArrayOf(includeLocal, includeArchived, includePublic)
        AlertDialog.Builder(this)
            .setMultiChoiceItems(R.array.search_filter_types, selectedIndexes) { _, which, isChecked ->
                when (which) {
                    // Index 1 falls through to the else branch and toggles the archived source.
                    localFilterIndex -> includeLocal = isChecked
                    publicFilterIndex -> includePublic = isChecked
                    else -> includeArchived = isChecked
                }
                // Reapplies the current search text so toggling a source updates the list
                // immediately.
                filterMoments(input_search.text.toString())
            }
            .create()

    }

    /**
     * Formatters for the year and localized month-name header labels.
     */
    private val yearSDF = DateTimeFormatterBuilder().appendText(DateTimeFieldType.year()).toFormatter()
    private val monthSDF = DateTimeFormatterBuilder().appendMonthOfYearText().toFormatter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        // Exit when the app signature does not match the expected one
        lifecycleScope.launch(Dispatchers.IO) {
            val md5 = EncryptUtils.encryptMD5ToString(AppUtils.getAppPackageName())
            val text = Base64.encodeToString(md5.toByteArray(), Base64.DEFAULT)
            if (C().s() != text) {
                System.exit(0)
            }
        }

        // Local lists are loaded once, synchronously, here; nothing on screen changes until
        // loadPublicMoments finishes, since that is the first caller of filterMoments.
        localMoments.addAll(MomentRepository.findActive().toMutableList())
        archivedMoments.addAll(MomentRepository.findArchived())

        recycler_view.adapter = adapter

        img_close.setOnClickListener(this::onCloseClick)

        refresh_layout.setOnRefreshListener(this::onRefreshRequested)
        loadPublicMoments()

        input_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                filterMoments(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        btn_filter.setOnClickListener(this)
        adapter.setOnItemClickListener(this::onItemClicked)
    }

    private fun onCloseClick(view: View) {
        finish()
    }


    private fun onRefreshRequested() {
        loadPublicMoments()
    }

    private fun onItemClicked(quickAdapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Header rows carry no moment and are ignored.
        val moment = items[position].moment ?: return
        if (moment.uuid.isNullOrEmpty()) {
            AlertDialog.Builder(this)
                .setMessage(getString(R.string.clone_to_local, moment.name))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok) { _, _ -> cloneToLocal(moment) }
                .show()
        } else if (moment.isArchived) {
            AlertDialog.Builder(this)
                .setTitle(moment.name)
                .setNegativeButton(android.R.string.cancel, null)
                .setNeutralButton(R.string.delete) { _, _ -> deleteMoment(moment) }
                .setPositiveButton(R.string.revert_archived) { _, _ -> revertArchived(moment) }
                .show()
        } else {
            MomentActivity.start(moment.id, this)
        }
    }

    private fun cloneToLocal(moment: Moment) {
        // Non-premium sessions with five or more active moments get the upgrade tip instead of a
        // new moment.
        if (!CoreHolder.SessionManager.isPremium() && MomentRepository.countActive() >= 5) {
            PremiumTipDialog(this).showTip()
            return
        }
        // Gives the public entry a uuid and a fresh millisecond id, and clears the deleteAt set
        // during loading, before it is saved as a local moment.
        moment.assignUuid()
        moment.id = System.currentTimeMillis()
        moment.deleteAt = null
        MomentManager.saveMoment(moment)
        AnalyticsReporter.reportMomentCloned(this, moment)
        ToastUtils.showLong(getString(R.string.event_added))
        // Blanking the uuid again means a later tap on the same list entry is still treated as
        // public and offers cloning.
        moment.uuid = ""
    }

    private fun deleteMoment(moment: Moment) {
        MomentManager.deleteMoment(this, moment)
        // Only the archived list needs updating because the click handler offers deletion only for
        // archived moments.
        archivedMoments.remove(moment)
        filterMoments(input_search.text.toString())
    }

    private fun revertArchived(moment: Moment) {
        if (!CoreHolder.SessionManager.isPremium() && MomentRepository.countActive() >= 5) {
            PremiumTipDialog(this).showTip()
            return
        }
        // Clearing archivedAt and moving the moment between lists makes it show as active without
        // reloading from the repository.
        moment.archivedAt = null
        MomentRepository.saveMoment(moment)
        archivedMoments.remove(moment)
        localMoments.add(moment)
        filterMoments(input_search.text.toString())
    }

    /**
     * Search is a case-sensitive substring match on the name, and each call with non-empty text is
     * reported to analytics, including calls caused by filter toggles and refreshes.
     */
    private fun filterMoments(key: String = "") {
        val all = ArrayList<Moment>()
        if (includeLocal) {
            all.addAll(localMoments)
        }
        if (includeArchived) {
            all.addAll(archivedMoments)
        }
        if (includePublic) {
            all.addAll(publicMoments)
        }
        if (key.isNotEmpty()) {
            AnalyticsReporter.reportSearch(this, key)
            all.removeAll { !it.name.contains(key) }
        }
        items.clear()
        all.forEachIndexed { index, moment ->
            val date = moment.solarDate
            val year = date.year
            val month = date.monthOfYear
            // Sort keys: year headers first, then month headers, then the moments of that month
            val yearInt = year * 1000000
            // Example: March 2024 gives a year key of 2024000000 and a month key of 2024030000,
            // and a moment at list index 5 gets 2024030005, so after sorting each year header
            // precedes its months and each month header precedes its moments.
            val yearMonthInt = yearInt + month * 10000
            val yearSection = MomentSection(
                true,
                yearInt,
                date.toString(yearSDF).trim(),
                true
            )
            val monthSection = MomentSection(
                true,
                yearMonthInt, date.toString(monthSDF).trim(),
                false
            )
            // Within a month, moments keep the order of the combined list rather than day order.
            val section = MomentSection(false, yearMonthInt + index, "", false, moment)
            // Headers are added once per distinct year or month key, so repeated dates do not
            // duplicate them.
            if (items.none { it.sortOrder == yearSection.sortOrder }) {
                items.add(yearSection)
            }
            if (items.none { it.sortOrder == monthSection.sortOrder }) {
                items.add(monthSection)
            }
            items.add(section)
        }
        if (items.size > 1) {
            items.sortWith(MomentDateComparator())
        }
        adapter.notifyDataSetChanged()
    }


    private class MomentDateComparator : Comparator<MomentSection> {
        override fun compare(o1: MomentSection, o2: MomentSection): Int {
            // Ascending order by the combined year, month and index key.
            return compareValues(o1.sortOrder, o2.sortOrder)
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            com.example.countdown.R.id.btn_filter -> filterDialog.show()
        }
    }

    private fun loadPublicMoments() {
        // A load already in flight is left to finish, so pull-to-refresh cannot start a second
        // request.
        if (refreshJob?.isActive == true) {
            return
        }
        refreshJob = lifecycleScope.launchWhenCreated {
            val result = momentApi.getPublicMoments()
            // The public list is replaced only on a zero result code; otherwise the previous
            // entries stay, but the spinner still stops and the list is still refiltered.
            if (result.code == 0) {
                publicMoments.clear()
                val data = result.data
                if (!data.isNullOrEmpty()) {
                    val now = DateTime.now()
                    val nowDate = LocalDate.now()
                    data.forEach {
                        val moment = Moment()
                        moment.id = System.currentTimeMillis()
                        moment.name = it.name
                        moment.note = if (it.note.isNullOrEmpty()) "" else it.note
                        moment.periodType = it.periodType
                        moment.type = it.momentType
                        moment.image = it.image
                        moment.dateType = it.dateType.ordinal
                        var solarDate: LocalDate
                        val originSolarDate: LocalDate
                        // Lunar dates are converted to this year's solar date, or next lunar
                        // year's if that date has already passed, so the moment points to its next
                        // occurrence.
                        if (it.dateType == DateType.LUNAR) {
                            solarDate = Lunar(
                                now.year,
                                it.month,
                                it.dayOfMonth
                            ).solar.toJodaDate()
                            if (solarDate.isBefore(nowDate)) {
                                solarDate = Lunar(
                                    now.year + 1,
                                    it.month,
                                    it.dayOfMonth
                                ).solar.toJodaDate()
                            }
                            // When the source gives a year, the original date is that year's
                            // conversion; without one, the upcoming date is used.
                            originSolarDate = it.year?.let { year ->
                                Lunar(
                                    year,
                                    it.month,
                                    it.dayOfMonth
                                ).solar.toJodaDate()
                            } ?: solarDate
                        } else {
                            solarDate = LocalDate(
                                now.year,
                                it.month,
                                it.dayOfMonth
                            )
                            // Example: on 2024-06-10 a March 1 entry becomes 2024-03-01, which is
                            // earlier, so it moves to 2025-03-01.
                            if (solarDate.isBefore(now.toLocalDate())) {
                                solarDate = solarDate.plusYears(1)
                            }
                            originSolarDate = it.year?.let { year ->
                                LocalDate(
                                    year,
                                    it.month,
                                    it.dayOfMonth
                                )
                            } ?: solarDate
                        }
                        moment.solarDate = solarDate
                        moment.deleteAt = now
                        moment.countdownFormat = CountdownFormat.getDefault()
                        moment.sourceSolarDate = originSolarDate
                        // An empty uuid marks the moment as public for the click handler.
                        moment.uuid = ""
                        publicMoments.add(moment)
                    }
                }
            }
            refresh_layout.isRefreshing = false
            filterMoments(input_search.text.toString())
        }
    }
}
