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
     * Skips the calling test where the store cannot open. Otherwise opens it once, as the app does
     * at start (DBBox.init), and empties it before each further test: like the app, its objects
     * (AlertDao, DetailSettingsRepository ...) keep the boxes of the store they first saw.
     */
    @JvmStatic
    fun openStore(): BoxStore {
        assumeStoreCanOpen()
        val open = try {
            DBBox.boxStore.takeUnless { it.isClosed }
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        open?.removeAllObjects()
        return open ?: DBBox.init(RuntimeEnvironment.getApplication())
    }
}
