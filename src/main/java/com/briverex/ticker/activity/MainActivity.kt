/*
 * Runs the main screen: a moment list and a settings screen share one container and are swapped by
 * hiding one and showing the other, and an add button opens either a type-choice dialog or a
 * premium prompt. In onCreate the layout is set, a package check that can end the process starts,
 * billing is bound, and init runs on the app thread pool before handing back to the UI thread to
 * build the UI. Main-thread EventBus events refresh the theme, handle login (re-marking moments
 * and queuing sync workers), and update premium and user state. A preference listener, registered
 * in onResume and removed in onStop, can start data migration.
 */
package com.briverex.ticker.activity

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.WorkerThread
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.LogUtils
import com.example.countdown.R as CountdownR
import com.briverex.ticker.MyApplication
import com.briverex.ticker.R
import com.briverex.ticker.api.result.Premium
import com.briverex.ticker.api.result.User
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.bean.model.PremiumModel
import com.briverex.ticker.bean.model.UserModel
import com.briverex.ticker.dao.LabelDao
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.helper.DataMigrator
import com.briverex.ticker.helper.OaidListener
import com.briverex.ticker.service.core.SessionManager
import com.briverex.ticker.service.core.status.StatusCode
import com.briverex.ticker.service.core.ThemeColors
import com.briverex.ticker.service.worker.sync.DownloadAlertWorker
import com.briverex.ticker.service.worker.sync.DownloadLabelWorker
import com.briverex.ticker.service.worker.sync.DownloadMomentWorker
import com.briverex.ticker.service.worker.sync.UploadAlertWorker
import com.briverex.ticker.service.worker.sync.UploadImageWorker
import com.briverex.ticker.service.worker.sync.UploadLabelWorker
import com.briverex.ticker.service.worker.sync.UploadMomentWorker
import com.briverex.ticker.ui.ActionPopup
import com.briverex.ticker.ui.OverlayManager
import com.briverex.ticker.ui.dialog.MomentTypeDialog
import com.briverex.ticker.ui.dialog.PremiumTipDialog
import com.briverex.ticker.ui.fragment.HomeFragment
import com.briverex.ticker.ui.fragment.SettingsFragment2
import com.briverex.ticker.util.AnalyticsReporter
import com.briverex.ticker.util.C
import com.briverex.ticker.util.helpers.assignUuid
import com.briverex.ticker.util.helpers.isNightMode
import com.briverex.ticker.util.startVectorAnimation
import com.briverex.ticker.widget.WidgetTools
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.system.exitProcess

class MainActivity : TickerActivity(), SharedPreferences.OnSharedPreferenceChangeListener, View.OnClickListener, OaidListener {
    companion object Launcher {
        fun launch(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }

        /**
         * Called from the pool thread in onCreate, so the blocking work in init stays off the UI
         * thread.
         */
        private fun initInBackground(ac: MainActivity) = ac.init()
        /**
         * Touches views, so it must run on the UI thread; init reaches it through runOnUiThread.
         */
        private fun finishInit(ac: MainActivity) {
            ac.initUI()
            ac.dismissLoading()
        }

        /**
         * Starts the intent through the activity property rather than this, so the anonymous
         * listener in addMomentDialog can call it.
         */
        private fun MainActivity.startIntent(intent: Intent) =
            this.activity.startActivity(intent)
    }

    /**
     * Built on the first add click. The listener dismisses this same dialog, then plays an
     * ActionPopup from the add button in ThemeColors.C0. AddActivity starts only when that
     * animation's callback fires, with the chosen enum's name under "type".
     */
    private val addMomentDialog: MomentTypeDialog by lazy {
        MomentTypeDialog(
            this,
            object : MomentTypeDialog.OnTypeSelectedListener {
                override fun onMomentTypeSelected(type: MomentType) {
                    addMomentDialog.dismiss()
                    val intent = Intent(this@MainActivity.activity, AddActivity::class.java)
                    intent.putExtra("type", type.name)
                    ActionPopup.from(
                        this@MainActivity.activity,
                        this@MainActivity.findViewById<ImageView>(R.id.img_add)
                    ).setColor(ThemeColors.C0).start {
                        startIntent(intent)
                    }

                }
            })
    }

    /**
     * Initialized without locking; the first read comes from the premium events on the main
     * thread.
     */
    private val premiumModel: PremiumModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<PremiumModel>()
    }

    /**
     * Internal so OssUploadCallback can push avatar changes. Its first read happens in init on the
     * pool thread, and later reads come from main-thread handlers.
     */
    internal val mUserModel: UserModel by lazy(LazyThreadSafetyMode.NONE) {
        get<UserModel>()
    }


    /**
     * Runs on GlobalScope, so the migration is not cancelled with the activity and keeps a
     * reference to it until it ends.
     */
    private fun launchStartupTask() {
        GlobalScope.launch {
            val upgradeTask = DataMigrator(this@MainActivity)
            upgradeTask.migrate(this@MainActivity)
        }
    }

    /**
     * Both are set in onCreate by initFragments or restoreFragments, and replaceFragment and
     * onBackPressed rely on that. Reading either before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mMomentListFragment: HomeFragment
    private lateinit var mSettingsFragment: SettingsFragment2

    /**
     * 初始化Fragment
     */
    private fun initFragments() {
        mMomentListFragment = HomeFragment.newInstance()
        mSettingsFragment = SettingsFragment2.newInstance()
    }

    /**
     * Returns true only when a process with this package name has IMPORTANCE_FOREGROUND; a null or
     * empty process list yields false.
     */
    private fun isAppInForeground(): Boolean {
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningAppProcesses = am.runningAppProcesses
        if (runningAppProcesses != null && runningAppProcesses.isNotEmpty()) {
            for (processInfo in runningAppProcesses) {
                if (processInfo.processName == packageName && processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * After recreation the fragment manager already holds fragments tagged with their simple class
     * names, the tag replaceFragment uses. Reusing them avoids adding a second copy. A new
     * instance is created when a fragment was never added, for example when settings was never
     * opened.
     */
    private fun restoreFragments() {
        mMomentListFragment = supportFragmentManager
            .findFragmentByTag(HomeFragment::class.java.simpleName) as HomeFragment?
            ?: HomeFragment.newInstance()
        mSettingsFragment = supportFragmentManager
            .findFragmentByTag(SettingsFragment2::class.java.simpleName) as SettingsFragment2?
            ?: SettingsFragment2.newInstance()
    }

    /**
     * A null oaid is ignored and the stored value is kept.
     */
    override fun onOaidReceived(oaid: String?) {
        oaid?.let {
            LogUtils.d("oaid:$it")
            preferences.edit()
                .putString("ub1xaiS8pee7", it)
                .apply()
        }
    }

    @WorkerThread
    override fun init() {
        // The flag defaults to true, so default labels are added on the first run and the flag is
        // then cleared to false.
        if (preferences.getBoolean("ejooY2uu", true)) {
            LabelDao.addDefaultLabels(this)
            preferences.edit().putBoolean("ejooY2uu", false).apply()
        }
        MomentRepository.removeDuplicates()
        WidgetTools.removeInvalidWidgets(this)
        val user = SessionManager.getUser()
        mUserModel.updateUser(user)
        // The UI is built only after the user is loaded into mUserModel.
        runOnUiThread {
            finishInit(this@MainActivity)
        }
    }

    override fun initUI() {
        super.initUI()
        updateThemeColor()
    }


    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Only RESULT_OK results are passed on, re-posted on EventBus as a StatusCode carrying the
        // result Intent. Request 900 maps to code 50, the other three map to named constants, and
        // any other request code is dropped.
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.d("requestCode-%d-resultCode-%d", requestCode, resultCode)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                900 -> EventBus.getDefault()
                    .post(StatusCode(50, data))
                901 -> EventBus.getDefault()
                    .post(StatusCode(StatusCode.ACTIVITY_RESULT_901, data))
                1000 -> EventBus.getDefault()
                    .post(StatusCode(StatusCode.ACTIVITY_RESULT_1000, data))
                1001 -> EventBus.getDefault()
                    .post(StatusCode(StatusCode.ACTIVITY_RESULT_1001, data))
            }
        }
    }

    /**
     * Back from settings returns to the list; back from the list finishes the activity.
     */
    override fun onBackPressed() {
        if (this.mMomentListFragment.isVisible) {
            finish()
        } else {
            this.showMomentList()
        }
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            CountdownR.id.img_add -> {
                // Premium users can always add. Others can add only while fewer than five moments
                // are active: with 4 active the dialog opens, with 5 the premium tip is shown.
                if (SessionManager.getInstance().isPremium()
                    || MomentRepository.countActive() < 5
                ) {
                    this.addMomentDialog.show()
                } else {
                    // 显示提示对话框
                    PremiumTipDialog(this).showDialog()
                }
            }
            CountdownR.id.ll_homepage -> {
                val view = findViewById<ImageView>(R.id.iv_homepage)
                // Plays the icon's vector animation, then shows the list.
                view.startVectorAnimation()
                replaceFragment(this.mMomentListFragment)
            }
            CountdownR.id.ll_preferences -> {
                this.replaceFragment(this.mSettingsFragment)
                val view = findViewById<ImageView>(R.id.img_settings)
                view.startVectorAnimation()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only the night bits of uiMode are compared. Either explicit value sets the local night
        // mode and recreates the activity. UI_MODE_NIGHT_UNDEFINED changes nothing.
        when (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> {
                delegate.setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                recreate()
            }
            Configuration.UI_MODE_NIGHT_YES -> {
                delegate.setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                recreate()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // 校验应用签名，不一致则退出
        this.lifecycleScope.launch(Dispatchers.Default) {
            val packageName = com.blankj.utilcode.util.AppUtils.getAppPackageName()
            val md5 = EncryptUtils.encryptMD5ToString(packageName)
            val encodeToString = Base64.encodeToString(md5.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
            val date = C().s()
            if (date != encodeToString) {
                exitProcess(0)
            }
        }
        // Bound here and released in onDestroy.
        val billProvider = MyApplication.billProvider
        billProvider.bind(this)
        // The !! throws if the pool has not been created before this activity starts.
        MyApplication.threadPool!!.execute { initInBackground(this@MainActivity) }
        OverlayManager.onScreenOn().showOverlay()
        findViewById<LinearLayout>(R.id.ll_homepage).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_preferences).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_add).setOnClickListener(this)
        // Milliseconds since MyApplication.startTime, logged only.
        val diff = org.joda.time.DateTime.now().millis - MyApplication.startTime.millis
        LogUtils.d("启动耗时:$diff ")
        // On a fresh start the fragments are created and the list is shown. After recreation the
        // restored fragments keep their own shown or hidden state, so showMomentList is not
        // called.
        if (savedInstanceState == null) {
            initFragments()
            this.showMomentList()
        } else {
            restoreFragments()
        }
        val half_transparent = ContextCompat.getColor(this, R.color.half_transparent)
        initSystemBar(this, half_transparent)
    }


    override fun onDestroy() {
        super.onDestroy()
        MyApplication.billProvider.destroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(statusCode: StatusCode) {
        // Code 40 only re-applies theme colors.
        when (statusCode.code) {
            40 -> updateThemeColor()
            StatusCode.LOGIN -> {
                // The event tag must be a User, otherwise the cast throws.
                val user = statusCode.tag as User
                LogUtils.d(user.toString())
                // The stored previous user id defaults to -1. For example, with last id 7 and a
                // login as 9, every moment gets assignUuid and needUpdate and is saved. With -1 or
                // the same id, nothing is re-marked.
                val lastId = preferences.getInt("QXx8JqIH", -1)
                LogUtils.d("当前用户ID:" + user.id + ",之前用户ID:" + lastId)
                if (lastId != -1 && lastId != user.id) {
                    val momentList = MomentRepository.findAll()
                    for (moment in momentList) {
                        moment.assignUuid()
                        moment.setNeedUpdate(true)
                        MomentRepository.save(moment)
                    }
                }
                // Channel-specific reporting that passes the user id as a string.
                if (AnalyticsReporter.isDouyinChannel(this)) {
                    com.bytedance.applog.AppLog.setUserUniqueID(user.id.toString())
                    com.bytedance.applog.GameReportHelper.onEventRegister("WECHAT", true)
                }
                // The user is saved to the session and the model before any sync worker is queued.
                SessionManager.saveUser(this, user)
                mUserModel.updateUser(user)
                val uploadImageWork = OneTimeWorkRequest.Builder(
                    UploadImageWorker::class.java
                ).build()
                val uploadMomentWork = OneTimeWorkRequest.Builder(
                    UploadMomentWorker::class.java
                ).build()
                val uploadLabelWork = OneTimeWorkRequest.Builder(
                    UploadLabelWorker::class.java
                ).build()
                val uploadAlertWork = OneTimeWorkRequest.Builder(
                    UploadAlertWorker::class.java
                ).build()
                val downloadMomentWork = OneTimeWorkRequest.Builder(
                    DownloadMomentWorker::class.java
                ).build()
                val downloadLabelWork = OneTimeWorkRequest.Builder(
                    DownloadLabelWorker::class.java
                ).build()
                val downloadAlertWork = OneTimeWorkRequest.Builder(
                    DownloadAlertWorker::class.java
                ).build()
                // Seven one-time requests run in order: moments, alerts and labels are downloaded,
                // then moments, alerts, images and labels are uploaded. Each starts only after the
                // previous one succeeds, and a failure fails the rest of the chain.
                WorkManager.getInstance(this)
                    .beginWith(downloadMomentWork)
                    .then(downloadAlertWork)
                    .then(downloadLabelWork)
                    .then(uploadMomentWork)
                    .then(uploadAlertWork)
                    .then(uploadImageWork)
                    .then(uploadLabelWork)
                    .enqueue()
            }
            StatusCode.PREMIUM_UPDATED -> {
                // Updated and restored premium are handled the same way: the tag must be a
                // Premium, which goes to the session and then to premiumModel.
                val premium = statusCode.tag as Premium
                SessionManager.getInstance().setPremium(premium)
                premiumModel.updatePremium(premium)
            }
            StatusCode.PREMIUM_RESTORED -> {
                val resumeVip = statusCode.tag as Premium
                SessionManager.getInstance().setPremium(resumeVip)
                premiumModel.updatePremium(resumeVip)
            }
            StatusCode.USER_UPDATED -> {
                val user = statusCode.tag as User
                mUserModel.updateUser(user)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // For request 1, an empty result (cancelled request) or a first result that is not granted
        // shows the failure toast.
        if (requestCode == 1 &&
            (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED)
        ) {
            showToast(getString(R.string.grant_permission_fail))
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with the unregister in onStop, so preference changes are only heard between these
        // two callbacks.
        this.preferences.registerOnSharedPreferenceChangeListener(this)
        val intent = Intent(this, AlertActivity::class.java)
        val moment = MomentRepository.findFirstActive()
        intent.putExtra("id", moment?.id)
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // A null or empty key is ignored. Only the one matching key starts launchStartupTask.
        if (key.isNullOrEmpty()) return
        when (key) {
            "the2Kiec" -> {
                launchStartupTask()
            }
        }
    }


    override fun onStop() {
        super.onStop()
        // Widgets are refreshed only when no process of this package is in the foreground.
        if (!isAppInForeground()) {
            WidgetTools.updateAllWidget(applicationContext)
        }
        this.preferences.unregisterOnSharedPreferenceChangeListener(this)

    }


    /**
     * 显示日程列表
     */
    fun showMomentList() {
        replaceFragment(this.mMomentListFragment)
    }

    /**
     * 更换显示的Fragment
     */
    override fun replaceFragment(fragment: Fragment) {
        // Only two fragments take part, so the one not being shown is hidden. A fragment is added
        // once, tagged with its simple class name for restoreFragments. commitAllowingStateLoss
        // avoids an exception when the commit comes after state has been saved.
        val transaction = this.fragmentTransaction
        if (fragment is HomeFragment) {
            transaction.hide(mSettingsFragment)
        } else {
            transaction.hide(mMomentListFragment)
        }
        if (!fragment.isAdded) {
            transaction.add(
                R.id.fragment_container,
                fragment,
                fragment.javaClass.simpleName
            )
        }
        transaction.show(fragment)
        transaction.commitAllowingStateLoss()
    }

    /**
     * 更新主题色
     */
    override fun updateThemeColor() {
        // Night mode uses the fixed icon color and leaves the text colors unchanged. Day mode
        // tints both icons, the add button background and both labels with ThemeColors.C0.
        if (isNightMode()) {
            val dye = ContextCompat.getColor(this, R.color.icon)
            findViewById<ImageView>(R.id.iv_homepage).setColorFilter(dye)
            findViewById<ImageView>(R.id.img_settings).setColorFilter(dye)
            val tint = ColorStateList.valueOf(dye)
            findViewById<ImageView>(R.id.img_add).backgroundTintList = tint
        } else {
            findViewById<ImageView>(R.id.iv_homepage).setColorFilter(ThemeColors.C0)
            findViewById<ImageView>(R.id.img_settings).setColorFilter(ThemeColors.C0)
            findViewById<TextView>(R.id.tv_settings).setTextColor(ThemeColors.C0)
            val tint = ColorStateList.valueOf(ThemeColors.C0)
            findViewById<ImageView>(R.id.img_add).backgroundTintList = tint
            findViewById<TextView>(R.id.tv_homepage).setTextColor(ThemeColors.C0)
        }
        super.updateThemeColor()
    }

}
