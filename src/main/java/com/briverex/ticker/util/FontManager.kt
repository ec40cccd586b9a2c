package com.briverex.ticker.util

import android.content.Context
import android.graphics.Typeface
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Holds the typeface used by every font-aware text view and tells the attached views when it
 * changes, so a font picked in the settings switches the whole app at once.
 *
 * Typefaces are loaded from the app's assets by path (e.g. "fonts/futura_book.ttf") and cached, so
 * the same path always gives the same object; the font list relies on that to mark the current
 * font by comparison.
 */
class FontManager private constructor() {

    /**
     * Told about every font switch. Views register while attached to a window.
     */
    interface FontListener {
        fun onTypefaceChanged(typeface: Typeface)
    }

    private var appContext: Context? = null
    private val cache = ConcurrentHashMap<String, Typeface>()
    private val listeners = CopyOnWriteArraySet<FontListener>()

    /**
     * The app-wide typeface; null means the system default. Setting it notifies every listener,
     * which then gets [Typeface.DEFAULT] for null.
     */
    @Volatile
    var currentTypeface: Typeface? = null
        @JvmName("currentTypeface") get
        @JvmName("assignCurrentTypeface") set(value) {
            field = value
            val shown = value ?: Typeface.DEFAULT
            listeners.forEach { it.onTypefaceChanged(shown) }
        }

    /**
     * Same as assigning [currentTypeface]; kept for the startup task that calls it by this name.
     */
    fun setCurrentTypeface(typeface: Typeface?) {
        currentTypeface = typeface
    }

    fun addListener(listener: FontListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: FontListener) {
        listeners.remove(listener)
    }

    /**
     * Loads the font at [path] inside the assets, or gives the cached one. Returns null for a path
     * that is no font in the assets (such as "-1", the list's entry for the system font) or before
     * [init2] has run.
     */
    fun loadTypeface(path: String): Typeface? {
        cache[path]?.let { return it }
        val context = appContext ?: return null
        val typeface = try {
            Typeface.createFromAsset(context.assets, path)
        } catch (e: RuntimeException) {
            return null
        }
        // Two threads may load the same path at once; the first stored object wins for both.
        return cache.putIfAbsent(path, typeface) ?: typeface
    }

    /**
     * Loads every font under assets/fonts into the cache, so the font list scrolls without
     * reading files.
     */
    fun preloadFonts() {
        val context = appContext ?: return
        context.assets.list(FONT_DIR)?.forEach { loadTypeface("$FONT_DIR/$it") }
    }

    companion object {
        private const val FONT_DIR = "fonts"

        /** The one instance; usable before [init2], but it loads no fonts until then. */
        @get:JvmName("instance")
        @JvmStatic
        val instance = FontManager()

        @JvmStatic
        fun getInstance(): FontManager = instance

        /**
         * Gives the manager the application context it reads the assets with. Called once at
         * startup; the application context is kept so no activity leaks.
         */
        @JvmStatic
        fun init2(context: Context) {
            instance.appContext = context.applicationContext
        }
    }
}
