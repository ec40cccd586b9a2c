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
import com.r0adkll.slidr.f.b_2
import com.briverex.ticker.MyApplication
import com.briverex.ticker.R
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.util.GlideHelper
import com.briverex.ticker.util.ScreenHelper
import com.briverex.ticker.util.getMomentImage
import com.briverex.ticker.util.transformations.BlurTransformation
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import kotlinx.android.synthetic.main.activity_lock_screen.*

class LockScreenActivity : AppCompatActivity() {

    private val tag = "LockScreenActivity"
    private val visibleCount = 3
    lateinit var sliderInterface: b_2
    lateinit var cardStackLayoutManager: CardStackLayoutManager

    // dateFormat is lazy because getString needs the activity's resources, which are not ready
    // while the field initialisers run.
    val timeFormat: f.b.a.a1.b_2 = f.b.a.a1.a_2.f("HH:mm")
    val dateFormat: f.b.a.a1.b_2 by lazy {
        f.b.a.a1.a_2.f(getString(R.string.format_date))
    }

    private val preferences: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(this)
    }

    val timeTickReceiver = TimeTickReceiver()
    val viewModel by lazy {
        ViewModelProviders.of(this).get(LockScreenViewModel::class.java)
    }

    val adapter by lazy { LockScreenAdapter() }

    // Rebuilds viewModel.moments on every emission. The preference flag decides whether all
    // moments are kept or only those marked isShowInLockScreen, so an empty result is possible.
    private fun onMomentsLoaded(data: MutableList<Moment>) {

        val showAll = preferences.getBoolean("aXa2thegee7d", true)
        viewModel.moments.clear()
        if (showAll)
            viewModel.moments.addAll(data)
        else {
            viewModel.moments.addAll(data.filter { it.isShowInLockScreen })
        }

        // -1 means no moment has been saved yet. If the saved id is not in the filtered list, the
        // order stays unchanged.
        val currentMomentId = MyApplication.isInitialized().getLong("aiSiequ6", -1)
        if (currentMomentId != -1L) {
            val index = viewModel.moments.indexOfFirst {
                it.id == currentMomentId
            }
            if (index > -1) {
                // Moves the saved moment to the front and keeps the others in order. Example: ids
                // [3, 5, 8] with saved id 8 become [8, 3, 5].
                viewModel.moments.add(0, viewModel.moments.removeAt(index))
            }
        }
		
        adapter.setMoments(viewModel.moments)
        // With no moments, the background is left as it was.
        if (viewModel.moments.isNotEmpty())
            updateBackground(viewModel.moments[0])
    }

    // With no moment, the device wallpaper is the background source. Otherwise the moment's own
    // image is used.
    private fun updateBackground(moment: Moment? = null) {
        @Suppress("deprecation")
        if (moment == null) {
            val wallpaperManager = android.app.WallpaperManager.getInstance(this)
            GlideHelper.withView(iv_background)
                .g(wallpaperManager.drawable)
                .x0(R.color.white)
                .K0(BlurTransformation(25, 16))
                .l1(iv_background)
        } else {
            GlideHelper.withView(iv_background)
                .q(moment.getMomentImage(this))
                .y0(iv_background.drawable)
                .K0(BlurTransformation(25))
                .i1(object : com.bumptech.glide.s.m.e_2<Drawable>() {
                    override fun b(
                        resource: Drawable,
                        transition: com.bumptech.glide.s.n.f_2<in Drawable>?
                    ) {
                        // The result is set by hand in the target callback instead of loading
                        // straight into the view.
                        iv_background.setImageDrawable(resource)
                    }

                    override fun o(placeholder: Drawable?) {

                    }

                })
        }
    }

    private fun setupCardStack() {
        val setting = com.yuyakaido.android.cardstackview.e_2.b_2()
            .b(com.yuyakaido.android.cardstackview.c_2.Bottom)
            .c(com.yuyakaido.android.cardstackview.d_2.Normal.e)
            .d(DecelerateInterpolator())
            .a()

        // After a card leaves the stack, it is rotated to the back. The new top's id is saved so
        // the next onMomentsLoaded reopens on it. Countdowns are then resumed on the cards now
        // showing.
        val callback = object : CardStackCallback() {
            override fun c(direction: com.yuyakaido.android.cardstackview.c_2?) {
                super.c(direction)
                // rotate to next
                val nextMoment = adapter.rotateToNext()
                updateBackground(nextMoment)

                MyApplication.isInitialized().edit {
                    putLong("aiSiequ6", nextMoment.id)
                }

                resumeVisibleCards()
            }
        }

        cardStackLayoutManager = CardStackLayoutManager(this, callback).apply {
            P(com.yuyakaido.android.cardstackview.f_2.Bottom)
            K(com.yuyakaido.android.cardstackview.c_2.g)
            V(visibleCount)
            O(0.95f)
            U(8f)
            N(setting)
        }
        card.layoutManager = cardStackLayoutManager

        card.adapter = adapter
        // While a finger is down on the stack, the slide gesture is locked so a card swipe does
        // not also slide the activity. Returning false leaves the event to the stack.
        // sliderInterface is assigned in onCreate before this runs.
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
        val now = f.b.a.c_2.h1()
        tv_time.text = now.M(timeFormat)
        tv_date.text = now.M(dateFormat)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
		LogUtils.l("LockScreenActivity onCreate")
        // setShowWhenLocked exists from API 27. Older versions use the window flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1)
            setShowWhenLocked(true)
        else
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)

        com.briverex.ticker.util.ScreenHelper.setupWindow(this)
        setContentView(R.layout.activity_lock_screen)

        sliderInterface = com.r0adkll.slidr.e_2.c(
            this, com.r0adkll.slidr.f.a_2.b_2()
                .l(1f)
                .f(com.r0adkll.slidr.f.e_2.LEFT)
                .c(false)
                .e(object : com.r0adkll.slidr.f.c_2 {
                    // Countdowns are paused while the activity is being slid, and resumed on any
                    // state change.
                    override fun a(percent: Float) {
                        pauseVisibleCards()
                    }

                    override fun d(): Boolean = false

                    override fun b(state: Int) {
                        resumeVisibleCards()
                    }

                    override fun c() {

                    }
                })
                .d(0.5f)
                .a()
        )

        // Fills the clock at once, since ACTION_TIME_TICK only arrives when the minute changes.
        // The receiver is unregistered in onDestroy.
        updateClock()
        ScreenHelper.bindClock(this, tv_time)
        registerReceiver(timeTickReceiver, IntentFilter(Intent.ACTION_TIME_TICK))

        setupCardStack()

        // Observed after setupCardStack so the adapter is attached before the first list arrives.
        viewModel.liveMoments.observe(this) {
            onMomentsLoaded(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(timeTickReceiver)
		LogUtils.l("LockScreenActivity onDestroy")
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
		LogUtils.l("onKeyDown:$keyCode")
        // Back and Menu are consumed, so neither key leaves the lock screen.
        return if (event.keyCode == KeyEvent.KEYCODE_BACK || event.keyCode == KeyEvent.KEYCODE_MENU)
            true
        else
            super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // The shimmer is started here and stopped in onStop.
        shimmer_view_container.g()
        resumeVisibleCards()
		LogUtils.l("LockScreenActivity onResume")
    }

    override fun onStop() {
        super.onStop()
        pauseVisibleCards()
        shimmer_view_container.h()
		LogUtils.l("LockScreenActivity onStop")
    }

    inner class TimeTickReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null)
                return

            when (intent.action) {
                Intent.ACTION_TIME_TICK -> updateClock()
            }
        }
    }

    // findViewHolderForAdapterPosition returns null for positions with no laid-out view, so only
    // cards on screen are resumed.
    fun resumeVisibleCards() {
        for ((index, moment) in viewModel.moments.withIndex()) {
            if (card.findViewHolderForAdapterPosition(index) != null)
                (card.findViewHolderForAdapterPosition(index) as LockScreenViewHolder).countdownView.onResume()
        }
    }

    // Only the first visibleCount positions (3) are checked.
    fun pauseVisibleCards() {
        if (visibleCount > 0)
            for (index in 0 until visibleCount) {
                if (card.findViewHolderForAdapterPosition(index) != null)
                    (card.findViewHolderForAdapterPosition(index) as LockScreenViewHolder).countdownView.onPause()
            }
    }

}
