/*
 * Shows a lock-screen page with a clock, a vertically swipeable stack of moment cards with live
 * countdowns, and a blurred background taken from the top card's image. onCreate lets the page
 * appear over the keyguard, attaches a slide-to-dismiss gesture, starts the minute clock and
 * builds the card stack before observing the view model. Each delivery of moments passes through
 * onMomentsLoaded, which filters and reorders viewModel.moments and hands them to
 * LockScreenAdapter. A swipe rotates the adapter's list, repaints the background and saves the new
 * top moment's id so the next load starts from it. Countdowns in bound cards are paused while
 * sliding or stopped, and resumed afterwards.
 */
package com.briverex.ticker.ui.lockscreen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.lifecycle.ViewModelProviders
import androidx.preference.PreferenceManager
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.r0adkll.slidr.Slidr
import com.r0adkll.slidr.model.SlidrConfig
import com.r0adkll.slidr.model.SlidrInterface
import com.r0adkll.slidr.model.SlidrListener
import com.r0adkll.slidr.model.SlidrPosition
import com.briverex.ticker.MyApplication
import com.briverex.ticker.R
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.util.GlideHelper
import com.briverex.ticker.util.StatusBarHelper
import com.briverex.ticker.util.getMomentImage
import com.briverex.ticker.util.transformation.BlurTransformation
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.Duration
import com.yuyakaido.android.cardstackview.RewindAnimationSetting
import com.yuyakaido.android.cardstackview.StackFrom
import kotlinx.android.synthetic.main.activity_lock_screen.*
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class LockScreenActivity : AppCompatActivity() {

    private val tag = "LockScreenActivity"
    /**
     * Number of cards the stack shows at once; pauseVisibleCards also walks exactly this many
     * adapter positions.
     */
    private val visibleCount = 3
    /**
     * Assigned in onCreate from Slidr.attach; the card touch listener calls it, so the attachment
     * must happen before any touch reaches the stack.
     */
    lateinit var sliderInterface: SlidrInterface
    lateinit var cardStackLayoutManager: CardStackLayoutManager

    /**
     * The "HH:mm" pattern gives 24-hour time, e.g. 9:05 pm shows as 21:05.
     */
    val timeFormat: DateTimeFormatter = DateTimeFormat.forPattern("HH:mm")
    /**
     * Lazy so that getString runs only on first use, after the activity has its resources.
     */
    val dateFormat: DateTimeFormatter by lazy {
        DateTimeFormat.forPattern(getString(R.string.format_date))
    }

    private val preferences: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(this)
    }

    /**
     * Registered in onCreate and unregistered in onDestroy, so the same instance must be kept for
     * both calls.
     */
    val timeTickReceiver = TimeTickReceiver()
    val viewModel by lazy {
        ViewModelProviders.of(this).get(LockScreenViewModel::class.java)
    }

    val adapter by lazy { LockScreenAdapter() }

    /**
     * Rebuilds viewModel.moments from a fresh load. When the preference is true (the default),
     * every moment is kept; when it is false, only those with isShowInLockScreen are kept. The
     * saved moment is then moved to the front while the others keep their order: [A, B, C] with
     * C's id saved becomes [C, A, B]. If the saved id is -1 or no longer in the list, the order is
     * left unchanged.
     */
    private fun onMomentsLoaded(data: MutableList<Moment>) {

        val showAll = preferences.getBoolean("aXa2thegee7d", true)
        viewModel.moments.clear()
        if (showAll)
            viewModel.moments.addAll(data)
        else {
            viewModel.moments.addAll(data.filter { it.isShowInLockScreen })
        }

        val currentMomentId = MyApplication.sp.getLong("aiSiequ6", -1)
        if (currentMomentId != -1L) {
            val index = viewModel.moments.indexOfFirst {
                it.id == currentMomentId
            }
            if (index > -1) {
                viewModel.moments.add(0, viewModel.moments.removeAt(index))
            }
        }
		
        // The adapter copies the list into its own, so later rotations change only the adapter's
        // order, not viewModel.moments.
        adapter.setMoments(viewModel.moments)
        // With an empty list the background keeps whatever it currently shows.
        if (viewModel.moments.isNotEmpty())
            updateBackground(viewModel.moments[0])
    }

    /**
     * With null, the system wallpaper is blurred with a white placeholder. With a moment, its
     * image is blurred, and the current background serves as the placeholder so the old picture
     * stays visible until the new one is ready.
     */
    private fun updateBackground(moment: Moment? = null) {
        @Suppress("deprecation")
        if (moment == null) {
            val wallpaperManager = android.app.WallpaperManager.getInstance(this)
            GlideHelper.withView(iv_background)
                .load(wallpaperManager.drawable)
                .placeholder(R.color.white)
                .transform(BlurTransformation(25, 16))
                .into(iv_background)
        } else {
            GlideHelper.withView(iv_background)
                .load(moment.getMomentImage(this))
                .placeholder(iv_background.drawable)
                .transform(BlurTransformation(25))
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        iv_background.setImageDrawable(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                })
        }
    }

    private fun setupCardStack() {
        // Rewound cards come back from the bottom over the Normal duration, slowing as they
        // arrive.
        val setting = RewindAnimationSetting.Builder()
            .setDirection(Direction.Bottom)
            .setDuration(Duration.Normal.duration)
            .setInterpolator(DecelerateInterpolator())
            .build()

        // After each swipe the adapter moves the swiped card to the end, and the new top card
        // drives the background and the saved id.
        val callback = object : CardStackCallback() {
            override fun onCardSwiped(direction: Direction?) {
                super.onCardSwiped(direction)
                // rotate to next
                val nextMoment = adapter.rotateToNext()
                updateBackground(nextMoment)

                // Saving the id lets onMomentsLoaded put this moment first on the next load.
                MyApplication.sp.edit {
                    putLong("aiSiequ6", nextMoment.id)
                }

                // Restarts the countdowns in whichever cards are bound after the move.
                resumeVisibleCards()
            }
        }

        // Cards stack from the bottom and can be swiped only up or down. Each card deeper in the
        // stack is drawn smaller by the scale interval and offset by the translation interval.
        cardStackLayoutManager = CardStackLayoutManager(this, callback).apply {
            setStackFrom(StackFrom.Bottom)
            setDirections(Direction.VERTICAL)
            setVisibleCount(visibleCount)
            setScaleInterval(0.95f)
            setTranslationInterval(8f)
            setRewindAnimationSetting(setting)
        }
        card.layoutManager = cardStackLayoutManager

        card.adapter = adapter
        // While a finger is down on the stack, the slide gesture is locked so that dragging a card
        // does not also move the page; it unlocks on release. Returning false leaves the event for
        // the RecyclerView to handle.
        card.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    sliderInterface.lock()
                }

                MotionEvent.ACTION_UP -> {
                    sliderInterface.unlock()
                }
            }
            false
        }
    }

    private fun updateClock() {
        // Reading the time once keeps the time and the date from the same instant.
        val now = DateTime.now()
        tv_time.text = now.toString(timeFormat)
        tv_date.text = now.toString(dateFormat)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
		LogUtils.d("LockScreenActivity onCreate")
        // API 27 and above use setShowWhenLocked; older versions use the window flag. Either way
        // the page can show above the keyguard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1)
            setShowWhenLocked(true)
        else
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)

        StatusBarHelper.setup(this)
        setContentView(R.layout.activity_lock_screen)

        // The page slides away from the left, and with edge off the drag can start anywhere. Every
        // slide movement pauses the countdowns, and any change of slide state resumes them.
        sliderInterface = Slidr.attach(
            this, SlidrConfig.Builder()
                .sensitivity(1f)
                .position(SlidrPosition.LEFT)
                .edge(false)
                .listener(object : SlidrListener {
                    override fun onSlideChange(percent: Float) {
                        pauseVisibleCards()
                    }

                    override fun onSlideClosed(): Boolean = false

                    override fun onSlideStateChanged(state: Int) {
                        resumeVisibleCards()
                    }

                    override fun onSlideOpened() {

                    }
                })
                .edgeSize(0.5f)
                .build()
        )

        // Fills the clock at once, because ACTION_TIME_TICK arrives only at the next minute
        // boundary.
        updateClock()
        StatusBarHelper.applyTimeStyle(this, tv_time)
        // ACTION_TIME_TICK is delivered only to receivers registered at runtime, so a manifest
        // entry would not work.
        registerReceiver(timeTickReceiver, IntentFilter(Intent.ACTION_TIME_TICK))

        setupCardStack()

        // Observing with this activity as owner stops deliveries once it is destroyed.
        viewModel.liveMoments.observe(this) {
            onMomentsLoaded(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(timeTickReceiver)
		LogUtils.d("LockScreenActivity onDestroy")
    }

    /**
     * Back and menu are consumed so they cannot leave this page; every other key takes the default
     * path.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
		LogUtils.d("onKeyDown:$keyCode")
        return if (event.keyCode == KeyEvent.KEYCODE_BACK || event.keyCode == KeyEvent.KEYCODE_MENU)
            true
        else
            super.onKeyDown(keyCode, event)
    }

    /**
     * Shimmer and countdowns run only between onResume and onStop.
     */
    override fun onResume() {
        super.onResume()
        shimmer_view_container.startShimmer()
        resumeVisibleCards()
		LogUtils.d("LockScreenActivity onResume")
    }

    override fun onStop() {
        super.onStop()
        pauseVisibleCards()
        shimmer_view_container.stopShimmer()
		LogUtils.d("LockScreenActivity onStop")
    }

    /**
     * An inner class so it can call updateClock. It ignores null intents and any other action.
     */
    inner class TimeTickReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null)
                return

            when (intent.action) {
                Intent.ACTION_TIME_TICK -> updateClock()
            }
        }
    }

    /**
     * Checks every index of viewModel.moments and resumes the countdown of each position that has
     * a bound view holder; positions without one are skipped.
     */
    fun resumeVisibleCards() {
        for ((index, moment) in viewModel.moments.withIndex()) {
            if (card.findViewHolderForAdapterPosition(index) != null)
                (card.findViewHolderForAdapterPosition(index) as LockScreenViewHolder).countdownView.onResume()
        }
    }

    /**
     * Checks only positions 0 to visibleCount - 1, here 0, 1 and 2, the cards the stack shows.
     */
    fun pauseVisibleCards() {
        if (visibleCount > 0)
            for (index in 0 until visibleCount) {
                if (card.findViewHolderForAdapterPosition(index) != null)
                    (card.findViewHolderForAdapterPosition(index) as LockScreenViewHolder).countdownView.onPause()
            }
    }

}
