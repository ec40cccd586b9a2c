/*
 * Runs the premium screen. It loads purchasable plans from the server, sorts them cheapest first
 * and shows them in a three-column grid with one preselected. The upgrade button makes sure a user
 * is signed in and then hands the adapter's selected plan to the billing provider. Each resume
 * refreshes membership info from the server into SessionManager and redraws the header, while a
 * Handler loop animates the feature icons until the next pause. Feature rows show looping tutorial
 * clips to non-members and toggle the feature for members, and EventBus StatusCode events reload
 * the avatar or report a finished purchase to analytics.
 */
package com.briverex.ticker.activity

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.bumptech.glide.signature.ObjectKey
import com.bytedance.applog.GameReportHelper
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.hanks.htextview.base.DisplayUtils
import com.qq.gdt.action.GDTAction
import com.qq.gdt.action.i.k
import com.umeng.analytics.MobclickAgent
import com.briverex.ticker.MyApplication
import com.briverex.ticker.PreferenceDelegate
import com.briverex.ticker.R
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.UserApi
import com.briverex.ticker.api.result.Premium
import com.briverex.ticker.api.result.PremiumPlan
import com.briverex.ticker.api.result.ResultError
import com.briverex.ticker.api.result.enums.PremiumDurationType
import com.briverex.ticker.api.service.AliPayApi
import com.briverex.ticker.bean.model.PremiumModel
import com.briverex.ticker.databinding.DialogTutorialBinding
import com.briverex.ticker.service.core.SessionManager
import com.briverex.ticker.service.core.status.StatusCode
import com.briverex.ticker.service.core.ThemeColors
import com.briverex.ticker.ui.CountdownOverlayManager
import com.briverex.ticker.ui.GridSpacingDecoration
import com.briverex.ticker.ui.adapter.PremiumPlanAdapter
import com.briverex.ticker.ui.dialog.IcsDialog
import com.briverex.ticker.ui.lockscreen.LockScreenService
import com.briverex.ticker.util.AnalyticsReporter
import com.briverex.ticker.util.C
import com.briverex.ticker.util.DateFormatter
import com.briverex.ticker.util.GlideHelper
import com.briverex.ticker.util.cache.VideoCache
import com.briverex.ticker.util.helpers.dpToPx
import com.briverex.ticker.util.helpers.isNightMode
import com.briverex.ticker.util.startVectorAnimation
import com.briverex.ticker.util.transform.RoundedCornersTransform
import kotlinx.android.synthetic.main.activity_premium.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.json.JSONException
import org.json.JSONObject
import org.koin.android.ext.android.inject

class PremiumActivity : TickerActivity(), Runnable, View.OnClickListener {

    /**
     * Index into viewList of the icon that run animates next for non-members; it wraps modulo
     * viewList.size.
     */
    private var animCount = 0
    private val logTag = "PremiumActivity"
    /**
     * Sorted plans from the last successful load. It stays empty until then, and the upgrade
     * button checks that to start a reload.
     */
    private var plans: List<PremiumPlan> = ArrayList()
    /**
     * Copied from the adapter on each upgrade tap. onEvent reads it to report a payment, so a
     * payment event that arrives before any tap on this screen reports nothing.
     */
    private var selectedPlan: PremiumPlan? = null
    private val aliPayApi: AliPayApi by inject()
    private val plansAdapter by lazy {
        PremiumPlanAdapter()
    }
    /**
     * Feature icons animated by run, filled in onCreate in display order.
     */
    private val viewList = ArrayList<ImageView>()
    /**
     * Posts this Runnable. Callbacks are posted in onResume and removed in onPause, so the loop
     * only runs while the screen is in the foreground.
     */
    private val handler = Handler()

    /**
     * Receives the fresh Premium in onResume, alongside SessionManager.
     */
    val premiumModel: PremiumModel by inject()

    companion object {
        // Tutorial clips, one per feature. The public getters below expose them to other screens,
        // while this class reads the private fields directly.
        private val lockScreenVideoUrl =
            "https://cdn.app.example/course/lockscreen.mp4"
        private val overlapWindowVideoUrl =
            "https://cdn.app.example/course/overlap_window.mp4"
        private val calendarVideoUrl = "https://cdn.app.example/course/calendar.mp4"
        private val icsVideoUrl = "https://cdn.app.example/course/ics.mp4"
        private val shortcutVideoUrl = "https://cdn.app.example/course/shortcut.mp4"

        /**
         * 高级锁屏视频地址
         */
        val lockScreenUrl: String
            get() = lockScreenVideoUrl

        /**
         * 高级悬浮窗视频地址
         */
        val overlapWindowUrl: String
            get() = overlapWindowVideoUrl

        /**
         * 高级日历视频地址
         */
        val calendarUrl: String
            get() = calendarVideoUrl

        /**
         * 高级 ics 视频地址
         */
        val icsUrl: String
            get() = icsVideoUrl

        /**
         * 快捷操作视频地址
         */
        val shortcutUrl: String
            get() = shortcutVideoUrl

        /** Id (Int) of the plan to preselect, put by startPayment. */
        private const val EXTRA_PLAN_ID = "plan_id"

        /**
         * Plan that other screens offer when a premium function is tapped. Null until a screen
         * sets one, and then the premium screen preselects the cheapest plan.
         */
        var defaultPlan: PremiumPlan? = null

        /** Plan offered beside the share unlock; null preselects the cheapest one. */
        var unlockPlan: PremiumPlan? = null

        /**
         * Opens the premium screen with [plan] preselected. The payment itself starts there from
         * the upgrade button, after the sign-in check.
         */
        fun startPayment(context: Context, plan: PremiumPlan?) {
            val intent = Intent(context, PremiumActivity::class.java)
            // Without a plan no extra is put, so loadPremiumPlans reads -1 there and falls back to
            // the first, cheapest plan.
            plan?.let { intent.putExtra(EXTRA_PLAN_ID, it.id) }
            context.startActivity(intent)
        }

        /**
         * Offers two ways to unlock a function: sharing the app ([onShare], which tells whether
         * the share went through) or paying for [plan] on the premium screen.
         */
        fun showShareUnlock(
            activity: FragmentActivity,
            plan: PremiumPlan?,
            messageRes: Int,
            onShare: () -> Unit
        ) {
            // Share runs onShare, upgrade goes through startPayment with the same plan, and cancel
            // only closes the dialog.
            AlertDialog.Builder(activity)
                .setMessage(messageRes)
                .setPositiveButton(R.string.share_unlock) { _, _ -> onShare() }
                .setNeutralButton(R.string.upgrade_premium) { _, _ -> startPayment(activity, plan) }
                .setNegativeButton(R.string.cancel, null)
                .show()
        }

        // Shows the tutorial clip at url looping in a dialog. Its confirm button opens the premium
        // screen unless onConfirm is given, and the player lives only as long as the dialog.
        fun showVideoDialog(
            context: Context,
            url: String,
            okStringRes: Int = R.string.upgrade_premium,
            onConfirm: (() -> Unit)? = null
        ) {
            val binding = DialogTutorialBinding.inflate(LayoutInflater.from(context))
            // A new cache is built on every call and given to the media source factory, so the
            // player loads the clip through it.
            val videoCache = VideoCache(context, 100L * 1024 * 1024, 5L * 1024 * 1024)
            val factory = DefaultMediaSourceFactory(videoCache)
            val player = SimpleExoPlayer.Builder(context)
                .setMediaSourceFactory(factory)
                .build()
            val mediaItem = MediaItem.Builder()
                .setUri(url)
                .build()
            // The clip loops until the dialog closes, and hiding the controller makes it play like
            // an animation.
            player.repeatMode = Player.REPEAT_MODE_ALL
            binding.playerView.player = player
            binding.playerView.useController = false
            // The media item is set before prepare, and playWhenReady starts playback as soon as
            // enough is buffered.
            player.setMediaItem(mediaItem)
            player.playWhenReady = true
            player.prepare()
            AlertDialog.Builder(context)
                .setView(binding.root)
                .setPositiveButton(okStringRes) { _, _ ->
                    if (onConfirm == null) {
                        context.startActivity(Intent(context, PremiumActivity::class.java))
                    } else {
                        onConfirm.invoke()
                    }
                }
                .setNeutralButton(R.string.cancel, null)
                .setOnDismissListener {
                    player.stop()
                    player.release()
                }
                .show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium)
        // The billing provider is bound before the upgrade button can call purchase with this
        // activity.
        MyApplication.billProvider.bind(this)
        // 校验应用签名，不一致则退出
        lifecycleScope.launch(Dispatchers.IO) {
            val signatureMd5 = AppUtils.getAppPackageName()
            // The compared value is the package name, MD5-hashed to a hex string, then
            // Base64-encoded. Base64.DEFAULT appends a trailing newline, so the stored value has
            // to match that exactly. This runs on the IO dispatcher, off the main thread.
            val encoded = Base64.encodeToString(
                EncryptUtils.encryptMD5ToString(signatureMd5).toByteArray(),
                Base64.DEFAULT
            )
            if (C().s() != encoded) System.exit(
                0
            )
        }
        btn_upgrade.setOnClickListener {
            // Signed-out users are sent to login and nothing is bought, so the tap has to be
            // repeated after signing in.
            if (!SessionManager.hasUser()) {
                ToastUtils.showLong(getString(R.string.login_in_first))
                MyApplication.userLoginProvider.launch(this)
                return@setOnClickListener
            }
            // The reload finishes asynchronously, so this tap still uses whatever the adapter
            // holds as selected. If no plan is selected, nothing is purchased.
            if (plans.isEmpty()) {
                loadPremiumPlans()
            }
            selectedPlan = plansAdapter.selectedPlan
            selectedPlan?.let {
                MyApplication.billProvider.purchase(it, this)
            }
        }
        img_close.setOnClickListener {
            finish()
        }
        loadAvatar()
        loadPremiumPlans()
        // Three columns with 16dp gaps. The decoration gets the same span count, so both values
        // must change together.
        list_plans.layoutManager = GridLayoutManager(this, 3)
        list_plans.addItemDecoration(
            GridSpacingDecoration(
                3,
                16.dpToPx(), false
            )
        )

        list_plans.adapter = plansAdapter
        // Only positions inside the data list change the selection, and the adapter's selectedPlan
        // is what the upgrade button buys.
        plansAdapter.setOnItemClickListener { _, _, position ->
            if (position < plansAdapter.data.size) {
                val plan = plansAdapter.data[position]
                plansAdapter.selectedPlan = plan
            }
        }
        // The order here sets the order in which run animates the icons for non-members.
        viewList.apply {
            add(img_unlimit_count)
            add(img_ad)
            add(img_lock_screen)
            add(img_calendar)
            add(img_custom_bg)
            add(img_ics)
            add(img_overlap)
            add(img_developing)
        }
        // These views share the onClick handler below.
        img_avatar.setOnClickListener(this)
        tv_info.setOnClickListener(this)
        layout_calendar.setOnClickListener(this)
        layout_overlap_window.setOnClickListener(this)
        layout_lock_screen.setOnClickListener(this)
        layout_ics.setOnClickListener(this)
    }

    /**
     * Shows the loading state and fetches plans. On failure it toasts the error message if there
     * is one and hides the loading state. On success it sorts, fills the adapter, preselects a
     * plan and redraws the header.
     */
    private fun loadPremiumPlans() {
        showLoading()
        UserApi.getInstance()
            .getPremiumPlan(this, object : Api.ResultsCallback<PremiumPlan> {
                override fun onFailure(error: ResultError?) {
                    error?.let {
                        showToast(it.message)
                    }
                    dismissLoading()
                }

                override fun onSuccess(resource: MutableList<PremiumPlan>?) {
                    dismissLoading()
                    // FeeComparator sorts cheapest first; for example, feeInFen values 3000, 1200,
                    // 6800 become 1200, 3000, 6800, so index 0 is the cheapest.
                    plans = resource!!.sortedWith(FeeComparator())
                    plansAdapter.setList(plans)
                    // A plan asked for through startPayment is preselected when the server lists it.
                    val planId = intent.getIntExtra(EXTRA_PLAN_ID, -1)
                    // For example, with planId 7 and no plan 7 in the list, or with no extra (-1),
                    // the cheapest plan plans[0] is selected.
                    plansAdapter.selectedPlan = plans.firstOrNull { it.id == planId } ?: plans[0]
                    updatePremiumView()
                }
            })
    }

    private fun loadAvatar() {
        // Night mode uses R.color.icon, otherwise the theme default. The colour is used for the
        // avatar's rounded border and also in the cache key.
        val color: Int = if (isNightMode()) {
            ContextCompat.getColor(this@PremiumActivity, R.color.icon)
        } else {
            ThemeColors.DEFAULT_COLOR
        }
        if (SessionManager.hasUser()) {
            // The signature combines avatar URL and border colour, so switching between day and
            // night does not reuse a cached image drawn with the old border.
            GlideHelper.withFragmentActivity(this)
                .load(SessionManager.getUser()!!.avatar)
                .signature(ObjectKey(SessionManager.getUser()!!.avatar + "-" + color))
                .placeholder(R.drawable.avatar_white)
                .error(R.drawable.avatar_white)
                .transform(
                    RoundedCornersTransform(
                        DisplayUtils.dp2px(2f),
                        color
                    )
                )
                .into(img_avatar)
        } else {
            // Signed-out users get the plain placeholder without a border.
            GlideHelper.withFragmentActivity(this)
                .load(R.drawable.avatar_white)
                .into(img_avatar)
        }
    }

    /**
     * Sets the header text and upgrade-button label for one of four cases: signed out, free,
     * active member, or expired member. Colours are reset first on every call because only the
     * member branch overrides them.
     */
    private fun updatePremiumView() {
        val premium = SessionManager.getInstance().getPremium()
        val user = SessionManager.getUser()
        // Resetting to grey and black keeps member styling from lingering after a logout or when
        // membership is gone.
        tv_info.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(this, R.color.bg_card_grey))
        tv_info.setTextColor(ContextCompat.getColor(this, R.color.black_space_shuttle))
        if (user == null) {
            tv_info.text = getString(R.string.not_logged_in)
            btn_upgrade.text = getString(R.string.wx_pay)
            return
        }
        if (premium != null) {
            val premiumDark = ContextCompat.getColor(this, R.color.premium_gold)
            tv_info.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.premium_dark_blue))
            tv_info.setTextColor(premiumDark)

            // An unexpired permanent plan shows "activated" and turns the button into a donation.
            // A time-limited plan shows its expiry date with renew. An expired plan shows the past
            // date with renew.
            if (premium.expireAt.isAfterNow) {
                if (premium.premiumPlan?.durationType == PremiumDurationType.PERMANENT) {
                    tv_info.text = getString(R.string.activated)
                    btn_upgrade.text = getString(R.string.premium_donate)
                } else {
                    tv_info.text =
                        String.format(getString(R.string.have_purchased), DateFormatter.formatDate(premium.expireAt))
                    btn_upgrade.text = getString(R.string.renew)
                }
            } else {
                tv_info.text =
                    String.format(getString(R.string.expired), DateFormatter.formatDate(premium.expireAt))
                btn_upgrade.text = getString(R.string.renew)
            }
        } else {
            tv_info.text = getString(R.string.free_version)
            btn_upgrade.text = getString(R.string.wx_pay)
        }
    }

    /**
     * A user change reloads the avatar. A paid premium reports the purchase of selectedPlan to the
     * analytics SDKs, with the payment channel set as WECHAT.
     */
    @Subscribe
    override fun onEvent(event: StatusCode) {
        if (event.code == StatusCode.CODE_USER_CHANGED) {
            loadAvatar()
        } else if (event.code == StatusCode.CODE_PREMIUM_PAID) {//会员支付成功
            // A purchase is reported only when a plan was chosen by an upgrade tap on this
            // activity instance.
            if (selectedPlan != null) {
                val contentType = selectedPlan!!.durationType.toString()
                val contentId = selectedPlan!!.id.toString()
                // fee is reported as the value, while sorting uses feeInFen.
                val value: Int = selectedPlan!!.fee
                // GameReportHelper is only called when AnalyticsReporter reports the Douyin
                // channel. The GDTAction report below always runs.
                if (AnalyticsReporter.isDouyinChannel(this)) {
                    GameReportHelper.onEventPurchase(
                        contentType,
                        selectedPlan!!.content,
                        contentId,
                        1,
                        "WECHAT",
                        "¥",
                        true,
                        value
                    )
                }

                // logAction sits outside the try, so if putOpt throws it still receives the object
                // with whatever fields were added before.
                val jsonObject = JSONObject()
                try {
                    jsonObject.putOpt("content_type", contentType)
                    jsonObject.putOpt("content_name", selectedPlan!!.content)
                    jsonObject.putOpt("content_id", contentId)
                    jsonObject.putOpt("payment_channel", "WECHAT")
                    jsonObject.putOpt("is_success", true)
                    jsonObject.putOpt("value", value)
                    k.a(jsonObject.toString())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                GDTAction.logAction("PURCHASE", jsonObject)
            }
        }
    }

    /**
     * Ends page timing and stops the icon loop, pairing with onResume.
     */
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("ACTIVITY_PREMIUM")
        handler.removeCallbacks(this)
    }

    override fun onResume() {
        super.onResume()
        // The first animation runs one second after resume, and run then re-posts itself every
        // 3500 ms.
        handler.postDelayed(this, 1000)
        MobclickAgent.onPageStart("ACTIVITY_PREMIUM")
        // The header is drawn at once from the cached premium, then again when the server answers.
        updatePremiumView()
        if (SessionManager.getUser() != null) {
            // Only signed-in users fetch. The result goes into the model and SessionManager before
            // the redraw, because updatePremiumView reads SessionManager.
            UserApi.getInstance().getPremiumInfo(
                this,
                object : Api.ResultCallback<Premium> {
                    override fun onFailure(error: ResultError) {
                        showToast(error.getMessage())
                    }

                    override fun onSuccess(resource: Premium?) {
                        premiumModel.updatePremium(resource)
                        SessionManager.getInstance().setPremium(resource)
                        updatePremiumView()
                    }
                })
        }
    }

    /**
     * Members get every icon animated on each 3.5-second tick. Other users get one icon per tick
     * in viewList order.
     */
    override fun run() {
        if (SessionManager.getInstance().isPremium()) {
            for (imageView in viewList) {
                imageView.startVectorAnimation()
            }
            handler.postDelayed(this, 3500)
            return
        }
        val imageView = viewList[animCount]
        imageView.startVectorAnimation()
        handler.postDelayed(this, 3500)
        // For example, with eight icons and animCount 7: the increment gives 8, and 8 % 8 = 0, so
        // the next tick starts over.
        animCount = ++animCount % viewList.size
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Signed-in users tapping the avatar or info text get no action.
            R.id.img_avatar, R.id.tv_info -> {
                if (!SessionManager.hasUser() // 未登录时跳转登录
                ) {
                    MyApplication.userLoginProvider.launch(this)
                }
            }
            // The calendar clip is shown to every user, member or not.
            R.id.layout_calendar -> {
                showVideoDialog(this, calendarVideoUrl)
            }
            R.id.layout_overlap_window -> {
                // Members turn the floating countdown on, as its notification's "show again" does,
                // or off while it is on; the others see what the feature does.
                if (!SessionManager.getInstance().isPremium()) showVideoDialog(this, overlapWindowVideoUrl)
                else if (CountdownOverlayManager.isActive) CountdownOverlayManager.getOrCreateInstance().stopOverlay()
                else {
                    // When nothing is stored, the delegate's default is STATUS_IDLE. Writing
                    // STATUS_SHOWING stores the status before the overlay is shown.
                    var overlapStatus by PreferenceDelegate("riteiqu1yooM", CountdownOverlayManager.STATUS_IDLE)
                    overlapStatus = CountdownOverlayManager.STATUS_SHOWING
                    CountdownOverlayManager.onScreenOn().showOverlay()
                }
            }
            R.id.layout_lock_screen -> {
                // Members turn the lock screen on or off; the service reads the setting when it
                // starts and stops itself when it is off. The others see what the feature does.
                if (SessionManager.getInstance().isPremium()) {
                    // The stored flag defaults to false, so a member's first tap turns the lock
                    // screen on.
                    var lockScreenEnabled by PreferenceDelegate("4oBjx2A9", false)
                    lockScreenEnabled = !lockScreenEnabled
                    LockScreenService.start(this)
                } else showVideoDialog(this, lockScreenVideoUrl)
            }
            R.id.layout_ics -> {
                // Members get their ICS feed link; the others see what the feature does.
                if (SessionManager.getInstance().isPremium()) IcsDialog(this).show()
                else showVideoDialog(this, icsVideoUrl)
            }
        }
    }
}
