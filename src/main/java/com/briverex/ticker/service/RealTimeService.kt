/*
 * A service that redraws the real-time home-screen widgets about once per REFRESH_INTERVAL_MS, but
 * only while the screen is on. onCreate registers a screen on/off receiver that starts or stops
 * the handler loop. onStartCommand clears the shared id list, restarts the loop and handles the
 * widget's next-moment button. Each tick removes invalid widgets, loads the real-time widgets and
 * passes each one to refreshCountdown. A widget not yet in realTimeWidgetIds gets a full redraw
 * through renderWidget, and later ticks only update its countdown fields. The loop reposts itself
 * until no real-time widget remains, and then the service stops itself.
 */
package com.briverex.ticker.service

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import android.widget.Toast

import androidx.core.app.NotificationCompat

import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.target.AppWidgetTarget

import com.briverex.ticker.MyApplication
import com.briverex.ticker.R
import com.briverex.ticker.bean.Widget
import com.briverex.ticker.bean.enumeration.WidgetType
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.dao.WidgetRepository
import com.briverex.ticker.util.GlideHelper
import com.briverex.ticker.util.MomentTextBuilder
import com.briverex.ticker.util.NotificationHelper
import com.briverex.ticker.util.ShareIntentHelper
import com.briverex.ticker.util.absInt
import com.briverex.ticker.util.getMomentImage
import com.briverex.ticker.util.helpers.dpToPx
import com.briverex.ticker.util.helpers.formatDate
import com.briverex.ticker.util.transformation.AlphaTransformation
import com.briverex.ticker.util.transformation.BlurTransformation
import com.briverex.ticker.util.transformation.RoundedCornersTransformation
import com.briverex.ticker.widget.RealTimeWidgetConfigure
import com.briverex.ticker.widget.WidgetTools

/**
 * 实时更新窗口小部件的服务.
 */
class RealTimeService : Service(), Runnable {

    /**
     * Built only on first access, so every startForeground call reuses the same Notification. It
     * posts on channel CHANNEL_REAL_TIME_ID at minimum priority.
     */
    private val foregroundNotificationLazy = lazy {
        val builder = NotificationCompat.Builder(
            this,
            "CHANNEL_REAL_TIME_ID"
        ).apply {
            setContentTitle(this@RealTimeService.getString(R.string.real_time_update))
            setContentText(this@RealTimeService.getString(R.string.click_to_hide_notification))
            setSmallIcon(R.drawable.ic_stat_notify)
            setWhen(System.currentTimeMillis())
            setPriority(NotificationCompat.PRIORITY_MIN)
            // The channel-settings content intent is attached only on Android O and newer, where
            // notification channels exist. Older versions get no tap action.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setContentIntent(
                    NotificationHelper.getChannelSettingsIntent(
                        this@RealTimeService, "CHANNEL_REAL_TIME_ID"
                    )
                )
            }
        }
        builder.build()
    }
    private val widgetManagerLazy = lazy {
        AppWidgetManager.getInstance(this)
    }

    /**
     * A Handler built with no looper argument binds to the thread that constructs the service, so
     * run() and every repost happen on that thread.
     */
    private val handler = Handler()
    /**
     * Only SCREEN_ON and SCREEN_OFF are registered, so the else branch means screen off. The loop
     * pauses while the screen is dark and restarts on wake, which calls startForeground again.
     */
    private val screenReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (Intent.ACTION_SCREEN_ON == intent.action) {
                startTicking()
            } else {
                stopTicking()
            }
        }
    }

    private val widgetManager
        get() = widgetManagerLazy.value

    private val foregroundNotification: Notification
        get() = foregroundNotificationLazy.value

    override fun onCreate() {
        super.onCreate()

        val screenFilter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
        }
        // Screen on/off broadcasts reach only receivers registered at runtime, so the receiver is
        // registered here and unregistered in onDestroy.
        registerReceiver(screenReceiver, screenFilter)
        // 创建前台服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Uses id 9997, the same id startTicking uses, so the later calls update this one
            // notification instead of adding more.
            startForeground(
                9997,
                foregroundNotification
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The pending tick is removed before unregistering, so no run() fires after the service is
        // destroyed.
        stopTicking()
        unregisterReceiver(screenReceiver)
    }

    /**
     * Returns null, so the service can only be started, never bound.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Clearing the shared list makes the next tick run a full renderWidget for every widget,
        // which picks up changed settings or a switched moment.
        realTimeWidgetIds.clear()
        // Stopping before starting drops any queued tick, so repeated start commands never leave
        // two self-reposting loops running.
        stopTicking()
        startTicking()
        // 处理小部件的按钮
        if (intent != null && !TextUtils.isEmpty(intent.action)) {
            // Only the next-moment action is handled here. A null intent or any other action just
            // restarts the loop.
            if ("ACTION_REAL_TIME_WIDGET_NEXT_MOMENT" == intent.action) {
                Toast.makeText(this, getString(R.string.switching), Toast.LENGTH_SHORT).show()
                // 切换到下一个事件.
                WidgetTools.setNextMoment(intent, this)
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * One tick. It reposts itself only when at least one real-time widget exists. With none it
     * calls stopSelf and does not repost, which ends the loop.
     */
    override fun run() {
        WidgetTools.removeInvalidWidgets(this)
        // 获取实时更新的小部件
        val widgets = WidgetRepository.findByTypes(intArrayOf(WidgetType.REAL_TIME.ordinal))
        if (widgets.isNotEmpty()) {
            widgets.forEach { widget ->
                refreshCountdown(widget)
            }
            handler.postDelayed(this, TimingConstants.REFRESH_INTERVAL_MS)
        } else {
            stopSelf()
        }
    }

    /**
     * Full redraw of one widget: title, text colors, background image and click targets go into a
     * fresh layout that replaces the whole view. The countdown numbers are not set here; the next
     * tick fills them through the partial path.
     */
    private fun renderWidget(widget: Widget) {
        val moment = widget.realMoment
        val appWidgetId = widget.id.toInt()
        // 实时更新小部件
        val views =
            RemoteViews(packageName, R.layout.widget_real_time)
        // 显示标题
        if (widget.isShowTitle) {
            val date = moment.formatDate()
            views.setTextViewText(R.id.tv_title, moment.name)
            views.setTextViewText(com.example.countdown.R.id.tv_date, date)
            views.setViewVisibility(R.id.tv_title, View.VISIBLE)
            views.setViewVisibility(R.id.linear_title, View.VISIBLE)
        } else { // 隐藏标题
            views.setViewVisibility(R.id.tv_title, View.GONE)
            views.setViewVisibility(R.id.linear_title, View.GONE)
        }
        views.setTextColor(
            R.id.tv_title, widget.textColor
        )
        views.setTextColor(
            com.example.countdown.R.id.tv_date, widget.textColor
        )
        views.setTextColor(
            R.id.tv_year, widget.textColor
        )
        views.setTextColor(
            R.id.tv_month, widget.textColor
        )
        views.setTextColor(
            R.id.tv_week, widget.textColor
        )
        views.setTextColor(
            com.example.countdown.R.id.tv_days, widget.textColor
        )
        views.setTextColor(
            R.id.tv_hours, widget.textColor
        )
        views.setTextColor(
            R.id.tv_minutes, widget.textColor
        )
        views.setTextColor(
            R.id.tv_secs, widget.textColor
        )
        views.setTextColor(
            R.id.unit_year, widget.textColor
        )
        views.setTextColor(
            R.id.unit_month, widget.textColor
        )
        views.setTextColor(
            R.id.unit_week, widget.textColor
        )
        views.setTextColor(
            R.id.unit_days, widget.textColor
        )
        views.setTextColor(
            R.id.unit_hours, widget.textColor
        )
        views.setTextColor(
            R.id.unit_minute, widget.textColor
        )
        views.setTextColor(
            R.id.unit_second, widget.textColor
        )
        // The two divider views are tinted by calling setBackgroundColor on them with the text
        // color.
        views.setInt(
            R.id.tv_line_1, "setBackgroundColor", widget.textColor
        )
        views.setInt(
            R.id.tv_line_2, "setBackgroundColor", widget.textColor
        )
        // Glide applies these in list order: the optional blur (only when blurRadius is above
        // zero), then rounded corners with the dp radius converted to pixels, then alpha from
        // bgAlpha.
        val transformations = mutableListOf<Transformation<Bitmap>>()
        if (widget.blurRadius > 0) {
            transformations.add(BlurTransformation(widget.blurRadius))
        }
        transformations.add(
            RoundedCornersTransformation(
                widget.bgRadius.dpToPx(), 0
            )
        )
        transformations.add(AlphaTransformation(widget.bgAlpha))
        // The bitmap loads asynchronously, and AppWidgetTarget later sets it into img_moment of
        // this widget. The requested height adds bgAdditionalHeight to the widget height before
        // centerCrop.
        GlideHelper.withContext(this)
            .asBitmap()
            .load(moment.getMomentImage(this))
            .override(
                widget.width,
                widget.height + widget.bgAdditionalHeight
            )
            .centerCrop()
            .error(R.drawable.default_picture)
            .placeholder(R.drawable.default_picture)
            .transform(
                *transformations.toTypedArray()
            )
            .into(
                AppWidgetTarget(
                    this, R.id.img_moment, views, appWidgetId
                )
            )

        if (MomentRepository.countActive() > 1) { // 仅有一个事件,无法切换.
            // 点击切换事件.
            val intent = Intent(this, RealTimeService::class.java)
                .setAction("ACTION_REAL_TIME_WIDGET_NEXT_MOMENT")
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                .putExtra("id", appWidgetId)
                .putExtra("from", "widget")
            // The intent carries the widget id twice, once as the standard appwidget extra and
            // once as "id", along with "from" set to "widget".
            val pi: PendingIntent = ShareIntentHelper.getServicePendingIntent(
                this, appWidgetId, intent, PendingIntent.FLAG_CANCEL_CURRENT
            )
            views.setOnClickPendingIntent(R.id.tv_title, pi)
            views.setOnClickPendingIntent(R.id.linear_title, pi)
            views.setOnClickPendingIntent(R.id.linear_countdown, pi)
        }
        // 配置实时更新小部件配置.
        (Intent(
            this,
            RealTimeWidgetConfigure::class.java
        ).putExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            appWidgetId
        )).let {
            // Request code appWidgetId gives each widget its own configure PendingIntent.
            // FLAG_CANCEL_CURRENT replaces the earlier one for that widget.
            views.setOnClickPendingIntent(
                R.id.img_moment,
                PendingIntent.getActivity(this, appWidgetId, it, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
        }
        widgetManager.updateAppWidget(appWidgetId, views)
        // The id is recorded only after the full update, so a widget is never partially updated
        // before it has a complete layout. renderWidget runs only when the id is absent, so the id
        // is never added twice.
        realTimeWidgetIds.add(appWidgetId.toLong())
    }

    /**
     * 开始每秒刷新倒计时.
     */
    private fun startTicking() {
        startForeground(
            9997,
            foregroundNotification
        )
        handler.postDelayed(this, TimingConstants.REFRESH_INTERVAL_MS)
    }

    private fun stopTicking() {
        handler.removeCallbacks(this)
    }

    /**
     * Per-widget tick. On the first tick after a start command the id is missing, so the widget
     * gets a full render and the method returns. Later ticks rebuild only the title and countdown
     * fields, leaving the colors, image and click intents from the full render in place.
     */
    private fun refreshCountdown(widget: Widget) {
        if (!realTimeWidgetIds.contains(widget.id)) {
            renderWidget(widget)
            return
        }
        // Falls back to the application's default moment when the widget's moment relation has no
        // target.
        val moment = widget.moment.target ?: MyApplication.defaultMoment
        val appWidgetId = widget.id.toInt()
        // 实时更新小部件
        val views =
            RemoteViews(packageName, R.layout.widget_real_time)
        val builder = MomentTextBuilder(this)
            .setMoment(moment)
            .setTemplateRes(R.string.count_list_today)
            .setPrefixTemplateRes(R.string.count_list_since)
            .setSuffixTemplateRes(R.string.count_list_until)
        // 显示标题
        if (widget.isShowTitle) {
            val date = moment.formatDate()
            views.setTextViewText(R.id.tv_title, moment.name)
            views.setTextViewText(com.example.countdown.R.id.tv_date, date)
            views.setViewVisibility(R.id.tv_title, View.VISIBLE)
            views.setViewVisibility(R.id.linear_title, View.VISIBLE)
        } else { // 隐藏标题
            views.setViewVisibility(R.id.tv_title, View.GONE)
            views.setViewVisibility(R.id.linear_title, View.GONE)
        }
        // Each unit row is hidden when its value is zero and otherwise shows its absInt. Example:
        // 2 months, 3 days, 4 hours, 0 minutes and 5 seconds shows the month, day, hour and second
        // rows and hides years, weeks and minutes.
        val period = builder.buildPeriod()
        if (period.years == 0) {
            views.setViewVisibility(
                R.id.linear_countdown_years, View.GONE
            )
        } else {
            views.setViewVisibility(
                R.id.linear_countdown_years, View.VISIBLE
            )
            views.setTextViewText(
                R.id.tv_year, period.years.absInt.toString()
            )
        }
        if (period.months == 0) {
            views.setViewVisibility(
                R.id.linear_countdown_months, View.GONE
            )
        } else {
            views.setViewVisibility(
                R.id.linear_countdown_months, View.VISIBLE
            )
            views.setTextViewText(
                R.id.tv_month, period.months.absInt.toString()
            )
        }
        if (period.weeks == 0) {
            views.setViewVisibility(
                R.id.linear_countdown_weeks, View.GONE
            )
        } else {
            views.setViewVisibility(
                R.id.linear_countdown_weeks, View.VISIBLE
            )
            views.setTextViewText(
                R.id.tv_week, period.weeks.absInt.toString()
            )
        }
        if (period.days == 0) {
            views.setViewVisibility(
                R.id.linear_countdown_days, View.GONE
            )
        } else {
            views.setViewVisibility(
                R.id.linear_countdown_days, View.VISIBLE
            )
            views.setTextViewText(
                com.example.countdown.R.id.tv_days, period.days.absInt.toString()
            )
        }
        if (period.hours == 0) {
            views.setViewVisibility(
                R.id.linear_countdown_hours, View.GONE
            )
        } else {
            views.setViewVisibility(
                R.id.linear_countdown_hours, View.VISIBLE
            )
            views.setTextViewText(
                R.id.tv_hours, period.hours.absInt.toString()
            )
        }
        if (period.minutes == 0) {
            views.setViewVisibility(
                R.id.linear_countdown_minutes, View.GONE
            )
        } else {
            views.setViewVisibility(
                R.id.linear_countdown_minutes, View.VISIBLE
            )
            views.setTextViewText(
                R.id.tv_minutes, period.minutes.absInt.toString()
            )
        }
        if (period.seconds == 0) {
            views.setViewVisibility(
                R.id.linear_countdown_seconds, View.GONE
            )
        } else {
            views.setViewVisibility(
                R.id.linear_countdown_seconds, View.VISIBLE
            )
            views.setTextViewText(
                R.id.tv_secs, period.seconds.absInt.toString()
            )
        }
        // A partial update merges these changes into the widget's current views, so it relies on
        // the full updateAppWidget done earlier by renderWidget.
        widgetManager.partiallyUpdateAppWidget(
            appWidgetId, views
        )
    }

    companion object {

        /**
         * Lives in the companion, so it is shared across service instances. It holds the ids of
         * widgets fully rendered since the last onStartCommand cleared it.
         */
        private val realTimeWidgetIds = ArrayList<Long>()

        /**
         * Returns the live list itself, not a copy, so callers see the service's state and can
         * change it.
         */
        fun getWidgetIds(): ArrayList<Long> = realTimeWidgetIds
    }
}
