package com.briverex.ticker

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
        super.onCreate()
    }

    override fun checkSignature() {}
}
