/*
 * Shows a full-screen alert for one stored moment, waking the device and appearing over the lock
 * screen. onCreate reads the moment id from the intent, loads the moment and its alert, fills the
 * bound layout, then plays a sound and starts vibrating. A missing id or moment finishes the
 * activity before any layout is set. A time-tick receiver registered in onCreate keeps the clock
 * and date views current each minute. onDestroy unregisters it and stops the vibration, while the
 * background shows the moment's image, blurred through Glide.
 */
package com.briverex.ticker.activity

import android.app.WallpaperManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.VibrateUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.briverex.ticker.R
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.dao.AlertDao
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.databinding.ActivityAlertBinding
import com.briverex.ticker.util.GlideHelper
import com.briverex.ticker.util.ScreenUtil
import com.briverex.ticker.util.StatusBarHelper
import com.briverex.ticker.util.getMomentImage
import com.briverex.ticker.util.helpers.getAnniversaryText
import com.briverex.ticker.util.helpers.formatTargetDate
import com.briverex.ticker.util.helpers.makeVisible
import com.briverex.ticker.util.transformation.BlurTransformation

import kotlinx.android.synthetic.main.activity_alert.*

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class AlertActivity : AppCompatActivity() {
    private var moment: Moment? = null
    /**
     * 24-hour clock text, e.g. 21:05 for five past nine in the evening.
     */
    private val timeFormat: DateTimeFormatter = DateTimeFormat.forPattern("HH:mm")
    /**
     * Lazy because getString needs the activity's resources, which are not yet available while
     * fields are initialised in the constructor.
     */
    private val dateFormatter: DateTimeFormatter by lazy {
        DateTimeFormat.forPattern(getString(R.string.format_date))
    }
    private val timeTickReceiver = TimeTickReceiver()
    /**
     * Lazy so inflation waits until onCreate, and only happens after the id and moment checks
     * pass.
     */
    private val binding by lazy { ActivityAlertBinding.inflate(layoutInflater) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.d("AlertActivity onCreate")
        ScreenUtil.acquireWakeLock(this)
        // API 27 added setShowWhenLocked and setTurnScreenOn; older releases get the same effect
        // from window flags.
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            val flags: Int =
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            window.addFlags(flags)
        }
        // -1 marks an absent extra; finishing here happens before setContentView and before the
        // time-tick receiver is registered.
        val id = intent.getLongExtra("id", -1L)
        if (id == -1L) {
            finish()
            return
        }
        moment = MomentRepository.findById(id)
        if (moment == null) {
            finish()
            return
        }
        StatusBarHelper.setup(this)
        setContentView(binding.root)
        // The !! cannot fail here because a null moment already returned above.
        if (moment!!.isAnniversary) {
            val text = moment!!.getAnniversaryText()
            val view = binding.tvAnniversaryTip
            view.makeVisible()
            binding.tvAnniversaryTip.animateText(text)
        }

        binding.moment = moment
        val alert = AlertDao.findByMomentId(id)

        // Two lines: the target-time label followed by the formatted target date, then the
        // alert-time label followed by the alert's content.
        val tvDateText = """${getString(R.string.target_time)}${moment!!.formatTargetDate(true)}
${getString(R.string.alert_time)}${alert?.content}
"""
        binding.tvDate.text = tvDateText
        loadBackground(moment)
        // Must follow setContentView because tv_time and tv_current_date are synthetic lookups
        // into the inflated content; it also fills the views before the first tick, which may be
        // up to a minute away.
        refreshTimeViews()
        StatusBarHelper.applyTimeStyle(this, tv_time)
        val intentFilter = IntentFilter(Intent.ACTION_TIME_TICK)
        // ACTION_TIME_TICK arrives once per minute and is delivered only to receivers registered
        // in code, not in the manifest.
        registerReceiver(timeTickReceiver, intentFilter)
        binding.btnGetIt.setOnClickListener { finish() }
        // Any failure looking up or playing the default notification sound is printed and
        // swallowed, so the vibration below still starts.
        try {
            val notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val r = RingtoneManager.getRingtone(applicationContext, notification)
            r.play()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //震动
        VibrateUtils.vibrate(longArrayOf(1000, 500, 1000, 500, 1000, 500, 1000, 500, 1000, 500), -1)
    }

    override fun onDestroy() {
        super.onDestroy()
        // onCreate may finish before the receiver has been registered
        try {
            unregisterReceiver(timeTickReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        // Stops the non-repeating pattern from onCreate if the alert is dismissed early; read as
        // delay then alternating on/off, it is a 1000 ms wait and five 500 ms pulses with 1000 ms
        // pauses, 7500 ms in all.
        VibrateUtils.cancel()
    }

    /**
     * Formats one DateTime snapshot into both views so the time and the date cannot disagree
     * across a minute boundary.
     */
    private fun refreshTimeViews() {
        val now = DateTime.now()

        tv_time.text = now.toString(timeFormat)
        tv_current_date.text = now.toString(dateFormatter)
    }

    /**
     * A null moment falls back to the blurred system wallpaper over a white placeholder; otherwise
     * the moment's image is blurred and the current background stays as placeholder while it
     * loads.
     */
    private fun loadBackground(moment: Moment? = null) {
        if (moment == null) {
            val wallpaperManager = WallpaperManager.getInstance(this)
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
                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        iv_background.setImageDrawable(resource)
                    }
                })
        }
    }

    /**
     * Inner so onReceive can call the activity's refreshTimeViews; null intents and other actions
     * are ignored.
     */
    inner class TimeTickReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && Intent.ACTION_TIME_TICK == intent.action) {
                refreshTimeViews()
            }
        }
    }
}
