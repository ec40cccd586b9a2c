/*
 * Shows a countdown for a stored moment in a floating overlay window, with a second floating
 * settings window; both are handled through EasyFloat under fixed tags. A persisted status (idle,
 * showing, hidden) decides what showOverlay does. Idle or non-VIP gets nothing, and hidden
 * re-posts a notification that leads back. Otherwise the overlay is created or shown again, and a
 * screen monitor is registered so screen-off pauses the countdown and screen-on resumes it.
 * Touches on the overlay go through a gesture detector: a confirmed single tap cycles through the
 * moments picked in settings, and a double tap opens settings.
 */
package com.briverex.ticker.ui

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.util.Log
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import androidx.core.view.GestureDetectorCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.anim.DefaultAnimator
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.briverex.ticker.PreferenceDelegate
import com.briverex.ticker.R
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.service.AppService
import com.briverex.ticker.service.core.session.SessionManager
import com.briverex.ticker.ui.adapter.PickMomentAdapter
import com.briverex.ticker.ui.screen.ScreenMonitor
import com.briverex.ticker.ui.text.CountdownView
import com.briverex.ticker.util.GlideHelper
import com.briverex.ticker.util.ShareIntentHelper
import com.briverex.ticker.util.getMomentImage
import com.briverex.ticker.util.helpers.dpToPx
import com.briverex.ticker.util.helpers.makeGone
import com.briverex.ticker.util.sortMomentsByPreference

import java.lang.ref.WeakReference

/** The home screen names the overlay manager by its role. */
typealias OverlayManager = CountdownOverlayManager

/**
 * One instance holds both windows' views and the flags for whether the overlay is showing or
 * collapsed; getOrCreateInstance hands out the shared one while it is still reachable.
 */
class CountdownOverlayManager() : Runnable, ScreenMonitor.Listener,
  GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
  /**
   * The application context is used for every view, toast and notification, so no activity is
   * needed.
   */
  val context: Context by lazy { Utils.getApp() }
  private val vibrator by lazy {
    context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
  }
  /**
   * These tags tell EasyFloat which of the two windows a show, hide or getFloatView call targets.
   */
  private val SETTINGS_TAG = "overlap_settings"
  private val OVERLAP_TAG = "overlap"
  val tag = "OverlapCountdownWindow"
  /**
   * Created once and reused each time settings opens; its moments list holds the current
   * selection.
   */
  private val momentAdapter: PickMomentAdapter by lazy { PickMomentAdapter() }
  private var mMoment = Moment()
  /**
   * Persisted id of the moment on screen; -1 means none is chosen. getOverlapEventId reads the
   * same key, so both see one value across instances.
   */
  private var showingMomentId: Long by PreferenceDelegate("aeph7iGhi2ko", -1L)
  /**
   * Set only in initOverlapView; anything that touches these views relies on the overlay layout
   * having been inflated first.
   */
  private lateinit var mCountdownView: CountdownView
  private lateinit var mMomentName: TextView
  private lateinit var mMomentImage: ImageView
  /**
   * Alpha of the card while collapsed; expanding restores 1.
   */
  private var alphaHide: Float = 0.3F
  // true while the overlay content is expanded
  var expanded: Boolean = true
  /**
   * Receives the overlay container's touches, with this object as both the gesture listener and
   * the double-tap listener.
   */
  private val _gesture: GestureDetectorCompat = GestureDetectorCompat(context, this)
  private val preferences = PreferenceManager.getDefaultSharedPreferences(context)
  private val screenMonitor = ScreenMonitor(context)
  /**
   * True while this instance has the overlay on screen; unlike the persisted status, it starts
   * false in a new instance.
   */
  var isOverlayShowing: Boolean = false
  /**
   * Last state passed to setInRange, so entering the range vibrates only once.
   */
  private var isInRange = false

  companion object {
    const val STATUS_IDLE = 0
    const val STATUS_SHOWING = 1
    const val STATUS_HIDDEN = 2
    /**
     * Held weakly. Once nothing else keeps the manager, it can be collected, and the next call
     * builds a fresh one with default flags but the same persisted ids.
     */
    private var instance: WeakReference<CountdownOverlayManager>? = null

    fun getOrCreateInstance() : CountdownOverlayManager {
      val existing = instance?.get()
      if (existing != null) return existing
      val created = CountdownOverlayManager()
      instance = WeakReference<CountdownOverlayManager>(created)
      return created
    }

    /**
     * The screen came on (or the app started): the shared manager resumes a showing countdown and
     * is returned, so the caller can go on to showOverlay().
     */
    fun onScreenOn(): CountdownOverlayManager = getOrCreateInstance().also { it.onScreenOn() }

    /** True while the user has the overlay on, shown or hidden to the notification. */
    fun isOverlayEnabled(): Boolean = isActive

    /**
     * Builds the ongoing, silent notification posted while the overlay is hidden; tapping it sends
     * the moment id to AppService. With FLAG_UPDATE_CURRENT, a later build updates the extras of
     * the pending intent already issued for the same request code, so the id stays current.
     */
    fun buildOverlapNotification(context: Context, momentId: Long): Notification {
      val intent = Intent(context, AppService::class.java).apply {
        action = "woach3eew5Ee"
        putExtra("id", momentId)
      }
      val pendingIntent = ShareIntentHelper.getServicePendingIntent(
        context, 811, intent,
        PendingIntent.FLAG_UPDATE_CURRENT
      )
      return NotificationCompat.Builder(context, "aeVa5ui5")
        .setContentTitle(context.getString(R.string.temporarily_closed_overlap_window))
        .setContentText(context.getString(R.string.click_to_show_overlap_again))
        .setSmallIcon(R.drawable.ic_stat_notify)
        .setOngoing(true)
        .setAutoCancel(true)
        .setSilent(true)
        .setShowWhen(true)
        .setContentIntent(pendingIntent)
        .build()
    }

    /**
     * Reads the same persisted key as showingMomentId, so callers without an instance get the last
     * shown moment, or -1.
     */
    fun getOverlapEventId(): Long {
      var overlapEventId by PreferenceDelegate("aeph7iGhi2ko", -1L)
      return overlapEventId
    }

    /**
     * Each status getter re-reads the persisted status on every call, so it reflects changes made
     * by any instance.
     */
    val isHidden: Boolean
      get() {
        var overlapStatus by PreferenceDelegate("riteiqu1yooM", STATUS_IDLE)
        return overlapStatus == STATUS_HIDDEN
      }
    val isActive: Boolean
      get() {
        var overlapStatus by PreferenceDelegate("riteiqu1yooM", STATUS_IDLE)
        return overlapStatus != STATUS_IDLE
      }
    val isShowing: Boolean
      get() {
        var overlapStatus by PreferenceDelegate("riteiqu1yooM", STATUS_IDLE)
        return overlapStatus == STATUS_SHOWING
      }
  }
  /**
   * Picks the initial moment: the first active one when no id is stored, otherwise the stored one
   * if it is still active. If neither holds, mMoment stays an empty Moment.
   */
  init {
    if (showingMomentId == -1L && MomentRepository.countActive() > 0L) {
      mMoment = MomentRepository.findFirst()!!
    } else if (MomentRepository.existsActiveById(showingMomentId)) {
      mMoment = MomentRepository.findById(showingMomentId)!!
    }
    _gesture.setOnDoubleTapListener(this)
  }
  private fun initOverlapView(contentView: View) {

    val container = contentView.findViewById<LinearLayout>(R.id.linear_container)
    mMomentName = contentView.findViewById(R.id.tv_title)
    mMomentImage = contentView.findViewById(R.id.img_event)
    val cardView = contentView.findViewById<CardView>(R.id.card_view)
    mCountdownView = contentView.findViewById(R.id.countdown_view)

    container.setOnClickListener {
      LogUtils.d("setOnClickListener")
    }
    // Tapping the image toggles the collapsed state. Collapsing hides the container, dims the card
    // to alphaHide and pauses the countdown; expanding reverses all three.
    mMomentImage.setOnClickListener {
      if (expanded) {
        container.visibility = View.GONE
        expanded = false
        cardView.alpha = alphaHide
        mCountdownView.onPause()
      } else {
        container.visibility = View.VISIBLE
        expanded = true
        cardView.alpha = 1F
        mCountdownView.onResume()
      }
    }
    // The non-null assertion relies on showOverlay having set showingMomentId to an active moment
    // before the layout is inflated. showMoment also needs the views found above.
    val moment = MomentRepository.findById(showingMomentId)!!
    showMoment(moment)

    mCountdownView.setItemOrientation(LinearLayout.HORIZONTAL)
    mCountdownView.setTextSizes(12f, 10f)
    mCountdownView.setPadding(0)
    mCountdownView.setItemMargins(0, 0, 2.dpToPx(), 0)

    mCountdownView.onResume()

    // All container touches are passed to the gesture detector and reported as consumed, which is
    // how taps reach the single-tap and double-tap callbacks.
    container.setOnTouchListener { v, event ->
      _gesture.onTouchEvent(event)
      true
    }
  }

  private fun initSettingsView(contentView: View) {

    val _list = contentView.findViewById<RecyclerView>(R.id.list_moment)
    val _toast = contentView.findViewById<TextView>(R.id.tv_hide_tip)
    val tipLayout = contentView.findViewById<View>(R.id.layout_tip)
    val _btnClose = contentView.findViewById<View>(com.example.countdown.R.id.img_close)
    val _btnHide = contentView.findViewById<View>(R.id.img_hide)
    val _btnDismiss = contentView.findViewById<View>(R.id.img_delete)
    val _btnSave = contentView.findViewById<TextView>(R.id.tv_save)

    // The flag is persisted, so once the tip is dismissed it stays hidden in later settings
    // windows.
    var isShowTip by PreferenceDelegate("oexoosuu9Toa", true)
    if (!isShowTip)
      tipLayout.makeGone()

    var overlapStatus by PreferenceDelegate("riteiqu1yooM", STATUS_IDLE)
    // Dismiss closes both windows and persists the idle status, so showOverlay returns early until
    // the status changes again.
    _btnDismiss.setOnClickListener {
      closeOverlay()
      overlapStatus = STATUS_IDLE
    }

    // This persists STATUS_HIDDEN and posts a notification that leads back to the overlay. The
    // screen monitor is released while hidden and registered again when the overlay is shown.
    _btnHide.setOnClickListener {
      Toast.makeText(context, context.getString(R.string.overlap_hidden_tip), Toast.LENGTH_LONG).show()
      // This check must run before dismissOverlay, which clears isOverlayShowing.
      if (isOverlayShowing) screenMonitor.unregister()
      dismissOverlay()
      EasyFloat.hide(SETTINGS_TAG)
      val notification = buildOverlapNotification(context, showingMomentId)
      // Uses the same notification id as the re-post in showOverlay, so a later post replaces this
      // one rather than adding a second.
      NotificationManagerCompat.from(context).notify(999998, notification)
      overlapStatus = STATUS_HIDDEN
    }

    momentAdapter.setMultiSelect(true)
    _list.layoutManager = LinearLayoutManager(context)
    _list.adapter = momentAdapter
    _list.addItemDecoration(SpacingItemDecoration(8.dpToPx()))

    // The list shows every active moment, while the adapter's moments list holds the selection.
    // The selection is cleared and refilled from the saved ids, skipping any that are no longer
    // active.
    val _momentList = MomentRepository.findActive()
    momentAdapter.addData(_momentList)

    momentAdapter.moments.clear()
    getSavedMomentIds().map { it.toLong() }
      .forEach { id ->
        MomentRepository.findActiveById(id)?.also {
          momentAdapter.moments.add(it)
        }
      }

    _btnClose.setOnClickListener {
      EasyFloat.hide(SETTINGS_TAG)
    }
    _toast.setOnClickListener {
      tipLayout.makeGone()
      isShowTip = false
    }
    // Saving needs at least one pick, and the ids are stored as strings. If the moment on screen
    // is among them it stays; otherwise the first in the selection becomes the shown moment. For a
    // selection [4, 9] while 7 shows, moment 4 is shown and persisted.
    _btnSave.setOnClickListener {
      val choosedMoment = momentAdapter.moments

      if (choosedMoment.size == 0) {
        ToastUtils.showShort(R.string.at_lease_choose_one)
        return@setOnClickListener
      }

      val choosedIds = choosedMoment.map { it.id.toString() }.toSet()
      preferences.edit { putStringSet("aezohQuo4chb", choosedIds) }

      if (choosedIds.contains(showingMomentId.toString())) {
        // do nothing
      } else {
        val moment = choosedMoment[0]
        showingMomentId = moment.id
        showMoment(moment)
      }
      EasyFloat.hide(SETTINGS_TAG)
    }

  }

  /**
   * Makes the moment current: it updates mMoment and the persisted id, hands the moment to the
   * countdown view, and loads its name and image into the overlay views.
   */
  private fun showMoment(moment: Moment) {
    this.mMoment = moment
    showingMomentId = mMoment.id
    mCountdownView.moment = moment
    mMomentName.text = mMoment.name

    GlideHelper.withContext(Utils.getApp())
      .load(mMoment.getMomentImage(context))
      .override(100)
      .fitCenter()
      .into(mMomentImage)
  }

  /**
   * Returns the saved selection ids as strings, or an empty set when nothing was saved.
   */
  private fun getSavedMomentIds(): Set<String> {
    val listString = preferences.getStringSet("aezohQuo4chb", mutableSetOf<String>())!!
    return listString
  }

  // Vibrates once on entering the range and stops the vibration on leaving it
  fun setInRange(inRange: Boolean) {
    // Passes when leaving the range, or when entering it from outside. A repeated true is ignored,
    // so the 100 ms pulse fires once per entry, and every false call cancels the vibration.
    if (vibrator.hasVibrator() && (!inRange || !isInRange)) {
      isInRange = inRange
      if (inRange) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          vibrator.vibrate(
            VibrationEffect.createOneShot(
              100L,
              VibrationEffect.DEFAULT_AMPLITUDE
            )
          )
        } else {
          @Suppress("DEPRECATION")
          vibrator.vibrate(100L)
        }
      } else {
        vibrator.cancel()
      }
    }
  }
  /**
   * The gates run in order. An idle status, a non-VIP user or no active moments each return
   * silently. A hidden status only re-posts the notification when an id is stored. An overlay
   * already showing is left alone.
   */
  fun showOverlay() {
    var overlapStatus by PreferenceDelegate("riteiqu1yooM", STATUS_IDLE)
    if (overlapStatus == STATUS_IDLE) return

    if (SessionManager.getUser()?.isVip() != true) return
    if (MomentRepository.countActive() == 0L) return

    if (overlapStatus == STATUS_HIDDEN) {
      if (showingMomentId != -1L) {
        NotificationManagerCompat.from(context).notify(
          999998,
          buildOverlapNotification(context, showingMomentId)
        )
      }
      return
    }

    if (isOverlayShowing) return

    // Falls back to the first active moment when the stored id is unset or no longer active,
    // before the layout setup reads it.
    if (showingMomentId == -1L
      || !MomentRepository.existsActiveById(showingMomentId)
    ) {
      showingMomentId = MomentRepository.findFirst()!!.id
    }

    // Without overlay permission on Android 6.0 and up, the user only gets a toast, and nothing is
    // registered or marked as showing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
      Toast.makeText(
        context, context.getString(R.string.please_grant_overlap_permission),
        Toast.LENGTH_SHORT
      ).show()
    } else {
      // Registered as the overlay shows, so later screen changes pause and resume the countdown.
      screenMonitor.register(this)
      isOverlayShowing = true

      // A float view kept from an earlier hide is shown again instead of building a second window;
      // the countdown resumes only if expanded.
      val floatView = EasyFloat.getFloatView(OVERLAP_TAG)
      if (floatView != null) {
        // 已存在
        EasyFloat.show(OVERLAP_TAG)
        if (expanded) mCountdownView.onResume()
        return
      }

      EasyFloat
        .with(Utils.getApp())
        .setShowPattern(ShowPattern.ALL_TIME)
        .setSidePattern(SidePattern.RESULT_HORIZONTAL)
        .setImmersionStatusBar(true)
        .setAnimator(DefaultAnimator())
        .setGravity(Gravity.LEFT or Gravity.CENTER_VERTICAL, 0, 0)
        .setTag(OVERLAP_TAG)
        .setLayout(R.layout.overlap_countdown_view) {
          initOverlapView(it)
        }
        .registerCallback {
          // The countdown is paused on touch and resumed on show only when expanded, so a collapsed
          // overlay stays paused.
          touchEvent { view, motionEvent ->
            mCountdownView.onPause()
          }
          show {
            if (expanded) mCountdownView.onResume()
          }
        }
        .show()
    }
  }
  /**
   * Reuses an existing settings window and refreshes its list with the current active moments.
   * Otherwise it builds a non-draggable, full-width, centered window whose views are wired by
   * initSettingsView.
   */
  fun showSettings() {
    val floatView = EasyFloat.getFloatView(SETTINGS_TAG)
    if (floatView != null) {
      // 已存在
      val _list = MomentRepository.findActive()
      momentAdapter.setList(_list)
      EasyFloat.show(SETTINGS_TAG)
      return
    }
    EasyFloat
      .with(Utils.getApp())
      .setShowPattern(ShowPattern.ALL_TIME)
      .setSidePattern(SidePattern.RESULT_HORIZONTAL)
      .setTag(SETTINGS_TAG)
      .setGravity(Gravity.CENTER, 0, 0)
      .setDragEnable(false)
      .setMatchParent(true, false)
      .setLayout(R.layout.overlap_settings) {
        initSettingsView(it)
      }
      .registerCallback {
      }
      .show()
  }

  /**
   * Screen callbacks from the monitor pause or resume the countdown only while the overlay is
   * showing.
   */
  override fun onScreenOn() {
    Log.d(tag, "onScreenOn")
    if (isOverlayShowing) {
      mCountdownView.onResume()
    }
  }
  override fun onScreenOff() {
    Log.d(tag, "onScreenOff")

    if (isOverlayShowing) {
      mCountdownView.onPause()
    }
  }
  override fun onScreenUnlocked() {
  }
  /**
   * Persists the idle status, then closes the windows of the instance that getOrCreateInstance
   * returns.
   */
  fun stopOverlay() {
    var status by PreferenceDelegate("riteiqu1yooM", STATUS_IDLE)
    status = STATUS_IDLE
    getOrCreateInstance().closeOverlay()
  }
  /**
   * Unregisters the monitor and hides the overlay only while it is showing; the settings window is
   * hidden either way.
   */
  fun closeOverlay() {
    if (isOverlayShowing) {
      isOverlayShowing = false
      screenMonitor.unregister()
      dismissOverlay()
    }
    EasyFloat.hide(SETTINGS_TAG)
  }

  /**
   * Hides without destroying, so showOverlay can find the float view again by its tag; the
   * countdown is paused while off screen.
   */
  private fun dismissOverlay() {
    mCountdownView.onPause()
    isOverlayShowing = false
    EasyFloat.hide(OVERLAP_TAG)
  }

  override fun run() {
  }

  /**
   * A double tap on the overlay opens the settings window.
   */
  override fun onDoubleTapEvent(event: MotionEvent): Boolean {
    LogUtils.d("onDoubleTapEvent")
    showSettings()
    return true
  }

  /**
   * Cycles to the next saved moment that is still active, in the order sortMomentsByPreference
   * gives. With saved [3, 7, 9] and 9 showing, the index is 2; 3 is not below the size 3, so it
   * wraps to 0 and shows 3. If the current moment is not in the list, indexOfFirst gives -1 and
   * the first is shown. With nothing saved, nothing changes.
   */
  override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
    LogUtils.d("onSingleTapConfirmed")
    val savedMoment = getSavedMomentIds().map { id ->
      id.toLong()
    }.filter { MomentRepository.existsActiveById(it) }
      .map { MomentRepository.findById(it)!! }
      .toMutableList()
    if (savedMoment.isEmpty()) {
      return true
    }
    sortMomentsByPreference(savedMoment, context)
    val nextIndex = savedMoment.indexOfFirst { moment ->
      moment.id == mMoment.id
    }
    val index = if (nextIndex + 1 < savedMoment.size) nextIndex + 1 else 0
    val next = savedMoment[index]
    showMoment(next)
    return true
  }
  /**
   * The remaining gesture callbacks only report the event as handled or do nothing.
   */
  override fun onDown(event: MotionEvent): Boolean {
    return true
  }
  override fun onShowPress(event: MotionEvent) {

  }
  override fun onSingleTapUp(event: MotionEvent): Boolean {
    return true
  }
  override fun onScroll(event1: MotionEvent, event2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
    return true
  }
  override fun onLongPress(event: MotionEvent) {
  }
  override fun onFling(
    event1: MotionEvent,
    event2: MotionEvent,
    velocityX: Float,
    velocityY: Float,
  ): Boolean {
    return true
  }
  override fun onDoubleTap(event: MotionEvent): Boolean {
    return true
  }

}
