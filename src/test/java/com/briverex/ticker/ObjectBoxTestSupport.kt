package com.briverex.ticker

import io.objectbox.internal.NativeLibraryLoader
import org.junit.Assume.assumeTrue

/**
 * The one place where tests that need an ObjectBox store are skipped: the store's native library
 * (libobjectbox-jni, from io.objectbox:objectbox-linux) is served for x86-64 only, so on Arm it
 * cannot load and no BoxStore can open. Tests of logic that needs no store do not call this.
 */
object ObjectBoxTestSupport {

    /** Why the native library did not load, or null where it did. */
    val loadFailure: Throwable? by lazy {
        try {
            NativeLibraryLoader.ensureLoaded()
            null
        } catch (e: Throwable) {
            e
        }
    }

    /** Skips the calling test unless ObjectBox's native library (libobjectbox-jni) can load here. */
    @JvmStatic
    fun assumeStoreCanOpen() {
        assumeTrue(
            "ObjectBox native library libobjectbox-jni cannot load on ${System.getProperty("os.arch")}: $loadFailure",
            loadFailure == null
        )
    }
}
