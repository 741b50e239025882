/*
 * VideoView that reports playback changes to one optional listener. start() and pause() first run
 * the normal VideoView behaviour and then call onPlay or onPause. Only these explicit calls
 * notify; setting a new listener replaces the old one, and a null listener silences notifications.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.fragments.statusPager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class PlayStateBroadcastingVideoView extends VideoView {
    public PlayPauseListener listener;

    public interface PlayPauseListener {
        void onPause();

        void onPlay();
    }

    public PlayStateBroadcastingVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayPauseListener(PlayPauseListener listener) {
        this.listener = listener;
    }

    @Override
    public void pause() {
        super.pause();
        if (this.listener != null) {
            this.listener.onPause();
        }
    }

    @Override
    public void start() {
        super.start();
        if (this.listener != null) {
            this.listener.onPlay();
        }
    }
}
