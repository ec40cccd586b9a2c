package com.briverex.ticker

import com.briverex.ticker.api.ApiTestServer
import com.briverex.ticker.util.ClipboardCrashHandler
import com.briverex.ticker.util.FontManager
import org.koin.core.context.stopKoin

/**
 * The app as tests and the README start command run it (the tests that start it name it in @Config): the
 * program's own start, MyApplication.onCreate, going on behind the signature check. That check
 * needs the native library itime, which the repository does not hold, so here it is skipped, and
 * only it; ApiSetupTask's second check is the same method and is skipped with it.
 */
class StartedApplication : MyApplication() {
    override fun onCreate() {
        // The start opens the ObjectBox store (DBBox.init): where it cannot, the test is skipped.
        ObjectBoxTestSupport.assumeStoreCanOpen()
        // Each test starts the app anew in the same process: the Koin that an earlier start left
        // running is stopped first, as startKoin refuses to start twice.
        stopKoin()
        // Robolectric creates no content providers: WorkManager's start, which the manifest's
        // androidx.startup provider makes on a device before this, is made here.
        WorkManagerTestSupport.start(this)
        // The start installs ClipboardCrashHandler over the default handler: installed again by a later start in
        // the same process, it would chain to itself and overflow the stack at the first uncaught exception.
        if (Thread.getDefaultUncaughtExceptionHandler() === ClipboardCrashHandler) {
            Thread.setDefaultUncaughtExceptionHandler(null)
        }
        // A start is a new process, where no view listens for the font that the start sets off the main
        // thread: the views of an earlier test's screens, still attached here, stop listening.
        FontManager::class.java.getDeclaredField("listeners").apply { isAccessible = true }
            .let { (it.get(FontManager.getInstance()) as MutableSet<*>).clear() }
        // The backend replacement answers at server_host, where the start points all of the app's clients.
        ApiTestServer.init(this)
        super.onCreate()
    }

    override fun checkSignature() {}
}
