/*
 * Handles taps on the preview screen's play/pause control. The host must be a MediaPreviewActivity
 * and is cast on each use. Modes 0 through 3 run the same code: the sliderVideo view is looked up
 * fresh, its isPlaying state is read, and the view is then either paused, with img_play loaded
 * into playVideo and the controller hidden, or started, with img_pause loaded and the controller
 * shown. Any other mode throws KotlinNullPointerException. VideoCompletionListener resets the same
 * icon and controller when a clip ends, so the next tap here sees isPlaying false and starts
 * playback again.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.fragments.statusPager.PlayStateBroadcastingVideoView

// Toggles the video between playing and paused, updating the icon and the media controller
class PlayPauseClickListener(val mode: Int, val host: Any) : View.OnClickListener {
    /**
     * The clicked view argument is ignored; the video, the icon and the controller are all reached
     * through host.
     */
    override fun onClick(view: View?) {
        // The mode value only separates 0–3, which behave the same, from out-of-range values,
        // which fail.
        when (mode) {
            0 -> {

                    // The decision reads the view's live state and keeps no stored flag, so the
                    // icon follows the real playback. For example, a tap while a clip plays pauses
                    // it and shows the play icon, and the next tap resumes it and shows the pause
                    // icon.
                    if ((host as MediaPreviewActivity).findViewById<PlayStateBroadcastingVideoView>(R.id.sliderVideo).isPlaying) {
                        (host as MediaPreviewActivity).findViewById<PlayStateBroadcastingVideoView>(R.id.sliderVideo).pause()
                        // Glide loads the drawable resource into playVideo and ties the request to
                        // the host activity's lifecycle.
                        Glide.with(host as MediaPreviewActivity).load(R.drawable.img_play).into((host as MediaPreviewActivity).findViewById<ImageView>(R.id.playVideo))
                        (host as MediaPreviewActivity).mediaController?.visibility= View.GONE

                    } else {
                        (host as MediaPreviewActivity).findViewById<PlayStateBroadcastingVideoView>(R.id.sliderVideo).start()
                        Glide.with(host as MediaPreviewActivity).load(R.drawable.img_pause).into((host as MediaPreviewActivity).findViewById<ImageView>(R.id.playVideo))
                        (host as MediaPreviewActivity).mediaController?.visibility= View.VISIBLE

                    }

                }
            // Same body as mode 0; changing one branch without the others makes modes behave
            // differently.
            1 -> {

                    if ((host as MediaPreviewActivity).findViewById<PlayStateBroadcastingVideoView>(R.id.sliderVideo).isPlaying) {
                        (host as MediaPreviewActivity).findViewById<PlayStateBroadcastingVideoView>(R.id.sliderVideo).pause()
                        Glide.with(host as MediaPreviewActivity).load(R.drawable.img_play).into((host as MediaPreviewActivity).findViewById<ImageView>(R.id.playVideo))
                        (host as MediaPreviewActivity).mediaController?.visibility= View.GONE

                    } else {
                        (host as MediaPreviewActivity).findViewById<PlayStateBroadcastingVideoView>(R.id.sliderVideo).start()
                        Glide.with(host as MediaPreviewActivity).load(R.drawable.img_pause).into((host as MediaPreviewActivity).findViewById<ImageView>(R.id.playVideo))
                        (host as MediaPreviewActivity).mediaController?.visibility= View.VISIBLE

                    }

                }
            2 -> {

                    if ((host as MediaPreviewActivity).findViewById<PlayStateBroadcastingVideoView>(R.id.sliderVideo).isPlaying) {
                        (host as MediaPreviewActivity).findViewById<PlayStateBroadcastingVideoView>(R.id.sliderVideo).pause()
                        Glide.with(host as MediaPreviewActivity).load(R.drawable.img_play).into((host as MediaPreviewActivity).findViewById<ImageView>(R.id.playVideo))
                        (host as MediaPreviewActivity).mediaController?.visibility= View.GONE

                    } else {
                        (host as MediaPreviewActivity).findViewById<PlayStateBroadcastingVideoView>(R.id.sliderVideo).start()
                        Glide.with(host as MediaPreviewActivity).load(R.drawable.img_pause).into((host as MediaPreviewActivity).findViewById<ImageView>(R.id.playVideo))
                        (host as MediaPreviewActivity).mediaController?.visibility= View.VISIBLE

                    }

                }
            3 -> {

                    if ((host as MediaPreviewActivity).findViewById<PlayStateBroadcastingVideoView>(R.id.sliderVideo).isPlaying) {
                        (host as MediaPreviewActivity).findViewById<PlayStateBroadcastingVideoView>(R.id.sliderVideo).pause()
                        Glide.with(host as MediaPreviewActivity).load(R.drawable.img_play).into((host as MediaPreviewActivity).findViewById<ImageView>(R.id.playVideo))
                        (host as MediaPreviewActivity).mediaController?.visibility= View.GONE

                    } else {
                        (host as MediaPreviewActivity).findViewById<PlayStateBroadcastingVideoView>(R.id.sliderVideo).start()
                        Glide.with(host as MediaPreviewActivity).load(R.drawable.img_pause).into((host as MediaPreviewActivity).findViewById<ImageView>(R.id.playVideo))
                        (host as MediaPreviewActivity).mediaController?.visibility= View.VISIBLE

                    }

            }
            else -> {
                // Modes outside 0–3 are rejected by throwing, which propagates out of the click
                // callback.
                throw KotlinNullPointerException()
            }
        }
    }
}
