/*
 * Picture tab of the media picker. Position 0 holds an empty Media used as the picker tile,
 * followed by pictures saved in the app's private "pictures" directory, then remote pictures from
 * loadMedia. A picked image is cropped by UCrop to the screen's aspect ratio into a new file in
 * that directory, and an OK crop result rebuilds the local entries. Child clicks either delete a
 * local picture or return the chosen one.
 */
package com.briverex.ticker.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.briverex.ticker.R
import com.briverex.ticker.api.result.Media
import com.briverex.ticker.api.result.enums.MediaType
import com.briverex.ticker.service.core.session.SessionManager
import com.briverex.ticker.util.AnalyticsReporter
import com.briverex.ticker.util.ShareIntentHelper
import com.yalantis.ucrop.UCrop
import java.io.File

class MediaPictureFragment : MediaFragment() {
    /**
     * It tracks exactly which adapter items are local, so a refresh can remove them without
     * touching remote ones.
     */
    private val pictures = mutableListOf<Media>()
    /**
     * getDir creates the private directory if it is missing.
     */
    private val pictureDir by lazy { requireActivity().getDir("pictures", Context.MODE_PRIVATE) }
    /**
     * This is the crop destination, replaced on each pick.
     */
    private var cachedFile = File("")

    /**
     * Each file is inserted at index 1, right after the tile, so the order ends up reversed. For
     * example, listed files A, B, C end up as tile, C, B, A, then the remote items.
     */
    private fun refreshPictures() {
        pictures.forEach {
            adapter.remove(it)
        }
        pictures.clear()
        FileUtils.listFilesInDir(pictureDir).forEach {
            val media = Media()
            media.url = it.path
            media.type = MediaType.PICTURE
            media.local = true
            pictures.add(media)
            adapter.addData(1, media)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled crop is ignored and changes nothing.
        if (resultCode != Activity.RESULT_OK) return
        // UCrop was started with this fragment, so its result arrives here.
        if (requestCode == UCrop.REQUEST_CROP) {
            AnalyticsReporter.reportMediaAdded(
                requireContext(),
                MediaType.PICTURE,
                SessionManager.getUser()
            )
            refreshPictures()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached here: the fragment manager adds the returned view to the container.
        return inflater.inflate(R.layout.fragment_media, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first item opens the image picker
        val emptyMedia = Media()
        // Added first so it sits at position 0, which refreshPictures and the click handler both
        // rely on.
        adapter.addData(emptyMedia)
        refreshPictures()
        loadMedia(MediaType.PICTURE)

        val imagePicker =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // A cancelled pick has no data and is skipped.
                it.data?.let { source ->
                    source.data?.let { uri ->
                        cachedFile = File(pictureDir, "${System.currentTimeMillis()}.jpg")
                        // The crop uses the screen size both as the aspect ratio and as the cap.
                        // For example, a 1080x2340 screen gives a 1080:2340 crop of at most 1080
                        // by 2340 pixels.
                        val width = ScreenUtils.getScreenWidth()
                        val height = ScreenUtils.getScreenHeight()
                        UCrop.of(uri, Uri.fromFile(cachedFile))
                            .withOptions(ShareIntentHelper.createCropOptions())
                            .withAspectRatio(width.toFloat(), height.toFloat())
                            .withMaxResultSize(width, height)
                            .start(requireContext(), this)
                    }
                }
            }

        // Position 0 is the picker tile. The return keeps it from ever being treated as media.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (position == 0) {
                if (PermissionUtils.isGranted(PermissionConstants.STORAGE)) {
                    imagePicker.launch(ShareIntentHelper.createPickImageIntent(requireActivity()))
                } else {
                    // The picker opens only if every storage permission is granted. A denial does
                    // nothing.
                    PermissionUtils.permission(PermissionConstants.STORAGE)
                        .callback { isAllGranted, granted, deniedForever, denied ->
                            if (isAllGranted) {
                                imagePicker.launch(ShareIntentHelper.createPickImageIntent(requireActivity()))
                            }
                        }.request()
                }
                return@setOnItemChildClickListener
            }
            val media = this.adapter.getItem(position)
            when (view.id) {
                // Close removes the item from the tracking list and from the adapter, then deletes
                // its file on disk.
                com.example.countdown.R.id.img_close -> {
                    pictures.remove(media)
                    this.adapter.removeAt(position)
                    File(media.url).delete()
                }
                // A cover tap returns the item's URL and finishes the host activity.
                R.id.img_cover -> {
                    returnMediaResult(media.url, media)
                }
            }
        }
    }

    override fun onReady() {
    }
}
