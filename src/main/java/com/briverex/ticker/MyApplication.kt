/*
 * Performs process-wide startup when the app launches. onCreate first wraps the locale, applies
 * night mode and fills the companion's lateinit providers, thread pool and legacy preferences. It
 * then initializes DBBox and CoreHolder, resaves moments once, and runs a TaskChain that it waits
 * on before starting Koin with koinApp. Because the companion's lateinit fields are assigned only
 * in onCreate, reading them earlier throws UninitializedPropertyAccessException.
 */
package com.briverex.ticker

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.util.Base64
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.AppUtils
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.service.AliPayApi
import com.briverex.ticker.api.service.ICalendarTokenApi
import com.briverex.ticker.api.service.MediaApi
import com.briverex.ticker.api.service.MomentApi
import com.briverex.ticker.api.service.UserApi
import com.briverex.ticker.api.utils.GsonUtil
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.bean.model.LabelModel
import com.briverex.ticker.bean.model.MomentModel
import com.briverex.ticker.bean.model.PremiumModel
import com.briverex.ticker.bean.model.UserModel
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.db.DBBox
import com.briverex.ticker.service.LoginNavigator
import com.briverex.ticker.service.WechatChannel
import com.briverex.ticker.service.WechatPayHandler
import com.briverex.ticker.service.core.AccountTypeProvider
import com.briverex.ticker.service.core.ActivityLauncher
import com.briverex.ticker.service.core.PurchaseHandler
import com.briverex.ticker.service.core.CoreHolder
import com.briverex.ticker.util.AdChainConfig
import com.briverex.ticker.util.C
import com.briverex.ticker.util.ClipboardCrashHandler
import com.briverex.ticker.util.LocaleManager
import com.briverex.ticker.util.MomentTextBuilder
import com.briverex.ticker.util.NotificationHelper
import com.briverex.ticker.util.ShareIntentHelper
import com.briverex.ticker.util.helpers.setDefaultNightMode
import com.briverex.ticker.util.task.TaskChain
import com.briverex.ticker.util.startup.AnalyticsStartupTask
import com.briverex.ticker.util.startup.ApiSetupTask
import com.briverex.ticker.util.startup.FontSetupTask
import com.briverex.ticker.util.startup.LockScreenTask
import com.briverex.ticker.util.startup.MomentMigrationTask
import com.briverex.ticker.util.startup.SyncWorkerTask
import com.briverex.ticker.util.startup.ThemeColorTask
import com.briverex.ticker.util.startup.UmengConfigTask
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.Seconds
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

open class MyApplication : Application() {
    override fun attachBaseContext(base: Context?) {
        // The `base!!` throws if the framework passes null. The context given to super is the one
        // LocaleManager returns for the saved language.
        super.attachBaseContext(LocaleManager.wrapWithSavedLanguage(base!!))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The returned context is discarded. This call runs on every configuration change.
        LocaleManager.wrapWithSavedLanguage(this)
    }


    override fun onCreate() {
        super.onCreate()
        ClipboardCrashHandler.install(this)
        // This check can end the process before any state below is set up. Subclasses may override
        // it.
        checkSignature()
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        // A missing key falls back to "-1", so night mode gets -1. For example, "2" gives 2. A
        // stored non-numeric string would throw NumberFormatException, because `?: -1` only covers
        // null.
        setDefaultNightMode(preferences.getString(getString(R.string.key_pref_ui_mode), "-1")?.toInt() ?: -1)
        userLoginProvider = LoginNavigator()
        billProvider = WechatPayHandler()
        configProvider = WechatChannel()
        // The pool has a core size of 1, a maximum of 3 and zero keep-alive. Its queue is an
        // unbounded LinkedBlockingQueue, and createThread names every thread.
        threadPool = ThreadPoolExecutor(
            1,
            3,
            0L,
            TimeUnit.MILLISECONDS,
            LinkedBlockingQueue(),
            ::createThread
        )
        // isInitialized is set from the Chinese-locale check, not from any setup step finishing.
        isInitialized = ShareIntentHelper.isChineseLocale(this)
        LocaleManager.wrapWithSavedLanguage(this)
        // These are legacy preferences in the "countdown" file, separate from the default
        // preferences read above.
        sp = getSharedPreferences("countdown", MODE_PRIVATE)
        NotificationHelper.createNotificationChannels(this)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        MomentTextBuilder.compactMode =
            preferences.getBoolean("xou4EiCh", true)
        DBBox.init(this)
        CoreHolder.getInstance().initialize(this)
        // This is a one-shot pass, since the key defaults to true. The flag is written false only
        // after the loop, so if the process dies mid-loop, every moment is marked and saved again
        // on the next launch.
        if (preferences.getBoolean("eingia5O", true)) {
            for (model in MomentRepository.findAll()) {
                LogUtils.d("升级计时:${model.name}-${model.time}-${model.solarDate}")
                model.needUpdate = true
                MomentRepository.saveMoment(model, false)
            }
            preferences.edit().putBoolean("eingia5O", false).apply()
        }
        // TaskChain.init must run before createInstance.
        TaskChain.init(this)
        val taskChain: TaskChain = TaskChain.createInstance()
        taskChain.add(AnalyticsStartupTask())
            .add(FontSetupTask())
            .add(MomentMigrationTask())
            .add(ApiSetupTask())
            .add(SyncWorkerTask())
            .add(ThemeColorTask())
            .add(LockScreenTask())
        // Because the default is true, UmengConfigTask and AdChainConfig run only when this key
        // was explicitly stored as false.
        if (!preferences.getBoolean("the2Kiec", true)) {
            taskChain.add(UmengConfigTask())
            AdChainConfig.init(this)
        }
        taskChain.execute()
        // await blocks onCreate until the chain finishes, so Koin starts only after every task is
        // done.
        taskChain.await()
        //Koin
        startKoin {
            androidContext(this@MyApplication)
            // This is the first access of koinApp, so its lazy block builds both Retrofit
            // instances here, on the main thread.
            modules(koinApp)
        }
        val now = DateTime.now()
        // startTime was taken when the companion was initialized. Seconds truncates, so 1.8 s logs
        // 1.
        val between = Seconds.secondsBetween(startTime, now)
        // If you want to watch how long it takes to start.
        LogUtils.d("启动耗时:${between.seconds}s")
        // The first timestamp is kept. Later launches never overwrite it.
        if (!preferences.contains("xih3Sha1Caea")) {
            preferences.edit().putLong("xih3Sha1Caea", now.millis).apply()
        }
    }

    /**
     * Exit when the app signature does not match the expected one. ApiSetupTask runs the same
     * check again before the network is set up. Only a test application may skip it.
     */
    open fun checkSignature() {
        // The value hashed is the package name from AppUtils.
        val signatureMd5 = AppUtils.getAppPackageName()
        // The MD5 hex string is turned into UTF-8 bytes and then Base64.DEFAULT. That encoding
        // appends a newline, so C().s() must match it exactly, including the newline.
        val encode = Base64.encodeToString(
            EncryptUtils.encryptMD5ToString(signatureMd5).toByteArray(Charsets.UTF_8),
            Base64.DEFAULT
        )
        if (C().s() != encode) {
            // The process ends with status 0 and throws no exception.
            System.exit(0)
        }
    }

    companion object {
        @Deprecated("使用PreferenceManager替代,保留目前已经在使用的")
        lateinit var sp: SharedPreferences

        lateinit var userLoginProvider: ActivityLauncher
        lateinit var billProvider: PurchaseHandler
        lateinit var configProvider: AccountTypeProvider
        var isInitialized = false
        /**
         * This is evaluated when the companion is initialized, before onCreate runs.
         */
        val startTime: DateTime = DateTime.now()

        /**
         * The field stays null until onCreate assigns the pool.
         */
        var threadPool: ThreadPoolExecutor? = null

        /**
         * This placeholder has id -1. LocalDate().withYear(1) keeps today's month and day in year
         * 1, so the name becomes "1".
         */
        val defaultMoment: Moment = Moment().apply {
            val date = LocalDate().withYear(1)
            image =
                "https://assets.example/default/1.jpg"
            name = date.year.toString()
            id = -1
            time = null
            solarDate = date
        }

        /**
         * Every pool thread gets the same name.
         */
        private fun createThread(runnable: Runnable?): Thread {
            return Thread(runnable, "APPLICATION_THREAD")
        }
    }

    /**
     * The module is lazy, so getString runs only after the Application context exists. It is built
     * once per instance.
     */
    val koinApp: Module by lazy {
        module {
            val string = getString(R.string.server_host)
            // Both Retrofit instances use "<server_host>/v1/" and differ only in the OkHttp
            // client. AliPayApi and MediaApi go through the cache client, and the other APIs go
            // through Api.okHttpClient.
            val cacheRetrofit: Retrofit = Retrofit.Builder()
                .baseUrl("$string/v1/")
                .client(Api.cacheRetrofitClient)
                .addConverterFactory(GsonConverterFactory.create(GsonUtil.getGson()))
                .build()
            val retrofit: Retrofit = Retrofit.Builder()
                .baseUrl("$string/v1/")
                .client(Api.okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(GsonUtil.getGson()))
                .build()
            // viewModel bindings give a new MomentModel or LabelModel per ViewModel owner. The
            // single bindings share one instance.
            viewModel { MomentModel() }
            single { UserModel() }
            viewModel { LabelModel(androidContext()) }
            single { PremiumModel() }
            // Only cacheRetrofit is bound as a Retrofit. The other instance is reachable only
            // through the API interfaces created from it.
            single { cacheRetrofit }
            single { cacheRetrofit.create(AliPayApi::class.java) }
            single { cacheRetrofit.create(MediaApi::class.java) }
            single { retrofit.create(MomentApi::class.java) }
            single { retrofit.create(UserApi::class.java) }
            single { retrofit.create(ICalendarTokenApi::class.java) }
        }
    }

}
