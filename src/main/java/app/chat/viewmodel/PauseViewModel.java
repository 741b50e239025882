package app.chat.viewmodel;

import i.q.p;
import i.q.y;

public final class PauseViewModel extends y {
    /**
     * Holds no value until something sets it.
     */
    public final p<Boolean> paused = new p<>();
}
