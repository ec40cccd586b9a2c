/*
 * Shows the video choices of the media picker and passes a file path for the chosen video to
 * returnMediaResult. Remote videos download one at a time with OkHttp into a private folder, and a
 * network interceptor feeds progress back into the adapter row. Videos picked from the device are
 * copied into another private folder with a PNG cover beside them, and they show as local rows
 * after the fixed picker row at position 0. The rows' downloadProgress field is the shared state:
 * -1 means idle, and any other value blocks a new download. The URL of a gated download is saved
 * with instance state, and that download starts again on restore.
 */
package com.briverex.ticker.ui.fragment

import android.content.Context
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.PermissionUtils
import com.umeng.analytics.MobclickAgent
import com.briverex.ticker.R
import com.briverex.ticker.api.result.Media
import com.briverex.ticker.api.result.enums.MediaRatio
import com.briverex.ticker.api.result.enums.MediaType
import com.briverex.ticker.api.utils.ProgressResponseBody
import com.briverex.ticker.service.core.session.SessionManager
import com.briverex.ticker.util.AnalyticsReporter
import com.briverex.ticker.util.ShareIntentHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.buffer
import okio.sink

class VideoMediaFragment : MediaFragment() {
    /**
     * Remote item waiting on the ad or premium flow. It is cleared once a download finishes, and
     * its URL is what onSaveInstanceState keeps.
     */
    private var selectedMedia: Media? = null
    /**
     * 100 MiB, or 104,857,600 bytes. A picked file of exactly this size is already rejected
     * because the check uses >=.
     */
    private val maxVideoSize = 100 * 1024 * 1024
    /**
     * Local rows now in the adapter, kept so loadLocalVideoMedia can remove them before it adds a
     * fresh set.
     */
    private val mediaList: MutableList<Media> = ArrayList()

    /**
     * Holds imported videos named <base>.mp4. It is lazy and backed by requireActivity, so first
     * use must come while the fragment is attached.
     */
    private val videoDir: File by lazy {
        requireActivity().getDir("videos", Context.MODE_PRIVATE)
    }

    /**
     * Holds PNG covers, each named after the base name of the matching video in videoDir.
     */
    private val coverDir: File by lazy {
        requireActivity().getDir("covers", Context.MODE_PRIVATE)
    }

    /**
     * Holds downloaded remote videos named by Media.fileName. A file here lets a remote item open
     * without downloading again.
     */
    private val appVideoDir: File by lazy {
        requireActivity().getDir("app_videos", Context.MODE_PRIVATE)
    }

    override fun onReady() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached here: the fragment manager adds the returned view to the container.
        return inflater.inflate(R.layout.fragment_media, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the "url" key is read back, in onViewStateRestored.
        selectedMedia?.let {
            outState.putString("url", it.url)
            outState.putString("position", it.url)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 添加一个选择自定义视频的功能
        adapter.addData(
            Media().also {
                // This placeholder becomes row 0, the pick-from-device entry. For non-premium
                // users it is locked by the check at the top of the click listener.
                it.premiumRequired = !SessionManager.membership.isPremium()
            }
        )

        loadMedia(MediaType.VIDEO)

        // Local rows go in at index 1, right after the picker row.
        loadLocalVideoMedia()

        val launcher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                val intent = result.data ?: return@registerForActivityResult
                // Picker results with no data or no URI are ignored without any message.
                val uri = intent.data ?: return@registerForActivityResult
                // The content URI is resolved to a File so its length can be checked and the file
                // copied later.
                val videoFile = UriUtils.uri2File(uri)

                // 限制视频文件体积大小
                if (videoFile.length() >= maxVideoSize) {
                    ToastUtils.showLong(getString(R.string.video_size_limited))
                    return@registerForActivityResult
                }

                AnalyticsReporter.reportMediaAdded(requireContext(), MediaType.VIDEO, SessionManager.getCurrentUser())

                showLoading2()

                // GlobalScope.launch without a dispatcher uses Dispatchers.Default, so copying and
                // thumbnailing stay off the main thread. The list is reloaded on Main only after
                // generateVideo returns.
                GlobalScope.launch {
                    generateVideo(videoFile)
                    withContext(Dispatchers.Main) {
                        loadLocalVideoMedia()
                        hideLoading()
                    }
                }
            }

        adapter.setOnItemChildClickListener { _, view, position ->
            val media = adapter.getItem(position)
            // This check runs before the position test, so it also guards the picker row.
            if (media.premiumRequired && !SessionManager.membership.isPremium()) {
                premiumDialog.show()
                return@setOnItemChildClickListener
            }
            if (position == 0) {
                // The video picker opens only once storage permission is granted. If the request
                // is denied, nothing happens.
                if (PermissionUtils.isGranted(PermissionConstants.STORAGE)) {
                    launcher.launch(ShareIntentHelper.createPickVideoIntent())
                } else {
                    PermissionUtils.permission(PermissionConstants.STORAGE).callback { isAllGranted, _, _, _ ->
                        if (isAllGranted) {
                            launcher.launch(ShareIntentHelper.createPickVideoIntent())
                        }
                    }.request()
                }
                return@setOnItemChildClickListener
            }
            when (view.id) {
                R.id.img_cover -> {
                    // Imported videos already hold a file path in url.
                    if (media.isLocal) {
                        returnMediaResult(media.url, media)
                        return@setOnItemChildClickListener
                    }
                    val localFile = File(appVideoDir, media.fileName)
                    if (localFile.exists()) {
                        returnMediaResult(localFile.path, media)
                        return@setOnItemChildClickListener
                    }
                    // For non-premium users, ad-gated items go through requirePremium with
                    // downloadMedia as the callback, and premium-only items show the dialog. All
                    // other items, and every item for premium users, download directly.
                    if (!SessionManager.membership.isPremium()) {
                        if (media.adRequired) {
                            selectedMedia = media
                            requirePremium(media.fileName) {
                                downloadMedia(media)
                            }
                            return@setOnItemChildClickListener
                        } else if (media.premiumRequired) {
                            premiumDialog.show()
                            return@setOnItemChildClickListener
                        }
                    }
                    downloadMedia(media)
                }

                com.example.countdown.R.id.img_close -> {
                    // Removes the row, then deletes the video and its cover, which share a base
                    // name as set by generateVideo.
                    mediaList.remove(media)
                    adapter.removeAt(position)
                    val file = File(media.url)
                    file.delete()
                    val coverFile = File(coverDir, file.nameWithoutExtension + ".png")
                    coverFile.delete()
                }
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // On a fresh start there is no bundle and nothing resumes.
        savedInstanceState ?: return
        val url = savedInstanceState.getString("url")
        if (url != null && url.isNotEmpty()) {
            val media = Media()
            media.url = url
            media.type = MediaType.VIDEO
            media.ratio = MediaRatio.RATIO_9_16
            // The rebuilt Media is not an adapter row, so no row shows its progress and the
            // finally block leaves the list untouched.
            downloadMedia(media)
        }
    }

    private fun downloadMedia(media: Media) {
        // -1 is the idle value. Any row holding another value means a download is running, so only
        // one runs at a time.
        if (adapter.data.any { it.downloadProgress != -1 }) {
            ToastUtils.showLong(getString(R.string.wait_another_download))
            return
        }

        ToastUtils.showLong(getString(R.string.video_downloading))

        // This is -1 when the media is not a row, as for a restored download.
        var indexOf = adapter.data.indexOf(media)

        if (indexOf != -1) {
            adapter.getItem(indexOf).downloadProgress = 0
            adapter.notifyItemChanged(indexOf)
        }

        // Built here, before the IO work, so the interceptor captures the row's Media from the
        // list as it is now.
        val progressInterceptor = DownloadProgressInterceptor(this@VideoMediaFragment, indexOf)

        // lifecycleScope cancels the transfer when the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            val request = Request.Builder().url(media.url).build()
            try {
                // A fresh client is built for each download with a 30 s connect timeout. The
                // network interceptor swaps the body for one that reports progress while writeAll
                // reads it.
                val response = OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .addNetworkInterceptor(progressInterceptor)
                    .build()
                    .newCall(request)
                    .execute()

                response.use {
                    // Non-2xx responses jump to the catch block, so no error page is written to
                    // disk.
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    // The file goes under appVideoDir as media.fileName, the same path the
                    // img_cover branch checks on the next tap.
                    val sink = File(appVideoDir, media.fileName).sink().buffer()
                    sink.use { it.writeAll(response.body!!.source()) }
                }

                withContext(Dispatchers.Main) {
                    selectedMedia = null
                    ToastUtils.showShort(getString(R.string.download_completed))
                }
            } catch (e: Exception) {
                // The error goes to analytics and is shown with its message. The finally block
                // still resets the row.
                MobclickAgent.reportError(requireContext(), e)
                ToastUtils.showShort("出现异常：${e.message}")
            } finally {
                withContext(Dispatchers.Main) {
                    // media restored from saved state is not in the list
                    val current = adapter.data.indexOf(media)
                    // The row is looked up again because its index may have moved since the
                    // download began.
                    if (indexOf != -1 && current != -1) {
                        adapter.getItem(current).downloadProgress = -1
                        adapter.notifyItemChanged(current)
                    }
                }
            }
        }
    }

    private class DownloadProgressInterceptor(private val fragment: VideoMediaFragment, private val index: Int) :
        Interceptor {

        /**
         * Captured once at construction. It is null when the download has no row.
         */
        private val media: Media? = if (index == -1) null else fragment.adapter.getItem(index)

        override fun intercept(chain: Interceptor.Chain): Response {
            val originalResponse = chain.proceed(chain.request())
            val body = originalResponse.body
            if (body != null) {
                // Each progress value is posted to lifecycleScope, whose dispatcher is the main
                // thread, so the adapter is only touched there.
                val progressResponseBody = ProgressResponseBody(body) { progress ->
                    fragment.lifecycleScope.launch {
                        if (index == -1) return@launch
                        val target = media ?: return@launch
                        // The position is looked up again for every update, since rows may be
                        // added or removed during the download.
                        val position = fragment.adapter.data.indexOf(target)
                        if (position == -1) return@launch
                        target.downloadProgress = progress
                        fragment.adapter.notifyItemChanged(position)
                    }
                }
                // Returns a copy of the response whose body is the progress-reporting wrapper, so
                // the caller reads through it.
                return originalResponse.newBuilder()
                    .body(progressResponseBody)
                    .build()
            }
            // A response without a body passes through unchanged.
            return originalResponse
        }
    }

    private fun generateVideo(videoFile: File) {
        val fileName = videoFile.nameWithoutExtension
        // For example, picking clip.mov gives videos/clip.mp4 and covers/clip.png. An existing
        // video with that name is replaced.
        var file = File(videoDir, "$fileName.mp4")
        if (file.exists()) file.delete()
        FileUtils.copy(videoFile, file)

        val coverFile = File(coverDir, "$fileName.png")
        try {
            // The cover file is created even when createVideoThumbnail returns null, and then it
            // stays empty. PNG is lossless, so the quality value of 100 has no effect.
            FileOutputStream(coverFile).use { fos ->
                ThumbnailUtils.createVideoThumbnail(
                    file.path,
                    MediaStore.Images.Thumbnails.FULL_SCREEN_KIND
                )?.compress(Bitmap.CompressFormat.PNG, 100, fos)
            }
        } catch (e: IOException) {
            // Only IOException is caught here. Other exceptions leave this method.
            e.printStackTrace()
        }
    }

    private fun loadLocalVideoMedia() {
        // Dropping the previous local rows first stops a second call, after an import, from adding
        // duplicates.
        mediaList.forEach { adapter.remove(it) }
        mediaList.clear()
        FileUtils.listFilesInDir(videoDir).forEach {
            val name = it.nameWithoutExtension
            val media = Media().also { media ->
                media.url = it.path
                media.premiumRequired = false
                media.type = MediaType.VIDEO
                media.coverUrl = File(coverDir, "$name.png").path
                media.isLocal = true
            }
            mediaList.add(media)
            // Each file is inserted at index 1, so these rows appear in the reverse of
            // listFilesInDir's order, right after the picker row.
            adapter.addData(1, media)
        }
    }
}
