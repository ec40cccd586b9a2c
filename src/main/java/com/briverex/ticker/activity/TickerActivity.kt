/*
 * A base activity that other screens extend for shared setup and helpers. It wraps its context
 * with the saved language and registers with EventBus from onCreate until onDestroy. It sets
 * showing between onResume and onPause, and it makes the matching AppLog calls when
 * AnalyticsReporter reports the matching channel. It also offers helpers for permission checks, a
 * single loading dialog, toasts, fragment display and toolbar setup.
 */
package com.briverex.ticker.activity

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.preference.PreferenceManager
import com.bytedance.applog.AppLog
import com.briverex.ticker.MyApplication
import com.briverex.ticker.R
import com.briverex.ticker.api.result.User
import com.briverex.ticker.service.core.CoreHolder
import com.briverex.ticker.service.core.status.StatusCode
import com.briverex.ticker.ui.dialog.LoadingDialog
import com.briverex.ticker.util.AnalyticsReporter
import com.briverex.ticker.util.LocaleManager
import com.briverex.ticker.util.ScreenUtil
import com.readystatesoftware.systembartint.SystemBarTintManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@SuppressLint("Registered")
open class TickerActivity : AppCompatActivity() {

    /**
     * True only between onResume and onPause, so subclasses can check it before touching visible
     * UI.
     */
    protected var showing = false
    /**
     * Lazy, so showLoading and dismissLoading act on the same LoadingDialog instance for the life
     * of the activity.
     */
    private val loadingFragment: LoadingDialog by lazy {
        LoadingDialog()
    }
    /**
     * Assigned from MyApplication.sp in onCreate; reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    @Deprecated("使用PreferenceManager替代,保留目前已经在使用的,")
    lateinit var sp: SharedPreferences
    /**
     * One editor created in onCreate and shared by every caller, so edits from different places
     * are applied together.
     */
    @Deprecated("使用PreferenceManager.editor()替代,保留目前已经在使用的,")
    lateinit var spe: SharedPreferences.Editor
    protected lateinit var mFragmentManager: FragmentManager
    protected open fun init() {}
    protected open fun initUI() {}
    protected open fun updateThemeColor() {}

    /**
     * Created on first access, so unlike sp it does not depend on onCreate having run.
     */
    protected val preferences: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(this)
    }
    val activity: Activity
        get() {
            return this
        }

    /**
     * Calls CoreHolder.getPremium() on every access and is null when that returns null.
     */
    val currentUser: User?
        get() {
            return CoreHolder.getPremium()
        }

    /**
     * Each access begins a new transaction that the caller must commit, as replaceFragment does.
     */
    val fragmentTransaction: FragmentTransaction
        @SuppressLint("CommitTransaction")
        get() {
            return supportFragmentManager.beginTransaction()
        }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun setTranslucentStatus(activity: Activity, on: Boolean) {
        val win = activity.window
        val winParams = win.attributes
        val bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        if (on) {
            winParams.flags = winParams.flags or bits
        } else {
            winParams.flags = winParams.flags and bits.inv()
        }
        win.attributes = winParams
    }

    /**
     * Turns on the translucent status bar first, then SystemBarTintManager paints the status bar
     * area with the given color.
     */
    protected fun initSystemBar(activity: Activity, color: Int) {
        setTranslucentStatus(activity, true)
        val mTintManager = SystemBarTintManager(activity)
        mTintManager.setStatusBarTintEnabled(true)
        mTintManager.setStatusBarTintColor(color)
    }

    /**
     * The language wrap must happen here, before any resources are loaded, so every string lookup
     * uses the saved language.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleManager.wrapWithSavedLanguage(base))
    }

    /**
     * Returns true when the permission is already granted; otherwise it starts the system request
     * and returns false, and the answer arrives later with this requestCode.
     */
    fun checkPermission(context: Activity, requestCode: Int, permission: String): Boolean {
        val checkSelfPermission = ContextCompat.checkSelfPermission(context, permission)
        //先判断有木有权限
        return if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, arrayOf(permission), requestCode)
            false
        } else {
            true
        }
    }

    /**
     * Stops at the first missing permission but requests the whole array, including permissions
     * already granted; an empty array returns true.
     */
    fun checkPermissions(context: Activity, requestCode: Int, permissions: Array<String>): Boolean {
        //先判断有木有权限
        for (needPermission in permissions) {
            val checkSelfPermission = ContextCompat.checkSelfPermission(context, needPermission)
            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(context, permissions, requestCode)
                return false
            }
        }
        return true
    }

    fun dismissLoading() {
        loadingFragment.dismiss()
    }

    fun showToast(content: String) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show()
    }

    fun startActivity(cls: Class<*>) {
        startActivity(Intent(this, cls))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sp = MyApplication.sp
        spe = sp.edit()
        mFragmentManager = supportFragmentManager
        // Paired with the unregister call in onDestroy; the onEvent subscriber below gives
        // EventBus a method to deliver to.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    open fun onEvent(event: StatusCode) {
        event.code
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow finishes with the exit transition, and the item is still passed to super.
        if (item.itemId == android.R.id.home) {
            finishAfterTransition()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        showing = false

        if (AnalyticsReporter.isDouyinChannel(this)) {
            AppLog.onPause(this)
        }
    }

    override fun onResume() {
        super.onResume()
        showing = true

        if (AnalyticsReporter.isDouyinChannel(this)) {
            AppLog.onResume(this)
        }
    }

    /**
     * Adds the fragment to R.id.fragment_container only once, then shows it; other fragments in
     * the container are not hidden or removed here.
     */
    protected open fun replaceFragment(fragment: Fragment) {
        val ft = fragmentTransaction
        if (!fragment.isAdded) {
            ft.add(R.id.fragment_container, fragment)
        }
        ft.show(fragment)
        ft.commit()
    }

    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)
        // The !! throws if no action bar was set up, which can happen when the toolbar is null.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    fun showLoading() {
        loadingFragment.show(supportFragmentManager, "LOADING")
    }

    fun showToast(@StringRes id: Int) {
        showToast(getString(id))
    }

    /**
     * Assumes the toolbar's first child is the navigation button; when it is an
     * AppCompatImageButton, it gets the menu background and becomes 48dp square.
     */
    fun setSupportActionBar(toolbar: Toolbar, adjustHomeAction: Boolean) {
        setSupportActionBar(toolbar)
        if (adjustHomeAction) {
            val child = toolbar.getChildAt(0)
            if (child is AppCompatImageButton) {
                val actionButton = child
                actionButton.background = getDrawable(R.drawable.bg_menu_item)
                val dimensionPixelSize = ScreenUtil.dpToPx(48f)
                actionButton.layoutParams.width = dimensionPixelSize
                actionButton.layoutParams.height = dimensionPixelSize
            }
        }
    }

}
