/*
 * Builds, cancels and configures the notifications for moments. On API 26 and above,
 * createNotificationChannels must run before any channel id here is used. buildMomentNotification
 * picks a channel and group from the counting flag and attaches one media session that is created
 * lazily and shared. Moment images are loaded with Glide and handed to a NotificationTarget
 * together with the caller's listener. The dismiss and cancel methods keep the repository's
 * showNotification flags in step with posted notifications, cancelling each moment by its id
 * truncated to Int and also a separate notification with id 99999.
 */
package com.briverex.ticker.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadata
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.preference.PreferenceManager
import com.blankj.utilcode.util.Utils
import com.briverex.ticker.R
import com.briverex.ticker.activity.MainActivity
import com.briverex.ticker.activity.MomentActivity
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.service.AppService
import com.briverex.ticker.util.helpers.formatDate
import com.briverex.ticker.util.target.NotificationTarget
import org.joda.time.DateTime

class NotificationHelper {

    /**
     * Passed into NotificationTarget during image loading, and that target is where onReady gets
     * called.
     */
    interface NotificationListener {
        fun onReady(notification: Notification)
    }

    companion object {
        const val NOTIFICATION_CHANNEL_ID = "CHANNEL_NOTIFICATION_ID"
        const val COUNTDOWN_CHANNEL_ID = "CHANNEL_COUNTDOWN"
        const val APPROACHING_CHANNEL_ID = "Phiej9me"
        const val REFRESH_CHANNEL_ID = "CHANNEL_REFRESH"
        const val REAL_TIME_CHANNEL_ID = "CHANNEL_REAL_TIME_ID"
        const val LOCK_SCREEN_CHANNEL_ID = "CHANNEL_LOCK_SCREEN_ID"
        const val ALERT_CHANNEL_ID = "CHANNEL_ALERT_ID"
        const val OVERLAP_WINDOW_CHANNEL_ID = "aeVa5ui5"

        const val NOTIFICATION_GROUP = "com.example.countdown.notification"
        /**
         * Built by appending ".countdown" to NOTIFICATION_GROUP, giving
         * "com.example.countdown.notification.countdown". Counting moment notifications and the
         * refresh notification share this group.
         */
        const val COUNTDOWN_GROUP = "$NOTIFICATION_GROUP.countdown"

        /**
         * Created on first access from the application object, so every notification using
         * MediaStyle shares one session token. The metadata with a duration of -1 and the
         * no-repeat mode are set only once, at creation.
         */
        val MEDIA_SESSION: MediaSessionCompat by lazy {
            val application = Utils.getApp()
            MediaSessionCompat(application, "iTime").apply {
                setMetadata(
                    MediaMetadataCompat.fromMediaMetadata(
                        MediaMetadata.Builder()
                            .putLong(MediaMetadata.METADATA_KEY_DURATION, -1).build()
                    )
                )
                setRepeatMode(PlaybackStateCompat.REPEAT_MODE_NONE)
            }
        }

        /**
         * The request code defaults to 0. With FLAG_UPDATE_CURRENT, calls using the same code
         * share one PendingIntent, and FLAG_IMMUTABLE stops the sender from filling in its intent.
         */
        fun getMainActivityIntent(context: Context, requestCode: Int = 0): PendingIntent {
            val intent = Intent(context, MainActivity::class.java)
            return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

        /**
         * The moment id also serves as the request code, so each moment gets its own service
         * PendingIntent carrying ACTION_IGNORE_COUNTDOWN and its id. A repeated call for the same
         * moment updates that intent's extras.
         */
        private fun getIgnoreIntent(momentId: Long, context: Context): PendingIntent {
            val intent = Intent(context, AppService::class.java).apply {
                action = "ACTION_IGNORE_COUNTDOWN"
                putExtra("id", momentId)
            }
            return ShareIntentHelper.getServicePendingIntent(
                context,
                momentId.toInt(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        @RequiresApi(Build.VERSION_CODES.O)
        fun openChannelSettings(context: Context) {
            Intent().apply {
                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            }.let(context::startActivity)
        }

        @RequiresApi(Build.VERSION_CODES.O)
        fun getChannelSettingsIntent(context: Context, channelId: String): PendingIntent? {
            val intent = Intent().apply {
                action = Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS
                putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
            }
            return intent.let {
                // The current time truncated to Int gives a request code that changes between
                // calls. FLAG_CANCEL_CURRENT cancels any existing PendingIntent that matches, so
                // each call returns a fresh intent for the given channel.
                val requestCode = System.currentTimeMillis().toInt()
                PendingIntent.getActivity(context, requestCode, it, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            }
        }

        /**
         * Requires API 26 or above because it opens the settings screen of the given channel. The
         * action is labelled with the hide-notification string.
         */
        @RequiresApi(Build.VERSION_CODES.O)
        fun createHideNotificationAction(context: Context, channelId: String): NotificationCompat.Action {
            val intent = getChannelSettingsIntent(context, channelId)
            return NotificationCompat.Action(
                R.drawable.ic_cog_outline,
                context.getString(R.string.hide_notification),
                intent
            )
        }

        /**
         * Builds the platform Notification.Action rather than the compat type, so it suits
         * Notification.Builder and not NotificationCompat.Builder.
         */
        fun createIgnoreAction(momentId: Long, context: Context): Notification.Action {
            return Notification.Action.Builder(
                R.drawable.anim_trash_outline
                , context.getString(R.string.ignore), getIgnoreIntent(momentId, context)
            ).build()
        }

        /**
         * Loads the moment's image as a 300x300 center-cropped bitmap, showing default_picture
         * while loading and on error. NotificationTarget handles the result and receives the
         * moment, isCounting and the listener.
         */
        fun loadNotificationImage(
                moment: Moment,
                isCounting: Boolean = false,
                listener: NotificationListener
        ) {
            moment.apply {
                val application = Utils.getApp()
                val loadImage = getMomentImage(application)
                GlideHelper.withContext(application)
                    .asBitmap()
                    .load(loadImage)
                    .placeholder(R.drawable.default_picture)
                    .error(R.drawable.default_picture)
                    .centerCrop()
                    .override(300, 300)
                    .into(NotificationTarget(this, isCounting, listener))
            }
        }

        /**
         * The title comes from MomentTextBuilder with the name shown and the period simplified.
         * The text is the note, or the date with its weekday when the note is null or empty.
         */
        fun buildMomentNotification(moment: Moment, bitmap: Bitmap, isCounting: Boolean = false): Notification {
            val application = Utils.getApp()
            val builder = MomentTextBuilder(application,).setMoment(moment).setShowName(true).setSimplifyPeriod(true)
            val title = builder.buildText()

            val intent = Intent(application, MomentActivity::class.java).apply {
                putExtra("id", moment.id)
            }.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            // The request code is the moment id truncated to Int. Each moment's tap therefore
            // opens MomentActivity with its own id extra instead of replacing another moment's
            // PendingIntent.
            val requestCode = moment.id.toInt()
            val mainIntent = PendingIntent.getActivity(application, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            val bundle = Bundle().apply {
                putLong("id", moment.id)
                putString("summary", title.toString())
            }

            val channelId: String
            val groupId: String
            // For example, isCounting true selects COUNTDOWN_CHANNEL_ID with COUNTDOWN_GROUP, and
            // false selects NOTIFICATION_CHANNEL_ID with NOTIFICATION_GROUP.
            if (isCounting) {
                channelId = COUNTDOWN_CHANNEL_ID
                groupId = COUNTDOWN_GROUP
            } else {
                channelId = NOTIFICATION_CHANNEL_ID
                groupId = NOTIFICATION_GROUP
            }
            val text = if (moment.note.isNullOrEmpty()) {
                moment.formatDate(withWeek = true)
            } else {
                moment.note
            }

            // The notification is ongoing with auto-cancel off, so neither a tap nor a user swipe
            // removes it. onlyAlertOnce keeps rebuilds under the same id from alerting again.
            // MediaStyle with no compact actions links it to MEDIA_SESSION.
            val builderNotify = NotificationCompat.Builder(application, channelId)
                .setSmallIcon(R.drawable.ic_stat_notify)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(mainIntent)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setGroup(groupId)
                .setAutoCancel(false)
                .setStyle(
                    androidx.media.app.NotificationCompat.MediaStyle()
                        .setShowActionsInCompactView()
                        .setShowCancelButton(false)
                        .setMediaSession(MEDIA_SESSION.sessionToken)
                )
                .setOnlyAlertOnce(true)
                .setLargeIcon(bitmap)
                .setGroupSummary(false)
                .setOngoing(true)
                .setShowWhen(false)
                .setExtras(bundle)
                .setPriority(NotificationCompat.PRIORITY_LOW)
            return builderNotify.build()
        }

        /**
         * Nothing is posted here. The method only flags the moment as shown, clears needUpdate and
         * saves it.
         */
        fun showMomentNotification(moment: Moment) {
            moment.needUpdate = false
            moment.showNotification = true
            MomentRepository.save(moment)
        }

        /**
         * The stored flags are cleared and saved before the cancel, so hasNotifications is queried
         * with this moment already hidden. An id missing from the repository still has its
         * notification cancelled.
         */
        fun dismissMomentNotification(context: Context, id: Long) {
            val notificationManager = NotificationManagerCompat.from(context)
            MomentRepository.findById(id)?.let {
                it.showNotification = false
                it.needUpdate = false
                MomentRepository.save(it)
            }

            notificationManager.cancel(id.toInt())

            // Notification 99999 is cancelled only when the repository reports that no moment
            // notifications remain.
            if (!MomentRepository.hasNotifications()) {
                notificationManager.cancel(99999)
            }
        }

        /**
         * Cancels 99999 and every moment that ReminderScheduler lists as notifiable. Moments
         * outside that list keep any posted notification.
         */
        fun cancelAllNotifications(context: Context) {
            val notificationManager = NotificationManagerCompat.from(context)
            val realOd = 99999
            notificationManager.cancel(realOd)

            val notifiableEvents = ReminderScheduler.getNotifiableMoments()
            notifiableEvents.forEach {
                val id = it.id
                notificationManager.cancel(id.toInt())
            }
        }

        fun cancelStaleNotifications(context: Context) {
            val notificationManager = NotificationManagerCompat.from(context)
            notificationManager.cancel(99999)

            // 取消永久通知
            val notifiableMoments = ReminderScheduler.getNotifiableMoments()
            val notifiableEvents = MomentRepository.findNotifiable()
            // Only moments the repository marks as notifiable but ReminderScheduler no longer
            // lists are cancelled. The contains check depends on Moment's equals to match the two
            // lists.
            notifiableEvents.forEach {
                if (!notifiableMoments.contains(it)) {
                    val id = it.id
                    notificationManager.cancel(id.toInt())
                }
            }
        }

        /**
         * Builds, without posting, a low-priority notice in COUNTDOWN_GROUP. Its text fills the
         * refresh string with the current time, for example 14:05 when built at 14:05:37.
         */
        fun buildLastRefreshNotification(context: Context): Notification {
            val builder = NotificationCompat.Builder(context, REFRESH_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_stat_notify)
                .setShowWhen(false)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setOnlyAlertOnce(true)
                .setGroup(COUNTDOWN_GROUP)
            val title = context.getString(R.string.forground_refresh)
            val last = DateTime.now()
            val text = context.getString(R.string.notification_last_refresh_at).format(last.toString("HH:mm"))
            val notification = builder.setContentText(text)
                .setContentTitle(title)
                .build()
            return notification
        }

        /**
         * 创建通知 channel
         */
        fun createNotificationChannels(context: Context) {
            // Channels do not exist below API 26, so the method does nothing there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelRefresh = NotificationChannel(REFRESH_CHANNEL_ID, context.getString(R.string.channel_refresh_name), NotificationManager.IMPORTANCE_LOW).apply {
                    enableLights(false)
                    setShowBadge(false)
                    enableVibration(false)
                    description = context.getString(R.string.channel_refresh_description)
                }

                val channelNotification = NotificationChannel(NOTIFICATION_CHANNEL_ID, context.getString(R.string.channel_notification_name), NotificationManager.IMPORTANCE_LOW).apply {
                    enableLights(false)
                    setShowBadge(false)
                    enableVibration(false)
                    lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    description = context.getString(R.string.channel_notification_description)
                }

                val channelCountdown = NotificationChannel(COUNTDOWN_CHANNEL_ID, context.getString(R.string.channel_countdown_name), NotificationManager.IMPORTANCE_LOW).apply {
                    enableLights(false)
                    setShowBadge(false)
                    enableVibration(false)
                    lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    description = context.getString(R.string.channel_countdown_description)
                }

                // Approaching and alert are the only high-importance channels, and approaching is
                // the only channel that turns on lights and vibration.
                val channelApproaching = NotificationChannel(APPROACHING_CHANNEL_ID, context.getString(R.string.channel_approaching_name), NotificationManager.IMPORTANCE_HIGH).apply {
                    enableLights(true)
                    setShowBadge(false)
                    enableVibration(true)
                    lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    description = ""
                }

                // The overlap-window and lock-screen channels use private lock-screen visibility,
                // while the refresh channel leaves that setting at its default.
                val channelOverlapWindow = NotificationChannel(OVERLAP_WINDOW_CHANNEL_ID, context.getString(R.string.overlap_window), NotificationManager.IMPORTANCE_LOW).apply {
                    enableLights(false)
                    setShowBadge(false)
                    enableVibration(false)
                    lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                    description = context.getString(R.string.temporarily_closed_overlap_window)
                }

                val channelAlert = NotificationChannel(ALERT_CHANNEL_ID, context.getString(R.string.channel_alert), NotificationManager.IMPORTANCE_HIGH).apply {
                    enableLights(false)
                    setShowBadge(false)
                    enableVibration(false)
                    lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    description = context.getString(R.string.channel_alert_description)
                }

                val channelRealTime = NotificationChannel(REAL_TIME_CHANNEL_ID, context.getString(R.string.channel_real_time_widget), NotificationManager.IMPORTANCE_LOW).apply {
                    enableLights(false)
                    setShowBadge(false)
                    enableVibration(false)
                    lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    description = ""
                }
                val channelLockScreen = NotificationChannel(LOCK_SCREEN_CHANNEL_ID, context.getString(R.string.lock_screen_service), NotificationManager.IMPORTANCE_LOW).apply {
                    enableLights(false)
                    setShowBadge(false)
                    enableVibration(false)
                    lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                    description = ""
                }

                // Creating a channel whose id already exists does not reset the user's settings
                // for it, so this method can run on every start.
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.apply {
                    createNotificationChannel(channelRefresh)
                    createNotificationChannel(channelCountdown)
                    createNotificationChannel(channelNotification)
                    createNotificationChannel(channelRealTime)
                    createNotificationChannel(channelApproaching)
                    createNotificationChannel(channelOverlapWindow)
                    createNotificationChannel(channelAlert)
                    createNotificationChannel(channelLockScreen)
                }
            }
        }

        /**
         * Reports whether the app's notifications as a whole are enabled, not whether a single
         * channel is.
         */
        fun areNotificationsEnabled(context: Context): Boolean {
            val notificationManager = NotificationManagerCompat.from(context)
            return notificationManager.areNotificationsEnabled()
        }

        fun isAutoNotifyEnabled(context: Context): Boolean {
            val key = context.getString(R.string.key_auto_notify)
            // Auto notify counts as on when the preference has never been written.
            return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, true)
        }
    }
}
