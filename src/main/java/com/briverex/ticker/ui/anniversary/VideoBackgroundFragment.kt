/*
 * Plays a moment's background video muted and on loop in a PlayerView with no controls, choosing a
 * resize mode that fits the video to the screen shape. The player is built in onCreateView and
 * wired to the view in onViewCreated through setupPlayer. setupPlayer adds a listener that
 * compares the video's aspect ratio with the screen's once playback is ready. onChanged loads the
 * moment's video file, but does nothing when that file's URI is already the current item. Rotation
 * callbacks turn the video surface 180 degrees for two of the four rotations.
 */
package com.briverex.ticker.ui.anniversary

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.databinding.FragmentBgVideoBinding
import java.io.File

class VideoBackgroundFragment : BaseMenuFragment(), View.OnClickListener {
    private lateinit var player: SimpleExoPlayer
    /**
     * Screen width over height, computed once on first use; for a 1080x1920 screen this is 0.5625.
     */
    private val ratio by lazy { ScreenUtils.getScreenWidth() * 1f / ScreenUtils.getScreenHeight() }
    private lateinit var binding: FragmentBgVideoBinding
    private fun setupPlayer() {
        binding.playerView.useController = false
        // resize mode 1 = fixed width, 2 = fixed height
        binding.playerView.setResizeMode(1)
        binding.playerView.player = player
        // Loops the single item forever, and zero volume keeps the background silent.
        player.setRepeatMode(Player.REPEAT_MODE_ALL)
        player.volume = 0f
        // Each call adds a new listener to the current player, which onCreateView creates fresh
        // for every view.
        player.addListener(object : Player.Listener {

            override fun onPlaybackStateChanged(state: Int) {
                when (state) {
                    Player.STATE_READY -> {
                        val format = player.videoFormat
                        format?.apply {
                            // A 1920x1080 video gives 1.78, above a 0.5625 screen ratio, so mode 2
                            // is chosen; a 1080x1920 video gives 0.5625, which is not greater, so
                            // mode 1 is chosen.
                            val videoRatio = format.width.toFloat() / format.height.toFloat()

                            if (videoRatio > ratio) {
                                binding.playerView.setResizeMode(2)
                            } else {
                                binding.playerView.setResizeMode(1)
                            }
                        }
                    }
                }
            }

        })
    }

    override fun onChanged(t: List<Moment>) {
        super.onChanged(t)
        val videoPath = moment.bgVideoPath
        // Without a video path, only the view is paused; the player and its current item are left
        // as they are.
        if (videoPath.isNullOrEmpty()) {
            binding.playerView.onPause()
        } else {
            val uri = Uri.fromFile(File(moment.bgVideoPath))
            val mediaItem = MediaItem.fromUri(uri)
            // Comparing with the loaded URI keeps repeated list updates for the same file from
            // restarting playback.
            val playingUri = player.currentMediaItem?.playbackProperties?.uri
            if (playingUri != null && playingUri == uri) {
                return
            }
            // Stopping first clears the old item before the new one is set, prepared and started.
            player.stop()
            player.setMediaItem(mediaItem)
            player.prepare()
            player.play()
        }
    }

    override fun onReady() {
    }

    override fun onRotationChanged(rotation: Int, currentAngle: Float) {
        super.onRotationChanged(rotation, currentAngle)

        when (rotation) {
            // ROTATION_90 and ROTATION_180 turn the surface upside down; ROTATION_0 and
            // ROTATION_270 reset it to 0 degrees.
            Surface.ROTATION_90, Surface.ROTATION_180 -> {
                binding.playerView.videoSurfaceView?.setRotation(180f)
            }
            else -> {
                binding.playerView.videoSurfaceView?.setRotation(0f)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {

        }
    }

    companion object {
        private const val TAG = "VideoBackgroundFragment"
        fun tag(): String {
            return TAG
        }

        fun newInstance(id: Long): VideoBackgroundFragment {
            val bundle = Bundle()
            // Stores the moment id under the "id" argument key; nothing in this class reads it
            // directly.
            bundle.putLong("id", id)
            val fragment = VideoBackgroundFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Created before onViewCreated, because setupPlayer uses it there; a player from an earlier
        // view is released here, and the last one in onDestroy.
        if (::player.isInitialized) {
            player.release()
        }
        player = SimpleExoPlayer.Builder(requireContext()).build()
        binding = FragmentBgVideoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player built by the last onCreateView.
        player.release()
    }

    override fun onPause() {
        super.onPause()
        binding.playerView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.playerView.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so both binding and the new player exist when they are wired
        // together.
        setupPlayer()
    }
}
