/*
 * Supplies shared plumbing for the app's fragments: EventBus registration tied to the lifecycle, a
 * visibility flag, an activity flag, a loading dialog, toasts, a permission check, and typed
 * access to the host TickerActivity and the session's user. Subclasses must call super.onCreate so
 * that registration and the preference editor are in place before they use them. They override
 * onReady and activate/deactivate to add their own behaviour.
 */
package com.briverex.ticker.ui.fragment

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.briverex.ticker.MyApplication
import com.briverex.ticker.activity.TickerActivity
import com.briverex.ticker.api.result.User
import com.briverex.ticker.service.core.session.SessionManager
import com.briverex.ticker.service.core.status.StatusCode
import com.briverex.ticker.ui.dialog.LoadingDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

open class BaseFragment:Fragment() {

  @Deprecated("使用isVisible()替代")
  var visible=false
    /**
     * Set true by onResume and false by onStop, and set to the opposite of the hidden flag on
     * every onHiddenChanged.
     */
    protected set

  @Deprecated("使用preferences替代")
  protected lateinit var sp:SharedPreferences
  @Deprecated("使用preferences.editor()替代")
  protected lateinit var spe: SharedPreferences.Editor
  protected val defaultPreferences: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(getContext()) }

  // 活跃状态，表示当前Fragment已经进入在被使用或者即将被使用的状态，该状态结束于deactivate()所执行的时间。
  private var active=false

  protected fun openActivity(clazz: Class<*>){
    this.startActivity(Intent(this.getContext(),clazz))
  }

  /**
   * Returns true only when the permission is already granted; otherwise it starts a request and
   * returns false, and the answer arrives later through the activity's permission callback under
   * the same requestCode.
   */
  fun checkPermission(context: Activity, requestCode: Int, permission: String):Boolean{
    if (ContextCompat.checkSelfPermission(
            context,
            permission
        ) != PackageManager.PERMISSION_GRANTED
    ) {
      ActivityCompat.requestPermissions(
          context,
          arrayOf(permission),
          requestCode
      )
      return false
    } else
      return true
  }

  open fun onReady() {
    return
  }

  fun hideLoading(){
    loadingDialog.dismiss()
  }

  fun <T : View> findViewOf(paramInt: Int): T {
    return this.requireView().findViewById(paramInt)
  }

  val baseActivity: TickerActivity
    get(){
      // Throws when the fragment is detached (activity is null) or when the host is not a
      // TickerActivity.
      return (this@BaseFragment.activity!! as TickerActivity)
    }

  protected val currentUser: User? get() {
    if (this.context == null) {
      return null
    }
    return SessionManager.getCurrentUser()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    this.sp= MyApplication.sp

    spe = this.sp.edit()
    // Registered here and unregistered in onDetach; EventBus.register throws for a class with no
    // @Subscribe method, and the empty onEvent below gives every subclass one.
    EventBus.getDefault().register(this)
  }

  override fun onDetach() {
    super.onDetach()
    EventBus.getDefault().unregister(this)
  }

  protected open fun activate(){
    active = true
  }

  protected open fun deactivate(){
    active = false
  }

  /**
   * The setter writes active directly, so it bypasses any subclass override of activate or
   * deactivate.
   */
  protected var isActive:Boolean
    get() = active
    set(value) {active=value}

  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    visible=!hidden
  }

  override fun onResume() {
    super.onResume()
    visible = true
  }

  override fun onStop() {
    super.onStop()
    visible = false
  }

  /**
   * One dialog instance per fragment, reused by every showLoading2 and hideLoading pair.
   */
  private val loadingDialog:LoadingDialog=LoadingDialog()

  fun showLoading2(){
    if(fragmentManager!=null){
      loadingDialog.show(this.parentFragmentManager,"LOADING")
    }

  }

  @Subscribe
  fun onEvent(event:StatusCode){

  }

  protected  fun noop(){
  }

  fun showToastById(id:Int){
    showToast(baseActivity.getString(id))
  }

  fun showToast(content:String){
    Toast.makeText(baseActivity,content,Toast.LENGTH_SHORT).show()
  }

}
