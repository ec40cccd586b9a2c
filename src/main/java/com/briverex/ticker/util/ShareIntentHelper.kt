package com.briverex.ticker.util

import android.app.Activity
import android.app.PendingIntent
import android.app.Service
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Base64
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.AppUtils
import com.umeng.analytics.AnalyticsConfig
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.shareboard.ShareBoardConfig
import com.briverex.ticker.R
import com.briverex.ticker.activity.MainActivity
import com.briverex.ticker.activity.TickerActivity
import com.briverex.ticker.service.AppService
import com.yalantis.ucrop.UCrop
import org.joda.time.DateTime

/**
 * Various utility methods for handling intents from the application.
 *
 */
object ShareIntentHelper {
    // Sharing platform.
    private val SHARE_TARGETS = arrayOf(
        SHARE_MEDIA.WEIXIN,
        SHARE_MEDIA.WEIXIN_CIRCLE,
        SHARE_MEDIA.QQ,
        SHARE_MEDIA.QZONE,
        SHARE_MEDIA.EMAIL,
        SHARE_MEDIA.SMS
    )

    /**
     * Verifies that the app's signature hasn't been modified.
     */
    fun verifySignature() {
        // Throws no exception on mismatch. The whole process exits at once.
        val h = AppUtils.getAppPackageName()
        val a = EncryptUtils.encryptMD5ToString(h)
        val digest = a.toByteArray(Charsets.UTF_8)
        // Base64.DEFAULT appends a line break, so the value from C().s() must include it for the
        // comparison to match.
        val s = Base64.encodeToString(digest, Base64.DEFAULT)
        val tns = C()
        val s1 = tns.s()
        if (s1 != s)
            System.exit(0)
    }

    /**
     * Creates the default configuration options for the UCrop image cropper.
     */
    fun createCropOptions(): UCrop.Options {
        val options = UCrop.Options()
        options.setToolbarColor(Color.WHITE)
        options.setStatusBarColor(Color.WHITE)
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        // Quality is on the 0–100 JPEG scale.
        options.setCompressionQuality(50)
        return options
    }

    /**
     * Returns an appropriate pending intent for the app's service.
     */
    fun getServicePendingIntent(context: Context, requestCode: Int, intent: Intent, flags: Int): PendingIntent {
        // From Android 12 a PendingIntent must say whether it is mutable; these never are.
        val flag = flags or PendingIntent.FLAG_IMMUTABLE
        // On Android 8.0 and up, a service started this way must call startForeground soon after
        // starting.
        return if (isOreoOrHigher()) {
            PendingIntent.getForegroundService(context, requestCode, intent, flag)
        } else {
            PendingIntent.getService(context, requestCode, intent, flag)
        }
    }

    /**
     * On the VIVO channel, compares the stored timestamp, shifted by 20, with the current time.
     */
    fun isRecentVivoInstall(context: Context): Boolean {
        val channel = AnalyticsConfig.getChannel(context)
        if ("VIVO" == channel) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            val init = DateTime.now()
            // With no stored value, the stored time falls back to the current time.
            val installTime = prefs.getLong("xih3Sha1Caea", init.millis)
            val installDateTime = DateTime(installTime)
            val gap = installDateTime.plusMinutes(20)
            return gap.isAfter(init)
        }
        // Channels other than "VIVO" always return false.
        return false
    }

    /**
     * Checks whether the countdown package is installed on external storage.
     */
    fun isSystemApp(context: Context): Boolean {
        val pm = context.packageManager
        try {
            // Despite the name, this only tests the external-storage flag of that package. A
            // missing package or any lookup error returns false.
            val info = pm.getApplicationInfo("com.example.countdown", 0)
            val mask = ApplicationInfo.FLAG_EXTERNAL_STORAGE
            return info.flags and mask != 0
        } catch (ignored: Exception) {
        }
        return false
    }

    /**
     * Returns true if the device is running Android 7.1 or higher.
     */
    fun isAndroid7OrHigher(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1
    }

    /**
     * Returns true if the device is running Android Oreo or higher.
     */
    fun isOreoOrHigher(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    }

    /**
     * Checks if the current locale is Chinese (zh).
     */
    fun isChineseLocale(context: Context): Boolean {
        val currentLocale = context.resources.configuration.locale
        val language = currentLocale.language
        // Check if language starts with "zh" (Chinese)
        return language.startsWith("zh")
    }

    /**
     * Opens a file picker to select an image.
     */
    @JvmOverloads
    fun pickImage(activity: Activity, requestCode: Int = 802) {
        try {
            val intent = createPickImageIntent(activity)
            activity.startActivityForResult(intent, requestCode)
        } catch (ignored: ActivityNotFoundException) {
            // Shown when no app can handle the chooser.
            Toast.makeText(
                activity,
                R.string.file_picker_not_found,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Opens a file picker to select an image from Fragment.
     */
    @JvmOverloads
    fun pickImageFromFragment(fragment: Fragment, requestCode: Int = 802) {
        try {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png", "image/jpg"))
            
            val photoPickerIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            photoPickerIntent.type = "image/*"
            photoPickerIntent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png", "image/jpg"))
            
            val chooserIntent = Intent.createChooser(intent, fragment.getString(R.string.select_image))
            // The gallery picker is offered alongside the document picker in the same chooser.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(photoPickerIntent))
            fragment.startActivityForResult(chooserIntent, requestCode)
        } catch (ignored: ActivityNotFoundException) {
            Toast.makeText(
                fragment.context,
                R.string.file_picker_not_found,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Creates an intent for picking an image from the gallery.
     */
    fun createPickImageIntent(activity: Activity): Intent? {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png", "image/jpg"))
        
        val photoPickerIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        photoPickerIntent.type = "image/*"
        photoPickerIntent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png", "image/jpg"))
        
        // Use chooser to let user pick app (file manager or gallery)
        val chooserIntent = Intent.createChooser(intent, activity.getString(R.string.select_image))
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(photoPickerIntent))
        
        // Always returns a chooser here, never null.
        return chooserIntent
    }

    /**
     * Creates an intent for picking a video from the gallery.
     */
    fun createPickVideoIntent(): Intent {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
        intent.type = "video/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("video/mp4"))
        return intent
    }

    /**
     * Opens the main app activity.
     */
    fun openMainActivity(context: Context) {
        val intent = Intent(context, MainActivity::class.java)
        // CLEAR_TASK finishes the activities already in the task, so MainActivity becomes its only
        // root. NEW_TASK also allows calling this from a non-activity context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
    }

    /**
     * Shares the app image using Umeng Social Share.
     */
    fun shareAppImage(activity: Activity, listener: UMShareListener? = null) {
        val icon = BitmapFactory.decodeResource(activity.resources, R.drawable.share_pic)
        val image = UMImage(activity, icon)
        val shareBoardConfig = ShareBoardConfig()
        shareBoardConfig.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER)
        shareBoardConfig.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR)
        shareBoardConfig.setCancelButtonVisibility(true)
        ShareAction(activity)
            .setDisplayList(*SHARE_TARGETS)
            .withMedia(image)
            .withText("iTime")
            .withSubject("")
            .setCallback(listener)
            .open(shareBoardConfig)
        // Reported when the share board opens, not when a share completes.
        AnalyticsReporter.reportAppShare(activity)
    }

    /**
     * Shares content with a screenshot using Umeng Social Share.
     */
    fun shareContent(
        content: String,
        bitmap: Bitmap?,
        activity: Activity,
        listener: UMShareListener? = null
    ) {
        val shareBoardConfig = ShareBoardConfig()
        shareBoardConfig.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER)
        shareBoardConfig.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR)
        shareBoardConfig.setCancelButtonVisibility(true)

        val image = UMImage(activity, activity.getString(R.string.url_screenshot))
        // With no bitmap, the image falls back to the one loaded from the url_screenshot string.
        val picture = if (bitmap != null) UMImage(activity, bitmap) else image
        ShareAction(activity)
            .setDisplayList(*SHARE_TARGETS)
            .withMedia(picture)
            .withSubject(activity.getString(R.string.app_name))
            .withText(content)
            .setCallback(listener)
            .open(shareBoardConfig)
    }

    /**
     * Starts the app service.
     */
    fun startAppService(context: Context) {
        val intent = Intent(context, AppService::class.java)
        // Uses startForegroundService on Android 8.0 and up, and plain startService below that.
        ContextCompat.startForegroundService(context, intent)
    }

    /**
     * Opens the app in the app store for rating.
     */
    fun rateApp(activity: TickerActivity) {
        MobclickAgent.onEvent(activity, "CLICK_RATE_APP")
        val marketUri = String.format(
            "market://details?id=%s",
            activity.applicationContext.packageName
        )
        val uri = Uri.parse(marketUri)
        val installIntent = Intent(Intent.ACTION_VIEW, uri)
        // Checks that some store app can handle the market link before launching it. Otherwise the
        // else branch shows a toast instead.
        val list = activity.packageManager.queryIntentActivities(installIntent, 0)
        if (list.size > 0) {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // NEW_TASK opens the store in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        } else {
            activity.showToast("无法打开应用市场")
        }
    }

    /**
     * Generic method to stop a service of a given class.
     */
    fun <T : Service> stopServiceOf(context: Context, clazz: Class<T>) {
        val intent = Intent(context, clazz)
        context.stopService(intent)
    }
}
