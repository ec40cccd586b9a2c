/*
 * Shows a share screen for one stored moment, with a rendered share image page, a server-hosted
 * web page and a row of share buttons. onCreate loads the moment by the intent's id, builds the
 * title and date text, and wires the tabs and buttons. It then runs one coroutine that loads a
 * thumbnail and uploads the moment to get a web id. That id, kept in sharedWebId, is needed for
 * web sharing and for the mini program launch; until it arrives the web page is blank. Button
 * clicks either save or share the image through ShareFragment, or share a web link through the
 * share SDK.
 */
package com.briverex.ticker.activity

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SnackbarUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.ShareBoardConfig
import com.briverex.ticker.MyApplication
import com.briverex.ticker.R
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.MomentApi
import com.briverex.ticker.api.result.WebMoment
import com.briverex.ticker.api.utils.GsonUtil
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.databinding.ActivityShareMomentBinding
import com.briverex.ticker.service.core.CoreHolder
import com.briverex.ticker.service.core.ThemeConfig
import com.briverex.ticker.service.worker.sync.toWebMoment
import com.briverex.ticker.ui.adapter.ShareButtonAdapter
import com.briverex.ticker.ui.fragment.ShareFragment
import com.briverex.ticker.ui.fragment.WebFragment
import com.briverex.ticker.util.AnalyticsReporter
import com.briverex.ticker.util.AppFileUtils
import com.briverex.ticker.util.C
import com.briverex.ticker.util.GlideHelper
import com.briverex.ticker.util.MomentTextBuilder
import com.briverex.ticker.util.getBackgroundPath
import com.briverex.ticker.util.helpers.formatDate
import com.briverex.ticker.util.helpers.loadMomentImage
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody

class ShareMomentActivity : TickerActivity() {

    private lateinit var binding: ActivityShareMomentBinding
    private lateinit var moment: Moment
    private var momentText: String? = null
    private lateinit var shareImageFragment: ShareFragment
    private lateinit var webMoment: WebMoment
    /**
     * Server id of the uploaded web copy. It stays null until prepareWebShare succeeds, and the
     * web share, the web page and the mini program launch all check it first.
     */
    private var sharedWebId: String? = null
    private var shareTitle: String = ""
    private var shareContent: String = ""
    /**
     * A 100x100 bitmap filled by loadThumbnail. While it is still null, shareMoment falls back to
     * the image at the screenshot URL.
     */
    private var thumbnail: Bitmap? = null
    /**
     * Starts with an empty URL. prepareWebShare replaces it with a page for the shared template
     * and hands the same reference to the pager adapter.
     */
    private var webFragment: WebFragment = WebFragment.create("", Color.argb(255, 245, 244, 249))
    /**
     * The button row. Index 0 holds the save item only while the image tab is selected.
     */
    private val shareAdapter = ShareButtonAdapter()
    // A lazy property has a getter of its own, which would clash with getSaveButtonItem() below.
    @get:JvmName("saveButtonItemLazy")
    private val saveButtonItem by lazy {
        // It passes no share target, and onShareItemClick saves the image to storage whenever an
        // item's target is null.
        ShareButtonAdapter.ShareItem(
            getString(R.string.save_image),
            R.drawable.ic_download, Color.argb(255, 242, 186, 107)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands the result to the share SDK so that a share finished in another app reaches the
        // UMShareListener set in shareMoment.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShareMomentBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.rootLayout)
        lifecycleScope.launch(Dispatchers.IO) {
            val signatureMd5 = AppUtils.getAppPackageName()
            val encodedSignature = Base64.encodeToString(
                EncryptUtils.encryptMD5ToString(signatureMd5).toByteArray(Charsets.UTF_8),
                Base64.DEFAULT
            )
            // Quit when the app's signature does not match the expected one
            if (C().s() != encodedSignature) {
                System.exit(0)
            }
        }
        // Storage permission, asked for with request code 1, is needed for saving the share image
        // as a file.
        checkPermission(this, 1, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        binding.tabLayout.setBackgroundColor(ThemeConfig.Colors.MAIN_COLOR)
        initSystemBar(this, ThemeConfig.Colors.MAIN_COLOR)
        val momentId = intent.getLongExtra("id", 1)
        // The intent must carry the id of an existing moment; with no extra the id defaults to 1,
        // and a missing moment throws here.
        moment = MomentRepository.getById(momentId)!!
        momentText = moment.getBackgroundPath(this@ShareMomentActivity)

        // webMoment is the upload payload for prepareWebShare, which may still swap its image
        // before sending.
        webMoment = moment.toWebMoment()

        val momentTextBuilder = MomentTextBuilder(this@ShareMomentActivity)
            .setMoment(moment)
            .setShowPrefix(true)
            .setAppendDayUnit(true)

        // The title carries a prefix and a day unit, and the date string becomes the first line of
        // a web share's description.
        shareTitle = momentTextBuilder.buildText().toString()
        shareContent = moment.formatDate()

        shareImageFragment = ShareFragment.newInstance(
            moment.getBackgroundPath(this@ShareMomentActivity),
            momentTextBuilder.countRemainingDays(),
            moment.name, moment.note
        )
        val tabTitles = arrayListOf(
            getString(R.string.image),
            getString(R.string.webpage),
            getString(R.string.wechat_miniapp)
        )
        binding.viewPager.apply {
            adapter = SharePagerAdapter(this@ShareMomentActivity, moment, webFragment, shareImageFragment)
        }
        // Swiping is off, so pages change only through the tabs, and the button row's save item
        // stays in step with the tab.
        binding.viewPager.isUserInputEnabled = false
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The third tab acts as a button, not a page. It re-selects the image tab, which
                // runs this listener again for position 0, and then launches the mini program.
                if (tab?.position == 2) {
                    binding.tabLayout.getTabAt(0)?.select()
                    launchMiniProgram()
                }
                when (tab?.position) {
                    0 -> {
                        // The save item is added only if it is absent, so returning to tab 0 from
                        // either other tab never adds it twice.
                        if (shareAdapter.data.indexOf(saveButtonItem) == -1) shareAdapter.addData(
                            0,
                            saveButtonItem
                        )
                        findViewById<RecyclerView>(R.id.list_share).scrollToPosition(0)
                    }
                    1 -> {
                        // Index 0 is the save item here, since tab 1 is only reached from tab 0; a
                        // selection of tab 2 always bounces back to 0.
                        shareAdapter.removeAt(0)
                    }
                }
            }

        })
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            setTabTitle(tabTitles, tab, position)
        }.attach()

        shareAdapter.run {
            animationEnable = true
            // These buttons are added in display order, after any save item already at index 0.
            addData(
                ShareButtonAdapter.ShareItem(
                    getString(R.string.share_wx_circle),
                    R.drawable.umeng_socialize_wxcircle,
                    Color.argb(255, 113, 202, 128),
                    SHARE_MEDIA.WEIXIN_CIRCLE
                )
            )
            addData(
                ShareButtonAdapter.ShareItem(
                    getString(R.string.share_wx),
                    R.drawable.umeng_socialize_wechat,
                    Color.argb(255, 120, 201, 102),
                    SHARE_MEDIA.WEIXIN
                )
            )
            addData(
                ShareButtonAdapter.ShareItem(
                    getString(R.string.share_qq),
                    R.drawable.umeng_socialize_qq,
                    Color.argb(255, 120, 196, 246),
                    SHARE_MEDIA.QQ
                )
            )
            addData(
                ShareButtonAdapter.ShareItem(
                    getString(R.string.share_qq_zone),
                    R.drawable.ic_qzone,
                    Color.argb(255, 236, 204, 88),
                    SHARE_MEDIA.QZONE
                )
            )
            addData(
                ShareButtonAdapter.ShareItem(
                    getString(R.string.share_email),
                    R.drawable.umeng_socialize_gmail,
                    Color.argb(255, 16, 135, 199),
                    SHARE_MEDIA.EMAIL
                )
            )
            addData(
                ShareButtonAdapter.ShareItem(
                    getString(R.string.share_sms),
                    R.drawable.umeng_socialize_sms,
                    Color.argb(255, 42, 162, 24),
                    SHARE_MEDIA.SMS
                )
            )
            addData(
                ShareButtonAdapter.ShareItem(
                    getString(R.string.more),
                    R.drawable.umeng_socialize_more,
                    Color.argb(255, 250, 155, 86),
                    SHARE_MEDIA.MORE
                )
            )
        }
        findViewById<RecyclerView>(R.id.list_share).run {
            layoutManager = LinearLayoutManager(this@ShareMomentActivity, RecyclerView.HORIZONTAL, false)
            adapter = shareAdapter
        }
        shareAdapter.setOnItemClickListener { adapter, view, position ->
            onShareItemClick(adapter, view, position)
        }
        findViewById<MaterialButton>(R.id.btn_cancel).setOnClickListener {
            onCancelClick(it)
        }
        // Runs on the main thread in sequence: the thumbnail finishes loading before the upload
        // starts, and both switch to IO inside.
        lifecycleScope.launch(Dispatchers.Main) {
            loadThumbnail()
            prepareWebShare()
        }
    }

    private fun setTabTitle(tabTitles: ArrayList<String>, tab: TabLayout.Tab, position: Int) {
        tab.text = tabTitles[position]
    }

    /**
     * The selected tab decides the kind of share. The image tab works with a saved file, and the
     * web tab works with a link built from sharedWebId.
     */
    private fun onShareItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = shareAdapter.data[position]
        val shareMedia = item.shareMedia
        if (binding.tabLayout.selectedTabPosition == 0) {
            // saveShareImage writes the image and then calls back with the file. A null target
            // means the save button was pressed, and any other target shares that file.
            shareImageFragment.saveShareImage { file ->
                if (shareMedia == null) {
                    // Scanning the file makes the saved image visible to gallery apps.
                    AppFileUtils.scanMediaFile(this@ShareMomentActivity, file)
                    Toast.makeText(
                        this@ShareMomentActivity, String.format(
                            getString(R.string.saved_in),
                            file.path
                        ), Toast.LENGTH_LONG
                    ).show()
                } else {
                    LogUtils.d("file-->${file.absoluteFile}")
                    AnalyticsReporter.reportMomentImageShare(this@ShareMomentActivity, moment)
                    shareImageFragment.shareImage(shareMedia, file)
                }
            }
        } else {
            // Before the upload returns an id there is no page to link to, so the click only shows
            // an error.
            if (sharedWebId.isNullOrEmpty()) {
                ToastUtils.showLong(R.string.error_load_failed)
                return
            }
            // Asks the loaded page which option is selected. The result fills the second slot of
            // url_share_event, and sharedWebId fills the first.
            webFragment.evaluateScript("javascript:getSelectedIndex()") {
                val webShareUrl =
                    String.format(getString(R.string.url_share_event), sharedWebId, it)
                shareMoment(webShareUrl, getThumbnail(), shareMedia)
                AnalyticsReporter.reportMomentWebShare(
                    this@ShareMomentActivity,
                    webShareUrl,
                    it.toString(),
                    moment
                )
            }
        }
    }

    private fun onCancelClick(view: View) {
        finish()
    }

    private fun shareMoment(image: String, thumbnail: Bitmap?, shareMedia: SHARE_MEDIA?) {
        // The description is the formatted date, followed by a newline and the note when the note
        // is not empty.
        val content = StringBuilder(shareContent)
        if (!moment.note.isNullOrEmpty()) {
            content.append("\n").append(moment.note)
        }
        val config = ShareBoardConfig()
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER) //设置弹出式分享面板为居中显示
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR)
        config.setCancelButtonVisibility(true)
        // The image argument holds the page URL that the card links to.
        var web = UMWeb(image)
        web.title = shareTitle
        web.description = content.toString()
        val thumbImage = UMImage(activity, activity.getString(R.string.url_screenshot))
        // If no thumbnail has loaded yet, the card uses the image at the screenshot URL instead.
        web.setThumb(if (thumbnail == null) thumbImage else UMImage(activity, thumbnail))
        ShareAction(activity).setPlatform(shareMedia).withMedia(web).setCallback(object :
            UMShareListener {
            override fun onResult(p0: SHARE_MEDIA?) {
                // A finished or failed share closes the screen, while a cancelled one leaves it
                // open for another try.
                finish()
            }

            override fun onCancel(p0: SHARE_MEDIA?) {
            }

            override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                p1?.printStackTrace()
                finish()
            }

            override fun onStart(p0: SHARE_MEDIA?) {

            }
        }).share()
    }

    /**
     * Opens the WeChat mini program at its share page for this moment's web id, passed as the uuid
     * query value. Without an id it only shows an error.
     */
    private fun launchMiniProgram() {
        if (sharedWebId.isNullOrEmpty()) {
            ToastUtils.showLong(R.string.error_load_failed)
            return
        }
        val api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        val req = WXLaunchMiniProgram.Req()
        req.userName = "YOUR_MINI_PROGRAM_ID"
        req.path = "/pages/share/share?uuid=$sharedWebId"
        req.miniprogramType = 0
        api.sendReq(req)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            AppUtils.isAppInstalled("com.tencent.mm")
        }
    }

    /**
     * Uploads webMoment once, only while sharedWebId is empty. On success it points the web page
     * at the new share.
     */
    private suspend fun prepareWebShare() {
        if (sharedWebId.isNullOrEmpty()) {
            // When the moment's image is a file on this device, it replaces the image with a
            // random bundled template image before uploading.
            if (AppFileUtils.fileExists(moment.image)) {
                // With no premium session the user gets a snackbar with a login action; otherwise
                // only a toast explains the swap.
                if (CoreHolder.SessionManager.getPremium() == null) {
                    SnackbarUtils.with(binding.rootLayout)
                        .setMessage(getString(R.string.local_image_unsynced_please_login))
                        .setAction(getString(R.string.go_login)) {
                            onLoginClick(it)
                        }.show()
                } else {
                    ToastUtils.showLong(R.string.local_image_unsynced)
                }
                val images = resources.getStringArray(R.array.template_images)
                webMoment.image = images.random()
            }
            withContext(Dispatchers.IO) {
                try {
                    // Posts the moment as JSON with the access token in a header, and runs the
                    // call blocking on the IO dispatcher.
                    val body = RequestBody.create(Api.JSON, GsonUtil.getGson().toJson(webMoment))
                    val request = Request.Builder().url(MomentApi.URL_MOMENTS_SHARE_WEB)
                        .header("token", Api.getAccessToken()).post(body)
                        .header("content-type", "application/json")
                        .build()
                    val response = Api.okHttpClient.newCall(request).execute()
                    if (response.isSuccessful) {
                        val result = Api.parseResult(response.body!!.string(), String::class.java)
                        // A result code of 0 counts as success, and the first element of the
                        // returned data becomes the web id.
                        if (result.getCode() == 0) {
                            sharedWebId = result.getData()!![0]
                            // Fragment and adapter changes must happen on the main thread.
                            withContext(Dispatchers.Main) {
                                webFragment = WebFragment.create(
                                    getString(R.string.url_share_template, sharedWebId),
                                    Color.argb(255, 245, 244, 249)
                                )
                                (binding.viewPager.adapter as SharePagerAdapter).webFragment = webFragment
                                // The new fragment gives position 1 a new item id, so the pager
                                // drops the old page and calls createFragment(1) again.
                                binding.viewPager.adapter?.notifyItemChanged(1)
                            }
                        } else {
                            ToastUtils.showLong(result.getMessage())
                        }

                    } else {
                        ToastUtils.showLong(response.message)
                        response.close()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.showLong(e.message)
                }
            }
        }
    }

    private fun onLoginClick(it: View?) {
        MyApplication.userLoginProvider.launch(this@ShareMomentActivity)
    }

    /**
     * Loads the moment's image as a bitmap by blocking on Glide's future on the IO dispatcher,
     * then stores it in thumbnail.
     */
    private suspend fun loadThumbnail() {
        withContext(Dispatchers.IO) {
            thumbnail = try {
                // Requests a 100x100 bitmap, the web share's thumbnail. Any failure shows an
                // error notice and loads the bundled default picture at the same size.
                GlideHelper.withFragmentActivity(this@ShareMomentActivity).asBitmap().loadMomentImage(moment)
                    .placeholder(R.drawable.default_picture)
                    .error(R.drawable.default_picture)
                    .submit(100, 100).get()
            } catch (e: Exception) {
                ToastUtils.showLong(getString(R.string.error_load_failed))
                // Fallback after an exception: the bundled default picture, loaded at the same
                // 100x100 size.
                GlideHelper.withFragmentActivity(this@ShareMomentActivity).asBitmap().override(100, 100).load(R.drawable.default_picture).submit().get()
            }
        }
    }

    fun getThumbnail(): Bitmap? {
        return thumbnail
    }

    fun setThumbnail(thumbnail: Bitmap?) {
        this.thumbnail = thumbnail
    }

    /**
     * Pages 0 and 1 reuse fragments the activity owns so it can call into them, and page 2 gets a
     * fresh blank page.
     */
    class SharePagerAdapter(
        val activity: FragmentActivity, val moment: Moment,
        var webFragment: WebFragment, val shareImageFragment: ShareFragment
    ) :
        FragmentStateAdapter(activity) {
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> shareImageFragment
                1 -> this.webFragment
                2 -> WebFragment.create("")
                else -> shareImageFragment
            }
        }

        /**
         * The id for position 1 follows the current webFragment instance. For example, an identity
         * hash of 5 gives (5 shl 2) or 1 = 21. Its low two bits are always 01, so it can never
         * equal the fixed ids 0 and 2.
         */
        override fun getItemId(position: Int): Long {
            return if (position == 1) {
                (System.identityHashCode(this.webFragment).toLong() shl 2) or 1L
            } else {
                position.toLong()
            }
        }

        override fun containsItem(itemId: Long): Boolean {
            // Ids 0 and 2 never change, and position 1 is valid only with the current fragment's
            // id, so a replaced web page counts as gone.
            return itemId == 0L || itemId == 2L || itemId == getItemId(1)
        }

        override fun getItemCount(): Int {
            return 3
        }

    }

    fun getShareAdapter(): ShareButtonAdapter {
        return shareAdapter
    }

    fun getSaveButtonItem(): ShareButtonAdapter.ShareItem {
        return saveButtonItem
    }
}
