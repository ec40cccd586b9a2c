/*
 * Drives the row of function buttons for one moment: notification, home-screen shortcut, calendar
 * sync, countdown format and pause. Each time the observed moment list changes, onChanged re-reads
 * the current moment and sets every switch, the pause icon, and whether format or pause is shown.
 * User toggles arrive in onCheckedChanged, which updates the moment or calendar store and queues a
 * background worker through ReminderScheduler to apply the change. Locked features check the
 * premium flag and a stored shared-app flag, and rotation callbacks from the orientation listener
 * turn the buttons and reshape the padding.
 */
package com.briverex.ticker.ui.anniversary

import android.Manifest
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.PermissionUtils
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.briverex.ticker.PreferenceDelegate
import com.briverex.ticker.R
import com.briverex.ticker.activity.PremiumActivity
import com.briverex.ticker.bean.CalendarEvent
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.dao.CalendarEventDao
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.databinding.MomentFunctionsBinding
import com.briverex.ticker.service.core.session.User
import com.briverex.ticker.service.core.status.StatusCode
import com.briverex.ticker.service.worker.CalenderWorker
import com.briverex.ticker.service.worker.IconShortcutWorker
import com.briverex.ticker.service.worker.NotificationWorker
import com.briverex.ticker.ui.MomentFunctionButton
import com.briverex.ticker.ui.dialog.CountdownFormatDialog
import com.briverex.ticker.ui.drawable.RotateDrawable
import com.briverex.ticker.util.AnalyticsReporter
import com.briverex.ticker.util.CalendarManager
import com.briverex.ticker.util.NotificationHelper
import com.briverex.ticker.util.ReminderScheduler
import com.briverex.ticker.util.ShareIntentHelper
import com.briverex.ticker.util.helpers.animateRotation
import com.briverex.ticker.util.helpers.makeGone
import com.briverex.ticker.util.helpers.makeVisible
import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime

class MomentFunctionsFragment : BaseMenuFragment(), View.OnClickListener,
    MomentFunctionButton.OnCheckedChangeListener, SharedPreferences.OnSharedPreferenceChangeListener {

    companion object {
        fun tag() = "MomentFunctionsFragment"

        /**
         * Stores the moment id under the "id" argument key.
         */
        fun newInstance(id: Long): MomentFunctionsFragment {
            val bundle = Bundle().apply { putLong("id", id) }
            return MomentFunctionsFragment().apply {
                arguments = bundle
            }
        }
    }

    private val viewModel: BirthdayViewModel by activityViewModels()
    /**
     * Created on first use, so the fragment must be attached to a context by then; onChanged sets
     * it as the pause button's icon and plays or pauses it to match the moment's pause state.
     */
    private val rotateDrawable: RotateDrawable by lazy { RotateDrawable(requireContext()) }
    /**
     * Built once, with whatever moment is current at the first format click, and reused for every
     * later click.
     */
    private val formatDialog by lazy { CountdownFormatDialog.showCountdownFormatDialog(moment, requireContext()) }

    /**
     * Both flags persist through PreferenceDelegate under the given keys. mSharedApp becomes true
     * after a successful app share and then lets non-premium users toggle shortcuts. tipAppService
     * decides whether the app service tip dialog still appears.
     */
    private var mSharedApp: Boolean by PreferenceDelegate("ashaiph7Ierb", false)
    private var tipAppService: Boolean by PreferenceDelegate("lh8LdWr6eveO", true)
    /**
     * Assigned in onCreateView; any access before that throws.
     */
    lateinit var mBinding: MomentFunctionsBinding

    /**
     * Resyncs the UI from the moment after every list update, so the switches reflect stored state
     * rather than the last tap. The calendar switch depends on whether a CalendarEvent exists
     * under the moment's id, and moment.id must be non-null here.
     */
    override fun onChanged(t: List<Moment>) {
        super.onChanged(t)
        mBinding.funcNotification.checked = moment.isShowNotification
        mBinding.funcShortcut.checked = moment.isShowShortcut
        mBinding.funcCalender.checked = CalendarEventDao.exists(moment.id!!)
        // A null pauseAt means the moment is counting: the icon spins and the button offers pause.
        // Any timestamp stops the spin and offers to count again.
        when (moment.pauseAt) {
            null -> {
                rotateDrawable.play(true)
                mBinding.funcPause.title = getString(R.string.pause)
            }
            else -> {
                rotateDrawable.pause(true)
                mBinding.funcPause.title = getString(R.string.count)
            }
        }
        // Anniversaries get the format button and no pause button; other moments get the spinning
        // pause button instead.
        when (moment.isAnniversary()) {
            true -> {
                mBinding.funcFormat.makeVisible()
                mBinding.funcPause.makeGone()
            }
            false -> {
                mBinding.funcPause.iconView.setImageDrawable(rotateDrawable)
                mBinding.funcPause.makeVisible()
                mBinding.funcFormat.makeGone()
            }
        }

        // Only non-anniversary layouts react to device rotation.
        if (!moment.isAnniversary()) {
            startOrientationListener()
        }
    }

    /**
     * Returns false on Android below 7.1.1, or when four shortcuts already exist and this moment
     * does not hold one of them. For example, with four shortcuts counted and isShowShortcut true
     * it returns true, so the user can still turn this one off. showToast adds the matching
     * message.
     */
    private fun canAddShortcut(showToast: Boolean = false): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            if (showToast) {
                Toast.makeText(context, R.string.only_available_in_7_1_1, Toast.LENGTH_SHORT).show()
            }
            return false
        }
        if (MomentRepository.countShortcuts() >= 4 && !moment.isShowShortcut) {
            if (showToast) {
                Toast.makeText(context, R.string.shortcut_limited, Toast.LENGTH_SHORT).show()
            }
            return false
        }
        return true
    }

    private fun isUnlocked() = User.instance.isPremium

    /**
     * Shows the dialog only while tipAppService is true, and "don't show again" clears the flag
     * for future calls. Because show() returns at once, the returned value is the flag as it stood
     * before the user answers.
     */
    private fun showAppServiceTip(): Boolean {
        if (tipAppService) {
            val dialog = AlertDialog.Builder(requireContext())
                .setMessage(R.string.tip_app_service)
                .setNegativeButton(R.string.dont_show_again) { _, _ -> this.tipAppService = false }
                .setNeutralButton(R.string.show_app_settings, null)
                .setPositiveButton(R.string.confirm, null)
                .show()
            // Attached after show(), so tapping the settings button opens the app details screen
            // without the dialog's default dismissal.
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener {
                PermissionUtils.launchAppDetailsSettings()
            }
        }
        return tipAppService
    }

    /**
     * Routes switch changes to onCheckedChanged and plain taps on format and pause to onClick,
     * then starts listening for preference changes; onDestroy removes that listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.funcShortcut.listener = this
        mBinding.funcNotification.listener = this
        mBinding.funcCalender.listener = this
        mBinding.funcFormat.listener = this
        mBinding.funcFormat.setOnClickListener(this)
        mBinding.funcPause.setOnClickListener(this)
        mBinding.setViewModel(viewModel)
        defaultPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Premium clears the left icon on both locked switches. Otherwise the calendar switch
        // keeps its icon, and the shortcut switch loses its icon only once mSharedApp is set.
        if (User.instance.isPremium) {
            mBinding.funcCalender.showLeftIcon = false
            mBinding.funcShortcut.showLeftIcon = false
        } else {
            mBinding.funcCalender.showLeftIcon = true
            if (mSharedApp) {
                mBinding.funcShortcut.showLeftIcon = false
            }
        }
    }

    /**
     * Only this one key matters, and it only ever hides the notification switch's left icon;
     * nothing in this class shows the icon again.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        if (key == "ashaiph7Iera") {
            mBinding.funcNotification.showLeftIcon = false
        }
    }

    /**
     * Turns each button to the listener's counter-angle so its content stays upright. In landscape
     * both vertical paddings become gap. In portrait, rotation 2 moves padding to the top, and
     * every other rotation puts it at the bottom.
     */
    override fun onRotationChanged(rotation: Int, currentAngle: Float) {
        super.onRotationChanged(rotation, currentAngle)
        mBinding.funcShortcut.animateRotation(currentAngle)
        mBinding.funcCalender.animateRotation(currentAngle)
        mBinding.funcNotification.animateRotation(currentAngle)
        mBinding.funcFormat.animateRotation(currentAngle)
        mBinding.funcPause.animateRotation(currentAngle)

        if (orientationListener!!.isLandscape) {
            val gap = this.gap
            mBinding.functionsLayout.setPadding(mBinding.functionsLayout.paddingLeft, gap, mBinding.functionsLayout.paddingEnd, gap)
        } else {
            when (rotation) {
                // 竖直反
                2 -> mBinding.functionsLayout.setPadding(mBinding.functionsLayout.paddingLeft, padding, mBinding.functionsLayout.paddingEnd, 0)
                else -> mBinding.functionsLayout.setPadding(mBinding.functionsLayout.paddingLeft, 0, mBinding.functionsLayout.paddingEnd, padding)
            }
        }
    }

    /**
     * Branches on which switch fired. The notification and shortcut branches decide from the
     * moment's stored flags rather than from the checked argument. Every refusal path sets the
     * switch back to unchecked, so the UI matches the unchanged state.
     */
    override fun onCheckedChanged(checked: Boolean, button: MomentFunctionButton) {
        if (button == mBinding.funcNotification) {
            if (!moment.isShowNotification) {
                // 适配SDK26，通知栏功能权限的处理
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val notificationHelper = NotificationHelper
                    val context = requireContext()
                    if (!notificationHelper.areNotificationsEnabled(context)) {
                        ToastUtils.showLong(getString(R.string.grant_notification_permission))
                        NotificationHelper.openChannelSettings(requireContext())
                        mBinding.funcNotification.checked = false
                        return
                    }
                }
                // Enabling posts the moment's notification right away and queues
                // NotificationWorker.
                moment.isShowNotification = true
                showAppServiceTip()
                AnalyticsReporter.reportNotificationEnabled(requireContext(), moment)
                NotificationHelper.showMomentNotification(moment)
                ReminderScheduler.enqueueWorker(requireContext(), NotificationWorker::class.java)
            } else {
                // Disabling removes the posted notification for this moment's id.
                moment.isShowNotification = false
                NotificationHelper.dismissMomentNotification(requireContext(), moment.id!!)
            }
        } else if (button == mBinding.funcShortcut) {
            // Shortcut limits are checked first, with a toast explaining any refusal.
            if (!canAddShortcut(true)) {
                mBinding.funcShortcut.checked = false
                return
            }
            // Turning an existing shortcut off is always allowed; turning one on needs premium or
            // a past share. The flag flips and is saved with isNeedUpdate set, then a
            // SHORTCUT_CHANGED status is posted on the EventBus and IconShortcutWorker is queued.
            if (moment.isShowShortcut || User.instance.isPremium || mSharedApp) {
                showAppServiceTip()
                MobclickAgent.onEvent(context, "ENABLE_SHORTCUT")
                moment.isShowShortcut = !moment.isShowShortcut
                moment.isNeedUpdate = true
                MomentRepository.saveMoment(moment)
                EventBus.getDefault().post(StatusCode(StatusCode.SHORTCUT_CHANGED))
                ReminderScheduler.enqueueWorker(requireContext(), IconShortcutWorker::class.java)
            } else {
                // Locked path: the switch resets and a share is offered. Only onResult sets
                // mSharedApp, which onResume then uses to drop the shortcut's left icon, and the
                // user must toggle again afterwards.
                mBinding.funcShortcut.checked = false
                Toast.makeText(context, R.string.share_to_unlock, Toast.LENGTH_SHORT).show()
                PremiumActivity.showShareUnlock(requireActivity(), PremiumActivity.unlockPlan, R.string.share_to_unlock) {
                    ShareIntentHelper.shareAppImage(requireActivity(), object : UMShareListener {
                        override fun onResult(p0: SHARE_MEDIA?) {
                            mSharedApp = true
                        }

                        override fun onCancel(p0: SHARE_MEDIA?) {
                            Toast.makeText(getContext(),"取消分享", Toast.LENGTH_SHORT).show()
                        }

                        override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                            Toast.makeText(getContext(),"出现错误", Toast.LENGTH_SHORT).show()
                        }

                        override fun onStart(p0: SHARE_MEDIA?) {
                        }
                    })
                }
            }
        } else if (button == mBinding.funcCalender) {
            // Adding a calendar event needs premium, but removing an existing one does not.
            val exists = CalendarEventDao.exists(moment.id!!)
            if (!exists && !isUnlocked()) {
                PremiumActivity.startPayment(requireContext(),
                    PremiumActivity.defaultPlan)
                mBinding.funcCalender.checked = false
                return
            }
            // 303 / 304: 日历写入与读取权限的请求码
            if (!checkPermission(
                    requireActivity(),
                    303,
                    Manifest.permission.WRITE_CALENDAR)) {
                // If checkPermission reports false for either permission, the switch resets and
                // the calendar is left unchanged.
                mBinding.funcCalender.checked = false
                return
            }
            if (!checkPermission(
                    requireActivity(),
                    304,
                    Manifest.permission.READ_CALENDAR)) {
                mBinding.funcCalender.checked = false
                return
            }
            if (!exists) {
                showAppServiceTip()
                MobclickAgent.onEvent(requireContext(), "ENABLE_CALENDAR")
                // The local record reuses the moment's id as its own id, which is the key that
                // exists and findById look up.
                val event = CalendarEvent().apply {
                    setMoment(this@MomentFunctionsFragment.moment)
                    createAt = DateTime()
                    id = this@MomentFunctionsFragment.moment.id
                }
                CalendarEventDao.put(event)
            } else {
                // The system calendar entry is deleted only when eventId was recorded; the local
                // record is deleted either way.
                CalendarEventDao.findById(moment.id!!)?.also { event ->
                    if (event.eventId != null) {
                        val result =
                            CalendarManager.deleteEvent(requireContext(), event.eventId)
                        LogUtils.d("DELETE EVENT RESULT: $result")
                    }
                    CalendarEventDao.delete(event)
                }
            }
            // Queued after both adding and removing, so CalenderWorker sees either change.
            ReminderScheduler.enqueueWorker(requireContext(), CalenderWorker::class.java)
        }
    }

    /**
     * Handles only the format and pause buttons registered in onViewCreated.
     */
    override fun onClick(view: View) {
        when (view) {
            mBinding.funcFormat -> {
                formatDialog.show()
            }
            mBinding.funcPause -> {
                // Toggles pauseAt between the current time and null, then saves with isNeedUpdate
                // set, the same way the shortcut toggle does.
                if (moment.pauseAt == null) {
                    moment.pauseAt = DateTime()
                } else {
                    moment.pauseAt = null
                }
                moment.isNeedUpdate = true
                MomentRepository.saveMoment(moment)
                MobclickAgent.onEvent(requireContext(), "CLICK_PAUSE")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = MomentFunctionsBinding.inflate(inflater)
        return mBinding.root
    }

    /**
     * Unregisters the preference listener added in onViewCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        defaultPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onReady() {
    }

}
