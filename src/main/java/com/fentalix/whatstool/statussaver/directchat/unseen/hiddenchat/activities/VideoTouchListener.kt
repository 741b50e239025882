/*
 * Handles touches on the preview video. The host must be a MediaPreviewActivity. For modes 0
 * through 3, only ACTION_DOWN acts: it looks up sliderVideo, shows the controller if the video is
 * playing and hides it if not, then logs the result. Modes 1–3 also log a second "Downnnn" line,
 * which is the only difference from mode 0. Other modes throw KotlinNullPointerException. The
 * listener never consumes the event, so it works beside the view's own handling and does not
 * replace it.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities

import android.util.Log
import android.view.MotionEvent
import android.view.View

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.fragments.statusPager.PlayStateBroadcastingVideoView

// On touch down, shows the media controller while the video plays and hides it otherwise
class VideoTouchListener(val mode: Int, val host: Any) : View.OnTouchListener {
    /**
     * The view argument is ignored; the video and controller come from host.
     */
    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        when (mode) {
            0 -> {
                // motionEvent is force-unwrapped, so a null event throws; moves and releases fall
                // through with no effect.
                if (motionEvent!!.action == (MotionEvent.ACTION_DOWN)) {

                    val mVideoView = (host as MediaPreviewActivity).findViewById<PlayStateBroadcastingVideoView>(R.id.sliderVideo)
                    // The controller's visibility follows the live isPlaying state at the moment
                    // of the touch, matching what PlayPauseClickListener sets after a tap.
                    if (mVideoView.isPlaying) {
                        Log.i("playTouch","instantiateItem: playing ")
                        (host as MediaPreviewActivity).mediaController?.visibility= View.VISIBLE

                    } else {
                        Log.i("playTouch","instantiateItem: not playing ")
                        (host as MediaPreviewActivity).mediaController?.visibility= View.GONE

                    }

                }

                }
            1 -> {

                if (motionEvent!!.action == (MotionEvent.ACTION_DOWN)) {
                    val mVideoView = (host as MediaPreviewActivity).findViewById<PlayStateBroadcastingVideoView>(R.id.sliderVideo)
                    if (mVideoView.isPlaying) {
                        Log.i("playTouch","instantiateItem: playing ")
                        (host as MediaPreviewActivity).mediaController?.visibility= View.VISIBLE

                    } else {
                        Log.i("playTouch","instantiateItem: not playing ")
                        (host as MediaPreviewActivity).mediaController?.visibility= View.GONE

                    }
                    Log.i("playTouch","instantiateItem: Downnnn ")

                }
            }
            2 -> {
                if (motionEvent!!.action == (MotionEvent.ACTION_DOWN)) {
                    val mVideoView = (host as MediaPreviewActivity).findViewById<PlayStateBroadcastingVideoView>(R.id.sliderVideo)
                    if (mVideoView.isPlaying) {
                        Log.i("playTouch","instantiateItem: playing ")
                        (host as MediaPreviewActivity).mediaController?.visibility= View.VISIBLE

                    } else {
                        Log.i("playTouch","instantiateItem: not playing ")
                        (host as MediaPreviewActivity).mediaController?.visibility= View.GONE

                    }
                    Log.i("playTouch","instantiateItem: Downnnn ")
                }
            }
            3 -> {
                if (motionEvent!!.action == (MotionEvent.ACTION_DOWN)) {
                    val mVideoView = (host as MediaPreviewActivity).findViewById<PlayStateBroadcastingVideoView>(R.id.sliderVideo)
                    if (mVideoView.isPlaying) {
                        Log.i("playTouch","instantiateItem: playing ")
                        (host as MediaPreviewActivity).mediaController?.visibility= View.VISIBLE

                    } else {
                        Log.i("playTouch","instantiateItem: not playing ")
                        (host as MediaPreviewActivity).mediaController?.visibility= View.GONE

                    }
                    Log.i("playTouch","instantiateItem: Downnnn ")
                }
            }
            else -> {
                // Modes outside 0–3 throw before any event is examined.
                throw KotlinNullPointerException()
            }
        }
        // Returning false for every event leaves the touch unconsumed, so View.onTouchEvent still
        // runs after this listener.
        return false
    }
}
