/*
 * Holds the signed-in user and their membership in companion state shared by the whole process,
 * and mirrors both into a SecurePreferences store. initialize must run first. It opens the fixed
 * "countdown" preferences and, on first use, generates a random name and key pair there. It then
 * opens the user store from that pair and reloads the user and membership. login generates a new
 * pair before each save, so every sign-in writes into a fresh store, while setPremium persists
 * only after initialization. Loading and saving both hand the user to Api.
 */
package com.briverex.ticker.service.core.session

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.UserApi
import com.briverex.ticker.api.result.Premium
import com.briverex.ticker.api.result.User
import com.briverex.ticker.api.utils.GsonUtil
import com.briverex.ticker.service.core.PremiumHolder
import com.briverex.ticker.service.core.random.RandomStrings
import com.securepreferences.SecurePreferences
import org.joda.time.DateTime

/**
 * 对user的修改必须通过这里。
 * 在多个地方单独对[user]进行修改必定会造成 这里的用户信息和缓存里的用户信息的不一致。
 */
class SessionManager : PremiumHolder {
    companion object {
        /**
         * lateinit, and logout2 and setPremium use it, so initialize or login must have run before
         * either is called.
         */
        private lateinit var userPreferences: SecurePreferences
        private lateinit var sharedPreferences: SharedPreferences
        private var user: User? = null
        private var initialized = false

        @Volatile
        private var instance: SessionManager? = null

        // 会员信息
        private var premium: Premium? = null

        fun getUser(): User? = user

        val isInitialized: Boolean get() = initialized

        fun getInstance(): SessionManager {
            // Double-checked locking: the volatile read skips the lock once the instance is set,
            // and the second check inside the lock stops two threads from each creating an
            // instance.
            return instance ?: synchronized(this) {
                instance ?: SessionManager().apply { instance = this }
            }
        }

        fun hasUser(): Boolean = getUser() != null

        fun getCurrentUser(): User? = user

        /** The membership of the signed-in user, kept by the one [SessionManager] instance. */
        val membership: PremiumHolder get() = getInstance()

        /** Keeps a user who signed in, or whose profile changed, as [login] does. */
        fun saveUser(context: Context, user: User?) = login(context, user)

        /**
         * 用户退出登录时的操作
         */
        fun logout2() {
            UserApi.getInstance().logout()
            val preferences = userPreferences
            // Clears the entries of the current store but keeps its name and key pair in the
            // countdown preferences.
            preferences.edit().clear().apply()
            setUser(null)
            premium = null
        }

        fun setUser(user: User?) {
            this.user = user
        }

        fun login(context: Context, user: User?) {
            //更新当前用户信息
            setUser(user)
            createPreferences(context)
            val preferences = userPreferences
            val editor = preferences.edit()
            // Stored as Gson JSON under the keys that initialize reads back, and a null user is
            // written as JSON null.
            editor.putString("icEptoRM", GsonUtil.getGson().toJson(user))
            // A null membership is not written, so the fresh store holds none until setPremium
            // writes one.
            if (premium != null) {
                editor.putString(
                    "GS4hkVve3O4t",
                    GsonUtil.getGson().toJson(premium)
                )
            }
            editor.putLong("qF7RaBem", DateTime.now().millis)
            editor.apply()

            Api.setUser(getUser())
        }

        /**
         * 1.生成使用者SP文件名称和密钥
         * 2.将使用者的sp文件名和密钥存到另一个固定的独立SP文件中
         * 3.后续都通过该密钥来对用户数据进行读写
         */
        private fun createPreferences(context: Context) {
            //动态生成用户的SP文件名 和密钥
            val sharedPreferences: SharedPreferences = Companion.sharedPreferences
            val editor = sharedPreferences.edit()
            editor.putString("1p6wSwLr", RandomStrings.generate(16))
            editor.putString("yJL9LhUm", RandomStrings.generate(8))
            editor.apply()
            // apply() updates the in-memory map at once, so these reads return the values just
            // put, even before the disk write finishes.
            val fileName = sharedPreferences.getString("1p6wSwLr", "")
            val key = sharedPreferences.getString("yJL9LhUm", "")
            userPreferences = SecurePreferences(context, fileName, "${key!!}.xml")
        }

        fun setInitialized(initialized: Boolean) {
            Companion.initialized = initialized
        }
    }

    /**
     * Locks this instance only, so concurrent callers must share the object returned by
     * getInstance.
     */
    @Synchronized
    fun initialize(context: Context) {
        if (initialized) {
            return
        }
        sharedPreferences = context.getSharedPreferences("countdown", Context.MODE_PRIVATE)
        var fileName = sharedPreferences.getString("1p6wSwLr", "")
        var key = sharedPreferences.getString("yJL9LhUm", "")
        // Either value is empty on first use or when its entry is missing, and in that case a pair
        // is generated and read back.
        if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(key)) {
            //如果首次使用则生成随机的文件名和密钥
            createPreferences(context)
            fileName = sharedPreferences.getString("1p6wSwLr", "")
            key = sharedPreferences.getString("yJL9LhUm", "")
        }
        userPreferences = SecurePreferences(context, fileName, "$key.xml")

        //读取缓存中的用户信息
        try {
            // Gson returns null for an empty string, so missing keys leave user and premium null
            // instead of throwing.
            user = GsonUtil.getGson().fromJson(
                userPreferences?.getString("icEptoRM", ""),
                User::class.java
            )

            premium = GsonUtil.getGson().fromJson(
                userPreferences?.getString("GS4hkVve3O4t", ""),
                Premium::class.java
            )
            LogUtils.d("当前用户:$user")
            user?.let { Api.setUser(it) }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        initialized = true
    }

    override fun setPremium(premium: Premium?) {
        SessionManager.premium = premium
        // Before initialize the store may not be open, so the value stays in memory only and login
        // writes it later.
        if (initialized) {
            // 初始化后缓存到本地一份
            userPreferences.edit().putString("GS4hkVve3O4t", GsonUtil.getGson().toJson(premium))
                .apply()
        }
    }

    override fun getPremium(): Premium? {
        return premium
    }

    override fun isPremium(): Boolean {
        // False when no membership is cached. Otherwise the result of expireAt.isAfterNow decides.
        return premium?.let { it.expireAt.isAfterNow } ?: false
    }
}
