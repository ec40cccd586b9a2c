package com.briverex.ticker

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
        super.onCreate()
    }

    override fun checkSignature() {}
}
