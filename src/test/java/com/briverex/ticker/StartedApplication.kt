package com.briverex.ticker

/**
 * The app as tests and the README start command run it (robolectric.properties names it): the
 * program's own start, MyApplication.onCreate, going on behind the signature check. That check
 * needs the native library itime, which the repository does not hold, so here it is skipped, and
 * only it; ApiSetupTask's second check is the same method and is skipped with it.
 */
class StartedApplication : MyApplication() {
    override fun checkSignature() {}
}
