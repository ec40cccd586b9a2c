/*
 * Builds a shareable card from a picture, a signed day count, a title and an optional note, and
 * tints the card with colours taken from the picture. newInstance packs the four values into the
 * arguments bundle, and onActivityCreated reads them back. That method fills the title, date,
 * weekday and note at once, then starts an image load whose callback derives a Palette to colour
 * the layout and build the styled day text. saveShareImage asks for storage permission, snapshots
 * the card with captureShareBitmap, writes it as a PNG under the public Pictures folder and passes
 * the file to a caller-supplied action such as shareImage.
 */
package com.briverex.ticker.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.palette.graphics.Palette
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.briverex.ticker.R
import com.briverex.ticker.databinding.FragmentShareMomentBinding
import com.briverex.ticker.util.FontManager
import com.briverex.ticker.util.GlideHelper
import com.briverex.ticker.util.helpers.makeGone
import org.joda.time.DateTime
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import kotlin.math.absoluteValue

/**
 * Description :分享页
 */
class ShareFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so any method that reads it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentShareMomentBinding

    companion object {
        /**
         * These keys must match the ones read in onActivityCreated. The sign of days picks the
         * "until" or "since" wording shown on the card.
         */
        fun newInstance(image: String, days: Int, title: String, note: String): ShareFragment = ShareFragment().apply {
            val bundle = Bundle()
            bundle.putString("image", image)
            bundle.putInt("days", days)
            bundle.putString("title", title)
            bundle.putString("note", note)
            arguments = bundle
        }
    }

    /**
     * Only onError does anything: it prints the stack trace and shows a long toast. Results,
     * cancels and starts are ignored.
     */
    class ShareCallback : UMShareListener {
        override fun onResult(p0: SHARE_MEDIA?) {

        }

        override fun onCancel(p0: SHARE_MEDIA?) {

        }

        override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
            p1?.printStackTrace()
            ToastUtils.showLong("分享出错")
        }

        override fun onStart(p0: SHARE_MEDIA?) {

        }

    }

    /**
     * 截取当前view内部作为bitmap
     */
    private fun captureShareBitmap(): Bitmap {
        // The layout is captured as it is currently drawn, so the capture only reflects the
        // palette colours and texts after the image load and Palette callback have run.
        binding.layoutShare.isDrawingCacheEnabled = true
        binding.layoutShare.buildDrawingCache()
        val bitmap = Bitmap.createBitmap(binding.layoutShare.drawingCache)
        binding.layoutShare.isDrawingCacheEnabled = false
        return bitmap
    }

    /**
     * mkdirs returns false when the folder already exists as well as when creation fails, so this
     * log line does not by itself mean the folder is missing. The File is returned in both cases.
     */
    private fun getAlbumDirectory(albumName: String): File? {
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName)
        if (!file.mkdirs()) {
            LogUtils.e("Folder created failed!")
        }
        return file
    }

    fun shareImage(media: SHARE_MEDIA, file: File) {
        ShareAction(requireActivity())
                .withMedia(UMImage(requireActivity(), file))
                .setPlatform(media)
                .withSubject(requireActivity().getString(R.string.app_name))
                .withText("")
                .setCallback(ShareCallback())
                .share()
    }

    /**
     * The bitmap is captured and written only inside onGranted, and action runs only after a
     * successful write.
     */
    fun saveShareImage(action: (file: File) -> Unit) {
        PermissionUtils.permission("STORAGE")
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        val folder = getAlbumDirectory(getString(R.string.app_name))
                        if (folder == null) {
                            Toast.makeText(requireActivity(), getString(R.string.file_created_failed), Toast.LENGTH_SHORT).show()
                        } else {
                            // A millisecond timestamp gives each save its own name, unless two
                            // saves fall in the same millisecond.
                            val file = File(folder, "${System.currentTimeMillis()}.png")
                            try {
                                val shareBmp = captureShareBitmap()
                                // use closes the stream even if compress throws. PNG is lossless,
                                // so the quality value of 100 has no effect.
                                FileOutputStream(file).use { fos ->
                                    shareBmp.compress(Bitmap.CompressFormat.PNG, 100, fos)
                                }
                                // This is reached only after the file is fully written and closed.
                                // An IOException skips it and only prints the trace.
                                action.invoke(file)
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                        // Logged whenever permission is granted, whether or not the image was
                        // saved.
                        MobclickAgent.onEvent(context, "SAVE_SHARE_IMAGE")
                    }

                    // When permission is denied, no file is written, no action runs and no event
                    // is logged.
                    override fun onDenied() {
                    }

                })
                .request()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentShareMomentBinding.inflate(inflater)
        return binding.root
    }

    @SuppressLint("CheckResult")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // These values come from newInstance. requireArguments throws if no bundle was set, and
        // days falls back to 0 when absent.
        val picUrl = requireArguments().getString("image")
        val title = requireArguments().getString("title")
        val note = requireArguments().getString("note")
        val days = requireArguments().getInt("days", 0)
        // A null or empty URL loads the bundled default picture instead.
        GlideHelper.withSupportFragment(this).asBitmap()
                .let {
                    if (picUrl.isNullOrEmpty()) {
                        it.load(R.drawable.default_picture)
                    } else {
                        it.load(picUrl)
                    }
                }.listener(object : RequestListener<Bitmap> {
                    // Returning false leaves the normal failure handling to Glide after the toast
                    // is shown and the loading indicator is hidden.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                        showToast(getString(R.string.generate_image_fail))
                        hideLoading()
                        return false
                    }

                    // Returning false lets Glide still place the bitmap into imgMoment. The
                    // palette work below runs separately and may finish later.
                    override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        resource?.let {
                            // Palette generation is asynchronous, so the callback can arrive after
                            // the view is gone. The guard stops it from touching a missing view.
                            Palette.from(it).generate { palette ->
                                if (view == null || !isAdded) return@generate
                                palette?.let {
                                    // Each colour has a fallback: white for the background, and a
                                    // fixed colour resource for the number when the picture has no
                                    // dark muted swatch.
                                    val backgroundColor = palette.getDominantColor(Color.WHITE)
                                    val luminousColor = palette.getDarkMutedColor(resources.getColor(R.color.black_space_shuttle))
                                    requireView().findViewById<ConstraintLayout>(R.id.layout_share).setBackgroundColor(backgroundColor)
                                    // When there is no dominant swatch, the divider, note and app
                                    // name keep the colours from the layout.
                                    palette.dominantSwatch?.let { targetSwatch ->
                                        requireView().findViewById<View>(R.id.divider).setBackgroundColor(targetSwatch.titleTextColor)
                                        binding.tvNote.setTextColor(targetSwatch.titleTextColor)
                                        binding.tvAppName.setTextColor(targetSwatch.titleTextColor)
                                    }
                                    val builder = SpanUtils.with(binding.tvDays)
                                    // Zero counts as "until". Only negative counts use the "since"
                                    // wording.
                                    if (days >= 0) {
                                        builder.append(getString(R.string.count_until_only))
                                    } else {
                                        builder.append(getString(R.string.count_since_only))
                                    }
                                    // Each setFontSize and setForegroundColor styles the segment
                                    // appended just before it, and true means the size is in dp.
                                    builder.setFontSize(18, true)
                                    builder.setForegroundColor(resources.getColor(R.color.share_date_bg_color))
                                    // Only the magnitude is shown, because the prefix already
                                    // carries the direction. For example, -1234 is appended as
                                    // "1234".
                                    val absDays = days.absoluteValue
                                    builder.append(absDays.toString())
                                    // Longer numbers get a smaller size so they fit: 12345 is
                                    // shown at 35, 1234 at 40 and 999 at 50.
                                    if (absDays >= 10000) {
                                        builder.setFontSize(35, true)
                                    } else if (absDays >= 1000) {
                                        builder.setFontSize(40, true)
                                    } else {
                                        builder.setFontSize(50, true)
                                    }
                                    builder.setForegroundColor(luminousColor)
                                    builder.append(getString(R.string.count_short_unit_day))
                                    builder.setFontSize(18, true)
                                    builder.setForegroundColor(resources.getColor(R.color.share_date_bg_color))
                                    // create() builds the final styled text from the prefix, the
                                    // number and the unit appended above.
                                    binding.tvDays.text = builder.create()
                                }
                            }
                        }
                        hideLoading()
                        return false
                    }

                }).into(binding.imgMoment)
        binding.tvTitle.text = title
        // The date shows a three-letter English month and a two-digit day. The weekday below uses
        // the device's default locale.
        val currentDateTime = DateTime.now()
        //显示当前日期
        binding.tvDate.text = currentDateTime.toString("MMM.dd", Locale.ENGLISH)
        //显示倒数天数
        binding.tvDays.setTypeface(FontManager.getInstance().loadTypeface("fonts/kollektif_bold.ttf"), Typeface.BOLD)
        //显示当前星期
        binding.tvDayOfWeek.text = currentDateTime.toString("EEE")
        // An empty or missing note hides both the divider and the note view, so no empty line is
        // left on the card.
        if (note.isNullOrEmpty()) {
            binding.divider.makeGone()
            binding.tvNote.makeGone()
        } else {
            binding.tvNote.text = note
        }
    }

    override fun onReady() {
    }
}
