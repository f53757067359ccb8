/*
 * Plays a bundled raw video once and asks its owner, through callback, to remove the view, either
 * just before the video ends or when the user taps close. setupVideo must be called to load the
 * video and register the prepared and completion listeners; playback starts only after
 * preparation. isWaitingComplete ensures that a close tap silences any removal request still
 * pending from the timed notification.
 */
package com.quaretix.views.ticket

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.View

import com.quaretix.R
import com.quaretix.databinding.ViewWinnerAnimationBinding
import com.quaretix.views.BaseBindingView

import app.api.ResultCallback

class WinnerAnimationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseBindingView<ViewWinnerAnimationBinding>(context, attrs, defStyle) {
    var callback: ResultCallback<Map<String, Any>>? = null
    /**
     * Starts true; once the view is closed it stays false, and notifyRemoveView then sends
     * nothing.
     */
    private var isWaitingComplete = true

    override fun getLayoutId(): Int {
        return R.layout.view_winner_animation
    }

    init {
        mBinding.btAction.setOnClickListener { view: View? ->
            onCloseClick(
                view
            )
        }
    }

    /**
     * The flag is cleared after the notification, so this tap still reports removal while any
     * later timed call does not.
     */
    private fun onCloseClick(view: View?) {
        mBinding.videoView.stopPlayback()
        notifyRemoveView()
        isWaitingComplete = false
    }

    /**
     * The removal request is scheduled 800 ms before the reported duration, so the owner is told
     * while the last frames are still playing.
     */
    private fun onPrepared(player: MediaPlayer?) {
        mBinding.videoView.start()
        // Notify shortly before the video reaches its end
        postDelayed({ notifyRemoveView() },
            player!!.duration - 800.toLong()
        )
    }

    private fun onCompletion(player: MediaPlayer?) {
        mBinding.videoView.stopPlayback()
    }

    /**
     * The callback receives a single-entry map with "CALLBACK_KEY" set to "CALLBACK_REMOVE_VIEW".
     */
    private fun notifyRemoveView() {
        if (!isWaitingComplete) {
            return
        }

        callback?.let {
            val result = "CALLBACK_KEY" to "CALLBACK_REMOVE_VIEW"
            it.onCallback(mapOf(result))
        }
    }

    /**
     * The URI points at the app's own raw resource, built from the package name and resource id.
     */
    fun setupVideo() {
        val uri = Uri.parse(
            "android.resource://" + context.packageName +
                "/" + R.raw.video_whole_animation
        )

        mBinding.videoView.setVideoURI(uri)
        mBinding.videoView.setOnPreparedListener { player: MediaPlayer? ->
            onPrepared(
                player
            )
        }
        mBinding.videoView.setOnCompletionListener { player: MediaPlayer? ->
            onCompletion(
                player
            )
        }
    }

    fun hideSpace() {
        mBinding.viewSpace.visibility = GONE
    }

    companion object
}
