package com.briverex.ticker

import com.briverex.ticker.db.DBBox
import io.objectbox.BoxStore
import io.objectbox.internal.NativeLibraryLoader
import org.junit.Assume.assumeTrue
import org.robolectric.RuntimeEnvironment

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

    /**
     * Skips the calling test where the store cannot open. Otherwise opens a new one, as the app does
     * at start (DBBox.init), in this test's own files: the store an earlier test left open keeps its
     * rows and the screens that still observe them. Like the app, objects that keep a box
     * (DetailSettingsRepository ...) keep the one of the store they first saw.
     */
    @JvmStatic
    fun openStore(): BoxStore {
        assumeStoreCanOpen()
        return DBBox.init(RuntimeEnvironment.getApplication())
    }
}
