/*
 * Handles the MediaPlayer completion callback for the preview video. The host must be a
 * MediaPreviewActivity. Modes 0 through 3 act the same way: img_play is loaded into playVideo and
 * the nullable controller is hidden, so the screen matches the stopped state that
 * PlayPauseClickListener checks on the next tap. Other modes throw KotlinNullPointerException.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities

import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R

// When playback ends, shows the play icon again and hides the media controller
class VideoCompletionListener(val mode: Int, val host: Any) : MediaPlayer.OnCompletionListener {
    /**
     * The finished player argument is not used; the icon and controller are reached through host.
     */
    override fun onCompletion(player: MediaPlayer?) {
        when (mode) {
            0 -> {

                Glide.with(host as MediaPreviewActivity).load(R.drawable.img_play).into((host as MediaPreviewActivity).findViewById<ImageView>(R.id.playVideo))
                (host as MediaPreviewActivity).mediaController?.visibility= View.GONE



            }
            1 -> {

                Glide.with(host as MediaPreviewActivity).load(R.drawable.img_play).into((host as MediaPreviewActivity).findViewById<ImageView>(R.id.playVideo))
                (host as MediaPreviewActivity).mediaController?.visibility= View.GONE


            }
            2 -> {

                Glide.with(host as MediaPreviewActivity).load(R.drawable.img_play).into((host as MediaPreviewActivity).findViewById<ImageView>(R.id.playVideo))
                (host as MediaPreviewActivity).mediaController?.visibility= View.GONE

            }
            3 -> {

                Glide.with(host as MediaPreviewActivity).load(R.drawable.img_play).into((host as MediaPreviewActivity).findViewById<ImageView>(R.id.playVideo))
                (host as MediaPreviewActivity).mediaController?.visibility= View.GONE

            }
            else -> {
                // Any mode outside 0–3 throws from the completion callback.
                throw KotlinNullPointerException()
            }
        }
    }

}
