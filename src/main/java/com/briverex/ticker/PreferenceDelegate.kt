package com.briverex.ticker

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.blankj.utilcode.util.Utils
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegate backed by the app's default [SharedPreferences], the file the preference
 * screens write to, so a `by PreferenceDelegate(key, default)` property reads a setting made there.
 *
 * The type of [default] picks the stored type (Boolean, Int, Long, Float or String); a missing key
 * reads as [default]. Writing a value stores it at once with `apply()`.
 */
class PreferenceDelegate<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {

    private val preferences: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(Utils.getApp())
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = with(preferences) {
        when (default) {
            is Boolean -> getBoolean(key, default)
            is Int -> getInt(key, default)
            is Long -> getLong(key, default)
            is Float -> getFloat(key, default)
            is String -> getString(key, default)
            else -> throw IllegalArgumentException("Unsupported preference type for $key")
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        preferences.edit().apply {
            when (value) {
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                is String -> putString(key, value)
                else -> throw IllegalArgumentException("Unsupported preference type for $key")
            }
        }.apply()
    }
}
